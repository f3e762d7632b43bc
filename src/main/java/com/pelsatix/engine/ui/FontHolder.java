/*
 * Owns one generated bitmap font and registers with a host for disposal; generateFont replaces the
 * font, disposing any previous one first.
 */
package com.pelsatix.engine.ui;

import com.badlogic.gdx.graphics.g2d.BitmapFont;
import com.badlogic.gdx.graphics.g2d.freetype.FreeTypeFontGenerator;
import com.badlogic.gdx.utils.Disposable;
import com.pelsatix.engine.node.AssetElement;
import com.pelsatix.core.MainGame;

public final class FontHolder implements Disposable
{
    public BitmapFont font;

    public FontHolder(AssetElement host)
    {
        host.addDisposable(this);
    }

    @Override
    public void dispose()
    {
        if (font != null)
        {
            font.dispose();
        }
    }

    public void generateFont(FreeTypeFontGenerator generator, FreeTypeFontGenerator.FreeTypeFontParameter parameter, float fontScale)
    {
        dispose();
        long szeit = System.nanoTime();
        font = generator.generateFont(parameter);
        // Only line spacing is scaled; glyph size is left as the parameter produced it.
        font.getData().lineHeight *= fontScale;
        font.getData().down *= fontScale;
        // Digits get equal widths, so changing numbers keep a steady width.
        font.setFixedWidthGlyphs("0123456789");
        // Elapsed nanoseconds times 1e-9 gives seconds.
        MainGame.logger.log("Font generated in " + ((System.nanoTime() - szeit) * 1e-9f) + " sec");
    }
}
