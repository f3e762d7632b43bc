/*
 * Achievement counting the user's finished levels, capped at requiredLevels, so 10 required with 4
 * finished reports 4 of 10.
 */
package com.pelsatix.ttj.achievements;

import com.pelsatix.core.MainGame;

public final class FinishedLevelsAchievement extends Achievement {
	private final int requiredLevels;
	
	public FinishedLevelsAchievement(int requiredLevels, String name) {
		super(name);
		this.requiredLevels = requiredLevels;
	}

	@Override
	public int getCount() {
		return Math.min(requiredLevels, MainGame.user.finishedLevels);
	}

	@Override
	public int getMaxCount() {
		return requiredLevels;
	}

}
