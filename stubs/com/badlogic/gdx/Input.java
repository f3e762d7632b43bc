// Stand-in for libGDX's Input.
package com.badlogic.gdx;

public interface Input {
    void setInputProcessor(InputProcessor processor);

    InputProcessor getInputProcessor();

    void setCatchBackKey(boolean catchBack);

    void setCatchMenuKey(boolean catchMenu);

    void getTextInput(TextInputListener listener, String title, String text, String hint);

    interface TextInputListener {
        void input(String text);

        void canceled();
    }
}
