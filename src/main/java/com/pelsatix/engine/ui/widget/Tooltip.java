/*
 * Text box drawn next to an owner actor and requested again every frame. show stores owner, text
 * and placement and makes the box visible. draw lays out the text, finds the owner's bounds in the
 * parent's coordinates, sizes and positions the box, and draws the background and text. It then
 * hides itself, so it appears only on frames where show ran before it drew.
 */
package com.pelsatix.engine.ui.widget;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.g2d.Batch;
import com.badlogic.gdx.graphics.g2d.GlyphLayout;
import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.Touchable;
import com.pelsatix.engine.ui.FontHolder;
import com.pelsatix.engine.ui.drawable.GradientDrawable;
import com.pelsatix.core.MainGame;

public class Tooltip extends Actor
{
    public GradientDrawable background = new GradientDrawable(new Color(0, 0, 0, 0.5f));

    /**
     * Colour and font are read from the splash screen once, at construction.
     */
    public Color textColor = MainGame.splashScreen.normalColor;
    public FontHolder font = MainGame.splashScreen.smallFont;

    public float paddingFactorX = 0.2f, paddingFactorY = 0.1f;

    protected transient String text;
    protected transient Actor owner;
    protected transient Placement placement;

    protected transient float boxX, boxY;
    protected transient float boxWidth, boxHeight;
    protected transient float margin;
    protected transient float paddingX, paddingY;

    protected transient GlyphLayout glyphs = new GlyphLayout();
    protected transient Vector2 ownerMin = new Vector2();
    protected transient Vector2 ownerMax = new Vector2();

    public Tooltip()
    {
        setTouchable(Touchable.disabled);
        setVisible(false);
    }

    public void show(Actor owner, String text, Placement placement)
    {
        this.text = text;
        this.owner = owner;
        this.placement = placement;
        setVisible(true);
    }

    @Override
    public void draw(Batch batch, float parentAlpha)
    {

        if (text != null && !text.isEmpty())
        {
            glyphs.setText(font.font, text, textColor, 0, 8, false);

            Group stage = getParent();
            float screenWidth = Gdx.graphics.getWidth();
            float screenHeight = Gdx.graphics.getHeight();

            ownerMin.set(0, 0);
            owner.localToAscendantCoordinates(stage, ownerMin);

            ownerMax.set(owner.getWidth(), owner.getHeight());
            owner.localToAscendantCoordinates(stage, ownerMax);

            margin = MainGame.splashScreen.spacing * MainGame.splashScreen.scale;
            paddingX = paddingFactorX * MainGame.splashScreen.scale;
            paddingY = paddingFactorY * MainGame.splashScreen.scale;
            // Glyphs 100x20, spacing 4, scale 2: margin 8, paddingX 0.4 and paddingY 0.2, so the
            // box is 116.8 by 36.4.
            boxWidth = glyphs.width + 2 * (margin + paddingX);
            boxHeight = glyphs.height + 2 * (margin + paddingY);

            // Center on the owner, kept inside the screen
            boxX = 0.5f * (ownerMin.x + ownerMax.x - boxWidth);
            // Shifts the box right if it starts left of 0, and left if it overruns: screen width
            // 800, boxX 750 and boxWidth 100 give 700.
            boxX = boxX - Math.min(0, boxX) + Math.min(0, screenWidth - boxX - boxWidth);

            boxY = 0.5f * (ownerMin.y + ownerMax.y - boxHeight);
            boxY = boxY - Math.min(0, boxY) + Math.min(0, screenHeight - boxY - boxHeight);

            // Placement then overrides one axis. auto, top and bottom replace boxY, discarding its
            // clamp. left and right replace boxX and keep the clamped boxY.
            switch (placement)
            {
                case auto:
                    // An owner centre at or above half the screen height puts the box under its
                    // min y: with height 600 and owner y from 400 to 440, the sum is 840, so boxY
                    // = 400 - boxHeight.
                    boxY = (ownerMin.y + ownerMax.y >= screenHeight) ? ownerMin.y - boxHeight : ownerMax.y;
                    break;

                case top:
                    boxY = ownerMax.y;
                    break;

                case bottom:
                    boxY = ownerMin.y - boxHeight;
                    break;

                case left:
                    boxX = ownerMin.x - margin - boxWidth;
                    break;

                case right:
                    boxX = ownerMax.x + margin;
                    break;

                default:
                    break;
            }

            // The margin is left outside the drawn background.
            background.draw(batch, boxX + margin, boxY + margin, boxWidth - 2 * margin, boxHeight - 2 * margin, 0, 0, 1, 1, 0, Color.WHITE);
            // Adding glyphs.height gives the y of the text's top, which is where BitmapFont.draw
            // places it.
            font.font.draw(batch, glyphs, boxX + margin + paddingX, boxY + margin + paddingY + glyphs.height);
        }

        // Runs even for null or empty text, which draws nothing.
        setVisible(false);
    }
}
