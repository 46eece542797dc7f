package app.core;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.GL20;
import com.badlogic.gdx.graphics.g2d.Batch;
import com.badlogic.gdx.graphics.glutils.ShapeRenderer;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.Stage;

//a solid color rectangle
public class ColorRect extends Actor
{
	private Color color;
	private ShapeRenderer shapeRenderer;
	private boolean projectionSet;
	
	public ColorRect(Color color)
	{
		this.color = color;
		projectionSet = false;
	}
	
	//render a solid color
	@Override
	public void draw(Batch batch, float parentAlpha)
	{
		// The batch must be ended before the shape renderer draws, and begun again afterward.
		batch.end();
		if(shapeRenderer == null)
			shapeRenderer = new ShapeRenderer();
		if(!projectionSet)
		{
			Gdx.gl.glEnable(GL20.GL_BLEND);
			Gdx.gl.glBlendFunc(GL20.GL_SRC_ALPHA, GL20.GL_ONE_MINUS_SRC_ALPHA);

			// The shapes share the batch's projection, so the rectangle lands in the same
			// coordinates as the other actors.
			shapeRenderer.setProjectionMatrix(batch.getProjectionMatrix());
		}

		//keep the batch color values, the batch may hand out its own color instance
		Color colorBak = batch.getColor();
		float red = colorBak.r;
		float green = colorBak.g;
		float blue = colorBak.b;
		float alpha = colorBak.a;

		batch.setColor(color.r, color.g, color.b, color.a * parentAlpha);

		shapeRenderer.begin(ShapeRenderer.ShapeType.Filled);
		shapeRenderer.setColor(color.r, color.g, color.b, color.a * parentAlpha);
		shapeRenderer.rect(getX(), getY(), getWidth(), getHeight());
		shapeRenderer.end();
		Gdx.gl.glDisable(GL20.GL_BLEND);
		// Restores the saved batch color so later actors keep their own tint.
		batch.setColor(red, green, blue, alpha);

		batch.begin();
	}
	
	//leaving the stage releases the renderer's mesh and shader; a later draw makes a new one
	@Override
	protected void setStage(Stage stage)
	{
		if(stage == null && shapeRenderer != null)
		{
			shapeRenderer.dispose();
			shapeRenderer = null;
		}
		super.setStage(stage);
	}
	
	//changes the displayed color
	@Override
	public void setColor(Color color)
	{
		// Copies into the existing instance, so the Color passed to the constructor is changed as
		// well.
		this.color.set(color);
	}
}
