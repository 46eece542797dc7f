/*
 * Builds an out-of-fuel panel when asked: an add-fuel button labeled with the fuel amount, and a
 * "NO FUEL" title centered above it. The panel is sized to cover both.
 */
package app.actors;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.scenes.scene2d.Group;

import app.core.ScaledLabel;
import app.core.TitleLabel;
import app.core.UiUtils;
import game.chainsaw.ChainsawAssetLoader;

public class NoFuelPanel extends Group {
    public void showOutOfFuel(final ChainsawAssetLoader assets, int fuelToAdd) {
        Group group = new Group();
        addActor(group);

        TitleLabel button = new TitleLabel(assets.getRegion("game-add-fuel-button"));
        group.addActor(button);
        group.setSize(button.getWidth(), button.getHeight());

        // The amount is shown as plain decimal text at a fixed offset on the button.
        ScaledLabel priceLabel = new ScaledLabel(fuelToAdd + "", assets.getFont("dialog-small"), Color.YELLOW);
        group.addActor(priceLabel);
        priceLabel.setPosition(0.65f, 0.1f);

        ScaledLabel titleLabel = new ScaledLabel("NO FUEL", assets.getFont("local-score"), Color.WHITE);
        addActor(titleLabel);
        titleLabel.setY(group.getTop() + 0.2f);
        titleLabel.setX(UiUtils.centerOffset(group.getWidth(), titleLabel.getWidth()));
        // The height reaches the title's top: the button, the 0.2 gap and the title.
        setSize(group.getWidth(), titleLabel.getTop());

    }
}
