/*
 * Holds one player's persistent profile: settings, progress, per-chapter state, currency and
 * consumable hint and undo items. The constructor loads the profile from a named libGDX
 * Preferences file, where it is stored as encrypted JSON under the key "data". Any failure while
 * loading falls back to defaults, and missing collections are then filled in. save() runs the
 * reverse path: serialize, encrypt, store, flush. Premium status overrides the item counters:
 * premium users can always use ideas and undos, and the counters are neither shown nor spent.
 */
package com.pelsatix.core;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.Preferences;
import com.badlogic.gdx.utils.ObjectMap;
import com.badlogic.gdx.utils.ObjectSet;
import com.pelsatix.engine.AesCipher;
import com.pelsatix.engine.Jsonable;
import com.pelsatix.ttj.leaderboards.LeaderboardSettings;
import com.pelsatix.ttj.structure.Chapter;

public final class User implements Jsonable {

    private int version;
    private long userId;

    public boolean wasAppAlreadyRated;
    public boolean isSoundEnabled;
    public boolean isMusicEnabled;
    public boolean isWaterEnabled;
    public boolean isFullscreen;
    public String lastSelectedChapterUID;
    public String lastPlayedChapterUID;
    public int lastQuizTS;
    public int lastPlayedLevel;
    public int lastSelectedHardness;
    public ObjectMap<String, Chapter.ChapterState> chapterStates;
    public LeaderboardSettings ourLeaderboards;
    public ObjectSet<String> IAPAlreadyProcessedReceipts;
    public int startCount;
    public int playedChampionships;
    public int finishedLevels;
    public int gatheredBlocks;
    private int gold;
    private boolean unlockAllChapters;
    private int ideaItems;
    private int undoItems;
    private boolean isPremium;
    public String lang;

    /**
     * Integer.MIN_VALUE is a sentinel that differs from any real count, so the first text request
     * always builds the string; later calls rebuild it only when the count has changed.
     */
    private transient int cachedIdeaItems = Integer.MIN_VALUE;
    private transient String cachedIdeaText;
    private transient int cachedUndoItems = Integer.MIN_VALUE;
    private transient String cachedUndoText;
    private transient Preferences userFile;
    private transient AesCipher cipher;

    /**
     * Flags set here survive a failed load, because resetDefaults leaves sound, music, water and
     * fullscreen untouched; userId -1 marks "not yet assigned".
     */
    public User(String name, Clock clock) {
        isSoundEnabled = true;
        isMusicEnabled = true;
        isWaterEnabled = true;
        isFullscreen = true;
        userId = -1;

        userFile = Gdx.app.getPreferences("user_" + name);
        cipher = new AesCipher("USER_DATA_KEY_PLACEHOLDER_PADDED");

        // Decrypting, parsing and the version check all sit in one try block, so a missing entry,
        // a corrupt file or an unknown version all lead to the same default profile.
        try {
            String json = cipher.decrypt(userFile.getString("data"));
            MainGame.assets.parseJsonInto(this, json);
            checkVersion();
            MainGame.logger.log("User profile loaded");
        } catch (Throwable e) {
            version = 1;
            resetDefaults();
            MainGame.logger.log("Creating default user profile, cause: " + e.getMessage());
        }
        // Counted after loading or resetting, so every construction adds one start; it is
        // persisted only when save() is later called.
        ++startCount;
        if (userId < 0) {
            // Masking with Long.MAX_VALUE clears the sign bit, so the id is never negative and the
            // `userId < 0` test stays a reliable "unassigned" marker on later loads.
            userId = clock.now() & Long.MAX_VALUE;
        }
        if (chapterStates == null) {
            chapterStates = new ObjectMap<String, Chapter.ChapterState>();
        }
        if (ourLeaderboards == null) {
            ourLeaderboards = new LeaderboardSettings();
        }
        if (IAPAlreadyProcessedReceipts == null) {
            IAPAlreadyProcessedReceipts = new ObjectSet<String>();
        }
        if (ourLeaderboards == null) {
            ourLeaderboards = new LeaderboardSettings();
        }
    }

    /**
     * Resets progress, currency and items to their starting values: gold 1000, 20 undos, 4 ideas,
     * and chapter "season1-1" as the selected and last played chapter.
     */
    public void resetDefaults() {
        lastSelectedChapterUID = "season1-1";
        lastPlayedChapterUID = "season1-1";
        lastPlayedLevel = 0;
        lastSelectedHardness = 0;
        chapterStates = new ObjectMap<String, Chapter.ChapterState>();
        finishedLevels = 0;
        gatheredBlocks = 0;
        playedChampionships = 0;
        gold = 1000;
        undoItems = 20;
        ideaItems = 4;
        unlockAllChapters = false;
        ourLeaderboards = new LeaderboardSettings();
    }

    /**
     * Serializes the whole object, encrypts it with the same cipher the constructor uses, and
     * flushes so the data reaches storage; the log turns elapsed nanoseconds into seconds by
     * multiplying by 1e-9.
     */
    public void save() {
        long time = System.nanoTime();
        String json = MainGame.assets.toJson(this);
        String data = cipher.encrypt(json);
        userFile.putString("data", data);
        userFile.flush();
        MainGame.logger.log("User data saved in: " + (System.nanoTime() - time) * 1e-9f + " sec");
    }

    /**
     * Only version 1 is accepted; any other value throws, which the constructor's catch turns into
     * a reset to default values.
     */
    protected void checkVersion() {
        switch (version) {
            case 1:
                version = 1;
                return;
            default:
                throw new RuntimeException("Wrong user version");
        }
    }

    public long getUserId() {
        return userId;
    }

    public int getGold() {
        return gold;
    }

    public void addGold(int gold) {
        this.gold += gold;
    }

    public boolean hasGold(int gold) {
        return this.gold >= gold;
    }

    /**
     * Spending is all or nothing: with 1000 gold, spending 300 leaves 700 and returns true, while
     * spending 1200 returns false and leaves gold at 1000.
     */
    public boolean spendGold(int gold) {
        if (!hasGold(gold)) {
            return false;
        }
        this.gold -= gold;
        return true;
    }

    public boolean isUnlockAllChapters() {
        return unlockAllChapters;
    }

    public void setUnlockAllChapters(boolean unlockAllChapters) {
        this.unlockAllChapters = unlockAllChapters;
    }

    public boolean isPremium() {
        return isPremium;
    }

    public void setPremium(boolean premium) {
        isPremium = premium;
    }

    /**
     * Premium users get no count text.
     */
    public String getIdeaItemsText() {
        if (isPremium) return "";
        if (cachedIdeaItems != ideaItems) {
            cachedIdeaItems = ideaItems;
            cachedIdeaText = Integer.toString(ideaItems);
        }
        return cachedIdeaText;
    }

    public boolean hasIdeaItems() {
        return isPremium || ideaItems > 0;
    }

    /**
     * Premium use always succeeds and never decrements; otherwise one item is consumed only when
     * the count is above zero.
     */
    public boolean useIdeaItem() {
        if (isPremium) return true;
        if (!hasIdeaItems()) return false;
        --ideaItems;
        return true;
    }

    /**
     * The limit is strict: with 95 ideas, adding 4 gives 99 and is allowed, while adding 5 reaches
     * 100 and is refused; premium users are always refused.
     */
    public boolean canAddIdeaItems(int count) {
        return !isPremium && ideaItems + count < 100;
    }

    /**
     * Adds the count and returns true on every call; the below-100 limit is enforced only in
     * canAddIdeaItems.
     */
    public boolean addIdeaItems(int count) {
        ideaItems += count;
        return true;
    }

    public String getUndoItemsText() {
        if (isPremium) return "";
        if (cachedUndoItems != undoItems) {
            cachedUndoItems = undoItems;
            cachedUndoText = Integer.toString(undoItems);
        }
        return cachedUndoText;
    }

    public boolean hasUndoItems() {
        return isPremium || undoItems > 0;
    }

    public boolean useUndoItem() {
        if (isPremium) return true;
        if (!hasUndoItems()) return false;
        --undoItems;
        return true;
    }

    /**
     * Uses the same strict below-100 limit as canAddIdeaItems, applied to undo items.
     */
    public boolean canAddUndoItems(int count) {
        return !isPremium && undoItems + count < 100;
    }

    public boolean addUndoItems(int count) {
        undoItems += count;
        return true;
    }
}
