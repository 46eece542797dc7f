/*
 * Plays a coin reward on a screen. Five coin sprites appear near (x, y) one after another, grow,
 * rise and remove themselves. After one second a "+reward" label appears, fades out over three
 * seconds and removes itself, and a coin sound plays. The class holds only this static method.
 */
package app.actors;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.math.MathUtils;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;

import app.core.ScaledLabel;
import app.core.TitleLabel;
import app.core.UiUtils;
import app.screen.BaseScreen;
import game.chainsaw.ChainsawAssetLoader;

public abstract class CoinRewardEffect {
    public static void playCoinReward(final int reward, final BaseScreen screen, final ChainsawAssetLoader assets, final float x, final float y) {
        for (int i = 0; i < 5; ++i) {
            final TitleLabel coin = new TitleLabel(assets.getRegion("coin"));
            screen.addActor(coin);
            // Each coin gets a random horizontal offset in [0, 0.2] from x.
            coin.setPosition(MathUtils.random(0, 0.2f) + x, y);
            // Coins start invisible at 0.1 scale and show only when their sequence fades them in.
            // Coin i waits 1 + i * 0.15 s, so the fifth (i = 4) appears at 1.6 s.
            coin.addAction(Actions.fadeOut(0));
            coin.setScale(0.1f);
            coin.addAction(Actions.sequence(
                    Actions.delay(1f + i * 0.15f),
                    Actions.sequence(
                            Actions.fadeIn(0),
                            Actions.parallel(Actions.scaleTo(1f, 1f, 0.3f), Actions.moveBy(0, 1.3f, 0.5f)),
                            Actions.removeActor()
                    )
            ));
        }

        UiUtils.schedule(1f, new UiUtils.Callback() {
            public void run() {
                ScaledLabel rewardLabel = new ScaledLabel("+" + reward, assets.getFont("local-score"), Color.YELLOW);
                screen.addActor(rewardLabel);
                rewardLabel.setPosition(x + 0.5f, y + 0.5f);
                rewardLabel.addAction(Actions.sequence(Actions.fadeOut(3f), Actions.removeActor()));
                assets.getSoundEffect("coins-endless").play();
            }
        });
    }
}
