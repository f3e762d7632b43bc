// Stand-in for libGDX's Input.
package com.badlogic.gdx;

public interface Input {
    void setInputProcessor(InputProcessor processor);

    InputProcessor getInputProcessor();

    void setCatchBackKey(boolean catchBack);

    void setCatchMenuKey(boolean catchMenu);

    void getTextInput(m listener, String title, String text, String hint);

    default void a(boolean catchBack) {
        setCatchBackKey(catchBack);
    }

    default void b(boolean catchMenu) {
        setCatchMenuKey(catchMenu);
    }

    default void a(m listener, String title, String text, String hint) {
        getTextInput(listener, title, text, hint);
    }
}
