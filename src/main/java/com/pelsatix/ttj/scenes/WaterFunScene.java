/*
 * Runs a touch-driven water play screen: a theme loaded from JSON draws the water, and every touch
 * or drag on the background is passed to the theme as a tap. A hint label bobs until the first
 * touch, then fades out and is removed for good. Both the back and home buttons return to the main
 * menu, and render draws the theme beneath the UI stage.
 */
package com.pelsatix.ttj.scenes;

import com.badlogic.gdx.math.Interpolation;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.InputListener;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;
import com.pelsatix.engine.GameScreen;
import com.pelsatix.engine.ScreenSupplier;
import com.pelsatix.engine.audio.MusicController;
import com.pelsatix.engine.ui.UIScene;
import com.pelsatix.engine.ui.widget.Hideable;
import com.pelsatix.engine.ui.widget.IconLabel;
import com.pelsatix.engine.ui.widget.ScaledBatchGroup;
import com.pelsatix.engine.ui.widget.TextWidget;
import com.pelsatix.core.MainGame;
import com.pelsatix.ttj.buttons.AudioToggleButton;
import com.pelsatix.ttj.themes.AbstractWaterTheme;

public class WaterFunScene extends UIScene {
  public float bobDistance = 0.25f;
  public float bobDuration = 2;
  public float pulseDuration = 1;
  public float fadeDuration = 0.3f;

  protected final transient AbstractWaterTheme theme;
  protected transient TextWidget hintLabel;
  protected transient MusicController soundPlayer = new MusicController(this, MainGame.music);

  public WaterFunScene(AbstractWaterTheme theme) {
    this.theme = theme;
    // The theme is loaded against this scene in the constructor, before initializeComponents sets
    // it up.
    this.theme.load(this);
  }

  public static ScreenSupplier factory() {
    return new ScreenSupplier() {
      @Override public GameScreen getScreen() {
        return new WaterFunScene((AbstractWaterTheme)MainGame.assets.loadJson("themes/ocean_mod/theme.json"));
      }
    };
  }

  @Override protected void initializeComponents() {
    super.initializeComponents();

    theme.isWaterAlwaysOn = true;

    hintLabel = new TextWidget(MainGame.localizer.get("water_fun_hint"));
    hintLabel.label.lineSpacing = 0.5f;
    hintLabel.label.wrapWidth = 1;
    // Moves diagonally by bobDistance and back, pulseDuration each way, then rests for
    // bobDuration. With the defaults, one cycle lasts 4 s, and it repeats without end.
    hintLabel.addAction(Actions.repeat(-1, Actions.sequence(
        Actions.moveBy(bobDistance, bobDistance, pulseDuration, Interpolation.sine),
        Actions.moveBy(-bobDistance, -bobDistance, pulseDuration, Interpolation.sine),
        Actions.delay(bobDuration))));

    IconLabel backButton = new IconLabel(MainGame.uiAtlas.findRegion("btn_back"));
    backButton.setTooltip(MainGame.localizer.get("tooltip_back"));
    backButton.listener = new Hideable() {
      @Override public void onClick() {
        onBack();
      }
    };

    IconLabel menuButton = new IconLabel(MainGame.uiAtlas.findRegion("btn_home"));
    menuButton.listener = new Hideable() {
      @Override public void onClick() {
        onBack();
      }
    };

    ScaledBatchGroup grid = new ScaledBatchGroup();
    grid.addItems(
        hintLabel.layout.cellCount(16).sizeTo(8, 6),
        backButton.layout.cellCount(24),
        new AudioToggleButton().layout.cellCount(32)
    );

    screen.addItems(grid.layout.margin(MainGame.splashScreen.padding));

    // Returning true from touchDown is what lets this same listener receive the drag events that
    // follow.
    backgroundEventListener.addListener(new InputListener() {
      @Override public boolean touchDown(InputEvent event, float x, float y, int pointer, int button) {
        handleTouch(x, y);
        return true;
      }

      @Override public void touchDragged(InputEvent event, float x, float y, int pointer) {
        handleTouch(x, y);
      }
    });
  }

  /**
   * Drawing the stage last keeps the buttons and the hint on top of the water.
   */
  @Override public void render() {
    clear();
    theme.render();
    theme.renderOverlay();
    stage.draw();
  }

  protected void handleTouch(float x, float y) {
    // Setting hintLabel to null makes the fade happen only on the first touch. clearActions runs
    // first to stop the bobbing so it does not fight the fade.
    if (hintLabel != null) {
      hintLabel.clearActions();
      hintLabel.addAction(
          Actions.sequence(
              Actions.fadeOut(fadeDuration, Interpolation.sine),
              Actions.removeActor()
          )
      );
      hintLabel = null;
    }
    // x and y are the background listener's local coordinates.
    theme.tapWaterLocal(x, y);
  }

  @Override
  protected void onMenu() {
    // intentionally empty
  }

  @Override
  protected void onBack() {
    MainGame.replaceScreen(MainMenuScene.defaultFactory());
  }
}
