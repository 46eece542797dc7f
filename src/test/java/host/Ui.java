/*
 * Helpers that find actors on the current screen's scene2d stage and tap them through the host.
 * Every search walks from the stage root, parents before children, and skips an invisible actor
 * together with everything under it. So find returns the first visible match in that order, and
 * indexes into all follow the order actors were added. image matches by the exact texture region
 * object an asset key resolves to, read from a private field by reflection.
 */
package host;

import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.Stage;
import com.badlogic.gdx.scenes.scene2d.ui.Label;

import java.util.ArrayList;
import java.util.List;

import app.core.TitleLabel;
import app.screen.BaseScreen;

/** Finds the actors the current screen shows, and taps them through the host like a finger. */
public final class Ui {

    private Ui() {
    }

    public static Stage stage(AppHost host) {
        // Assumes the current screen is a BaseScreen; any other screen makes this cast throw.
        return ((BaseScreen) host.game().getScreen()).stage;
    }

    public static <T extends Actor> List<T> all(AppHost host, Class<T> type) {
        List<T> found = new ArrayList<>();
        collect(stage(host).getRoot(), type, found);
        return found;
    }

    public static <T extends Actor> T find(AppHost host, Class<T> type) {
        List<T> found = all(host, type);
        // Null when nothing visible matches.
        return found.isEmpty() ? null : found.get(0);
    }

    /** The visible label showing exactly this text, or null. */
    public static Label label(AppHost host, String text) {
        for (Label label : all(host, Label.class)) {
            // The whole text must match exactly, so a partial or differently cased text is not
            // found.
            if (label.getText().toString().equals(text)) {
                return label;
            }
        }
        return null;
    }

    /** The visible image showing the asset of this key, or null. */
    public static TitleLabel image(AppHost host, String key) {
        // The region comes from the current screen's assets, and matching below is by identity, so
        // the image must hold that very object.
        TextureRegion region = ((BaseScreen) host.game().getScreen()).getAssets().getRegion(key);
        try {
            // region is a private field of TitleLabel. If it is renamed, the lookup fails with an
            // AssertionError.
            java.lang.reflect.Field field = TitleLabel.class.getDeclaredField("region");
            field.setAccessible(true);
            for (TitleLabel image : all(host, TitleLabel.class)) {
                if (field.get(image) == region) {
                    return image;
                }
            }
        } catch (ReflectiveOperationException e) {
            throw new AssertionError(e);
        }
        return null;
    }

    /** The actor's centre in screen pixels. */
    public static Vector2 point(Actor actor) {
        // The centre is taken in the actor's own coordinates, then mapped to stage and then to
        // screen pixels. Screen y grows downward, as libGDX screen coordinates do.
        Vector2 point = actor.localToStageCoordinates(new Vector2(actor.getWidth() / 2, actor.getHeight() / 2));
        return actor.getStage().stageToScreenCoordinates(point);
    }

    public static void tap(AppHost host, Actor actor) {
        Vector2 point = point(actor);
        host.tap(point.x, point.y);
    }

    public static void tap(AppHost host, String text) {
        Label label = label(host, text);
        // Fails with the missing text rather than quietly tapping nothing.
        if (label == null) {
            throw new AssertionError("no label " + text);
        }
        tap(host, label);
    }

    private static <T extends Actor> void collect(Actor actor, Class<T> type, List<T> found) {
        // An invisible actor hides its whole subtree, matching what a player could actually tap.
        if (!actor.isVisible()) {
            return;
        }
        if (type.isInstance(actor)) {
            // The parent is added before its children are walked, so the list is in pre-order.
            found.add(type.cast(actor));
        }
        if (actor instanceof Group) {
            for (Actor child : ((Group) actor).getChildren()) {
                collect(child, type, found);
            }
        }
    }
}
