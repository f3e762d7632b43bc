/*
 * Draws the chapter-unlock tile as a purple gradient panel. A wrapped, localized title sits at the
 * top, and an "exchange for" caption sits above a gold icon and the price. The price is fixed when
 * the tile is built.
 */
package com.pelsatix.ttj.shop;

import com.badlogic.gdx.graphics.Color;
import com.pelsatix.engine.ui.widget.ImageWidget;
import com.pelsatix.engine.ui.widget.TextImageWidget;
import com.pelsatix.engine.ui.widget.TextWidget;
import com.pelsatix.core.MainGame;

class UnlockChaptersPanel extends ShopItemWidget {
    UnlockChaptersPanel(ShopEntry shopItem, float x, float y, int price) {
        super(shopItem, x, y, new Color[]{
                new Color(0.4f, 0.0f, 0.8f, 1f),
                new Color(0.1f, 0.0f, 0.2f, 1f)
        });

        // wrapWidth 1 and lineSpacing 0.5 let the title break over several close lines.
        TextWidget title = new TextWidget(MainGame.localizer.get("shop_chapter_unlock"));
        title.label.color = MainGame.splashScreen.normalColor;
        title.label.color = MainGame.splashScreen.highlightColor;
        title.label.wrapWidth = 1;
        title.label.lineSpacing = 0.5f;

        TextImageWidget priceLabel = new TextImageWidget(Integer.toString(price));
        priceLabel.label.alignX = 0;
        TextImageWidget exchangeForLabel = new TextImageWidget(MainGame.localizer.get("exchange_for"));
        exchangeForLabel.label.color = MainGame.splashScreen.normalColor;

        // The title takes the top cells, shrunk by 1.1 in height. The caption sits 0.6 above the
        // gold and price row, and the price label starts at x 0.7, just past the 0.7-wide icon.
        contents.addItems(
                title.layout.cellCount(4).sizeTo(0f, -1.1f),
                exchangeForLabel.layout.cellAt(24, 0, 0.6f).sizeTo(0, 0.5f),
                new ImageWidget(MainGame.uiAtlas.findRegion("gold")).layout.cellAt(24, 0, 0).sizeTo(0.7f, 0.7f),
                priceLabel.layout.cellAt(24, 0.7f, 0).sizeTo(-0.7f, 0.7f));
    }
}
