/*
 * Builds a consent popup on the privacy-policy frame with no base title. It shows a black heading,
 * a centered two-line explanation, blue EULA and Privacy Policy links, a teal delete-data link
 * only when gdpr is true, and an ACCEPT button at the bottom. Every link and the button forward
 * their clicks only to listeners that implement PrivacyPolicyListener; plain DialogListeners are
 * skipped. Accept and delete also play the click sound and fire onHide, while the EULA and privacy
 * links leave the dialog shown. No close button is added.
 */
package app.dialog;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.g2d.BitmapFont;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;


import app.actors.Checkbox;
import app.core.IconTextBlock;
import app.core.LabeledIcon;
import app.core.LegalLinks;
import app.core.ScaledLabel;
import app.core.UiUtils;
import app.screen.BaseScreen;
import game.chainsaw.ChainsawAssetLoader;

public class PrivacyPolicyDialog extends BaseDialog {
	private Checkbox consent;
	
	/**
	 * Callbacks for the four clickable items; they extend DialogListener, so they also receive
	 * onClose and onHide.
	 */
	public interface PrivacyPolicyListener extends DialogListener{
		void onAccept();
		void onPrivacyPolicy();
		void onEula();
		void onDeleteData();
	}

	private ScaledLabel eulaLabel;
	private ScaledLabel privacyLabel;

	public PrivacyPolicyDialog(BaseScreen screen, boolean gdpr, ChainsawAssetLoader assets, LegalLinks links) {
		super(screen, assets, assets.getRegion("dialog-privacy-policy"), null);
		Actor lbl;
		
		Color c;
		lbl = new ScaledLabel("PRIVACY POLICY", 
				assets.getFont("dialog-title"), c = Color.BLACK);
		addContent(lbl);
		lbl.setX(UiUtils.centerOffset(frame.getWidth(), lbl.getWidth()));
		// The heading's y is set 0.8 units below the content's top edge.
		lbl.setY(getContent().getHeight() - 0.8f);
		
		String	text = "To start using the app please accept our EULA and read our Privacy Policy"
				+"\nin which we describe what personal data is collected and processed in the app.";
		// The explanation is split on the newline into separate lines for the block, which centers
		// them with 0.1 spacing.
		lbl = new IconTextBlock(text.split("\n"), 
				IconTextBlock.Alignment.Center, 0.1f, 
				assets.getFont("dialog-small"), c);
		addContent(lbl);
		// Places the block's top 1.0 unit below the content's top edge.
		lbl.setY(getContent().getHeight() - 1.0f - lbl.getHeight());

		lbl.setX(UiUtils.centerOffset(getContent().getWidth(), lbl.getWidth()));
		BitmapFont normalFont = assets.getFont("dialog-normal");
		eulaLabel = new ScaledLabel("EULA", 
				normalFont, c = Color.ROYAL);
		addContent(eulaLabel);
		eulaLabel.setX(UiUtils.centerOffset(getContent().getWidth(), eulaLabel.getWidth()));
		// The links are stacked downward from the text block: EULA 1.0 below it, Privacy Policy
		// 0.42 below EULA, and delete 0.42 further; a block at y 3.0 puts them at 2.0, 1.58 and
		// 1.16.
		eulaLabel.setY(lbl.getY() - 1.0f);
		
		privacyLabel = new ScaledLabel("Privacy Policy", 
				normalFont, c);
		addContent(privacyLabel);
		privacyLabel.setX(UiUtils.centerOffset(getContent().getWidth(), privacyLabel.getWidth()));
		privacyLabel.setY(eulaLabel.getY() - 0.42f);

		if(gdpr) {
			lbl = new ScaledLabel("Delete Data Request", 
					normalFont, c = Color.TEAL);
			addContent(lbl);
			lbl.setX(UiUtils.centerOffset(getContent().getWidth(), lbl.getWidth()));
			lbl.setY(privacyLabel.getY() - 0.42f);
			
			lbl.addListener(new ClickListener() {
				@Override
				public void clicked(InputEvent event, float x, float y) {
					// The click sound and onHide come before onDeleteData, so listeners see the
					// hide before the request.
					playClickSound();
					fireHidden();
					
					for (DialogListener l : listeners) 
						if(l instanceof PrivacyPolicyListener)
							((PrivacyPolicyListener) l).onDeleteData();
				}
			});
		}
		lbl = new LabeledIcon(assets.getRegion("dialog-privacy-policy-accept-button"), 1.0f, "ACCEPT", assets.getFont("dialog-normal"), Color.WHITE);
		addContent(lbl);
		lbl.setX(UiUtils.centerOffset(getContent().getWidth(), lbl.getWidth()));
		// The button sits at a fixed y of 0.5 whether or not the delete link is shown.
		lbl.setY(0.5f);
		
		lbl.addListener(new ClickListener() {
			@Override
			public void clicked(InputEvent event, float x, float y) {
				// Unlike delete, onAccept reaches listeners before the click sound and onHide.
				for (DialogListener l : listeners) 
					if(l instanceof PrivacyPolicyListener)
						((PrivacyPolicyListener) l).onAccept();

				playClickSound();
				fireHidden();
			}			 
		});
		
		privacyLabel.addListener(new ClickListener() {
			@Override
			public void clicked(InputEvent event, float x, float y) {
				for (DialogListener l : listeners) 
					if(l instanceof PrivacyPolicyListener)
						((PrivacyPolicyListener) l).onPrivacyPolicy();
			}			 
		});
		
		eulaLabel.addListener(new ClickListener() {
			@Override
			public void clicked(InputEvent event, float x, float y) {
				for (DialogListener l : listeners) 
					if(l instanceof PrivacyPolicyListener)
						((PrivacyPolicyListener) l).onEula();
			}			 
		});
	}

	public boolean isAccepted() {
		// Returns false whenever consent is null.
		return consent != null ? consent.isChecked() : false;
	}
}
