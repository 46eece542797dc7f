/*
 * Handles the rename-confirm dialog. Confirming opens a keyboard dialog prefilled with the model's
 * current title and passes its events to NameInputCallback. Hiding re-enables the input that
 * LogSettingsListener disabled.
 */
package app.screen;

import app.dialog.ChainsawNameDialog;
import app.dialog.KeyboardDialog;

class LogSettingsCallback implements ChainsawNameDialog.NameConfirmListener {
    final LogSettingsListener listener;
    
    LogSettingsCallback(LogSettingsListener listener) {
        this.listener = listener;
    }

    @Override
    public void onConfirm() {
        KeyboardDialog keyboard = new KeyboardDialog(listener.screen, listener.playScreen.assets,
                listener.playScreen.board.getModel().getTitle());
        keyboard.show();
        keyboard.addKeyboardListener(new NameInputCallback(this));
    }

    @Override
    public void onClose() {
    }

    @Override
    public void onHide() {
        listener.playScreen.enableInput();
    }
}
