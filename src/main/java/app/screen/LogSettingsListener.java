/*
 * Click handler for the settings button. It returns the board to idle, disposes any loaded log and
 * clears the cut state. It then disables input and opens the rename dialog, priced at 150 and
 * shown with the current score.
 */
package app.screen;

import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;

import app.dialog.BaseDialog;
import app.dialog.ChainsawNameDialog;

class LogSettingsListener extends ClickListener {
    final PlayScreen playScreen;
    final BaseScreen screen;
    
    LogSettingsListener(PlayScreen playScreen, BaseScreen screen) {
        this.playScreen = playScreen;
        this.screen = screen;
    }

    @Override
    public void clicked(InputEvent event, float x, float y) {
        playScreen.assets.getSound("click").play();
        playScreen.board.returnToIdle(true);
        if (playScreen.logView!=null) {
            playScreen.logView.dispose();
            playScreen.logView = null;
        }
        // Clearing cutArmed keeps render from running its completion check against the now null
        // logView.
        playScreen.progress.cutArmed = false;
        playScreen.progress.cutProgress = 0;
        BaseDialog dialog = new ChainsawNameDialog(screen, playScreen.assets, 150, playScreen.progress.score);
        playScreen.disableInput();
        dialog.addDialogListener(new LogSettingsCallback(this));
        dialog.show();
    }
    
}
