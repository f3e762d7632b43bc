/*
 * Sets up the game's globals without a real backend. Files are read from target/assets through the
 * game's encrypting resolver. Runnables posted to the app run at once on the calling thread.
 * Preferences store nothing and return null, so the User built last starts as new. install must
 * run before any Season, LevelPack or board that reads assets.
 */
package com.pelsatix.ttj.play;

import com.badlogic.gdx.Application;
import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.Preferences;
import com.badlogic.gdx.Files;
import com.pelsatix.core.MainGame;
import com.pelsatix.core.User;
import com.pelsatix.engine.AssetService;
import com.pelsatix.engine.EncryptingFileResolver;
import com.pelsatix.engine.log.NullLogger;
import com.pelsatix.engine.node.Node;

import java.io.File;

/** The game's data as the build packs it (target/assets, read through the game's resolver) and a new user. */
final class GameData {
    static void install() {
        // Every path is taken relative to target/assets, whatever file type is asked for.
        Gdx.files = (path, type) -> new com.badlogic.gdx.files.FileHandle(new File("target/assets", path), type);
        Gdx.app = new Application() {
            public ApplicationType getType() { return ApplicationType.Android; }
            // Runs the runnable at once on the caller's thread, so posted work finishes before
            // postRunnable returns.
            public void postRunnable(Runnable runnable) { runnable.run(); }
            public void exit() { }
            public Preferences getPreferences(String name) {
                return new Preferences() {
                    // Every read returns null, so nothing saved is ever loaded.
                    public String getString(String key) { return null; }
                    public Preferences putString(String key, String value) { return this; }
                    public void flush() { }
                };
            }
        };
        MainGame.logger = new NullLogger();
        MainGame.assets = new AssetService(new Node(), false, new EncryptingFileResolver(Files.FileType.Internal, -1189817034));
        // The user is built last, after the assets it may use, with id 1 from the supplier.
        MainGame.user = new User("default", () -> 1L);
    }
}
