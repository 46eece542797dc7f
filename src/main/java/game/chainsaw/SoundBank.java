package game.chainsaw;

import com.badlogic.gdx.audio.Sound;

import java.util.Random;
import java.util.Vector;

/**
 * Pickup, hit and explosion lists share one selectedIndex. Win, intro and loop sounds always use
 * their first entry.
 */
public class SoundBank  implements Cloneable {

    private Random random = new Random();

    private Vector introSounds = new Vector();
    private Vector menuSounds = new Vector();
    private int loadedCount = 0;

    private Vector loopSounds = new Vector();
    private int unusedCount = 0;

    private Vector pickupSounds = new Vector();
    private int pickupIndex = 0;

    private Vector explosionSounds = new Vector();
    private int explosionIndex = 0;

    private Vector hitSounds = new Vector();
    private int hitIndex = 0;

    private Vector winSounds = new Vector();
    private int winIndex = 0;

    private float musicVolume = 1.0f;
    private float sfxVolume = 1.0f;
    private int selectedIndex = 0;

    private ChainsawAssetLoader assets;

    public SoundBank(ChainsawAssetLoader assets) {
        this.assets = assets;
    }

    class SoundEntry {
        /**
         * Explosion entries are SoundEntry objects, while the other lists hold plain path strings.
         * The getters cast accordingly.
         */
        final Object path, volume;

        public SoundEntry(Object path, Object volume) {
            this.path = path;
            this.volume = volume;
        }
    }

    public void addWinSound(String path) {
        winSounds.add(path);
    }

    public void addHitSound(String path) {
        hitSounds.add(path);
    }

    /**
     * Object.clone is shallow, so the copy shares the same vectors, Random and asset loader.
     */
    @Override
    public Object clone() throws CloneNotSupportedException {
        return super.clone();
    }

    public void addExplosionSound(String path) {
        explosionSounds.add(new SoundEntry(path, 1.0f));
    }

    public void addPickupSound(String path) {
        pickupSounds.add(path);
    }

    public void addIntroSound(String path) {
        introSounds.add(path);
    }

    public void addLoopSound(String path) {
        loopSounds.add(new LoopingSound(assets, path));
    }

    /**
     * The three lists must be the same size, because an index drawn from the explosion list is
     * used for all of them.
     */
    public void checkConsistency() {
        int s = pickupSounds.size();
        int h = hitSounds.size();
        int e = explosionSounds.size();

        if (s != h || h != e || s !=e) {
            throw new UnsupportedOperationException("Number of loaded sounds not equal");
        }
    }

    public Sound getWinSound() {
        // Throws if no win sound has been added.
        String path = (String) winSounds.elementAt(0);
        return assets.getSound(path);
    }

    public Sound getHitSound() {
        String path = (String) hitSounds.elementAt(selectedIndex);
        return assets.getSound(path);
    }

    public Sound getExplosionSound() {
        SoundEntry entry = (SoundEntry) explosionSounds.elementAt(selectedIndex);
        return assets.getSound((String) entry.path);
    }

    public Sound getPickupSound() {
        String path = (String) pickupSounds.elementAt(selectedIndex);
        return assets.getSound(path);
    }

    /**
     * Throws IllegalArgumentException if no explosion sounds were added. Before the first call,
     * selectedIndex is 0, so the first entries are used.
     */
    public void selectRandomIndex() {
        selectedIndex = random.nextInt(explosionSounds.size());
    }

    public float getMusicVolume() {
        return musicVolume;
    }

    public float getSfxVolume() {
        return sfxVolume;
    }

    public Sound getIntroSound() {
        return assets.getSound((String) introSounds.firstElement());
    }

    public LoopingSound getLoopSound() {
        return (LoopingSound) loopSounds.elementAt(0);
    }

    public void setMusicVolume(float volume) {
        this.musicVolume = volume;
    }

    public void setSfxVolume(float volume) {
        this.sfxVolume = volume;
    }
}
