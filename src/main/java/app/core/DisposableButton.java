/*
 * A Button sized to its up drawable's minimum size times 0.006666667, so a 300 by 150 pixel image
 * gives about 2 by 1 units.
 */
package app.core;

import com.badlogic.gdx.scenes.scene2d.ui.Button;
import com.badlogic.gdx.utils.Disposable;

public class DisposableButton extends Button implements Disposable
{
	private DisposableList disposables;
	
	public DisposableButton(ButtonStyle style)
	{
		
		super(style);
		
		disposables = new DisposableList();
		
		setWidth(style.up.getMinWidth() * 0.006666667f);
		setHeight(style.up.getMinHeight() * 0.006666667f);
	}

	@Override
	public void dispose()
	{
		disposables.dispose();
	}
}
