/*
 * Draws a bar texture that fills from the left in proportion to how far the actor has been moved
 * past its starting x. setxy moves the actor, and setTextureSrc turns that offset into a fraction
 * of sizex, capped at 1. draw renders that fraction anchored at the fixed start point, and act
 * copies the actor's rotation and scale before each frame.
 */
package com.brabelor.callbreak.cardgame.taas.callbreakoffline;

import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.graphics.g2d.Batch;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.Group;

public class Progress extends Actor {
    public float x, y, sizex, sizey;
    Texture texture;

    public float scalex, scaley, rotation;
    public float drawx, drawy;
    float ratio;
    int srcw, srch;
    int srcx, srcy;
    public float startx, starty;

    public Progress(Group parent, Texture texture, float x, float y, float sizex, float sizey) {
        this.texture = texture;
        this.x = x;
        this.y = y;
        this.sizex = sizex;
        this.sizey = sizey;
        startx = x;
        starty = y;
        texture.setFilter(Texture.TextureFilter.Linear, Texture.TextureFilter.Linear);
        parent.addActor(this);
        this.setScale(1.0f);
        this.setRotation(0);
        this.setSize(sizex, sizey);
        this.setOrigin(this.getWidth() / 2, this.getHeight() / 2);
        // Starts empty: x equals startx, so the ratio is 0 and nothing has width.
        srcw = 0;
        srch = texture.getHeight();
        drawx = 0;
        drawy = sizey;
        setTextureSrc();
        this.setPosition(x, y);
        this.setSize(sizex, sizey);
    }

    /**
     * a is an offset from the start, not an absolute x; sizex 200 and a 50 give ratio 0.25.
     */
    public void setxy(float a) {
        x = startx + a;
        this.setPosition(x, y);
        setTextureSrc();
    }

    private void setTextureSrc() {
        ratio = (x - startx) / sizex;
        if (ratio >= 1.0f) {
            srcw = texture.getWidth();
            ratio = 1.0f;
        } else
            srcw = (int) (texture.getWidth() * ratio);
        drawx = ratio * sizex;
        texture.setFilter(Texture.TextureFilter.Linear, Texture.TextureFilter.Linear);
    }

    public float getRatio() {
        return ratio;
    }

    public void act(float dt) {
        super.act(dt);
        rotation = this.getRotation();
        scalex = this.getScaleX();
        scaley = this.getScaleY();
        setTextureSrc();
    }

    public void draw(Batch batch, float parentAlpha) {
        super.draw(batch, parentAlpha);
        // The origin is the centre of the full bar, so rotation and scale pivot there however much
        // is filled.
        batch.draw(texture, startx, starty, sizex / 2, sizey / 2, drawx, drawy, scalex, scaley, rotation, srcx, srcy, srcw, srch, false, false);
    }
}
