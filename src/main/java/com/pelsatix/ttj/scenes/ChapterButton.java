/*
 * Draws one chapter tile for the chapter selection scene. The tile has a thumbnail picked from the
 * scene's atlas by chapter number, a white frame with a drop shadow and the chapter title. It also
 * shows either the completed-level count or a half-transparent lock icon. layout(width) must run
 * before the first draw, because every size and position that draw uses comes from that width and
 * the thumbnail's aspect ratio. draw pauses the caller's batch and renders with the actor's own
 * transform through both the batch and the shared ShapeRenderer. It then restores both transforms
 * and reopens the batch.
 */
package com.pelsatix.ttj.scenes;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.graphics.GL20;
import com.badlogic.gdx.graphics.g2d.TextureAtlas;
import com.badlogic.gdx.graphics.glutils.ShapeRenderer;
import com.badlogic.gdx.math.Matrix4;
import com.badlogic.gdx.scenes.scene2d.Touchable;
import com.pelsatix.engine.ui.FontHolder;
import com.pelsatix.core.MainGame;
import com.pelsatix.ttj.structure.Chapter;

public class ChapterButton extends com.badlogic.gdx.scenes.scene2d.Group {
	protected final Chapter chapter;
	final ChapterSelectionScene scene;
	private float width;
	private float height;
	private final TextureAtlas.AtlasRegion thumbnail;
	private final String progressText;
	private float titleY;
	private float margin;
	private float borderX;
	private float borderY;

	private float thumbX, thumbY, thumbWidth, thumbHeight;
	private final ShapeRenderer shapeRenderer = MainGame.shapeRenderer;
	private final FontHolder font = MainGame.splashScreen.bigFont;

	private final Matrix4 savedProjection = new Matrix4();
	private final Matrix4 savedTransform = new Matrix4();

	private final com.badlogic.gdx.graphics.g2d.GlyphLayout titleLayout = new com.badlogic.gdx.graphics.g2d.GlyphLayout();
	private final com.badlogic.gdx.graphics.g2d.GlyphLayout progressLayout = new com.badlogic.gdx.graphics.g2d.GlyphLayout();

	public ChapterButton(ChapterSelectionScene scene, Chapter chapter) {
		super();
		this.scene = scene;
		this.chapter = chapter;
		// Atlas regions are named by one-based chapter number, so index 0 looks up "1".
		this.thumbnail = scene.thumbnails.findRegion((this.chapter.index + 1) + "");
		// Fixed at construction, for example "3/10"; later level completions do not change it.
		progressText = this.chapter.getCompletedLevelCount() + "/" + this.chapter.levels.length;
		// With touch disabled, neither this group nor its children are hit by input events.
		setTouchable(Touchable.disabled);
	}

	/**
	 * Example: width 300 and a 400x300 thumbnail give border 6, margin 9 and height 225, so
	 * thumbHeight is 135. A square lock icon then gives thumbWidth 135 and thumbX 82.5. The lock
	 * box keeps the lock icon's aspect ratio rather than the thumbnail's, and thumbY centres it
	 * between the title's cap height and the top.
	 */
	public void layout(float width) {
		this.width = width;
		this.borderX = this.width * 0.02f;
		this.borderY = this.width * 0.02f;
		float fontHeight = this.font.font.getCapHeight();
		this.titleY = fontHeight + this.width * 0.03f;
		this.margin = this.width * 0.03f;
		this.height = this.width * this.thumbnail.originalHeight / this.thumbnail.originalWidth;
		this.thumbHeight = this.height * 0.6f;
		this.thumbWidth = this.thumbHeight * this.scene.lockIcon.originalWidth / this.scene.lockIcon.originalHeight;
		this.thumbX = (this.width - this.thumbWidth) * 0.5f;
		this.thumbY = (fontHeight + (this.height - this.thumbHeight)) * 0.5f;
		setWidth(this.width);
		setHeight(this.height);
		setOrigin(this.width * 0.5f, this.height * 0.5f);
		// Alignment 8 is left with no target width. The progress text uses 16, which is
		// right-aligned within the width minus both margins, so the two texts share the baseline
		// titleY at opposite edges.
		this.titleLayout.setText(this.font.font, this.chapter.getName(), MainGame.splashScreen.normalColor, 0.0f, 8, false);
		this.progressLayout.setText(this.font.font, this.progressText, MainGame.splashScreen.highlightColor, this.width - 2 * this.margin, 16, false);
	}

	@Override
	public void draw(final com.badlogic.gdx.graphics.g2d.Batch batch, final float parentAlpha) {
		final boolean unlocked = chapter.isUnlocked();
		// The batch is ended before the transforms are swapped and shapes are drawn, because the
		// ShapeRenderer cannot draw while the batch is open.
		batch.end();
		this.savedProjection.set(batch.getTransformMatrix());
		this.savedTransform.set(this.shapeRenderer.getTransformMatrix());
		// computeTransform yields this group's transform, so everything below draws in local
		// coordinates from 0,0 to width,height.
		Matrix4 matrix = computeTransform();
		batch.setTransformMatrix(matrix);
		this.shapeRenderer.setTransformMatrix(matrix);

		// draw thumbnail
		batch.begin();
		if (unlocked) {
			batch.setColor(1, 1, 1, 1);
		} else {
			// Locked chapters get a dimmed thumbnail.
			batch.setColor(0.5f, 0.5f, 0.5f, 1f);
		}
		// Regions packed rotated are drawn with the clockwise flag so they appear upright.
		if (!this.thumbnail.rotate) {
			batch.draw(this.thumbnail, 0.0f, 0.0f, this.width, this.height);
		} else {
			batch.draw(this.thumbnail, 0.0f, 0.0f, 0.0f, 0.0f, this.width, this.height, 1.0f, 1.0f, 0.0f, true);
		}

		// draw lock icon or progress, then title
		batch.setColor(1, 1, 1, 1f);
		if (!unlocked) {
			batch.setColor(1, 1, 1, 0.5f);
			if (!scene.lockIcon.rotate) {
				batch.draw(scene.lockIcon, thumbX, thumbY, thumbWidth, thumbHeight);
			} else {
				batch.draw(scene.lockIcon, thumbX, thumbY, thumbX, thumbY, thumbWidth, thumbHeight, 1.0f, 1.0f, 0.0f, true);
			}
			batch.setColor(1, 1, 1, 1f);
		} else {
			font.font.draw(batch, this.progressLayout, margin, titleY);
		}
		font.font.draw(batch, this.titleLayout, margin, titleY);
		batch.end();

		// shadow and white frame around the thumbnail
		this.shapeRenderer.begin(ShapeRenderer.ShapeType.Filled);
		// Blending is needed for the half-transparent shadow bands.
		Gdx.gl.glEnable(GL20.GL_BLEND);
		Gdx.gl.glBlendFunc(GL20.GL_SRC_ALPHA, GL20.GL_ONE_MINUS_SRC_ALPHA);
		this.shapeRenderer.setColor(0, 0, 0, 0.5f);
		// Shadow bands borderY thick run along the bottom and right, offset by the frame thickness
		// so they sit just outside the white frame.
		this.shapeRenderer.rect(0, -borderX, this.width + borderX + borderY, -borderY);
		this.shapeRenderer.rect(this.width + borderX, -borderX, borderY, this.height + borderX);

		this.shapeRenderer.setColor(1, 1, 1, 1);
		// Frame strips are borderX thick. The bottom and top strips span the width plus both
		// corners, and the left and right strips fill the height between them.
		this.shapeRenderer.rect(-borderX, -borderX, this.width + 2 * borderX, borderX);
		this.shapeRenderer.rect(-borderX, this.height, this.width + 2 * borderX, borderX);
		this.shapeRenderer.rect(-borderX, 0, borderX, this.height);
		this.shapeRenderer.rect(this.width, 0, borderX, this.height);
		this.shapeRenderer.end();

		// Restores the transforms saved above and reopens the batch, leaving it open as the parent
		// expects.
		batch.setTransformMatrix(this.savedProjection);
		this.shapeRenderer.setTransformMatrix(this.savedTransform);
		batch.begin();
	}
}
