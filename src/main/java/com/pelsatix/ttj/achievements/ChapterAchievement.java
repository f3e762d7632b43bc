package com.pelsatix.ttj.achievements;

import com.pelsatix.ttj.structure.Chapter;

/**
 * Achievement tied to one chapter; satisfied once that chapter is unlocked.
 */
public final class ChapterAchievement extends Achievement {
	private final Chapter chapter;
	
	public ChapterAchievement(Chapter chapter, String name) {
		super(name);
		this.chapter = chapter;
	}

	@Override
	public boolean isSatisfied() {
		return chapter.isUnlocked();
	}

}
