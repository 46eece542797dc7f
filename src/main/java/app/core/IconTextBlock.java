package app.core;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.g2d.BitmapFont;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.Group;

import java.util.Vector;

public class IconTextBlock extends Group
{
	public static enum Alignment
	{
		Left,
		Right,
		Center
	};
	
	public IconTextBlock(String[] lines, Alignment alignment, float spacing, BitmapFont font, Color color)
	{
		this(lines, alignment, spacing, font, color, null);
	}
	
	
	public IconTextBlock(String[] lines, Alignment alignment, float spacing, BitmapFont font, Color color, Vector icons)
	{
		float x = 0.0f;
		float y = 0.0f;
		float maxWidth = 0.0f;
		float fontHeight = 0.0f;
		Vector<Actor> rows = new Vector<Actor>();
		// Rows are built from the last line upward because y grows upward. The first line ends up
		// on top.
		int counter = lines.length - 1;
		
		int iconIndex = 0;//the next icon to grab
		
		//create the labels for this group
		//the text rows must be created in reverse order.
		while(counter > -1)
		{
			String line = lines[counter];
			counter--;
			x = 0.0f;
			Group row = new Group();
			addActor(row);
			row.setY(y);
			rows.add(row);
			
			// Each <l> marks an icon slot, and icons are taken from icons in order. split drops
			// trailing empty strings, so "a<l>b<l>" gives [a, b].
			String[] subLines = line.split("<l>");
			for(String piece : subLines)
			{
				ScaledLabel label = new ScaledLabel(piece, font, color);
				row.addActor(label);
				
				
				//position this label
				if(fontHeight == 0)
					fontHeight = label.getHeight();
				
				label.setX(x);

				row.setWidth(label.getRight());
				
				x = label.getRight();
				maxWidth = Math.max(maxWidth, x);

				//add the appropriate icon if we have something to add
				if(icons != null && piece != subLines[subLines.length-1])
				{
					// Icons must be ScaledLabel instances, and there must be one for each <l>.
					Actor icon = (ScaledLabel)icons.elementAt(iconIndex);
					row.addActor(icon);
					icon.setX(x);
					row.setWidth(icon.getRight());
					x = icon.getRight();
					maxWidth = Math.max(maxWidth, x);

					iconIndex++;
				}
			}

			//a line ending in <l> gets one more icon at its end
			if(icons != null && line.endsWith("<l>"))
			{
				Actor icon = (ScaledLabel)icons.elementAt(iconIndex);
				row.addActor(icon);
				icon.setX(x);
				row.setWidth(icon.getRight());
				x = icon.getRight();
				maxWidth = Math.max(maxWidth, x);

				iconIndex++;
			}

			y += spacing + fontHeight;
		}
		
		// Left and Right both leave every row at x 0.
		if(alignment == Alignment.Center)
		{
			for(Actor actor : rows)
			{
				float rowX = UiUtils.centerOffset(maxWidth, actor.getWidth());
				actor.setX(rowX);
			}
		}
		
		// Height includes one trailing spacing. Three lines of height 1 with spacing 0.2 give 3.6.
		setSize(maxWidth, y);
	}
}
