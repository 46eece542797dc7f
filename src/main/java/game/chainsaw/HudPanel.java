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

    public RpmGauge fuelBar;
    public FuelGauge chainSwitch;
    private ScoreWidget gauge;


    public HudPanel(ChainsawAssetLoader assets, BaseScreen screen, ChainsawView chainsaw) {
        // ChainsawView sets its stage in its constructor, so this is not null here.
        Stage stage = chainsaw.getStage();
        Viewport vp = stage.getViewport();

        fuelBar = new RpmGauge();
        // The gauge receives the same FuelState object the chainsaw changes.
        fuelBar.initialize(assets, chainsaw.state);
        // Centered horizontally, shifted 0.4 right, and placed 0.1 below the top of the world.
        fuelBar.setX(UiUtils.centerOffset(vp.getWorldWidth(), fuelBar.getWidth()) + 0.4f);
        fuelBar.setY(vp.getWorldHeight() - fuelBar.getHeight() - 0.1f);

        chainSwitch = new FuelGauge();
        chainSwitch.setup(assets);
        chainSwitch.setX(vp.getWorldWidth() * 0.3f);
        // The other two widgets are centered vertically on fuelBar's row.
        chainSwitch.setY(fuelBar.getY() + (fuelBar.getHeight() - chainSwitch.getHeight()) / 2);

        gauge = new ScoreWidget(stage, screen.getGame());
        gauge.setX(vp.getWorldWidth() * 0.61f);
        gauge.setY(fuelBar.getY() + (fuelBar.getHeight() - gauge.getHeight()) / 2);

        addActor(fuelBar);
        addActor(chainSwitch);
        addActor(gauge);
    }

    public ScoreWidget getGauge() {
        return gauge;
    }

    public void setGaugeValue(int gaugeproc, boolean playSound) {
        gauge.setScore(gaugeproc, playSound);
    }
}
