/*
 * Builds the store popup that asks whether to unlock a chainsaw for a given price and enables the
 * Unlock button only when the coins cover it. The vertical layout depends on affordability: a
 * question line appears only when the player can pay, and the price row is anchored below it or
 * below a fixed height. An Unlock click hides the dialog, plays the click sound and calls onUnlock
 * on each listener that implements UnlockListener.
 */
package app.dialog;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;

import app.core.ScaledLabel;
import app.core.UiUtils;
import app.dialog.BaseDialog.DialogListener;
import app.screen.BaseScreen;
import game.chainsaw.ChainsawAssetLoader;

public class ChainsawUnlockDialog extends BaseDialog
{
	public ChainsawUnlockDialog(BaseScreen screen, ChainsawAssetLoader assets, int price, int coins)
	{
		super(screen, assets, assets.getRegion("dialog-general"), "Chainsaw Store");
		addCloseButton();
		
		final boolean affordable = (price <= coins);
		
		// This is the anchor when no question line is shown, so the price lands at 2.7. When the
		// question is shown at 2.8, the price moves to 2.3 instead.
		float priceY = 3.2f;
		
		if (affordable)
		{
			Actor t = new ScaledLabel("Unlock the chainsaw?", getNormalFont(), Color.WHITE);
			addContent(t);
			t.setPosition(UiUtils.centerOffset(getContent().getWidth(), t.getWidth()), 2.8f);
			
			priceY = t.getY();
		}
		
		String msg = new StringBuilder().append("PRICE: ").append(price).append(" coins").toString();
		Actor t = new ScaledLabel(msg, getBoldFont(), Color.WHITE);
		addContent(t);
		// The price uses the bold font here because it is the main line of the popup when the
		// question is absent.
		t.setPosition(UiUtils.centerOffset(getContent().getWidth(), t.getWidth()), priceY - 0.5f);

		if (!affordable)
		{
			Actor warning = new ScaledLabel("Not enough coins", getSmallFont(), Color.WHITE);
			addContent(warning);
			// The warning goes 0.5 below the price, at 2.2 in the unaffordable layout.
			warning.setPosition(UiUtils.centerOffset(getContent().getWidth(), warning.getWidth()), t.getY() - 0.5f);
		}
		
		// When the player cannot pay, this is the only action, so it reads OK rather than No.
		final Actor noBtn = createSecondaryButton(affordable ? "No" : "OK");
		noBtn.addListener(new ClickListener()
		{
			@Override
			public void clicked(InputEvent event, float x, float y)
			{
				close();
			}
		});
		// Centered when it is alone; otherwise at x 1.3, paired with Unlock at 3.5, both centered
		// on y 1.2.
		noBtn.setPosition(affordable ? 1.3f : UiUtils.centerOffset(getContent().getWidth(), noBtn.getWidth()), 1.2f - noBtn.getHeight() / 2);
		
		if (affordable)
		{
			final Actor yesBtn = createPrimaryButton("Unlock");
			yesBtn.addListener(new ClickListener()
			{
				@Override
				public void clicked(InputEvent event, float x, float y)
				{
					fireHidden();
					playClickSound();
					for (DialogListener l : listeners)
					{
						if (l instanceof UnlockListener)
						{
							((UnlockListener) l).onUnlock();
						}
					}
				}
			});
			yesBtn.setPosition(3.5f, 1.2f - yesBtn.getHeight() / 2);
		}
	}
	
	public interface UnlockListener extends DialogListener
	{
		void onUnlock();
	}
}
