/*
 * Draws the shop tile for a premium entry as a red gradient panel with a localized title and a buy
 * label that follows the entry's purchase state. The label text is set once when the tile is
 * built. After that it is rebuilt only on frames where the entry's dirty flag is raised, and each
 * rebuild lowers the flag again, so every change is rendered once.
 */
package com.pelsatix.ttj.shop;

import com.badlogic.gdx.graphics.Color;
import com.pelsatix.engine.ui.widget.TextWidget;
import com.pelsatix.core.MainGame;

class PremiumPurchasePanel extends ShopItemWidget {
    final PremiumShopEntry shop;
    final TextWidget buyLabel;

    PremiumPurchasePanel(PremiumShopEntry shopItem, float x, float y) {
        super(shopItem, x, y, new Color[]{
                new Color(0.8f, 0.0f, 0.0f, 1f),
                new Color(0.2f, 0.0f, 0.0f, 1f)
        });
        shop = shopItem;

        TextWidget itemName = new TextWidget(MainGame.localizer.get("shop_premium"));
        itemName.label.color = MainGame.splashScreen.normalColor;
        itemName.label.color = MainGame.splashScreen.highlightColor;
        itemName.label.wrapWidth = 1;
        itemName.label.lineSpacing = 0.5f;

        buyLabel = new TextWidget();
        buyLabel.label.color = MainGame.splashScreen.normalColor;
        buyLabel.label.wrapWidth = 1;
        buyLabel.label.lineSpacing = 0.5f;

        contents.addItems(
                itemName.layout.cellCount(4).sizeTo(0f, -0.8f),
                buyLabel.layout.cellAt(28, 0, 0).sizeTo(0, 1));
        refreshBuyLabel();
    }

    @Override
    public void onAct(float delta) {
        super.onAct(delta);
        // Checked every frame, but the text is only rebuilt after something else sets shop.dirty.
        if (shop.dirty) {
            refreshBuyLabel();
        }
    }

    private void refreshBuyLabel() {
        // The "buy_for" text with the order id is used only when the entry is purchased and has a
        // non-empty order id. A null id stops at the null check before isEmpty runs, and a null or
        // empty id falls back to the plain "buy_item" text.
        buyLabel.label.text = shop.purchased && shop.orderId != null && !shop.orderId.isEmpty()
                ? MainGame.localizer.format("buy_for", shop.orderId)
                : MainGame.localizer.get("buy_item");
        // Lowering the flag here stops onAct from rebuilding the label on every later frame.
        shop.dirty = false;
    }
}
