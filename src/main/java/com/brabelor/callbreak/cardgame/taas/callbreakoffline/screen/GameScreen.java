/*
 * Runs one Call Break table on a libGDX screen. A new game builds the four seats, deals and sorts
 * the hands, animates the deal and hands bidding to SetBid. A resumed game instead restores hands,
 * points, bids, the round and the current player from Constants and preferences. Play then loops
 * through playCard, which moves a shared turn pointer (pichlaPlayer with the choice counter)
 * around the ring player1, player4, player2, player3: other seats throw through getPlayCards, the
 * user's seat waits for higlightCards and a drag on the hand group, and after four plays
 * Methods.playingCardsLogic evaluates the trick. Scene2d actions on gameStage drive all timing, so
 * the pause flag checked in render freezes the whole game.
 */
package com.brabelor.callbreak.cardgame.taas.callbreakoffline.screen;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.InputMultiplexer;
import com.badlogic.gdx.Screen;
import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.GL20;
import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.graphics.g2d.BitmapFont;
import com.badlogic.gdx.math.Interpolation;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.Stage;
import com.badlogic.gdx.scenes.scene2d.Touchable;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;
import com.brabelor.callbreak.cardgame.taas.callbreakoffline.CallBreak;
import com.brabelor.callbreak.cardgame.taas.callbreakoffline.Card;
import com.brabelor.callbreak.cardgame.taas.callbreakoffline.Constants;
import com.brabelor.callbreak.cardgame.taas.callbreakoffline.Methods;
import com.brabelor.callbreak.cardgame.taas.callbreakoffline.Pannel;
import com.brabelor.callbreak.cardgame.taas.callbreakoffline.Player;
import com.brabelor.callbreak.cardgame.taas.callbreakoffline.SetBid;
import com.brabelor.callbreak.cardgame.taas.callbreakoffline.playGroup;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import static com.badlogic.gdx.scenes.scene2d.actions.Actions.*;

/**
 * Holds the whole table state in instance fields and exposes the live instance through the static
 * gameScreen, so other classes and the nested listeners reach the same players, groups and turn
 * counters.
 */
public class GameScreen implements Screen {

    /**
     * gameStage carries the table and is the only stage that receives input; bgStage carries only
     * the background image and is drawn first in render, so it always sits behind the table.
     */
    public Stage gameStage, bgStage;
    /**
     * mainPlayer is cleared by the new-game constructor path; a null mainPlayer makes show reset
     * the dealer and delays, and a non-null one lets getDelay fall back to the player1-dealer
     * order when no current player is set.
     */
    public Player player1, player2, player3, player4, mainPlayer;
    /**
     * getDelay ranks the four seats 1 to 4 by their place in the turn ring, starting at
     * pichlaPlayer with 1.
     */
    float delayPlayer1, delayPlayer2, delayPlayer3, delayPlayer4;
    /**
     * Counts the runs of the deal loop in distributeCard; reaching 4 schedules removal of the deal
     * image.
     */
    int cardDistributed;
    /**
     * Set by the back or escape key; render checks this flag on the static gameScreen and skips
     * acting gameStage while it is true.
     */
    public boolean pause;
    Label.LabelStyle gameStyle;
    public Group playerGroup, player1DisplayGroup;
    public playGroup playGroup;
    /**
     * The seat whose turn is current. It is null before the first deal, so getPlayer then picks a
     * random seat; playCard advances it for each play. Being static, it is shared with every
     * screen instance and with other classes.
     */
    public static Player pichlaPlayer;
    public Image img, img2;
    /**
     * count lets the polling loop in the start tap handler start the first turn only once; choice
     * counts the plays made in the current trick, running from 0 to 4 before playCard resets it.
     */
    public int count = 0, choice = 0, localRound;
    /**
     * True only when the constructor took over a previous screen's stages; show then skips all
     * building and listener setup.
     */
    public boolean gameState;
    /**
     * The instance built by the last new game; render, higlightCards, getPlayCards and
     * distributeCard read state through it.
     */
    public static GameScreen gameScreen;

    public GameScreen(Stage gameStage, Stage bgStage, boolean gameState) {
        this.gameState = gameState;
        // Reusing a previous screen copies its stages, choice and count, so the table already on
        // those stages keeps running. The static gameScreen is left pointing at the previous
        // instance, whose pause flag render keeps reading.
        if (this.gameState && this.gameScreen != null) {
            choice = this.gameScreen.choice;

            this.gameState = true;
            this.gameStage = this.gameScreen.gameStage;
            this.bgStage = this.gameScreen.bgStage;
            choice = this.gameScreen.choice;

            this.gameState = true;
            count = this.gameScreen.count;
        } else {
            // Without a previous screen the request to resume is ignored and a full new game is
            // set up.
            this.gameState = false;
        }
        if (!this.gameState) {
            // BIDDINGCOUNT restarts at 0 for every new game, and the start-image loop begins the
            // first turn only once it reaches 4; a resumed game keeps it.
            Constants.BIDDINGCOUNT=0;
            // Methods.externalList is emptied so the new game starts without the previous game's
            // entries in that list.
            Methods.externalList.clear();
            this.gameStage = gameStage;
            this.bgStage = bgStage;
            // CallBreak.getCards runs before show shuffles Constants.allCards and builds the
            // players from it.
            CallBreak.getCards();
            // Both stages are emptied so none of the previous game's actors remain before show
            // rebuilds the table.
            gameStage.clear();
            bgStage.clear();
            // Publishing this instance here makes the static gameScreen valid before show and
            // before any listener runs.
            gameScreen = this;

            // A null mainPlayer makes show reset the dealer to none and restore the default
            // delays.
            mainPlayer = null;
        }

    }

    @Override
    public void show() {

        // Cleared on every show so render resumes acting gameStage after an exit panel was
        // dismissed.
        pause = false;
        CallBreak.adsobj.showIntersitial();

        // A trump choice of 0 is treated as unset and defaults to 1, which selects the spades icon
        // below.
        if (Constants.TRUMP_SELECTION==0){
            Constants.TRUMP_SELECTION=1;
        }
        if (!this.gameState) {
            // With no main player yet, the dealer is cleared so the first tap on the start image
            // picks one at random, and the delays take the player1-dealer order: player1 1,
            // player4 2, player2 3, player3 4.
            if (mainPlayer == null) {
                pichlaPlayer = null;
                mainPlayer = player1;
                delayPlayer1 = 1;
                delayPlayer3 = 4;
                delayPlayer4 = 2;
                delayPlayer2 = 3;
            }

            // Shuffling before the players are created gives each new game a fresh order in
            // Constants.allCards.
            Collections.shuffle(Constants.allCards);
            playerGroup = new Group();
            // playerGroup spans the whole game area from the origin; seats, labels, the start
            // image, the hand group and the trick group all live in it, and the exit panel is
            // given it.
            playerGroup.setSize(Constants.GAME_WIDTH, Constants.GAME_HEIGHT);
            playerGroup.setPosition(0, 0);
            player1DisplayGroup = new Group();





            // BOARD_SELECTION values 1 to 3 pick a background; any other value leaves bgStage
            // without one.
            if (Constants.BOARD_SELECTION == 1) {
                Methods.getImage(bgStage, "bg/1.jpg", 0, 0, Constants.GAME_WIDTH, Constants.GAME_HEIGHT, 1, 1, true, Touchable.disabled);
            } else if (Constants.BOARD_SELECTION == 2) {
                Methods.getImage(bgStage, "bg/2.jpg", 0, 0, Constants.GAME_WIDTH, Constants.GAME_HEIGHT, 1, 1, true, Touchable.disabled);
            } else if (Constants.BOARD_SELECTION == 3) {
                Methods.getImage(bgStage, "bg/3.jpg", 0, 0, Constants.GAME_WIDTH, Constants.GAME_HEIGHT, 1, 1, true, Touchable.disabled);
            }
            gameStyle = new Label.LabelStyle();
            BitmapFont bitmapFont = new BitmapFont(Gdx.files.internal("abc-export.fnt"));
            // Linear filtering keeps the font texture smooth when the labels are drawn scaled.
            bitmapFont.getRegion().getTexture().setFilter(Texture.TextureFilter.Linear, Texture.TextureFilter.Linear);
            gameStyle.font = bitmapFont;

            // Seats are laid out with player3 on the left at x 80, player4 on the right at x 1060,
            // player1 at the bottom at (580, 130) and player2 at the top at (580, 485); each seat
            // gets its own number, 13 apart from the next.
            player3 = new Player(80, 230, "player3", "image/person.png", true, 26, playerGroup);
            player4 = new Player(1060, 230, "player4", "image/person.png", true, 39, playerGroup);
            player1 = new Player(580, 130, "player1", "image/you.png", true, 0, playerGroup);
            player2 = new Player(580, 485, "player2", "image/person.png", true, 13, playerGroup);

            Label leftLabel = new Label("LEFT", gameStyle);
            // Centres the label over its seat: x is seat x plus half the seat width minus half the
            // label width, so a 100 px seat at x 80 with a 60 px label gives 80 + 50 - 30 = 100,
            // and y is 10 px above the seat's top.
            leftLabel.setPosition(player3.getX() + player3.getWidth() / 2 - leftLabel.getWidth() / 2, player3.getY() + player3.getHeight() + 10);
            playerGroup.addActor(leftLabel);

            Label rightLabel = new Label("RIGHT", gameStyle);
            rightLabel.setPosition(player4.getX() + player4.getWidth() / 2 - rightLabel.getWidth() / 2, player4.getY() + player4.getHeight() + 10);
            playerGroup.addActor(rightLabel);

            Label topLabel = new Label("TOP", gameStyle);
            // TOP and YOU sit 10 px to the left of their seat, TOP at half the seat height and YOU
            // 10 px above its bottom.
            topLabel.setPosition(player2.getX() - topLabel.getWidth() - 10, player2.getY() + player2.getHeight() / 2);
            playerGroup.addActor(topLabel);

            Label youLabel = new Label("YOU", gameStyle);
            youLabel.setPosition(player1.getX() - youLabel.getWidth() - 10, player1.getY() + 10);
            playerGroup.addActor(youLabel);

            // The trump icon, 65 by 65 at the top right, shows the chosen suit; TRUMP_SELECTION
            // was forced to at least 1 above, so one of these branches always matches.
            if (Constants.TRUMP_SELECTION == 1) {
                Methods.getImage(gameStage, "setting mainpage/select suits/spades.png", 1050, 550, 65, 65, 1, 1, true, Touchable.disabled);
            } else if (Constants.TRUMP_SELECTION == 2) {
                Methods.getImage(gameStage, "setting mainpage/select suits/hearts.png", 1050, 550, 65, 65, 1, 1, true, Touchable.disabled);
            } else if (Constants.TRUMP_SELECTION == 3) {
                Methods.getImage(gameStage, "setting mainpage/select suits/clubs.png", 1050, 550, 65, 65, 1, 1, true, Touchable.disabled);
            } else if (Constants.TRUMP_SELECTION == 4) {
                Methods.getImage(gameStage, "setting mainpage/select suits/diamonds.png", 1050, 550, 65, 65, 1, 1, true, Touchable.disabled);
            }

            Label.LabelStyle scoreStyle = new Label.LabelStyle();
            BitmapFont scorefont = new BitmapFont(Gdx.files.internal("scorefont-export.fnt"));
            scorefont.getRegion().getTexture().setFilter(Texture.TextureFilter.Linear, Texture.TextureFilter.Linear);
            scoreStyle.font = scorefont;
            scoreStyle.fontColor = Color.WHITE;
            // ROUND counts down from ROUND_SELECTION, so the label shows the round in progress:
            // with ROUND_SELECTION 5, ROUND 5 shows 1/5 and ROUND 2 shows 4/5.
            Label roundLabel = new Label((Constants.ROUND_SELECTION-Constants.ROUND + 1) + "/" + Constants.ROUND_SELECTION, scoreStyle);
            gameStage.addActor(roundLabel);
            roundLabel.setPosition(1130, 566);


            // A resumed game skips the deal animation, so the opponents' card groups are shown at
            // once and the round is reloaded from the saved preference.
            if (Constants.RESUMEGAME) {
                player2.cardGroup.setVisible(true);
                player3.cardGroup.setVisible(true);
                player4.cardGroup.setVisible(true);
                Constants.ROUND = CallBreak.roundPrefrence.getInteger("croundPrefrence");
                // Each hand is cleared before the saved cards are copied in, so it holds exactly
                // the saved cards.
                player1.playerCardList.clear();

                for (Card card : Constants.localPlayer1Cards) {
                    player1.playerCardList.add(card);

                }
                player2.playerCardList.clear();
                for (Card card : Constants.localPlayer2Cards) {
                    player2.playerCardList.add(card);
                }
                player3.playerCardList.clear();
                for (Card card : Constants.localPlayer3Cards) {
                    player3.playerCardList.add(card);
                }
                player4.playerCardList.clear();
                for (Card card : Constants.localPlayer4Cards) {
                    player4.playerCardList.add(card);
                }

                // The saved points and bids go both into the player fields used by the game logic
                // and into their text labels.
                player1.ongoingPoints = Constants.player1Points;
                player1.bid.setText(Constants.player1Points);

                player2.ongoingPoints = Constants.player2Points;
                player2.bid.setText(Constants.player2Points);
                player3.ongoingPoints = Constants.player3Points;
                player3.bid.setText(Constants.player3Points);
                player4.ongoingPoints = Constants.player4Points;
                player4.bid.setText(Constants.player4Points);

                player1.currentBidding = Constants.player1Bid;
                player1.totalBid.setText(Constants.player1Bid);
                player2.currentBidding = Constants.player2Bid;
                player2.totalBid.setText(Constants.player2Bid);
                player3.currentBidding = Constants.player3Bid;
                player3.totalBid.setText(Constants.player3Bid);
                player4.currentBidding = Constants.player4Bid;
                player4.totalBid.setText(Constants.player4Bid);
                // The saved name of the current player is mapped to an index and then to a seat; a
                // name other than the four seat names leaves c at -1 and pichlaPlayer unchanged.
                int c = -1;
                switch (CallBreak.pichalaPlayerPrefrences.getString("cpichlaPlayer")) {
                    case "player1":
                        c = 0;
                        break;
                    case "player2":
                        c = 1;
                        break;
                    case "player3":
                        c = 2;
                        break;
                    case "player4":
                        c = 3;
                        break;
                }
                switch (c) {
                    case 0:
                        pichlaPlayer = player1;
                        break;
                    case 1:
                        pichlaPlayer = player2;
                        break;
                    case 2:
                        pichlaPlayer = player3;
                        break;
                    case 3:
                        pichlaPlayer = player4;
                        break;
                }

                // Delays are recomputed from the restored current player.
                getDelay();
            }

            // Every hand is sorted and drawn before player1's cards are placed into the display
            // group.
            Methods.getSortedCards(player1, player1.playerCardList);
            Methods.drawCards(player1.playerCardList);
            Methods.getSortedCards(player2, player2.playerCardList);
            Methods.drawCards(player2.playerCardList);
            Methods.getSortedCards(player3, player3.playerCardList);
            Methods.drawCards(player3.playerCardList);
            Methods.getSortedCards(player4, player4.playerCardList);
            Methods.drawCards(player4.playerCardList);
            float cardX = 175;

            // Player1's cards form one row at y 0 with card i at x 175 + 70 i, so a full hand of
            // 13 spans x 175 to 1015.
            for (int i = 0; i < player1.playerCardList.size(); i++) {
                player1DisplayGroup.addActor(player1.playerCardList.get(i));
                player1.playerCardList.get(i).setPosition(cardX, 0);
      cardX+=70;
            }

        }

        // Only gameStage receives input; this line runs on every show, including for a reused
        // screen.
        Gdx.input.setInputProcessor(new InputMultiplexer(gameStage));

        // Listeners are attached only while building a new game; a reused screen keeps those
        // already on the shared stage.
        if (!this.gameState) {

      // Catching the back key lets Android's BACK reach the key listener below instead of leaving
      // the app.
      Gdx.input.setCatchBackKey(true);
      gameStage.addListener(new ClickListener() {
        @Override
        public boolean keyDown(InputEvent event, int keyCode) {
          // BACK or ESCAPE opens the exit panel only while not paused, so a second press adds no
          // second panel. Setting pause freezes gameStage in render, and RESUMEGAME is cleared.
          // Returning true consumes every key.
          if (keyCode == com.badlogic.gdx.Input.Keys.BACK||keyCode==com.badlogic.gdx.Input.Keys.ESCAPE) {
            System.out.println(pause);
            if (!pause) {
              gameStage.addActor(Pannel.getExitPanel(0, playerGroup));
              pause = true;

              Constants.RESTRICTION = true;
              Constants.RESUMEGAME = false;
            }
          }
          return true;
        }
      });

            gameStage.addActor(playerGroup);
            player1DisplayGroup.setTouchable(Touchable.disabled);
            // The hand group starts hidden at the centre. setScale(.1f) then scaleBy(-.2f) leaves
            // both scales at -0.1, and the later scaleBy(1.3f, 1.1f) brings them to 1.2 and 1.0.
            player1DisplayGroup.setOrigin(player1DisplayGroup.getWidth() / 2, player1DisplayGroup.getHeight() / 2);
            player1DisplayGroup.setPosition(640, 360);
            player1DisplayGroup.setScale(.1f);
            player1DisplayGroup.scaleBy(-.2f);

            img = new Image(Methods.getTexture("start.png"));

            // The start image is centred on the table centre (640, 360), 40 px lower.
            img.setPosition(640 - img.getWidth() / 2, 360 - img.getHeight() / 2 - 40);
            playerGroup.addActor(img);
            // img2 is a second start image beside player1's seat. Its visibility gates the tap
            // handler below, and playCard(img2) uses it to carry the first turn's actions.
            img2 = Methods.getImage(gameStage, "start.png", player1.getX() + player1.getWidth() + 10, player1.getY() + player1.getHeight() / 2, 100, 134, 1, 1, false, Touchable.disabled);
            player1DisplayGroup.setVisible(false);

            img.addListener(new ClickListener() {
                float x;

                @Override
                public void touchUp(InputEvent event, float x, float y, int pointer, int button) {
                    img.setVisible(false);
                    img2.setTouchable(Touchable.enabled);
                    // The deal or resume path runs only while img2 is not visible.
                    if (!img2.isVisible()) {


                        if (!Constants.RESUMEGAME) {
                          // With turn index 0 getPlayer returns pichlaPlayer unchanged, or a
                          // random seat when it is null; that seat both receives the deal
                          // animation as dealer and is passed to SetBid.Bidding.
                          pichlaPlayer = getPlayer(pichlaPlayer, 0);

                          Image dealImage = null;

                          // A card back choice of 0 defaults to 1; 1 shows the red back and 2 the
                          // blue back on the deal image.
                          if (Constants.CARD_SELECTION==0){
                            Constants.CARD_SELECTION=1;
                          }

                          if (Constants.CARD_SELECTION==1){
                            dealImage=  Methods.getImage(playerGroup, "RedBack.png","RedBack.png", 640, 360, 100, 134, 1, 1, true, Touchable.disabled);
                          }else if (Constants.CARD_SELECTION==2){
                            dealImage=  Methods.getImage(playerGroup, "RedBack.png","BlueBack.png", 640, 360, 100, 134, 1, 1, true, Touchable.disabled);

                          }
                          System.out.println("CARD_SELECTION "+Constants.CARD_SELECTION) ;
                          System.out.println("test"+dealImage.getWidth()) ;
                          // The deal animation ends at 2.7 s, when distributeCard removes the
                          // image.
                          distributeCard(pichlaPlayer, dealImage);

                            // The 2.5 s delay lets the deal animation almost finish before the
                            // hand is revealed and bidding starts.
                            player1DisplayGroup.addAction(sequence(delay(2.5f), run(new Runnable() {
                                @Override
                                public void run() {


                                    player1DisplayGroup.setVisible(true);

                                    SetBid.Bidding(pichlaPlayer);
                                    // The hand slides to y 0 with x at player1's centre minus 770
                                    // while its scale grows to 1.2 by 1.0.
                                    player1DisplayGroup.addAction(sequence(parallel(moveTo(player1.getX() + player1.getWidth() / 2 - 770, 0), scaleBy(1.3f, 1.1f)), Actions.run(new Runnable() {
                                        @Override
                                        public void run() {
                                            // After the slide the hand is nudged 10 px left, and
                                            // only then do the opponents' card groups appear.
                                            player1DisplayGroup.setX(player1DisplayGroup.getX() - 10);

                                            player2.cardGroup.setVisible(true);
                                            player3.cardGroup.setVisible(true);
                                            player4.cardGroup.setVisible(true);
                                        }
                                    })));


                                }
                            })));


                        } else {
                           // The saved hand slides to x = player1's centre - n * 70 - 2 for n
                           // cards, and the run action then corrects by hand size. For example, 8
                           // cards end at centre - 562 with no correction, and 12 cards end at
                           // centre - 842 + 80 = centre - 762.
                           player1DisplayGroup.setVisible(true);
                           player1DisplayGroup.addAction(sequence(parallel(moveTo(player1.getX() + player1.getWidth() / 2 - player1DisplayGroup.getChildren().size * 70 - 2, 0), scaleBy(1.3f, 1.1f)), run(new Runnable() {
                           @Override
                           public void run() {
                                    if (player1.playerCardList.size() == 12) {
                                        player1DisplayGroup.setX(player1DisplayGroup.getX() + 80);
                                    } else if (player1.playerCardList.size() == 11) {
                                        player1DisplayGroup.setX(player1DisplayGroup.getX() + 50);
                                    } else if (player1.playerCardList.size() == 10) {
                                        player1DisplayGroup.setX(player1DisplayGroup.getX() + 60);
                                    } else if (player1.playerCardList.size() == 9) {
                                        player1DisplayGroup.setX(player1DisplayGroup.getX() + 20);
                                    } else if (player1.playerCardList.size() == 8) {
                                        player1DisplayGroup.setX(player1DisplayGroup.getX() + 0);
                                    } else if (player1.playerCardList.size() == 7) {
                                        player1DisplayGroup.setX(player1DisplayGroup.getX() - 25);
                                    } else if (player1.playerCardList.size() == 6) {
                                        player1DisplayGroup.setX(player1DisplayGroup.getX() - 50);
                                    } else if (player1.playerCardList.size() == 5) {
                                        player1DisplayGroup.setX(player1DisplayGroup.getX() - 75);
                                    } else if (player1.playerCardList.size() == 4) {
                                        player1DisplayGroup.setX(player1DisplayGroup.getX() - 100);
                                    } else if (player1.playerCardList.size() == 3) {
                                        player1DisplayGroup.setX(player1DisplayGroup.getX() - 125);
                                    } else if (player1.playerCardList.size() == 2) {
                                        player1DisplayGroup.setX(player1DisplayGroup.getX() - 150);
                                    } else if (player1.playerCardList.size() == 1) {
                                        player1DisplayGroup.setX(player1DisplayGroup.getX() - 175);
                                    }
                                }
                            })));
                            // BIDDINGCOUNT 4 marks bidding as done, so the polling loop below
                            // starts play without SetBid.
                            Constants.BIDDINGCOUNT =4;
                        }
                        // Every 0.2 s, forever, this checks whether play may start. The count gate
                        // makes the first turn begin only once, and play also needs a non-empty
                        // hand and a finished bidding count of 4.
                        img.addAction(forever(sequence(delay(.2f), run(new Runnable() {
                            @Override
                            public void run() {
                                if (count == 0 && player1.playerCardList.size() > 0 && (Constants.BIDDINGCOUNT == 4)) {
                                    count++;
                                    // The first turn starts 0.24 s later on img2; from then on
                                    // playCard keeps the trick going.
                                    img2.addAction(sequence(delay(.24f), Actions.run(new Runnable() {
                                        @Override
                                        public void run() {
                                            playCard(img2);
                                        }
                                    })));
                                }

                            }
                        }))));
                    }

                }

                @Override
                public boolean touchDown(InputEvent event, float x, float y, int pointer, int button) {
                    // Returning true claims the touch, so this listener also receives the matching
                    // touchUp.
                    return true;

                }


            });

            // Shifts the hand group 40 px right before it is added, and before the reveal slide
            // starts from there.
            player1DisplayGroup.setX(player1DisplayGroup.getX() + 40);
            playerGroup.addActor(player1DisplayGroup);

            // Drag-to-play on the hand group. It only responds once higlightCards has made the
            // group touchable on the user's turn.
            player1DisplayGroup.addListener(new ClickListener() {
                Actor cardUnderRelease, hitActor;
                float hitActorPositionX = 0, hitActorPositionY = 0;

                @Override
                public boolean touchDown(InputEvent event, float x, float y, int pointer, int button) {
                    // Hit testing uses group coordinates. Re-adding the card makes it the last
                    // child, so it draws above the others. Disabling its touch lets the release
                    // hit test find what lies beneath it.
                    hitActor = player1DisplayGroup.hit(x, y, true);
                    if (hitActor != null) {
                        player1DisplayGroup.removeActor(hitActor);
                        player1DisplayGroup.addActor(hitActor);
                        hitActor.setTouchable(Touchable.disabled);
                        hitActorPositionX = hitActor.getX();
                        hitActorPositionY = hitActor.getY();
                    }
                    return true;
                }


                @Override
                public void touchDragged(InputEvent event, float x, float y, int pointer) {
                    if (hitActor != null) {
                        // The dragged card follows the pointer with its left edge at x and its
                        // vertical centre at y.
                        hitActor.setPosition(x, y - hitActor.getHeight() / 2);

                    }
                }


                // Plays the dragged card if it is allowed by the suit rules, then lays out the remaining hand again
                @Override
                public void touchUp(InputEvent event, float x, float y, int pointer, int button) {
                    if (Constants.SOUND_ON) {
                        CallBreak.throwCard.play();
                    }
                    // The group is disabled at once so no second drag can start while the release
                    // is handled or the throw animates.
                    cardUnderRelease = player1DisplayGroup.hit(x, y, true);
                    player1DisplayGroup.setTouchable(Touchable.disabled);
                    boolean played = false;

                    // cardUnderRelease is null when the release point is over no other card of the
                    // hand, and only then is the drop treated as a play. The dragged card was made
                    // untouchable in touchDown, so this hit test skips it.
                    if (hitActor != null && cardUnderRelease == null) {
                        hitActor.setTouchable(Touchable.disabled);
                        Card playedCard = (Card) hitActor;


                        // ledSuitCount counts the hand's cards in the led suit (playGroup.color).
                        int ledSuitCount = 0;
                        // highestCardCount counts cards that beat the winning card in its own
                        // suit, counted only when the led suit is winning or the hand has none of
                        // it. With hearts led and a heart of value 10 winning, a hand holding
                        // hearts of value 12 and 5 gives 1, so dropping the 5 is rejected.
                        int highestCardCount=0;
                        if (playGroup != null) {
                          for (Card card : player1.playerCardList) {

                            if (card.color.equals(playGroup.color)) {
                              ledSuitCount++;
                            }
                          }
                          for (Card card : player1.playerCardList) {

                            if ((playGroup.color.equals(playGroup.highestColor) || ledSuitCount == 0) && playGroup.highestValue < card.value && playGroup.highestColor.equals(card.color)) {
                              highestCardCount++;
                            }
                          }

                        }
                        // A dropped card is accepted in three cases. It beats the highest card in
                        // the highest card's suit while such a card is in hand. Or no beating card
                        // exists and it follows the led suit. Or the hand holds no card of the led
                        // suit. That last case also covers leading a trick, since ledSuitCount
                        // stays 0 while playGroup is null.
                        if ((playGroup != null&&(playGroup.highestValue < playedCard.value && playGroup.highestColor.equals(playedCard.color))&& highestCardCount>0)||(( highestCardCount==0)&&playGroup!=null&&playedCard.color.equals(playGroup.color)) || ledSuitCount==0) {
                            played = true;
                            player1DisplayGroup.setTouchable(Touchable.disabled);
                            // The group shifts right by half a card width minus 8, closing up the
                            // gap the thrown card leaves.
                            player1DisplayGroup.setX(player1DisplayGroup.getX() + hitActor.getWidth() / 2 - 8);
                            // Over 0.5 s the card shrinks by 0.1, turns 180 degrees and moves to x
                            // 640 - (group x + 145), y 160. The target is in group coordinates, so
                            // subtracting the group's x aims it at the table instead of the hand
                            // row.
                            hitActor.addAction(sequence(parallel(scaleBy(-.1f, -.1f, .5f), rotateBy(180f, .5f), moveTo(640 - (player1DisplayGroup.getX() + 145), 160, .5f)), run(new Runnable() {
                                @Override
                                public void run() {
                                    // Scale is restored and the card moves into player1's play
                                    // group. With no trick group yet, this card leads, and a new
                                    // playGroup is created from its value and color.
                                    hitActor.scaleBy(.1f);
                                    player1DisplayGroup.removeActor(hitActor);
                                    player1.playerPlayeGroup.addActor(hitActor);

                                    if (playGroup != null) {
                                        playGroup.addActor(player1.playerPlayeGroup);
                                    } else {
                                        playGroup = new playGroup(playedCard.value, playedCard.color);
                                        playerGroup.addActor(playGroup);
                                        playGroup.addActor(player1.playerPlayeGroup);
                                    }

                                    player1.playerPlayList.add(playedCard);
                                    // The card is shrunk to 90 percent like the other seats'
                                    // thrown cards. It leaves playerCardList only here, after the
                                    // animation, so until then the list still holds it.
                                    hitActor.setSize(hitActor.getWidth() * 0.9f, hitActor.getHeight() * .9f);
                                    player1.playerCardList.remove(hitActor);
                                    hitActor.setPosition(640 - 65, 160);

                                }
                            })));

                            // 0.6 s, just after the 0.5 s throw, the remaining hand is laid out
                            // again at full opacity, and playCard passes the turn to the next
                            // seat.
                            img.addAction(sequence(delay(0.6f), run(new Runnable() {
                                @Override
                                public void run() {
                                    float cardX = 175;
                                    for (int i = 0; i < player1.playerCardList.size(); i++) {
                                        player1DisplayGroup.addActor(player1.playerCardList.get(i));
                                        player1.playerCardList.get(i).setPosition(cardX, 0);
                                        player1.playerCardList.get(i).setTouchable(Touchable.enabled);
                                        player1.playerCardList.get(i).addAction(alpha(1));
                                        cardX += 70;
                                    }
                                    playCard(img);
                                }
                            })));
                        }
                    }
                    if (hitActor != null) {
                        hitActor.setTouchable(Touchable.enabled);
                    }
                    // The hand is rebuilt right away from playerCardList, so a rejected card
                    // returns to its slot and every card regains full opacity.
                    player1DisplayGroup.clearChildren();
                    float cardX = 175;
                    for (int i = 0; i < player1.playerCardList.size(); i++) {
                        player1DisplayGroup.addActor(player1.playerCardList.get(i));
                        player1.playerCardList.get(i).setPosition(cardX, 0);
                        player1.playerCardList.get(i).setTouchable(Touchable.enabled);
                        player1.playerCardList.get(i).addAction(alpha(1));
                        cardX += 70;
                    }
                    // After a play the hand stays untouchable until higlightCards enables it on the
                    // user's next turn; a card that was not played leaves the turn with the user.
                    player1DisplayGroup.setTouchable(Touchable.disabled);
                    if (!played) {
                        higlightCards(playGroup, player1);
                    }
                }
            });
        }
    }

    public void render(float delta) {
        // The red clear colour shows only where neither stage draws anything.
        Gdx.gl.glClearColor(1f, 0, 0, 1);
        Gdx.gl.glClear(GL20.GL_COLOR_BUFFER_BIT);

        // While paused, gameStage does not act, so all pending delays and card animations freeze,
        // but both stages still draw. The flag is that of gameScreen, which the back key and the
        // exit panel set, and which a resumed screen shares.
        if (!gameScreen.pause) {
            if (gameStage != null) {
                gameStage.act();
            }

        }

        // The background stage is drawn first, so the table always covers it.
        bgStage.draw();
        gameStage.draw();

    }

    public void resize(int width, int height) {
        // After each viewport update, the camera is re-centred on (640, 360), the table centre
        // used throughout the layout, so both stages stay aligned after a resize.
        gameStage.getViewport().update(width, height);
        gameStage.getCamera().position.x = 640;
        gameStage.getCamera().position.y = 360;
        gameStage.getCamera().update();
        bgStage.getViewport().update(width, height);
        bgStage.getCamera().position.x = 640;
        bgStage.getCamera().position.y = 360;
        bgStage.getCamera().update();


    }

    /*  After the delay, removes the player's previously played cards and moves one card from the player's hand
        into the play group at that player's position     */
    void getPlayCards(final Player player, float delay) {
        // Nothing is scheduled for a null player or an empty hand.
        if (player != null && player.playerCardList != null && player.playerCardList.size() > 0) {
            // The empty group exists only to carry the delayed action on gameStage.
            Group group = new Group();
            gameStage.addActor(group);
            group.addAction(sequence(delay(delay), run(new Runnable() {
                @Override
                public void run() {
                    // The seat's card from the previous trick is removed from the stage and its
                    // play list is emptied before a new card is thrown.
                    if(player.playerPlayList.size()>0){

                      for(Card card : player.playerPlayList){
                        card.remove();
                      }

                      player.playerPlayList.clear();
                    }

                    // side selects the placement branch for the playing player and stays null for
                    // any other Player.
                    String side = null;
                    if (player == player1) {
                        side = "bottom";
                    } else if (player == player2) {
                        side = "top";
                    } else if (player == player3) {
                        side = "right";
                    } else if (player == player4) {
                        side = "left";
                    }
                    if (Constants.SOUND_ON) {
                        CallBreak.throwCard.play();
                    }

                    // The bottom seat's card is placed above the seat, centred on it, moved from
                    // the hand group into the seat's play group, and joined to the current trick;
                    // the loop runs exactly once.
                    if (side.equals("bottom")) {
                        float yy = player.getY() + player.getHeight();
                        float xx = player.getX() + player.getWidth() / 2 - player.playerCardList.get(0).getWidth() / 2;

                        for (int i = 0; i < 1; i++) {
                            Card card = Methods.getCard(player1);
                            card.setPosition(xx, yy);
                            player1DisplayGroup.removeActor(card);
                            player.playerPlayeGroup.addActor(card);
                            playGroup.addActor(player.playerPlayeGroup);
                            player.playerPlayList.add(card);
                            player.playerCardList.remove(card);
                            card.scaleBy(-2);
                        }

                    } else if (side.equals("top")) {
                        // The top seat's card starts 200 px above y (seat y minus its height),
                        // turned -90 degrees, then eases by (20, -230) over 0.5 s with circleOut
                        // while turning back to 0.
                        float yy = player.getY() - player.getHeight();
                        float xx = player.getX() + player.getWidth() / 2 - player.playerCardList.get(0).getWidth() / 2;
                        Card card = null;
                        if (player2.playerCardList.size() > 0) {
                            card = Methods.getCard(player2);
                        }
                        card.setSize(card.getWidth() * .9f, card.getHeight() * .9f);
                        card.setPosition(xx, yy + 200);
                        player1DisplayGroup.removeActor(card);
                        player.playerPlayeGroup.addActor(card);
                        playGroup.addActor(player.playerPlayeGroup);
                        player.playerPlayList.add(card);
                        player.playerCardList.remove(card);
                        card.rotateBy(-90);
                        card.addAction(parallel(moveBy(20, -230, .5f, Interpolation.circleOut), rotateBy(90, .5f)));
                        // After every thrown card, each opponent's fan is redrawn with its fixed
                        // angle pair, so the hand shows one card fewer.
                        gameScreen.player2.drawCards(gameScreen.player2.cardGroup, -90, -270, gameScreen.player2.playerCardList, gameScreen.player2.img);
                        gameScreen.player3.drawCards(gameScreen.player3.cardGroup, 0, -180, gameScreen.player3.playerCardList, gameScreen.player3.img);
                        gameScreen.player4.drawCards(gameScreen.player4.cardGroup, 0, 180, gameScreen.player4.playerCardList, gameScreen.player4.img);

                    } else if (side.equals("right")) {
                        Card card = null;
                        if (player3.playerCardList.size() > 0) {
                            card = Methods.getCard(player3);
                        }
                        // The right seat's card starts upright, 80 px right of the seat, then
                        // moves by (235, 10) while turning 90 degrees over 0.5 s.
                        card.setRotation(0);
                        float xx = player.getX() + player.getWidth() + 80;
                        float yy = player.getY();
                        for (int i = 0; i < 1; i++){
                            player.playerPlayList.add(card);
                            card.setSize(card.getWidth() * .9f, card.getHeight() * .9f);
                            player.playerCardList.remove(card);

                            card.setPosition(xx, yy);
                            player.playerPlayeGroup.addActor(card);
                            playGroup.addActor(player.playerPlayeGroup);

                            card.addAction(parallel(moveBy(235, 10, .5f, Interpolation.circleOut), rotateBy(90, .5f)));
                            gameScreen.player2.drawCards(gameScreen.player2.cardGroup, -90, -270, gameScreen.player2.playerCardList, gameScreen.player2.img);
                            gameScreen.player3.drawCards(gameScreen.player3.cardGroup, 0, -180, gameScreen.player3.playerCardList, gameScreen.player3.img);
                            gameScreen.player4.drawCards(gameScreen.player4.cardGroup, 0, 180, gameScreen.player4.playerCardList, gameScreen.player4.img);
                        }

                    } else if (side.equals("left")) {
                        Card card = null;
                        if (player4.playerCardList.size() > 0) {
                            card = Methods.getCard(player4);
                        }
                        card.setRotation(0);
                        // The left seat's card starts at a fixed x of 857.6 at the seat's height,
                        // then moves by (-190, -25) while turning -90 degrees.
                        float xx = 710 + 147.6f;
                        float yy = player.getY();
                        for (int i = 0; i < 1; i++) {
                            player.playerPlayList.add(card);
                            card.setSize(card.getWidth() * .9f, card.getHeight() * .9f);
                            player.playerCardList.remove(card);

                            card.setPosition(xx, yy);
                            player.playerPlayeGroup.addActor(card);
                            playGroup.addActor(player.playerPlayeGroup);
                            card.addAction(parallel(moveBy(-190, -25, .5f, Interpolation.circleOut), rotateBy(-90, .5f)));
                            gameScreen.player2.drawCards(gameScreen.player2.cardGroup, -90, -270, gameScreen.player2.playerCardList, gameScreen.player2.img);
                            gameScreen.player3.drawCards(gameScreen.player3.cardGroup, 0, -180, gameScreen.player3.playerCardList, gameScreen.player3.img);
                            gameScreen.player4.drawCards(gameScreen.player4.cardGroup, 0, 180, gameScreen.player4.playerCardList, gameScreen.player4.img);

                        }
                    }
                }
            })));
        }
    }
    /**
     * Ranks the seats 1 to 4 in the ring order player1, player4, player2, player3, starting at
     * pichlaPlayer. For example, with player2 current the ranks are player2 1, player3 2, player1
     * 3, player4 4. With no current player but a main player set, the player1 order applies.
     */
    public void getDelay() {
        if (mainPlayer != null && pichlaPlayer == null) {
            delayPlayer1 = 1;
            delayPlayer3 = 4;
            delayPlayer4 = 2;
            delayPlayer2 = 3;
        }
        if (pichlaPlayer == player1) {
            delayPlayer1 = 1;
            delayPlayer3 = 4;
            delayPlayer4 = 2;
            delayPlayer2 = 3;
        } else if (pichlaPlayer == player2) {
            delayPlayer2 = 1;
            delayPlayer3 = 2;
            delayPlayer4 = 4;
            delayPlayer1 = 3;
        } else if (pichlaPlayer == player3) {
            delayPlayer3 = 1;
            delayPlayer4 = 3;
            delayPlayer1 = 2;
            delayPlayer2 = 4;
        } else if (pichlaPlayer == player4) {
            delayPlayer4 = 1;
            delayPlayer1 = 4;
            delayPlayer2 = 2;
            delayPlayer3 = 3;
        }

    }

    /* To get the sequence of the player for the round */
    Player getPlayer(Player pichlaPlayer, int delay) {
        // The next seat in the ring player1, player4, player2, player3, player1. A null current
        // player gives a random seat, and turn index 0 returns the current player. For example,
        // from player2 a call with index 1 gives player3, then player1, then player4.
        Player player = null;
        if (pichlaPlayer == null) {
            List<Player> players = new ArrayList<Player>();
            players.add(player1);
            players.add(player2);
            players.add(player3);
            players.add(player4);
            Collections.shuffle(players);
            player = players.get(0);
        } else if (delay == 0) {
            player = pichlaPlayer;
        } else if (pichlaPlayer == player1) {
            player = player4;
        } else if (pichlaPlayer == player4) {
            player = player2;
        } else if (pichlaPlayer == player2) {
            player = player3;
        } else if (pichlaPlayer == player3) {
            player = player1;
        }
        return player;
    }



    /* Raises the cards the user may play on the current play group and disables the others;
       a single remaining card is played automatically
    */
    public void higlightCards(playGroup playGroup, Player player) {
        // The hand becomes touchable and the turn sound plays before the playable cards are worked
        // out.
        player1DisplayGroup.setTouchable(Touchable.enabled);
        if (Constants.SOUND_ON) {
            CallBreak.userTurn.play();
        }
        // A last single card is thrown automatically with the same animation as a drag. This path
        // reads the trick from gameScreen.playGroup and ends by calling playCard(img).
        if (player.playerCardList.size() == 1) {
            player1DisplayGroup.setTouchable(Touchable.disabled);
            Card hitActor = player.playerCardList.get(0);
            hitActor.addAction(sequence(parallel(scaleBy(-.1f, -.1f, .5f), rotateBy(180f, .5f), moveTo(640 - (player1DisplayGroup.getX() + 145), 160, .5f)), run(new Runnable() {
                @Override
                public void run() {
                    hitActor.scaleBy(.1f);
                    player1DisplayGroup.removeActor(hitActor);
                    player1.playerPlayeGroup.addActor(hitActor);
                    if (gameScreen.playGroup != null) {
                        gameScreen.playGroup.addActor(player1.playerPlayeGroup);
                    } else {
                        gameScreen.playGroup = new playGroup(hitActor.value, hitActor.color);
                        playerGroup.addActor(gameScreen.playGroup);
                        gameScreen.playGroup.addActor(player1.playerPlayeGroup);
                    }
                    player1.playerPlayList.add(hitActor);
                    hitActor.setSize(hitActor.getWidth() * .9f, hitActor.getHeight() * .9f);
                    player1.playerCardList.remove(hitActor);
                    hitActor.setPosition(640 - 65, 160);
                    playCard(img);
                }
            })));
        } else {
            // lockedCards starts as a copy of the whole hand, and each raised card is taken out of
            // it.
            int raisedCount = 0;
            ArrayList<Card> lockedCards = new ArrayList<Card>();
            for (Card card : player.playerCardList) {
                lockedCards.add(card);
            }
            // Tiers are tried in order and the first that marks any card wins. This one marks
            // led-suit cards that beat the winning card while the led suit is winning. Raised
            // cards move up 30 px, and those left in lockedCards become untouchable.
            for (Card card : player.playerCardList) {
                if (playGroup != null && playGroup.color.equals(playGroup.highestColor) && playGroup.color.equals(card.color) && playGroup.highestValue < card.value) {
                    card.setY(card.getY() + 30);
                    lockedCards.remove(card);
                    raisedCount++;
                }
            }

            // Second tier: any card of the led suit.
            if (raisedCount == 0) {
                for (Card card : player.playerCardList) {
                    if (playGroup != null && playGroup.color.equals(card.color)) {
                        card.setY(card.getY() + 30);
                        lockedCards.remove(card);
                        raisedCount++;
                    }
                }
            }
            // Third tier: a card of the winning card's suit that beats it, as when another suit
            // has taken the trick.
            if (raisedCount == 0) {
                for (Card card : player.playerCardList) {
                    if (playGroup != null && playGroup.highestColor.equals(card.color) && playGroup.highestValue < card.value) {
                         card.setY(card.getY() + 30);
                        lockedCards.remove(card);
                        raisedCount++;

                    }
                }
            }
            // Fourth tier: while the led suit is winning, a card of another suit whose trump field
            // is "trump".
            if (raisedCount == 0) {
                for (Card card : player.playerCardList) {
                    if (playGroup != null && playGroup.color.equals(playGroup.highestColor) && !playGroup.highestColor.equals(card.color) && !playGroup.color.equals(card.color) && card.trump.equals("trump")) {
                        card.setY(card.getY() + 30);
                        lockedCards.remove(card);
                        raisedCount++;
                    }
                }
            }
            // Fifth tier: any card marked trump outside the winning card's suit.
            if (raisedCount == 0 && playGroup != null) {
                for (Card card : player.playerCardList) {
                    if ((!playGroup.highestColor.equals(card.color)) && card.trump.equals("trump")) {
                        card.setY(card.getY() + 30);
                        lockedCards.remove(card);
                        raisedCount++;
                    }
                }
            }
            // Sixth tier: while another suit is winning, a trump-marked card outside the led suit
            // whose value beats the winning value.
            if (raisedCount == 0 && playGroup != null) {
                for (Card card : player.playerCardList) {
                    if (playGroup != null && (!playGroup.color.equals(playGroup.highestColor)) && !card.color.equals(playGroup.color) && card.trump.equals("trump")&&card.value>playGroup.highestValue) {
                        card.setY(card.getY() + 30);
                        lockedCards.remove(card);
                        raisedCount++;
                    }
                }
            }
            // No tier matched, so every card is raised and none is locked. This is always the case
            // when the user leads, because each tier needs a playGroup.
            if (raisedCount == 0) {
                for (Card card : player.playerCardList) {
                    card.setY(card.getY() + 30);
                    lockedCards.remove(card);
                }
            }
            // Only the cards still in lockedCards are made untouchable, so touchDown can pick up
            // nothing else.
            for (Card card : lockedCards) {
                card.setTouchable(Touchable.disabled);
            }
        }
    }

    /* Passes the turn to the next player; computer players play automatically, the user gets the playable
       cards highlighted, and after four turns the round's cards are evaluated
    */
    public void playCard(Image img) {
        // choice 0 to 3 picks the seat for the next play. With pichlaPlayer player2 at the start
        // of a trick, the order is player2, player3, player1, player4, and the call with choice 4
        // evaluates the trick.
        if (choice < 4) {
            pichlaPlayer = getPlayer(pichlaPlayer, choice);
            choice++;
            // Seats are compared by name; every seat but player1 plays automatically.
            if (!pichlaPlayer.getName().equals(player1.getName())) {
                // The computer's card is thrown after 0.1 s and its 0.5 s animation ends as the
                // next turn starts at 0.5 s.
                getPlayCards(pichlaPlayer, .1f);
                img.addAction(sequence(delay(.5f), run(new Runnable() {
                    @Override
                    public void run() {
                        playCard(img);
                    }
                })));
            } else {


                // The user's turn waits here; the drag handler, or the single-card path in
                // higlightCards, calls playCard again after the throw.
                higlightCards(playGroup, player1);
            }
        } else if (choice == 4) {
            // The fourth play has been made, so the trick goes to Methods.playingCardsLogic and
            // the counter restarts at 0.
            Methods.playingCardsLogic(player1, player2, player3, player4);
            choice = 0;
        }
    }

    /*   Animates the dealing: the card image moves from the dealer to the other three players in turn,
         four times, and is removed afterwards   */
    void distributeCard(final Player dealar, final Image img) {
        // The three receivers follow the dealer in ring order; for example, dealer player1 sends
        // to player4, then player2, then player3.
        Player p2 = null, p3 = null, p4 = null;
        switch (dealar.getName()) {
            case "player1":
                p2 = gameScreen.player4;
                p3 = gameScreen.player2;
                p4 = gameScreen.player3;
                break;
            case "player4":
                p2 = gameScreen.player2;
                p3 = gameScreen.player3;
                p4 = gameScreen.player1;
                break;
            case "player2":
                p2 = gameScreen.player3;
                p3 = gameScreen.player1;
                p4 = gameScreen.player4;
                break;
            case "player3":
                p2 = gameScreen.player1;
                p3 = gameScreen.player4;
                p4 = gameScreen.player2;
                break;
        }

        // The deal image starts centred on the dealer, and it returns there after each leg.
        img.setPosition(dealar.getX() + dealar.getWidth() / 2 - img.getWidth() / 2, dealar.getY() + dealar.getHeight() / 2 - img.getHeight() / 2);
        cardDistributed = 0;

        final Player finalP2 = p2, finalP3 = p3, finalP4 = p4;
        // Four runs start 0.7 s apart. Each run chains three 0.2 s legs, one to each receiver, so
        // its 0.6 s of movement fits inside the gap.
        img.addAction(repeat(4, sequence(run(new Runnable() {
            @Override
            public void run() {
                if (Constants.SOUND_ON)
                    CallBreak.shuffle.play();

                img.addAction(sequence(moveTo(finalP2.getX(), finalP2.getY(), .2f), Actions.run(new Runnable() {
                    @Override
                    public void run() {
                        img.setPosition(dealar.getX() + dealar.getWidth() / 2 - img.getWidth() / 2, dealar.getY() + dealar.getHeight() / 2 - img.getHeight() / 2);

                        img.addAction(sequence(moveTo(finalP3.getX(), finalP3.getY(), .2f), Actions.run(new Runnable() {
                            @Override
                            public void run() {
                                img.setPosition(dealar.getX() + dealar.getWidth() / 2 - img.getWidth() / 2, dealar.getY() + dealar.getHeight() / 2 - img.getHeight() / 2);

                                img.addAction(sequence(moveTo(finalP4.getX(), finalP4.getY(), .2f), Actions.run(new Runnable() {
                                    @Override
                                    public void run() {
                                        img.setPosition(dealar.getX() + dealar.getWidth() / 2 - img.getWidth() / 2, dealar.getY() + dealar.getHeight() / 2 - img.getHeight() / 2);

                                    }
                                })));

                            }
                        })));
                    }
                })));

                cardDistributed++;
                // The image is removed once the fourth run's three 0.2 s legs are done, at 2.7 s.
                if (cardDistributed == 4) {
                    img.addAction(sequence(delay(.6f), removeActor()));
                }
            }
        }), delay(.7f))));

    }

    @Override
    public void dispose() {
    }

    @Override
    public void hide() {
    }

    /**
     * The lifecycle pause hook does nothing; the game's own pause is the pause field set by the
     * back key.
     */
    @Override
    public void pause() {
    }

    @Override
    public void resume() {
    }

}
