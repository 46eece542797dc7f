package game.chainsaw;

import com.badlogic.gdx.audio.Sound;

import java.util.Random;
import java.util.Vector;

/**
 * Gas-up, gas-down and gas-maximum lists share one selectedIndex. Engine-stopped, puller and loop
 * sounds always use
 * their first entry.
 */
public class SoundBank  implements Cloneable {

    private Random random = new Random();

    private Vector pullerSounds = new Vector();
    private Vector menuSounds = new Vector();
    private int loadedCount = 0;

    private Vector loopSounds = new Vector();
    private int unusedCount = 0;

    private Vector gasUpSounds = new Vector();
    private int gasUpIndex = 0;

    private Vector gasMaximumSounds = new Vector();
    private int gasMaximumIndex = 0;

    private Vector gasDownSounds = new Vector();
    private int gasDownIndex = 0;

    private Vector engineStoppedSounds = new Vector();
    private int engineStoppedIndex = 0;

    private float enginePitch = 1.0f;
    private float gasPitch = 1.0f;
    private int selectedIndex = 0;

    private ChainsawAssetLoader assets;

    public SoundBank(ChainsawAssetLoader assets) {
        this.assets = assets;
    }

    class SoundEntry {
        /**
         * Gas-maximum entries are SoundEntry objects, while the other lists hold plain path strings.
         * The getters cast accordingly.
         */
        final Object path, volume;

        public SoundEntry(Object path, Object volume) {
            this.path = path;
            this.volume = volume;
        }
    }

    public void addEngineStoppedSound(String path) {
        engineStoppedSounds.add(path);
    }

    public void addGasDownSound(String path) {
        gasDownSounds.add(path);
    }

    /**
     * Object.clone is shallow, so the copy shares the same vectors, Random and asset loader.
     */
    @Override
    public Object clone() throws CloneNotSupportedException {
        return super.clone();
    }

    public void addGasMaximumSound(String path) {
        gasMaximumSounds.add(new SoundEntry(path, 1.0f));
    }

    public void addGasUpSound(String path) {
        gasUpSounds.add(path);
    }

    public void addPullerSound(String path) {
        pullerSounds.add(path);
    }

    public void addLoopSound(String path) {
        loopSounds.add(new LoopingSound(assets, path));
    }

    /**
     * The three lists must be the same size, because an index drawn from the gas-maximum list is
     * used for all of them.
     */
    public void checkConsistency() {
        int s = gasUpSounds.size();
        int h = gasDownSounds.size();
        int e = gasMaximumSounds.size();

        if (s != h || h != e || s !=e) {
            throw new UnsupportedOperationException("Number of loaded sounds not equal");
        }
    }

    public Sound getEngineStoppedSound() {
        // Throws if no engine-stopped sound has been added.
        String path = (String) engineStoppedSounds.elementAt(0);
        return assets.getSound(path);
    }

    public Sound getGasDownSound() {
        String path = (String) gasDownSounds.elementAt(selectedIndex);
        return assets.getSound(path);
    }

    public Sound getGasMaximumSound() {
        SoundEntry entry = (SoundEntry) gasMaximumSounds.elementAt(selectedIndex);
        return assets.getSound((String) entry.path);
    }

    public Sound getGasUpSound() {
        String path = (String) gasUpSounds.elementAt(selectedIndex);
        return assets.getSound(path);
    }

    /**
     * Throws IllegalArgumentException if no gas-maximum sounds were added. Before the first call,
     * selectedIndex is 0, so the first entries are used.
     */
    public void selectRandomIndex() {
        selectedIndex = random.nextInt(gasMaximumSounds.size());
    }

    public float getEnginePitch() {
        return enginePitch;
    }

    public float getGasPitch() {
        return gasPitch;
    }

    public Sound getPullerSound() {
        return assets.getSound((String) pullerSounds.firstElement());
    }

    public LoopingSound getLoopSound() {
        return (LoopingSound) loopSounds.elementAt(0);
    }

    public void setEnginePitch(float pitch) {
        this.enginePitch = pitch;
    }

    public void setGasPitch(float pitch) {
        this.gasPitch = pitch;
    }
}
