/*
 * Builds one seat at the card table as a scene2d group. The group holds the seat's avatar image,
 * its thirteen dealt cards and, for seats named player2, player3 and player4, a hidden fan of card
 * backs. A separate bid group shows two numeric labels. The constructor fills playerCardList from
 * the shared deck, calls drawCards to lay out the fan, and then attaches both itself and the bid
 * group to the supplied stage group.
 */
package com.brabelor.callbreak.cardgame.taas.callbreakoffline;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.graphics.g2d.BitmapFont;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.ui.Label;

import java.util.ArrayList;

public class Player extends Group {

    public Group playerPlayeGroup = new Group();
    public Image img;
    public Group bidGroup = new Group();
    public Group cardGroup = new Group();
    public boolean status;
    public float points;
    public Label totalBid;
    public Label.LabelStyle labelStyle;
    public Label bid;
    /**
     * Zero means no bid yet; SetBid computes an automatic bid only while this is zero, and the
     * human panel stores 1 to 8 here.
     */
    public int currentBidding;
    public ArrayList<Card> playerCardList = new ArrayList<Card>();
    public int ongoingPoints;
    public ArrayList<Card> playerPlayList = new ArrayList<>();
    public String currentValueOfPlayingCardGroups;

    public Player(float x, float y, String name, String img, boolean status, int CardIndexValue, Group stagePlayerGroup) {
        this.status = status;
        // Takes the thirteen consecutive deck entries starting at CardIndexValue, so seats given
        // start indices 13 apart receive disjoint hands.
        for (int i = CardIndexValue; i < CardIndexValue + 13; i++) {
            playerCardList.add(Constants.allCards.get(i));
        }
        this.addActor(cardGroup);
        // drawCards reads only the name of this first Image; it is replaced below by the image
        // actually added to the group.
        this.img = new Image(Methods.getTexture(img));
        this.setOrigin(getWidth() / 2, getHeight() / 2);
        this.img.setOrigin(this.img.getWidth() / 2, this.img.getHeight() / 2);
        this.img.setName(name);

        // Each computer seat fans its backs over a 180-degree arc in its own direction; any other
        // name, such as player1, gets no fan.
        if (name.equals("player2")) {
            drawCards(cardGroup, -90, -270, playerCardList, this.img);
        }

        if (name.equals("player3")) {
            drawCards(cardGroup, 0, -180, playerCardList, this.img);
        }
        if (name.equals("player4")) {
            drawCards(cardGroup, 0, 180, playerCardList, this.img);
        }

        this.img = new Image(Methods.getTexture(img));
        this.setOrigin(getWidth() / 2, getHeight() / 2);
        this.img.setOrigin(this.img.getWidth() / 2, this.img.getHeight() / 2);
        this.img.setName(name);

        this.setName(name);
        this.addActor(this.img);
        this.setSize(this.img.getWidth(), this.img.getHeight());
        this.setPosition(x, y);
        stagePlayerGroup.addActor(this);
        // The bid group goes into stagePlayerGroup, not this group, so these offsets are in that
        // group's coordinates: y+8 for player2, y+7 for player3 and player4, y+10 otherwise.
        if (!name.equals("player3") && !name.equals("player4")) {
            if (name.equals("player2")) {
                bidGroup.setPosition(x + 15, y + 8);
            } else {
                bidGroup.setPosition(x + 15, y + 10);
            }
        } else {
            bidGroup.setPosition(x + 15, y + 7);
        }
        labelStyle = new Label.LabelStyle();
        BitmapFont font = new BitmapFont(Gdx.files.internal("scorefont-export.fnt"));
        Texture texture = font.getRegion().getTexture();
        texture.setFilter(Texture.TextureFilter.Linear, Texture.TextureFilter.Linear);
        labelStyle.font = font;
        labelStyle.fontColor = Color.WHITE;
        totalBid = new Label("0", labelStyle);
        bid = new Label("0", labelStyle);
        bidGroup.addActor(bid);
        bidGroup.addActor(totalBid);
        // bid sits at x 20 and totalBid at x 70 inside the bid group; SetBid writes the chosen bid
        // into totalBid.
        totalBid.setPosition(70, 5);
        bid.setPosition(20, 5);
        stagePlayerGroup.addActor(bidGroup);
        cardGroup.setVisible(false);
    }

    /**
     * Rebuilds cardGroup with one back per card, rotated in even steps from startingAngle toward
     * endAngle; img's name picks the seat's arc adjustment and offsets.
     */
    public void drawCards(Group cardGroup, float startingAngle, float endAngle, ArrayList<Card> allCardsToDrawList, Image img) {
        cardGroup.clearChildren();

        String texture = "BlueBack.png";
        if (Constants.CARD_SELECTION == 1) {
            texture = "RedBack.png";
        }
        float angleBetweenCards = 0;
        int cardSize = allCardsToDrawList.size();

        float posx = 0f;
        float posy = 0;
        if (img.getName().equals("player2")) {
            // Each card fewer than 13 pulls both ends 5 degrees inward: player2 with 10 cards
            // spans -105 to -255, 150 degrees instead of 180.
            startingAngle -= (13 - allCardsToDrawList.size()) * 5;
            endAngle += (13 - allCardsToDrawList.size()) * 5;
            posx += 50;
        }
        if (!img.getName().equals("player2")) {
            posy += 30;
        }

        if (img.getName().equals("player3")) {
            startingAngle -= (13 - allCardsToDrawList.size()) * 5;
            endAngle += (13 - allCardsToDrawList.size()) * 5;

            posx -= 30;
        }
        if (img.getName().equals("player4")) {
            posx += 30;
            // player4's arc runs the positive way, so the signs flip: with 10 cards it spans 15 to
            // 165.
            startingAngle += (13 - allCardsToDrawList.size()) * 5;
            endAngle -= (13 - allCardsToDrawList.size()) * 5;
        }

        float totalAngle = endAngle - startingAngle;
        int totalDisplayCards = allCardsToDrawList.size();
        // 13 cards over 180 degrees give about 13.85 per card, 10 over 150 give 15. An empty list
        // divides by zero in float arithmetic, which throws nothing, and the loop adds no images.
        angleBetweenCards = totalAngle / totalDisplayCards;

        // Fan the card backs out, each rotated one step further than the previous
        float angleOffset = 0;
        Group fanContainer = new Group();
        for (Card p : allCardsToDrawList) {
            Image cardBack = new Image(Methods.getTexture(texture));
            fanContainer.addActor(cardBack);
            cardBack.setSize(p.getWidth(), p.getHeight());
            cardBack.scaleBy(-0.2f);
            // All backs share one position and differ only in rotation, which spreads them as a
            // fan; scaleBy above takes each from 1 to 0.8.
            cardBack.setPosition(cardGroup.getWidth() / 2 + posx, cardGroup.getHeight() / 2 + posy);
            cardBack.rotateBy(startingAngle + angleOffset);
            angleOffset += angleBetweenCards;
        }
        // The whole fan is then turned a further -160 degrees and shifted per seat.
        fanContainer.rotateBy(-160);
        if (img.getName().equals("player2")) {
            fanContainer.setPosition(fanContainer.getX() + 150, fanContainer.getY() + 80);
        }
        if (img.getName().equals("player3")) {
            fanContainer.setPosition(fanContainer.getX(), fanContainer.getY() + 120);
        }
        if (img.getName().equals("player4")) {
            fanContainer.setPosition(fanContainer.getX() + 100, fanContainer.getY() + 145);
        }

        cardGroup.addActor(fanContainer);
    }
}
