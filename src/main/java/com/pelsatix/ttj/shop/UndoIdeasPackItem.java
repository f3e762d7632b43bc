/*
 * Sells a bundle of undo and idea items for gold. It can be bought only if the gold check passes
 * and the user can take both counts. Granting logs an exchange event, adds both item kinds and
 * saves the user. Its tile shows both icons and the price.
 */
package com.pelsatix.ttj.shop;

import com.pelsatix.engine.ui.UIScene;
import com.pelsatix.engine.ui.widget.LayoutHost;
import com.pelsatix.core.MainGame;

public class UndoIdeasPackItem extends ResourceShopEntry {
    protected final transient String undoName;
    protected final transient String ideaName;
    protected final transient int undoCount;
    protected final transient int ideaCount;

    public UndoIdeasPackItem(int undos, int ideas, int goldPrice) {
        super(goldPrice);
        // Used only to build the atlas keys "item_undo" and "item_idea".
        undoName = "undo";
        ideaName = "idea";
        undoCount = undos;
        ideaCount = ideas;
    }

    @Override
    public LayoutHost createWidget(float x, float y) {
        return new UndoIdeasPackPanel(this, x, y, undoCount, ideaCount, price,
                MainGame.uiAtlas.findRegion("item_" + undoName),
                MainGame.uiAtlas.findRegion("item_" + ideaName));
    }

    @Override
    public boolean canAfford() {
        // Both capacity checks must pass, so if either kind is full the whole pack is blocked.
        return super.canAfford() && MainGame.user.canAddUndoItems(undoCount) && MainGame.user.canAddIdeaItems(ideaCount);
    }

    @Override
    protected void grant() {
        // A pack of 3 undos and 2 ideas logs "PackUndos3Ideas2".
        MainGame.loader.track("InAppForGold", "Exchanged", "PackUndos" + undoCount + "Ideas" + ideaCount);

        MainGame.user.addUndoItems(undoCount);
        MainGame.user.addIdeaItems(ideaCount);
        MainGame.user.save();
    }

    @Override
    public void showPurchaseDialog(UIScene scene, Runnable onPurchase) {
        throw new RuntimeException("Not Implemented");
    }
}
