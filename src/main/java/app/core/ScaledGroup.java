/*
 * Reports width and height multiplied by its own scale field; overriding setScale stores only that
 * field and leaves the actor's drawing scale untouched.
 */
package app.core;

import com.badlogic.gdx.scenes.scene2d.Group;

public abstract class ScaledGroup extends Group
{
	private float scale;
	
	public ScaledGroup()
	{
		super();
		scale = 1.0f;
	}
	
	public float getScale()
	{
		return scale;
	}
	
	@Override
	public float getHeight()
	{
		return this.scale * super.getHeight();
	}
	
	@Override
	public float getWidth()
	{
		return this.scale * super.getWidth();
	}
	
	@Override
	public void setScale(float value)
	{
		this.scale = value;
	}
	
}
