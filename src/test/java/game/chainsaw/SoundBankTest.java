package game.chainsaw;

import static org.junit.Assert.assertEquals;

import com.badlogic.gdx.audio.Sound;

import org.junit.Test;

import java.util.HashSet;
import java.util.Set;

public class SoundBankTest {

    /** A loader with no assets that records the key of each sound asked for. */
    static class Keys extends ChainsawAssetLoader {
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
        for (String n : new String[] {"1", "2"}) {
            bank.addPickupSound("pickup" + n);
            bank.addHitSound("hit" + n);
            bank.addExplosionSound("explosion" + n);
            bank.addWinSound("win" + n);
            bank.addIntroSound("intro" + n);
        }
        return bank;
    }

    @Test
    public void oneRandomIndexPicksPickupHitAndExplosionTogetherWhileWinAndIntroStayFirst() {
        Keys keys = new Keys();
        SoundBank bank = bank(keys);
        bank.checkConsistency();
        Set<String> seen = new HashSet<>();
        for (int i = 0; i < 100; i++) {
            bank.selectRandomIndex();
            bank.getPickupSound();
            String n = keys.last.substring("pickup".length());
            bank.getHitSound();
            assertEquals("hit" + n, keys.last);
            bank.getExplosionSound();
            assertEquals("explosion" + n, keys.last);
            bank.getWinSound();
            assertEquals("win1", keys.last);
            bank.getIntroSound();
            assertEquals("intro1", keys.last);
            seen.add(n);
        }
        assertEquals(2, seen.size());
    }

    @Test
    public void unequalListsFailTheCheckNoExplosionFailsTheDrawAndAClonesVolumesAreItsOwn() throws Exception {
        SoundBank bank = bank(new Keys());
        bank.addHitSound("hit3");
        try {
            bank.checkConsistency();
            throw new AssertionError();
        } catch (UnsupportedOperationException expected) {
            assertEquals("Number of loaded sounds not equal", expected.getMessage());
        }
        try {
            new SoundBank(new Keys()).selectRandomIndex();
            throw new AssertionError();
        } catch (IllegalArgumentException expected) {
        }

        SoundBank copy = (SoundBank) bank.clone();
        copy.setSfxVolume(0.8f);
        copy.setMusicVolume(0.8f);
        assertEquals(1f, bank.getSfxVolume(), 0);
        assertEquals(1f, bank.getMusicVolume(), 0);
        // The copy shares the original's sound lists.
        bank.addPickupSound("pickup3");
        bank.addExplosionSound("explosion3");
        copy.checkConsistency();
    }
}
