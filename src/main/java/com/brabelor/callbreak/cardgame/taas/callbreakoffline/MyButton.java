/*
 * Builds a scene2d button as a group holding a texture image with a text label over it, centered
 * horizontally and set slightly above the vertical center. The constructors differ in how the
 * bounds are set (texture size or given size, corner or center position) and in whether the
 * label's font or the whole group is scaled. Each one sets the origin to the group's center, so
 * scaling and rotation pivot there.
 */
package com.brabelor.callbreak.cardgame.taas.callbreakoffline;

import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.graphics.g2d.BitmapFont;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.ui.Label;

public class MyButton extends Group {
    BitmapFont fnt;


    /**
     * x and y are the lower-left corner and the button takes the texture's size. A label y of half
     * the height minus a quarter of the label's height sits slightly high: in a 100-high button, a
     * 20-high label spans 45 to 65.
     */
    public MyButton(Texture tex, String text, float x, float y, Label.LabelStyle style) {
        this.setBounds(x, y, tex.getWidth(), tex.getHeight());
        Image image = new Image(tex);
        this.addActor(image);

        Label label = new Label(text,style);
        label.setPosition(this.getWidth()/2 - label.getWidth()/2, this.getHeight()/2 - label.getHeight()/4);
        this.addActor(label);

        this.setOrigin(this.getWidth()/2, this.getHeight()/2);
    }

    /**
     * Here x and y give the button's center: a 200 by 80 texture at (400, 300) gets its corner at
     * (300, 260).
     */
    public MyButton(Texture tex, String text, float x, float y, Label.LabelStyle style,boolean centered) {
        this.setBounds(x-tex.getWidth()/2f, y-tex.getHeight()/2f, tex.getWidth(), tex.getHeight());
        Image image = new Image(tex);
        this.addActor(image);

        Label label = new Label(text, style);
        label.setPosition(this.getWidth()/2 - label.getWidth()/2, this.getHeight()/2 - label.getHeight()/4);
        this.addActor(label);

        this.setOrigin(this.getWidth()/2, this.getHeight()/2);
    }

    /**
     * The image is stretched to the given width and height instead of keeping its texture size.
     */
    public MyButton(Texture tex, String text, float x, float y, float width, float height, Label.LabelStyle style) {
        this.setBounds(x, y, width, height);
        Image image = new Image(tex);
        image.setSize(width, height);
        this.addActor(image);

        Label label = new Label(text, style);
        label.setPosition(this.getWidth()/2 - label.getWidth()/2, this.getHeight()/2 - label.getHeight()/4);
        this.addActor(label);

        this.setOrigin(this.getWidth()/2, this.getHeight()/2);
    }

    public MyButton(Texture tex, String text, float x, float y, float width, float height, BitmapFont fnt, float scale) {
        Label.LabelStyle style = new Label.LabelStyle();
        style.font = fnt;

        this.setBounds(x, y, width, height);
        Image image = new Image(tex);
        image.setSize(width, height);
        this.addActor(image);

        Label label = new Label(text, style);
        // Only this label is scaled, so other labels drawing with fnt keep their size.
        label.setFontScale(scale);
        // pack recomputes the label's size for the new scale, so the centering below uses the
        // scaled width and height.
        label.pack();
        label.setPosition(this.getWidth()/2 - label.getWidth()/2, this.getHeight()/2 - label.getHeight()/4);
        this.addActor(label);

        this.setOrigin(this.getWidth()/2, this.getHeight()/2);
    }

    public MyButton(Texture tex, String text, float x, float y,  Label.LabelStyle style,float scale) {
        this.setBounds(x, y, tex.getWidth(), tex.getHeight());
        Image image = new Image(tex);
        this.addActor(image);

        Label label = new Label(text,style);
        label.setPosition(this.getWidth()/2 - label.getWidth()/2, this.getHeight()/2 - label.getHeight()/4);
        this.addActor(label);

        this.setOrigin(this.getWidth()/2, this.getHeight()/2);
        // Scales the whole group, image and label together, about the center origin set above.
        this.setScale(scale);
    }
}
