/*
 * Static helpers for formatting exceptions, joining strings, checking whether a file can be
 * opened, composing a 2D transform onto a Matrix4 and reading the clock in seconds.
 * transformMatrix works in static scratch objects shared by all callers, so it must not run
 * concurrently, and its result must be copied before the next call.
 */
package com.pelsatix.engine;

import com.badlogic.gdx.files.FileHandle;
import com.badlogic.gdx.math.Matrix4;
import com.badlogic.gdx.math.Affine2;

import java.util.Arrays;
import java.util.Date;

public class EngineUtils {

    protected static final Affine2 tmpAffine = new Affine2();
    protected static final Matrix4 tmpMatrix = new Matrix4();
    protected static final Matrix4 tmpMatrix2 = new Matrix4();

    public static String stackTraceToString(Throwable error){
        if (error == null) return "";

        StringBuilder traceBuilder = new StringBuilder();
        StackTraceElement[] elements = error.getStackTrace();
        for(StackTraceElement e : elements) {
            traceBuilder.append(e.toString());
            traceBuilder.append("\n");
        }
        // Recurses through causes until a null cause yields "", so a trace with no cause ends with
        // "Cause:" and an empty line.
        return String.format("%s: %s\n%s\nCause:\n%s", error.getClass().getSimpleName(), error.getMessage(),traceBuilder.toString(),stackTraceToString(error.getCause()));
    }

    public static String join(String delimiter, String[] strings) {
        return join(delimiter, Arrays.asList(strings));
    }

    public static String join(String delimiter, Iterable<String> array) {
        // An empty input gives "", and join(",", ["a","b"]) gives "a,b".
        StringBuilder result = new StringBuilder();
        boolean first = true;
        for (String string : array) {
            if (first) {
                first = false;
            } else {
                result.append(delimiter);
            }
            result.append(string);
        }
        return result.toString();
    }

    public static boolean tryClose(FileHandle handle) {
        try {
            // Opens a read stream and closes it at once; any exception, such as one for a missing
            // file, gives false.
            handle.read().close();
            return true;
        } catch (Exception ex) {
            return false;
        }
    }

    public static Matrix4 transformMatrix(Matrix4 $this, float x, float y, float originX,
                                        float originY, float scaleX, float scaleY,
                                        float rotation) {
        // Applied as a move to the origin point, a rotation in degrees, a scale, then a shift
        // back, so rotation and scaling pivot on (originX, originY) and the result lands at (x,
        // y); steps that would change nothing are skipped.
        tmpAffine.setToTranslation(x + originX, y + originY);
        if (rotation != 0)
            tmpAffine.rotate(rotation);
        if (scaleX != 1 || scaleY != 1)
            tmpAffine.scale(scaleX, scaleY);
        if (originX != 0 || originY != 0)
            tmpAffine.translate(-originX, -originY);

        tmpMatrix.set($this);
        tmpMatrix2.set(tmpAffine);
        // Returns tmpMatrix itself, holding $this times the transform, and leaves $this unchanged.
        return tmpMatrix.mul(tmpMatrix2);
    }

    public static int currentTimeSeconds() {
        return (int)(((new Date()).getTime()) / 1000);
    }

}
