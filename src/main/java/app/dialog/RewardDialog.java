/*
 * Offers a coin reward for watching a video, on the general dialog frame. It shows a close button,
 * two centered labels with the reward amount, a No button and a WATCH primary button carrying an
 * ad icon. No and the close button both go through close(), which notifies onClose and then
 * onHide. WATCH fires onHide and then onWatch, only to listeners that implement RewardListener,
 * and plays no click sound.
 */
package app.dialog;

import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;


import app.core.ScaledLabel;
import app.core.TitleLabel;
import app.core.UiUtils;
import app.screen.BaseScreen;
import game.chainsaw.ChainsawAssetLoader;
import com.badlogic.gdx.graphics.Color;

public class RewardDialog extends BaseDialog {
	public interface RewardListener extends DialogListener {
		void onWatch();
	}

	public RewardDialog(BaseScreen screen, ChainsawAssetLoader assets, 
			int reward) {
		super(screen, assets, assets.getRegion("dialog-general"), null);
		Actor lbl;
		// The close button is added first, so widgets added afterwards are drawn above it.
		addCloseButton();
		
		Color c;
		lbl = new ScaledLabel("Watch video to get more coins"
				, getSmallFont(), 
				c = Color.WHITE);
		addContent(lbl);
		lbl.setPosition(UiUtils.centerOffset(getContent().getWidth(), lbl.getWidth()), 3f);

		// A reward of 50 gives "REWARD: 50 coins".
		String txt = "REWARD: " + reward + " coins";

		Actor rewardLbl = new ScaledLabel(txt 
				, getBoldFont()
				, c);
		addContent(rewardLbl);
		rewardLbl.setPosition(UiUtils.centerOffset(getContent().getWidth(), rewardLbl.getWidth()), lbl.getY() - 0.7f);

		lbl = createNoButton();

		lbl.addListener(new ClickListener() {
			@Override
			public void clicked(InputEvent event, float x, float y) {
				close();
			}			 
		});		
		// Both buttons are centered vertically on y 1.3 by subtracting half their height; No sits
		// at x 1.3 and WATCH at x 3.5.
		lbl.setPosition(1.3f, 1.3f - 	lbl.getHeight()/2 );

		Group button = createPrimaryButton("WATCH");

		Actor icon = new TitleLabel(assets.getRegion("ads-icon"));
		button.addActor(icon);
		// The icon is added to the button group, so its position is relative to the button and it
		// sits over the button's left part.
		icon.setPosition(0.32f, UiUtils.centerOffset(button.getHeight(), icon.getHeight()));

		button.addListener(new ClickListener() {
			@Override
			public void clicked(InputEvent event, float x, float y) {
				// onHide fires before onWatch, and onClose is never sent on this path.
				fireHidden();
				
				for (DialogListener l : listeners) 
					if(l instanceof RewardListener)
						((RewardListener) l).onWatch();
				
			}			 
		});

		button.setPosition(3.5f, 1.3f - 	button.getHeight()/2 );
		
	}

}
