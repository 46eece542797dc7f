/*
 * Builds a popup that shows a price and lets the player confirm naming a chainsaw only when the
 * coin balance covers that price. The constructor stacks the title, the price and an optional
 * warning from the top down, placing each one relative to the label above it. When the coins are
 * short, the Yes button is never created, so the only way out is the dismiss or close button. A
 * confirm click hides the dialog, plays the click sound and calls onConfirm on every registered
 * listener that implements NameConfirmListener; other listener types are skipped.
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

public class ChainsawNameDialog extends BaseDialog
{
	public ChainsawNameDialog(BaseScreen screen, ChainsawAssetLoader assets, int price, int coins)
	{
		super(screen, assets, assets.getRegion("dialog-general"), null);
		addCloseButton();
		
		// Equal values count as affordable: price 50 with 50 coins still shows the Yes button.
		final boolean affordable = (price <= coins);
		
		Actor t = new ScaledLabel("Name your chainsaw", getBoldFont(), Color.WHITE);
		addContent(t);
		// The title is centered at y 3; the price goes 0.5 below it at 2.5, and the warning, when
		// shown, goes at 2.0.
		t.setPosition(UiUtils.centerOffset(getContent().getWidth(), t.getWidth()), 3);
		
		String msg = new StringBuilder().append("PRICE: ").append(price).append(" coins").toString();
		Actor priceLabel = new ScaledLabel(msg, getSmallFont(), Color.WHITE);
		addContent(priceLabel);
		priceLabel.setPosition(UiUtils.centerOffset(getContent().getWidth(), priceLabel.getWidth()), t.getY() - 0.5f);

		if (!affordable)
		{
			t = new ScaledLabel("Not enough coins", getSmallFont(), Color.WHITE);
			addContent(t);
			t.setPosition(UiUtils.centerOffset(getContent().getWidth(), t.getWidth()), priceLabel.getY() - 0.5f);
		}
		
		final Actor noBtn = createNoButton();
		noBtn.addListener(new ClickListener()
		{
			@Override
			public void clicked(InputEvent event, float x, float y)
			{
				close();
			}
		});
		// With one button the dismiss button is centered; with two it sits at x 1.3 opposite Yes
		// at 3.5. Both are vertically centered on y 1.2.
		noBtn.setPosition(affordable ? 1.3f : UiUtils.centerOffset(getContent().getWidth(), noBtn.getWidth()), 1.2f - noBtn.getHeight() / 2);
		
		if (affordable)
		{
			final Actor yesBtn = createPrimaryButton("Yes");
			yesBtn.addListener(new ClickListener()
			{
				@Override
				public void clicked(InputEvent event, float x, float y)
				{
					// The dialog is hidden before any listener runs, so confirm handlers act after
					// fireHidden has already been called.
					fireHidden();
					playClickSound();
					for (DialogListener l : listeners)
					{
						if (l instanceof NameConfirmListener)
						{
							((NameConfirmListener) l).onConfirm();
						}
					}
				}
			});
			yesBtn.setPosition(3.5f, 1.2f - yesBtn.getHeight() / 2);
		}
	}
	
	public interface NameConfirmListener extends DialogListener
	{
		void onConfirm();
	}
}
