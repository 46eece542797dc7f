/*
 * Owns the game's lifetime. The constructor loads assets, builds the models and screens, and shows
 * the splash screen. Render then polls until three conditions hold: assets are loaded, more than a
 * second has passed since the splash appeared, and requestLaunch has been called. At that point
 * startGame sets up both screens, registers this object as a listener and broadcasts onStart.
 * After launch, screen switches, model paging, privacy dialogs and reward dialogs run through
 * GameListener callbacks, and events are fanned out to the listeners vector.
 */
package game.chainsaw;

import app.actors.CoinRewardEffect;
import app.actors.ScoreWidget;
import app.core.DisposableList;
import app.core.LegalLinks;
import app.core.UiUtils;
import app.dialog.BaseDialog;
import app.dialog.DataErasureDialog;
import app.dialog.PrivacyPolicyDialog;
import app.dialog.RewardDialog;
import app.tutorial.FtueCheck;
import app.screen.BaseScreen;
import app.screen.LevelSelectScreen;
import app.screen.PlayScreen;
import app.screen.SplashScreen;
import com.badlogic.gdx.Game;
import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.Input;
import com.badlogic.gdx.InputMultiplexer;
import com.badlogic.gdx.Screen;
import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.badlogic.gdx.utils.viewport.ExtendViewport;
import com.badlogic.gdx.utils.viewport.Viewport;
import com.tortavex.chainsaw.model.Model;

import java.lang.reflect.InvocationTargetException;
import java.util.Vector;

/** The main game class managing input and game state.
 */
public class MainGame extends Game implements GameListener {

    private LegalLinks legalLinks;

    private DisposableList disposables = new DisposableList();

    private ChainsawAssetLoader assets;
    private SpriteBatch batch;
    private Viewport viewport;

    public SplashScreen splashScreen;
    public LevelSelectScreen modelScreen;

    public PlayScreen playScreen;

    public GameState state;
    private Vector models = new Vector();
    /**
     * One-based page of the model screen, kept within 1..models.size() by onNextModel and
     * onPreviousModel.
     */
    private int modelIndex = 1;

    /**
     * Raw vector of GameListener; addListener keeps it free of duplicates.
     */
    private Vector listeners = new Vector();
    private boolean started = false;
    private long startTime;
    private boolean launchRequested = false;

    /**
     * Remembered so that startGame can pass it on to the screens if an ad loaded before launch.
     */
    private boolean rewardedAdLoaded = false;

    public MainGame(LegalLinks legalLinks) {
        this.legalLinks = legalLinks;
        // Catch the back key so it reaches onBackPressed instead of the system closing the app.
        Gdx.input.setCatchKey(Input.Keys.BACK, true);

        assets = new ChainsawAssetLoader(6);
        assets.loadAllAssets();
        disposables.add(assets);

        /** 16:9 Aspect ratio */
        viewport = new ExtendViewport(12.8f, 7.2f, 12.8f * 1.5f, 7.2f * 1.5f);

        batch = new SpriteBatch();
        disposables.add(batch);

        state = new GameState();

        // Loads Model1 to Model6 by reflection. A class that fails is printed and skipped, which
        // leaves the list shorter, moves later models to lower indexes and shifts their preference
        // keys.
        for (int i = 1; i <= 6; i++) {
            try {
                Model model = (Model) Class.forName("com.tortavex.chainsaw.model.Model" + i).getDeclaredConstructor().newInstance();
                models.add(model);
            } catch (ClassNotFoundException | InstantiationException | InvocationTargetException | NoSuchMethodException | IllegalAccessException e) {
                e.printStackTrace();
            }
        }

        splashScreen = new SplashScreen(assets);
        splashScreen.setup(viewport, batch, state);
        splashScreen.addScreenListener(this);
        disposables.add(splashScreen);

        setScreen(splashScreen);
        // Start of the one-second minimum splash time that render checks.
        startTime = System.currentTimeMillis();

        modelScreen = new LevelSelectScreen(assets, models, 1, legalLinks);
        disposables.add(modelScreen);

        playScreen = new PlayScreen(assets);
        disposables.add(playScreen);
    }

    /**
     * The model and play screens get the viewport, batch and state only here. addListener(this)
     * comes after the setup, so the onStart broadcast reaches this object as well as any listeners
     * registered earlier.
     */
    private void startGame() {
        modelScreen.setup(viewport, batch, state);
        modelScreen.refreshCards();

        playScreen.setup(viewport, batch, state);
        playScreen.onStart();

        addListener(this);

        started = true;
        for (GameListener listener: (Vector<GameListener>) listeners) {
            listener.onStart();
        }

        // Re-applies a rewarded ad loaded before launch, now that both screens are set up.
        if (rewardedAdLoaded) {
            setRewardedAdLoaded(true);
        }
    }

    @Override
    public void create() {

    }

    public void requestLaunch() {
        this.launchRequested = true;
    }

    /**
     * On first show the dialog cannot be closed, so input stays disabled until the player accepts.
     * Later shows can be closed and also broadcast onShowTutorial.
     */
    public void showPrivacyDialog(boolean firstTime) {

        BaseScreen baseScreen = (BaseScreen) screen;

        PrivacyPolicyDialog privacyDialog = new PrivacyPolicyDialog(baseScreen, !firstTime, assets, legalLinks);
        privacyDialog.setClosable(!firstTime);
        privacyDialog.show();
        baseScreen.disableInput();

        if (!firstTime) {
            for (GameListener listener: (Vector<GameListener>) listeners) {
                listener.onShowTutorial();
            }
        }

        privacyDialog.addDialogListener(new PrivacyPolicyDialog.PrivacyPolicyListener() {
            // Accepting always marks privacy as accepted. Whether ads are personalized comes from
            // the dialog's isAccepted, and that choice is broadcast as onAdChoice.
            @Override
            public void onAccept() {
                baseScreen.enableInput();

                state.privacyAccepted = true;
                state.personalizedAds = privacyDialog.isAccepted();

                for (GameListener listener: (Vector<GameListener>) listeners) {
                    listener.onAdChoice(state.personalizedAds);
                }
            }

            @Override
            public void onPrivacyPolicy() {
                for (GameListener listener: (Vector<GameListener>) listeners) {
                    listener.onOpenPrivacyPolicy();
                }
            }

            @Override
            public void onEula() {
                for (GameListener listener: (Vector<GameListener>) listeners) {
                    listener.onOpenEula();
                }
            }

            @Override
            public void onClose() {
                baseScreen.enableInput();
            }

            @Override
            public void onHide() {

            }

            // Input stays off while the erasure dialog is up and comes back when it hides.
            @Override
            public void onDeleteData() {
                baseScreen.disableInput();
                BaseDialog dialog = new DataErasureDialog(baseScreen, assets);
                dialog.show();

                for (GameListener listener: (Vector<GameListener>) listeners) {
                    listener.onDataErasureRequested();
                }

                dialog.addDialogListener(new BaseDialog.DialogListener() {
                    @Override
                    public void onClose() {
                    }

                    @Override
                    public void onHide() {
                        baseScreen.enableInput();
                    }
                });
            }

        });
    }

    /**
     * Input is locked both through the listeners and on the screen itself. Closing the dialog
     * re-enables it through onInputEnabled(true), and hiding it re-enables the screen.
     */
    public void showRewardDialog() {
        for (GameListener listener: (Vector<GameListener>) listeners) {
            listener.onInputEnabled(false);
        }

        BaseScreen baseScreen = (BaseScreen) getScreen();

        BaseDialog dialog = new RewardDialog(baseScreen, assets, 50);
        dialog.show();
        baseScreen.disableInput();

        dialog.addDialogListener(new RewardDialog.RewardListener() {
            @Override
            public void onWatch() {
                for (GameListener listener: (Vector<GameListener>) listeners) {
                    listener.onWatchRewarded();
                }
            }

            @Override
            public void onClose() {
                for (GameListener listener: (Vector<GameListener>) listeners) {
                    listener.onInputEnabled(true);
                }
            }

            @Override
            public void onHide() {
                baseScreen.enableInput();
            }
        });

        assets.getSound("click").play();

    }

    /**
     * Runs after a rewarded ad. The current screen is captured now, and the reward is shown after
     * one scheduled delay. The inner callback is scheduled first but runs one delay later, so
     * widget.addScore receives the score before the 50 are added. With a score of 120, addScore
     * gets (120, 50), and state.score becomes 170 afterwards.
     */
    public void grantAdReward() {

        BaseScreen current = (BaseScreen) getScreen();

        UiUtils.schedule(1, new UiUtils.Callback() {
            @Override
            public void run() {
                UiUtils.schedule(1, new UiUtils.Callback() {

                    @Override
                    public void run() {
                        assets.getSoundEffect("rewarded-ad-completed").play();
                        state.score += 50;
                    }
                });

                ScoreWidget widget = null;

                // Only the model and play screens have a score widget. On any other screen the
                // coin effect and the onInputEnabled(true) broadcast are skipped, but the inner
                // callback still adds the 50.
                if (current == modelScreen) {
                    widget = modelScreen.getScoreWidget();
                } else if (current == playScreen) {
                    widget = playScreen.getScoreWidget();
                }

                if (widget == null) {
                    return;
                }

                widget.addScore(state.score, 50);

                // The coin effect starts 0.5 units to the right of the widget's position and 1.5
                // units below it.
                float x = widget.getX() + 0.5f;
                float y = widget.getY() - 1.5f;

                CoinRewardEffect.playCoinReward(50, current, assets, x, y);

                for (GameListener listener: (Vector<GameListener>) listeners) {
                    listener.onInputEnabled(true);
                }
            }
        });
    }

    /**
     * Called from GamePreferences.readState when the last save happened during an active game.
     */
    public void restartLevel() {
        playScreen.board.engage();
    }

    @Override
    public void onOpenPrivacyPolicy() {
        Gdx.net.openURI(legalLinks.getPrivacyUrl());
    }

    /**
     * The current screen is rendered every frame; the launch checks below run only until startGame
     * sets started.
     */
    @Override
    public void render() {
        super.render();

        if (started) {
            return;
        }

        if (assets.updateLoading()) {
            if (System.currentTimeMillis() - startTime > 1000 && launchRequested) {
                startGame();

                BaseScreen screen = modelScreen;
                // When FtueCheck says so, launch goes straight to the play screen with the first
                // model, and tutorialShown is set.
                if (FtueCheck.shouldShow(state)) {
                    playScreen.board.setModel((Model) getModels().firstElement());
                    screen = playScreen;
                    state.tutorialShown = true;
                }

                setScreen(screen);

                // Where consent is required, a player who has not yet accepted gets the privacy
                // dialog that cannot be closed. Otherwise the saved ad choice is broadcast again.
                if (legalLinks.requiresConsent()) {
                    if (!state.privacyAccepted) {
                        showPrivacyDialog(true);
                    } else {
                        for (GameListener listener : (Vector<GameListener>) listeners) {
                            listener.onAdChoice(state.personalizedAds);
                        }
                    }
                }
            }
        }
    }

    @Override
    public void resize(int w, int h) {
        viewport.update(w, h, false);
        super.resize(w, h);
    }

    @Override
    public void onShowModelSelect() {
        setScreen(modelScreen);
    }

    @Override
    public void onModelSelected(String modelId) {
        // findModelByName throws for an unknown id, so the screen does not change in that case.
        playScreen.setModel(findModelByName(modelId));
        setScreen(playScreen);
    }

    @Override
    public void onRewardRequested() {
        showRewardDialog();
    }

    @Override
    public void onModelRenamed(String sku) {

    }

    @Override
    public void onInputEnabled(boolean locked) {

    }

    @Override
    public void onModelUnlocked(String msg) {

    }

    /**
     * Each switch replaces the input processor with a new multiplexer. The stage comes first, so
     * its actors get events before the screen's own handler. The cast requires every screen to be
     * a BaseScreen.
     */
    @Override
    public void setScreen(Screen screen) {
        super.setScreen(screen);

        InputMultiplexer multiplexer = new InputMultiplexer();

        BaseScreen baseScreen = (BaseScreen) screen;

        multiplexer.addProcessor(baseScreen.stage);
        multiplexer.addProcessor(baseScreen);

        Gdx.input.setInputProcessor(multiplexer);
    }

    @Override
    public void onStart() {

    }

    /**
     * Registers the listener on both screens on every call, but adds it to the broadcast list only
     * once.
     */
    public void addListener(GameListener listener) {
        modelScreen.addScreenListener(listener);
        playScreen.addScreenListener(listener);

        if (!listeners.contains(listener)) {
            this.listeners.add(listener);
        }
    }

    /**
     * Wraps forward through 1..size. With 6 models, 6 becomes 7, 7 % 7 is 0, and the zero check
     * turns it into 1; 3 simply becomes 4.
     */
    @Override
    public void onNextModel() {
        modelIndex++;
        modelIndex = modelIndex % (models.size() + 1);

        if (modelIndex == 0) {
            modelIndex = 1;
        }

        modelScreen.showPage(modelIndex);
    }

    @Override
    public void onPreviousModel() {
        // Wraps backward: from page 1 the decrement gives 0, which becomes models.size(), the last
        // page.
        modelIndex--;
        if (modelIndex == 0) {
            modelIndex = models.size();
        }
        modelScreen.showPage(modelIndex);
    }

    @Override
    public void onLevelComplete() {

    }

    @Override
    public void onAdChoice(final boolean personalizedAds) {

    }

    /**
     * The flag is stored even when a screen reference is null, and startGame applies it again once
     * the screens are set up.
     */
    public void setRewardedAdLoaded(boolean loaded) {
        this.rewardedAdLoaded = loaded;

        if (playScreen != null) {
            playScreen.setRewardPlusVisible(rewardedAdLoaded);
        }

        if (modelScreen != null) {
            modelScreen.setRewardPlusVisible(rewardedAdLoaded);
        }
    }

    /**
     * Linear search comparing getModelId with the given id; if nothing matches it throws
     * UnsupportedOperationException instead of returning null.
     */
    public Model findModelByName(String modelId) {
        for (Model model: (Vector<Model>) models) {
            if (model.getModelId().equals(modelId)) {
                return model;
            }
        }
        throw new UnsupportedOperationException();
    }

    @Override
    public void onWatchRewarded() {

    }

    @Override
    public void onOpenEula() {
        Gdx.net.openURI(legalLinks.getLicenseUrl());
    }

    @Override
    public void onLogSelected(String msg) {

    }

    @Override
    public void onShowTutorial() {

    }

    /**
     * False until the play screen and its board exist. GamePreferences.writeState stores the
     * result to decide on a restart at the next load.
     */
    public boolean isGameRunning() {
        if (playScreen == null) {
            return false;
        }
        if (playScreen.board == null) {
            return false;
        }
        return playScreen.board.state.isActive();
    }

    @Override
    public void pause() {
        super.pause();
        Gdx.input.cancelVibrate();
    }

    @Override
    public void dispose() {
        super.dispose();
        disposables.dispose();
    }

    @Override
    public void onDataErasureRequested() {

    }

    /**
     * Back on the model or splash screen leaves the app. On the play screen it stops the saw with
     * the BackButton reason and returns to model select. On any other screen it does nothing.
     */
    @Override
    public void onBackPressed() {
        if (getScreen() == modelScreen || getScreen() == splashScreen) {
            Gdx.app.getApplicationListener().pause();
            // exit() disposes the game once rendering has stopped; disposing it here let the rest
            // of this frame draw with freed buffers.
            Gdx.app.exit();
        } else if (getScreen() == playScreen) {
            playScreen.board.stopSaw(ChainsawView.StopReason.BackButton);
            setScreen(modelScreen);
        }
    }

    public Vector getModels() {
        return models;
    }

}
