package app.core;

/**
 * Callbacks the platform layer can trigger on the running game.
 */
public interface GameHost
{
	public void showAds();
	
	//enables/disables all sound
	public void setSoundEnabled(boolean state);
}
