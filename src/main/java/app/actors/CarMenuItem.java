/*
 * Builds a menu tile for one car model out of atlas regions and fonts. The button region sets the
 * tile's size. A name label, an optional centered icon and a hidden "locked" overlay are stacked
 * on top; the overlay holds a title and a price board. Callers fill the tile in through
 * setModelName, setPrice, setIcon and setLocked after construction, and setLocked does nothing but
 * store the flag and show or hide the overlay.
 */
package app.actors;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.utils.Align;
import com.badlogic.gdx.utils.Disposable;

import app.core.DisposableList;
import app.core.ScaledLabel;
import app.core.TitleLabel;
import app.core.UiUtils;
import game.chainsaw.ChainsawAssetLoader;

public class CarMenuItem extends Group implements Disposable {
    /**
     * Released in dispose; no code in this class adds entries to it.
     */
    protected DisposableList resources = new DisposableList();

    protected TitleLabel icon;
    protected ScaledLabel nameLabel;
    protected TitleLabel button;
    protected int level;
    protected boolean locked = false;
    protected ChainsawAssetLoader assets;
    private ScaledLabel priceLabel;
    private Group lockedGroup;
    @Override
    public void dispose() {
        resources.dispose();
    }

    public CarMenuItem(ChainsawAssetLoader assets) {
        super();

        this.assets = assets;
        button = new TitleLabel(assets.getRegion("menu-button"));
        addActor(button);
        // The tile takes its size from the button before anything else is placed, because the
        // price board and the icon are centered against getWidth and getHeight.
        setWidth(button.getWidth());
        setHeight(button.getHeight());

        nameLabel = new ScaledLabel("", this.assets.getFont("menu-model-name"), this.assets.getFont("menu-model-name").getColor(), Align.center);
        nameLabel.setY(0.4f);
        addActor(nameLabel);

        lockedGroup = new Group();
        addActor(lockedGroup);
        TitleLabel title = new TitleLabel(this.assets.getRegion("menu-locked-label"));
        lockedGroup.addActor(title);
        title.setPosition(3.4f, 1.5f);

        Group priceGroup = new Group();
        lockedGroup.addActor(priceGroup);
        TitleLabel board = new TitleLabel(assets.getRegion("menu-price-board"));
        priceGroup.addActor(board);
        priceGroup.setSize(board.getWidth(), board.getHeight());
        // The board is centered horizontally on the tile and sits 0.05 below its bottom edge.
        priceGroup.setPosition(UiUtils.centerOffset(getWidth(), priceGroup.getWidth()), -0.05f);

        priceLabel = new ScaledLabel("", this.assets.getFont("dialog-normal"), Color.BROWN, Align.center);
        priceGroup.addActor(priceLabel);
        // After centering, the price text is nudged 0.01 up and 0.07 left inside the board.
        UiUtils.centerOn(priceLabel, priceGroup);
        priceLabel.setY(priceLabel.getY() + 0.01f);
        priceLabel.setX(priceLabel.getX() - 0.07f);

        // The overlay starts hidden, matching locked = false.
        lockedGroup.setVisible(false);
    }

    public int getLevel() {
        return level;
    }

    public void setLocked(boolean locked) {
        this.locked = locked;
        lockedGroup.setVisible(locked);
    }

    public void setLevel(int level) {
        this.level = level;
    }

    public void setModelName(String name) {
        // A null name shows as empty text instead of throwing in toUpperCase.
        if(name == null) {
            name = "";
        }

        nameLabel.setText(name.toUpperCase());
        nameLabel.setX(1);
    }

    public void setPrice(int price) {
        // Plain decimal text with no digit grouping, e.g. 1500 shows as "1500".
        priceLabel.setText(price + "");
    }

    public void setIcon(TextureRegion region) {
        // The first call creates the icon and centers it from that region's size. Later calls only
        // swap the region, so a region of another size keeps the first position.
        if(icon == null) {
            icon = new TitleLabel(region);
            addActor(icon);
            icon.setX(UiUtils.centerOffset(getWidth(), icon.getWidth()));
            icon.setY(UiUtils.centerOffset(getHeight(), icon.getHeight()));
        } else {
            icon.setRegion(region);
        }
    }
}
