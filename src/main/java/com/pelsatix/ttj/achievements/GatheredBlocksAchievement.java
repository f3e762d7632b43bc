/*
 * Achievement counting the user's gathered blocks, capped at requiredBlocks, so 30 required with
 * 12 gathered reports 12 of 30.
 */
package com.pelsatix.ttj.achievements;

import com.pelsatix.core.MainGame;

public final class GatheredBlocksAchievement extends Achievement {
	private final int requiredBlocks;
	
	public GatheredBlocksAchievement(int requiredBlocks, String name) {
		super(name);
		this.requiredBlocks = requiredBlocks;
	}

	@Override
	public int getCount() {
		return Math.min(requiredBlocks, MainGame.user.gatheredBlocks);
	}

	@Override
	public int getMaxCount() {
		return requiredBlocks;
	}
}
