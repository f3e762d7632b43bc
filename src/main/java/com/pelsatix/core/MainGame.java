/*
 * Drives the game as the libGDX application listener and as the root parent of one node, loop,
 * which every service and screen hangs from. create fills the public static fields other code
 * reads, using the platform hooks, which must be assigned beforehand. It then waits for loop to
 * load and shows a splash screen. requireUnderSplashScreen and initUnderSplashScreen, the
 * SplashLoader methods, load assets and create the remaining services under child scopes of loop.
 * Screens live on a stack: replaceScreen, pushScreen and popScreen only queue a single change,
 * which render applies between frames once the transition allows it, before drawing and advancing
 * time.
 */
package com.pelsatix.core;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.badlogic.gdx.math.Matrix4;
import com.pelsatix.engine.AssetService;
import com.pelsatix.engine.EncryptingFileResolver;
import com.pelsatix.engine.GameScreen;
import com.pelsatix.engine.Localizer;
import com.pelsatix.engine.ScreenSupplier;
import com.pelsatix.engine.SoundAsset;
import com.pelsatix.engine.TextureAtlasAsset;
import com.pelsatix.engine.audio.MusicStub;
import com.pelsatix.engine.log.GameLogger;
import com.pelsatix.engine.log.Logger;
import com.pelsatix.engine.log.NullLogger;
import com.pelsatix.engine.metrics.Countable;
import com.pelsatix.engine.node.AssetElement;
import com.pelsatix.engine.node.Element;
import com.pelsatix.engine.node.Node;
import com.pelsatix.engine.node.ParentNode;
import com.pelsatix.engine.render.RendererProvider;
import com.pelsatix.engine.ads.Advertisement;
import com.pelsatix.engine.analytics.EventTracker;
import com.pelsatix.engine.scene.Showable;
import com.pelsatix.engine.status.Readiness;
import com.pelsatix.engine.ui.FadeOverlay;
import com.pelsatix.engine.ui.OutlineBox;
import com.pelsatix.engine.ui.Resizable;
import com.pelsatix.engine.ui.Transition;
import com.pelsatix.ttj.leaderboards.LeaderboardService;
import com.pelsatix.ttj.scenes.SplashLoader;
import com.pelsatix.ttj.shop.ShopMenu;
import com.pelsatix.ttj.structure.Season;
import com.pelsatix.ttj.themes.WaterRipple;

public final class MainGame implements com.badlogic.gdx.ApplicationListener, ParentNode, SplashLoader {
    public static FullscreenSetter fullscreenSetter;
    public static Dialog dialogs;

    public static boolean demo;
    public static boolean hideLegalLinks;
    /**
     * Set by the constructor; currentScreen and every static screen method dereference it, so a
     * MainGame must be constructed before any of them is called.
     */
    public static MainGame instance;
    public static boolean debug;
    /**
     * Root node attached to this game; the shared renderers are registered on it with
     * addDisposable, and both splash scopes and all screens attach to it.
     */
    public static AssetElement loop;
    public static Logger logger;
    public static EventTracker loader;
    public static AssetService assets;
    public static com.badlogic.gdx.graphics.glutils.ShapeRenderer shapeRenderer;
    public static SpriteBatch batch;
    public static ScaledTextWidget splashScreen;
    public static Transition transition;
    public static Resizable overlay;
    /**
     * Not reset by the constructor; when it is set and valid, render replaces the frame delta with
     * 1/count(), and dispose releases it.
     */
    public static Countable slowMotion;
    /**
     * Must be assigned before create, which dereferences it at once; the constructor leaves it
     * alone and initUnderSplashScreen sets it to null once the services exist.
     */
    public static PlatformServices platform;
    public static User user;
    public static RendererProvider cache;
    public static Localizer localizer;
    public static TextureAtlasAsset uiAtlas;
    public static TextureAtlasAsset backgroundAtlas;
    public static SoundAsset soundBank;
    public static com.badlogic.gdx.audio.Music music;
    public static Season season;
    public static ShopMenu shop;
    public static LeaderboardService leaderboards;
    public static Showable achievements;
    public static Advertisement advertisement;
    public static Readiness appRater;

    /**
     * While true, the next active frame advances with a zero delta; resetTiming sets it again.
     */
    private boolean firstFrame = true;
    /**
     * Updated only on active frames, so time spent paused shows up as one long raw delta after
     * resume.
     */
    private long lastNanoTime = System.nanoTime();
    private int frameCount;
    private int batchCallSum;
    private float elapsed;
    private Matrix4 projection = new Matrix4();
    /**
     * The top entry is the current screen; entries below it were detached by a push and are
     * reattached by a pop.
     */
    private com.badlogic.gdx.utils.Array<GameScreen> screenStack = new com.badlogic.gdx.utils.Array<GameScreen>();
    /**
     * Holds at most one queued change; each queue call overwrites the last, so replaceScreen
     * followed by pushScreen within one frame applies only the push.
     */
    private PendingAction pendingAction = PendingAction.none;
    private Object pendingArg;

    /**
     * Resets most static fields so this instance does not see services from an earlier one;
     * platform, slowMotion and hideLegalLinks are left as they are, and logger gets a NullLogger
     * so logging before create has a target.
     */
    public MainGame(boolean dbg) {
        instance = this;
        debug = dbg;

        loop = null;
        logger = new NullLogger();
        loader = null;
        assets = null;
        shapeRenderer = null;
        batch = null;
        splashScreen = null;
        transition = null;
        overlay = null;
        cache = null;
        user = null;
        localizer = null;
        uiAtlas = null;
        backgroundAtlas = null;
        soundBank = null;
        music = null;
        season = null;
        leaderboards = null;
        shop = null;
        achievements = null;
        advertisement = null;
        appRater = null;
        demo = false;
        fullscreenSetter = null;
        dialogs = null;
    }

    @Override
    public void create() {
        loop = new Node();
        loop.attachTo(this);

        // Replaces the NullLogger; its settings object comes from the platform and is scoped to
        // loop, so loop must exist first.
        logger = new GameLogger("Ted the Jumper", debug, platform.createSettings(loop));
        logger.log("Create game");

        loader = platform.createLoader(loop);
        // The same resolver, through assets.fileResolver, is used later for the music file and for
        // font files.
        assets = new AssetService(loop, debug, new EncryptingFileResolver(com.badlogic.gdx.Files.FileType.Internal, -1189817034));

        shapeRenderer = new com.badlogic.gdx.graphics.glutils.ShapeRenderer();
        loop.addDisposable(shapeRenderer);

        batch = new SpriteBatch();
        loop.addDisposable(batch);

        splashScreen = new ScaledTextWidget(loop);
        transition = new FadeOverlay(loop, Color.BLACK, 0.5f);

        overlay = new OutlineBox(loop);

        com.badlogic.gdx.Gdx.input.setCatchMenuKey(true);
        com.badlogic.gdx.Gdx.input.setCatchBackKey(true);

        // Created before the fullscreen and language setup, which read its isFullscreen and lang
        // fields.
        user = new User("default", platform.getClock());
        fullscreenSetter = platform.getFullscreenSetter();
        // The default PlatformServices.getFullscreenSetter returns null, in which case the call is
        // skipped.
        if (fullscreenSetter != null) {
            fullscreenSetter.setFullscreen(user.isFullscreen);
        }

        // Spins on this thread, polling assets on each pass, until loop.tryLoad() returns true;
        // the first screen is built only after that.
        while (!loop.tryLoad()) {
            assets.isLoading();
        }

        // toScreen calls the supplier right away, so the splash screen is built here and not on a
        // later frame.
        GameScreen screen = toScreen(new ScreenSupplier() {
            @Override
            public GameScreen getScreen() {
                return new SplashScreenSupplier(MainGame.this).getScreen();
            }
        });

        // Added directly instead of queued, so the stack is already non-empty at the first render,
        // which exits the app on an empty stack.
        screenStack.add(screen);
        screen.attachTo(loop);
    }

    @Override
    public Element requireUnderSplashScreen() {
        logger.log("Game.requireUnderSplashScreen");

        AssetElement scope = new Node();
        scope.attachTo(loop);

        soundBank = assets.createTemplateLoader(scope, "audio/sounds.spk");

        try {
            music = com.badlogic.gdx.Gdx.audio.newMusic(assets.fileResolver.resolve("audio/music_01.mp3"));
        } catch (Throwable e) {
            try {
                // second attempt before falling back to a silent stub
                music = com.badlogic.gdx.Gdx.audio.newMusic(assets.fileResolver.resolve("audio/music_01.mp3"));
            } catch (Throwable e2) {
                logger.logNonFatal(e2);
                music = new MusicStub();
            }
        }
        // Applies to whichever object was created, the stub included; registering it on the scope
        // ties its disposal to that scope.
        music.setVolume(0.8f);
        scope.addDisposable(music);

        uiAtlas = assets.createLoader(scope, "images/ui.txt");
        backgroundAtlas = assets.createLoader(scope, "images/backgrounds.txt");

        // The returned loaders are not kept; these models are only requested here.
        assets.createLoaderWithParams(scope, "themes/hero.g3db", null);
        assets.createLoaderWithParams(scope, "themes/blocks.g3db", null);

        return scope;
    }

    @Override
    public Element initUnderSplashScreen() {
        logger.log("Game.initUnderSplashScreen");

        AssetElement scope = new Node();
        scope.attachTo(loop);

        season = new Season("seasons/1/");

        shop = platform.createShop(scope);
        // The base PlatformServices.createShop returns null, so any platform without a shop marks
        // the user premium.
        if (shop == null) {
            user.setPremium(true);
        }

        achievements = platform.createAds(scope);
        leaderboards = platform.createLeaderboards(scope);
        advertisement = platform.createTracker(scope);
        appRater = platform.createAnalytics(scope);
        demo = platform.isDemo();

        cache = new RendererProvider(scope);
        WaterRipple.initShaders(scope);

        localizer = new Localizer("languages/", new LanguageRefresher(this));
        // From here on, ScaledTextWidget.regenerateFonts no longer skips its work, since it checks
        // MainGame.localizer.
        localizer.setLanguage(user.lang);

        dialogs = platform.getDialogs();
        // Above this line, platform is read only in create and here; any later read gets null.
        platform = null;

        return scope;
    }

    @Override
    public synchronized void dispose() {
        logger.log("Game.dispose");

        for (int i = screenStack.size; i-- > 0; ) {
            screenStack.get(i).dispose();
        }
        screenStack.clear();

        if (slowMotion != null) {
            slowMotion.dispose();
            slowMotion = null;
        }

        loop.dispose();
        loop = null;
    }

    @Override
    public synchronized void pause() {
        logger.log(String.format("Game.pause"));
        loop.detach(true);

        if (user != null) {
            user.save();
        }
    }

    @Override
    public synchronized void resume() {
        logger.log(String.format("Game.resume"));
        // Attaching to the game activates the child (see addChild). This is how loop becomes
        // active again.
        loop.attachTo(this);
    }

    /**
     * Also runs after every applied screen change.
     */
    protected void saveUserData() {
        if (user != null) {
            user.save();
        }
    }

    @Override
    public synchronized void resize(int w, int h) {
        logger.log(String.format("Game.resize (%d x %d) ratio=%.2f", w, h, ((float) w) / h));

        projection.setToOrtho2D(0, 0, w, h);
        batch.setProjectionMatrix(projection);
        shapeRenderer.setProjectionMatrix(projection);

        loop.resize(w, h);
    }

    private void applyPendingAction() {
        // The queued action and argument are cleared before they run, so a supplier that queues a
        // new change inside getScreen keeps it for a later frame.
        PendingAction action = pendingAction;
        pendingAction = PendingAction.none;

        Object arg = pendingArg;
        pendingArg = null;

        switch (action) {
            // Replace keeps the stack depth, or adds one to an empty stack. Push adds one and leaves
            // the previous screen on the stack, detached. Pop removes one and reattaches the screen
            // below, if any.
            case replace: {
                GameScreen next = toScreen(arg);

                if (screenStack.size > 0) {
                    screenStack.pop().detach(false);
                }
                screenStack.add(next);
                next.attachTo(loop);

                break;
            }
            case push: {
                GameScreen next = toScreen(arg);

                GameScreen curr = currentScreen();
                if (curr != null) {
                    curr.detach(true);
                }
                screenStack.add(next);
                next.attachTo(loop);
                break;
            }
            case pop:
                currentScreen().detach(false);
                screenStack.pop();

                GameScreen next = currentScreen();
                if (next != null) {
                    next.attachTo(loop);
                }
                break;
        }
        // Reached only for replace, push or pop, because render calls this only when an action is
        // queued.
        saveUserData();
    }

    @Override
    public synchronized void render() {
        // Cleared at the start of each frame; logFrameStats adds whatever count the frame leaves.
        batch.renderCalls = 0;

        // Apply a queued screen change once the transition has finished or no screen is shown
        if (pendingAction != PendingAction.none && (transition.isFinished() || screenStack.size == 0)) {
            applyPendingAction();
        }

        GameScreen screen = currentScreen();
        // An empty stack, for example after the last screen is popped, ends the application.
        if (screen == null) {
            com.badlogic.gdx.Gdx.app.exit();
            return;
        }

        // While assets load, firstFrame is set again on every frame, so each of those frames
        // advances with a zero delta.
        if (assets.isLoading()) {
            resetTiming();
        }

        // An inactive screen is only cleared and not rendered; transition and overlay draw over it
        // either way.
        if (screen.isActive()) {
            screen.render();
        } else {
            screen.clear();
        }
        transition.draw();
        overlay.draw();

        // Time advances only while loop is active. A 2 s pause gives a rawDt of 2 on the first
        // frame after resume, which the clamp cuts to 1/15.
        if (loop.isActive()) {
            float dt = 0;

            long currNanoTime = System.nanoTime();
            float rawDt = (currNanoTime - lastNanoTime) * 1e-9f;
            lastNanoTime = currNanoTime;

            if (firstFrame) {
                dt = 0;
                firstFrame = false;
            } else {
                // Clamps long frames: a 0.2 s hitch advances the game by only 1/15 s, about 0.067
                // s; the unclamped value still goes to the frame statistics.
                dt = Math.min(rawDt, 1f / 15);

                if (debug) {
                    logFrameStats(rawDt);
                }
            }

            // Slow motion fixes the step: a count() of 120 gives 1/120 s per frame whatever the
            // real time, and the overlay gets that same value.
            if (slowMotion != null && slowMotion.isValid()) {
                dt = 1f / slowMotion.count();
                rawDt = dt;
            }

            loop.update(dt);

            // The flag is true while the screen is inactive or a change is queued; a queued change
            // is applied only after isFinished() reports true.
            transition.update(dt, !screen.isActive() || pendingAction != PendingAction.none);

            // The overlay gets the unclamped delta together with the asset loading progress.
            overlay.update(rawDt, assets.getProgress());
        }
    }

    /**
     * Runs only in debug mode and never on a zero-delta first frame. It accumulates at least 5 s
     * of unclamped frame time, then logs averages and resets: 300 frames in 5.0 s print FPS = 60,
     * and heap byte counts times 1e-6 give megabytes.
     */
    protected void logFrameStats(float dt) {
        elapsed += dt;
        frameCount++;
        batchCallSum += batch.renderCalls;

        if (elapsed >= 5) {
            logger.log(String.format("FPS = %.0f, BatchRenderCalls = %.0f, Java = %.1f Mb, Native = %.1f Mb",
                    frameCount / elapsed, ((float) batchCallSum / frameCount),
                    com.badlogic.gdx.Gdx.app.getJavaHeap() * 1e-6f, com.badlogic.gdx.Gdx.app.getNativeHeap() * 1e-6f));

            elapsed = 0;
            frameCount = 0;
            batchCallSum = 0;
        }
    }

    @Override
    public void addChild(Element element) {
        element.activate();
    }

    @Override
    public void onChildRemoved(Element element) {
        element.deactivate();
    }

    @Override
    public void onChildActivated(Element element) {
    }

    @Override
    public void onChildDeactivated(Element element) {
    }

    /**
     * Returns the top of the stack, or null when it is empty; render exits on null.
     */
    public static GameScreen currentScreen() {
        return instance.screenStack.size > 0 ? instance.screenStack.peek() : null;
    }

    /**
     * Accepts either a GameScreen or a ScreenSupplier, whose getScreen is called right away; any
     * other type throws ClassCastException.
     */
    private static GameScreen toScreen(Object obj) {
        return obj instanceof GameScreen ? (GameScreen) obj : ((ScreenSupplier) obj).getScreen();
    }

    /**
     * Only queues the change; render applies it once the transition has finished. The argument may
     * be a GameScreen or a ScreenSupplier.
     */
    public static void replaceScreen(Object nextScreen) {
        instance.pendingAction = PendingAction.replace;
        instance.pendingArg = nextScreen;
    }

    public static void pushScreen(Object nextScreen) {
        instance.pendingAction = PendingAction.push;
        instance.pendingArg = nextScreen;
    }

    /**
     * The pop also happens only at the next render that applies the queue.
     */
    public static void popScreen() {
        instance.pendingAction = PendingAction.pop;
        instance.pendingArg = null;
    }

    /**
     * Makes the next active frame advance by zero; render calls it on every frame while assets are
     * loading.
     */
    public static void resetTiming() {
        instance.firstFrame = true;
    }
}
