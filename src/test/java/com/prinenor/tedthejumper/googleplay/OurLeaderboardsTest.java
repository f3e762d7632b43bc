/*
 * Plays one leaderboard story end to end against a local ScoreServer. A first championship time is
 * posted and drawn, and the server's rival shows beside it. A time made while the server fails is
 * not received until a name change resends it. The week table keeps its best time until that
 * entry's stamp is aged past a week. Times travel as milliseconds, so 42.5 arrives as 42500. The
 * helpers read Phone.look's drawn lines and table 0 of the server.
 */
package com.prinenor.tedthejumper.googleplay;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.pelsatix.core.MainGame;
import com.pelsatix.ttj.scenes.MainMenuScene;

import example.scores.ScoreServer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w800dp-h480dp-land")
public class OurLeaderboardsTest {
    @Test
    public void championshipTimesReachTheServerAndItsWorldTableAndStayPendingWhileItFails() throws Exception {
        ScoreServer server = ScoreServer.start();
        server.names.put("7", "Rival");
        // A rival's 50000 in table 0, stamped now in epoch seconds, the same unit the aging step
        // below writes.
        server.scores.get(0).add(new ScoreServer.Score("7", 50000, (int) (System.currentTimeMillis() / 1000)));
        Phone phone = OurLeaderboardsHost.phone();
        phone.runUntil(MainMenuScene.class, 30);

        OurLeaderboardsHost.championshipEnds(0, 42.5f);
        phone.run(3000);
        // Index 0 of look() is always the screen line.
        assertEquals("screen com.pelsatix.ttj.leaderboards.LeaderboardsScene", phone.look().get(0));
        assertTrue(received(server, 42500));
        // local week and total, world week and total; the rival comes from the server's lists
        assertEquals(4, phone.look().stream().filter(line -> line.startsWith("text \"42.50\"")).count());
        assertTrue(phone.shows("text \"Rival\""));

        server.failing = true;
        OurLeaderboardsHost.championshipEnds(0, 40f);
        phone.run(3000);
        assertTrue(phone.shows("text \"New score for 40.00!\""));
        server.failing = false;
        assertTrue(!received(server, 40000));

        // a new name sends a report, which carries the time still pending
        phone.tapOn("region btn_edit");
        phone.type("Ted");
        phone.run(1000);
        assertTrue(received(server, 40000));
        assertTrue(server.names.containsValue("Ted"));
        assertTrue(phone.shows("text \"Ted\""));

        // nine more times this week: the best one still leads the local week table, not only the total
        for (int i = 0; i < 9; i++) OurLeaderboardsHost.championshipEnds(0, 50 + i);
        phone.run(3000);
        assertEquals(2, local(phone, "40.00"));

        // a week later it has left the week table and stays in the total
        Object week = MainGame.user.ourLeaderboards.localWeek;
        long weekAgo = System.currentTimeMillis() / 1000 - 8 * 86400;
        // Rewrites, through a JSON round trip, the t that follows the entry whose s is 40000 to
        // eight days ago; the pattern needs s to come before t in that JSON.
        MainGame.assets.parseJsonInto(week, MainGame.assets.toJson(week).replaceFirst("(s\\W+40000\\W+t\\W+)\\d+", "$1" + weekAgo));
        OurLeaderboardsHost.championshipEnds(0, 59f);
        phone.run(3000);
        assertEquals(1, local(phone, "40.00"));
    }

    /** How often the time shows in the two local tables, left of the world tables. */
    static long local(Phone phone, String time) {
        // The third space-separated word is x,y, and x under 200 keeps the two local tables; the
        // time must hold no space, or the split lands on another word.
        return phone.look().stream().filter(line -> line.startsWith("text \"" + time + "\" ")
                && Integer.parseInt(line.split(" ")[2].split(",")[0]) < 200).count();
    }

    static boolean received(ScoreServer server, int millis) {
        synchronized (server) {
            // Reads under the server's lock; user "7" is skipped so the seeded rival never counts
            // as received.
            return server.scores.get(0).stream().anyMatch(s -> s.s() == millis && !s.user().equals("7"));
        }
    }
}
