package app.tutorial;

import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.Touchable;
import com.badlogic.gdx.utils.Disposable;

import app.core.TitleLabel;
import app.screen.BaseScreen;
import game.chainsaw.ChainsawAssetLoader;
import game.chainsaw.ChainsawView;
import game.chainsaw.GameState;

/**
 * First-time checks and the help overlay: a hint beside the handle, grip, lever and select-log
 * button. The overlay takes no touches, so the saw under it still works.
 */
public class FtueCheck implements Disposable {

    private Group overlay;

    /** A first-time player, whom MainGame sends straight to play. */
    public static boolean shouldShow(GameState state) {
        return !state.tutorialShown;
    }

    /** Help is due until the player has seen it. */
    public boolean isRequired(GameState state) {
        return !state.helpShown;
    }

    public void show(BaseScreen screen, ChainsawView board, Actor selectButton) {
        hide();
        board.stopSaw(ChainsawView.StopReason.HelpScreenAppears);

        ChainsawAssetLoader assets = screen.getAssets();
        overlay = new Group();
        overlay.setTouchable(Touchable.disabled);
        // Above the handle, right of the grip, below the lever and below the select-log button.
        addHint(assets.getRegion("help-start-engine"), board.getHandle(), 0.5f, 1, 0.5f, 0);
        addHint(assets.getRegion("help-gas"), board.getGrip(), 1, 0.5f, 0, 0.5f);
        addHint(assets.getRegion("help-stop-engine"), board.getLever(), 0.5f, 0, 0.5f, 1);
        addHint(assets.getRegion("help-select-log"), selectButton, 0.5f, 0, 0.5f, 1);
        screen.addActor(overlay);
    }

    /**
     * Puts the hint's point (hx, hy), as fractions of its size, on the target's point (ax, ay).
     */
    private void addHint(TextureRegion region, Actor target, float ax, float ay, float hx, float hy) {
        TitleLabel hint = new TitleLabel(region);
        Vector2 p = target.localToStageCoordinates(new Vector2(target.getWidth() * ax, target.getHeight() * ay));
        hint.setPosition(p.x - hint.getWidth() * hx, p.y - hint.getHeight() * hy);
        overlay.addActor(hint);
    }

    public boolean isShowing() {
        return overlay != null;
    }

    public void hide() {
        if (overlay != null) {
            overlay.remove();
            overlay = null;
        }
    }

    @Override
    public void dispose() {
        hide();
    }
}
