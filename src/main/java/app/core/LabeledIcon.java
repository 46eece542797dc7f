/*
 * Shows an image with a text label centred on it: the group takes the image's scaled size, so 100
 * by 40 pixels at scale 0.5 gives 50 by 20, and centerOn places the label in that area.
 */
package app.core;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.g2d.BitmapFont;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.Group;

public class LabeledIcon extends Group
{
	public LabeledIcon(TextureRegion region, float scale, String label, BitmapFont font, Color color)
	{
		Actor actor = new TitleLabel(region);
		
		addActor(actor);
		actor.setScale(scale);
		setSize(actor.getWidth()*scale, actor.getHeight()*scale);
		
		ScaledLabel textLabel = new ScaledLabel(label, font, color);
		addActor(textLabel);
		UiUtils.centerOn(textLabel,  this);
	}
}
