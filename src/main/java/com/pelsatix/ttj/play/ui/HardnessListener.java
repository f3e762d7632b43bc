package com.pelsatix.ttj.play.ui;

/**
 * Receives the chosen hardness as a zero-based index.
 */
public interface HardnessListener {
    public void onSelect(int hardness);
}
