/*
 * Registers the game's fonts, sounds and textures under string keys through the inherited
 * AssetLibrary loaders. It then groups engine sound keys into named SoundBank objects.
 * loadAllAssets runs fonts, sounds, textures and then setupSoundBanks. applyFilters calls
 * setupSoundBanks after the superclass step, and registerAssets only adds the splash texture. The
 * keys given to each bank match keys that loadSoundAssets registers. modelCount, set once in the
 * constructor, decides how many per-model textures are loaded.
 */
package game.chainsaw;

import com.badlogic.gdx.graphics.Color;

import app.core.AssetLibrary;

import java.util.HashMap;

public class ChainsawAssetLoader extends AssetLibrary {

    /**
     * A value below 1 makes both model loops in loadTextureAssets skip, so no model textures are
     * loaded.
     */
    private int modelCount;
    /**
     * Keys are sp1 to sp4 plus sp1-cloned1 and sp2-cloned1. Each setupSoundBanks run puts new
     * banks under the same keys, replacing the earlier ones, so a caller that fetched a bank
     * before keeps the old object.
     */
    private HashMap<String, SoundBank> soundBanks = new HashMap<String, SoundBank>();

    public ChainsawAssetLoader(int models) {
        this.modelCount = models;
    }

    private void setupSoundBanks() {
        // Each bank gets this loader at construction.
        SoundBank sp1Bank = new SoundBank(this);
        // The bank is put into the map before it is filled; the map holds the same object, so the
        // sounds added below show through the entry.
        this.soundBanks.put("sp1", sp1Bank);
        sp1Bank.addPullerSound("sp1-puller");
        sp1Bank.addLoopSound("sp1-running-idle");
        sp1Bank.addGasUpSound("sp1-gas-up");
        sp1Bank.addGasMaximumSound("sp1-gas-maximum");
        sp1Bank.addGasDownSound("sp1-gas-down");
        sp1Bank.addEngineStoppedSound("sp1-engine-stopped");
        // checkConsistency runs only after every sound and pitch of the bank is set.
        sp1Bank.checkConsistency();

        SoundBank sp2Bank = new SoundBank(this);
        this.soundBanks.put("sp2", sp2Bank);
        // Only the engine pitch is changed, to 0.9, and it is set before the sounds are added. The
        // gas pitch keeps whatever SoundBank starts with.
        sp2Bank.setEnginePitch(0.9f);
        // sp2 reuses sp1's puller and loop keys and differs in its gas and stop sounds and engine
        // pitch.
        sp2Bank.addPullerSound("sp1-puller");
        sp2Bank.addLoopSound("sp1-running-idle");
        sp2Bank.addGasUpSound("sp2-gas-up");
        sp2Bank.addGasMaximumSound("sp2-gas-maximum");
        sp2Bank.addGasDownSound("sp2-gas-down");
        sp2Bank.addEngineStoppedSound("sp2-engine-stopped");
        sp2Bank.checkConsistency();

        SoundBank sp3Bank = new SoundBank(this);
        this.soundBanks.put("sp3", sp3Bank);
        // sp3 has its own puller and idle keys. Its gas and stop keys are loaded from the p1 files
        // in loadSoundAssets, so it differs from sp1 there only by its gas pitch of 0.85.
        sp3Bank.addPullerSound("sp3-puller");
        sp3Bank.addLoopSound("sp3-running-idle");
        sp3Bank.addGasUpSound("sp3-gas-up");
        sp3Bank.addGasMaximumSound("sp3-gas-maximum");
        sp3Bank.addGasDownSound("sp3-gas-down");
        sp3Bank.addEngineStoppedSound("sp3-engine-stopped");
        sp3Bank.setGasPitch(0.85f);
        sp3Bank.checkConsistency();

        // Built the same way as sp3, with p4 puller and idle files and a gas pitch of 0.75.
        SoundBank sp4Bank = new SoundBank(this);
        this.soundBanks.put("sp4", sp4Bank);
        sp4Bank.addPullerSound("sp4-puller");
        sp4Bank.addLoopSound("sp4-running-idle");
        sp4Bank.addGasUpSound("sp4-gas-up");
        sp4Bank.addGasMaximumSound("sp4-gas-maximum");
        sp4Bank.addGasDownSound("sp4-gas-down");
        sp4Bank.addEngineStoppedSound("sp4-engine-stopped");
        sp4Bank.setGasPitch(0.75f);
        sp4Bank.checkConsistency();

        // Cloned after sp1 is complete, so the copy starts from sp1's sounds; only the two pitches
        // are overridden, then checked again.
        try {
            // If clone throws CloneNotSupportedException, the trace is printed and sp1-cloned1 is
            // never put, so getSoundBank returns null for that name.
            SoundBank cloneSp1 = (SoundBank) sp1Bank.clone();
            cloneSp1.setEnginePitch(0.8f);
            cloneSp1.setGasPitch(0.8f);
            cloneSp1.checkConsistency();
            // The clone is put only after its own consistency check.
            this.soundBanks.put("sp1-cloned1", cloneSp1);
        } catch (CloneNotSupportedException e) {
            e.printStackTrace();
        }

        try {
            // The sp2 copy begins with sp2's engine pitch of 0.9, which is then replaced by 0.8,
            // and its gas pitch is set to 0.8 too.
            SoundBank cloneSp2 = (SoundBank) sp2Bank.clone();
            cloneSp2.setEnginePitch(0.8f);
            cloneSp2.setGasPitch(0.8f);
            cloneSp2.checkConsistency();
            this.soundBanks.put("sp2-cloned1", cloneSp2);
        } catch (CloneNotSupportedException e) {
            e.printStackTrace();
        }
    }

    @Override
    protected void registerAssets() {
        // Only the splash title texture is registered here; everything else loads through
        // loadAllAssets.
        loadTexture("splash-title", "ui/splash/splash_screen.png");
    }

    @Override
    protected void applyFilters() {
        // The superclass step runs before the banks are built.
        super.applyFilters();

        setupSoundBanks();
    }

    /**
     * Sounds load before setupSoundBanks, so the keys the banks name are registered by the time
     * the banks are filled.
     */
    public void loadAllAssets() {
        loadFonts();
        loadSoundAssets();
        loadTextureAssets();
        setupSoundBanks();
    }

    protected void loadFonts() {
        // Each call binds a font key to a .fnt file path.
        loadFont("common", "fonts/courier-prime.fnt");
        loadFont("tire", "fonts/chainsaw_tire_title.fnt");
        loadFont("menu-model-name", "fonts/menu_model_name.fnt");

        loadFont("menu-button-price", "fonts/menu_model_price.fnt");

        // The keys score, done-label and rewarded-ad-complete all point at the same play_bold_x32
        // file.
        loadFont("score", "fonts/play_bold_x32.fnt");
        loadFont("dialog-select-log-titles", "fonts/dialog_title2.fnt");
        loadFont("done-label", "fonts/play_bold_x32.fnt");
        loadFont("rewarded-ad-complete", "fonts/play_bold_x32.fnt");
        loadFont("local-score", "fonts/local_score.fnt");
        loadFont("score-widget", "fonts/score_widget.fnt");
        loadFont("dialog-welldone-score", "fonts/welldone_dialog_score.fnt");
        loadFont("dialog-button", "fonts/dialog_button.fnt");
        loadFont("dialog-text-small", "fonts/dialog_text_small.fnt");
        loadFont("dialog-text-normal", "fonts/dialog_text_normal.fnt");
        loadFont("dialog-text-normal-bold", "fonts/dialog_text_normal_bold.fnt");


        // Colored fonts
        loadColoredFont("dialog-title", "fonts/dialog_title.fnt", Color.YELLOW);
        // These four dialog fonts are loaded with a Color.YELLOW tint, unlike the plain fonts
        // above.
        loadColoredFont("dialog-normal", "fonts/dialog_normal.fnt", Color.YELLOW);
        loadColoredFont("dialog-small", "fonts/dialog_small.fnt", Color.YELLOW);
        loadColoredFont("dialog-very-small", "fonts/dialog_verysmall.fnt", Color.YELLOW);
    }

    protected void loadSoundAssets() {
        // One file is registered under all three keys in the array.
        loadSounds(new String[]{"menu-preselect-click", "log-selected", "click"}, "sfx/click2.mp3");
        loadSound("woodlog-done", "sfx/log_crack.mp3");
        // Same pattern through the sound-effect loader: two keys share log_completed.mp3.
        loadSoundEffects(new String[]{"log-completed", "rewarded-ad-completed"}, "sfx/log_completed.mp3");
        loadSound("unlocked", "sfx/unlocked.mp3");
        loadSound("click", "sfx/click.mp3");
        loadSound("typing", "sfx/typing.mp3");
        loadSound("typing-max-size", "sfx/wrong.mp3");
        loadSoundEffect("coins-endless", "sfx/coins_endless.mp3");

        // sp1 keys point at files under sfx/chainsaw/p1.
        loadSound("sp1-puller", "sfx/chainsaw/p1/puller.mp3");
        loadSound("sp1-running-idle", "sfx/chainsaw/p1/running_idle.mp3");
        loadSound("sp1-gas-maximum", "sfx/chainsaw/p1/gas_maximum.mp3");
        loadSound("sp1-gas-up", "sfx/chainsaw/p1/gas_up.mp3");
        loadSound("sp1-gas-up2", "sfx/chainsaw/p1/gas_up2.mp3");
        loadSound("sp1-gas-down", "sfx/chainsaw/p1/gas_down.mp3");
        loadSound("sp1-gas-down2", "sfx/chainsaw/p1/gas_down2.mp3");
        loadSound("sp1-engine-stopped", "sfx/chainsaw/p1/engine_stopped.mp3");

        // sp2's gas sounds come from the p2 folder. Its puller, idle and stop keys reuse the p1
        // files.
        loadSound("sp2-puller", "sfx/chainsaw/p1/puller.mp3");
        loadSound("sp2-running-idle", "sfx/chainsaw/p1/running_idle.mp3");
        loadSound("sp2-gas-maximum", "sfx/chainsaw/p2/gas_maximum.mp3");
        loadSound("sp2-gas-maximum2", "sfx/chainsaw/p2/gas_maximum2.mp3");
        loadSound("sp2-gas-up", "sfx/chainsaw/p2/gas_up.mp3");
        loadSound("sp2-gas-up2", "sfx/chainsaw/p2/gas_up2.mp3");
        loadSound("sp2-gas-down", "sfx/chainsaw/p2/gas_down.mp3");
        loadSound("sp2-gas-down2", "sfx/chainsaw/p2/gas_down2.mp3");
        loadSound("sp2-engine-stopped", "sfx/chainsaw/p1/engine_stopped.mp3");

        // sp3's puller and idle come from p3; its gas and stop keys reuse the p1 files.
        loadSound("sp3-puller", "sfx/chainsaw/p3/puller.mp3");
        loadSound("sp3-running-idle", "sfx/chainsaw/p3/running_idle.mp3");
        loadSound("sp3-gas-maximum", "sfx/chainsaw/p1/gas_maximum.mp3");
        loadSound("sp3-gas-up", "sfx/chainsaw/p1/gas_up.mp3");
        loadSound("sp3-gas-down", "sfx/chainsaw/p1/gas_down.mp3");
        loadSound("sp3-engine-stopped", "sfx/chainsaw/p1/engine_stopped.mp3");

        // sp4 follows the sp3 pattern with the p4 folder.
        loadSound("sp4-puller", "sfx/chainsaw/p4/puller.mp3");
        loadSound("sp4-running-idle", "sfx/chainsaw/p4/running_idle.mp3");
        loadSound("sp4-gas-maximum", "sfx/chainsaw/p1/gas_maximum.mp3");
        loadSound("sp4-gas-up", "sfx/chainsaw/p1/gas_up.mp3");
        loadSound("sp4-gas-down", "sfx/chainsaw/p1/gas_down.mp3");
        loadSound("sp4-engine-stopped", "sfx/chainsaw/p1/engine_stopped.mp3");
    }

    protected void loadTextureAssets() {
        loadTexture("help-start-engine", "help/help_screen/help_start_engine.png");
        loadTexture("help-gas", "help/help_screen/help_gas.png");
        loadTexture("help-stop-engine", "help/help_screen/help_stop_engine.png");
        loadTexture("help-select-log", "help/help_screen/help_select_log.png");

        // Runs from 1 to modelCount inclusive. For example, modelCount 3 gives the keys model-m1,
        // model-m2 and model-m3, read from chainsaw/models/model1/img/465.png through model3.
        for (int i = 1; i <= this.modelCount; ++i) {
            final String suffix = "m" + i;
            loadTexture("model-" + suffix, "chainsaw/models/model" + i + "/img/465.png");
        }

        // Logs
        loadTexture("woodlog-shadow", "logs/shadow.png");
        // The log count is fixed at four, giving woodlog-1 to woodlog-4 from logs/1.png to
        // logs/4.png, independent of modelCount.
        for (int i = 1; i <= 4; ++i) {
            final String suffix = String.valueOf(i);
            loadTexture("woodlog-" + suffix, "logs/" + suffix + ".png");
        }

        loadTexture("score-widget", "ui/score_widget.png");
        // Both widget-plus keys share one image file.
        loadTextures(new String[] {"score-widget-plus", "gasoline-widget-plus"}, "ui/score_widget_plus.png");
        loadTexture("menu-indicator-active", "ui/menu/indicator_active.png");
        loadTexture("menu-indicator-inactive", "ui/menu/indicator_inactive.png");

        // These keys have no "m" prefix (menu-model1, menu-model2 and so on), unlike the model-mN
        // keys above, and they read menu.png from the same per-model folder.
        for (int i = 1; i <= this.modelCount; ++i) {
            loadTexture("menu-model" + i, "chainsaw/models/model" + i + "/img/menu.png");
        }

        loadTexture("menu-left-button", "ui/menu/select_left_button.png");
        loadTexture("menu-right-button", "ui/menu/select_right_button.png");
        loadTexture("menu-title", "ui/menu/menu_title.png");
        loadTexture("menu-locked-label", "ui/menu/locked_label.png");
        loadTexture("menu-button", "ui/menu/menu_button.png");
        loadTexture("menu-settings-button", "ui/menu/settings_btn.png");
        loadTexture("menu-price-board", "ui/menu/price_board.png");

        loadTexture("game-select-log-button", "ui/game/select_log_button.png");
        loadTexture("game-settings-button", "ui/game/settings_button.png");
        loadTexture("game-back-button", "ui/game/back_button.png");
        loadTexture("game-help-button", "ui/game/help_button.png");
        loadTexture("game-rpm", "ui/game/rpm.png");
        loadTexture("game-rpm-arrow", "ui/game/rpm_arrow.png");
        loadTexture("game-fuel-tank", "ui/game/fuel_tank.png");
        loadTexture("game-fuel-line", "ui/game/fuel_line.png");
        loadTexture("game-fuel-bg", "ui/game/fuel_bg.png");

        loadTexture("coin", "ui/star.png");
        loadTexture("coin-black", "ui/coin_black.png");

        loadTexture("dialog-general", "ui/dialog/general_dialog.png");
        loadTexture("dialog-cancel-button", "ui/dialog/cancel_button.png");
        loadTexture("dialog-secondary-button", "ui/dialog/secondary_button.png");
        loadTexture("dialog-primary-button", "ui/dialog/primary_button.png");
        loadTexture("ads-icon", "ui/dialog/ads_icon.png");
        // game-bg and menu-bg are both bound to bg7.png.
        loadTexture("game-bg", "ui/bg/bg7.png");
        loadTexture("menu-bg", "ui/bg/bg7.png");
        loadTexture("dialog-x-button", "ui/dialog/dialog_x_button.png");
        loadTexture("dialog-welldone-coins", "ui/dialog/welldone_coins.png");
        loadTexture("dialog-welldone-rays", "ui/dialog/welldone_rays.png");
        loadTexture("dialog-welldone-title", "ui/dialog/bonus_title.png");

        // Keyboard
        loadTexture("keyboard-bg", "ui/keyboard_bg.png");
        loadTexture("keyboard-button", "ui/keyboard_button.png");
        loadTexture("keyboard-apply-button", "ui/keyboard_apply.png");
        loadTexture("keyboard-clear-button", "ui/keyboard_clear_button.png");
        loadTexture("keyboard-space-button", "ui/keyboard_space_button.png");
        loadTexture("keyboard-delete-button", "ui/keyboard_del_button.png");
        loadTexture("vibro-button-on", "ui/vibrate_on.png");
        loadTexture("vibro-button-off", "ui/vibrate_off.png");
        loadTexture("game-add-fuel-button", "ui/game/add_fuel_button.png");

        // Chainsaw
        loadTexture("chainsaw-handle", "chainsaw/handle.png");
        loadTexture("chainsaw-tire0", "chainsaw/tire_0.png");
        loadTexture("chainsaw-tire1", "chainsaw/tire_1.png");
        loadTexture("chainsaw-body-shadow", "chainsaw/body_shadow.png");

        // Selection dialog
        loadTexture("dialog-select-log", "ui/dialog/log_select.png");
        loadTexture("dialog-log-shadow", "ui/dialog/log_shadow.png");
        loadTexture("dialog-unlock-continue", "ui/dialog/unlock_continue_window.png");
        loadTexture("dialog-unlock-continue-button", "ui/dialog/unlock_continue_button.png");
        loadTexture("dialog-unlock-confirm", "ui/dialog/unlock_confirm_window.png");
        loadTexture("dialog-unlock-confirm-button", "ui/dialog/unlock_button.png");
        loadTexture("dialog-unlock-cancel-button", "ui/dialog/unlock_cancel_button.png");

        // The privacy policy and about dialogs each take a background from their own subfolder.
        loadTexture("dialog-privacy-policy", "ui/dialog/privacy_policy/bg.png");
        loadTexture("dialog-privacy-policy-accept-button", "ui/dialog/privacy_policy/accept_button.png");
        loadTexture("dialog-about", "ui/dialog/about/bg.png");

        loadTexture("dialog-title", "ui/dialog/dialog_title.png");
        loadTexture("dialog-rateme-star", "ui/dialog/rate_star.png");
        loadTexture("checkbox-on", "ui/checkbox_on.png");
        loadTexture("checkbox-off", "ui/checkbox_off.png");
    }

    /**
     * Returns null for an unknown name, and for any name before setupSoundBanks has run.
     */
    public SoundBank getSoundBank(final String name) {
        return this.soundBanks.get(name);
    }
}
