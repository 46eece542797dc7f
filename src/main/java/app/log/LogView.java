package app.log;

import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.Stage;
import com.badlogic.gdx.utils.Disposable;

import app.core.TitleLabel;
import app.core.UiUtils;
import app.logs.LogEntry;
import game.chainsaw.ChainsawAssetLoader;
import game.chainsaw.ChainsawView;

/**
 * The chosen log with its shadow, drawn under the saw, and the count of cuts made in it.
 */
public class LogView extends Group implements Disposable {

    private LogEntry entry;
    private int zIndex;
    private Stage stage;
    private int cuts = 0;

    public LogView(LogEntry entry, int zIndex, Stage stage, ChainsawAssetLoader assets) {
        this.entry = entry;
        this.zIndex = zIndex;
        this.stage = stage;

        TitleLabel log = new TitleLabel(assets.getRegion(entry.getName()));
        TitleLabel shadow = new TitleLabel(assets.getRegion("woodlog-shadow"));
        setSize(log.getWidth(), log.getHeight());
        shadow.setPosition(UiUtils.centerOffset(getWidth(), shadow.getWidth()), -shadow.getHeight() / 2);
        addActor(shadow);
        addActor(log);
    }

    /**
     * Puts the log's top under the saw's bar, 0.4 of the board across, ignoring the board's tilt,
     * and takes the board's z-index so the saw draws over it.
     */
    public void attachTo(ChainsawView board) {
        float x = board.getX() + board.getOriginX() + (board.getWidth() * 0.4f - board.getOriginX()) * board.getScaleX();
        float y = board.getY() + board.getOriginY() + (0.5f - board.getOriginY()) * board.getScaleY();
        setPosition(x - getWidth() / 2, y - getHeight());
        stage.addActor(this);
        setZIndex(zIndex);
    }

    public int getRpm() {
        return entry.getRpm();
    }

    public void cut() {
        cuts++;
    }

    /** Cuts made so far. */
    public int getProgress() {
        return cuts;
    }

    public boolean isFinished() {
        return cuts >= entry.getCuts();
    }

    public int getValue() {
        return entry.getValue();
    }

    @Override
    public void dispose() {
        remove();
    }
}
