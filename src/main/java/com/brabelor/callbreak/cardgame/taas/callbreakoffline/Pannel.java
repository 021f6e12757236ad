/*
 * Builds two pop-up groups for the card game, an exit dialog and a settings sheet, and returns
 * each to the caller to add to a stage. Each builder disables the group passed in, loads its own
 * BitmapFont for its labels, and leaves the rest to touch listeners. Every closing path removes
 * the pop-up, disposes that font and re-enables the group. The exit dialog's LEAVE path depends on
 * the static saveOnExit flag and on GameScreen.gameScreen: it either writes scores, bids and up to
 * 13 cards per hand into CallBreak's Preferences and quits, or switches to the main screen. The
 * settings taps change shared Constants selections and persist them; a round or trump change also
 * wipes stored points and drops the current GameScreen.
 */
package com.brabelor.callbreak.cardgame.taas.callbreakoffline;

import com.badlogic.gdx.Game;
import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.graphics.g2d.BitmapFont;
import com.badlogic.gdx.math.Interpolation;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.InputListener;
import com.badlogic.gdx.scenes.scene2d.Stage;
import com.badlogic.gdx.scenes.scene2d.Touchable;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;
import com.badlogic.gdx.utils.Array;
import com.badlogic.gdx.utils.viewport.ExtendViewport;
import com.badlogic.gdx.utils.viewport.StretchViewport;
import com.brabelor.callbreak.cardgame.taas.callbreakoffline.screen.GameScreen;
import com.brabelor.callbreak.cardgame.taas.callbreakoffline.screen.MainScreen;

/**
 * Every member is static, so building a panel needs no instance of this class.
 */
public class Pannel {
    /**
     * Shared by both LEAVE paths: it starts false, the count 0 path sets it to true, and the count
     * 1 path saves the game only while it is true. Because it is static, its value lasts for the
     * whole process rather than for one panel.
     */
    public static boolean saveOnExit = false;

    /**
     * Builds the 580 by 320 exit dialog and disables the given group until a button is released.
     * With count 1, LEAVE quits the app and first saves the running game when saveOnExit is set.
     * With count 0, LEAVE returns to the main screen. Any other count only closes the panel.
     */
    public static Group getExitPanel(final int count, final Group group) {
        // Blocks touches on the screen behind the dialog; each button's touchUp turns them back
        // on.
        group.setTouchable(Touchable.disabled);
        Label.LabelStyle labelStyle = new Label.LabelStyle();
        // Each call loads a fresh font that only this panel uses; both button handlers dispose it
        // when the panel closes, so the returned group must not be reused after that.
        final BitmapFont font = new BitmapFont(Gdx.files.internal("abc123-export.fnt"));
        font.getRegion().getTexture().setFilter(Texture.TextureFilter.Linear, Texture.TextureFilter.Linear);
        labelStyle.font = font;
        /// group background
        final Group g = new Group();
        g.setSize(580, 320);
        g.setOrigin(g.getWidth() / 2, g.getHeight() / 2);
        // Centers the panel on the point (640, 360): x = 640 - 580/2 = 350 and y = 360 - 320/2 =
        // 200.
        g.setPosition(640 - g.getWidth() / 2, 360 - g.getHeight() / 2);
        // background
        Image backGround = new Image(LoadAssets.panelTexture);
        backGround.setBounds(0, 0, g.getWidth(), g.getHeight());
        g.addActor(backGround);
        // label
        Label titleLabel = new Label("EXIT", labelStyle);
        // The top of the title lands at 320 - h + 40 + h = 360, so it sticks out 40 units above
        // the top edge of the 320-high background.
        titleLabel.setPosition(g.getWidth() / 2 - titleLabel.getWidth() / 2, g.getHeight() - titleLabel.getHeight() + 40);
        g.addActor(titleLabel);
        // first label
        Label firstLabel = new Label("Quit Current Game ?", labelStyle);
        firstLabel.setPosition(g.getWidth() / 2 - firstLabel.getWidth() / 2, 170);
        g.addActor(firstLabel);

        // Resume button
        final Group yes = new MyButton(LoadAssets.buttonTexture, "RESUME", g.getWidth() * 0.25f, 60, labelStyle, true);
        g.addActor(yes);
        // leave button
        final Group no = new MyButton(LoadAssets.buttonTexture, "LEAVE", g.getWidth() * 0.75f, 60, labelStyle, true);
        g.addActor(no);

        // touchDown returns true so that scene2d sends the matching touchUp to this listener,
        // where the real work is done; the 0.2 scale-up has no duration and applies at once as
        // press feedback.
        yes.addListener(new ClickListener() {
            @Override
            public boolean touchDown(InputEvent event, float x, float y, int pointer, int button) {
                yes.addAction(Actions.scaleBy(0.2f, 0.2f));

                return true;
            }

            @Override
            public void touchUp(InputEvent event, float x, float y, int pointer, int button) {

                if (Constants.SOUND_ON) {
                    CallBreak.buttonClick.play();
                }
                // gameScreen is a static reference that may be null, for example when no game
                // screen has been created, so it is checked before the pause flag is cleared.
                if (GameScreen.gameScreen != null) {
                    GameScreen.gameScreen.pause = false;
                }
                // The panel is removed before its font is disposed, so its labels are no longer
                // drawn with a released texture.
                g.remove();
                font.dispose();
                group.setTouchable(Touchable.enabled);

            }
        });
        no.addListener(new ClickListener(){
            @Override
            public boolean touchDown(InputEvent event, float x, float y, int pointer, int button) {
                no.addAction(Actions.scaleBy(0.2f,0.2f));

                return true;
            }
            @Override
            public void touchUp(InputEvent event, float x, float y, int pointer, int button) {

                if(Constants.SOUND_ON) {
                    CallBreak.buttonClick.play();
                }
                if(GameScreen.gameScreen != null) {
                    GameScreen.gameScreen.pause = false;
                }
                // The group behind is re-enabled before any branch runs, so it is usable again
                // whichever path LEAVE takes.
                group.setTouchable(Touchable.enabled);
                if(count==1&&GameScreen.gameScreen!=null) {

                    // save the running game so it can be resumed on the next start
                    if(saveOnExit==true) {
                        // Stores the name of the player held in pichlaPlayer, or the fixed name
                        // "player1" when that field is null, so a saved game always has this
                        // entry.
                        if (GameScreen.pichlaPlayer != null) {
                            CallBreak.pichalaPlayerPrefrences.putString("cpichlaPlayer", GameScreen.pichlaPlayer.getName());
                            CallBreak.pichalaPlayerPrefrences.flush();

                        } else {
                            CallBreak.pichalaPlayerPrefrences.putString("cpichlaPlayer", "player1");
                            CallBreak.pichalaPlayerPrefrences.flush();
                        }
                        // Each put is flushed at once, so every value reaches storage even if the
                        // app exits during the save.
                        CallBreak.roundPrefrence.putInteger("croundPrefrence", Constants.ROUND);
                        CallBreak.roundPrefrence.flush();
                    CallBreak.player1LocalPoints.putInteger("cplayer1LocalPoints", GameScreen.gameScreen.player1.ongoingPoints);
                    CallBreak.player1LocalPoints.flush();
                    CallBreak.player2LocalPoints.putInteger("cplayer2LocalPoints", GameScreen.gameScreen.player2.ongoingPoints);
                    CallBreak.player2LocalPoints.flush();
                    CallBreak.player3LocalPoints.putInteger("cplayer3LocalPoints", GameScreen.gameScreen.player3.ongoingPoints);
                    CallBreak.player3LocalPoints.flush();
                    CallBreak.player4LocalPoints.putInteger("cplayer4LocalPoints", GameScreen.gameScreen.player4.ongoingPoints);
                    CallBreak.player4LocalPoints.flush();

                    CallBreak.Player1Bid.putInteger("cplayer1Bid", GameScreen.gameScreen.player1.currentBidding);
                    CallBreak.Player1Bid.flush();
                    CallBreak.Player2Bid.putInteger("cplayer2Bid", GameScreen.gameScreen.player2.currentBidding);
                    CallBreak.Player2Bid.flush();
                    CallBreak.Player3Bid.putInteger("cplayer3Bid", GameScreen.gameScreen.player3.currentBidding);
                    CallBreak.Player3Bid.flush();
                    CallBreak.Player4Bid.putInteger("cplayer4Bid", GameScreen.gameScreen.player4.currentBidding);
                    CallBreak.Player4Bid.flush();

                    // Cards already laid down in the current trick go back into the hand, so the
                    // saved hand includes them. Each is inserted at index 0, which reverses their
                    // order: a play list of A then B makes the hand start with B, A.
                    for (Card a : GameScreen.gameScreen.player1.playerPlayList) {
                        GameScreen.gameScreen.player1.playerCardList.add(0, a);
                    }
                    for (Card a : GameScreen.gameScreen.player2.playerPlayList) {
                        GameScreen.gameScreen.player2.playerCardList.add(0, a);
                    }
                    for (Card a : GameScreen.gameScreen.player3.playerPlayList) {
                        GameScreen.gameScreen.player3.playerCardList.add(0, a);
                    }
                    for (Card a : GameScreen.gameScreen.player4.playerPlayList) {
                        GameScreen.gameScreen.player4.playerCardList.add(0, a);
                    }

                    // Clears all 13 slots of every hand before writing, so slots past the current
                    // hand size hold 0 and "" instead of cards from an earlier save; with 9 cards
                    // in a hand, slots 9 to 12 end up empty. Each slot has its own Preferences
                    // object, and its key is the index plus a suffix, such as "0ci" or "12ci".
                    for (int i = 0; i < 13; i++) {

                        CallBreak.Player1CardValue[i].putInteger(i + "ci", 0);
                        CallBreak.Player1CardValue[i].flush();
                        CallBreak.Player1CardColor[i].putString(i + "cii", "");
                        CallBreak.Player1CardColor[i].flush();
                        CallBreak.Player1CardString[i].putString(i + "ciii", "");
                        CallBreak.Player1CardString[i].flush();

                        CallBreak.Player2CardValue[i].putInteger(i + "cj", 0);
                        CallBreak.Player2CardValue[i].flush();
                        CallBreak.Player2CardColor[i].putString(i + "cjj", "");
                        CallBreak.Player2CardColor[i].flush();
                        CallBreak.Player2CardString[i].putString(i + "cjjj", "");
                        CallBreak.Player2CardString[i].flush();

                        CallBreak.Player3CardValue[i].putInteger(i + "ck", 0);
                        CallBreak.Player3CardValue[i].flush();
                        CallBreak.Player3CardColor[i].putString(i + "ckk", "");
                        CallBreak.Player3CardColor[i].flush();
                        CallBreak.Player3CardString[i].putString(i + "ckkk", "");
                        CallBreak.Player3CardString[i].flush();


                        CallBreak.Player4CardValue[i].putInteger(i + "cl", 0);
                        CallBreak.Player4CardValue[i].flush();
                        CallBreak.Player4CardColor[i].putString(i + "cll", "");
                        CallBreak.Player4CardColor[i].flush();
                        CallBreak.Player4CardString[i].putString(i + "clll", "");
                        CallBreak.Player4CardString[i].flush();
                    }

                    // i1 is both the slot index and the number of cards saved so far; once it
                    // reaches 13, any further cards in the list are passed over without being
                    // written.
                    int i1 = 0;
                    for (Card c : GameScreen.gameScreen.player1.playerCardList) {
                        if (i1 < 13) {

                            CallBreak.Player1CardValue[i1].putInteger(i1 + "ci", c.value);
                            CallBreak.Player1CardValue[i1].flush();
                            // Reads the value back from the same preference and prints it to
                            // standard output.
                            System.out.println("kkkkkkkkk" + CallBreak.Player1CardValue[i1].getInteger((i1 + "ci")));
                            CallBreak.Player1CardColor[i1].putString(i1 + "cii", c.color);
                            CallBreak.Player1CardColor[i1].flush();
                            CallBreak.Player1CardString[i1].putString(i1 + "ciii", c.texturePath);
                            CallBreak.Player1CardString[i1].flush();
                            i1++;
                        }
                    }
                    // Same scheme as player 1, with the "cj" key suffixes and the player 2
                    // preference arrays.
                    int i2 = 0;
                    for (Card c : GameScreen.gameScreen.player2.playerCardList) {
                        if (i2 < 13) {
                            CallBreak.Player2CardValue[i2].putInteger(i2 + "cj", c.value);
                            CallBreak.Player2CardValue[i2].flush();
                            CallBreak.Player2CardColor[i2].putString(i2 + "cjj", c.color);
                            CallBreak.Player2CardColor[i2].flush();
                            CallBreak.Player2CardString[i2].putString(i2 + "cjjj", c.texturePath);
                            CallBreak.Player2CardString[i2].flush();
                            i2++;
                        }
                    }
                    // Same scheme, with the "ck" key suffixes for player 3.
                    int i3 = 0;
                    for (Card c : GameScreen.gameScreen.player3.playerCardList) {
                        if (i3 < 13) {
                            CallBreak.Player3CardValue[i3].putInteger(i3 + "ck", c.value);
                            CallBreak.Player3CardValue[i3].flush();
                            CallBreak.Player3CardColor[i3].putString(i3 + "ckk", c.color);
                            CallBreak.Player3CardColor[i3].flush();
                            CallBreak.Player3CardString[i3].putString(i3 + "ckkk", c.texturePath);
                            CallBreak.Player3CardString[i3].flush();
                            i3++;
                        }
                    }
                    // Same scheme, with the "cl" key suffixes for player 4.
                    int i4 = 0;
                    for (Card c : GameScreen.gameScreen.player4.playerCardList) {
                        if (i4 < 13) {
                            CallBreak.Player4CardValue[i4].putInteger(i4 + "cl", c.value);
                            CallBreak.Player4CardValue[i4].flush();
                            CallBreak.Player4CardColor[i4].putString(i4 + "cll", c.color);
                            CallBreak.Player4CardColor[i4].flush();
                            CallBreak.Player4CardString[i4].putString(i4 + "clll", c.texturePath);
                            CallBreak.Player4CardString[i4].flush();
                            i4++;
                        }
                    }
                }
                        // Quits whether or not the save ran. The call returns normally, so the
                        // removal and font disposal at the end of this handler still run.
                        Gdx.app.exit();


                }else if(count==1&&GameScreen.gameScreen==null) {
                    // With no game screen there is nothing to save, so count 1 just quits.
                    Gdx.app.exit();
                }else if(count==0){
                    Game game = (Game) Gdx.app.getApplicationListener();
                    group.setTouchable(Touchable.enabled);
                    // Setting the flag here means a later LEAVE from a count 1 dialog will save
                    // the game before quitting.
                    saveOnExit = true;
                    GameScreen.gameScreen.localRound = Constants.ROUND;

                    g.remove();
                    // Both stages of the new MainScreen use the same GAME_WIDTH by GAME_HEIGHT
                    // world size; the first uses an ExtendViewport and the second a
                    // StretchViewport.
                    game.setScreen(new MainScreen(new Stage(new ExtendViewport(Constants.GAME_WIDTH, Constants.GAME_HEIGHT)), new Stage(new StretchViewport(Constants.GAME_WIDTH, Constants.GAME_HEIGHT))));
                    CallBreak.adsobj.showIntersitial();
                }

	                // Runs for every count, so a count other than 0 or 1 only closes the panel.
	                // Calling remove again after the count 0 branch does nothing, because the
	                // group no longer has a parent.
	                g.remove();
	                font.dispose();
			}

		});
		// Touch handling stays inactive until the caller adds this group to a stage.
		return g;
	}

	/**
	 * Builds a 400 by 600 settings sheet at (0, 0) for the caller to position. It has four rows of
	 * options (rounds, trump, table and card back) and a close button, and sgroup stays disabled
	 * until close is released. Each option highlights itself, dims its siblings and persists its
	 * choice.
	 */
	public static Group getSetting(final Group sgroup) {
		sgroup.setTouchable(Touchable.disabled);

		Label.LabelStyle labelStyle = new Label.LabelStyle();
		final BitmapFont font = new BitmapFont(Gdx.files.internal("abc123-export.fnt"));

		font.getRegion().getTexture().setFilter(Texture.TextureFilter.Linear, Texture.TextureFilter.Linear);
		// The 0.75 scale applies to every label in this sheet, because they all share this one
		// style and font.
		font.getData().setScale(0.75f);
		labelStyle.font = font;
        /// group background
        final Group g = new Group();
        g.setBounds(0,0,400,600);

        // background
        Image backGround = new Image(LoadAssets.settingTexture);
        backGround.setBounds(0,0,g.getWidth(),g.getHeight());
        g.addActor(backGround);

		//=========== for round ========//
		Group round = new Group();
		round.setBounds(10,450,360,150);
		Label roundlabel = new Label("Select Round",labelStyle);
		roundlabel.setPosition(round.getWidth()/2-roundlabel.getWidth()/2,70);
		round.addActor(roundlabel);
		g.addActor(round);
		final Array<Group> roundArray = new Array<Group>(4);
		for(int i=1;i<=4;i++ ) {
			final int finalI = i;
			final int j = i - 1;
			// The options are labeled 5, 10, 15 and 20 and get x offsets 40 + 70j, that is 40,
			// 110, 180 and 250.
			final Group option = new MyButton(LoadAssets.bidRect, (i*5) + "", j * 50 + 40 + j * 20, 0, 60, 60, labelStyle);
			round.addActor(option);
			roundArray.add(option);
			// Integer division picks the option to highlight: ROUND 15 gives 15 / 5 = 3, the "15"
			// button, and a ROUND of 12 gives 2, which highlights "10".
			if(finalI == Constants.ROUND/5)
				option.addAction(Actions.alpha(1f));
			else
				option.addAction(Actions.alpha(0.7f));
			option.addListener(new InputListener(){
				@Override
				public boolean touchDown(InputEvent event, float x, float y, int pointer, int button) {
					// The choice takes effect only after the shrink-and-grow animation (0.1 s
					// each) finishes. touchDown returns false, so this listener does not claim the
					// touch and gets no touchUp; all the work happens inside the queued Runnable
					// instead.
					option.addAction(Actions.sequence(Actions.scaleBy(-0.2f,-0.2f,0.1f, Interpolation.bounce),Actions.scaleBy(0.2f,0.2f,0.1f, Interpolation.bounce),Actions.run(new Runnable() {
						@Override
						public void run() {
							if(Constants.SOUND_ON){
								CallBreak.buttonClick.play();
							}
							option.addAction(Actions.alpha(1f));
							// finalI - 1 is this option's index in roundArray, so the loop dims
							// only the other three.
							for(int i=0 ;i<4;i++)
							{
								if(i!=finalI-1) {
									roundArray.get(i).addAction(Actions.alpha(0.75f));
								}
							}
							// allCards is cleared and then CallBreak.getCards() is called, in that
							// order.
							Constants.allCards.clear();
							CallBreak.getCards();
							// Zeroes the 13 stored point slots of each player (keys "0ca" to
							// "12cd") and then clears the in-memory point lists, so the old score
							// history does not carry over to a different round count.
							for (int i = 0; i < 13; i++) {
								CallBreak.Player1Points[i].putInteger(i+"ca",0);
								CallBreak.Player1Points[i].flush();
								CallBreak.Player2Points[i].putInteger(i+"cb",0);
								CallBreak.Player2Points[i].flush();
								CallBreak.Player3Points[i].putInteger(i+"cc",0);
								CallBreak.Player3Points[i].flush();
								CallBreak.Player4Points[i].putInteger(i+"cd",0);
								CallBreak.Player4Points[i].flush();
							}
							Constants.player1PointArray.clear();
							Constants.player2PointArray.clear();
							Constants.player3PointArray.clear();
							Constants.player4PointArray.clear();
							// With gameScreen null, code that checks it for null, such as the exit
							// dialog above, treats no game as running.
							GameScreen.gameScreen = null;
							// The third option, for example, sets ROUND to 3 * 5 = 15; the value
							// is saved both as the round selection and as the round preference.
							Constants.ROUND = finalI*5;
							Constants.ROUND_SELECTION = Constants.ROUND;
							CallBreak.roundSelectionPrefrences.putInteger("croundSelectionPrefrences",Constants.ROUND_SELECTION );
							CallBreak.roundSelectionPrefrences.flush();

                                CallBreak.roundPrefrence.putInteger("croundPrefrence",Constants.ROUND);
                                CallBreak.roundPrefrence.flush();


                		}
					})));
					return false;
				}
			});
		}

		//========== for Trump(Color) ============//
		Group trump = new Group();
		trump.setBounds(10,330,360,150);
		Label trumpLabel = new Label("Select Trump(Color)",labelStyle);
		trumpLabel.setPosition(trump.getWidth()/2-trumpLabel.getWidth()/2,70);
		trump.addActor(trumpLabel);
		g.addActor(trump);
		final Array<Image> trupmArray = new Array<Image>(4);
		for(int i=1;i<=4;i++){
			final int finalI = i;
			// Option images come from image/1.png to image/4.png, and the number in the file name
			// is the value stored as the trump selection.
			final Image option = new Image(Methods.getTexture("image/"+i+".png"));
			final int j = i-1;
			// The 60-wide images sit at x = 40 + 70j (40, 110, 180, 250) with 10-unit gaps; the
			// centered origin makes the press animation shrink around the middle.
			option.setBounds(j*50+40+j*20,0,60,60);
			option.setOrigin(option.getWidth()/2,option.getHeight()/2);
			trump.addActor(option);
			trupmArray.add(option);
			if(i==Constants.TRUMP_SELECTION)
				option.addAction(Actions.alpha(1f));
			else
				option.addAction(Actions.alpha(0.7f));
			option.addListener(new InputListener(){
				@Override
				public boolean touchDown(InputEvent event, float x, float y, int pointer, int button) {

					option.addAction(Actions.sequence(Actions.scaleBy(-0.2f,-0.2f,0.1f, Interpolation.bounce),Actions.scaleBy(0.2f,0.2f,0.1f, Interpolation.bounce),Actions.run(new Runnable() {
						@Override
						public void run() {
							if(Constants.SOUND_ON){
								CallBreak.buttonClick.play();
							}
							option.addAction(Actions.alpha(1f));
							for(int i=0;i<4;i++)
							{
								if(i!=finalI-1){
									trupmArray.get(i).addAction(Actions.alpha(0.75f));
								}
							}
							// TRUMP_SELECTION is updated before CallBreak.getCards() is called. As
							// with a round change, the stored points are then wiped and the game
							// screen dropped.
							Constants.TRUMP_SELECTION = finalI;
							CallBreak.getCards();
							for (int i = 0; i < 13; i++) {
								CallBreak.Player1Points[i].putInteger(i+"ca",0);
								CallBreak.Player1Points[i].flush();
								CallBreak.Player2Points[i].putInteger(i+"cb",0);
								CallBreak.Player2Points[i].flush();
								CallBreak.Player3Points[i].putInteger(i+"cc",0);
								CallBreak.Player3Points[i].flush();
								CallBreak.Player4Points[i].putInteger(i+"cd",0);
								CallBreak.Player4Points[i].flush();
							}
							Constants.player1PointArray.clear();
							Constants.player2PointArray.clear();
							Constants.player3PointArray.clear();
							Constants.player4PointArray.clear();
							GameScreen.gameScreen = null;

							CallBreak.trumpSelectionPrefrence.putInteger("ctrumpSelectionPrefrence",finalI);
							CallBreak.trumpSelectionPrefrence.flush();
						}
					})));
					return false;
				}
			});
		}

		//===============choose board ===========
		Group board = new Group();
		board.setBounds(10,200,360,150);
		Label boardLabel = new Label("Select Table",labelStyle);
		boardLabel.setPosition(board.getWidth()/2-boardLabel.getWidth()/2,70);
		board.addActor(boardLabel);
		g.addActor(board);
		final Array<Image> bgArray = new Array<Image>(3);
		for(int i=1;i<=3;i++){
			final int finalI = i;
			// The three table images come from bg/1.jpg to bg/3.jpg; each is 100 wide at x = 20 +
			// 110j (20, 130, 240).
			final Image option = new Image(Methods.getTexture("bg/"+i+".jpg"));
			final int j=i-1;
			option.setBounds(j*100+20+j*10,0,100,60);
			option.setOrigin(option.getWidth()/2,option.getHeight()/2);
			board.addActor(option);
			bgArray.add(option);
			if(i==Constants.BOARD_SELECTION)
				option.addAction(Actions.alpha(1f));
			else
				option.addAction(Actions.alpha(0.5f));
			option.addListener(new InputListener(){
				@Override
				public boolean touchDown(InputEvent event, float x, float y, int pointer, int button) {
					option.addAction(Actions.sequence(Actions.scaleBy(-0.2f,-0.2f,0.1f, Interpolation.bounce),Actions.scaleBy(0.2f,0.2f,0.1f, Interpolation.bounce),Actions.run(new Runnable() {
						@Override
						public void run() {
							if(Constants.SOUND_ON){
								CallBreak.buttonClick.play();
							}
							option.addAction(Actions.alpha(1f));
							for(int i=0;i<3;i++)
							{
								if(i!=finalI-1){
									bgArray.get(i).addAction(Actions.alpha(0.5f));
								}
							}
							// A table change only updates and persists BOARD_SELECTION; scores and
							// the current game screen are left as they are.
							Constants.BOARD_SELECTION = finalI;
							CallBreak.boardSelectionPrefrence.putInteger("cboardSelectionPrefrence",finalI);
							CallBreak.boardSelectionPrefrence.flush();
						}
					})));
					return false;
				}
			});
		}
        //========== Card =============//
        Group card = new Group();
        card.setBounds(10,30,360,150);
        Label cardLabel = new Label("Select Card",labelStyle);
        // The label is at y = 110, just above the 100-high card images at y = 0.
        cardLabel.setPosition(card.getWidth()/2-cardLabel.getWidth()/2,110);
        card.addActor(cardLabel);
        g.addActor(card);
        final Array<Image> cardArray = new Array<Image>(3);
        for(int i=1;i<=2;i++){
			final int finalI = i;
            final Image option = new Image(Methods.getTexture("back/"+i+".png"));
			final int j=i-1;
			// The two card backs are 80 by 100 and sit at x = 60 + 140j, giving 60 and 200.
			option.setBounds(j*80+60+j*60,0,80,100);
            option.setOrigin(option.getWidth()/2,option.getHeight()/2);
            card.addActor(option);
            cardArray.add(option);
            if(i==Constants.CARD_SELECTION)
                option.addAction(Actions.alpha(1f));
            else
                option.addAction(Actions.alpha(0.5f));
			option.addListener(new InputListener(){
				@Override
				public boolean touchDown(InputEvent event, float x, float y, int pointer, int button) {
					option.addAction(Actions.sequence(Actions.scaleBy(-0.2f,-0.2f,0.1f, Interpolation.bounce),Actions.scaleBy(0.2f,0.2f,0.1f, Interpolation.bounce),Actions.run(new Runnable() {
						@Override
						public void run() {
							if(Constants.SOUND_ON){
								CallBreak.buttonClick.play();
							}
							option.addAction(Actions.alpha(1f));
							for(int i=0;i<2;i++)
							{
								if(i!=finalI-1){
									cardArray.get(i).addAction(Actions.alpha(0.5f));
								}
							}
							// Like the table choice, a card back change touches only its own
							// setting and preference.
							Constants.CARD_SELECTION = finalI;
							CallBreak.cardSelectionPrefrence.putInteger("ccardSelectionPrefrence",finalI);
							CallBreak.cardSelectionPrefrence.flush();
						}
					})));
					return false;
				}
			});
        }

		// cross
        final Image close = new Image(LoadAssets.closeButton);
        g.addActor(close);
        close.setOrigin(close.getWidth()/2,close.getHeight()/2);
        close.setPosition(330,520);
        // The scale is set after the origin is centered, so the 0.75 shrink stays centered on the
        // button drawn at (330, 520).
        close.setScale(0.75f);

        // touchDown returns true to receive touchUp. The press raises the scale from 0.75 to 0.95,
        // and touchUp takes it back to 0.75 before the sheet is removed and its font disposed.
        close.addListener(new ClickListener(){
            @Override
            public boolean touchDown(InputEvent event, float x, float y, int pointer, int button) {
                close.addAction(Actions.scaleBy(0.2f,0.2f));
                return true;
            }

            @Override
            public void touchUp(InputEvent event, float x, float y, int pointer, int button) {

                if(Constants.SOUND_ON) {
                    CallBreak.buttonClick.play();
                }

                close.addAction(Actions.scaleBy(-0.2f,-0.2f));
                g.remove();
                font.dispose();
				sgroup.setTouchable(Touchable.enabled);
			}
		});

		// The font is disposed only on close, so the sheet must not be shown again after it has
		// been closed.
		return g;
	}


}
