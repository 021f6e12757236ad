/*
 * Loads the shared UI textures once into static fields. loadTexture must run before any field is
 * used, and CallBreak.create calls it first.
 */
package com.brabelor.callbreak.cardgame.taas.callbreakoffline;

import com.badlogic.gdx.graphics.Texture;

public class LoadAssets {

    public static Texture panelTexture,buttonTexture,closeButton,blackRect,bidRect,settingTexture,personTexture,youTexture;

    public static void loadTexture() {
        buttonTexture = getTexture("image/button.png");
        panelTexture = getTexture("image/pannel.png");
        closeButton = getTexture("image/closebtn.png");
        blackRect = getTexture("image/rect.png");
        bidRect = getTexture("image/bidrect.png");
        settingTexture = getTexture("image/settingpanel.png");
        personTexture = getTexture("image/person.png");
        youTexture = getTexture("image/you.png");
    }

    /**
     * Linear filtering for both minification and magnification, so scaled textures are smoothed
     * rather than blocky.
     */
    private static Texture getTexture(String name) {
        Texture texture = new Texture(name);
        texture.setFilter(Texture.TextureFilter.Linear, Texture.TextureFilter.Linear);
        return texture;
    }
}
