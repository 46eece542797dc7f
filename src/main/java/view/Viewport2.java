package view;

import com.badlogic.gdx.utils.Disposable;
import com.badlogic.gdx.utils.viewport.ScreenViewport;

/**
 * A viewport one world unit a pixel, kept at the window's size.
 */
public class Viewport2 extends ScreenViewport implements Disposable
{
	public void resize(int width, int height)
	{
		update(width, height, true);
	}

	@Override
	public void dispose()
	{
	}
}
