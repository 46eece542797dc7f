/*
 * Loads, owns and hands out the game's textures, fonts, sounds and music by string key. The
 * constructor runs loadAll: the subclass's registerAssets queues files through the protected load
 * methods, finishLoading blocks until the AssetManager has them, and buildRegions wraps each
 * texture in a TextureRegion. Most getters map a key to its path and fetch the asset from the
 * manager; music, sound effects and regions come from their own maps instead. updateLoading polls
 * for assets queued later, and dispose releases everything tracked in disposables.
 */
package app.core;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.assets.AssetManager;
import com.badlogic.gdx.audio.Music;
import com.badlogic.gdx.audio.Sound;
import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.graphics.g2d.BitmapFont;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.utils.Disposable;

import java.util.HashMap;
import java.util.Map;

public abstract class AssetLibrary implements Disposable
{
	private AssetManager assetManager;
	private HashMap<String, Texture> textureCache;
	private HashMap<String, Music> musics;
	private HashMap<String, SoundEffect> soundEffects;
	private HashMap<String, BitmapFont> fontCache;
	private HashMap<String, Sound> sounds;
	private HashMap<String,String> texturePaths;
	private HashMap<String,String> soundPaths;
	private HashMap<String,String> fontPaths;
	private HashMap<String,TextureRegion> regions;
	private DisposableList disposables;
	/**
	 * Set once by updateLoading, so applyFilters runs only on the first completed update.
	 */
	boolean loaded = false;
	
	public AssetLibrary()
	{
		disposables = new DisposableList();
		assetManager = new AssetManager();
		// Added first so it is disposed last, after the textures and music added later, because
		// DisposableList disposes in reverse order.
		disposables.add(assetManager);
		textureCache = new HashMap<String, Texture>();
		musics = new HashMap<String, Music>();
		soundEffects = new HashMap<String, SoundEffect>();
		fontCache = new HashMap<String, BitmapFont>();
		sounds = new HashMap<String, Sound>();
		texturePaths = new HashMap<String, String>();
		soundPaths = new HashMap<String, String>();
		fontPaths = new HashMap<String, String>();
		regions = new HashMap<String, TextureRegion>();
		
		// This runs inside the constructor, so a subclass's registerAssets is called before that
		// subclass's own field initializers have run.
		loadAll();
	}
	
	private void buildRegions()
	{
		for(Map.Entry<String, String> entry : texturePaths.entrySet())
		{
			String key = entry.getKey();
			String path = entry.getValue();
			// Keys that already have a region are skipped, so the call from applyFilters only
			// wraps textures registered later.
			if(regions.containsKey(key))
				continue;
			
			Texture texture = assetManager.get(path, Texture.class);
			texture.setFilter(Texture.TextureFilter.Linear, Texture.TextureFilter.Linear);
			disposables.add(texture);
			TextureRegion region = new TextureRegion(texture);
			regions.put(key, region);
		}
	}
	
	private void loadAll()
	{
		registerAssets();
		// buildRegions can only get textures once they are loaded, so the queue must be emptied
		// first.
		assetManager.finishLoading();
		buildRegions();
	}
	
	//the font used by default in the game
	public BitmapFont getDefaultFont()
	{
		return getFont("common");
	}
	
	protected BitmapFont loadFont(String fontKey, String path)
	{
		return loadColoredFont(fontKey, path, Color.WHITE);
	}
	
	protected BitmapFont loadColoredFont(String fontKey, String path, Color color)
	{
		assetManager.load(path, BitmapFont.class);
		fontPaths.put(fontKey, path);
		return null;
	}

	protected Music loadMusic(String musicKey, String path)
	{
		// Music is opened from the file directly instead of going through the manager, and is
		// released by disposables.
		Music playMe = Gdx.audio.newMusic(Gdx.files.internal(path));
		disposables.add(playMe);
		musics.put(musicKey, playMe);
		return playMe;
	}

	protected void loadSound(String sndKey, String path)
	{
		assetManager.load(path, Sound.class);
		soundPaths.put(sndKey, path);
	}
	
	protected void loadSounds(String[] keys, String path)
	{
		for(String key : keys)
			loadSound(key, path);
	}

	protected void loadSoundEffect(String sndKey, String path)
	{
		SoundEffect effect = new SoundEffect(this, sndKey, path);
		soundEffects.put(sndKey, effect);
	}
	
	protected void loadSoundEffects(String[] keys, String path)
	{
		for(String key : keys)
			loadSoundEffect(key, path);
	}
	
	//registers all assets that have to be loaded
	protected abstract void registerAssets();

	public BitmapFont getFont(String key)
	{
		return assetManager.get(fontPaths.get(key));
	}
	
	protected void loadTexture(String key, String path)
	{
		// Each path is queued only once, while every key maps to it; for example, loadTextures
		// with keys a and b and one path queues that path once and gives both keys a region of the
		// same texture.
		if(!texturePaths.containsValue(path))
		{
			assetManager.load(path, Texture.class);
		}
		
		texturePaths.put(key, path);
	}
	
	protected void loadTextures(String[] keys, String path)
	{
		for(String key : keys)
			loadTexture(key, path);
	}
	
	public TextureRegion getRegion(String key)
	{
		return regions.get(key);
	}

	@Override
	public void dispose()
	{
		disposables.dispose();
	}

	public Music getMusic(String key)
	{
		return musics.get(key);
	}

	public Sound getSound(String key)
	{
		return assetManager.get(soundPaths.get(key), Sound.class);
	}

	public SoundEffect getSoundEffect(String key)
	{
		return soundEffects.get(key);
	}

	//updates the asset management, should be called in update
	public boolean updateLoading()
	{
		// update loads a step of the queue and returns true once nothing is left.
		boolean success = assetManager.update();
		
		if(success && !loaded)
		{
			loaded = true;
			applyFilters();
		}
		
		return success;
	}

	protected void applyFilters()
	{
		for(String path : fontPaths.values())
		{
			BitmapFont font = assetManager.get(path);
			font.getRegion().getTexture().setFilter(Texture.TextureFilter.Linear, Texture.TextureFilter.Linear);
		}

		buildRegions();
	}
}
