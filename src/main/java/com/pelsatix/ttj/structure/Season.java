/*
 * Loads a season's id, title and chapters from season.json in its directory. It then gives each
 * chapter a back-reference and its index, so chapters can build state keys and find their
 * neighbours.
 */
package com.pelsatix.ttj.structure;

import com.pelsatix.engine.Jsonable;
import com.pelsatix.engine.ScreenSupplier;
import com.pelsatix.core.MainGame;
import com.pelsatix.ttj.scenes.ChapterSelectionScene;

public final class Season implements Jsonable {

    // properties

    public String id;
    public String title;
    public Chapter [] chapters;

    // transient fields

    final transient String directory;

    // methods

    public Season(String baseDirectory) {
        directory = baseDirectory;
        // The directory is prefixed directly to file names, so it must end with a path separator.
        MainGame.assets.loadJsonInto(this, directory + "season.json");
        // initialize child chapters
        int i = chapters.length;
        while (i --> 0) {
            chapters[i].initialize(this, i);
        }
    }

    public ScreenSupplier createSelectionScene() {
        return ChapterSelectionScene.chapterSceneFactory(this, directory + "thumbs.txt");
    }
}
