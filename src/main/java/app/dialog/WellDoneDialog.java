/*
 * Builds an end-of-level reward popup with a title image, a pulsing COLLECT button, rotating rays
 * behind a coin image, and a score label that counts up from +1 to +count. The count is driven by
 * actions on the label: the looping coin sound starts on the first increment and stops when the
 * total is reached. The fireHidden override also stops the sound, so hiding the dialog during the
 * count silences it. COLLECT fires onHide, plays the click sound, then calls onCollect on
 * CollectListener instances.
 */
package app.dialog;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;


import app.core.ScaledLabel;
import app.core.SoundEffect;
import app.core.TitleLabel;
import app.core.UiUtils;
import app.screen.BaseScreen;
import game.chainsaw.ChainsawAssetLoader;

public class WellDoneDialog extends BaseDialog {
	public interface CollectListener extends DialogListener {
		void onCollect();
	}
	
	/**
	 * Starts at 1 to match the label's initial "+1"; each scheduled run raises it by one.
	 */
	private int shownCoins = 1;
	private SoundEffect coinsCounter;

	public WellDoneDialog(final int count, BaseScreen screen, ChainsawAssetLoader assets) {
		super(screen, assets, assets.getRegion("dialog-general"), null);
		Actor lbl;
		
		coinsCounter = assets.getSoundEffect("coins-endless");
		
		lbl = new TitleLabel(assets.getRegion("dialog-welldone-title"));
		addContent(lbl);
		lbl.setX(UiUtils.centerOffset(getContent().getWidth(), lbl.getWidth()));
		lbl.setY(getContent().getHeight() - lbl.getHeight() + 0.2f);
		
		lbl = createPrimaryButton("COLLECT");
		lbl.addListener(new ClickListener() {
			@Override
			public void clicked(InputEvent event, float x, float y) {
				fireHidden();
				playClickSound();
				
				for (DialogListener l : listeners) 
					if(l instanceof CollectListener)
						((CollectListener) l).onCollect();
			}			 
		});
		lbl.setPosition(3.5f, 1.4f);
		
		// The button fades to alpha 0.5 over 1 second and back to full over 1 second, repeating
		// forever.
		lbl.addAction(Actions.forever(Actions.sequence(
				Actions.alpha(0.5f, 1f),
				Actions.fadeIn(1f)
				)));
		
		Group grp = new Group();
		addContent(grp);
		
		grp.setPosition(-0.2f, 0.2f);
		
		Actor rays = new TitleLabel(assets.getRegion("dialog-welldone-rays"));
		grp.addActor(rays);
		// The origin is set to the rays' center so the rotation turns them in place rather than
		// around a corner.
		rays.setOrigin(rays.getWidth()/2f, rays.getHeight()/2f);
		// Each cycle fades to 0.3, rotates 50 degrees and fades back in, one second per step;
		// rotateBy accumulates, so the rays keep turning.
		rays.addAction(Actions.forever(Actions.sequence(
				Actions.alpha(0.3f, 1f),
				Actions.rotateBy(50f, 1f),
				Actions.fadeIn(1f)
				)));
		
		grp.setSize(rays.getWidth(), rays.getHeight());
		
		lbl = new TitleLabel(assets.getRegion("dialog-welldone-coins"));
		grp.addActor(lbl);
		lbl.setPosition(UiUtils.centerOffset(grp.getWidth(), lbl.getWidth()), 
				UiUtils.centerOffset(grp.getHeight(), lbl.getHeight()));
		
		final ScaledLabel score = new ScaledLabel("+" + 1
				, assets.getFont("dialog-welldone-score")
				, Color.WHITE);
		addContent(score);
		score.setPosition(frame.getX() + 2.3f, 2f);

		
		// After a 1-second delay, count-1 runs follow at 0.01-second gaps. With count 5, four runs
		// show +2 through +5: the first starts the loop and the last stops it. With count 2, the
		// single run stops the sound without ever starting it, and with count 1 nothing runs.
		score.addAction(Actions.delay(1f, Actions.repeat(count-1, Actions.delay(0.01f, Actions.run(new Runnable() {
			// Per-runnable flag that keeps loop() from being called again on later increments.
			private boolean looping = false;

			@Override
			public void run() {
				shownCoins++;
				score.setText("+" + shownCoins);
				
				if(shownCoins == count) {
					coinsCounter.stop();
				}else if(!looping) {
					coinsCounter.loop();
					looping = true;
				}
			}
		})))));
	}

	@Override
	public void fireHidden() {
		super.fireHidden();
		coinsCounter.stop();
	}
}
