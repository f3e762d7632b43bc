package com.pelsatix.ttj.themes;

import com.badlogic.gdx.math.MathUtils;

class RippleBase {
    final WaterRipple ripple;
    int parity;
    int halfWidth;
    int halfHeight;

    RippleBase(WaterRipple ripple) {
        this.ripple = ripple;
    }

    // Grid cell under (x, y), kept a kernel's size away from the border, or -1 when outside.
    // Odd rows are shifted by half a cell; parity holds the row parity.
    int cellIndex(float x, float y) {
        int mi, mj;

        // A grid too small to hold a kernel never yields a cell.
        if (halfHeight >= ripple.gridHeight - halfHeight ||
                halfWidth >= ripple.gridWidth - halfWidth)
            return -1;

        mj = Math.round((ripple.regionTop - y) * ripple.cellsPerUnitY);
        if (mj < 0 || mj >= ripple.gridHeight)
            return -1;

        // Points near the border use the nearest cell a full kernel fits around.
        mj = MathUtils.clamp(mj, halfHeight, ripple.gridHeight - halfHeight - 1);
        parity = mj & 0x1;

        mi = Math.round((x - ripple.regionLeft) * ripple.cellsPerUnitX - 0.5f * parity);
        if (mi < 0 || mi >= ripple.gridWidth)
            return -1;

        mi = MathUtils.clamp(mi, halfWidth, ripple.gridWidth - halfWidth - 1);
        return (mj * ripple.gridWidth + mi);
    }
}
