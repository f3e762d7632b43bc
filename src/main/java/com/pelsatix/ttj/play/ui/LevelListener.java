package com.pelsatix.ttj.play.ui;

/**
 * Receives the chosen level as a zero-based index into the chapter.
 */
public interface LevelListener {
    public void onSelect(int level);
}
