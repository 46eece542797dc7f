/*
 * Shows a fixed informational popup with a title, three centered lines giving the contact for data
 * erasure requests, and a single Close button. No corner close button is added, so the Close
 * button is the dialog's own exit. That button plays the click sound and calls fireHidden; it
 * sends no listener callbacks.
 */
package app.dialog;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;

import app.core.IconTextBlock;
import app.core.ScaledLabel;
import app.core.UiUtils;
import app.screen.BaseScreen;
import game.chainsaw.ChainsawAssetLoader;

public class DataErasureDialog extends BaseDialog
{
	public DataErasureDialog(BaseScreen screen, final ChainsawAssetLoader assets)
	{
		super(screen, assets, assets.getRegion("dialog-general"), null);
		
		final Actor title = new ScaledLabel("Personal Data Erasure Request",
				assets.getFont("dialog-title"), Color.WHITE);
		addContent(title);
		// The title is centered against the frame width, while the items below are centered
		// against the content width.
		title.setX(UiUtils.centerOffset(frame.getWidth(), title.getWidth()));
		// The title baseline is one unit below the top of the content area.
		title.setY(getContent().getHeight() - 1);
		
		final String[] info = {
				"Please use this email to request", "personal data erasure:",
				"privacy@studio.example"
			};
		// The three lines are stacked and centered by IconTextBlock with 0.1 spacing.
		Actor label = new IconTextBlock(info, IconTextBlock.Alignment.Center,
				0.1f, assets.getFont("dialog-small"), Color.WHITE);
		addContent(label);
		// The text block starts at 40% of the content height, between the title and the button.
		label.setY(getContent().getHeight() * 0.4f);
		label.setX(UiUtils.centerOffset(getContent().getWidth(), label.getWidth()));
		
		final Actor closeBtn = createSecondaryButton("Close");
		addContent(closeBtn);
		closeBtn.setX(UiUtils.centerOffset(getContent().getWidth(), closeBtn.getWidth()));
		// The Close button sits 0.5 above the bottom of the content area.
		closeBtn.setY(0.5f);
		closeBtn.addListener(new ClickListener()
		{
			@Override
			public void clicked(InputEvent event, float x, float y)
			{
				playClickSound();
				fireHidden();
			}
		});
	}
}
