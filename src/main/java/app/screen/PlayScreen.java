/*
 * Runs the chainsaw play screen. init builds the board, HUD and buttons and wires each dialog;
 * dialogs disable input while open and re-enable it in onHide. Each frame, render checks the
 * shared progress object for a completed cut, advances the log and credits its value. On the
 * finishing cut it credits 1.5 times the value and either schedules the level dialog or pays a
 * flat bonus. Fuel is copied from the board's model to the gauge every frame, and an out-of-fuel
 * stop shows a panel that buys a refill.
 */
package app.screen;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.badlogic.gdx.math.MathUtils;
import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.badlogic.gdx.scenes.scene2d.ui.Label.LabelStyle;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;
import com.badlogic.gdx.utils.Align;
import com.badlogic.gdx.utils.Timer;
import com.tortavex.chainsaw.model.Model;

import app.actors.CoinRewardEffect;
import app.actors.FuelGauge;
import app.actors.NoFuelPanel;
import app.actors.ScoreWidget;
import app.core.ScaledLabel;
import app.core.TitleLabel;
import app.core.UiUtils;
import app.dialog.BaseDialog;
import app.dialog.FuelPurchaseDialog;
import app.dialog.LogFactoryDialog;

import game.chainsaw.ChainsawAssetLoader;
import game.chainsaw.ChainsawView;
import game.chainsaw.ChainsawView.StopReason;
import game.chainsaw.GameLimits;
import game.chainsaw.GameListener;
import game.chainsaw.HudPanel;

import app.tutorial.FtueCheck;

import app.log.LogRepository;
import app.log.LogView;

/**
 * Hosts the chainsaw board, the HUD with the score widget and fuel gauge, log selection and all
 * score payouts. A finished cut is detected in render through the progress fields cutArmed and
 * cutProgress.
 */
public class PlayScreen extends BaseScreen {

    /**
     * Created in init; the other methods that use it assume init has already run.
     */
    public ChainsawView board;
    /**
     * The log being cut, or null when none is selected. render dereferences it whenever cutArmed
     * is set and cutProgress is 1, so every place that nulls it also clears cutArmed.
     */
    LogView logView;
    private FtueCheck ftue;
    HudPanel panel;
    private Actor selectButton;
    /**
     * Filled with assets at the end of init and looked up by name when a log is picked.
     */
    private LogRepository repo = new LogRepository();
    private boolean touchLock = false;
    /**
     * Starts at -1 so the first updateScore call pushes any non-negative score to the widget.
     */
    private int lastScore = -1;
    /**
     * Non-null exactly while the out-of-fuel panel is on the screen.
     */
    private NoFuelPanel outOfFuel;

    public PlayScreen(ChainsawAssetLoader assets) {
        super(assets);
    }

    /**
     * Showing when the panel is already up, or hiding when none is up, does nothing; otherwise it
     * creates or removes the panel. For example, visible false with a null panel fails the outer
     * test and returns at once.
     */
    private void updateOutOfFuelView(boolean visible) {
        if (visible || outOfFuel != null) {
            if (visible && outOfFuel != null) {
                return;
            }
            
            if (!visible && outOfFuel != null) {
                outOfFuel.remove();
                outOfFuel = null;
                return;
            }
            
            outOfFuel = new NoFuelPanel();
            addActor(outOfFuel);
            outOfFuel.showOutOfFuel(getAssets(), 25);
            
            // Places the panel's bottom-left corner at x 1 and at half the world height.
            outOfFuel.setPosition(1, getWorldHeight() * 0.5f);
            
            // With at least 25 coins, clicking removes the panel and charges the same 25 coins,
            // which also refills the model through spendCoins; with fewer it does nothing.
            outOfFuel.addListener(new ClickListener() {
                @Override
                public void clicked(InputEvent event, float x, float y) { 
                    if (progress.score < 25) return;
                    // Removing first nulls outOfFuel, so a later out-of-fuel stop can build a
                    // fresh panel.
                    updateOutOfFuelView(false);
                    spendCoins(25);
                }
            });
        }
    }
    
    /**
     * The reward text is placed 0.5 units right of and 1.5 units below the score widget.
     */
    final void showBonusText(int bonus) {
        float x = panel.getScoreWidget().getX() + 0.5f;
        float y = panel.getScoreWidget().getY() - 1.5f;
        CoinRewardEffect.playCoinReward(bonus, this, getAssets(), x, y);
    }

    /**
     * Called from show; because of the lastScore check, it only updates the widget if the score
     * changed while the screen was away.
     */
    private void refresh() {
        updateScore(false);
    }
    
    private String scoreText = "";
    
    /**
     * Does nothing unless the score changed since the last call. The force flag is only passed on
     * to the widget and does not bypass this check.
     */
    final void updateScore(boolean force) {
        if (progress.score != lastScore) {
            scoreText = progress.score + "";
            lastScore = progress.score;
            panel.setScore(lastScore, force);
        }
    }

    /**
     * Refills fuel by setting the model fuel back to 1, which render copies to the fuel gauge
     * every frame.
     */
    private void spendCoins(int purchase) {
        int before = progress.score;
        board.getModel().setFuel(1);
        // The widget is given the old score before the field is reduced, so it animates from the
        // old value. Keep this order.
        panel.getScoreWidget().addScore(before, -purchase);
        progress.score -= purchase;
        assets.getSound("click").play();
    }

    public ScoreWidget getScoreWidget() {
        return panel.getScoreWidget();
    }

    public void setModel(final Model model) {
        board.setModel(model);
        // A model fuel of 0 means out of fuel, so the panel appears as soon as such a model is
        // set.
        updateOutOfFuelView(board.getModel().getFuel()==0);
    }
    
    /**
     * Checks again after 5 seconds. If the tutorial is still required and no popup is open, the
     * tutorial is shown; if a popup is open, it reschedules another 5 second wait. This repeats
     * until the popup is gone or the tutorial is no longer needed.
     */
    public void scheduleTutorial() {
		UiUtils.schedule(5.0f, new UiUtils.Callback() {
                    @Override
                    public void run() {
                        if (!ftue.isRequired(progress)) 
                            return;

                        if (ftue.isRequired(progress)) {
                            if (popup == null) {
                                ftue.show(PlayScreen.this, board, selectButton);
                            } else
                                scheduleTutorial();
                        }
                    }
                });
	}
    
    @Override
    public void dispose() {
        // logView and ftue are disposed here before the base screen's own cleanup.
        if (logView!=null)
            logView.dispose();
        if (ftue!=null)
            ftue.dispose();
        super.dispose();
    }

    @Override
    protected void init() {
        batch = new SpriteBatch();
        disposables.add(batch);

        // The board is given the same progress object whose cut fields render checks.
        board = new ChainsawView(stage, progress, assets);
        board.setScale(0.9f);
        ftue = new FtueCheck();
        stage.addActor(board);
        
        addActor(panel = new HudPanel(getAssets(), this, board));
        // Seeds the widget with the score. lastScore stays -1, so the first updateScore pushes any
        // non-negative score again.
        panel.setScore(progress.score, false);

        // Start value only. render overwrites the level every frame from the model fuel.
        panel.fuelGauge.setLevel(1);
        // Tapping the score widget calls the inherited requestReward.
        panel.getScoreWidget().addTapHandler(new ScoreWidget.TapHandler() {
            @Override
            public void onTap() { 
                requestReward(); 
            }
        });

        setBackground(assets.getRegion("game-bg"));

        Actor backButton = new TitleLabel(assets.getRegion("game-back-button"));
        // Places the button 0.3 units from the left and 0.2 units below the top edge.
        backButton.setPosition(0.3f, getWorldHeight() - backButton.getHeight() - 0.2f);
        backButton.addListener(new ClickListener() {
            @Override
            public void clicked(InputEvent event, float x, float y) {
                assets.getSound("click").play();
                // The saw is stopped with BackButton as the reason before listeners switch to
                // model selection.
                board.stopSaw(StopReason.BackButton);
                for (GameListener l : listeners) {
                    l.onShowModelSelect();
                }
            }
        });
        addActor(backButton);
        
        
        // Setup the settings button
        Actor settingsButton = new TitleLabel(assets.getRegion("game-settings-button"));
        settingsButton.setPosition(getWorldWidth() * 0.81f, getWorldHeight() - settingsButton.getHeight());
        // The screen is passed twice: once as the PlayScreen whose state it changes, once as the
        // BaseScreen that hosts its dialogs.
        settingsButton.addListener(new LogSettingsListener(this, this));
        addActor(settingsButton);
        
        
        
        // Setup the select log button
        selectButton = new TitleLabel(assets.getRegion("game-select-log-button"));
        // Multiplying by 1 leaves the button flush with the top edge.
        selectButton.setPosition(getWorldWidth() * 0.2f, (getWorldHeight() - selectButton.getHeight()) * 1);
        addActor(selectButton);
        
        selectButton.addListener(new ClickListener() {
            @Override
            public void clicked(InputEvent event, float x, float y) {
                assets.getSound("click").play();
                // Input stays disabled until the log dialog's onHide.
                disableInput();
                LogFactoryDialog logDialog = new LogFactoryDialog(PlayScreen.this, assets, repo);
                logDialog.show();
                logDialog.addLogListener(new LogFactoryDialog.LogListener() {
                    @Override
                    public void onLogSelected(String value) {
                        if (PlayScreen.this.logView!=null)
                            PlayScreen.this.logView.dispose();
                        // Arms the completion check in render, which fires once cutProgress reaches 1.
                        progress.cutArmed = true;
                        progress.cutProgress = 0f;
                        // repo.find resolves the selected name. The new view is layered using the
                        // board's z-index, and its rpm then drives the saw.
                        logView = new LogView(repo.find(value), 
                                board.getZIndex(), PlayScreen.this.stage, PlayScreen.this.assets);
                        board.setRpm(logView.getRpm());
                        logView.attachTo(board);
                        for (GameListener l : listeners) {
                            l.onLogSelected(value);
                        }
                        // Every listener receives onLogSelected before any of them receives
                        // onInputEnabled(true).
                        for (GameListener l : listeners) {
                            l.onInputEnabled(true);
                        }
                    }

                    @Override
                    public void onClose() {
                    }

                    @Override
                    public void onHide() {
                        enableInput();
                    }
                });
            }
        });

        // Setup the help button
        Actor helpButton = new TitleLabel(assets.getRegion("game-help-button"));
        helpButton.setPosition(getWorldWidth() * 0.9f, getWorldHeight() - helpButton.getHeight());
        helpButton.addListener(new ClickListener() {
            @Override
            public void clicked(InputEvent event, float x, float y) {
                assets.getSound("click").play();
                // The help button toggles the tutorial; only opening it sets helpShown.
                if (ftue.isShowing()) {
                    ftue.hide();
                } else {
                    ftue.show(PlayScreen.this, board, selectButton);
                    progress.helpShown = true;
                }
            }
        });
        addActor(helpButton);
        
        board.addSawListener(new ChainsawView.SawListener() {
            @Override
            public void onIgnite() {
            }
            
            @Override
            public void onStop(StopReason reason) {
                // Only an out-of-fuel stop shows the refill panel; other stop reasons are ignored.
                if (reason == StopReason.OutOfFuel) {
                    updateOutOfFuelView(true);
                }
            }
            
            @Override
            public void onCut() {
            }
            
            @Override
            public void onRpmChange() {
            }
            
            @Override
            public void onIdle() {
            }
        });
        
        // This callback is called when the out of fuel widget is clicked
        panel.fuelGauge.addClickHandler(new FuelGauge.ClickHandler() {
            @Override
            public void onClick() {
                // The dialog receives a price of 10 and the current score. Confirming hides any
                // out-of-fuel panel and charges 10 through spendCoins.
                BaseDialog dialog = new FuelPurchaseDialog(PlayScreen.this, assets, 10, progress.score);
                disableInput();
                dialog.addDialogListener(new FuelPurchaseDialog.FuelConfirmListener() {
                    @Override
                    public void onConfirm() {
                        
                        updateOutOfFuelView(false);
                        spendCoins(10);
                    }

                    @Override
                    public void onClose() {
                    }

                    @Override
                    public void onHide() {
                        enableInput();
                    }
                });
                assets.getSound("click").play();
                dialog.show();
            }
        });
        
        // onLayoutReady is an empty hook here. It runs after every actor is added and before the
        // log repository loads.
        onLayoutReady();
        repo.load(assets);
    }

    @Override
    public void pause() {
        board.stopSaw(StopReason.GamePause);
    }

    @Override
    public void render(float delta) {
        super.render(delta);
        
        // Setting cutProgress back to 0 first makes this block run only once each time it reaches
        // 1.
        if (progress.cutArmed && progress.cutProgress == 1f) {
            progress.cutProgress = 0;
            // Each completed cut advances the log by one step. isFinished then decides between
            // finishing the log and reporting partial progress.
            logView.cut();
            assets.getSound("woodlog-done").play();
            
            // finished selects the 1.5 times payout computed below.
            boolean finished = logView.isFinished();
            if (logView.isFinished()) {
                // Disarming stops further completion checks until a new log is selected.
                progress.cutArmed = false;
                board.returnToIdle(true);
                // Update the log counter
                progress.logsCompleted++;
            } else {
                // After a partial cut, the saw rpm follows the log's current rpm.
                board.setRpm(logView.getRpm());
                
                // On Log progression, show the message
                int percent = logView.getProgress() * 30;
                // The percent is getProgress times 30; for example, a progress of 2 shows "60%
                // done!".
                final ScaledLabel doneLabel = new ScaledLabel(percent + "% done!", assets.getFont("done-label"), Color.WHITE, Align.center);
                addActor(doneLabel);
                doneLabel.setPosition(getWorldWidth() / 3, 5.5f);
                
                UiUtils.schedule(2.0f, new UiUtils.Callback() {
                    @Override
                    public void run() {
                        doneLabel.remove();
                    }
                });
                
                // Starts invisible. It rises to 0.6 alpha over 0.5 seconds while drifting up 0.3
                // over 1 second, then fades over 2 seconds.
                doneLabel.addAction(Actions.sequence(
                        Actions.fadeOut(0),
                        Actions.parallel(Actions.alpha(0.6f, 0.5f), Actions.moveBy(0, 0.3f, 1)),
                        Actions.fadeOut(2)));
                
            }
            
            // A value of 40 scores 60 on the finishing cut and 40 on any other cut. The int cast
            // truncates, so a value of 25 gives 37.
            final int scoringAmount = finished ? (int) (logView.getValue() * 1.5f) : logView.getValue();

            // Local timer task that puts a yellow "+amount" label on the board's stage. The label
            // rises 0.5 and fades over 2 seconds, then removes itself.
            class ScorePopup extends Timer.Task {

                private int amount;

                ScorePopup(int amount) {
                    this.amount = amount;
                }

                @Override
                public void run() {
                    Color color = new Color(Color.YELLOW.r, Color.YELLOW.g, Color.YELLOW.b, 1);

                    LabelStyle labelStyle = new LabelStyle(assets.getFont("local-score"), color);
                    Label scoreLabel = new Label("+" + amount, labelStyle);

                    Group scoreGroup = new Group();
                    scoreGroup.setTransform(true);
                    // setTransform(true) makes the 0.01 scale apply to the label, because groups
                    // without transform ignore scale.
                    scoreGroup.setScale(0.01f);
                    scoreGroup.addActor(scoreLabel);
                    scoreGroup.setPosition(board.getWidth() / 5, board.getHeight() / 2);
                    stage.addActor(scoreGroup);

                    // moveTo uses the position read at this point, so the group ends 0.5 above
                    // where it was placed.
                    scoreGroup.addAction(Actions.sequence(
                            Actions.parallel(
                                    Actions.moveTo(scoreGroup.getX(), scoreGroup.getY() + 0.5f, 2),
                                    Actions.fadeOut(2)),
                            Actions.removeActor(scoreGroup)));
                }
            }

            
            // The popup appears half a second later, while the score below is credited at once.
            Timer.schedule(new ScorePopup(scoringAmount), 0.5f);
            // The widget gets the pre-credit score, then the field is increased.
            panel.getScoreWidget().addScore(progress.score, scoringAmount);
            progress.score += scoringAmount;

            // Checked after crediting, so a finished log pays its 1.5 times value before any level
            // reward or bonus.
            if (logView.isFinished()) {
                // Every LOGS_PER_LEVEL-th finished log opens the completion dialog. The other
                // finished logs get a flat bonus of 20.
                if (progress.logsCompleted % GameLimits.LOGS_PER_LEVEL == 0) {
                    // The task reads the log value now, so the level reward is twice that value,
                    // for example 80 for 40. The dialog opens 1.5 seconds later.
                    Timer.Task levelCompleteTask = new LogCompleteTask(this, this);
                    Timer.schedule(levelCompleteTask, 1.5f);
                } else { // Just show a small bonus
                    String [] messages = {"Well done!", "Perfect!", "Amazing!"};
                    // MathUtils.random(0, 2) includes both ends, so any of the three messages can
                    // appear.
                    final ScaledLabel doneLabel = new ScaledLabel(messages[MathUtils.random(0, 2)], assets.getFont("done-label"), Color.WHITE, Align.center);
                    addActor(doneLabel);
                    doneLabel.setPosition(getWorldWidth() / 3, 4.5f);

                    // Removed after 4 seconds, when the 0 + 1 + 1 + 1 + 1 second action sequence
                    // ends.
                    UiUtils.schedule(4.0f, new UiUtils.Callback() {
                        @Override
                        public void run() {
                            doneLabel.remove();
                        }
                    });

                    doneLabel.addAction(Actions.sequence(
                            Actions.fadeOut(0), 
                            Actions.delay(1),
                            Actions.parallel(Actions.alpha(1f, 0.5f), Actions.moveBy(0, 0.3f, 1)), 
                            Actions.delay(1),
                            Actions.fadeOut(1)));
                    
                    int bonusScore = 20;
                    // The widget animation waits 1.5 seconds, but progress.score is credited
                    // immediately.
                    panel.getScoreWidget().addScoreDelayed(progress.score, bonusScore, 1.5f);
                    progress.score += bonusScore;
                    
                    // Shows the +20 text near the score widget, placed as for the level reward.
                    showBonusText(bonusScore);
                    
                }
            }

        }
        
        // Update the fuel gauge
        if (board != null && board.getModel() != null)
            panel.fuelGauge.setLevel(board.getModel().getFuel());
    }

    @Override
    public void resize(int width, int height) {
        super.resize(width, height);
    }

    @Override
    public void resume() {
    }

    @Override
    public void show() {
        super.show();
        // The tutorial check is rescheduled on every show while it is still required.
        if (ftue.isRequired(progress))
			scheduleTutorial();
        // Returning to this screen drops any half-cut log and disarms the cut check, so a log must
        // be selected again.
        if (logView != null) {
            logView.dispose();
            logView = null;
            board.returnToIdle(false);
            progress.cutArmed = false;
            progress.cutProgress = 0f;
        }
        refresh();
    }

    @Override
    public boolean touchDown(int screenX, int screenY, int pointer, int button) {
        // Stage coordinates are computed first. The board only receives the touch if no UI actor
        // handled it in super.
        Vector2 stageCoords = stage.screenToStageCoordinates(new Vector2(screenX, screenY));
        if (super.touchDown(screenX, screenY, pointer, button))
            return true;
        return board.touchDown(stageCoords);
    }

    @Override
    public boolean touchDragged(int screenX, int screenY, int pointer) {
        // Drags are never consumed by this screen.
        return false;
    }

    @Override
    public boolean touchUp(int screenX, int screenY, int pointer, int button) {
        Vector2 stageCoords = stage.screenToStageCoordinates(new Vector2(screenX, screenY));
        if (super.touchUp(screenX, screenY, pointer, button))
            return true;
        return board.touchUp(stageCoords);
    }
    
    public void setRewardPlusVisible(boolean visible) {
        // The null checks allow this to be called before init has built the panel.
        if (panel != null && panel.getScoreWidget() != null)
            panel.getScoreWidget().setPlusVisible(visible);
    }

    protected void onLayoutReady() {
    }

    public void onStart() {
    }
}
