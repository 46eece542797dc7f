package game.chainsaw;

/**
 * MainGame both implements this and registers itself as a listener, so it also receives its own
 * broadcasts.
 */
public interface GameListener {

    void onShowModelSelect();

    void onModelSelected(String modelId);

    void onRewardRequested();

    void onPurchase(String sku);

    void onInputLocked(boolean b);

    void onMessage(String msg);

    void onStart();

    void onNextModel();

    void onPreviousModel();

    void onLevelComplete();

    void onMuteChanged(boolean b);

    void onOpenRateLink();

    void onResume();

    void onOpenPrivacyPolicy();

    void onShowTutorial();

    void onTextInput(String msg);

    void onCloseAd();

    void onBackPressed();

}
