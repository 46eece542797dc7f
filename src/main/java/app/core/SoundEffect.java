/*
 * Plays a keyed sound through the Sound API on iOS and through Music on every other platform. The
 * chosen player registers the file with the AssetLibrary when constructed and then looks the asset
 * up by key on each call, so the Sound path needs the library's loading to have finished before
 * play, loop or stop.
 */
package app.core;

import com.badlogic.gdx.Application;
import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.audio.Music;
import com.badlogic.gdx.audio.Sound;

public class SoundEffect
{
	public SoundEffect(AssetLibrary assets, String key, String path)
	{
		Application.ApplicationType type = Gdx.app.getType();
		
		player = type == Application.ApplicationType.iOS ? new SoundPlayer(assets, key, path) : new MusicPlayer(assets, key, path);
	}
	
	interface Player
	{
		public abstract void loop();
		public abstract void play();
		public abstract void stop();
	}
	
	private Player player;
	
	//Plays one sound once
	public void play()
	{
		player.play();
	}
	
	//loop this sound
	public void loop()
	{
		player.loop();
	}
	
	//stop only this sound
	public void stop()
	{
		player.stop();
	}
	
	//uses the Sound class
	private static class SoundPlayer implements Player
	{
		private AssetLibrary assets;
		private String key;
		
		public SoundPlayer(AssetLibrary assets, String key, String path)
		{
			this.assets = assets;
			this.key = key;
			assets.loadSound(key, path);
		}
		
		private Sound sound()
		{
			return assets.getSound(key);
		}
		
		@Override
		public void loop()
		{
			sound().loop();
			
		}

		@Override
		public void play()
		{
			// Stopping first ends earlier instances of this sound, so repeated play calls restart
			// it rather than overlapping.
			sound().stop();
			sound().play();
			
		}

		@Override
		public void stop()
		{
			sound().stop();
			
		}
	}
	
	private static class MusicPlayer implements Player
	{
		private AssetLibrary assets;
		private String key;
		
		public MusicPlayer(AssetLibrary assets, String key, String path)
		{
			this.assets = assets;
			this.key = key;
			assets.loadMusic(key, path);
		}
		
		private Music music()
		{
			return assets.getMusic(key);
		}
		
		@Override
		public void loop()
		{
			music().setLooping(true);
			// A track that is already playing just keeps going with looping turned on instead of
			// restarting.
			if(!music().isPlaying())
				music().play();
		}

		@Override
		public void play()
		{
			// Clears any looping left over from loop.
			music().setLooping(false);
			music().play();
		}

		@Override
		public void stop()
		{
			music().stop();
			music().setLooping(false);
		}
	}
}
