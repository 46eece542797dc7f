/*
 * Base for the game's scene2d screens. setup builds a Stage on the given viewport and batch,
 * stores the game progress, and then calls the subclass init to lay out actors. Each frame, render
 * paints either the background region or a filled rectangle across the window, then steps and
 * draws the stage. Listeners registered here receive input-toggle, back and reward notifications,
 * and at most one popup dialog is tracked at a time. Objects added to disposables, including the
 * stage, batch and shape renderer, are released together by dispose.
 */
package app.screen;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.Input.Keys;
import com.badlogic.gdx.InputAdapter;
import com.badlogic.gdx.Screen;
import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.OrthographicCamera;
import com.badlogic.gdx.graphics.g2d.Batch;
import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.graphics.glutils.ShapeRenderer;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.Stage;
import com.badlogic.gdx.utils.Disposable;
import com.badlogic.gdx.utils.viewport.Viewport;

import java.util.Vector;

import game.chainsaw.ChainsawAssetLoader;
import game.chainsaw.GameListener;
import game.chainsaw.GameState;

import app.dialog.BaseDialog;

import app.core.DisposableList;

public abstract class BaseScreen extends InputAdapter implements Disposable, Screen {
    public Stage stage;
    protected Vector<GameListener> listeners = new Vector<GameListener>();
    protected DisposableList disposables = new DisposableList();
    protected SpriteBatch batch;
    protected BaseDialog popup;
    private TextureRegion background;
    private OrthographicCamera camera;
    private Color topColor = new Color();
    private Color bottomColor = new Color();
    private ShapeRenderer shapeRenderer;
    protected ChainsawAssetLoader assets;

    public BaseScreen(ChainsawAssetLoader assets) {
        this.assets = assets;
        shapeRenderer = new ShapeRenderer();
        disposables.add(shapeRenderer);
        topColor.fromHsv(0, 0, 0);
        // fromHsv(0,0,0) yields black. This assignment makes bottomColor the same Color object as
        // topColor, so the rectangle in render is one flat colour, and a later change to either
        // shows on both.
        bottomColor = topColor;
    }

    public void addScreenListener(GameListener l) {
        // The contains check uses equals, so registering the same listener twice still delivers
        // each notification once.
        if (!listeners.contains(l)) listeners.add(l);
    }

    public void addActor(Actor a) {
        getStage().addActor(a);
    }

    /**
     * Only notifies listeners; the screen's own stage and key handling are left unchanged.
     */
    public void disableInput() {
        for (GameListener l : listeners) {
            l.onInputEnabled(false);
        }
    }

    public void enableInput() {
        for (GameListener l : listeners) {
            l.onInputEnabled(true);
        }
    }

    public ChainsawAssetLoader getAssets() {
        return assets;
    }

    @Override
    public void dispose() {
        disposables.dispose();
    }

    public Stage getStage() {
        return stage;
    }

    public float getWorldHeight() {
        return stage.getViewport().getWorldHeight();
    }

    public float getWorldWidth() {
        return stage.getViewport().getWorldWidth();
    }

    /**
     * Order matters. The stage and progress must exist before init runs, because subclasses lay
     * out actors with getStage and the world sizes and may read progress. The SpriteBatch is
     * created after init, so init must not use batch, and render and resize both need setup to
     * have run first.
     */
    public void setup(Viewport viewport, Batch batch, GameState progress) {
        stage = new Stage(viewport, batch);
        disposables.add(stage);
        this.progress = progress;
        init();
        this.batch = new SpriteBatch();
        disposables.add(this.batch);
    }

    @Override
    public void hide() {

    }

    public void setBackground(TextureRegion backgroundMenu) {
        this.background = backgroundMenu;
    }

    protected abstract void init();

    public void showPopup(BaseDialog dialog) {
        if (popup != null) {
            popup.remove();
        }
        popup = dialog;
        getStage().addActor(popup);
        popup.addDialogListener(new BaseDialog.DialogListener() {
            @Override
            public void onClose() {

            }

            @Override
            public void onHide() {
                // Returns early when popup was already cleared, for example by keyDown or show.
                // Otherwise it removes whatever dialog the field holds at that moment.
                if (popup == null) return;
                popup.remove();
                popup = null;
            }
        });
    }

    protected void requestReward() {
        for (GameListener l : listeners) {
            l.onRewardRequested();
        }
    }


    @Override
    public boolean keyDown(int keycode) {
        // BACK is always consumed. With a popup open, it closes only a closable one and never
        // reaches listeners; with no popup, each listener gets onBackPressed.
        if (keycode == Keys.BACK) {
            if (popup != null) {
                if (popup.isClosable()) {
                    popup.close();
                    popup = null;
                }
            } else {
                for (GameListener l : listeners) {
                    l.onBackPressed();
                }
            }
            return true;
        }
        return false;
    }

    @Override
    public void pause() {

    }

    protected GameState progress;

    @Override
    public void render(float delta) {
        if (background != null) {
            batch.begin();
            batch.draw(background, 0, 0, 0, 0, Gdx.graphics.getWidth(), Gdx.graphics.getHeight(), 1.0f, 1.0f, 0);
            batch.end();
        } else {
            if (shapeRenderer != null) {
                shapeRenderer.begin(ShapeRenderer.ShapeType.Filled);
                shapeRenderer.rect(0, 0, Gdx.graphics.getWidth(), Gdx.graphics.getHeight(), topColor, topColor,
                        bottomColor, bottomColor);
                shapeRenderer.end();
            }
        }
        stage.act(delta);
        stage.draw();
    }

    @Override
    public void resize(int width, int height) {
        // Translating by half the size moves the origin to the bottom-left corner, so batch draws
        // map one unit to one window pixel; 800x480, for example, centres the camera at (400,240).
        // Integer division drops the half for odd sizes.
        camera = new OrthographicCamera(width, height);
        camera.translate(width / 2, height / 2);
        camera.update();
        batch.setProjectionMatrix(camera.combined);
    }

    @Override
    public void resume() {
    }

    @Override
    public void show() {
        if (popup != null) {
            popup.remove();
            popup = null;
        }
    }
}
