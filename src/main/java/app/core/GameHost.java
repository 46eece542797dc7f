package app.core;

/**
 * Callbacks the platform layer can trigger on the running game.
 */
public interface GameHost
{
	public void grantReward();
	
	//tells whether a rewarded ad is loaded and can be offered
	public void setRewardedAdLoaded(boolean loaded);
}
