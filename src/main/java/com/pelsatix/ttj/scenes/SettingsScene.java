/*
 * Builds the settings menu: a title, a two-column grid of option buttons that depends on which
 * platform hooks are present, a back button, an audio toggle, a shop button and a premium-purchase
 * button. initializeComponents adds a background and the root group, then calls buildButtons to
 * fill that group. buildButtons clears the group and refills it, so it can run again whenever
 * captions must change, as after a language switch. The premium button is rebuilt along with the
 * rest, and update checks its visibility again every frame. Resetting progress goes through a
 * confirmation dialog, and confirming exits the application.
 */
package com.pelsatix.ttj.scenes;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.utils.Array;
import com.pelsatix.engine.GameScreen;
import com.pelsatix.engine.ScreenSupplier;
import com.pelsatix.engine.ui.UIScene;
import com.pelsatix.engine.ui.widget.CaptionedPanel;
import com.pelsatix.engine.ui.widget.CloseableDialog;
import com.pelsatix.engine.ui.widget.Hideable;
import com.pelsatix.engine.ui.widget.IconLabel;
import com.pelsatix.engine.ui.widget.LayoutActor;
import com.pelsatix.engine.ui.widget.ScaledBatchGroup;
import com.pelsatix.engine.ui.widget.TextImageWidget;
import com.pelsatix.engine.ui.widget.TextWidget;
import com.pelsatix.engine.ui.widget.TiledPanel;
import com.pelsatix.core.MainGame;
import com.pelsatix.ttj.buttons.AudioToggleButton;
import com.pelsatix.ttj.buttons.ShopButton;

public class SettingsScene extends UIScene {
  private ScaledBatchGroup layout;
  /**
   * Width and height of one grid cell in layout units; buildButtons uses them for the button size,
   * the column offset and the row spacing.
   */
  public float itemWidth = 4.5f;
  public float itemHeight = 1.25f;
  /**
   * Replaced on every buildButtons call; update reads it through updatePremiumButton, so
   * buildButtons must have run before the first update.
   */
  private CaptionedPanel premiumButton;

  /**
   * Returns a supplier that creates a new scene each time getScreen is called, so replaceScreen
   * never reuses an old instance.
   */
  public static ScreenSupplier factory() {
    return new ScreenSupplier() {
      @Override public GameScreen getScreen() {
        return new SettingsScene();
      }
    };
  }

  @Override public void initializeComponents() {
    super.initializeComponents();

    layout = new ScaledBatchGroup();
    layout.setRenderContext(MainGame.uiAtlas);

    screen.addItems(
        new TiledPanel(MainGame.backgroundAtlas.findRegion("background")).layout,
        layout.layout.margin(MainGame.splashScreen.padding)
    );

    buildButtons();
  }

  @Override public void update(final float delta) {
    super.update(delta);
    updatePremiumButton();
  }

  protected void buildButtons() {
    // Clearing first stops a rebuild from stacking a second set of widgets on top of the old ones.
    layout.clear();

    TextImageWidget title = new TextImageWidget(MainGame.localizer.get("settings"));

    premiumButton = new CaptionedPanel(MainGame.localizer.get("settings_buy_premium"), MainGame.uiAtlas.findRegion("btn_5x1"));
    premiumButton.label.color.set(MainGame.splashScreen.highlightColor);
    premiumButton.listener = new Hideable() {
      @Override public void onClick() {
        MainGame.shop.premiumItem.purchase();
      }
    };
    premiumButton.label.font = MainGame.splashScreen.bigFont;

    IconLabel backButton = new IconLabel(MainGame.uiAtlas.findRegion("btn_back"));
    backButton.setTooltip(MainGame.localizer.get("tooltip_back"));
    backButton.listener = new Hideable() {
      @Override public void onClick() {
        onBack();
      }
    };

    Array<LayoutActor> buttons = new Array<LayoutActor>();
    CaptionedPanel languageButton = new CaptionedPanel(MainGame.localizer.get("settings_language") + "\n" + MainGame.localizer.get("language"), MainGame.uiAtlas.findRegion("btn_main_menu"));
    buttons.add(languageButton);
    languageButton.listener = new Hideable() {
      @Override public void onClick() {
        // Stores the language the localizer switches to, then rebuilds every widget so that all
        // captions are fetched again in the new language.
        MainGame.user.lang = MainGame.localizer.cycleLanguage();
        buildButtons();
      }
    };
    languageButton.label.font = MainGame.splashScreen.bigFont;

    // The fullscreen option is added only when a fullscreen setter is present.
    if (MainGame.fullscreenSetter != null) {
      CaptionedPanel fullscreenButton = new CaptionedPanel(MainGame.localizer.get("settings_fullscreen"), MainGame.uiAtlas.findRegion("btn_main_menu"));
      buttons.add(fullscreenButton);
      fullscreenButton.label.font = MainGame.splashScreen.bigFont;
      fullscreenButton.listener = new Hideable() {
        @Override public void onClick() {
          if (MainGame.fullscreenSetter != null) {
            // Flips the preference and saves it before applying it, so the saved value matches the
            // mode that is requested.
            MainGame.user.isFullscreen = !MainGame.user.isFullscreen;
            MainGame.user.save();
            MainGame.fullscreenSetter.setFullscreen(MainGame.user.isFullscreen);
          }
        }
      };
    }

    CaptionedPanel resetButton = new CaptionedPanel(MainGame.localizer.get("settings_reset_progress"), MainGame.uiAtlas.findRegion("btn_main_menu"));
    buttons.add(resetButton);
    resetButton.listener = new Hideable() {
      @Override public void onClick() {
        showResetConfirm();
      }
    };
    resetButton.label.font = MainGame.splashScreen.bigFont;


    // Restoring purchases is offered only when a shop exists.
    if (MainGame.shop != null) {
      CaptionedPanel restoreButton = new CaptionedPanel(MainGame.localizer.get("settings_restore_purchases"), MainGame.uiAtlas.findRegion("btn_main_menu"));
      buttons.add(restoreButton);
      restoreButton.listener = new Hideable() {
        @Override public void onClick() {
          MainGame.shop.restorePurchases();
        }
      };
      restoreButton.label.font = MainGame.splashScreen.bigFont;
    }

    {
      CaptionedPanel creditsButton = new CaptionedPanel(MainGame.localizer.get("settings_credits"), MainGame.uiAtlas.findRegion("btn_main_menu"));
      buttons.add(creditsButton);
      creditsButton.listener = new Hideable() {
        @Override public void onClick() {
          MainGame.replaceScreen(CreditsScene.factory());
        }
      };
      creditsButton.label.font = MainGame.splashScreen.bigFont;
    }

    // The terms and privacy buttons are both left out when hideLegalLinks is set; each one opens
    // its document through Gdx.net.openURI.
    if (!MainGame.hideLegalLinks) {
      CaptionedPanel termsButton = new CaptionedPanel(MainGame.localizer.get("settings_terms_of_use"), MainGame.uiAtlas.findRegion("btn_main_menu"));
      buttons.add(termsButton);
      termsButton.listener = new Hideable() {
        @Override public void onClick() {
          Gdx.net.openURI("http://static.publisher.example/legal/Terms_of_Use.pdf");
        }
      };
      termsButton.label.font = MainGame.splashScreen.bigFont;
    }

    if (!MainGame.hideLegalLinks) {
      CaptionedPanel privacyButton = new CaptionedPanel(MainGame.localizer.get("settings_privacy_policy"), MainGame.uiAtlas.findRegion("btn_main_menu"));
      buttons.add(privacyButton);
      privacyButton.listener = new Hideable() {
        @Override public void onClick() {
          Gdx.net.openURI("http://static.publisher.example/legal/Privacy_Policy.pdf");
        }
      };
      privacyButton.label.font = MainGame.splashScreen.bigFont;
    }

    ScaledBatchGroup grid = new ScaledBatchGroup();
    // Splits the buttons into two columns, with the larger share placed first. With five buttons,
    // leftHalf is 2 and rightHalf is 3, so the grid is 1.25 * 3 = 3.75 tall.
    int leftHalf = buttons.size / 2;
    int rightHalf = buttons.size - leftHalf;
    grid.layout.sizeTo(0, itemHeight * Math.max(rightHalf, leftHalf));
    // The first rightHalf buttons stack downward at a horizontal offset of -itemWidth / 2 (-2.25
    // by default), moving down one itemHeight per row.
    for (int i=0; i<rightHalf; ++i) {
      grid.addItems(buttons.get(i).layout.cellAt(4, -itemWidth * 0.5f, -itemHeight * i).sizeTo(itemWidth, itemHeight));
    }
    // The remaining leftHalf buttons go in the column at +itemWidth / 2 and start again from row
    // 0.
    for (int i=0; i<leftHalf; ++i) {
      grid.addItems(buttons.get(i+rightHalf).layout.cellAt(4, itemWidth * 0.5f, -itemHeight * i).sizeTo(itemWidth, itemHeight));
    }

    layout.addItems(
        title.layout.cellCount(4).sizeTo(0, 1),
        grid.layout.cellCount(16),
        backButton.layout.cellCount(24),
        new AudioToggleButton().layout.cellCount(32),
        new ShopButton().layout.cellAt(28, -2.5f, 0),
        premiumButton.layout.cellAt(28, 0.5f, 0).sizeTo(5, 1)
    );
    // Sets the new premium button's visibility right away instead of waiting for the next update.
    updatePremiumButton();
  }

  /**
   * Visible only when a shop exists and its premium item reports canAfford; hidden otherwise.
   */
  private void updatePremiumButton() {
    premiumButton.setVisible(MainGame.shop != null && MainGame.shop.premiumItem.canAfford());
  }

  /**
   * Builds a 10 by 5 dialog with a message, a confirm button and a highlighted cancel button, and
   * shows it over this scene.
   */
  protected void showResetConfirm() {
    final CloseableDialog dialog = new CloseableDialog();
    dialog.width = 10;
    dialog.height = 5;
    dialog.update();

    IconLabel confirmButton = new IconLabel(MainGame.localizer.get("btn_confirm_reset_progress"), MainGame.uiAtlas.findRegion("btn_5x1"));
    confirmButton.listener = new Hideable() {
      @Override public void onClick() {
        // Confirming resets the user's data to defaults and then exits the application instead of
        // returning to a menu.
        MainGame.user.resetDefaults();
        Gdx.app.exit();
      }
    };

    IconLabel cancelButton = new IconLabel(MainGame.localizer.get("btn_do_not_reset_progress"), MainGame.uiAtlas.findRegion("btn_5x1"));
    cancelButton.label.color = MainGame.splashScreen.highlightColor;
    cancelButton.listener = new Hideable() {
      @Override public void onClick() {
        dialog.hide();
      }
    };
    // Enter or space on the dialog behaves like the cancel button.
    dialog.onEnter = cancelButton;

    TextWidget message = new TextWidget(MainGame.localizer.get("sure_reset_progress"));

    dialog.content.addItems(
        message.layout.cellCount(4).sizeTo(0, -1),
        confirmButton.layout.cellCount(24).sizeTo(5, 1),
        cancelButton.layout.cellCount(32).sizeTo(5, 1)
    );

    dialog.show(this);
  }

  /**
   * Back returns to the main menu through its default factory.
   */
  @Override protected void onBack() {
    MainGame.replaceScreen(MainMenuScene.defaultFactory());
  }
}
