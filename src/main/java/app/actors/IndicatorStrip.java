/*
 * A row of count dots spaced 0.1 apart, sized to span all of them. highlight marks up to two
 * indices active and the rest inactive. Dots 0 and 1 start active.
 */
package app.actors;

import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.utils.Disposable;

import java.util.Vector;

import app.core.TitleLabel;
import game.chainsaw.ChainsawAssetLoader;

public class IndicatorStrip extends Group implements Disposable {
    private Vector<TitleLabel> dots = new Vector<TitleLabel>();
    private ChainsawAssetLoader assets;

    @Override
    public void dispose() {

    }

    public IndicatorStrip(ChainsawAssetLoader assets, int count) {
        super();

        this.assets = assets;

        // count must be at least 1, because lastElement on an empty Vector throws
        // NoSuchElementException.
        for(int i = 0; i < count; ++i) {
            TitleLabel dot = new TitleLabel(assets.getRegion("menu-indicator-inactive"));
            addActor(dot);
            // Dot i sits at i * (width + 0.1); with width 0.3 the dots sit at 0, 0.4, 0.8.
            dot.setPosition(i * (dot.getWidth() + 0.1f), 0);
            dots.add(dot);
        }

        setHeight(dots.lastElement().getHeight());
        setWidth(dots.lastElement().getRight());

        highlight(0, 1);
    }

    /**
     * Indices outside the row mark nothing, and the same index passed twice lights a single dot.
     */
    public void highlight(int first, int second) {
        TextureRegion inactive = this.assets.getRegion("menu-indicator-inactive");
        TextureRegion active = this.assets.getRegion("menu-indicator-active");

        for(int i = 0; i < dots.size(); ++i) {
            if(i == first || i == second) {
                dots.elementAt(i).setRegion(active);
            } else {
                dots.elementAt(i).setRegion(inactive);
            }
        }
    }
}
