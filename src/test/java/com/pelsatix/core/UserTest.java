/*
 * Checks that User writes its progress to preferences in a form that does not show the field
 * names, and reads it back into a new User. It then flips one character of the stored text and
 * checks that the next User starts from its defaults and takes its id from the supplier.
 */
package com.pelsatix.core;

import static org.junit.Assert.assertEquals;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.Preferences;
import com.badlogic.gdx.backends.android.AndroidApplication;
import com.pelsatix.engine.AssetService;
import com.pelsatix.engine.node.Node;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class UserTest {
    @Test
    public void progressIsSavedAndLoadedThroughTheCipherAndATamperedSaveGivesTheDefaults() {
        Gdx.app = Robolectric.buildActivity(AndroidApplication.class).create().get();
        // Both the game instance and MainGame.assets are set before any User is built.
        new MainGame(false);
        MainGame.assets = new AssetService(new Node(), false, null);

        // The lambda supplies the user id used when nothing is loaded, so 42 must survive the
        // reload.
        User user = new User("test", () -> 42);
        user.addGold(5);
        user.finishedLevels = 3;
        user.lang = "de";
        user.save();
        Preferences file = Gdx.app.getPreferences("user_test");
        String data = file.getString("data");
        // The field name does not appear in the plain text of the stored string.
        assertEquals(-1, data.indexOf("finishedLevels"));

        user = new User("test", () -> 7);
        assertEquals(1005, user.getGold());
        assertEquals(3, user.finishedLevels);
        assertEquals("de", user.lang);
        assertEquals(42, user.getUserId());
        // Each construction that loads counts a start, so the second User reports 2.
        assertEquals(2, user.startCount);

        // Swaps the middle character between 'A' and 'B', so the stored text always changes by
        // exactly one character.
        int i = data.length() / 2;
        file.putString("data", data.substring(0, i) + (data.charAt(i) == 'A' ? 'B' : 'A') + data.substring(i + 1)).flush();
        user = new User("test", () -> 7);
        assertEquals(1000, user.getGold());
        assertEquals(0, user.finishedLevels);
        // With the save rejected, the supplier's 7 replaces the saved 42.
        assertEquals(7, user.getUserId());
    }
}
