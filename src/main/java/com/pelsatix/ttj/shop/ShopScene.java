/*
 * Full-screen shop with a title, a grid of tiles built from the menu's entries under free and paid
 * captions, a row with the player's undo, idea and gold counts, and a back button, all over a
 * tiled background. initializeComponents builds the widgets once. update rewrites the three count
 * labels from the user every frame, and back pops this screen.
 */
package com.pelsatix.ttj.shop;

import com.pelsatix.engine.ui.UIScene;
import com.pelsatix.engine.ui.widget.Hideable;
import com.pelsatix.engine.ui.widget.IconLabel;
import com.pelsatix.engine.ui.widget.ImageWidget;
import com.pelsatix.engine.ui.widget.ScaledBatchGroup;
import com.pelsatix.engine.ui.widget.TextImageWidget;
import com.pelsatix.engine.ui.widget.TiledPanel;
import com.pelsatix.core.MainGame;

final class ShopScene extends UIScene {
	private final ShopMenu menu;

	/**
	 * Tile size in shop-group units, which is also the grid pitch, so changing it moves tiles as
	 * well as resizing them.
	 */
	public float itemWidth = 2.5f;
	public float itemHeight = 2.5f;

	/**
	 * Count labels are kept as fields because update rewrites their text every frame.
	 */
	private TextImageWidget undoLabel;
	private TextImageWidget ideaLabel;
	private TextImageWidget goldLabel;

	private IconLabel backButton;

	ShopScene(ShopMenu menu) {
		this.menu = menu;
	}

	@Override
	public void initializeComponents() {
		super.initializeComponents();
		TextImageWidget titleLabel = new TextImageWidget(MainGame.localizer.get("shop"));

		backButton = new IconLabel(MainGame.uiAtlas.findRegion("btn_back"));
		backButton.setTooltip(MainGame.localizer.get("tooltip_back"));
		backButton.listener = new Hideable() {
			@Override
			public void onClick() {
				ShopScene.this.onBack();
			}
		};

		TextImageWidget userItemsLabel = new TextImageWidget(MainGame.localizer.get("user_items"));
		userItemsLabel.label.alignX = 1;

		ImageWidget undoIcon = new ImageWidget(MainGame.uiAtlas.findRegion("item_undo"));
		ideaLabel = new TextImageWidget();
		ideaLabel.label.alignX = 0;

		ImageWidget ideaIcon = new ImageWidget(MainGame.uiAtlas.findRegion("item_idea"));
		this.undoLabel = new TextImageWidget();
		this.undoLabel.label.alignX = 0;

		ImageWidget goldIcon = new ImageWidget(MainGame.uiAtlas.findRegion("gold"));
		goldLabel = new TextImageWidget();
		goldLabel.label.alignX = 0;

		final TextImageWidget freeItemsLabel = new TextImageWidget(MainGame.localizer.get("free_items"));
		freeItemsLabel.label.color.set(MainGame.splashScreen.highlightColor);
		freeItemsLabel.label.font = MainGame.splashScreen.smallFont;

		final TextImageWidget moneyItemsLabel = new TextImageWidget(MainGame.localizer.get("items_for_money"));
		moneyItemsLabel.label.color.set(MainGame.splashScreen.highlightColor);
		moneyItemsLabel.label.font = MainGame.splashScreen.smallFont;

		final ScaledBatchGroup currencyGroup = new ScaledBatchGroup();
		// Icons and counts alternate one unit apart starting at x 3: undo icon at 3 and count at
		// 4, idea at 5 and 6, gold at 7 and 8. They follow a caption three units wide.
		currencyGroup.addItems(userItemsLabel.layout.cellCount(24).sizeTo(3, 1),
				undoIcon.layout.cellAt(24, 3, 0),
				undoLabel.layout.cellAt(24, 1 + 3, 0),
				ideaIcon.layout.cellAt(24, 1 + 4, 0),
				ideaLabel.layout.cellAt(24, 1 + 5, 0),
				goldIcon.layout.cellAt(24, 1 + 6, 0),
				goldLabel.layout.cellAt(24, 1 + 7, 0).sizeTo(3, 1));

		final ScaledBatchGroup shopGroup = new ScaledBatchGroup();

		// Captions sit at x 1, the same left edge as the first tile column, at y 2.5 and 0.
		shopGroup.addItems(freeItemsLabel.layout.cellAt(24, 1, 2.5f).sizeTo(2.5f, 1).anchor(0, 0),
				moneyItemsLabel.layout.cellAt(24, 1, 0).sizeTo(2.5f, 1).anchor(0, 0));

		final int count = menu.items.length;
		// Four tiles per row, with rows going downward. For example, entry 5 lands in column 1,
		// row 1, at x 1 + 2.5 = 3.5 and y -2.5.
		for (int i = 0; i < count; i++) {
			int px = (i % 4);
			int py = i / 4;
			// Each entry builds its own tile through createWidget, so this loop needs no knowledge
			// of entry types.
			shopGroup.addItem(menu.items[i].createWidget(itemWidth, itemHeight)
					.getLayout().cellAt(0, 1 + px * itemWidth, -py * itemHeight));
		}

		final ScaledBatchGroup scaledGroup = new ScaledBatchGroup();
		scaledGroup.addItems(titleLabel.layout.cellCount(4).sizeTo(0, 1),
				shopGroup.layout.cellCount(16).sizeTo(12, 5),
				currencyGroup.layout.cellCount(32).sizeTo(-1, 1),
				backButton.layout.cellCount(24));

		screen.addItems(new TiledPanel(MainGame.backgroundAtlas.findRegion("background")).layout,
				scaledGroup.layout.setBackground(MainGame.splashScreen.backgroundColor));
	}

	@Override
	public void update(float delta) {
		super.update(delta);
		// Read from the user every frame, so purchases made on this screen show immediately.
		goldLabel.label.text = Integer.toString(MainGame.user.getGold());
		this.undoLabel.label.text = MainGame.user.getUndoItemsText();
		ideaLabel.label.text = MainGame.user.getIdeaItemsText();
	}

	@Override
	protected void onBack() {
		MainGame.popScreen();
	}
}
