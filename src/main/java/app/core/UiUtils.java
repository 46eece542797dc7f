package app.core;

import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.ui.Button;
import com.badlogic.gdx.scenes.scene2d.utils.BaseDrawable;
import com.badlogic.gdx.scenes.scene2d.utils.TextureRegionDrawable;
import com.badlogic.gdx.utils.Timer;

public abstract class UiUtils
{
	//a callback we can use for various options
	public interface Callback
	{
		public void run();
	}
	
	//centers a child on its parent; scaled labels are measured without their scale
	public static Actor centerOn(Actor child, Actor parent)
	{
		// ScaledLabel already stores its scaled size, so its scale is not applied a second time.
		float xUse = 1.0f;
		float yUse = 1.0f;
		
		if(!(child instanceof ScaledLabel))
		{
			xUse = child.getScaleX();
			yUse = child.getScaleY();
		}
		
		
		float x = centerOffset(parent.getWidth()*parent.getScaleX(), child.getWidth()*xUse);
		float y = centerOffset(parent.getHeight()*parent.getScaleY(), child.getHeight()*yUse);
		child.setX(x);
		child.setY(y);
		return child;
	}
	
	//calculates the offset that centers a child of the given size inside a container of the given size
	public static float centerOffset(float container, float child)
	{
		// A container of 10 and a child of 4 give 3. A child larger than its container gives a
		// negative offset.
		return (container - child) * 0.5f;
	}

	public static Button createButton(Texture texture)
	{
		Button.ButtonStyle style = new Button.ButtonStyle();
		BaseDrawable drawable = new TextureRegionDrawable(texture);
		style.up = drawable; 
		// One drawable serves up, down and checked, so the button looks the same in every state.
		style.down = drawable;
		style.checked = drawable;
		
		Button button = new Button(style);
		// Same 1/150 scale as DisposableButton: a 150-pixel texture becomes 1 unit.
		button.setWidth(drawable.getMinWidth() * 0.006666667f);
		button.setHeight(drawable.getMinHeight() * 0.006666667f);
		
		return button;
	}
	
	public static Timer.Task schedule(float seconds, Callback callback)
	{
		class CallbackTask extends Timer.Task
		{
			public Callback callback;

			public CallbackTask(Callback callback)
			{
				this.callback = callback;
			}
			
			@Override
			public void run()
			{
				// A null callback makes the scheduled task do nothing.
				if(callback != null)
				{
					callback.run();
				}
			}
		}
		
		return Timer.schedule(new CallbackTask(callback),  seconds);
	}
}
