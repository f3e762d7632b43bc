/*
 * Precomputes one sparse kernel for each of the two row parities; each kernel reads the heights
 * around a cell and yields two slope sums and a weighted height. The constructor adds circular
 * weights into dense temporary grids, then packs the non-zero cells as four-int entries holding
 * flat offsets into ripple's grid. sample finds the cell for a point, picks the kernel for that
 * cell's parity, and sums its entries over ripple.interpolatedHeights. It then converts the slopes
 * to angles in degrees and the height sum to a depth. The offsets fix gridWidth at construction
 * time.
 */
package com.pelsatix.ttj.themes;

import com.badlogic.gdx.math.MathUtils;
import com.badlogic.gdx.math.Vector3;

import java.util.Arrays;

/**
 * Builds one sparse kernel per row parity that turns the heights around a cell into x and y slope
 * angles and a depth.
 */
public class RippleAverager extends RippleBase {
    protected RippleAverager(final WaterRipple ripple, int innerWidth) {
        super(ripple);

        // innerWidth is an int, so ceil leaves it as it is and halfWidth equals innerWidth.
        halfWidth = (int) Math.ceil(innerWidth);
        // Dividing by cosAngle stretches the vertical reach; ceil rounds it up so the kernel
        // covers the whole reach.
        halfHeight = (int) Math.ceil(innerWidth / ripple.cosAngle);

        final float gridh2 = ripple.cellSize * ripple.cellSize;
        final float xconv2 = ripple.refractionCellSize * ripple.refractionCellSize;
        // Squared reach in the same scaled units as innerP below, so the circle test compares like
        // with like.
        final float innerWidth2 = innerWidth * innerWidth * gridh2;

        // One kernel per row parity.
        for (int k = 2; k-- > 0; ) {
            final int kw = halfWidth * 2 + 1;
            final int kh = halfHeight * 2 + 1;
            final int[] tempK = new int[kw * kh];
            final int[] tempKx = new int[kw * kh];
            final int[] tempKy = new int[kw * kh];
            // Exactly four ints per kernel cell, the most the packing loop below can write.
            final int[] tempR = new int[(2 * kw * kh) * 2];

            int sum = 0;

            // Starts one row and column in from the border so the plus or minus one neighbours
            // written below stay inside the kernel grid.
            for (int iy = -halfHeight + 1; iy <= halfHeight - 1; iy++) {
                // dpar is (k + iy) mod 2: it equals k on even row offsets and 1 - k on odd ones.
                final int dpar = ((k + iy) & 1);
                for (int ix = -halfWidth + 1; ix <= halfWidth - 1; ix++) {
                    // Rows whose parity differs from the centre row are shifted half a cell: +0.5
                    // when k is 0, -0.5 when k is 1.
                    final float px = (ix + (dpar - k) * 0.5f);

                    // Squared distance from the centre, with columns scaled by cellSize and rows
                    // by refractionCellSize.
                    final float innerP = px * px * gridh2 + iy * iy * xconv2;

                    // Only cells strictly inside the reach get weight, so the weights form a disc
                    // of radius innerWidth columns.
                    if (innerP < innerWidth2) {
                        // Row-major index into the kw by kh temporary grids, with the centre cell
                        // at column halfWidth and row halfHeight.
                        final int kkK = (halfHeight + iy) * kw + (halfWidth + ix);
                        final int stencilKk = kkK - 1;
                        // In the rows above and below, the two neighbours sit at column offsets
                        // dpar - 1 and dpar, so the choice follows the row stagger.
                        final int stencilKk2 = kkK - kw + dpar;
                        final int stencilKk3 = kkK - kw + dpar - 1;
                        final int stencilKk4 = kkK + kw + dpar;
                        final int stencilKk5 = kkK + kw + dpar - 1;

                        // r runs from 0 at the centre towards 1 at the edge of the reach.
                        final float r = (float) Math.sqrt(innerP / innerWidth2);
                        // Weight 64 at the centre falling linearly to 0 at innerWidth; r = 0.5
                        // gives 32.
                        final int k0 = Math.round(64.0f * (1 - r));
                        // Neighbours in other rows are weighted by sinAngle for x and by cosAngle
                        // for y; with sinAngle 0.5, a weight of 64 gives 32.
                        final int kx = Math.round(k0 * ripple.sinAngle);
                        final int ky = Math.round(k0 * ripple.cosAngle);

                        // sum adds only the centre weights, and the three scales below divide by
                        // it.
                        sum += k0;
                        tempK[kkK] += k0;

                        // x slope: right neighbours minus left ones, with neighbours in the rows
                        // above and below weighted by sinAngle.
                        tempKx[stencilKk4] += kx;
                        tempKx[stencilKk2] += kx;
                        tempKx[kkK + 1] += k0;

                        tempKx[stencilKk] -= k0;
                        tempKx[stencilKk3] -= kx;
                        tempKx[stencilKk5] -= kx;

                        // y slope: next row minus previous row, weighted by cosAngle.
                        tempKy[stencilKk2] -= ky;
                        tempKy[stencilKk3] -= ky;
                        tempKy[stencilKk5] += ky;
                        tempKy[stencilKk4] += ky;
                    }
                }
            }

            // Dividing by the total weight keeps results independent of kernel size.
            final float kxtoa = ripple.heightScale / sum;
            final float kytoa = ripple.heightScale / sum;
            final float kktoa = ripple.heightScale / sum;

            int counter = 0;

            // Each entry is four ints: y-slope weight, x-slope weight, height weight, cell offset.
            for (int iy = -halfHeight; iy <= halfHeight; iy++) {
                for (int ix = -halfWidth; ix <= halfWidth; ix++) {
                    final int kkK = ((halfHeight + iy) * kw + (halfWidth + ix));
                    final int kk = tempK[kkK];
                    final int kx = tempKx[kkK];
                    final int ky = tempKy[kkK];

                    // Zero entries are dropped so sample only visits contributing cells.
                    if (kk != 0 || kx != 0 || ky != 0) {
                        // Written as y, x, height and offset, so sample, reading backwards, meets
                        // the offset first.
                        tempR[counter++] = ky;
                        tempR[counter++] = kx;
                        tempR[counter++] = kk;
                        // Offset relative to the centre cell in the flat grid, valid only for this
                        // gridWidth.
                        tempR[counter++] = ripple.gridWidth * iy + ix;
                    }
                }
            }

            depthScale[k] = kktoa;
            xScale[k] = kxtoa;
            yScale[k] = kytoa;
            // Trims to the entries actually written.
            kernels[k] = Arrays.copyOf(tempR, counter);
        }
    }

    /**
     * kernels[p] holds the packed entries used for cells of parity p.
     */
    final int[][] kernels = new int[2][];
    final float[] depthScale = new float[2];
    final float[] xScale = new float[2];
    final float[] yScale = new float[2];

    public void sample(final float x, final float y, final Vector3 vector) {
        final int c[] = ripple.interpolatedHeights;
        final int index = cellIndex(x, y);

        // Points outside the grid give no tilt and no depth.
        if (index < 0) {
            vector.set(0.0f, 0.0f, 0.0f);
        } else {
            // cellIndex has just set parity, so it must run before this read.
            final int[] k = kernels[parity];
            // The sums stay in int during the loop and are scaled once after it.
            int j, cc, cx = 0, cy = 0, cz = 0;
            // Walks entries back to front: offset, height, x and y weights.
            for (j = k.length; j > 0; ) {
                cc = c[k[--j] + index];
                cz += cc * k[--j];
                cx += cc * k[--j];
                cy += cc * k[--j];
            }

            // atan2(v, 1) is atan(v): turns a slope into an angle in degrees.
            vector.x = MathUtils.atan2(cx * xScale[parity], 1.0f) * 180.0f / 3.1415927f;
            vector.y = MathUtils.atan2(cy * yScale[parity], 1.0f) * 180.0f / 3.1415927f;
            // Depth stays linear in the weighted height sum, with no angle conversion.
            vector.z = cz * depthScale[parity];
        }
    }
}
