/*
 * Shows the settings popup, which has checkboxes bound to fields of the shared GameState and three
 * link labels for legal actions. Each checkbox click copies the box's checked value straight into
 * its state field, so changes apply immediately, without a save button. The link labels do not
 * change state; they forward openEula, openPrivacyPolicy or requestDataRemoval to each
 * SettingsListener and leave the dialog open.
 */
package app.dialog;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;

import java.util.ArrayList;
import java.util.List;

import app.actors.Checkbox;
import app.core.LegalLinks;
import app.core.ScaledLabel;
import app.core.UiUtils;
import app.dialog.BaseDialog.DialogListener;
import app.screen.BaseScreen;
import game.chainsaw.ChainsawAssetLoader;
import game.chainsaw.GameState;

public class SettingsDialog extends BaseDialog
{
    public SettingsDialog(BaseScreen screen, final ChainsawAssetLoader assets, final GameState state, final LegalLinks legalLinks)
    {
        super(screen, assets, assets.getRegion("dialog-general"), "SETTINGS");
        addCloseButton();

        final Group panel = new Group();
        panel.setWidth(getContent().getWidth() * 0.8f);
        // The panel is 2 units tall and 80% of the content width, centered horizontally with its
        // bottom at 35% of the content height.
        panel.setHeight(2);
        panel.setX((getContent().getWidth() - panel.getWidth()) / 2);
        addContent(panel);
        panel.setY(getContent().getHeight() * 0.35f);

        // Toggles are collected in display order so the loop below can space them by count.
        final List<Actor> toggles = new ArrayList<>();

        // The vibration checkbox is built only when isRegionRestricted returns true; otherwise the
        // panel holds just the advertising checkbox.
        if (legalLinks.isRegionRestricted())
        {
            final Checkbox vibrationBox = new Checkbox("Vibration effect", Checkbox.TextDirection.LeftToRight,
                    assets.getFont("dialog-small"), Color.WHITE, assets);
            // The checkbox starts from the stored value, so reopening the dialog shows the current
            // settings.
            vibrationBox.setChecked(state.vibration);
            panel.addActor(vibrationBox);
            vibrationBox.addListener(new ClickListener()
            {
                @Override
                public void clicked(InputEvent event, float x, float y)
                {
                    // The field is overwritten with whatever the box reports at click time.
                    state.vibration = vibrationBox.isChecked();
                }
            });
            toggles.add(vibrationBox);
        }

        final Checkbox adsBox = new Checkbox("Personalization for advertising", Checkbox.TextDirection.LeftToRight,
                assets.getFont("dialog-small"), Color.WHITE, assets);
        adsBox.setChecked(state.personalizedAds);
        panel.addActor(adsBox);
        adsBox.addListener(new ClickListener()
        {
            @Override
            public void clicked(InputEvent event, float x, float y)
            {
                state.personalizedAds = adsBox.isChecked();
            }
        });
        toggles.add(adsBox);

        // Spread the toggles evenly over the panel height, first one on top
        int i = toggles.size();
        for (Actor a : toggles)
        {
            // With two toggles and a panel height of 2, the first goes at 4/3 and the second at
            // 2/3. With one toggle, it goes at 1.
            a.setY(i * panel.getHeight() / (toggles.size() + 1));
            --i;
        }

        Color linkColor = Color.CYAN;

        final Actor eulaBtn = new ScaledLabel("EULA", assets.getFont("dialog-small"), linkColor);
        addContent(eulaBtn);
        eulaBtn.setX(UiUtils.centerOffset(getContent().getWidth(), eulaBtn.getWidth()));
        // The three links are stacked below the panel at 30%, 20% and 10% of the content height,
        // each centered horizontally.
        eulaBtn.setY(getContent().getHeight() * 0.3f);
        eulaBtn.addListener(new ClickListener()
        {
            @Override
            public void clicked(InputEvent event, float x, float y)
            {
                // Only listeners that implement SettingsListener are called, and the dialog stays
                // open.
                for (DialogListener l : listeners)
                {
                    if (l instanceof SettingsListener)
                    {
                        ((SettingsListener) l).openEula();
                    }
                }
            }
        });

        final Actor privacyBtn = new ScaledLabel("Privacy Policy", assets.getFont("dialog-small"), linkColor);
        addContent(privacyBtn);
        privacyBtn.setX(UiUtils.centerOffset(getContent().getWidth(), privacyBtn.getWidth()));
        privacyBtn.setY(getContent().getHeight() * 0.2f);
        privacyBtn.addListener(new ClickListener()
        {
            @Override
            public void clicked(InputEvent event, float x, float y)
            {
                for (DialogListener l : listeners)
                {
                    if (l instanceof SettingsListener)
                    {
                        ((SettingsListener) l).openPrivacyPolicy();
                    }
                }
            }
        });

        final Actor removeMyDataBtn = new ScaledLabel("Remove My Data", assets.getFont("dialog-small"), linkColor);
        addContent(removeMyDataBtn);
        removeMyDataBtn.setX(UiUtils.centerOffset(getContent().getWidth(), removeMyDataBtn.getWidth()));
        removeMyDataBtn.setY(getContent().getHeight() * 0.1f);
        removeMyDataBtn.addListener(new ClickListener()
        {
            @Override
            public void clicked(InputEvent event, float x, float y)
            {
                // This only notifies listeners; no state is changed here.
                for (DialogListener l : listeners)
                {
                    if (l instanceof SettingsListener)
                    {
                        ((SettingsListener) l).requestDataRemoval();
                    }
                }
            }
        });
    }

    public interface SettingsListener extends DialogListener
    {
        void openEula();

        void openPrivacyPolicy();

        void requestDataRemoval();
    }
}
