/*
 * Checks that the sound bank draws one random index shared by the gas-up, gas-down and gas-maximum
 * lists. Engine-stopped and puller sounds stay on their first entry. Unequal gas list sizes fail
 * the consistency check, and an empty bank can't draw. A clone keeps its own pitches. The loader
 * stub records each key asked for, so the tests see which entry was picked without loading audio.
 */
package game.chainsaw;

import static org.junit.Assert.assertEquals;

import com.badlogic.gdx.audio.Sound;

import org.junit.Test;

import java.util.HashSet;
import java.util.Set;

public class SoundBankTest {

    /** A loader with no assets that records the key of each sound asked for. */
    static class Keys extends ChainsawAssetLoader {
        /**
         * Overwritten on every getSound call, so it holds the key of the most recent lookup.
         */
        String last;

        Keys() {
            super(0);
        }

        @Override
        protected void registerAssets() {
        }

        @Override
        public Sound getSound(String key) {
            last = key;
            return null;
        }
    }

    private static SoundBank bank(Keys keys) {
        SoundBank bank = new SoundBank(keys);
        // Each of the five lists gets two entries, with keys ending in 1 and 2.
        for (String n : new String[] {"1", "2"}) {
            bank.addGasUpSound("gas-up" + n);
            bank.addGasDownSound("gas-down" + n);
            bank.addGasMaximumSound("gas-maximum" + n);
            bank.addEngineStoppedSound("engine-stopped" + n);
            bank.addPullerSound("puller" + n);
        }
        return bank;
    }

    @Test
    public void oneRandomIndexPicksGasUpDownAndMaximumTogetherWhileEngineStoppedAndPullerStayFirst() {
        Keys keys = new Keys();
        SoundBank bank = bank(keys);
        bank.checkConsistency();
        Set<String> seen = new HashSet<>();
        for (int i = 0; i < 100; i++) {
            bank.selectRandomIndex();
            bank.getGasUpSound();
            // The gas-up key's suffix reveals the drawn index, and gas-down and gas-maximum must
            // use the same one.
            String n = keys.last.substring("gas-up".length());
            bank.getGasDownSound();
            assertEquals("gas-down" + n, keys.last);
            bank.getGasMaximumSound();
            assertEquals("gas-maximum" + n, keys.last);
            bank.getEngineStoppedSound();
            assertEquals("engine-stopped1", keys.last);
            bank.getPullerSound();
            assertEquals("puller1", keys.last);
            seen.add(n);
        }
        // Over 100 draws, both indexes turn up.
        assertEquals(2, seen.size());
    }

    @Test
    public void unequalListsFailTheCheckNoGasMaximumFailsTheDrawAndAClonesPitchesAreItsOwn() throws Exception {
        SoundBank bank = bank(new Keys());
        // A third gas-down against two entries in the other lists makes the check fail.
        bank.addGasDownSound("gas-down3");
        try {
            bank.checkConsistency();
            throw new AssertionError();
        } catch (UnsupportedOperationException expected) {
            assertEquals("Number of loaded sounds not equal", expected.getMessage());
        }
        try {
            // A bank with no sounds at all can't draw an index.
            new SoundBank(new Keys()).selectRandomIndex();
            throw new AssertionError();
        } catch (IllegalArgumentException expected) {
        }

        SoundBank copy = (SoundBank) bank.clone();
        copy.setGasPitch(0.8f);
        copy.setEnginePitch(0.8f);
        assertEquals(1f, bank.getGasPitch(), 0);
        assertEquals(1f, bank.getEnginePitch(), 0);
        // The copy shares the original's sound lists.
        bank.addGasUpSound("gas-up3");
        bank.addGasMaximumSound("gas-maximum3");
        // The check passes once the gas-up, gas-down and gas-maximum lists each hold three
        // entries.
        copy.checkConsistency();
    }
}
