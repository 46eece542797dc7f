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
    public BaseGame getGame() {
        // Both answers are fixed: consent always reads as granted and the region always reads as
        // restricted, whatever the user or device.
        LegalLinks legIds = new LegalLinks() {
            @Override
            public boolean hasConsent(){
                return true;
            }

            @Override
            public boolean isRegionRestricted(){
                return true;
            }
        };
        return new GamePreferences(legIds);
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
        ((GamePreferences) GamePreferences.class.cast(getGameInstance())).addScreen(new GameListener() {
            @Override
            public void onModelSelected(String title) {
                Bundle bundle = new Bundle();
                bundle.putString("chainsaw_model",title);
                getAnalytics().logEvent("model_selected", bundle);
            }

            @Override
            public void onPurchase(String title) {
                Bundle bundle = new Bundle();
                bundle.putString("chainsaw_model",title);
                // Purchases are logged as model_title_customized, with the title under the same
                // chainsaw_model key that selections use.
                getAnalytics().logEvent("model_title_customized", bundle);
            }

            @Override
            public void onMessage(String message) {
                Bundle bundle = new Bundle();
                // The unlock message, not a model id, is stored under chainsaw_model.
                bundle.putString("chainsaw_model",message);
                getAnalytics().logEvent("model_unlocked", bundle);
            }

            @Override
            public void onOpenRateLink() {}
            @Override
            public void onOpenPrivacyPolicy() {}
            @Override
            public void onLevelComplete() {
                handleLevelComplete();
            }
            @Override
            public void onCloseAd() {}
            @Override
            public void onBackPressed() {}
            @Override
            public void onNextModel() {}
            @Override
            public void onShowModelSelect() {}
            @Override
            public void onTextInput(String s) {
                Bundle bundle = new Bundle();
                bundle.putString("wood_log_id",s);
                getAnalytics().logEvent("wood_log_selected", bundle);
            }
            @Override
            public void onShowTutorial() {}
            @Override
            public void onPreviousModel() {}
            @Override
            public void onMuteChanged(boolean value) {
                // handleMuteChanged is posted to the UI thread rather than run on whichever thread
                // raised the callback.
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        handleMuteChanged(value);
                    }
                });
            }
            @Override
            public void onInputLocked(boolean value) {
                // There may be no ads yet. The banner is hidden while a dialog locks input (false)
                // and shown again when input is unlocked (true).
                if (ads != null) {
                    ads.setBannerVisible(value);
                }
            }
            @Override
            public void onStart() {}
            @Override
            public void onResume() {
                handleResume();
            }
            @Override
            public void onRewardRequested() {}
        });
    }
}
