/*
 * Main menu: a background, title, pulsing PLAY button and side buttons for sound, rating, privacy
 * and settings, all on two stages shared with the other screens and cleared by the constructor.
 * PLAY chooses between offering to resume and starting a fresh GameScreen, based on static
 * Constants state and the saved cards reloaded by CallBreak.getLocalCards. getPreviousGameResume
 * builds a YES/NO panel; NO wipes every saved-game preference before starting over. groupBasic
 * holds the menu buttons, and its touchable flag works as a modal lock: it is turned off while the
 * resume panel is open, and the back key only opens the exit panel while it is on.
 */
package com.brabelor.callbreak.cardgame.taas.callbreakoffline.screen;

import com.badlogic.gdx.Game;
import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.Input;
import com.badlogic.gdx.InputMultiplexer;
import com.badlogic.gdx.Screen;
import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.graphics.g2d.BitmapFont;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.InputListener;
import com.badlogic.gdx.scenes.scene2d.Stage;
import com.badlogic.gdx.scenes.scene2d.Touchable;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;
import com.brabelor.callbreak.cardgame.taas.callbreakoffline.CallBreak;
import com.brabelor.callbreak.cardgame.taas.callbreakoffline.Constants;
import com.brabelor.callbreak.cardgame.taas.callbreakoffline.LoadAssets;
import com.brabelor.callbreak.cardgame.taas.callbreakoffline.Methods;
import com.brabelor.callbreak.cardgame.taas.callbreakoffline.MyButton;
import com.brabelor.callbreak.cardgame.taas.callbreakoffline.Pannel;

public class MainScreen implements Screen {
    private Stage gameStage;
    private Stage bgStage;
    /**
     * Shared by the PLAY, RATE, PRIVACY and SETTING buttons and by the resume panel's labels, so
     * they all use the red font.
     */
    private Label.LabelStyle labelStyle;
    /**
     * Parent of the menu buttons; turning its touchable flag off blocks all of them at once while
     * a panel is open.
     */
    private Group groupBasic;
    private BitmapFont font, font2;

    public MainScreen(Stage gameStage, Stage bgStage) {
        // Clearing both stages first drops the previous screen's actors, so show can rebuild the
        // menu on an empty scene.
        gameStage.clear();
        bgStage.clear();
        this.gameStage = gameStage;
        this.bgStage = bgStage;

    }

    @Override
    public void show() {
        labelStyle = new Label.LabelStyle();
        font = new BitmapFont((Gdx.files.internal("abc123-export.fnt")));
        font.getRegion().getTexture().setFilter(Texture.TextureFilter.Linear,Texture.TextureFilter.Linear);
        // The colour is 235, 73, 78 out of 255 written as fractions, a red tint applied through
        // labelStyle.
        font.setColor(235f/255f, 73f/255f, 78f/255f, 1f);
        labelStyle.font = font;

        // A second font from the same file keeps its default colour; the sound buttons use it at
        // 0.75 scale.
        font2 = new BitmapFont((Gdx.files.internal("abc123-export.fnt")));
        font2.getRegion().getTexture().setFilter(Texture.TextureFilter.Linear,Texture.TextureFilter.Linear);

        groupBasic = new Group();

        // The background fills the whole world size on bgStage and ignores touches.
        Methods.getImage(bgStage,"bg/1.jpg", 0,0, Constants.GAME_WIDTH,Constants.GAME_HEIGHT, 1,1, true, Touchable.disabled);
        // x 540 with width 200 puts the button's centre at x 640, the middle of the world.
        final Group playButton = new MyButton(LoadAssets.buttonTexture, "PLAY",540, 50,200, 80, labelStyle);
        groupBasic.addActor(playButton);
        Image title =new Image(Methods.getTexture("title.png"));
        title.setPosition(640-title.getWidth()/2,Constants.GAME_HEIGHT*0.6f-title.getHeight()/2);
        gameStage.addActor(title);
        // Each cycle waits 0.2 s, grows by 0.1 over 0.2 s, then shrinks by 0.1 over 0.2 s, so the
        // scale ends each cycle where it started.
        playButton.addAction(Actions.forever(Actions.sequence(Actions.delay(0.2f),Actions.scaleBy(0.1f,0.1f,0.2f),Actions.scaleBy(-0.1f,-0.1f,0.2f))));
        playButton.addListener(new ClickListener(){
            @Override
            public boolean touchDown(InputEvent event, float x, float y, int pointer, int button) {
                playButton.addAction(Actions.scaleBy(0.2f,0.2f));
                // Returning true claims the touch, so touchUp is delivered to this listener when
                // the finger lifts.
                return true;

            }

            @Override
            public void touchUp(InputEvent event, float x, float y, int pointer, int button) {
                // Undoes the 0.2 growth from touchDown so the pulse keeps its base scale.
                playButton.addAction(Actions.scaleBy(-0.2f,-0.2f));
                // Click sounds play only while SOUND_ON is true.
                if(Constants.SOUND_ON){
                    CallBreak.buttonClick.play();
                }
                // Turning PLAY off stops a second tap from starting another screen or panel.
                playButton.setTouchable(Touchable.disabled);
                Pannel.saveOnExit=true;
                System.out.println("gameScreen "+ GameScreen.gameScreen+" player1Points"+Constants.player1Points+" RESTRICTION "+Constants.RESTRICTION);
                // Resume is offered only when no GameScreen is held, at least one player has saved
                // points, and RESTRICTION is false.
                if(GameScreen.gameScreen == null && (Constants.player1Points>0 || Constants.player2Points>0 || Constants.player3Points>0 || Constants.player4Points >0) && !Constants.RESTRICTION){
                    System.out.println("inside first if");
                    Constants.RESUMEGAME =true;
                    CallBreak.getLocalCards();
                    // Resuming needs four hands of equal size; if any differ, the saved cards are
                    // not used and a new game starts with RESUMEGAME false.
                    if(Constants.localPlayer1Cards.size()==Constants.localPlayer2Cards.size() && Constants.localPlayer2Cards.size()==Constants.localPlayer3Cards.size() && Constants.localPlayer3Cards.size()== Constants.localPlayer4Cards.size()){
                        final Group resumePanel = getPreviousGameResume();
                        // The panel is built at y 200, so this moves it down to y 90.
                        resumePanel.setY(resumePanel.getY()-110);
                        System.out.println("inside localPlayer1Cards ");
                    }
                    else{
                        System.out.println("inside else of local condition ");
                        Constants.RESUMEGAME =false;
                        ((Game)Gdx.app.getApplicationListener()).setScreen(new GameScreen(gameStage,bgStage,false));
                    }
                }
                else if(GameScreen.gameScreen != null){
                    System.out.println("inside else if");

                    // A GameScreen is still held in memory, so the panel is shown; YES then picks
                    // the GameScreen argument from RESUMEGAME.
                    final Group resumePanel = getPreviousGameResume();
                    resumePanel.setY(resumePanel.getY()-110);
                }
                else{
                    System.out.println("inside else");
                    ((Game)Gdx.app.getApplicationListener()).setScreen(new GameScreen(gameStage,bgStage,false));
                }
            }
        });

        // Only gameStage is in the multiplexer, so bgStage never receives input.
        Gdx.input.setInputProcessor(new InputMultiplexer(gameStage));
        // Catching the back key lets Android's back button reach keyDown below instead of leaving
        // the app.
        Gdx.input.setCatchBackKey(true);

        gameStage.addListener(new ClickListener(){
            @Override
            public boolean keyDown(InputEvent event, int keycode) {
                if((keycode==Input.Keys.BACK||keycode==Input.Keys.ESCAPE)){
                    // The exit panel opens only while groupBasic is touchable, so a back press
                    // does nothing while the resume panel is up.
                    if(groupBasic.getTouchable()==Touchable.enabled) {
                        final Group exit = Pannel.getExitPanel(1, groupBasic);
                        gameStage.addActor(exit);
                    }
                }
                // Returns true for every key, so each key press is reported as handled.
                return true;

            }
        });

        // SOUND ON and SOUND OFF occupy the same spot. Only one is visible at a time, matching
        // SOUND_ON.
        final Group soundOn = new MyButton(LoadAssets.buttonTexture, "SOUND ON",20, 100,200, 80, font2, 0.75f);
        groupBasic.addActor(soundOn);

        final Group soundOff = new MyButton(LoadAssets.buttonTexture, "SOUND OFF",20, 100,200, 80, font2, 0.75f);
        groupBasic.addActor(soundOff);
        if(Constants.SOUND_ON){
            soundOn.setVisible(true);
            soundOff.setVisible(false);
        }
        else{
            soundOn.setVisible(false);
            soundOff.setVisible(true);
        }
        soundOn.addListener(new InputListener() {
            @Override
            public boolean touchDown(InputEvent event, float x, float y, int pointer, int button) {
                // The click plays before SOUND_ON is set to false, so turning sound off is still
                // heard; turning it on is silent.
                if(Constants.SOUND_ON){
                    CallBreak.buttonClick.play();
                }
                Constants.SOUND_ON = false;
                // The "sound" preference mirrors SOUND_ON, and flush persists it at once.
                CallBreak.soundPrefrences.putBoolean("sound", false);
                CallBreak.soundPrefrences.flush();
                soundOn.setVisible(false);
                soundOff.setVisible(true);
                // Returning false declines the rest of this touch; the swap of visibility means
                // the next tap lands on the other button.
                return false;
            }
        });

        soundOff.addListener(new InputListener() {
            @Override
            public boolean touchDown(InputEvent event, float x, float y, int pointer, int button) {
                // Turning sound on mirrors the off handler: it updates the flag and the saved
                // preference, then swaps which button is visible.
                Constants.SOUND_ON = true;
                CallBreak.soundPrefrences.putBoolean("sound", true);
                CallBreak.soundPrefrences.flush();
                soundOn.setVisible(true);
                soundOff.setVisible(false);
                return false;
            }
        });

        /** RATE BUTTON **/
        final Group rate = new MyButton(LoadAssets.buttonTexture, "RATE",20, 200, labelStyle);
        groupBasic.addActor(rate);
        // A centred origin makes scaleBy grow the button around its middle instead of its
        // lower-left corner.
        rate.setOrigin(rate.getWidth()/2,rate.getHeight()/2);
        rate.addListener(new ClickListener(){
            @Override
            public boolean touchDown(InputEvent event, float x, float y, int pointer, int button) {
                rate.addAction(Actions.scaleBy(0.2f, 0.2f));
                return true;

            }

            @Override
            public void touchUp(InputEvent event, float x, float y, int pointer, int button) {
                rate.addAction(Actions.scaleBy(-0.2f, -0.2f));
                if(Constants.SOUND_ON){
                    CallBreak.buttonClick.play();
                }
                // The address comes from CallBreak.adsobj and is opened with the platform's
                // default handler.
                Gdx.net.openURI(CallBreak.adsobj.getRateURL());

            }
        });

        /** Privacy BUTTON **/

        final Group privacyButton = new MyButton(LoadAssets.buttonTexture, "PRIVACY", 20, 300, labelStyle);
        groupBasic.addActor(privacyButton);
        privacyButton.setOrigin(privacyButton.getWidth()/2,  privacyButton.getHeight()/2);
        privacyButton.addListener(new ClickListener(){
            @Override
            public boolean touchDown(InputEvent event, float x, float y, int pointer, int button) {
                privacyButton.addAction(Actions.scaleBy(0.2f, 0.2f));
                return true;
            }
          @Override
            public void touchUp(InputEvent event, float x, float y, int pointer, int button) {
                privacyButton.addAction(Actions.scaleBy(-0.2f, -0.2f));
                if(Constants.SOUND_ON){
                            CallBreak.buttonClick.play();
                        }
            // Same press-and-release pattern as RATE, opening the privacy address from
            // CallBreak.adsobj.
            Gdx.net.openURI(CallBreak.adsobj.getPrivacyURL());

            }
       });


        /** Setting button**/
        final Group settingButton = new MyButton(LoadAssets.buttonTexture, "SETTING", 20, 400, labelStyle);
        groupBasic.addActor(settingButton);
        settingButton.setOrigin(settingButton.getWidth()/2,  settingButton.getHeight()/2);
        settingButton.addListener(new ClickListener(){
            @Override
            public boolean touchDown(InputEvent event, float x, float y, int pointer, int button) {
                settingButton.addAction(Actions.scaleBy(0.2f, 0.2f));
                return true;
            }
            @Override
            public void touchUp(InputEvent event, float x, float y, int pointer, int button) {
                settingButton.addAction(Actions.scaleBy(-0.2f, -0.2f));
                if(Constants.SOUND_ON){
                    CallBreak.buttonClick.play();
                }
                // The settings panel receives groupBasic, so it has access to the menu buttons
                // while it is open.
                gameStage.addActor(Pannel.getSetting(groupBasic));

            }
        });
        // groupBasic is added after the title, so its buttons draw on top of it.
        gameStage.addActor(groupBasic);
    }

    @Override
    public void render(float delta) {

        // Actions advance before drawing, so each frame shows the current pulse scale.
        gameStage.act();
        bgStage.draw();
        gameStage.draw();

    }

    @Override
    public void resize(int width, int height) {
        gameStage.getViewport().update(width,height);
        // 640 and 360 are the centre of the 1280x720 world, keeping both cameras aimed at the
        // middle after any resize.
        gameStage.getCamera().position.x=640;
        gameStage.getCamera().position.y=360;
        gameStage.getCamera().update();

        bgStage.getViewport().update(width, height);
        bgStage.getCamera().position.x = 640;
        bgStage.getCamera().position.y = 360;
        bgStage.getCamera().update();

    }

    @Override
    public void pause() {

    }

    @Override
    public void resume() {

    }

    /**
     * The next screen has cleared this menu's stages or taken others by then, so the fonts are no
     * longer drawn; show makes new ones.
     */
    @Override
    public void hide() {
        font.dispose();
        font2.dispose();
    }

    @Override
    public void dispose() {

    }
    /**
     * Builds the 580x320 resume panel, adds it to gameStage and returns it so the caller can move
     * it. It disables groupBasic first, so the menu stays blocked until NO re-enables it or YES
     * leaves the screen.
     */
    private Group getPreviousGameResume(){
        System.out.println("get previous resume");
        groupBasic.setTouchable(Touchable.disabled);
        final Group resume = new Group();
        resume.setSize(580, 320);
        resume.setOrigin(resume.getWidth()/2, resume.getHeight()/2);
        // x 348 plus half of 580 puts the panel's centre at x 638, next to the world centre of
        // 640.
        resume.setPosition(348, 200);


        Image pannel = new Image(LoadAssets.panelTexture);
        pannel.setBounds(0, 0, resume.getWidth(), resume.getHeight());
        resume.addActor(pannel);


        Label info = new Label("RESUME", labelStyle);
        // Each label is centred by subtracting half its own width from the panel's centre.
        info.setPosition(resume.getWidth()/2 - info.getWidth()/2, 260);
        resume.addActor(info);

        Label info1 = new Label("Resume Previous Game", labelStyle);
        info1.setPosition(resume.getWidth()/2 - info1.getWidth()/2, 180);
        resume.addActor(info1);


        // YES at x 60 and NO at x 320 sit side by side inside the 580-wide panel.
        final Group yes = new MyButton(LoadAssets.buttonTexture, "YES", 60, 40, labelStyle);
        resume.addActor(yes);

        final Group no = new MyButton(LoadAssets.buttonTexture, "NO", 320, 40, labelStyle);
        resume.addActor(no);

        gameStage.addActor(resume);
        // Gets the running Game once, so both listeners can switch screens without looking it up
        // again.
        final Game game =((Game)Gdx.app.getApplicationListener());

        yes.addListener(new ClickListener(){
            @Override
            public boolean touchDown(InputEvent event, float x, float y, int pointer, int button) {
                yes.addAction(Actions.scaleBy(0.2f, 0.2f));
                return true;

            }

            @Override
            public void touchUp(InputEvent event, float x, float y, int pointer, int button) {
                yes.addAction(Actions.scaleBy(-0.2f, -0.2f));
                resume.remove();
                if(Constants.SOUND_ON){
                    CallBreak.buttonClick.play();
                }
                // The flag passed to GameScreen is the opposite of RESUMEGAME: true gives false,
                // and false gives true.
                if(Constants.RESUMEGAME){
                    game.setScreen(new GameScreen(gameStage, bgStage, false));
                }else{
                    game.setScreen(new GameScreen(gameStage, bgStage, true));
                }

            }
        });

        no.addListener(new ClickListener(){
            @Override
            public boolean touchDown(InputEvent event, float x, float y, int pointer, int button) {
                no.addAction(Actions.scaleBy(0.2f, 0.2f));
                return true;
            }
            @Override
            public void touchUp(InputEvent event, float x, float y, int pointer, int button) {
                no.addAction(Actions.scaleBy(-0.2f, -0.2f));
                // Unlocks the menu buttons that were disabled when the panel opened.
                groupBasic.setTouchable(Touchable.enabled);
                if(Constants.RESUMEGAME){
                    Constants.RESUMEGAME = false;
                }
                resume.remove();
                if(Constants.SOUND_ON){
                    CallBreak.buttonClick.play();
                }

                // clear the saved game state before starting a new game
                for (int i = 0; i < 13; i++) {
                    CallBreak.Player1CardValue[i].putInteger(i+"ci", 0);
                    CallBreak.Player1CardValue[i].flush();
                    CallBreak.Player1CardColor[i].putString(i+"cii", "");
                    CallBreak.Player1CardColor[i].flush();
                    CallBreak.Player1CardString[i].putString(i+"ciii", "");
                    CallBreak.Player1CardString[i].flush();

                    CallBreak.Player2CardValue[i].putInteger(i+"cj", 0);
                    CallBreak.Player2CardValue[i].flush();
                    CallBreak.Player2CardColor[i].putString(i+"jj", "");
                    CallBreak.Player2CardColor[i].flush();
                    CallBreak.Player2CardString[i].putString(i+"cjjj", "");
                    CallBreak.Player2CardString[i].flush();

                    CallBreak.Player3CardValue[i].putInteger(i+"ck", 0);
                    CallBreak.Player3CardValue[i].flush();
                    CallBreak.Player3CardColor[i].putString(i+"ckk", "");
                    CallBreak.Player3CardColor[i].flush();
                    CallBreak.Player3CardString[i].putString(i+"ckkk", "");
                    CallBreak.Player3CardString[i].flush();

                    CallBreak.Player4CardValue[i].putInteger(i+"cl", 0);
                    CallBreak.Player4CardValue[i].flush();
                    CallBreak.Player4CardColor[i].putString(i+"cll", "");
                    CallBreak.Player4CardColor[i].flush();
                    CallBreak.Player4CardString[i].putString(i+"clll", "");
                    CallBreak.Player4CardString[i].flush();

                    CallBreak.pichalaPlayerPrefrences.putString("cpichlaPlayer", "");
                    CallBreak.pichalaPlayerPrefrences.flush();

                    CallBreak.player1LocalPoints.putInteger("cplayer1LocalPoints", 0);
                    CallBreak.player1LocalPoints.flush();
                    CallBreak.player2LocalPoints.putInteger("cplayer2LocalPoints", 0);
                    CallBreak.player2LocalPoints.flush();
                    CallBreak.player3LocalPoints.putInteger("cplayer3LocalPoints", 0);
                    CallBreak.player3LocalPoints.flush();
                    CallBreak.player4LocalPoints.putInteger("cplayer4LocalPoints", 0);
                    CallBreak.player4LocalPoints.flush();

                    CallBreak.Player1Bid.putInteger("cplayer1Bid", 0);
                    CallBreak.Player1Bid.flush();
                    CallBreak.Player2Bid.putInteger("cplayer2Bid", 0);
                    CallBreak.Player2Bid.flush();
                    CallBreak.Player3Bid.putInteger("cplayer3Bid", 0);
                    CallBreak.Player3Bid.flush();
                    CallBreak.Player4Bid.putInteger("cplayer4Bid", 0);
                    CallBreak.Player4Bid.flush();

                }
                // Clears the 13 saved per-round point entries for each of the four players.
                for (int i = 0; i < 13; i++) {
                    CallBreak.Player1Points[i].putInteger(i+"ca", 0);
                    CallBreak.Player1Points[i].flush();
                    CallBreak.Player2Points[i].putInteger(i+"cb", 0);
                    CallBreak.Player2Points[i].flush();
                    CallBreak.Player3Points[i].putInteger(i+"cc", 0);
                    CallBreak.Player3Points[i].flush();
                    CallBreak.Player4Points[i].putInteger(i+"cd", 0);
                    CallBreak.Player4Points[i].flush();
                }

                // The card list is emptied and then refilled by CallBreak.getCards for the new
                // game.
                Constants.allCards.clear();
                CallBreak.getCards();

                Constants.player1PointArray.clear();
                Constants.player2PointArray.clear();
                Constants.player3PointArray.clear();
                Constants.player4PointArray.clear();
                // Dropping the held GameScreen means a later PLAY tap no longer takes the
                // live-game branch.
                GameScreen.gameScreen = null;
                // The new match has the chosen round count, falling back to the current ROUND, and
                // saves it as the round selection.
                Constants.ROUND = CallBreak.roundSelectionPrefrences.getInteger("croundSelectionPrefrences", Constants.ROUND);
                Constants.ROUND_SELECTION = Constants.ROUND;
                CallBreak.roundSelectionPrefrences.putInteger("croundSelectionPrefrences", Constants.ROUND_SELECTION);
                CallBreak.roundSelectionPrefrences.flush();

                CallBreak.roundPrefrence.flush();
                // The new game starts with false, the same argument as a game started without
                // saved state.
                game.setScreen(new GameScreen(gameStage,bgStage,false ));

            }
        });

        return resume;
    }
}
