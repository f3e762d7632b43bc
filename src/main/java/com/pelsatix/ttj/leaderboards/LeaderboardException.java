/*
 * Unchecked exception used to log leaderboard server and response errors.
 */
package com.pelsatix.ttj.leaderboards;

class LeaderboardException extends RuntimeException {
	LeaderboardException(String s) {
		super(s);
	}
}
