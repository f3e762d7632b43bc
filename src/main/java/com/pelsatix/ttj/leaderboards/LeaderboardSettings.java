/*
 * Leaderboard state held in the user data; OurLeaderboards fills any null storage or cache field
 * when it starts.
 */
package com.pelsatix.ttj.leaderboards;

public class LeaderboardSettings {
	public String playerName;
	public String lastUploadedName;
	public LocalLeaderboard.Storage localTotal;
	public LocalLeaderboard.Storage localWeek;
	public WorldLeaderboard.Cache worldWeekCache;
	public WorldLeaderboard.Cache worldTotalCache;
}
