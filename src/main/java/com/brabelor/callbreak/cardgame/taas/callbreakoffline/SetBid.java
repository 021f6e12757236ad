/*
 * Runs the bidding round. Bidding opens the bid panel for player1; for any other seat it plays a
 * short thinking animation and then estimates a bid from the hand. Every finished bid raises the
 * shared Constants.BIDDINGCOUNT and passes the turn on in the order player1, player4, player2,
 * player3, until four bids are counted. The human path goes through palyerBidding, whose OK button
 * stores the chosen number and continues with player4.
 */
package com.brabelor.callbreak.cardgame.taas.callbreakoffline;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.graphics.g2d.BitmapFont;
import com.badlogic.gdx.math.Interpolation;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.InputListener;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.brabelor.callbreak.cardgame.taas.callbreakoffline.screen.GameScreen;

import java.util.ArrayList;

public class SetBid {

    public static void Bidding(final Player player) {
        // Once four bids are counted, any further call does nothing, which ends the chain.
        if (Constants.BIDDINGCOUNT < 4) {
            if (player.getName().equals("player1")) {
                palyerBidding(GameScreen.gameScreen.player1);
            } else {
                // Computer seats are counted at once, before the delay, so the check after the
                // delay already includes this bid.
                Constants.BIDDINGCOUNT++;
                final Image t3 = new Image(Methods.getTexture("thinking sprite/t3.png"));
                player.bidGroup.addActor(t3);

                final Image t2 = new Image(Methods.getTexture("thinking sprite/t2.png"));
                player.bidGroup.addActor(t2);

                t3.setVisible(false);
                t2.setVisible(false);

                final Image t1 = new Image(Methods.getTexture("thinking sprite/t1.png"));
                player.bidGroup.addActor(t1);
                t1.setPosition(30, 60);
                t2.setPosition(30, 60);
                t3.setPosition(30, 60);
                // Three thinking frames show for half a second each at the same spot, and all are
                // hidden by 1.5 seconds.
                t1.addAction(Actions.sequence(Actions.delay(0.5f), Actions.run(new Runnable() {
                    @Override
                    public void run() {
                        t1.setVisible(false);
                        t2.setVisible(true);
                        t2.addAction(Actions.sequence(Actions.delay(0.5f), Actions.run(new Runnable() {
                            @Override
                            public void run() {
                                t2.setVisible(false);
                                t3.setVisible(true);
                                t3.addAction(Actions.sequence(Actions.delay(0.5f), Actions.run(new Runnable() {
                                    @Override
                                    public void run() {
                                        t3.setVisible(false);
                                    }
                                })));
                            }
                        })));
                    }
                })));
                // Separately, after 2 seconds the bid is decided and the turn passed on, then the
                // frames are removed.
                t1.addAction(Actions.sequence(Actions.delay(2), Actions.run(new Runnable() {
                    @Override
                    public void run() {
                        // A non-zero bid is kept as it stands.
                        if (player.currentBidding == 0) {
                            ArrayList<Card> aces = new ArrayList<Card>();
                            int kingsCount = 0;
                            int aceCount = 0;
                            int trumpCount = 0;
                            // A king whose ace came earlier in the hand adds one like an ace;
                            // the other kings are counted apart. Hands run highest first, so an
                            // ace comes before its king.
                            for (Card card : player.playerCardList) {
                                if (card.value == 14) {
                                    aceCount++;
                                    aces.add(card);
                                } else if (card.value == 13) {
                                    boolean foundCounterAce = false;
                                    // Each earlier ace of the same suit adds one, and a matched
                                    // king is kept out of the lone-king count.
                                    for (Card ace : aces) {
                                        if (ace.color.equals(card.color)) {
                                            foundCounterAce = true;
                                            aceCount++;
                                        }
                                    }
                                    if (!foundCounterAce) {
                                        kingsCount++;
                                    }
                                } else if (card.trump.equals("trump") && card.value != 14 && card.value != 13) {
                                    trumpCount++;
                                }
                            }
                            // Lone kings are worth one less than their count: three add 2, one
                            // adds nothing.
                            if (kingsCount > 0) {
                                aceCount = aceCount + kingsCount - 1;
                            }

                            // Trumps other than aces and kings add one each beyond the second, so
                            // five of them add 3.
                            if (trumpCount > 2) {
                                aceCount = aceCount + trumpCount - 2;
                            }

                            int heartCount = 0;
                            int spadeCount = 0;

                            int diamondCount = 0;
                            int clubCount = 0;
                            for (Card card : player.playerCardList) {
                                if (card.color.equals("heart")) {
                                    heartCount++;
                                }
                                if (card.color.equals("clover")) {
                                    clubCount++;
                                }
                                if (card.color.equals("diamond")) {
                                    diamondCount++;
                                }
                                if (card.color.equals("spade")) {
                                    spadeCount++;
                                }
                            }
                            // Adds one when the hand has more than two spades and two or fewer
                            // cards in at least one of heart, diamond or clover.
                            if (heartCount <= 2 && spadeCount > 2 || diamondCount <= 2 && spadeCount > 2 || clubCount <= 2 && spadeCount > 2) {
                                aceCount++;
                            }

                            // Clamps the estimate to 1..5. Two aces, a king matched to one of them
                            // and two lone kings give 3 + 1 = 4; four other trumps make 6; the
                            // short-suit bonus makes 7; the clamp gives 5.
                            if (aceCount >= 6) {
                                aceCount = 5;
                            }
                            if (aceCount == 0) {
                                aceCount = 1;
                            }
                            player.currentBidding = aceCount;
                        }
                        // player1 has no case because its turn passes on from the OK handler in
                        // palyerBidding.
                        if (Constants.BIDDINGCOUNT < 4) {
                            switch (player.getName()) {
                                case "player2":
                                    Bidding(GameScreen.gameScreen.player3);
                                    break;
                                case "player3":
                                    Bidding(GameScreen.gameScreen.player1);
                                    break;
                                case "player4":
                                    Bidding(GameScreen.gameScreen.player2);
                                    break;
                            }
                        }
                        player.totalBid.setText(player.currentBidding);
                        t1.remove();
                        t2.remove();
                        t3.remove();
                    }
                })));
            }
        }
    }

    /**
     * Builds the bid panel for the human seat and puts it on the game stage; the returned group
     * removes itself when OK is pressed.
     */
    public static Group palyerBidding(final Player player) {
        BitmapFont font = new BitmapFont(Gdx.files.internal("abc123-export.fnt"));
        Texture texture = font.getRegion().getTexture();
        // The new font goes into player1's labelStyle, which every label and button on this panel
        // shares.
        GameScreen.gameScreen.player1.labelStyle.font = font;
        texture.setFilter(Texture.TextureFilter.Linear, Texture.TextureFilter.Linear);
        final Group panel = new Group();
        panel.setSize(708, 490);
        Image back = new Image(LoadAssets.panelTexture);
        back.setPosition(0, 0);
        panel.addActor(back);
        final Label heading = new Label("SET YOU BID", GameScreen.gameScreen.player1.labelStyle);
        heading.setPosition(panel.getWidth() / 2 - heading.getWidth() / 2, 415);
        panel.addActor(heading);
        final Label label = new Label("1", GameScreen.gameScreen.player1.labelStyle);
        label.setPosition(panel.getWidth() / 2 - label.getWidth() / 2, 330);
        int bidH = 230;

        // Bid buttons 1-8 laid out in two rows of four
        for (int i = 1; i <= 8; i++) {

            int actualH = bidH;
            int column = i;
            if (i > 4) {
                actualH = bidH - 110;
                column = i - 4;
            }

            // Columns sit 110 units apart from x 130: button 6 is column 2 of the lower row, at x
            // 240, y 120.
            int spaceX = column * 100 + 20 + column * 10;
            final int j = i;
            final Group bidButton = new MyButton(LoadAssets.bidRect, i + "", spaceX, actualH, 90, 90, GameScreen.gameScreen.player1.labelStyle);
            panel.addActor(bidButton);
            bidButton.addListener(new InputListener() {
                @Override
                public boolean touchDown(InputEvent event, float x, float y, int pointer, int button) {
                    bidButton.addAction(Actions.sequence(Actions.scaleBy(-0.2f, -0.2f, 0.1f, Interpolation.bounce), Actions.scaleBy(0.2f, 0.2f, 0.1f, Interpolation.bounce), Actions.run(new Runnable() {
                        @Override
                        public void run() {
                            if (Constants.SOUND_ON)
                                CallBreak.buttonClick.play();
                            // The label changes only after the 0.2-second bounce, so a tap on OK
                            // within that window reads the earlier number.
                            label.setText(j);

                        }
                    })));
                    // Returning false means this listener does not receive the rest of the touch,
                    // such as touchUp.
                    return false;
                }

            });
        }
        final MyButton btn = new MyButton(LoadAssets.bidRect, "OK", panel.getWidth() / 2 - 50, 20, 80, 80, GameScreen.gameScreen.player1.labelStyle);
        panel.addActor(btn);
        btn.addListener(new InputListener() {
            @Override
            public boolean touchDown(InputEvent event, float x, float y, int pointer, int button) {
                btn.addAction(Actions.sequence(Actions.scaleBy(-0.2f, -0.2f, 0.1f, Interpolation.bounce), Actions.scaleBy(0.2f, 0.2f, 0.1f, Interpolation.bounce), Actions.run(new Runnable() {
                    @Override
                    public void run() {
                        if (Constants.SOUND_ON)
                            CallBreak.buttonClick.play();
                        // The label starts at "1" and is only ever set to 1 through 8, so OK
                        // without a choice bids 1.
                        String bid = label.getText().toString();
                        System.out.println("sssss " + bid);
                        player.currentBidding = Integer.parseInt(bid);
                        player.totalBid.setText(player.currentBidding);
                        panel.remove();

                        // The human bid is counted only after OK, while computer seats are counted
                        // before they think.
                        Constants.BIDDINGCOUNT = Constants.BIDDINGCOUNT + 1;
                        if (Constants.BIDDINGCOUNT < 4) {
                            Bidding(GameScreen.gameScreen.player4);
                        }
                    }
                })));
                return false;
            }
        });
        GameScreen.gameScreen.gameStage.addActor(panel);
        // Puts the panel's centre at (640, 360) on the game stage.
        panel.setPosition(640 - panel.getWidth() / 2, 360 - panel.getHeight() / 2);
        // The number label is added last so it draws above the background and buttons.
        panel.addActor(label);
        return panel;
    }
}
