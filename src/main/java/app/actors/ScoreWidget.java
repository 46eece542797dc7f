/*
 * Shows a score on a background, with the label centered in a group covering the right 70%, plus
 * an optional plus button. addScore and addScoreDelayed update the label after a delay and float a
 * signed delta label that rises, fades and is removed. setScore updates at once unless flush is
 * set. Taps reach the registered handlers only while the plus button exists.
 */
package app.actors;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.Stage;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;

import java.util.Random;
import java.util.Vector;

import app.core.ScaledLabel;
import app.core.TitleLabel;
import app.core.UiUtils;
import game.chainsaw.ChainsawAssetLoader;

public class ScoreWidget extends Group {
    private Vector<TapHandler> listeners = new Vector<TapHandler>();
    private TitleLabel scoreBackground;
    private ScaledLabel scoreLabel;
    private Group scoreGroup;
    private TitleLabel plusButton;
    private ChainsawAssetLoader assets;
    private Random random = new Random();

    public ScoreWidget(Stage stage, final ChainsawAssetLoader assets) {
        this.assets = assets;

        scoreBackground = new TitleLabel(assets.getRegion("score-widget"));
        addActor(scoreBackground);
        // The widget takes the scaled size of the background.
        setSize(scoreBackground.getWidth() * scoreBackground.getScaleX(), scoreBackground.getHeight() * scoreBackground.getScaleY());

        scoreGroup = new Group();
        addActor(scoreGroup);
        scoreGroup.setWidth(getWidth() * 0.7f);
        scoreGroup.setHeight(getHeight());
        // Right-aligns the score group, so it covers the right 70% of the widget.
        scoreGroup.setX(getWidth() - scoreGroup.getWidth());

        scoreLabel = new ScaledLabel("0", assets.getFont("score-widget"), Color.valueOf("#db8b4cff"));
        scoreLabel.setY(UiUtils.centerOffset(scoreGroup.getHeight(), scoreLabel.getHeight()));
        scoreGroup.addActor(scoreLabel);

        addListener(new ClickListener() {
            public void clicked(InputEvent event, float x, float y) {
                // plusButton doubles as the switch for tap forwarding: setPlusVisible(false) turns
                // handlers off.
                if(plusButton != null) {
                    for(TapHandler handler: listeners) {
                        handler.onTap();
                    }
                }
            }
        });

        alignScoreLabel();
    }

    private void alignScoreLabel() {
        scoreLabel.setX(UiUtils.centerOffset(scoreGroup.getWidth(), scoreLabel.getWidth()));
    }

    private String formatScore(int score) {
        // %,d groups digits with the default locale's separator, e.g. 1234567 becomes "1,234,567"
        // in an English locale.
        return String.format("%,d", score);
    }

    public void addTapHandler(TapHandler handler) {
        listeners.add(handler);
    }

    public void addScore(int score, int delta) {
        // Default delay of one second.
        addScoreDelayed(score, delta, 1.0f);
    }

    public void addScoreDelayed(final int score, final int delta, float delay) {
        Runnable showScore = new Runnable() {
            @Override
            public void run() {
                // The caller passes the old score, and the label shows score + delta once the
                // delay ends.
                String formatted = formatScore(score + delta);
                scoreLabel.setText(formatted);
                alignScoreLabel();

                // Show delta aside
                String sign = delta > 0 ? "+" : "-";
                ScaledLabel deltaLabel = new ScaledLabel(sign + Math.abs(delta), assets.getFont("score-widget"), Color.valueOf("#db8b4cff"));
                // nextFloat is in [0, 1), so % 1.0f leaves it as is and / 5 gives a horizontal
                // jitter in [0, 0.2).
                float perturbation  = random.nextFloat() % 1.0f / 5.0f;
                scoreGroup.addActor(deltaLabel);
                deltaLabel.setPosition(scoreLabel.getX() + UiUtils.centerOffset(scoreLabel.getWidth(), deltaLabel.getWidth()) + perturbation, scoreLabel.getY() + 0.3f);
                // The label rises 0.2 and fades over 1 s; the separate delayed action removes it
                // at 2 s.
                deltaLabel.addAction(Actions.parallel(Actions.moveBy(0, 0.2f, 1), Actions.fadeOut(1)));
                deltaLabel.addAction(Actions.delay(2, Actions.removeActor()));
            }
        };

        // The delay runs as an action on this widget, so it counts down only while the widget is
        // acted on.
        addAction(Actions.delay(delay, Actions.run(showScore)));
    }

    public void setPlusVisible(boolean visible) {
        if(visible) {
            // Showing the button twice does nothing. Hiding removes it and sets the field to null,
            // which also stops tap forwarding.
            if(plusButton != null) return;
            plusButton = new TitleLabel(assets.getRegion("score-widget-plus"));
            addActor(plusButton);
            plusButton.setX(getWidth() - 0.25f);
            plusButton.setY(-0.1f);
        } else {
            if(plusButton != null) {
                plusButton.remove();
                plusButton = null;
            }
        }
    }

    public void setScore(int score, boolean flush) {
        String formatted = formatScore(score);
        // With flush true the label is left unchanged.
        if(!flush) {
            scoreLabel.setText(formatted);
            alignScoreLabel();
        }
    }

    public interface TapHandler {
        void onTap();
    }
}
