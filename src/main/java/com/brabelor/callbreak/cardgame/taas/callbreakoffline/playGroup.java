/*
 * A scene2d group carrying a value and a suit string, with highestValue and highestColor both
 * starting as copies of those.
 */
package com.brabelor.callbreak.cardgame.taas.callbreakoffline;

import com.badlogic.gdx.scenes.scene2d.Group;

public class playGroup extends Group {
    public int value;
    public String color;
    public String highestColor;
    public int highestValue;

    public playGroup(int value, String color) {
        this.value = value;
        this.color = color;
        this.highestColor = color;
        this.highestValue = value;
    }
}
