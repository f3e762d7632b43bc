/*
 * Draws the tile for an undo-and-idea pack as a grey gradient panel. It shows an idea icon with
 * its count, an undo icon with its count, and then an "exchange for" caption above a gold icon and
 * the price. All values come from the constructor arguments, and nothing is updated afterwards.
 */
package com.pelsatix.ttj.shop;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.g2d.TextureAtlas;
import com.pelsatix.engine.ui.widget.ImageWidget;
import com.pelsatix.engine.ui.widget.TextImageWidget;
import com.pelsatix.core.MainGame;

class UndoIdeasPackPanel extends ShopItemWidget {
    UndoIdeasPackPanel(ShopEntry entry, float x, float y, int undoCount, int ideaCount, int price, TextureAtlas.AtlasRegion undoIcon,
                       TextureAtlas.AtlasRegion ideaIcon) {
        super(entry, x, y, new Color[]{
                new Color(0.3f, 0.3f, 0.3f, 1f),
                new Color(0f, 0f, 0f, 1f)
        });
        // Counts are shown as "x" followed by the number, such as "x3".
        TextImageWidget undoCountLabel = new TextImageWidget("x" + undoCount);
        undoCountLabel.label.alignX = 0;
        undoCountLabel.label.color = MainGame.splashScreen.highlightColor;
        TextImageWidget ideaCountLabel = new TextImageWidget("x" + ideaCount);
        ideaCountLabel.label.alignX = 0;
        ideaCountLabel.label.color = MainGame.splashScreen.highlightColor;
        TextImageWidget priceLabel = new TextImageWidget(Integer.toString(price));
        priceLabel.label.alignX = 0;
        TextImageWidget exchangeForLabel = new TextImageWidget(MainGame.localizer.get("exchange_for"));
        exchangeForLabel.label.color = MainGame.splashScreen.normalColor;

        // Each count label sits at x 0.7, just past its 0.7-wide icon. The undo row sits 0.6 below
        // the idea row. The caption sits 0.6 above the gold and price row.
        contents.addItems(
                new ImageWidget(ideaIcon).layout.cellAt(0, 0, 0).sizeTo(0.7f, 0.7f), // icon
                ideaCountLabel.layout.cellAt(0, 0.7f, 0).sizeTo(-0.7f, 0.7f),
                new ImageWidget(undoIcon).layout.cellAt(0, 0, -0.6f).sizeTo(0.7f, 0.7f), // icon
                undoCountLabel.layout.cellAt(0, 0.7f, -0.6f).sizeTo(-0.7f, 0.7f),
                exchangeForLabel.layout.cellAt(24, 0, 0.6f).sizeTo(0, 0.5f),
                new ImageWidget(MainGame.uiAtlas.findRegion("gold")).layout.cellAt(24, 0, 0).sizeTo(0.7f, 0.7f),
                priceLabel.layout.cellAt(24, 0.7f, 0).sizeTo(-0.7f, 0.7f));
    }
}
