/*
 * Extends Popup with a close button that hides the dialog, and with key handling on the root. Back
 * and escape act as the close button, while enter and space run onEnter. update() lets the parent
 * run first and then adds the close button to content.
 */
package com.pelsatix.engine.ui.widget;

import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.InputListener;
import com.pelsatix.core.MainGame;

public class CloseableDialog extends Popup
{
    public transient IconLabel closeButton;
    public transient Actionable onEnter;

    public CloseableDialog()
    {
        // closeButton is read only when a key arrives, after the constructor has assigned it
        // below.
        this.root.addListener(new InputListener()
        {
            @Override
            public boolean keyDown(InputEvent event, int keycode)
            {
                switch (keycode)
                {
                    case 4:   // back
                    case 131: // escape
                        CloseableDialog.this.closeButton.listener.onClick();
                        break;
                    case 66:  // enter
                    case 62:  // space
                        // onEnter may be null; in that case enter and space do nothing.
                        if (CloseableDialog.this.onEnter != null)
                        {
                            CloseableDialog.this.onEnter.act();
                        }
                        break;
                }

                // Every key, whether matched or not, is reported as handled.
                return true;
            }
        });

        this.closeButton = new IconLabel(MainGame.uiAtlas.findRegion("btn_close"));
        this.closeButton.listener = new Hideable()
        {
            @Override
            public void onClick()
            {
                CloseableDialog.this.hide();
            }
        };
    }

    @Override
    public void update()
    {
        super.update();

        // Runs on every update, after super.update(), adding the close button through its layout
        // builder each time.
        this.content.addItem(this.closeButton.layout.cellAt(8, 0.3f, 0.3f).size(0.75f));
    }
}
