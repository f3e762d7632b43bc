/*
 * States that level scenes move through, from selection to finish.
 */
package com.pelsatix.ttj.play;

public enum LevelState {
	selectionMenu, countdown, fullScreenAd, levelPreparing, play, unreadAchievementsShow, levelFinishing, championshipFinished
}
