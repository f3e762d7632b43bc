/*
 * Presents a level mirrored on either axis or both without copying its cells: cellAt maps each
 * coordinate back into the source, and the start is mirrored once, so width 8, startX 2 and flipX
 * give startX 5.
 */
package com.pelsatix.ttj.board;

public class TransformedLevel implements LevelSource {
	protected LevelSource source;
	protected boolean flipX, flipY;
	protected int width, height, startX, startY, orientation;
	
	public TransformedLevel(LevelSource source, boolean flipX, boolean flipY) {
		this.source = source;
		this.flipX = flipX;
		this.flipY = flipY;
		this.width = this.source.width();
		this.height = this.source.height();
		this.startX = (this.flipX ? width - 1 - this.source.startX()  : this.source.startX());
		this.startY = (this.flipY ? height - 1 - this.source.startY() : this.source.startY());
		this.orientation = this.source.orientation();
		// Only the orientation's low bit changes: a horizontal flip toggles it when bit 1 is
		// clear, a vertical flip when bit 1 is set.
		if (this.flipX && (orientation & 2) == 0) orientation ^= 1;
		if (this.flipY && (orientation & 2) != 0) orientation ^= 1;
	}
	
	@Override
	public int width() { return width; }

	@Override
	public int height() {
		return height;
	}

	@Override
	public byte cellAt(int x, int y) {
		return source.cellAt((flipX ? width - 1 - x : x), (flipY ? height - 1 - y : y));
	}

	@Override
	public int startX() {
		return startX;
	}

	@Override
	public int startY() {
		return startY;
	}

	@Override
	public int orientation() {
		return orientation;
	}

}
