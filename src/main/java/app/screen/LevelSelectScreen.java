/*
 * Shows two model cards side by side with arrows, a score widget, a title, a page indicator and a
 * settings button, all laid out in init. Pages are 1-based and map to model ids "m" plus the page
 * number; showPage fills both cards, with the right one wrapping to 1 after the last model.
 * Clicking a card either reports an unlocked model to listeners or opens an unlock dialog that
 * spends score from the shared progress. Input is disabled while dialogs are open and re-enabled
 * when they close or hide, and render draws the stage before syncing the score widget.
 */
package app.screen;

import com.badlogic.gdx.graphics.OrthographicCamera;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.ui.Button;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;
import com.badlogic.gdx.scenes.scene2d.utils.TextureRegionDrawable;
import com.tortavex.chainsaw.model.Model;

import java.util.Vector;

import game.chainsaw.ChainsawAssetLoader;
import game.chainsaw.GameListener;

import app.dialog.BaseDialog;
import app.dialog.ChainsawUnlockDialog;
import app.dialog.DataErasureDialog;
import app.dialog.SettingsDialog;

import app.actors.CarMenuItem;
import app.actors.IndicatorStrip;
import app.actors.ScoreWidget;

import app.core.DisposableButton;
import app.core.LegalLinks;
import app.core.TitleLabel;
import app.core.UiUtils;

public class LevelSelectScreen extends BaseScreen {
    private OrthographicCamera pixelCamera;
    private ScoreWidget scoreWidget;
    private CarMenuItem leftCard;
    private CarMenuItem rightCard;
    private int startPage;
    /**
     * Raw Vector of Model objects. findModel searches it by id, while onCardClicked also reads it
     * by position, so element index-1 must hold model "m" plus index.
     */
    private Vector models;
    private IndicatorStrip pageIndicator;
    private LegalLinks legalLinks;
    private int lastScore = -1;
    private String lastText = "";

    public LevelSelectScreen(ChainsawAssetLoader assets, Vector models, int page, LegalLinks legalLinks) {
        super(assets);
        this.models = models;
        startPage = page;
        this.legalLinks = legalLinks;
    }

    private void showPreviousPage() {
        // Plays the sound and notifies listeners only; the cards and indicator stay as they are
        // until showPage is called.
        getAssets().getSound("menu-preselect-click").play();
        for (GameListener l : listeners) {
            l.onPreviousModel();
        }
    }

    private void openSettings() {
        // Input is disabled before the dialog opens. It is re-enabled only from the settings
        // onClose or, on the data-removal path, from the erasure dialog's onHide.
        disableInput();
        getAssets().getSound("click").play();
        SettingsDialog settings = new SettingsDialog(this, getAssets(), progress, legalLinks);
        settings.show();
        settings.addDialogListener(new SettingsDialog.SettingsListener() {
            @Override
            public void openEula() {
                for (GameListener l : listeners) {
                    l.onOpenEula();
                }
            }

            @Override
            public void openPrivacyPolicy() {
                for (GameListener l : listeners) {
                    l.onOpenPrivacyPolicy();
                }
            }

            @Override
            public void onClose() {
                enableInput();
            }

            @Override
            public void requestDataRemoval() {
                // The settings dialog is hidden so the erasure dialog takes its place; input stays
                // disabled until the erasure dialog's onHide re-enables it.
                settings.fireHidden();
                final BaseDialog dialog = new DataErasureDialog(LevelSelectScreen.this, getAssets());
                dialog.show();
                dialog.addDialogListener(new BaseDialog.DialogListener() {
                    @Override
                    public void onClose() {

                    }

                    @Override
                    public void onHide() {
                        enableInput();
                    }
                });
            }

            @Override
            public void onHide() {
            }
        });
    }

    // Updates the score widget whenever the stored score changes.
    private void syncScore() {
        // lastScore starts at -1, so the first frame always pushes the score to the widget
        // unless the score itself is -1. After that the widget is only touched when the score
        // changes.
        if (progress.score != lastScore) {
            lastText = (progress.score + "");
            lastScore = progress.score;
            scoreWidget.setScore(lastScore, false);
        }
    }

    private void showNextPage() {
        getAssets().getSound("menu-preselect-click").play();
        for (GameListener l : listeners) {
            l.onNextModel();
        }
    }

    public void showPage(final int page) {
        leftCard.setLevel(page);
        leftCard.setIcon(getAssets().getRegion("menu-model" + page));
        leftCard.setLocked(isLocked("m" + page));
        leftCard.setPrice(getModelCost("m" + page));
        leftCard.setModelName(findModel("m" + page).getTitle());
        // Wraps after the last model: with 5 models, page 5 shows m5 on the left and m1 on the
        // right, and the indicator highlights slots 4 and 0. Any id not in models makes findModel
        // throw UnsupportedOperationException.
        int nextPage = page == models.size() ? 1 : (page + 1);
        rightCard.setLevel(nextPage);
        rightCard.setIcon(getAssets().getRegion("menu-model" + nextPage));
        rightCard.setLocked(isLocked("m" + nextPage));
        rightCard.setPrice(getModelCost("m" + nextPage));
        rightCard.setModelName(findModel("m" + nextPage).getTitle());
        pageIndicator.highlight(page - 1, nextPage - 1);
    }

    public void unlockModel(String id) {
        // Marks the first model with this id as unlocked and stops; an unknown id reaches the
        // throw. The cards are not refreshed here.
        for (Model model : (Vector<Model>) models) {
            if (model.getModelId().equals(id)) {
                model.setUnlocked(true);
                return;
            }
        }
        throw new UnsupportedOperationException();
    }

    @Override
    public void dispose() {
        super.dispose();
    }

    @Override
    public void init() {
        setBackground(getAssets().getRegion("menu-bg"));

        // Card bottoms sit at 30% of world height. The left card's right edge lands 0.3 units left
        // of centre, and the right card starts 0.3 units right of it.
        float startY = getWorldHeight() * 0.3f;

        leftCard = new CarMenuItem(getAssets());
        leftCard.setIcon(getAssets().getRegion("menu-model" + startPage));
        leftCard.setPosition(UiUtils.centerOffset(getWorldWidth(), leftCard.getWidth()), startY);
        leftCard.setPosition(getWorldWidth() * 0.5f - leftCard.getWidth() - 0.3f, startY);
        disposables.add(leftCard);
        getStage().addActor(leftCard);
        leftCard.addListener(new ClickListener() {
            @Override
            public void clicked(InputEvent event, float x, float y) {
                getAssets().getSound("click").play();
                // Reads the level at click time, so the click follows whatever page showPage last
                // set.
                onCardClicked(leftCard.getLevel());
            }
        });

        rightCard = new CarMenuItem(getAssets());
        // This icon uses startPage + 1 with no wrap. showPage at the end of init overwrites both
        // cards' level, icon, lock, price and name with wrapped values.
        rightCard.setIcon(getAssets().getRegion("menu-model" + (startPage + 1)));
        rightCard.setPosition(getWorldWidth() * 0.5f + 0.3f, startY);
        disposables.add(rightCard);
        getStage().addActor(rightCard);
        rightCard.addListener(new ClickListener() {
            @Override
            public void clicked(InputEvent event, float x, float y) {
                getAssets().getSound("click").play();
                onCardClicked(rightCard.getLevel());
            }
        });

        Button.ButtonStyle leftStyle = new Button.ButtonStyle();
        leftStyle.up = new TextureRegionDrawable(getAssets().getRegion("menu-left-button"));
        DisposableButton leftArrow = new DisposableButton(leftStyle);
        getStage().addActor(leftArrow);
        float arrowButtonsY = leftCard.getY() + UiUtils.centerOffset(leftCard.getHeight(), leftArrow.getHeight());
        // The left arrow's right edge sits at 80% of the left card's x, and the arrow is centred
        // vertically on the card. Example with world width 10 and card width 3: the card x is 1.7,
        // so the arrow ends at 1.36.
        leftArrow.setPosition(leftCard.getX() * 0.8f - leftArrow.getWidth(), arrowButtonsY);

        leftArrow.addListener(new ClickListener() {
            @Override
            public void clicked(InputEvent event, float x, float y) {
                showPreviousPage();
            }
        });

        Button.ButtonStyle rightStyle = new Button.ButtonStyle();
        rightStyle.up = new TextureRegionDrawable(getAssets().getRegion("menu-right-button"));
        DisposableButton rightArrow = new DisposableButton(rightStyle);
        getStage().addActor(rightArrow);
        // Mirrors the left side. The right arrow starts the same gap (card x minus left arrow
        // right, 0.34 in the example above) past the right card's edge: 8.3 + 0.34 = 8.64.
        rightArrow.setPosition(rightCard.getRight() + (leftCard.getX() - leftArrow.getRight()), arrowButtonsY);
        rightArrow.addListener(new ClickListener() {
            @Override
            public void clicked(InputEvent event, float x, float y) {
                showNextPage();
            }
        });

        scoreWidget = new ScoreWidget(getStage(), getAssets());
        getStage().addActor(scoreWidget);
        scoreWidget.setPosition(getWorldWidth() * 0.8f, getWorldHeight() * 0.85f);
        // Tapping the score notifies listeners through requestReward.
        scoreWidget.addTapHandler(new ScoreWidget.TapHandler() {
            @Override
            public void onTap() {
                requestReward();
            }
        });

        Actor title = new TitleLabel(getAssets().getRegion("menu-title"));
        title.setPosition(UiUtils.centerOffset(getWorldWidth(), title.getWidth()), getWorldHeight() * 0.75f);
        getStage().addActor(title);

        pageIndicator = new IndicatorStrip(getAssets(), models.size());
        getStage().addActor(pageIndicator);
        disposables.add(pageIndicator);
        float indicatorX = UiUtils.centerOffset(getWorldWidth(), pageIndicator.getWidth());
        // The strip is centred horizontally, with its y 0.3 units below the cards' bottom.
        pageIndicator.setPosition(indicatorX, leftCard.getY() - 0.3f);

        Actor settingsButton = new TitleLabel(getAssets().getRegion("menu-settings-button"));
        settingsButton.setX(stage.getViewport().getWorldWidth() * 0.1f);
        settingsButton.setY(stage.getViewport().getWorldHeight() * 0.8f);
        settingsButton.addListener(new ClickListener() {
            @Override
            public void clicked(InputEvent event, float x, float y) {
                openSettings();
            }
        });
        addActor(settingsButton);
        // Runs last because it needs both cards and pageIndicator to exist.
        showPage(startPage);
    }

    public void setRewardPlusVisible(boolean visible) {
        // Guards calls made before init has created the widget.
        if (scoreWidget != null)
            scoreWidget.setPlusVisible(visible);
    }

    @Override
    public void render(float delta) {
        super.render(delta);
        // Runs after the stage has drawn, so a score change shows on the widget from the next
        // frame.
        syncScore();
    }

    @Override
    public void resize(int width, int height) {
        super.resize(width, height);
        // Rebuilds a camera that maps one world unit to one window pixel with the origin at the
        // bottom-left, then sets it on the background batch.
        pixelCamera = new OrthographicCamera(width, height);
        pixelCamera.translate(width / 2, height / 2);
        pixelCamera.update();
        batch.setProjectionMatrix(pixelCamera.combined);
    }

    public Model findModel(String id) {
        for (Model m : (Vector<Model>) models) {
            if (m.getModelId().equals(id)) return m;
        }
        // Unknown ids throw UnsupportedOperationException rather than returning null, so every
        // caller relies on the id existing.
        throw new UnsupportedOperationException();
    }

    @Override
    public void show() {
        // The base show drops any leftover popup. The cards then re-read titles for their current
        // levels, which needs init to have run.
        super.show();
        leftCard.setModelName(findModel("m" + leftCard.getLevel()).getTitle());
        rightCard.setModelName(findModel("m" + rightCard.getLevel()).getTitle());
    }

    public int getModelCost(String modelId) {
        return findModel(modelId).getPrice();
    }

    public boolean isLocked(String id) {
        return !isUnlocked(id);
    }

    public boolean isUnlocked(String id) {
        return findModel(id).isUnlocked();
    }

    public void refreshCards() {
        // Re-reads lock state, name and price for both cards' current levels without changing the
        // page or the indicator.
        leftCard.setLocked(isLocked("m" + leftCard.getLevel()));
        leftCard.setModelName(findModel("m" + leftCard.getLevel()).getTitle());
        leftCard.setPrice(getModelCost("m" + leftCard.getLevel()));
        rightCard.setLocked(isLocked("m" + rightCard.getLevel()));
        rightCard.setModelName(findModel("m" + rightCard.getLevel()).getTitle());
        rightCard.setPrice(getModelCost("m" + rightCard.getLevel()));
    }

    public void onCardClicked(final int index) {
        final String modelId = "m" + index;
        // Unlocked models go straight to listeners; locked ones open an unlock dialog built with
        // the model price and current score.
        if (isUnlocked(modelId)) {
            for (GameListener l : listeners) {
                l.onModelSelected(modelId);
            }
        } else {
            disableInput();
            BaseDialog dialog = new ChainsawUnlockDialog(LevelSelectScreen.this, getAssets(),
                    findModel(modelId).getPrice(), progress.score);
            dialog.show();
            dialog.addDialogListener(new ChainsawUnlockDialog.UnlockListener() {
                @Override
                public void onUnlock() {
                    int price = findModel(modelId).getPrice();
                    // The price is checked again when the unlock is confirmed. With score 250 and
                    // price 300 nothing happens, while with score 500 the score drops to 200.
                    if (price <= progress.score) {

                        unlockModel(modelId);
                        getAssets().getSound("unlocked").play();
                        // Deducts by list position index-1, which equals the checked price only
                        // while the models vector is ordered m1, m2, and so on.
                        progress.score -= ((Model) models.elementAt(index - 1)).getPrice();

                        // Only the card currently showing this model is updated. A model not on
                        // screen picks up its state at a later showPage or refreshCards.
                        if (leftCard.getLevel() == index) {
                            leftCard.setLocked(false);
                        } else if (rightCard.getLevel() == index) {
                            rightCard.setLocked(false);
                        }
                        for (GameListener l : listeners) {
                            l.onModelUnlocked(modelId);
                        }
                    }
                }

                @Override
                public void onClose() {

                }

                @Override
                public void onHide() {
                    // Input comes back on hide whether or not the unlock succeeded.
                    enableInput();
                }
            });
        }
    }


    public ScoreWidget getScoreWidget() {
        return scoreWidget;
    }

}
