/*
 * Precomputes a displacement stamp for the water height grid. The constructor builds one kernel of
 * offset and weight pairs per row parity inside an elliptical footprint; addImpulse finds the cell
 * through cellIndex and adds the kernel for that cell's row parity to ripple.currentHeights.
 */
package com.pelsatix.ttj.themes;

import com.badlogic.gdx.math.MathUtils;

import java.util.Arrays;

public class RippleDisplacement extends RippleBase {
    final int[][] kernels = new int[2][];

    protected RippleDisplacement(final WaterRipple ripple, int innerWidth, float strength, float phase) {
        super(ripple);

        halfWidth = (int) Math.ceil(innerWidth);
        halfHeight = (int) Math.ceil(innerWidth / ripple.cosAngle);

        final float gridh2 = ripple.cellSize * ripple.cellSize;
        final float xconv2 = ripple.refractionCellSize * ripple.refractionCellSize;
        final float innerWidth2 = innerWidth * innerWidth * gridh2;

        // One kernel per row parity; each entry is a displacement followed by a cell offset.
        for (int k = 2; k-- > 0; ) {
            int[] kernel = new int[(halfWidth * 2 + 1) * 2 * (halfHeight * 2 + 1)];
            int counter = 0;

            for (int iy = -halfHeight; iy <= halfHeight; iy++) {
                final int dpar = ((k + iy) & 1);

                for (int ix = -halfWidth; ix <= halfWidth; ix++) {
                    // Odd rows sit half a cell to the side, so a row whose parity differs from the
                    // kernel's shifts x by half a cell.
                    final float px = (ix + (dpar - k) * 0.5f);

                    final float innerP = px * px * gridh2 + iy * iy * xconv2;

                    if (innerP < innerWidth2) {
                        final float falloff = 1.0f - (float) Math.sqrt(innerP / innerWidth2);
                        // A smooth profile: with phase 1, a falls from 1 at the centre to 0 at the
                        // rim, and it is scaled by -65536 times strength into an integer.
                        final float a = 0.5f - MathUtils.cosDeg(falloff * phase * 180.0f) * 0.5f;
                        final int f = Math.round(a * (-65536.0f * strength));
                        kernel[counter++] = f;
                        kernel[counter++] = ix + iy * ripple.gridWidth;
                    }
                }
            }
            kernels[k] = Arrays.copyOf(kernel, counter);
        }

        // Widened by one after the kernels are built, so cellIndex keeps the stamp one cell clear
        // of the border.
        halfWidth++;
        halfHeight++;
    }

    public boolean addImpulse(float x, float y) {
        int c[] = ripple.currentHeights;
        int index = cellIndex(x, y);

        if (index < 0) return false;

        int[] k = kernels[parity];
        int j;

        // Pairs are read from the end, so the offset comes off first and then its weight.
        for (j = k.length; j > 0; ) {
            int i = k[--j] + index;
            c[i] = c[i] + k[--j];
        }

        return true;
    }
}
