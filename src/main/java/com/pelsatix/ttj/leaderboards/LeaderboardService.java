/*
 * Contract for submitting a timed score, opening the leaderboard scene and running callbacks.
 */
package com.pelsatix.ttj.leaderboards;

public interface LeaderboardService {
	String submitScore(int hardness, float totalTime);
	void openScene(int hardness, String newScore);
	void runNow(Runnable callback);
}
