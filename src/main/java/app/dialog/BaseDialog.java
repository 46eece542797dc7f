/*
 * Builds a modal popup as a scene2d Group: a black backdrop at 75% alpha covering the screen's
 * world size, then a content group holding the frame image, centered on screen, with an optional
 * title badge at its top. Subclasses place their widgets through addContent and the button
 * factories, and register DialogListener instances to hear about the dialog. close notifies
 * onClose and then onHide, while fireHidden notifies only onHide. The backdrop, frame, content
 * group and the dialog itself each get a click listener that marks the click as handled. show
 * passes the dialog to the screen's showPopup.
 */
package app.dialog;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.g2d.BitmapFont;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;

import java.util.Vector;

import app.core.AssetLibrary;
import app.core.ColorRect;
import app.core.ScaledLabel;
import app.core.TitleLabel;
import app.core.UiUtils;
import app.screen.BaseScreen;

public abstract class BaseDialog extends Group {
	public interface DialogListener {
		void onClose();
		void onHide();
	}
	
	/**
	 * Parent of every dialog widget, so child positions are relative to its lower-left corner; it
	 * takes the frame's size.
	 */
	protected Group content;
	protected ColorRect background;
	/**
	 * Source of the world width and height used for the backdrop and for centering, and the target
	 * of show().
	 */
	protected BaseScreen screen;	
	/**
	 * Frame image built from contentRegion; its width and height set the content group's size.
	 */
	protected TitleLabel frame;
	/**
	 * Only DialogListener instances belong here. Listeners are notified in the order added, and a
	 * listener added twice is notified twice.
	 */
	protected Vector<DialogListener> listeners = new Vector<DialogListener>();
	protected AssetLibrary assets;
	/**
	 * Only stored and returned here; close() and the close button do not consult it.
	 */
	protected boolean closable = true;
	
	public BaseDialog(BaseScreen screen, AssetLibrary assets, TextureRegion contentRegion, String title) {
		this(screen, assets, contentRegion, title, Color.WHITE);
	}
	
	public BaseDialog(BaseScreen screen, AssetLibrary assets, TextureRegion contentRegion, String title, Color titleColor) {
		this.screen = screen;
		this.assets = assets;
		
		// The backdrop is added first, so it is drawn behind the content group.
		addActor(background = new ColorRect(new Color(0, 0, 0, 0.75f)));
		background.setPosition(0, 0);
		background.setSize(screen.getWorldWidth(), screen.getWorldHeight());
		
		addActor(content = new Group());
		
		frame = new TitleLabel(contentRegion);
		getContent().addActor(frame);
		// Content is sized to the frame before centering, so later offsets and fractions of the
		// content size refer to the frame's dimensions.
		getContent().setSize(frame.getWidth(), frame.getHeight());
		
		float x = UiUtils.centerOffset(screen.getWorldWidth(), frame.getWidth());
		float y =  UiUtils.centerOffset(screen.getWorldHeight(), frame.getHeight());
		getContent().setX(x);
		getContent().setY(y);
		
		// A null or empty title skips the badge; each subclass shown here passes null and draws
		// its own heading.
		if(title != null && !title.isEmpty()) {
			Group grp = new Group();
			addContent(grp);
			
			Actor lbl = new TitleLabel(assets.getRegion("dialog-title"));
			grp.addActor(lbl);
			grp.setSize(lbl.getWidth(), lbl.getHeight());
			
			grp.setX(UiUtils.centerOffset(getContent().getWidth(), grp.getWidth()));
			// The badge's bottom sits 0.55 units below the content's top edge, so it overlaps the
			// frame; with content height 6 it lands at y 5.45.
			grp.setY(getContent().getHeight() - 0.55f);
			
			Color c = Color.WHITE;
			lbl = new ScaledLabel(title.toUpperCase(), 
					assets.getFont("dialog-select-log-titles"), c);
			grp.addActor(lbl);
			
			lbl.setX(UiUtils.centerOffset(grp.getWidth(), lbl.getWidth()));
			lbl.setY(UiUtils.centerOffset(grp.getHeight(), lbl.getHeight()));
		}
		
		// Each of these four listeners only calls event.handle(), marking clicks on that actor as
		// handled.
		background.addListener(new ClickListener() {
			@Override
			public void clicked(InputEvent event, float x, float y) {
				event.handle();
			}			 
		});		
		
		frame.addListener(new ClickListener() {
			@Override
			public void clicked(InputEvent event, float x, float y) {
				event.handle();
			}			 
		});
		
		getContent().addListener(new ClickListener() {
			@Override
			public void clicked(InputEvent event, float x, float y) {
				event.handle();
			}			 
		});
		
		addListener(new ClickListener() {
			@Override
			public void clicked(InputEvent event, float x, float y) {
				event.handle();
			}			 
		});
	}

	public void addContent(Actor item) {
		getContent().addActor(item);
	}

	/**
	 * No duplicate check: adding the same listener twice makes it receive every callback twice.
	 */
	public void addDialogListener(DialogListener l) {
		listeners.add(l);
	}

	/**
	 * The button is already attached to the content group when returned, so callers only position
	 * it and add their click listener.
	 */
	protected Group createButton(TextureRegion region, String text) {
		Group button = new Group();
		addContent(button);
		
		Actor lbl = new TitleLabel(region);
		button.addActor(lbl);
		button.setSize(lbl.getWidth(), lbl.getHeight());
		
		// The button's size comes from the region label alone; text, when present, is centered on
		// top of it.
		if(text != null && ! text.isEmpty()) {
			lbl = new ScaledLabel(text, assets.getFont("dialog-button"), Color.WHITE);
			button.addActor(lbl);
			lbl.setPosition(UiUtils.centerOffset(button.getWidth(), lbl.getWidth()), 
					UiUtils.centerOffset(button.getHeight(), lbl.getHeight()));
		}
		
		return button;
	}

	/**
	 * Notifies onHide only and does not touch the actor tree; subclasses override it to add
	 * cleanup.
	 */
	public void fireHidden() {
		for (DialogListener l : listeners) 
			l.onHide();
	}
	
	/**
	 * Order is click sound, then onClose for every listener, then onHide for every listener
	 * through fireHidden, so each listener sees onClose before any onHide.
	 */
	public void close() {
		playClickSound();
		for (DialogListener l : listeners) 
			l.onClose();
		
		fireHidden();
	}
	
	/**
	 * Makes the backdrop fully transparent; the backdrop and its click listener stay in place.
	 */
	protected void hideBackground() {
		if(background!= null)
			background.setColor(new Color(0, 0, 0, 0));
	}

	public boolean isClosable() {
		return closable;
	}
	
	protected Actor addCloseButton() {
		Actor lbl;
		lbl = new TitleLabel(assets.getRegion("dialog-x-button"));
		addContent(lbl);
		// Placed near the top-left corner at 2% of the width left of the edge and 91% of the
		// height; for a content size of 10 by 6 this gives (-0.2, 5.46).
		lbl.setPosition(-getContent().getWidth()* 0.02f, getContent().getHeight()* .91f);
		
		lbl.addListener(new ClickListener() {
			@Override
			public void clicked(InputEvent event, float x, float y) {
				// Calls close() whether or not closable is set.
				close();
			}			 
		});
		return lbl;
	}

	protected BitmapFont getNormalFont() {
		return assets.getFont("dialog-text-normal");
	}
	
	protected BitmapFont getBoldFont() {
		return assets.getFont("dialog-text-normal-bold");
	}
	
	protected BitmapFont getSmallFont() {
		return assets.getFont("dialog-text-small");
	}

	protected Group createNoButton() {
		return createButton(assets.getRegion("dialog-secondary-button"), "No");
	}

	public void playClickSound() {
		// Fetches the sound from the asset library and plays it on every call.
		assets.getSound("click").play();
	}

	public Group createPrimaryButton(String text) {
		return createButton(assets.getRegion("dialog-primary-button"), text);
	}

	protected Group createSecondaryButton(String text) {
		return createButton(assets.getRegion("dialog-secondary-button"), text);
	}
	
	public void setClosable(boolean closable) {
		this.closable = closable;
	}
	
	public void show() {
		screen.showPopup(this);
	}

	public Group getContent() {
		return content;
	}

}
