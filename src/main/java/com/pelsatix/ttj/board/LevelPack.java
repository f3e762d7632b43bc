/*
 * Reads fixed-size level records from numbered chunk files named group/name_NN.lvl. The
 * constructor probes chunks from 00 upward until tryClose reports false, adds levelsPerChunk
 * levels for each chunk it finds, and throws if it finds none. loadLevel rereads the whole chunk
 * that holds the level into one shared buffer and decodes the record as a BitLevel. randomLevel
 * returns a random level, mirrored at random on each axis.
 */
package com.pelsatix.ttj.board;

import com.badlogic.gdx.math.MathUtils;
import com.badlogic.gdx.utils.Array;
import com.pelsatix.engine.EngineUtils;
import com.pelsatix.core.MainGame;

import java.util.Arrays;

public final class LevelPack {
	/**
	 * With 26-byte records, 8192 / 26 gives 315 levels per chunk and 8190 bytes per chunk.
	 */
	public static int levelBytes = BitLevel.totalBytes,
						levelsPerChunk = 8192 / levelBytes,
						chunkBytes = levelsPerChunk * levelBytes;
	
	protected Array<com.badlogic.gdx.files.FileHandle> chunks = new Array<com.badlogic.gdx.files.FileHandle>();
	protected String group, name;
	protected int levelCount;
	private byte[] chunkBuffer = new byte[chunkBytes];
	
	public LevelPack(String group, String name) {
		this.group = group;
		this.name = name;
		int chunkIndex = 0;
		com.badlogic.gdx.files.FileHandle chunk;
		while (EngineUtils.tryClose(chunk = openChunk(chunkIndex, false))) {
			chunks.add(chunk);
			levelCount += levelsPerChunk;
			chunkIndex++;
		}
		if (levelCount <= 0)
			throw new RuntimeException(String.format("No levels in pack: %s/%s", this.group, this.name));
	}
	
	protected com.badlogic.gdx.files.FileHandle openChunk(int chunkIndex, boolean external) {
		String path = String.format("%s/%s_%02d.lvl", group, name, chunkIndex);
		return (external ? 
						com.badlogic.gdx.Gdx.files.local(path) : 
						MainGame.assets.fileResolver.resolve(path));
	}

	public BitLevel loadLevel(int levelIndex) {
		levelIndex %= levelCount;
		// Level 700, for example, is record 70 of chunk 2, at byte offset 1820.
		int chunkIndex = levelIndex / levelsPerChunk;
		int levelInChunkIndex = levelIndex % levelsPerChunk;
		int offset = levelInChunkIndex * levelBytes;
		com.badlogic.gdx.files.FileHandle chunk = chunks.get(chunkIndex);
		int read = chunk.readBytes(chunkBuffer, 0, chunkBytes);
		// A chunk shorter than chunkBytes fails here, even when the wanted record lies inside it.
		if (read != chunkBytes)
			throw new RuntimeException(String.format("Chunk %s read wrong size (%d instead of %d)", 
					chunk.name(), read, chunkBytes));
		MainGame.logger.log(String.format("Loaded successfully: %s", chunk.name()));
		try {
			return new BitLevel(chunkBuffer, offset);
		} catch (Exception e) {
			String levelData = Arrays.toString(Arrays.copyOfRange(chunkBuffer, offset, levelBytes + offset));
			throw new RuntimeException(String.format("%s.\r\nLevel: %d, Chunk: %s\r\nData: %s", 
														e.getMessage(), levelIndex, chunk.name(), levelData));
		}
	}

	public LevelSource randomLevel() {
		return new TransformedLevel(loadLevel(MathUtils.random.nextInt(levelCount)), MathUtils.randomBoolean(), MathUtils.randomBoolean());
	}
}
