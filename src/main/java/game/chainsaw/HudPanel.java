/*
 * Builds a heads-up group: an RPM gauge centered horizontally near the top, plus a fuel gauge and
 * score widget at fixed fractions of the world width. The constructor reads the stage and viewport
 * from the chainsaw view, so that view's stage must already be set.
 */
package game.chainsaw;

import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.Stage;
import com.badlogic.gdx.utils.viewport.Viewport;

import app.actors.FuelGauge;
import app.actors.RpmGauge;
import app.actors.ScoreWidget;
import app.core.UiUtils;
import app.screen.BaseScreen;

/***
 * Panel at the top of the screen with two gauges and a score widget.
 */
public class HudPanel extends Group {

    public RpmGauge rpmGauge;
    public FuelGauge fuelGauge;
    private ScoreWidget scoreWidget;


    public HudPanel(ChainsawAssetLoader assets, BaseScreen screen, ChainsawView chainsaw) {
        Stage stage = chainsaw.getStage();
        Viewport vp = stage.getViewport();

        rpmGauge = new RpmGauge();
        // The RPM gauge gets the view's own FuelState instance.
        rpmGauge.initialize(assets, chainsaw.state);
        rpmGauge.setX(UiUtils.centerOffset(vp.getWorldWidth(), rpmGauge.getWidth()) + 0.4f);
        // Example: world height 10 and gauge height 2 give y = 7.9, leaving the gauge's top 0.1
        // below the edge.
        rpmGauge.setY(vp.getWorldHeight() - rpmGauge.getHeight() - 0.1f);

        fuelGauge = new FuelGauge();
        fuelGauge.setup(assets);
        fuelGauge.setX(vp.getWorldWidth() * 0.3f);
        // The other two widgets are centered vertically on rpmGauge's row.
        fuelGauge.setY(rpmGauge.getY() + (rpmGauge.getHeight() - fuelGauge.getHeight()) / 2);

        // The score widget loads from the screen's assets, not the chainsaw loader.
        scoreWidget = new ScoreWidget(stage, screen.getAssets());
        scoreWidget.setX(vp.getWorldWidth() * 0.61f);
        scoreWidget.setY(rpmGauge.getY() + (rpmGauge.getHeight() - scoreWidget.getHeight()) / 2);

        addActor(rpmGauge);
        addActor(fuelGauge);
        addActor(scoreWidget);
    }

    public ScoreWidget getScoreWidget() {
        return scoreWidget;
    }

    public void setScore(int score, boolean flush) {
        scoreWidget.setScore(score, flush);
    }
}
