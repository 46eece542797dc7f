/*
 * A clickable toggle made of an on/off box image and a text label, with the text placed right or
 * left of the box. Every click goes through toggle, which plays the click sound and flips the
 * state. setChecked builds the image and label and sizes the group on its first call, which the
 * constructor makes. Later calls only swap the image region, so text, font, color and direction
 * are fixed once constructed.
 */
package app.actors;

import com.badlogic.gdx.audio.Sound;
import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.g2d.BitmapFont;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;

import app.core.ScaledLabel;
import app.core.TitleLabel;
import app.core.UiUtils;
import game.chainsaw.ChainsawAssetLoader;

public class Checkbox extends Group {
    private String text;
    private BitmapFont font;
    private Color color;
    private TextDirection direction;
    private ScaledLabel label;
    private TitleLabel checkImage;
    private boolean checked;
    private TextureRegion onRegion;
    private TextureRegion offRegion;
    private Sound clickSound;

    public enum TextDirection {
        LeftToRight,
        RightToLeft
    }

    public Checkbox(String text, TextDirection direction, BitmapFont font, Color color, ChainsawAssetLoader assets) {
        super();

        this.text = text;
        this.font = font;
        this.color = color;
        this.direction = direction;

        this.onRegion = assets.getRegion("checkbox-on");
        this.offRegion = assets.getRegion("checkbox-off");
        this.clickSound = assets.getSound("click");

        addListener(new ClickListener() {
            public void clicked(InputEvent event, float x, float y) {
                toggle();
            }
        });

        // This first call does the layout; it skips toggle, so no sound plays on creation.
        setChecked(false);
    }

    public boolean isChecked() {
        return checked;
    }

    public void setChecked(boolean checked) {
        this.checked = checked;

        TextureRegion region;

        if(this.checked) {
            region = this.onRegion;
        } else {
            region = this.offRegion;
        }

        // checkImage is null only on the first call, the one from the constructor.
        if(checkImage == null) {
            checkImage = new TitleLabel(region);
            checkImage.setScale(0.8f);
            addActor(checkImage);

            label = new ScaledLabel(text, font, color);
            addActor(label);
            // The label is centered vertically against the box's scaled height (0.8 of the region
            // height).
            label.setY(UiUtils.centerOffset(checkImage.getHeight() * checkImage.getScaleY(), label.getHeight()));

            float width = 0.0f;

            // RightToLeft puts the label at x 0 and the box 0.1 past its right edge, and the width
            // ends at the box's scaled right edge. Otherwise the box is at 0 and the label starts
            // 0.2 past the box's scaled width.
            if(direction == TextDirection.RightToLeft) {
                checkImage.setX(label.getWidth() + 0.1f);
                width = checkImage.getX() + checkImage.getWidth() * checkImage.getScaleX();
            } else {
                checkImage.setX(0);
                label.setX((checkImage.getWidth() * checkImage.getScaleX()) + 0.2f);
                width = label.getRight();
            }

            setWidth(width);
            setHeight(checkImage.getHeight() * checkImage.getScaleY());
        } else {
            checkImage.setRegion(region);
        }
    }

    public void toggle() {
        // setChecked never plays a sound, so calling it directly changes the state silently.
        clickSound.play();
        setChecked(!checked);
    }
}
