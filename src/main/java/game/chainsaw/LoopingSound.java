package game.chainsaw;

import com.badlogic.gdx.audio.Sound;

/** A single looping track with backing audio file. */
public class LoopingSound {

    /**
     * playing is tracked here, not queried from the Sound.
     */
    private ChainsawAssetLoader assets;
    private boolean playing = false;
    private String soundPath;

    public LoopingSound(ChainsawAssetLoader assets, String soundPath) {
        this.assets = assets;
        this.soundPath = soundPath;
    }

    private Sound getSound() {
        return assets.getSound(soundPath);
    }

    public void play(float volume, float pitch, float pan) {
        // Repeat calls while playing are ignored, so new volume, pitch or pan only apply after
        // stop.
        if (playing) {
            return;
        }
        playing = true;
        // Stops earlier instances of the same Sound so only one loop plays.
        getSound().stop();
        getSound().loop(volume, pitch, pan);
    }

    public void stop() {
        getSound().stop();
        playing = false;
    }

}
