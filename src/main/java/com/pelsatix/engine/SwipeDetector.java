/*
 * Turns scene2d touch events from the first pointer into taps, long presses and four-way swipes
 * sent to a SwipeListener. touchDown records the start, touchDragged measures speed and distance
 * to decide on a swipe, and touchUp reports a tap or long press only if the touch stayed within
 * the tap distance. Any event from a second pointer clears tracking and dragging, which cancels
 * the gesture until the next first-pointer touchDown.
 */
package com.pelsatix.engine;

import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.InputListener;

/**
 * Input listener that detects taps, long presses and swipes
 */
public class SwipeDetector extends InputListener {
    protected float lastX, lastY, anchorX, anchorY, startX, startY;
    protected long startTime, lastTime;

    protected boolean panning, dragging, tracking;

    protected SwipeListener listener;

    protected final float tapDistanceSq;
    protected final float panDistanceSq;

    protected final float flingTimeScale;

    public SwipeDetector(SwipeListener listener){
        this.listener = listener;
        float avgDPI = 0.5f * (com.badlogic.gdx.Gdx.graphics.getPpiX() + com.badlogic.gdx.Gdx.graphics.getPpiY());
        // Thresholds scale with screen density as half the average pixels per inch: 320 ppi gives
        // 160 px, stored squared as 25600.
        float tap = avgDPI * 0.5f;
        // The pan threshold equals the tap distance, but it is compared against speed in pixels
        // per second, not against distance.
        float pan = (tap /1f);

        tapDistanceSq = tap * tap;
        panDistanceSq = pan * pan;

        // A touch held for less than flingTimeScale seconds counts as a tap, and a longer one as a
        // long press.
        flingTimeScale = 1f;
    }

    @Override
    public boolean touchDown(InputEvent event, float x, float y, int pointer, int button) {
        if (pointer > 0) {
            tracking = false;
            dragging = false;
        } else {
            recordStart(x, y);
        }

        // Returning true is what makes scene2d deliver the later touchDragged and touchUp events
        // to this listener.
        return true;
    }

    @Override
    public void touchDragged(InputEvent event, float x, float y, int pointer) {
        if (pointer > 0) {
            tracking = false;
            dragging = false;
        } else {
            recordPan(x, y);
        }
    }

    @Override
    public void touchUp(InputEvent event, float x, float y, int pointer, int button) {
        if ((pointer == 0) && tracking) {
            float time = (System.nanoTime() - startTime);
            // Releasing after 0.4 s gives onTap, and after 1.2 s onLongPress.
            if ((time < (flingTimeScale * 1E09F))) {
                listener.onTap(x, y);
            } else {
                listener.onLongPress(x, y);
            }
        }

        tracking = false;
        dragging = false;
    }

    protected boolean exceedsDistance(float x, float y, float dSq){
        // Compares squared lengths to avoid a square root; a length exactly at the limit does not
        // exceed it.
        return x * x + y * y > dSq;
    }

    protected void recordStart(float x, float y){
        startTime = lastTime = System.nanoTime();
        startX = lastX = anchorX = x;
        startY = lastY = anchorY = y;
        panning = dragging = tracking = true;
    }

    protected void recordPan(float x, float y){
        if (dragging){
            long now = System.nanoTime();
            // 1E09F over the elapsed nanoseconds turns per-event movement into pixels per second:
            // 8 px in 16 ms is 500 px/s.
            float microsScale = 1E09F / (float) (now - lastTime);
            float panX = (x - lastX) * microsScale;
            float panY = (y - lastY) * microsScale;
            lastTime = now;
            lastX = x;
            lastY = y;
            // Once the finger strays beyond the tap distance from the start, touchUp no longer
            // reports a tap or long press.
            if (tracking && exceedsDistance(x - startX, y - startY, tapDistanceSq)){
                tracking = false;
            }

			/* If panning slowly */
            if (!exceedsDistance(panX, panY, panDistanceSq)){
                // Slow movement re-arms swipes and moves the anchor, so a swipe is measured from
                // where the last slow movement stopped.
                panning = true;
                anchorX = x;
                anchorY = y;
            } else {
                float dX = x - anchorX;
                float dY = y - anchorY;
                // A swipe fires once per arming: panning is cleared here, and only a later slow
                // movement sets it again.
                if (panning && exceedsDistance(dX, dY, tapDistanceSq)){
                    panning = false;
                    int direction;
                    SwipeListener listener = this.listener;
                    // 1 and 2 are horizontal swipes, 3 and 4 vertical ones
                    if (Math.abs(dX) > Math.abs(dY)){
                        // dX=50, dY=-10 gives 2; dX=5, dY=-40 gives 4.
                        direction = (dX > 0)? 2 : 1;
                    } else {
                        direction = (dY > 0)? 3 : 4;
                    }
                    listener.onSwipe(direction);
                }
            }
        }
    }

}
