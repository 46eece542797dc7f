package host;

import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;

import com.badlogic.gdx.backends.android.AndroidGraphics;
import com.tortavex.chainsaw.AndroidLauncher;

import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowMediaPlayer;

import java.util.concurrent.atomic.AtomicBoolean;

import javax.microedition.khronos.opengles.GL10;

import app.core.BaseGame;
import device.Gpu;
import game.chainsaw.MainGame;

/**
 * Runs AndroidLauncher under Robolectric the way a device would: the GL surface is created and
 * sized once, and each frame is libGDX's own onDrawFrame followed by the main looper's tasks.
 * Touches and BACK go to the game's view and reach the game on the next frame.
 */
public class AppHost {

    public static final int WIDTH = 1280;
    public static final int HEIGHT = 720;

    public final ActivityController<AndroidLauncher> controller;
    public final AndroidLauncher launcher;
    private final AndroidGraphics graphics;
    private final GL10 gl10 = Gpu.gl10();

    public AppHost() {
        ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo(500, 0));
        controller = Robolectric.buildActivity(AndroidLauncher.class).setup();
        launcher = controller.get();
        graphics = (AndroidGraphics) launcher.getGraphics();
        graphics.setGL20(Gpu.gl20());
        graphics.onSurfaceCreated(gl10, null);
        graphics.onSurfaceChanged(gl10, WIDTH, HEIGHT);
    }

    public BaseGame base() {
        return launcher.getGameInstance();
    }

    public MainGame game() {
        return base().getGame();
    }

    /** One frame. */
    public void frame() {
        graphics.onDrawFrame(gl10);
        ShadowLooper.idleMainLooper();
    }

    /**
     * Frames about 16 ms apart for the given real time, as a device's display paces them: the saw
     * burns fuel by the frame.
     */
    public void play(long millis) {
        long end = System.currentTimeMillis() + millis;
        do {
            frame();
            sleep(16);
        } while (System.currentTimeMillis() < end);
    }

    /** Frames back to back for the given real time, to get through loading quickly. */
    public void run(long millis) {
        long end = System.currentTimeMillis() + millis;
        do {
            frame();
        } while (System.currentTimeMillis() < end);
    }

    /** A tap at screen pixels (y down), as a finger down and up. */
    public void tap(float x, float y) {
        press(x, y);
        release(x, y);
    }

    public void press(float x, float y) {
        touch(MotionEvent.ACTION_DOWN, x, y);
    }

    public void release(float x, float y) {
        touch(MotionEvent.ACTION_UP, x, y);
    }

    private void touch(int action, float x, float y) {
        long now = android.os.SystemClock.uptimeMillis();
        MotionEvent event = MotionEvent.obtain(now, now, action, x, y, 0);
        graphics.getView().dispatchTouchEvent(event);
        event.recycle();
        frame();
        frame();
    }

    public void back() {
        View view = graphics.getView();
        view.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        view.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BACK));
        frame();
        frame();
    }

    /** Pauses the activity; the frames that libGDX waits for run on another thread meanwhile. */
    public void pause() {
        withFrames(controller::pause);
    }

    /** Pauses, stops and destroys the activity. */
    public void finish() {
        withFrames(() -> controller.pause().stop().destroy());
    }

    private void withFrames(Runnable action) {
        AtomicBoolean done = new AtomicBoolean();
        Thread frames = new Thread(() -> {
            while (!done.get()) {
                graphics.onDrawFrame(gl10);
                sleep(16);
            }
        });
        frames.start();
        try {
            action.run();
        } finally {
            done.set(true);
            try {
                frames.join();
            } catch (InterruptedException e) {
                Thread.currentThread().interrupt();
            }
        }
    }

    private static void sleep(long millis) {
        try {
            Thread.sleep(millis);
        } catch (InterruptedException e) {
            Thread.currentThread().interrupt();
        }
    }
}
