/*
 * Drives the engine's widgets inside a Robolectric Android activity whose render callback steps a
 * root Node by 1/60 s. setUp wires the MainGame globals, loads the ui atlas and sound pack, and
 * attaches a UIScene. The tests then touch widgets through the live input processor, advance
 * frames by idling the main looper, and read draw calls back from SpriteBatch's recorded frames.
 * Each test relies on setUp's order: globals first, then the backend, then loading, then the
 * scene.
 */
package com.pelsatix.engine.ui;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.InputProcessor;
import com.badlogic.gdx.backends.android.AndroidApplication;
import com.badlogic.gdx.backends.android.AndroidApplicationConfiguration;
import com.badlogic.gdx.ApplicationListener;
import com.badlogic.gdx.Files;
import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.pelsatix.core.MainGame;
import com.pelsatix.core.ScaledTextWidget;
import com.pelsatix.engine.AssetService;
import com.pelsatix.engine.EncryptingFileResolver;
import com.pelsatix.engine.analytics.EventTracker;
import com.pelsatix.engine.node.Node;
import com.pelsatix.engine.ui.drawable.RegionDrawable;
import com.pelsatix.engine.ui.widget.Button2;
import com.pelsatix.engine.ui.widget.CloseableDialog;
import com.pelsatix.engine.ui.widget.IconLabel;

import java.util.concurrent.TimeUnit;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;

/** The engine's widgets on a UIScene, with the loaded ui atlas and sound pack, driven by the backend's frames. */
@RunWith(RobolectricTestRunner.class)
public class WidgetTest {
    /**
     * Rebuilt in every setUp and attached to the loop before the test runs.
     */
    UIScene scene;
    /**
     * Counts calls of the scene's onBack, so the tests can tell whether a back key reached the
     * scene or a dialog took it.
     */
    int backs;

    @Before
    public void setUp() {
        new MainGame(false);
        MainGame.batch = new SpriteBatch();
        MainGame.loader = new EventTracker() {
            public void track(String event) { }
            public void track(String scene, String description) { }
            public void track(String scene, String event, String description) { }
        };
        // One Node is the root for assets, atlas, sounds and splash; it is disposed in tearDown.
        Node loop = new Node();
        MainGame.loop = loop;
        MainGame.assets = new AssetService(loop, false, new EncryptingFileResolver(Files.FileType.Internal, -1189817034));
        MainGame.uiAtlas = MainGame.assets.createLoader(loop, "images/ui.txt");
        MainGame.soundBank = MainGame.assets.createTemplateLoader(loop, "audio/sounds.spk");
        MainGame.splashScreen = new ScaledTextWidget(loop);
        // The listener forwards resize to the loop and renders by stepping it a fixed 1/60 s, so
        // each backend frame is one loop update.
        Robolectric.buildActivity(AndroidApplication.class).create().get().initialize(new ApplicationListener() {
            public void create() { }
            public void resize(int width, int height) { loop.resize(width, height); }
            public void render() { loop.update(1 / 60f); }
            public void pause() { }
            public void resume() { }
            public void dispose() { }
        }, new AndroidApplicationConfiguration());
        // Attaching after initialize gives the loop the running game instance.
        loop.attachTo(MainGame.instance);
        while (!loop.tryLoad()) MainGame.assets.isLoading();
        scene = new UIScene() {
            protected void onBack() { backs++; }
        };
        scene.attachTo(loop);
        // Two frames let the attached scene lay out before a test touches it.
        frames(2);
    }

    /** Left to the finalizer, a node disposes itself when ClearedScreen's System.gc() runs in a later test. */
    @After
    public void tearDown() {
        MainGame.loop.dispose();
    }

    /**
     * Idles the main looper 16 ms per frame, so count frames cover count × 16 ms of backend time.
     */
    static void frames(int count) {
        ShadowLooper.idleMainLooper(16L * count, TimeUnit.MILLISECONDS);
    }

    /**
     * Touches the actor's centre; with leave set, the finger drags to the screen corner and lifts
     * there.
     */
    static void touch(Actor actor, boolean leave) {
        Vector2 p = actor.localToStageCoordinates(new Vector2().set(actor.getWidth() / 2, actor.getHeight() / 2));
        // Stage y grows upward and touch y downward, so y is flipped; on a 480-high screen, stage
        // y 100 becomes 379.
        int x = (int) p.x, y = Gdx.graphics.getHeight() - 1 - (int) p.y;
        InputProcessor input = Gdx.input.getInputProcessor();
        input.touchDown(x, y, 0, 0);
        frames(1);
        if (leave) {
            // The drag to (0,0) moves the pointer off the actor before the release.
            input.touchDragged(0, 0, 0);
            frames(1);
        }
        input.touchUp(leave ? 0 : x, leave ? 0 : y, 0, 0);
        frames(1);
    }

    @Test
    public void buttonsFireOnATouchDownAndUpOverThemAndNotWhenTheFingerLeavesFirst() {
        int[] clicks = new int[2];
        IconLabel button = new IconLabel(MainGame.uiAtlas.findRegion("btn_home"));
        button.listener = () -> clicks[0]++;
        Button2 button2 = new Button2();
        button2.onClick = () -> clicks[1]++;
        // The arguments of cellAt are used here as given.
        button2.layout.cellAt(16, 2, 0);
        scene.screen.addNodes(button, button2);
        touch(button, false);
        touch(button2, false);
        // One click each from a down and up over the widget.
        assertArrayEquals(new int[]{1, 1}, clicks);
        touch(button, true);
        touch(button2, true);
        // Still one each: a release after the finger left fires nothing.
        assertArrayEquals(new int[]{1, 1}, clicks);
    }

    @Test
    public void aCloseableDialogShowsTakesTheKeyboardFocusAndHidesOnBack() {
        boolean[] shownHidden = new boolean[2];
        CloseableDialog dialog = new CloseableDialog() {
            protected void onShown() { shownHidden[0] = true; }
            protected void onHidden() { shownHidden[1] = true; }
        };
        // update is called before show.
        dialog.update();
        dialog.show(scene);
        // 70 frames is about 1.1 s, long enough for the show to finish.
        frames(70);
        assertTrue(shownHidden[0]);
        assertSame(scene.screen, dialog.root.getParent());
        // Key code 4 is libGDX's BACK.
        Gdx.input.getInputProcessor().keyDown(4);
        assertEquals("the dialog, not the scene, takes back", 0, backs);
        // 30 frames give the hide time to run before onHidden and the detach are checked.
        frames(30);
        assertTrue(shownHidden[1]);
        assertNull(dialog.root.getParent());
        Gdx.input.getInputProcessor().keyDown(4);
        assertEquals(1, backs);
    }

    @Test
    public void aHiddenDialogShowsAgainOnTheSameScene() {
        CloseableDialog dialog = new CloseableDialog();
        dialog.update();
        dialog.show(scene);
        frames(5);
        // Hidden after 5 frames, before the show has finished.
        dialog.hide();
        frames(30);
        assertNull(dialog.root.getParent());
        dialog.show(scene);
        frames(5);
        assertSame(scene.screen, dialog.root.getParent());
    }

    @Test
    public void aButtonScaledOnlyVerticallyIsDrawnAtHalfItsHeight() {
        IconLabel button = new IconLabel(MainGame.uiAtlas.findRegion("btn_home"));
        button.setBounds(0, 0, 100, 100);
        // Closes the previous frame, so the recorded frame holds only the two draws below.
        SpriteBatch.endFrame();
        button.draw(MainGame.batch, 1f);
        button.setScale(1f, 0.5f);
        button.draw(MainGame.batch, 1f);
        SpriteBatch.endFrame();
        // Splits each recorded draw line on spaces and 'x'. Field 3 must match, and field 4 must
        // halve within 2 for rounding.
        String[] full = SpriteBatch.lastFrame().get(0).split("[ x]"), half = SpriteBatch.lastFrame().get(1).split("[ x]");
        assertEquals(full[3], half[3]);
        assertEquals(Integer.parseInt(full[4]), 2 * Integer.parseInt(half[4]), 2);
    }

    @Test
    public void aNodeLeftToTheFinalizerIsDisposedOnTheGameThread() throws Exception {
        Thread[] disposedOn = new Thread[1];
        // finalize is made public so the test can call it from its own thread.
        var node = new Node() {
            public void finalize() throws Throwable {
                super.finalize();
            }
        };
        node.addDisposable(() -> disposedOn[0] = Thread.currentThread());
        // Calls finalize from another thread; the disposable must not run there.
        Thread finalizer = new Thread(() -> {
            try {
                node.finalize();
            } catch (Throwable e) {
                throw new RuntimeException(e);
            }
        });
        finalizer.start();
        finalizer.join();
        // One frame lets the game thread run what the finalizer handed over.
        frames(1);
        assertSame(Thread.currentThread(), disposedOn[0]);
    }

    @Test
    public void theFadeReportsFinishedAfterItsTime() {
        // A 0.5 s fade.
        Transition fade = new FadeOverlay(new Node(), Color.BLACK, 0.5f);
        fade.reset();
        // 0.3 s of 0.5 s is not finished.
        fade.update(0.3f, true);
        assertFalse(fade.isFinished());
        // 0.6 s in total passes 0.5 s, so it is finished.
        fade.update(0.3f, true);
        assertTrue(fade.isFinished());
        // An update with false reports not finished again.
        fade.update(0.1f, false);
        assertFalse(fade.isFinished());
    }

    @Test
    public void aRegionDrawablePicksTheFrameByIndex() {
        RegionDrawable icon = new RegionDrawable(MainGame.uiAtlas.findRegion("level_locked"),
                MainGame.uiAtlas.findRegion("level_unlocked"), MainGame.uiAtlas.findRegion("level_finished"));
        SpriteBatch.endFrame();
        // Draws index 2 then index 0, so the recorded order shows which region each index picked.
        for (int index : new int[]{2, 0}) {
            icon.index = index;
            icon.draw(MainGame.batch, 0, 0, 10, 10, 0, 0, 1, 1, 0, Color.WHITE);
        }
        SpriteBatch.endFrame();
        assertEquals(2, SpriteBatch.lastFrame().size());
        assertTrue(SpriteBatch.lastFrame().get(0).startsWith("region level_finished "));
        assertTrue(SpriteBatch.lastFrame().get(1).startsWith("region level_locked "));
    }
}
