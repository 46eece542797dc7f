/*
 * Builds a popup that offers to add fuel for a price and shows a Yes button only when the coins
 * cover that price. The layout matches the other purchase dialogs: title at y 3, price 0.5 below
 * it, and a "Not enough coins" line a further 0.5 below when the player cannot pay. A Yes click
 * calls fireHidden and then onConfirm on each listener that implements FuelConfirmListener; unlike
 * the chainsaw dialogs, this handler plays no click sound.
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

public class FuelPurchaseDialog extends BaseDialog
{
	public FuelPurchaseDialog(BaseScreen screen, ChainsawAssetLoader assets, int price, int coins)
	{
		super(screen, assets, assets.getRegion("dialog-general"), null);
		addCloseButton();
		
		// Affordable includes the exact-balance case, where price equals coins.
		final boolean affordable = (price <= coins);
		
		Actor t = new ScaledLabel("Add fuel", getBoldFont(), Color.WHITE);
		addContent(t);
		t.setPosition(UiUtils.centerOffset(getContent().getWidth(), t.getWidth()), 3);
		
		String msg = new StringBuilder().append("PRICE: ").append(price).append(" coins").toString();
		Actor priceLabel = new ScaledLabel(msg, getSmallFont(), Color.WHITE);
		addContent(priceLabel);
		priceLabel.setPosition(UiUtils.centerOffset(getContent().getWidth(), priceLabel.getWidth()), t.getY() - 0.5f);

		if (!affordable)
		{
			// The title variable is reused for the warning; the title actor stays in the content
			// because it has already been added.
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
		// A lone dismiss button is centered. Otherwise it goes at x 1.3, with Yes at 3.5, both
		// centered on y 1.2.
		noBtn.setPosition(affordable ? 1.3f : UiUtils.centerOffset(getContent().getWidth(), noBtn.getWidth()), 1.2f - noBtn.getHeight() / 2);
		
		if (affordable)
		{
			final Actor yesBtn = createPrimaryButton("Yes");
			yesBtn.addListener(new ClickListener()
			{
				@Override
				public void clicked(InputEvent event, float x, float y)
				{
					fireHidden();
					// Listeners of other DialogListener types are skipped, so only
					// FuelConfirmListener instances see the confirmation.
					for (DialogListener l : listeners)
					{
						if (l instanceof FuelConfirmListener)
						{
							((FuelConfirmListener) l).onConfirm();
						}
					}
				}
			});
			yesBtn.setPosition(3.5f, 1.2f - yesBtn.getHeight() / 2);
		}
	}
	
	public interface FuelConfirmListener extends DialogListener
	{
		void onConfirm();
	}
}
