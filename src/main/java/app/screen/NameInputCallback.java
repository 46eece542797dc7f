/*
 * Receives keyboard dialog events for renaming the model. Each edit previews on the board plate,
 * and closing resets the plate to the stored title. Applying a different title stores it, deducts
 * 150 from the score, refreshes the widget and notifies every game listener with the model id.
 */
package app.screen;

import app.dialog.KeyboardDialog;
import game.chainsaw.GameListener;

class NameInputCallback implements KeyboardDialog.KeyboardListener {
    final LogSettingsCallback callback;
    
    NameInputCallback(LogSettingsCallback callback) {
        this.callback = callback;
    }

    @Override
    public void onApply(String value) {
        // Applying the unchanged title costs nothing and notifies no listener.
        if (!callback.listener.playScreen.board.getModel().getTitle().equals(value)) {
            callback.listener.playScreen.board.getModel().setTitle(value);
            callback.listener.playScreen.progress.score -= 150;
            callback.listener.playScreen.updateScore(false);
            for (GameListener l : callback.listener.playScreen.listeners) {
                l.onModelRenamed(callback.listener.playScreen.board.getModel().getModelId());
            }
        }
    }

    @Override
    public void onClose() {
        callback.listener.playScreen.board.setPlateText(callback.listener.playScreen.board.getModel().getTitle());
    }

    @Override
    public void onTextChanged(String value) {
        callback.listener.playScreen.board.setPlateText(value);
    }

    @Override
    public void onHide() {
    }
}
