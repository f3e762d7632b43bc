package com.pelsatix.engine.ui.widget;

import com.badlogic.gdx.graphics.g2d.TextureAtlas;
import com.badlogic.gdx.utils.Scaling;

public class TiledPanel extends ImageWidget
{
    public TiledPanel(TextureAtlas.AtlasRegion... regions)
    {
        super(regions);
        // Zero size and margin, drawn without blending, with fill scaling.
        layout.size(0).margin(0);
        icon.wrapBatch = false;
        icon.scaling = Scaling.fill;
    }
}
