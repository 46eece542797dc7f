/*
 * Runs the app's lifecycle around a MainGame: create builds the game and a Viewport2, reads saved
 * state, applies the consent rule and hands over listeners queued before the game existed. Pause
 * writes state to the AppStatePreferences preferences through the subclass's writeState, and
 * resume reads it back through readState before resuming the game. Platform ad callbacks are
 * forwarded to the game.
 */
package app.core;

import com.badlogic.gdx.ApplicationAdapter;
import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.Preferences;
import com.badlogic.gdx.graphics.GL20;
import com.badlogic.gdx.utils.Timer;

import game.chainsaw.GameListener;
import game.chainsaw.MainGame;
import view.Viewport2;

import java.util.Vector;

public abstract class BaseGame extends ApplicationAdapter implements GameHost
{
	protected MainGame game;
	protected Viewport2 viewport;
	/**
	 * Holds listeners added before create, when there is no game yet to take them.
	 */
	protected Vector<GameListener> pendingListeners;
	protected boolean initialized;
	private Timer pauseTimer;
	private LegalLinks legalLinks;
	
	public BaseGame(LegalLinks parent)
	{
		pendingListeners = new Vector<GameListener>();
		initialized = false;
		legalLinks = new LegalLinks(parent);
	}

	protected abstract void writeState(Preferences backingStore);
	protected abstract void readState(Preferences backingStore);
	
	//loads the application state
	private void loadState()
	{
		Preferences saveData = Gdx.app.getPreferences("AppStatePreferences");
		if(saveData != null)
			readState(saveData);
		
		// Called whether or not any saved state was read, on both create and resume.
		game.requestLaunch();
		
		
	}
	
	//handlers for what events actually do
	@Override
	public void setRewardedAdLoaded(boolean loaded)
	{
		// Calls that arrive before create are dropped.
		if(game != null)
			game.setRewardedAdLoaded(loaded);
	}
	
	//Event handlers
	@Override
	public void grantReward()
	{
		// The reward is applied on the render thread instead of the calling thread.
		Gdx.app.postRunnable(new Runnable()
		{
			@Override
			public void run()
			{
				getGame().grantAdReward();
			}
		});
	}

	@Override
	public void create()
	{
		super.create();
				
		game = new MainGame(legalLinks);
		viewport = new Viewport2();
		
		loadState();
		
		// Unless the legal links report a restricted region, consent is never asked for.
		if(!legalLinks.isRegionRestricted())
			game.state.consentRequired = false;
		
		for(GameListener listener : pendingListeners)
		{
			game.addListener(listener);
		}
		
		// Cleared so that later addGameListener calls go straight to the game.
		pendingListeners.clear();
	}
	
	public void addGameListener(GameListener listener)
	{
		if(this.game != null)
		{
			game.addListener(listener);
			return;
		}
		
		pendingListeners.add(listener);
	}

	public MainGame getGame()
	{
		return game;
	}

	@Override
	public void dispose()
	{
		viewport.dispose();
		game.dispose();
	}

	public void saveState()
	{
		Preferences saveData = Gdx.app.getPreferences("AppStatePreferences");
		if(saveData != null)
		{
			writeState(saveData);
			// Without flush the written values may not reach storage.
			saveData.flush();
		}
	}

	@Override
	public void pause()
	{
		saveState();
		game.pause();
		if(pauseTimer != null)
		{
			pauseTimer.stop();
			pauseTimer = null;
		}
	}

	@Override
	public void render()
	{
		Gdx.gl.glClearColor(0, 0, 0, 1);
		Gdx.gl.glClear(GL20.GL_COLOR_BUFFER_BIT);

		game.render();
	}

	@Override
	public void resize(int width, int height)
	{
		viewport.resize(width, height);
		game.resize(width, height);
	}

	@Override
	public void resume()
	{
		loadState();
		game.resume();
	}
}
