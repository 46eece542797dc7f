package app.core;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.g2d.Batch;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.scenes.scene2d.Actor;

/**
 * Draws one texture region, sized from it at 1/150 world unit a pixel (as DisposableButton).
 */
public class TitleLabel extends Actor
{
	protected TextureRegion region;
	
	public TitleLabel(TextureRegion region)
	{
		this.region = region;
		setWidth(region.getRegionWidth() * 0.006666667f);
		setHeight(region.getRegionHeight() * 0.006666667f);
	}
	
	// The size stays as it is.
	public void setRegion(TextureRegion region)
	{
		this.region = region;
	}
	
	@Override
	public void draw(Batch batch, float parentAlpha)
	{
		float batchColor = batch.getPackedColor();
		Color c = getColor();
		batch.setColor(c.r, c.g, c.b, c.a * parentAlpha);
		batch.draw(region, getX(), getY(), getOriginX(), getOriginY(), getWidth(), getHeight(), getScaleX(), getScaleY(), getRotation());
		batch.setPackedColor(batchColor);
	}
}
