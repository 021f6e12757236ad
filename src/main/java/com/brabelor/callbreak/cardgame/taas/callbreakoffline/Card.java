/*
 * A scene2d Image for one playing card. The constructor loads the texture, shrinks the size to 75
 * percent, decides trump from TRUMP_SELECTION, sets the suit order and point value, and adds the
 * card to the list it is given. compareTo orders cards by rank only.
 */
package com.brabelor.callbreak.cardgame.taas.callbreakoffline;

import com.badlogic.gdx.scenes.scene2d.ui.Image;

import java.util.ArrayList;

public class Card extends Image implements Comparable<Card> {

    public int value, cardOrder;
    public String color, trump, texturePath;
    public float points;

    public Card(int value, String color, String texturePath, ArrayList<Card> arrayList) {
        super(Methods.getTexture(texturePath));
        setOrigin(getWidth() / 2, getHeight() / 2);
        setSize(getWidth() * 0.75f, getHeight() * 0.75f);
        this.value = value;
        this.color = color;
        trump = "";
        // TRUMP_SELECTION 1..4 selects spade, heart, clover or diamond, and any other value leaves
        // trump empty. This is fixed at construction, so changing the selection later doesn't
        // change cards that already exist.
        if (Constants.TRUMP_SELECTION == 1 && color.equals("spade")) {
            trump = "trump";
        } else if (Constants.TRUMP_SELECTION == 2 && color.equals("heart")) {
            trump = "trump";
        } else if (Constants.TRUMP_SELECTION == 3 && color.equals("clover")) {
            trump = "trump";
        } else if (Constants.TRUMP_SELECTION == 4 && color.equals("diamond")) {
            trump = "trump";
        }
        arrayList.add(this);
        setName(value + "");
        // Suit order runs spade 4, heart 3, clover 2, diamond 1; any other suit string leaves 0.
        if (color.equals("spade")) {
            cardOrder = 4;
        }
        if (color.equals("heart")) {
            cardOrder = 3;
        }
        if (color.equals("clover")) {
            cardOrder = 2;
        }
        if (color.equals("diamond")) {
            cardOrder = 1;
        }
        // Ranks 2..9 are worth 5 points, and 10 and above are worth 10.
        if (value < 10) {
            points = 5;
        } else {
            points = 10;
        }

        this.texturePath = texturePath;
    }

    @Override
    public int compareTo(Card o) {
        // Only the rank counts, so two cards of the same rank in different suits compare as 0.
        if (value == o.value) {
            return 0;
        } else if (value > o.value) {
            return 1;
        } else {
            return -1;
        }
    }
}
