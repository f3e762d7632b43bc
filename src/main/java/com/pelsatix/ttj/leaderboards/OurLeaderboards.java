/*
 * Keeps the player's local score lists and cached world top lists per hardness, and syncs them
 * with a remote server. Submitting a score or changing the name updates local state and calls
 * requestRefresh. That builds a Report of scores not yet uploaded, encrypts its JSON and POSTs it.
 * A successful reply marks the reported scores uploaded and replaces the world caches, whose lists
 * merge in the player's local best. pendingRequests, guarded by MainGame.instance, allows one
 * request in flight plus at most one queued.
 */
package com.pelsatix.ttj.leaderboards;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.Net;
import com.badlogic.gdx.math.MathUtils;
import com.badlogic.gdx.utils.Array;
import com.badlogic.gdx.utils.ObjectMap;
import com.pelsatix.engine.AesCipher;
import com.pelsatix.engine.EngineUtils;
import com.pelsatix.engine.GameScreen;
import com.pelsatix.engine.Jsonable;
import com.pelsatix.engine.ScreenSupplier;
import com.pelsatix.core.MainGame;

import java.util.Iterator;
import java.util.Locale;

@SuppressWarnings("WeakerAccess")
public final class OurLeaderboards implements LeaderboardService {
	/**
	 * Taken from MainGame.user; the constructor fills its null fields so each of the four boards
	 * below has storage to wrap.
	 */
	final LeaderboardSettings settings;
	final LocalLeaderboard localWeek;
	final LocalLeaderboard localTotal;
	final WorldLeaderboard worldWeek;
	final WorldLeaderboard worldTotal;
	/**
	 * 0 when idle, 1 while a request runs, 2 when one follow-up is queued; read and changed only
	 * under the MainGame.instance lock.
	 */
	int pendingRequests;
	private final AesCipher encoder;

	public OurLeaderboards() {
		settings = MainGame.user.ourLeaderboards;
		/* Init player name */
		if (settings.playerName == null || settings.playerName.isEmpty()) {
			// Masking with Long.MAX_VALUE clears the sign bit so the remainder is never negative,
			// giving a suffix from 0 to 999999.
			settings.playerName = "Player_" + (MainGame.user.getUserId() & Long.MAX_VALUE) % 1000000;
		}

		/* Init stored records */
		if (settings.localWeek == null) {
			settings.localWeek = new LocalLeaderboard.Storage();
		}
		if (settings.localTotal == null) {
			settings.localTotal = new LocalLeaderboard.Storage();
		}
		if (settings.worldTotalCache == null) {
			settings.worldTotalCache = new WorldLeaderboard.Cache();
		}
		if (settings.worldWeekCache == null) {
			settings.worldWeekCache = new WorldLeaderboard.Cache();
		}

		this.encoder = new AesCipher("REPLACE_WITH_32_CHAR_SECRET_KEY!");

		int maxRows = LeaderboardsScene.maxVisibleRows;
		localTotal = new LocalLeaderboard(settings.localTotal, maxRows, -1);
		localWeek = new LocalLeaderboard(settings.localWeek, maxRows, 7);
		// Each world board gets the matching local board so its lists can show the player's own
		// best among the server entries.
		worldTotal = new WorldLeaderboard(settings.worldTotalCache, localTotal);
		worldWeek = new WorldLeaderboard(settings.worldWeekCache, localWeek);
		// Syncs at once, which also uploads any stored scores not yet marked uploaded.
		requestRefresh();
	}


	public String getPlayerName() {
		return settings.playerName;
	}

	/**
	 * Returns false only when the trimmed name is empty or has a character outside printable ASCII
	 * (space to tilde); an unchanged name returns true without a refresh.
	 */
	public boolean setPlayerName(String name) {
		name = name.trim();
		if (!settings.playerName.equals(name)) {
			if (name.matches("^[ -~]+$")) {
				settings.playerName = name;
				requestRefresh();
			} else {
				return false;
			}
		}
		return true;
	}

	@Override
	public String submitScore(int hardness, float playedTime) {
		// Seconds become whole milliseconds, e.g. 12.5 s gives 12500; this integer is what the
		// boards store and the report sends.
		int timeInt = (int)Math.round(playedTime * 1000.0);
		LocalLeaderboard.Score score = new LocalLeaderboard.Score(timeInt);
		localTotal.addScore(hardness, score);
		localWeek.addScore(hardness, score);
		requestRefresh();
		return formatScore(timeInt);
	}

	@Override
	public void openScene(int selectedHardness, final String newScore) {
		MainGame.pushScreen(new ScreenSupplier() {
			@Override
			public GameScreen getScreen() {
				return new LeaderboardsScene(OurLeaderboards.this, selectedHardness, newScore);
			}
		});
	}

	@Override
	public void runNow(Runnable callback) {
		callback.run();
	}

	/**
	 * Turns milliseconds back into seconds with two decimals, e.g. 12500 gives "12.50"; Locale.US
	 * keeps the decimal separator a dot.
	 */
	String formatScore(int rawScore) {
		float score = rawScore * 1.0e-3f;
		return String.format(Locale.US, "%.2f", score);
	}

	public void requestRefresh() {
		synchronized (MainGame.instance) {
			// Clamping to 1..2 sends only from idle and collapses later calls into one follow-up:
			// 0 becomes 1 and sends; two calls mid-flight leave 2; finishRequest drops it to 1 and
			// resends, then to 0.
			pendingRequests = MathUtils.clamp(pendingRequests + 1, 1, 2);
			if (pendingRequests == 1) {
				sendReport();
			}
		}
	}

	final void sendReport() {
		// The report is built now, under the lock, so commit later marks exactly the scores that
		// were sent; scores added meanwhile wait for the queued follow-up.
		final Report report = new Report(this);
		String json = MainGame.assets.toJson(report);
		MainGame.logger.log("Leaderboard request json: " + json);

		// Encode
		String encoded = encoder.encrypt(json);

		Net.HttpRequest request = new Net.HttpRequest(Net.HttpMethods.POST);
		request.setUrl("http://scores.example/_api/ttj_v2.php");
		request.setContent("r=" + encoded);

		Gdx.net.sendHttpRequest(request, new Net.HttpResponseListener() {
			// Both the response handler, through finally, and failed call this, so the counter
			// drops and a queued refresh is sent.
			void finishRequest() {
				synchronized (MainGame.instance) {
					if (--pendingRequests > 0) {
						MainGame.logger.log("Do remained remote refresh: " + pendingRequests);
						sendReport();
					}
				}
			}

			@Override
			public void handleHttpResponse(Net.HttpResponse httpResponse) {
				try {
					int code = httpResponse.getStatus().getStatusCode();
					// Non-200 codes return without commit, so the scores stay unuploaded and go
					// into the next report; 404 and 500 are logged as errors, others as plain log
					// lines.
					if (code != 200) {
						if (code == 404 || code == 500) {
							MainGame.logger.logError(new LeaderboardException("Http request fatal error: " + code));
							return;
						} else {
							MainGame.logger.log("Http request fail: " + code);
							return;
						}
					}

					String response = httpResponse.getResultAsString();
					MainGame.logger.log("Leaderboard response: " + response);
					Response commonResponse = MainGame.assets.parseJsonInto(new Response(), response);

					// Anything but 1, including a missing field left at 0, skips commit.
					if (commonResponse.ok != 1) {
						MainGame.logger.logError(new LeaderboardException("Response is not OK"));
						return;
					}

					// Same lock as requestRefresh, so commit and cache updates never interleave
					// with a new Report being built.
					synchronized (MainGame.instance) {
						report.commit();

						// A null list means the reply left that board out, so its cache and
						// timestamp stay as they were.
						if (commonResponse.topTotal != null) {
							MainGame.logger.log("Updating totalTop");
							worldTotal.update(commonResponse.limit, commonResponse.topTotal);
						}

						if (commonResponse.topWeek != null) {
							MainGame.logger.log("Updating weekTop");
							worldWeek.update(commonResponse.limit, commonResponse.topWeek);
						}
					}
				} catch (Throwable t) {
					MainGame.logger.log("Bad http response: " + EngineUtils.stackTraceToString(t) + "\nresponse: " + httpResponse.getResultAsString());
				} finally {
					finishRequest();
				}
			}

			@Override
			public void failed(Throwable t) {
				MainGame.logger.log("Http request failed: " + EngineUtils.stackTraceToString(t));
				finishRequest();
			}
		});
	}

	/**
	 * Request body: get is always 1, userName is null unless the name changed since the last
	 * successful upload, and hardnesses maps a hardness to its unuploaded scores.
	 */
	static class Report implements Jsonable {
		final transient OurLeaderboards outer;
		// Field names are the JSON keys sent to the server
		private final int get;
		private final String userId;
		private final String userName;
		private final ObjectMap<Integer, ReportPerHardness> hardnesses;

		Report(OurLeaderboards leaderboards) {
			this.outer = leaderboards;
			this.get = 1;
			this.hardnesses = new ObjectMap();
			this.userId = Long.toString(MainGame.user.getUserId());
			this.userName = leaderboards.settings.playerName.equals(leaderboards.settings.lastUploadedName) ? null : leaderboards.settings.playerName;

			// Walks hardness 4 down to 0; a hardness with nothing new is left out of the map.
			for(int hardness = 5; hardness-- > 0; ) {
				ReportPerHardness data = new ReportPerHardness();
				LocalLeaderboard.Score totalTopScore = leaderboards.localTotal.topScore(hardness);
				if (totalTopScore != null && !totalTopScore.isUploaded()) {
					data.scores.add(new ReportScore(totalTopScore));
				}

				for (LocalLeaderboard.Score score : leaderboards.localWeek.scoresFor(hardness)) {
					// sameAs keeps the total best from being sent twice when it is also in the
					// week list.
					if (!score.isUploaded() && !score.sameAs(totalTopScore)) {
						data.scores.add(new ReportScore(score));
					}
				}

				if (data.scores.size > 0) {
					this.hardnesses.put(hardness, data);
				}
			}

		}

		/**
		 * Runs only after a reply with ok 1, storing the sent name and marking each reported local
		 * score uploaded so later reports skip it.
		 */
		void commit() {
			if (this.userName != null) {
				this.outer.settings.lastUploadedName = this.userName;
			}

			Iterator iterator = this.hardnesses.values().iterator();

			while(true) {
				while(iterator.hasNext()) {
					ReportPerHardness s = (ReportPerHardness)iterator.next();
					Iterator scoreIterator = s.scores.iterator();

					while(scoreIterator.hasNext()) {
						ReportScore score = (ReportScore)scoreIterator.next();
						score.source.markUploaded();
					}
				}

				return;
			}
		}
	}

	static class ReportPerHardness implements Jsonable {
		Array<ReportScore> scores = new Array();

		ReportPerHardness() {
		}
	}

	static class ReportScore implements Jsonable {
		/**
		 * Kept out of the JSON; commit uses it to mark the local score.
		 */
		final transient LocalLeaderboard.Score source;
		// Field names are the JSON keys sent to the server
		private final int s;
		private final int t;

		ReportScore(LocalLeaderboard.Score score) {
			this.source = score;
			this.s = this.source.getScore();
			this.t = this.source.getTimestamp();
		}
	}

	/**
	 * Parsed server reply; ok 1 means success and limit caps each world list.
	 */
	static class Response implements Jsonable {
		WorldLeaderboard.PerHardness[] topWeek;
		WorldLeaderboard.PerHardness[] topTotal;
		int limit;
		int ok;
	}
}
