package com.pelsatix.ttj.play.ui;

class LoseBackKeyListener extends com.badlogic.gdx.e.a.h {
    final LoseNoMovesPanel panel;

    LoseBackKeyListener(LoseNoMovesPanel panel) {
        this.panel = panel;
    }

    @Override
    public boolean a(com.badlogic.gdx.e.a.f event, int keycode) {
        switch (keycode) {
            // back, space, enter and escape
            case 4:
            case 62:
            case 66:
            case 131:
                // Handled keys click the panel just like the timed exit. Other keys return false
                // and are not consumed.
                panel.act();
                return true;
            default:
                return false;
        }
    }
}
