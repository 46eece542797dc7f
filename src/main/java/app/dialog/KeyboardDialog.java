/*
 * Shows an on-screen QWERTY keyboard across the top half of the screen and edits a single text
 * buffer. Each key, space, delete and clear button changes that buffer through its click listener,
 * plays a sound and calls onTextChanged on every KeyboardListener. APPLY hides the dialog and
 * passes the final text to onApply. Keys and space refuse input once the buffer holds 15
 * characters; delete and clear always act. All button creators add their actor to the content
 * themselves, and the constructor only positions the returned actors.
 */
package app.dialog;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.g2d.BitmapFont;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;

import app.core.LabeledIcon;
import app.dialog.BaseDialog.DialogListener;
import app.screen.BaseScreen;
import game.chainsaw.ChainsawAssetLoader;

public class KeyboardDialog extends BaseDialog
{
    /**
     * This is the buffer that every button handler edits. It is replaced wholesale on each edit,
     * and its current value is what listeners receive.
     */
    private String text = new String();

    /**
     * The default font is cached here because the create methods read it while building the key
     * labels.
     */
    private BitmapFont font;

    public KeyboardDialog(final BaseScreen screen, final ChainsawAssetLoader assets, String initialText)
    {
        super(screen, assets, assets.getRegion("keyboard-bg"), null);
        hideBackground();

        font = assets.getDefaultFont();

        if (initialText != null)
        {
            // An initial text longer than 15 characters is kept as given; keys then refuse input
            // until delete or clear shortens it.
            text = initialText;
        }

        frame.setScale(1.5f);

        // The content spans the full world width and the upper half of the world height, from y =
        // worldHeight/2 to the top.
        getContent().setX(0);
        getContent().setWidth(screen.getWorldWidth());
        getContent().setY(screen.getWorldHeight() * 0.5f);
        getContent().setHeight(screen.getWorldHeight() - getContent().getY());

        // Rows hang from 0.15 below the content top.
        float tmpY = getContent().getHeight() - 0.15f;
        float keyboardRightEdge = 0;
        LabeledIcon btn;

        final String qwerty = "qwertyuiop";
        for (int i = 0; i < 10; ++i)
        {
            btn = createKey(qwerty.charAt(i), assets);

            // Keys are spaced by their width plus a 0.05 gap, starting at x 0.65.
            btn.setX(0.65f + btn.getWidth() * i + 0.05f * i);
            btn.setY(tmpY - btn.getHeight());

            if (i == 9)
            {
                // The right edge of the tenth key is recorded so the delete and clear buttons can
                // be placed beyond the top row.
                keyboardRightEdge = btn.getRight();
            }
        }

        float aY = 0;

        final String asdf = "asdfghjkl";
        for (int i = 0; i < 9; ++i)
        {
            btn = createKey(asdf.charAt(i), assets);

            // The second row is shifted right by half a key and sits one key height plus 0.15
            // below the first, which gives the staggered layout.
            btn.setX(0.65f + btn.getWidth() * 0.5f + btn.getWidth() * i + 0.05f * i);
            btn.setY(tmpY - btn.getHeight() * 2 - 0.15f);
            aY = btn.getY();
        }

        float zY = 0;

        final String zxcv = "zxcvbnm";
        for (int i = 0; i < 7; ++i)
        {
            btn = createKey(zxcv.charAt(i), assets);

            // The third row is shifted right by two keys and sits a further key height plus 0.15
            // lower.
            btn.setX(0.65f + btn.getWidth() * 2 + btn.getWidth() * i + 0.05f * i);
            btn.setY(tmpY - btn.getHeight() * 3 - 0.3f);
            zY = btn.getY();
        }

        final LabeledIcon deleteBtn = createDeleteButton(assets);
        deleteBtn.setX(keyboardRightEdge + 0.2f);
        // Delete shares the y of the second row, 0.2 right of the top row's last key.
        deleteBtn.setY(aY);

        final LabeledIcon clearBtn = createClearButton(assets);
        clearBtn.setX(deleteBtn.getRight() + 0.3f);
        clearBtn.setY(deleteBtn.getY());

        final LabeledIcon spaceBtn = createSpaceButton(assets);
        spaceBtn.setX(0.65f);
        spaceBtn.setY(zY);

        final Actor closeBtn = addCloseButton();
        closeBtn.setX(getContent().getWidth() - 1);
        closeBtn.setY(getContent().getHeight() - 0.8f);

        final Actor confirmBtn = createPrimaryButton("APPLY");
        confirmBtn.setX(getContent().getWidth() - confirmBtn.getWidth() - 1);
        // This centers APPLY vertically on the space bar, even though the two differ in height.
        confirmBtn.setY(spaceBtn.getY() - (confirmBtn.getHeight() - spaceBtn.getHeight()) / 2);
        confirmBtn.addListener(new ClickListener()
        {
            @Override
            public void clicked(InputEvent event, float x, float y)
            {
                // The click sound is played directly from assets here, not through playClickSound.
                fireHidden();
                assets.getSound("click").play();

                for (DialogListener l : listeners)
                {
                    if (l instanceof KeyboardListener)
                    {
                        ((KeyboardListener) l).onApply(text);
                    }
                }
            }
        });
    }

    /**
     * Creates a letter key whose label is the uppercase character, while the buffer receives the
     * lowercase character. Example: 'q' shows "Q" but appends "q".
     */
    private LabeledIcon createKey(final char ch, final ChainsawAssetLoader assets)
    {
        final LabeledIcon btn = new LabeledIcon(assets.getRegion("keyboard-button"), 1,
                String.valueOf(ch).toUpperCase(), font, Color.BLACK);
        btn.addListener(new ClickListener()
        {
            @Override
            public void clicked(InputEvent event, float x, float y)
            {
                // At 15 characters the key plays the max-size sound and returns without changing
                // text or notifying listeners.
                if (text.length() >= 15)
                {
                    assets.getSound("typing-max-size").play();
                    return;
                }

                text += ch;
                assets.getSound("typing").play();
                notifyTextChanged();
            }
        });
        addContent(btn);

        return btn;
    }

    private LabeledIcon createClearButton(final ChainsawAssetLoader assets)
    {
        final LabeledIcon btn = new LabeledIcon(
                assets.getRegion("keyboard-clear-button"), 1,
                "CLEAR", font, Color.BLACK);
        btn.addListener(new ClickListener()
        {
            @Override
            public void clicked(InputEvent event, float x, float y)
            {
                // Clear plays the typing sound and notifies listeners even when the buffer is
                // already empty.
                text = "";
                assets.getSound("typing").play();
                notifyTextChanged();
            }
        });
        addContent(btn);

        return btn;
    }

    private LabeledIcon createDeleteButton(final ChainsawAssetLoader assets)
    {
        final LabeledIcon btn = new LabeledIcon(
                assets.getRegion("keyboard-delete-button"), 1,
                "", font, Color.BLACK);
        btn.addListener(new ClickListener()
        {
            @Override
            public void clicked(InputEvent event, float x, float y)
            {
                // Deleting from an empty buffer leaves it empty, but the sound and notification
                // still happen.
                if (text.length() != 0)
                {
                    text = text.substring(0, text.length() - 1);
                }
                assets.getSound("typing").play();
                notifyTextChanged();
            }
        });
        addContent(btn);

        return btn;
    }

    private LabeledIcon createSpaceButton(final ChainsawAssetLoader assets)
    {
        final LabeledIcon btn = new LabeledIcon(
                assets.getRegion("keyboard-space-button"), 1,
                "", font, Color.BLACK);

        btn.addListener(new ClickListener()
        {
            @Override
            public void clicked(InputEvent event, float x, float y)
            {
                // The space bar uses the same 15-character limit as the letter keys.
                if (text.length() >= 15)
                {
                    assets.getSound("typing-max-size").play();
                    return;
                }
                text += " ";
                assets.getSound("typing").play();
                notifyTextChanged();
            }
        });
        addContent(btn);

        return btn;
    }

    /**
     * Sends the current buffer to every KeyboardListener after each edit, skipping other listener
     * types.
     */
    private void notifyTextChanged()
    {
        for (DialogListener l : listeners)
        {
            if (l instanceof KeyboardListener)
            {
                ((KeyboardListener) l).onTextChanged(text);
            }
        }
    }

    /**
     * Listeners go into the listeners list inherited from the base dialog, which the APPLY and
     * edit handlers filter by type.
     */
    public void addKeyboardListener(KeyboardListener listener)
    {
        listeners.add(listener);
    }

    public interface KeyboardListener extends DialogListener
    {
        void onApply(String text);

        void onTextChanged(String text);
    }
}
