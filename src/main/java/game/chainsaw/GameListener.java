/*
 * Callbacks for game events. MainGame implements every one of them and registers itself. It
 * broadcasts some of them, such as onStart and onAdChoice, to each registered listener, and it
 * also hands each listener to both screens.
 */
package game.chainsaw;

public interface GameListener {

    void onShowModelSelect();

    void onModelSelected(String modelId);

    void onRewardRequested();

    void onModelRenamed(String modelId);

    void onInputEnabled(boolean enabled);

    void onModelUnlocked(String modelId);

    void onStart();

    void onNextModel();

    void onPreviousModel();

    void onLevelComplete();

    void onAdChoice(boolean personalizedAds);

    void onOpenPrivacyPolicy();

    void onWatchRewarded();

    void onOpenEula();

    void onShowTutorial();

    void onLogSelected(String logName);

    void onDataErasureRequested();

    void onBackPressed();

}
