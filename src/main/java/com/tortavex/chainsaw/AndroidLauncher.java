package com.tortavex.chainsaw;

import android.os.Bundle;

import ads.AdManager;

import app.core.BaseGame;
import app.core.LegalLinks;

import game.chainsaw.ChainsawAdConfig;
import game.chainsaw.GameListener;
import game.chainsaw.GamePreferences;

import launcher.BaseLauncher;

public class AndroidLauncher extends BaseLauncher {

    @Override
    public BaseGame createGame() {
        // Both answers are fixed: consent is always asked for and the region always reads as
        // restricted, whatever the user or device.
        LegalLinks legalLinks = new LegalLinks() {
            @Override
            public boolean requiresConsent(){
                return true;
            }

            @Override
            public boolean isRegionRestricted(){
                return true;
            }
        };
        return new GamePreferences(legalLinks);
    }

    @Override
    protected AdManager.AdConfig createAdConfig(){
        return new ChainsawAdConfig();
    }

    @Override
    protected String[] getKeywords() {
        return new String[] {"mid","dafniahc","saw"};
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        getGameInstance().addGameListener(new GameListener() {
            @Override
            public void onModelSelected(String modelId) {
                Bundle bundle = new Bundle();
                bundle.putString("chainsaw_model",modelId);
                getAnalytics().logEvent("model_selected", bundle);
            }

            @Override
            public void onModelRenamed(String modelId) {
                Bundle bundle = new Bundle();
                bundle.putString("chainsaw_model",modelId);
                // Renames are logged as model_title_customized, with the model id under the same
                // chainsaw_model key that selections use.
                getAnalytics().logEvent("model_title_customized", bundle);
            }

            @Override
            public void onModelUnlocked(String modelId) {
                Bundle bundle = new Bundle();
                bundle.putString("chainsaw_model",modelId);
                getAnalytics().logEvent("model_unlocked", bundle);
            }

            @Override
            public void onOpenPrivacyPolicy() {}
            @Override
            public void onOpenEula() {}
            @Override
            public void onLevelComplete() {
                handleLevelComplete();
            }
            @Override
            public void onDataErasureRequested() {}
            @Override
            public void onBackPressed() {}
            @Override
            public void onNextModel() {}
            @Override
            public void onShowModelSelect() {}
            @Override
            public void onLogSelected(String logName) {
                Bundle bundle = new Bundle();
                bundle.putString("wood_log_id",logName);
                getAnalytics().logEvent("wood_log_selected", bundle);
            }
            @Override
            public void onShowTutorial() {}
            @Override
            public void onPreviousModel() {}
            @Override
            public void onAdChoice(boolean personalizedAds) {
                // handleAdChoice is posted to the UI thread rather than run on whichever thread
                // raised the callback.
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        handleAdChoice(personalizedAds);
                    }
                });
            }
            @Override
            public void onInputEnabled(boolean enabled) {
                // There may be no ads yet. The banner is hidden while a dialog locks input (false)
                // and shown again when input is unlocked (true).
                if (ads != null) {
                    ads.setBannerVisible(enabled);
                }
            }
            @Override
            public void onStart() {}
            @Override
            public void onWatchRewarded() {
                handleWatchRewarded();
            }
            @Override
            public void onRewardRequested() {}
        });
    }
}
