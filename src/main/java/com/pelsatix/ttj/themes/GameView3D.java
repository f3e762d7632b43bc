/*
 * Runs the 3D play view. It loads the theme, board, hero and pathfinder components, takes a Board
 * through setLevel, fits the camera so the whole grid is visible, and passes board events (move,
 * undo, restart, refused move) to the hero, board, pathfinder and sound bank. Grid cells (column
 * to the right, row downward) map to world coordinates centred on the origin with y up. This
 * mapping is used both for the cell positions given out by project and for turning touches back
 * into cells. A start animation runs progress from 0 to 1 while projected cells settle from above;
 * clearLevel runs it back to 0, after which release drops the level. initialize must precede
 * setLevel, since fitCamera needs the camera, and update and render touch the level only after
 * setLevel.
 */
package com.pelsatix.ttj.themes;

import com.badlogic.gdx.graphics.Camera;
import com.badlogic.gdx.math.Vector3;
import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.math.Intersector;
import com.badlogic.gdx.math.Plane;
import com.pelsatix.engine.Jsonable;
import com.pelsatix.engine.audio.MusicController;
import com.pelsatix.engine.node.AssetElement;
import com.pelsatix.engine.node.Component;
import com.pelsatix.engine.node.Initializable;
import com.pelsatix.engine.node.ScreenSizeComponent;
import com.pelsatix.engine.node.Updatable;
import com.pelsatix.core.MainGame;
import com.pelsatix.ttj.board.Board;
import com.pelsatix.ttj.board.Cancellable;
import com.pelsatix.ttj.board.Position;

public final class GameView3D
        implements Jsonable, Component, Initializable, ScreenSizeComponent,
            Updatable, Projector, JumpListener, ThemeView, PathSource {

    // blocks and water

    public Board3D board;
    public ThemeRenderer theme;

    public Hero3D hero;
    public Pathfinder pathfinder;

    // audio

    protected transient MusicController audio;

    // in-game animation

    public float startAnimationTotalDuration = 2.5f;
    public float finishAnimationTotalDuration = 1.5f;
    /**
     * Each cell lands at progress (1 + r·(speedUp − 1)) / speedUp, where r is (x + y) / (width +
     * height); with 2.0 cell (0, 0) lands at 0.5 and the far corner near 1.
     */
    public float animationOneSpeedUp = 2.0f;
    public float animationHeight = 10.0f;
    /**
     * isActive reports true only once the start animation passes this progress.
     */
    public float animationProgressIdleLimit = 0.7f;

    /**
     * Ranges from 0 to 1; animationSpeed is positive during the start animation and negative after
     * clearLevel.
     */
    protected transient float animationProgress;
    protected transient float animationSpeed;

    protected transient boolean active;

    // camera

    public float groundAccountingCoeff = 0.5f;
    public float groundAngleCoeff = 0.5f;

    public transient Camera camera;

    /**
     * fitCamera frames at least this many columns and rows, so small grids are not zoomed in
     * further.
     */
    public int camMinCols = 7;
    public int camMinRows = 5;

    /**
     * Borders are multiples of the splash screen padding and are compared against pixel sizes.
     */
    public float camSideBorderInUnits = 0.5f;
    public float camBottomBorderInUnits = 1.0f;

    // transient fields

    protected transient float maxHeight;
    protected transient Pose heroPose = new Pose();
    protected transient Board grid;
    protected transient Cancellable playState;

    protected transient boolean needsCameraUpdate = true;
    protected final transient Vector3 camOrigin = new Vector3();
    /**
     * Holds the ground point the initial camera looks at, set in initialize.
     */
    protected final transient Vector3 camDirection = new Vector3();
    protected final transient Vector3 camPos = new Vector3();
    protected final transient Vector3 camTarget = new Vector3();
    /**
     * Return value of the two-argument project, reused between calls.
     */
    protected final transient Vector2 touchPoint = new Vector2();

    /**
     * Scratch vector shared by fitCamera, project and the ground plane setup below; its contents
     * do not carry over between calls.
     */
    protected final transient Vector3 projected = new Vector3();
    protected final transient Vector3 cornerTL = new Vector3();
    protected final transient Vector3 cornerTR = new Vector3();
    protected final transient Vector3 cornerBL = new Vector3();
    protected final transient Vector3 cornerBR = new Vector3();
    protected final transient Vector3 shift = new Vector3();
    protected final transient ScreenPoint groundInfo = new ScreenPoint();
    protected final transient Plane groundPlane
        = new Plane(projected.set(0.0f, 0.0f, 1.0f), 0.0f);

    // methods

    @Override
    public void load(final AssetElement e) {
        e.addComponent(this);
        theme.load(e);
        board.load(e);
        hero.load(e);
        pathfinder.register(e);
        // load audio controller
        audio = new MusicController(e, MainGame.music);
    }

    @Override
    public void initialize() {
        // remember the camera origin and the point it looks at on the ground
        camera = theme.getCamera();
        camOrigin.set(camera.position);
        // Scales the view direction until its z cancels the origin's, so adding the origin lands
        // on z = 0: origin z 10 and direction z -0.5 give a factor of 20.
        camDirection.set(camera.direction).scl(-camOrigin.z / camera.direction.z).add(camOrigin);
    }

    @Override
    public void setLevel(Board level, Cancellable state) {
        grid = level;
        playState = state;
        board.bind(this, grid);
        hero.bind(this, this, playState, grid);
        // This view is the PathSource, so the pathfinder gets paths from copyPath already in world
        // coordinates.
        pathfinder.setPath(this);
        hero.position.copyFrom(getHeroPose());
        animationProgress = 0.0f;
        // For the start animation, a 2.5 s duration gives a speed of 0.4 per second.
        animationSpeed = 1.0f / startAnimationTotalDuration;
        // find highest block
        maxHeight = 0.0f;
        int j = board.rows;
        while (j --> 0) {
            int i = board.columns;
            while (i --> 0) {
                // Only cells the grid reports as blocked count toward the camera's height bound.
                if (grid.isBlocked(i, j)) {
                    maxHeight = Math.max(maxHeight, board.getBlockHeight(i, j));
                }
            }
        }
        maxHeight += hero.getHeight();
        // commit changes
        needsCameraUpdate = true;
        // The camera is only flagged here, so fitting happens in the next update.
        active = true;
    }

    public void release() {
        grid = null;
        playState = null;
        active = false;
    }

    @Override
    public void clearLevel() {
        // A negative speed makes update run progress down to 0, where release ends the level.
        animationSpeed = -1.0f / finishAnimationTotalDuration;
    }

    @Override
    public void resize(int newWidth, int newHeight) {
        needsCameraUpdate = true;
    }

    @Override
    public void update(final float delta) {
        if (active) {
            // Runs once per setLevel or resize, since both only set the flag and fitCamera clears
            // it.
            if (needsCameraUpdate) {
                fitCamera();
            }
            if (animationSpeed > 0.0f && animationProgress < 1.0f) {
                animationProgress = Math.min(
                        1.0f, animationProgress + animationSpeed * delta);
            }
            if (animationSpeed < 0.0f && animationProgress > 0.0f) {
                animationProgress += animationSpeed * delta;
                if (animationProgress <= 0.0f) {
                    animationProgress = 0.0f;
                    // Still inside this update the components are stepped once more; later updates
                    // skip them because active is now false.
                    release();
                }
            }
            board.update(delta);
            hero.update(delta);
            pathfinder.update(delta);
        }
    }

    /**
     * Bisects along the line from the initial camera position to its ground target. Each pass puts
     * the camera midway and recentres the grid's bounding box. It then moves the near end to the
     * camera if the box overflows the screen, or the far end if it fits. Both ends also move with
     * each recentring shift. The loop stops once they are within 0.01 of each other and the last
     * shift is below 0.01.
     */
    protected void fitCamera() {
        final int w = com.badlogic.gdx.Gdx.graphics.getWidth();
        final int h = com.badlogic.gdx.Gdx.graphics.getHeight();
        camera.viewportWidth = w;
        camera.viewportHeight = h;
        camera.update(true);
        // Half-extents in world units, never below the minimum frame: a 4 × 9 grid with minimums 7
        // × 5 gives 3.5 and 4.5.
        final float sx = 0.5f * Math.max(camMinCols, grid.width());
        final float sy = 0.5f * Math.max(camMinRows, grid.height());
        final float border = MainGame.splashScreen.padding * camSideBorderInUnits;
        final float bottombr = MainGame.splashScreen.padding * camBottomBorderInUnits;
        camPos.set(camOrigin);
        camTarget.set(camDirection);
        shift.set(0.0f, 0.0f, 0.0f);
        // slowly converge
        while (projected.set(camPos).sub(camTarget).len() > 0.01f || shift.len() > 0.01f) {
            // anneal
            camera.position.set(camPos).add(camTarget).scl(0.5f);
            camera.update();
            // make sure borders are OK (border required if width or height exceed screen)
            camera.project(cornerBL.set(-sx, -sy, 0.0f), 0.0f, 0.0f, w, h);
            camera.project(cornerBR.set(sx, -sy, 0.0f), 0.0f, 0.0f, w, h);
            camera.project(cornerTL.set(-sx, sy, maxHeight), 0.0f, 0.0f, w, h);
            camera.project(cornerTR.set(sx, sy, maxHeight), 0.0f, 0.0f, w, h);
            final float left
                = Math.min(Math.min(cornerBL.x, cornerBR.x),
                        Math.min(cornerTL.x, cornerTR.x));
            final float right
                = Math.max(Math.max(cornerBL.x, cornerBR.x),
                        Math.max(cornerTL.x, cornerTR.x));
            final float bottom
                = Math.min(Math.min(cornerBL.y, cornerBR.y),
                        Math.min(cornerTL.y, cornerTR.y));
            final float top
                = Math.max(Math.max(cornerBL.y, cornerBR.y),
                        Math.max(cornerTL.y, cornerTR.y));
            // Pixel offset of the box centre from the screen centre; e.g. left 200 and right 800
            // on an 800-wide screen give 100. The vertical term also subtracts the bottom border,
            // centring the box in the area above it.
            final float errx = (left + right - w) * 0.5f;
            final float erry = (bottom - bottombr + top - h) * 0.5f;
            // project field of view onto the ground and do the averaging 
            Intersector.intersectRayPlane(
                    camera.getPickRay((w - errx) * 0.5f, (h - erry) * 0.5f),
                    groundPlane, projected);
            // Picks the ground under two screen points one error apart; their difference is the
            // ground shift applied to both search ends to recentre the box.
            shift.set(projected);
            Intersector.intersectRayPlane(
                    camera.getPickRay((errx + w) * 0.5f, (erry + h) * 0.5f),
                    groundPlane, projected);
            shift.sub(projected);
            camPos.add(shift);
            camTarget.add(shift);
            // synchronize all changes
            camera.position.add(shift);
            // The camera moves by the same shift instead of being placed again, and the corners
            // are projected once more to test the recentred view.
            camera.update();
            camera.project(cornerBL.set(-sx, -sy, 0.0f), 0.0f, 0.0f, w, h);
            camera.project(cornerBR.set(sx, -sy, 0.0f), 0.0f, 0.0f, w, h);
            camera.project(cornerTL.set(-sx, sy, maxHeight), 0.0f, 0.0f, w, h);
            camera.project(cornerTR.set(sx, sy, maxHeight), 0.0f, 0.0f, w, h);
            final float left2
                = Math.min(Math.min(cornerBL.x, cornerBR.x),
                        Math.min(cornerTL.x, cornerTR.x));
            final float right2
                = Math.max(Math.max(cornerBL.x, cornerBR.x),
                        Math.max(cornerTL.x, cornerTR.x));
            final float bottom2
                = Math.min(Math.min(cornerBL.y, cornerBR.y),
                        Math.min(cornerTL.y, cornerTR.y));
            final float top2
                = Math.max(Math.max(cornerBL.y, cornerBR.y),
                        Math.max(cornerTL.y, cornerTR.y));
            // check if we fit into narrower direction
            if (right2 - left2 > w - 2.0f * border || top2 - bottom2 > h - bottombr) {
                // Overflow means the width exceeds the screen minus a side border on each side, or
                // the height exceeds the screen minus the bottom border.
                camTarget.set(camera.position);
            } else {
                camPos.set(camera.position);
            }
        }
        needsCameraUpdate = false;
    }

    @Override
    public void render() {
        theme.render();
        if (active) {
            // True only after the start animation finishes and grid.cancelState() returns 0;
            // passed on to the hero.
            final boolean isOnlyAnimation
                = animationProgress >= 1.0f && grid.cancelState() == 0;
            pathfinder.draw(camera, animationProgress);
            board.draw(camera);
            hero.render(camera, isOnlyAnimation);
        }
        theme.renderOverlay();
        MainGame.batch.flush();
    }

    /**
     * Centres columns on x = 0: width 5 maps column 0 to -2 and column 4 to 2.
     */
    float toWorldX(final float gridx) {
        return gridx - (grid.width() - 1.0f) * 0.5f;
    }

    /**
     * Flips rows so row 0 is on top: height 3 maps row 0 to 1 and row 2 to -1.
     */
    float toWorldY(final float gridy) {
        return (grid.height() - 1.0f) * 0.5f - gridy;
    }

    /**
     * Returns the same heroPose object each call, so earlier results change on the next call; x
     * and y stay in grid units while z comes from the block height.
     */
    Pose getHeroPose() {
        final Position position = grid.getPosition();
        final int column = position.getColumn();
        final int row = position.getRow();
        heroPose.posX = column;
        heroPose.posY = row;
        heroPose.posZ = board.getBlockHeight(column, row);
        // Directions 0 to 3 map to angles 270, 90, 180 and 0; any other value keeps the previous
        // angle.
        switch (position.getDirection()) {
        case 0:
            heroPose.angle = 270.0f;
            break;
        case 1:
            heroPose.angle = 90.0f;
            break;
        case 2:
            heroPose.angle = 180.0f;
            break;
        case 3:
            heroPose.angle = 0.0f;
            break;
        }
        return heroPose;
    }

    @Override
    public Vector2 project(float screenX, float screenY) {
        // Screen y is flipped before picking, and the ground hit is mapped back to grid units by
        // inverting toWorldX and toWorldY; the returned vector is reused between calls.
        Intersector.intersectRayPlane(camera.getPickRay(screenX, com.badlogic.gdx.Gdx.graphics.getHeight() - screenY), groundPlane, projected);
        touchPoint.x = projected.x + (grid.width() - 1.0f) * 0.5f;
        touchPoint.y = (grid.height() - 1.0f) * 0.5f - projected.y;
        return touchPoint;
    }

    @Override
    public void tap(final float x, final float y) {
        theme.disturbTap(x, y);
    }

    @Override
    public boolean isActive() {
        // True only while the hero is active, the start animation runs forward and progress is
        // past the idle limit.
        return hero.isActive() && animationSpeed > 0.0f && animationProgress > animationProgressIdleLimit;
    }

    @Override
    public boolean hasLevel() {
        return active;
    }

    @Override
    public void onMove() {
        hero.onJump(getHeroPose());
        MainGame.soundBank.play("jump");
    }

    @Override
    public void onRedo() {
        onMove();
    }

    @Override
    public void onUndo() {
        // Undo and restart tick the board and refresh pathfinder nodes before the hero is
        // repositioned.
        board.tick();
        pathfinder.refreshNodes();
        hero.onUndo(getHeroPose());
        MainGame.soundBank.play("undo");
    }

    @Override
    public void onRestart() {
        board.tick();
        pathfinder.refreshNodes();
        hero.onRestart(getHeroPose());
        MainGame.soundBank.play("restart");
    }

    @Override
    public void onMoveRefused() {
        hero.hurt();
        MainGame.soundBank.play("ouch");
    }

    @Override
    public ScreenPoint project(float x, float y, float z, float xyScale) {
        // Converts the cell to world units, then lifts it by the sampled ground z scaled by
        // groundAccountingCoeff and xyScale.
        groundInfo.offsetX = toWorldX(x);
        groundInfo.offsetY = toWorldY(y);
        theme.sample(groundInfo.offsetX, groundInfo.offsetY, projected);
        groundInfo.offsetZ = projected.z * groundAccountingCoeff * xyScale + z;
        float gaang = groundAngleCoeff;
        // During the start animation a cell starts higher the farther it is from cell (0, 0): with
        // speed-up 2, height 10, width plus height 10 and cell (3, 2), progress 0.25 gives f = 0.5
        // + 1 - 0.5 = 1 and a lift of 10.
        if (animationProgress < 1.0f) {
            final float f
                = Math.max(0.0f,
                        (x + y) / (grid.width() + grid.height())
                            * (animationOneSpeedUp - 1.0f)
                        + (1.0f - animationProgress * animationOneSpeedUp));
            final float z0 = f * f * animationHeight;
            groundInfo.offsetZ += z0;
            // Raised cells tilt less, since the angle factor is divided by lift + 1.
            gaang /= (z0 + 1.0f);
        }
        // Tilt and spin take the x and y that theme.sample wrote into projected.
        groundInfo.tilt = projected.x * gaang;
        groundInfo.spin = gaang * projected.y;
        return groundInfo;
    }

    @Override
    public void onLand(float x, float y) {
        theme.disturbBig(toWorldX(x), toWorldY(y));
        pathfinder.refreshNodes();
    }

    @Override
    public void onTakeOff(float x, float y) {
        // Board cells are ticked at take-off, undo and restart, but not on landing.
        board.tick();
        theme.disturbMedium(toWorldX(x), toWorldY(y));
    }

    @Override
    public int copyPath(com.badlogic.gdx.utils.Array<Vector2> path) {
        // Only the first count entries are converted in place from grid to world units.
        final int count = grid.copyPath(path);
        int i = count;
        while (i --> 0) {
            final Vector2 point = path.get(i);
            point.x = toWorldX(point.x);
            point.y = toWorldY(point.y);
        }
        return count;
    }
}
