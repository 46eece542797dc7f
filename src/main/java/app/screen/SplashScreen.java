/*
 * Shows a centred splash title that starts invisible and pulses forever; render only delegates to
 * the base class.
 */
package app.screen;

import com.badlogic.gdx.math.Interpolation;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;

import game.chainsaw.ChainsawAssetLoader;

import app.core.TitleLabel;
import app.core.UiUtils;

public class SplashScreen extends BaseScreen {
    public SplashScreen(ChainsawAssetLoader assets) {
        super(assets);
    }

    @Override
    public void init() {
        Actor header = new TitleLabel(getAssets().getRegion("splash-title"));
        getStage().addActor(header);
        header.setX(UiUtils.centerOffset(getWorldWidth(), header.getWidth()));
        header.setY(UiUtils.centerOffset(getWorldHeight(), header.getHeight()));
        // fadeOut over zero seconds sets alpha to 0 at once. Each 6-second loop then fades to full
        // over 2 s, holds for 2 s and fades to half, so later cycles start from 0.5.
        header.addAction(Actions.fadeOut(0f));
        header.addAction(Actions.forever(Actions.sequence(
                Actions.fadeIn(2f, Interpolation.exp5),
                Actions.delay(2f),
                Actions.alpha(0.5f, 2f, Interpolation.circleIn))));
    }

    @Override
    public void render(float delta) {
        super.render(delta);
    }
}
