/*
 * Main menu screen that reads its tuning fields from a JSON file and builds a layout with a tiled
 * background, a swinging title, three wide play buttons, square icon buttons and a live 3D hero
 * preview. The factory fetches the hero model before initializeComponents runs.
 * initializeComponents turns the model into an instance, sets a fixed pose and starts an animation
 * controller. update then picks a new random animation each time the current single loop ends.
 * Free play and championship start scenes with a randomly chosen game view, each given
 * defaultFactory(). A scene id and argument can reopen a leaderboard scene on entry; otherwise a
 * daily quiz may start.
 */
package com.pelsatix.ttj.scenes;

import com.badlogic.gdx.Application.ApplicationType;
import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.graphics.PerspectiveCamera;
import com.badlogic.gdx.graphics.g3d.ModelInstance;
import com.badlogic.gdx.graphics.g3d.utils.AnimationController;
import com.badlogic.gdx.math.Interpolation;
import com.badlogic.gdx.math.MathUtils;
import com.badlogic.gdx.math.Matrix4;
import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.scenes.scene2d.Touchable;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;
import com.pelsatix.engine.GameScreen;
import com.pelsatix.engine.Jsonable;
import com.pelsatix.engine.ModelAsset;
import com.pelsatix.engine.ScreenSupplier;
import com.pelsatix.engine.TextureAtlasAsset;
import com.pelsatix.engine.animation.PAnimation;
import com.pelsatix.engine.animation.PRandomAnimationProvider;
import com.pelsatix.engine.render.Renderer;
import com.pelsatix.engine.ads.AdResult;
import com.pelsatix.engine.ads.AdResultListener;
import com.pelsatix.engine.ui.UIScene;
import com.pelsatix.engine.ui.widget.Hideable;
import com.pelsatix.engine.ui.widget.IconLabel;
import com.pelsatix.engine.ui.widget.ImageWidget;
import com.pelsatix.engine.ui.widget.LayoutActor;
import com.pelsatix.engine.ui.widget.Placement;
import com.pelsatix.engine.ui.widget.ScaledBatchGroup;
import com.pelsatix.engine.ui.widget.TiledPanel;
import com.pelsatix.core.MainGame;
import com.pelsatix.ttj.play.ChampionshipLevelScene;
import com.pelsatix.ttj.play.TrainingLevelScene;
import com.pelsatix.ttj.themes.GameView3D;
import com.pelsatix.ttj.buttons.RateAppWidget;

public class MainMenuScene extends UIScene implements Jsonable {
    /**
     * heroIds is passed to heroRes.loadModel. gameViews holds the ids that randomGameView picks
     * from uniformly, so it needs at least one entry: nextInt(0) throws IllegalArgumentException.
     */
    public String[] heroIds;
    public String modelFilename;
    public PRandomAnimationProvider heroAnimation;
    public String[] gameViews;

    /**
     * The camera sits at (0, camDistance, camZ) and looks along +Y, tilted by camDirectionZ. With
     * the defaults it is 4 units behind the origin and 0.6 below it, looking slightly upward, with
     * a 45 degree field of view.
     */
    public float camFOV = 45;
    public float camDistance = -4f;
    public float camZ = -0.6f;
    public float camDirectionZ = 0.2f;

    /**
     * These are applied in order: rotate about X by heroRotationX degrees, move along the rotated
     * Z axis by heroVerticalShift, then rotate about Z by heroRotationZ degrees.
     */
    public float heroVerticalShift = -1.1f;
    public float heroRotationZ = 15;
    public float heroRotationX = 10;

    /**
     * mainButtonHeight also sets the size of the square icon buttons and the step between button
     * rows.
     */
    public float mainButtonWidth = 4.5f;
    public float mainButtonHeight = 1.33f;
    /**
     * titleRotation is the swing amplitude in degrees, and titleRotationDuration is the time in
     * seconds for one leg of the swing.
     */
    public float titleRotation = 3;
    public float titleRotationDuration = 3;

    /**
     * These are null until initializeComponents builds them; update and draw depend on them.
     */
    protected transient com.badlogic.gdx.graphics.g3d.ModelInstance heroInstance;
    protected transient Renderer modelBatch;
    protected transient AnimationController animController;
    protected transient PerspectiveCamera camera;

    /**
     * Set only by loadHeroModel. initializeComponents dereferences it, so a scene built with the
     * constructor alone must call loadHeroModel first, as createFactory does.
     */
    protected ModelAsset heroRes;

    /**
     * Field initializers run before the constructor body, so this atlas is requested before the
     * JSON load.
     */
    protected TextureAtlasAsset mainMenuRes = getTextureAtlas("images/main_menu.txt");

    /**
     * When sceneId is 0 or more and sceneArg is non-null, initializeComponents opens that
     * leaderboard scene.
     */
    protected final transient String sceneArg;
    protected final transient int sceneId;

    public MainMenuScene(int sceneId, String sceneArg) {
        // This runs after the field initializers, so any values it sets replace the defaults
        // declared above.
        MainGame.assets.loadJsonInto(this, "scenes/main_menu.json");
        this.sceneId = sceneId;
        this.sceneArg = sceneArg;
    }

    public static ScreenSupplier defaultFactory() {
        // A sceneId of -1 keeps initializeComponents from opening any leaderboard scene.
        return createFactory(-1, null);
    }

    public static ScreenSupplier createFactory(final int sceneId, final String sceneArg) {
        return new ScreenSupplier() {
            @Override
            public GameScreen getScreen() {
                // Each getScreen call builds a fresh scene and loads its hero model before
                // returning it.
                MainMenuScene mainMenuScene = new MainMenuScene(sceneId, sceneArg);
                mainMenuScene.loadHeroModel();
                return mainMenuScene;
            }
        };
    }

    protected void loadHeroModel() {
        heroRes = getModel(modelFilename);
    }

    @Override
    public void initializeComponents() {
        super.initializeComponents();

        // heroRes must already hold the model from loadHeroModel.
        heroInstance = heroRes.loadModel(heroIds);
        modelBatch = MainGame.cache.getRenderer(heroInstance);
        animController = new AnimationController(heroInstance);
        // This lets updateHeroAnimation restart an animation even when the random provider returns
        // the id that is already playing.
        animController.allowSameAnimation = true;
        // idt() resets the instance's own transform and returns it, so the chained calls below
        // change heroInstance.transform directly.
        Matrix4 heroTransform = heroInstance.transform.idt();
        heroTransform.rotate(1, 0, 0, heroRotationX).translate(0, 0, heroVerticalShift).rotate(0, 0, 1, heroRotationZ);

        // This must come after animController is created, because updateHeroAnimation starts its
        // first animation.
        updateHeroAnimation();

        camera = new PerspectiveCamera();
        camera.fieldOfView = camFOV;
        camera.position.set(0, camDistance, camZ);
        // The direction is normalized. For example, (0, 1, 0.2) has length about 1.02.
        camera.direction.set(0, 1, camDirectionZ).nor();
        camera.up.set(0, 0, 1);
        camera.update(true);

        // Renders the 3D hero into the screen area covered by this actor.
        LayoutActor realtimePreviewActor = new LayoutActor() {
            // This is the preview rectangle in stage coordinates, truncated to ints, for use with
            // glViewport in draw.
            int viewportX, viewportY, viewportWidth, viewportHeight;
            Vector2 minCorner = new Vector2(), maxCorner = new Vector2();

            @Override
            public void layout(float newX, float newY, float newWidth, float newHeight, float oldWidth, float oldHeight, float zoom) {
                super.layout(newX, newY, newWidth, newHeight, oldWidth, oldHeight, zoom);

                minCorner.set(0, 0);
                maxCorner.set(newWidth, newHeight);
                localToStageCoordinates(minCorner);
                localToStageCoordinates(maxCorner);
                viewportX = (int) minCorner.x;
                viewportY = (int) minCorner.y;
                viewportWidth = (int) (maxCorner.x - minCorner.x);
                viewportHeight = (int) (maxCorner.y - minCorner.y);

                // The camera is sized from newWidth and newHeight, not from the pixel rectangle
                // above. update() runs only after both are set.
                camera.viewportWidth = newWidth;
                camera.viewportHeight = newHeight;
                camera.update();
            }

            @Override
            public void draw(com.badlogic.gdx.graphics.g2d.Batch batch, float parentAlpha) {
                // Ending the 2D batch flushes pending sprites before the raw GL 3D pass.
                // batch.begin at the end resumes 2D drawing for later actors.
                batch.end();

                // The viewport is narrowed to the rectangle computed in layout only for the 3D
                // pass. It is then reset to the origin, using the sizes read from Gdx.graphics, so later
                // 2D drawing is not clipped to the preview.
                Gdx.gl20.glViewport(viewportX, viewportY, viewportWidth, viewportHeight);
                modelBatch.begin(camera);
                modelBatch.render(heroInstance);
                modelBatch.end();
                Gdx.gl20.glViewport(0, 0, Gdx.graphics.getWidth(), Gdx.graphics.getHeight());

                batch.begin();
            }
        };
        // Touches pass through the preview to the actors beneath it.
        realtimePreviewActor.setTouchable(Touchable.disabled);

        ImageWidget titleImage = new ImageWidget(mainMenuRes.findRegion("title"));
        titleImage.setRotation(titleRotation);
        // The title swings back and forth endlessly.
        titleImage.addAction(Actions.repeat(-1, Actions.sequence(Actions.rotateTo(-titleRotation, titleRotationDuration, Interpolation.sine), Actions.rotateTo(titleRotation, titleRotationDuration, Interpolation.sine))));

        IconLabel startMainButton = new IconLabel(
                MainGame.localizer.get("btn_story_play"),
                MainGame.uiAtlas.findRegion("btn_main_menu"));
        startMainButton.listener = new Hideable() {
            @Override
            public void onClick() {
                MainGame.replaceScreen(MainGame.season.createSelectionScene());
            }
        };
        startMainButton.label.color = MainGame.splashScreen.normalColor;

        IconLabel freePlayButton = new IconLabel(
                MainGame.localizer.get("btn_free_play"),
                MainGame.uiAtlas.findRegion("btn_main_menu"));
        freePlayButton.listener = new Hideable() {
            @Override
            public void onClick() {
                MainGame.replaceScreen(new ScreenSupplier() {
                    @Override
                    public GameScreen getScreen() {
                        return new TrainingLevelScene(randomGameView(), defaultFactory());
                    }
                });
            }
        };

        IconLabel championshipButton = new IconLabel(
                MainGame.localizer.get("btn_championship"),
                MainGame.uiAtlas.findRegion("btn_main_menu"));
        championshipButton.listener = new Hideable() {
            @Override
            public void onClick() {
                // The ad runs inside leaderboards.runNow. Its listener always switches to the
                // championship scene, whatever the ad result.
                MainGame.leaderboards.runNow(new Runnable() {
                    @Override
                    public void run() {
                        MainGame.advertisement.show(new AdResultListener() {
                            @Override
                            public void onResult(AdResult adResult) {
                                // Every result except notNecessaryToShow is recorded with the
                                // tracker before the screen change.
                                if (adResult != AdResult.notNecessaryToShow) {
                                    MainGame.loader.track("FullscreenAd", adResult.toString(), "Championship");
                                }
                                MainGame.replaceScreen(new ScreenSupplier() {
                                    @Override
                                    public GameScreen getScreen() {
                                        return new ChampionshipLevelScene(randomGameView(), defaultFactory());
                                    }
                                });
                            }
                        });
                    }
                });
            }
        };

        IconLabel settingsButton = new IconLabel(MainGame.uiAtlas.findRegion("btn_settings"));
        settingsButton.setTooltip(MainGame.localizer.get("tooltip_settings"), Placement.left);
        settingsButton.listener = new Hideable() {
            @Override
            public void onClick() {
                MainGame.replaceScreen(SettingsScene.factory());
            }
        };

        IconLabel leaderboardsButton = new IconLabel(MainGame.uiAtlas.findRegion("btn_mm_top"));
        leaderboardsButton.setTooltip(MainGame.localizer.get("tooltip_leaderboards"), Placement.right);
        leaderboardsButton.listener = new Hideable() {
            @Override
            public void onClick() {
                // The arguments -1 and null match defaultFactory's "no specific scene".
                MainGame.leaderboards.openScene(-1, null);
            }
        };

        IconLabel achievementsButton = new IconLabel(MainGame.uiAtlas.findRegion("btn_mm_achievements"));
        achievementsButton.setTooltip(MainGame.localizer.get("tooltip_achievements"), Placement.right);
        achievementsButton.listener = new Hideable() {
            @Override
            public void onClick() {
                MainGame.achievements.open();
            }
        };

        IconLabel waterFunButton = new IconLabel(MainGame.uiAtlas.findRegion("btn_mm_water_fun"));
        waterFunButton.setTooltip(MainGame.localizer.get("tooltip_water_fun"), Placement.right);
        waterFunButton.listener = new Hideable() {
            @Override
            public void onClick() {
                MainGame.replaceScreen(WaterFunScene.factory());
            }
        };

        // The (float) cast keeps the division from being integer division. The width is fixed at 9
        // to match sizeTo(9, titleHeight), so the title keeps its image proportions. For example,
        // h 200 over g 600 gives 3.
        float titleHeight = (float) titleImage.icon.regions[0].originalHeight / titleImage.icon.regions[0].originalWidth * 9f;

        TiledPanel background = new TiledPanel(MainGame.backgroundAtlas.findRegion("background"));

        ScaledBatchGroup mainButtonGroup = new ScaledBatchGroup();
        mainButtonGroup.setRenderContext(MainGame.uiAtlas);
        // The third cellAt argument steps 2h, h, 0 for both column values. This puts each square
        // icon button on the same row as one of the wide buttons.
        mainButtonGroup.addItems(
                startMainButton.layout.cellAt(32, 0, mainButtonHeight * 2).sizeTo(mainButtonWidth, mainButtonHeight),
                freePlayButton.layout.cellAt(32, 0, mainButtonHeight).sizeTo(mainButtonWidth, mainButtonHeight),
                championshipButton.layout.cellAt(32, 0, 0).sizeTo(mainButtonWidth, mainButtonHeight),
                waterFunButton.layout.cellAt(24, 0, mainButtonHeight * 2).size(mainButtonHeight),
                achievementsButton.layout.cellAt(24, 0, mainButtonHeight).size(mainButtonHeight),
                leaderboardsButton.layout.cellAt(24, 0, 0).size(mainButtonHeight));

        ScaledBatchGroup menuGroup = new ScaledBatchGroup();
        menuGroup.addItems(
                titleImage.layout.cellAt(4, 0, -0.25f).sizeTo(9, titleHeight).margin(0).anchor(0.5f, 1f),
                mainButtonGroup.layout.cellCount(16).sizeTo(0, 7),
                new RateAppWidget().layout.cellAt(8, 0, -1));

        // Only desktop builds get a close button, which pops this screen. On other platforms the
        // settings button takes its slot.
        if (Gdx.app.getType() == ApplicationType.Desktop) {
            IconLabel closeButton = new IconLabel(MainGame.uiAtlas.findRegion("btn_close"));
            closeButton.setTooltip(MainGame.localizer.get("tooltip_close"), Placement.left);
            closeButton.listener = new Hideable() {
                @Override
                public void onClick() {
                    MainGame.popScreen();
                }
            };
            menuGroup.addItems(
                    closeButton.layout.cellCount(8),
                    settingsButton.layout.cellAt(8, 0, -1));
        } else {
            menuGroup.addItem(settingsButton.layout.cellCount(8));
        }

        // The background is added first; the menu group and the 3D preview come after it.
        screen.addItems(
                background.layout,
                menuGroup.layout.margin(MainGame.splashScreen.padding),
                realtimePreviewActor.layout.cellAt(16, -2, 0)
                        .sizeTo(24, 0).margin(0)
        );

        // A leaderboard scene requested through the factory takes priority over the daily quiz.
        // The quiz needs a shop, and markShown runs either way.
        if (sceneId >= 0 && sceneArg != null) {
            MainGame.leaderboards.openScene(sceneId, sceneArg);
        } else if (MainGame.shop != null) {
            MainGame.shop.startDailyQuiz(this);
        }

        MainGame.advertisement.markShown();
    }

    protected void updateHeroAnimation() {
        // speed is the clip's own length divided by the wanted length. For example, a 2 s clip
        // with duration 1 plays at speed 2 and finishes in 1 s. A duration of 0 keeps the clip's
        // native speed. loopCount 1 plays the clip once.
        PAnimation animation = heroAnimation.resolve();
        float speed = 1;
        if (animation.duration != 0) {
            speed = animController.target.getAnimation(animation.id).duration / animation.duration;
        }
        animController.animate(animation.id, 1, speed, null, animation.transition);
    }

    @Override
    public void update(float diff) {
        super.update(diff);
        animController.update(diff);
        // loopCount drops to 0 when the single loop finishes. A new random animation is then
        // chosen, blending in over its transition time.
        if (animController.current.loopCount == 0) {
            updateHeroAnimation();
        }
    }

    protected GameView3D randomGameView() {
        // The cast assumes that every id in gameViews loads as a GameView3D. A new view is picked
        // each time a play scene is built.
        String gameViewId = gameViews[MathUtils.random.nextInt(gameViews.length)];
        return (GameView3D) MainGame.assets.loadJson(gameViewId);
    }

    @Override
    protected void onBack() {
        // Back leaves the menu the same way the desktop close button does.
        MainGame.popScreen();
    }
}
