/*
 * Listens to the level-complete dialog. Collecting credits the task's reward to the score,
 * animates the widget from the old value and shows bonus text. Hiding the dialog tells every game
 * listener the level is complete, then enables input again.
 */
package app.screen;

import app.dialog.WellDoneDialog;
import game.chainsaw.GameListener;

class LogCompleteCallback implements WellDoneDialog.CollectListener {
    final LogCompleteTask task;
    
    LogCompleteCallback(LogCompleteTask task) {
        this.task = task;
    }

    @Override
    public void onCollect() {
        // The widget is given the old score before the field is increased.
        task.playScreen.panel.getScoreWidget().addScore(task.playScreen.progress.score, task.reward);
        task.playScreen.progress.score = task.playScreen.progress.score + task.reward;
        task.playScreen.showBonusText(task.reward);
    }

    @Override
    public void onClose() {
    }

    @Override
    public void onHide() {
        for (GameListener l : task.playScreen.listeners) {
            l.onLevelComplete();
        }
        // Input was disabled in LogCompleteTask.run when the dialog opened.
        task.playScreen.enableInput();
    }
}
