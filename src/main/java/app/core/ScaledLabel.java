/*
 * Wraps a Label in a group drawn at scale 0.0101 and sized to the label's scaled size, so a 200
 * pixel wide label measures 2.02; setText keeps that sizing after text changes.
 */
package app.core;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.g2d.BitmapFont;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.badlogic.gdx.utils.Align;

public class ScaledLabel extends Group
{
	Label label;
	
	public ScaledLabel(String text, BitmapFont font, Color color)
	{
		this(text, font, color, Align.center);
	}
	
	public ScaledLabel(String text, BitmapFont font, Color color, int alignment)
	{
		Label.LabelStyle style = new Label.LabelStyle(font, color);
		label = new Label(text, style);

		
		// Scale only affects drawing when transform is on.
		this.setTransform(true);
		this.setScale(0.0101f);
		this.setSize(label.getWidth() * 0.0101f, label.getHeight() * 0.0101f);
		addActor(label);
		
		label.setAlignment(alignment);
	}
	
	@Override
	public void setDebug(boolean value)
	{
		label.setDebug(value);
	}
	
	
	
	public void setText(String text)
	{
		if(text == null)
			text = "";
		
		label.setText(text);
		// The label is set to its preferred width for the new text before the group size is taken
		// from it.
		label.setWidth(label.getPrefWidth());
		this.setSize(label.getWidth() * 0.0101f, label.getHeight() * 0.0101f);
	}
}
