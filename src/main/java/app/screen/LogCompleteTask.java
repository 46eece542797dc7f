/*
 * Timer task that, when run, blocks input and opens the well-done dialog showing the reward. It
 * also releases the board trigger, plays the completion sound and attaches a LogCompleteCallback
 * to handle collect and hide.
 */
package app.screen;

import com.badlogic.gdx.utils.Timer;

import app.dialog.BaseDialog;
import app.dialog.WellDoneDialog;

class LogCompleteTask extends Timer.Task {
    final PlayScreen playScreen;
    
    final int reward;
    private BaseScreen screen;
    
    LogCompleteTask(PlayScreen playScreen, BaseScreen screen) {
        this.playScreen = playScreen;
        // The reward is fixed when the task is created, at twice the log value; for example, a
        // value of 40 gives 80.
        this.reward = playScreen.logView.getValue() * 2;
        this.screen = screen;
    }

    @Override
    public void run() {
        playScreen.disableInput();
        BaseDialog dialog = new WellDoneDialog(reward, screen, playScreen.assets);
        dialog.show();
        playScreen.board.releaseTrigger();
        playScreen.assets.getSoundEffect("log-completed").play();
        dialog.addDialogListener(new LogCompleteCallback(this));
    }
}
