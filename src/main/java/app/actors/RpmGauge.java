/*
 * A dial whose arrow is rotated every frame from the fill of a FuelState. initialize must run
 * before the first act, since act reads both arrow and rpmSource.
 */
package app.actors;

import app.core.ScaledGroup;
import app.core.TitleLabel;
import app.core.UiUtils;
import game.chainsaw.ChainsawAssetLoader;
import game.chainsaw.FuelState;

public class RpmGauge extends ScaledGroup {
    private FuelState rpmSource;
    private TitleLabel arrow;    

    @Override
    public void act(float delta) {
        super.act(delta);

        // Fill 0 gives 0°, fill 1 gives -110° (clockwise); e.g. 0.5 gives -55°.
        arrow.setRotation(-rpmSource.getFill() * 110);
    }

    public void initialize(final ChainsawAssetLoader assets, FuelState rpmSource) {
        this.rpmSource = rpmSource;

        setScale(0.4f);

        TitleLabel bg = new TitleLabel(assets.getRegion("game-rpm"));
        bg.setScale(getScale());
        addActor(bg);
        setSize(bg.getWidth(), bg.getHeight());

        arrow = new TitleLabel(assets.getRegion("game-rpm-arrow"));
        arrow.setScale(getScale());
        addActor(arrow);
        // The pivot is at 85% of the arrow's width and half its height, and x places that pivot on
        // the gauge's horizontal center.
        arrow.setOrigin(arrow.getWidth() * 0.85f, arrow.getHeight() * 0.5f);
        arrow.setX(getWidth() / 2 - arrow.getOriginX());
        arrow.setY(UiUtils.centerOffset(getHeight(), arrow.getHeight()));
    }
}
