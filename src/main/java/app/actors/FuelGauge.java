/*
 * A fuel gauge made of a background, a tank image, a fuel line whose drawn length steps with the
 * level, and a plus button. setup must run before setLevel, because it creates the children that
 * setLevel touches, and setup ends by setting the level to 0.1. Below 0.1 the background pulses
 * until the level rises again. Clicks reach the registered handlers only while the level is at
 * most fullThreshold, and the same test shows or hides the plus button.
 */
package app.actors;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.g2d.Batch;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;

import java.util.Vector;

import app.core.ScaledGroup;
import app.core.TitleLabel;
import game.chainsaw.ChainsawAssetLoader;

public class FuelGauge extends ScaledGroup {
    private Actor background;
    private Actor tank;
    private FuelLine fuelLine;
    /**
     * Last value passed to setLevel; canRefuel compares it with fullThreshold.
     */
    private float fuelLevel = 0;
    /**
     * Records whether the pulse action is running, so it is added once and cleared once.
     */
    private boolean lowFuelShown = false;
    private ChainsawAssetLoader assets;
    private Vector<ClickHandler> listeners = new Vector<ClickHandler>();
    private TitleLabel plusButton;
    private float fullThreshold = 0.95f;

    /**
     * Draws only a left-hand fraction of its texture, chosen from the level.
     */
    class FuelLine extends TitleLabel {
        private float level = 0;

        public FuelLine(final ChainsawAssetLoader assets) {
            super(assets.getRegion("game-fuel-line"));
        }

        public void draw(Batch batch, float parentAlpha) {
            if(!isVisible()) return;
            // The batch color is saved here and restored after drawing, so this actor's tint does
            // not carry over to later draws.
            Color color = batch.getColor();
            float red = color.r;
            float green = color.g;
            float blue = color.b;
            float alpha = color.a;
            color = getColor();
            batch.setColor(color.r, color.g, color.b, (parentAlpha * color.a));
            // Visible part of the line texture, growing in steps with the fuel level
            float fraction = 0.204f;
            // Example: level 0 gives 0.204. Level 0.5 passes three more steps (0.1, 0.25, 0.45):
            // 0.314 + 0.33 = 0.644. Above 0.9 it is 0.314 + 0.66 = 0.974.
            if(level > 0) {
                fraction = 0.314f;
            }
            if(level > 0.1f) {
                fraction += 0.11f;
            }
            if(level > 0.25f) {
                fraction += 0.11f;
            }
            if(level > 0.45f) {
                fraction += 0.11f;
            }
            if(level > 0.6f) {
                fraction += 0.11f;
            }
            if(level > 0.75f) {
                fraction += 0.11f;
            }
            if(level > 0.9f) {
                fraction += 0.11f;
            }

            // The quad's width and the horizontal texture span (u 0 to fraction) shrink by the
            // same fraction, so the line is cut off rather than squeezed. v runs 1 to 0, and both
            // sides are scaled by the gauge's scale.
            batch.draw(region.getTexture(), getX(), getY(), getWidth() * fraction * FuelGauge.this.getScale(), getHeight() * FuelGauge.this.getScale(), 0, 1f, fraction, 0f);
            
            batch.setColor(red, green, blue, alpha);
        }

        public void setLevel(float value) {
            level = value;
        }
    }


    private boolean canRefuel() {
        // Inclusive test: 0.95 allows refueling, 0.96 does not.
        return this.fuelLevel <= this.fullThreshold; 
    }   

    public void addClickHandler(ClickHandler handler) {
        listeners.add(handler);
    }

    public void setup(ChainsawAssetLoader assets) {
        this.assets = assets;

        // Scale 0.7 is copied onto the background, tank and fuel line; the plus button keeps its
        // own scale.
        setScale(0.7f);
        
        background = new TitleLabel(assets.getRegion("game-fuel-bg"));        
        background.setScale(getScale());
        addActor(background);

        tank = new TitleLabel(assets.getRegion("game-fuel-tank"));
        tank.setScale(getScale());
        addActor(tank);

        // The gauge takes its size from the background's unscaled region size.
        setSize(background.getWidth(), background.getHeight());

        fuelLine = new FuelLine(assets);
        fuelLine.setScale(getScale());
        addActor(fuelLine);

        plusButton = new TitleLabel(this.assets.getRegion("score-widget-plus"));
        addActor(plusButton);
        // The plus button sits near the bottom-right corner, partly outside the gauge.
        plusButton.setPosition(getWidth() - 0.2f, -0.2f);

        addListener(new ClickListener() {
            public void clicked(InputEvent event, float x, float y) {
                // Clicks while the tank counts as full are ignored.
                if(canRefuel()) {
                    for(ClickHandler handler: listeners) {
                        handler.onClick();
                    }
                }
            }
        });

        setLevel(0.1f);
    }

    public void setLevel(float value) {
        fuelLine.setLevel(value);
        fuelLevel = value;

        // Under 0.1 the background alpha loops from 0.4 over 1 s back to full over 0.7 s; reaching
        // 0.1 or more stops the loop.
        if(value < 0.1f) {
            if(!lowFuelShown) {
                background.addAction(Actions.forever(Actions.sequence(Actions.alpha(0.4f, 1), Actions.fadeIn(0.7f))));
                lowFuelShown = true;
            }
        } else {
            if(lowFuelShown) {
                background.clearActions();
                lowFuelShown = false;
            }
        }

        // The plus button fades in over 3 s while refueling is possible; otherwise pending
        // fade-ins are dropped and it hides at once.
        if(canRefuel()) {
            plusButton.addAction(Actions.fadeIn(3));
        } else {
            plusButton.clearActions();
            plusButton.addAction(Actions.fadeOut(0));
        }
    }

    public interface ClickHandler {
        void onClick();
    }
}
