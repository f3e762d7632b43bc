/*
 * Achievement whose progress is the user's played championships, capped at the required number;
 * for example, 5 required with 7 played reports 5 of 5.
 */
package com.pelsatix.ttj.achievements;

import com.pelsatix.core.MainGame;

public final class ChampionshipsAchievement extends Achievement {
	
	private final int requiredChampionships;
	
	public ChampionshipsAchievement(int requiredChampionships, String name) {
		super(name);
		this.requiredChampionships = requiredChampionships;
	}

	@Override
	public int getCount() {
		return Math.min(requiredChampionships, MainGame.user.playedChampionships);
	}

	@Override
	public int getMaxCount() {
		return requiredChampionships;
	}
}
