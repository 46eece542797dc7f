/*
 * Shows a row of log buttons, one per catalog entry in ascending index order, and reports which
 * log the player picked. For each entry, its position in the sorted list picks the texture, the
 * displayed width and the inch label. Buttons are laid out left to right, each starting 0.3 after
 * the previous one's right edge. Clicking a log plays the click sound, hides the dialog and calls
 * onLogSelected on each LogListener with that entry's name.
 */
package app.dialog;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;
import com.badlogic.gdx.utils.Align;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

import app.core.ScaledLabel;
import app.core.TitleLabel;
import app.core.UiUtils;
import app.dialog.BaseDialog.DialogListener;
import app.logs.LogCatalog;
import app.logs.LogEntry;
import app.screen.BaseScreen;
import game.chainsaw.ChainsawAssetLoader;

public class LogFactoryDialog extends BaseDialog
{
	public LogFactoryDialog(BaseScreen screen, final ChainsawAssetLoader assets, LogCatalog logCatalog)
	{
		super(screen, assets, assets.getRegion("dialog-select-log"), "LOG FACTORY");
		
		final Actor closeBtn = addCloseButton();
		closeBtn.setY(closeBtn.getY() + 0.15f);
		// The entries are copied into a new list so that sorting does not reorder the catalog's
		// own list.
		final List<LogEntry> sortedLogs = new ArrayList<>(logCatalog.getEntries());
		Collections.sort(sortedLogs, new Comparator<LogEntry>()
		{
			public int compare(LogEntry first, LogEntry second) {
				// This returns a negative, zero or positive value so entries sort by ascending
				// getIndex.
				return first.getIndex() - second.getIndex();
			}
		});
		float x = 1;
		int logIndex = 0;
		for (final LogEntry entry : sortedLogs)
		{
			final Group g = new Group();
			addContent(g);
			
			final Actor frame = new TitleLabel(assets.getRegion("dialog-log-shadow"));
			g.addActor(frame);
			
			// The texture is chosen by sorted position, counting from 1, not by the entry's own
			// index. The first sorted entry uses woodlog-1.
			final Actor log = UiUtils.createButton(assets.getRegion(
					"woodlog-" + (logIndex + 1)).getTexture());
			g.addActor(log);
			// Each later log is 0.2 wider while keeping the texture's aspect ratio. For example,
			// position 0 gives width 1.5 and position 2 gives width 1.9.
			final float w = 1.5f + logIndex * 0.2f;
			log.setSize(w, log.getHeight() / log.getWidth() * w);
			frame.setSize(log.getWidth(), log.getHeight());
			log.setY(0.7f);
			
			// The label grows by 2 inches per position: position 0 shows "10 inch" and position 2
			// shows "14 inch".
			final Actor label = new ScaledLabel("" +
					(logIndex * 2 + 10) + " inch", assets.getFont("dialog-select-log-titles"),
					Color.WHITE, Align.center);
			g.addActor(label);
			label.setX(UiUtils.centerOffset(log.getWidth(), label.getWidth()));
			g.setY(1.5f);
			g.setX(x);
			// This advances the next group's x. With widths 1.5 and 1.7, the groups start at 1,
			// 2.8 and 4.8.
			x += log.getWidth() + 0.3f;
			
			// The name is captured per iteration so each click listener reports its own entry.
			final String logName = entry.getName();
			log.addListener(new ClickListener()
			{
				@Override
				public void clicked(InputEvent event, float x, float y)
				{
					playClickSound();
					fireHidden();
			        for (DialogListener l : listeners)
			        {
			            if (l instanceof LogListener)
			            {
			            	((LogListener) l).onLogSelected(logName);
			            }
			        }
				}
			});
			logIndex++;
		}
	}
	
	/**
	 * Adds the listener to the shared listener list; the click handlers only call the ones that
	 * implement LogListener.
	 */
	public void addLogListener(LogListener l)
	{
		listeners.add(l);
	}
	
	public interface LogListener extends DialogListener
	{
		void onLogSelected(String logName);
	}
}
