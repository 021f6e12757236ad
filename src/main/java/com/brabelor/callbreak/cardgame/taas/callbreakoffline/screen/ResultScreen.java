/*
 * Turns the just-finished round into a scoreboard panel drawn on the two stages handed over by the
 * game screen. The constructor counts the round off the shared round counter. show() loads the
 * score font and calls createResult, which builds a centred panel holding a close button,
 * headings, a scroll pane of per-round scores and a totals row. scrollGroup appends each player's
 * score for this round to the shared Constants arrays, reading from GameScreen.gameScreen.
 * getScore adds up the totals as a side effect, so setFinalScore must run after setUpScroll.
 * saveValue then writes state to preferences, and when no rounds remain, winner places rank badges
 * and resets the match.
 */
package com.brabelor.callbreak.cardgame.taas.callbreakoffline.screen;

import com.badlogic.gdx.Game;
import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.Screen;
import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.graphics.g2d.BitmapFont;
import com.badlogic.gdx.graphics.g2d.Sprite;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.InputListener;
import com.badlogic.gdx.scenes.scene2d.Stage;
import com.badlogic.gdx.scenes.scene2d.Touchable;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.badlogic.gdx.scenes.scene2d.ui.ScrollPane;
import com.badlogic.gdx.scenes.scene2d.ui.Table;
import com.badlogic.gdx.scenes.scene2d.utils.SpriteDrawable;
import com.badlogic.gdx.utils.Align;
import com.badlogic.gdx.utils.viewport.ExtendViewport;
import com.badlogic.gdx.utils.viewport.StretchViewport;
import com.brabelor.callbreak.cardgame.taas.callbreakoffline.CallBreak;
import com.brabelor.callbreak.cardgame.taas.callbreakoffline.Constants;
import com.brabelor.callbreak.cardgame.taas.callbreakoffline.LoadAssets;
import com.brabelor.callbreak.cardgame.taas.callbreakoffline.Methods;

import java.util.ArrayList;
import java.util.Collections;

/**
 * Draws only on the stages it is given. The fonts and textures it creates are held in fields so
 * that hide() can free them.
 */
public class ResultScreen implements Screen {

    private Stage gameStage, bgStage;
    private Label.LabelStyle labelStyle;
    /**
     * The totals start at zero and grow only inside getScore. winner() later rescales them for
     * ranking.
     */
    private int localRound, totalPlayer1Point = 0, totalPlayer2Point = 0, totalPlayer3Point = 0, totalPlayer4Point = 0;
    private BitmapFont scoreFont, headingFont;
    /**
     * Created in setUpScroll for the scroll pane's style and disposed in hide().
     */
    private Texture knobTexture, scrollBg, bgWhite;
    public ResultScreen(Stage gameStage, Stage bgStage) {
        this.gameStage = gameStage;
        this.bgStage = bgStage;
        // Each scoreboard marks one finished round. In a 5-round match the counter starts at 5 and
        // reaches 0 on the fifth scoreboard, and that makes createResult call winner().
        Constants.ROUND -= 1;
        // Kept apart from Constants.ROUND because winner() resets ROUND for the next match before the
        // close button is pressed. The close handler needs to know whether this was the last round.
        localRound = Constants.ROUND;
        // Writes the lowered count to preferences at once, before any of the scoreboard is built.
        CallBreak.roundPrefrence.putInteger("croundPrefrence", Constants.ROUND);
        CallBreak.roundPrefrence.flush();
    }

    @Override
    public void show() {
        if (Constants.SOUND_ON) {
            CallBreak.resultPage.play();
        }

        labelStyle = new Label.LabelStyle();
        // labelStyle must have its font before createResult runs, because both scrollGroup and
        // setFinalScore build their labels with it. Linear filtering smooths the glyphs when they
        // are scaled.
        scoreFont = new BitmapFont(Gdx.files.internal("scorefont-export.fnt"));
        scoreFont.getRegion().getTexture().setFilter(Texture.TextureFilter.Linear, Texture.TextureFilter.Linear);
        labelStyle.font = scoreFont;

        createResult();
    }

    @Override
    public void render(float delta) {
        // Only gameStage is acted on. bgStage is drawn first so that it stays behind the
        // scoreboard.
        gameStage.act();
        bgStage.draw();
        gameStage.draw();
    }

    @Override
    public void resize(int width, int height) {
        gameStage.getViewport().update(width, height);
        // Re-centres both cameras on (640, 360), the same point createResult uses to centre the
        // panel, so the layout stays fixed after the viewport is updated.
        gameStage.getCamera().position.x = 640;
        gameStage.getCamera().position.y = 360;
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
     * The close button hides this screen once the next screen has cleared the scoreboard's stage
     * or taken new stages, so its fonts and textures are no longer drawn.
     */
    @Override
    public void hide() {
        // The fonts and textures freed here are created in show(), createResult and setUpScroll.
        // They exist only if show() has already run.
        scoreFont.dispose();
        headingFont.dispose();
        knobTexture.dispose();
        scrollBg.dispose();
        bgWhite.dispose();
    }

    @Override
    public void dispose() {

    }

    /**
     * Finds the badge's column by comparing score against each total in order, so the first equal
     * total wins. The x positions sit near the You, Top, Left and Right headings in stage
     * coordinates. If no total matches, the badge keeps its default position but is still added.
     */
    private void getResultBadge(int score, float player1Point, float player2Point, float player3Point, float player4Point, Image img) {
        if(score == player1Point ){
            img.setPosition(410, 270);
        }
        else if(score == player2Point ){
            img.setPosition(580, 270);
        }
        else if(score == player3Point ){
            img.setPosition(730, 270);
        }
        else if(score == player4Point){
            img.setPosition(870, 270);
        }
        img.setTouchable(Touchable.disabled);
        // Shrinks the scale from 1 to 0.7. The badge goes on gameStage itself, not into
        // resultGroup, so the close button's resultGroup.remove() does not take it away.
        img.scaleBy(-0.3f);
        gameStage.addActor(img);
    }

    private void createResult() {

        Image background = new Image(LoadAssets.blackRect);
        background.setBounds(0, 0, Constants.GAME_WIDTH, Constants.GAME_HEIGHT);

        final Group resultGroup = new Group();
        resultGroup.setSize(850, 500);
        // Centres the 850 by 500 group on (640, 360), which puts its corner at (215, 110). All
        // later positions inside the group are relative to that corner.
        resultGroup.setPosition(640 - resultGroup.getWidth()/2, 360 - resultGroup.getHeight()/2);
        gameStage.addActor(resultGroup);

        Image panel = new Image(LoadAssets.panelTexture);
        panel.setBounds(0, 0, resultGroup.getWidth(), resultGroup.getHeight());
        resultGroup.addActor(panel);

        Image close = new Image(LoadAssets.closeButton);
        // With the origin at the centre, the 0.75 scale shrinks the button around its middle. The
        // button then sits near the panel's top-right corner.
        close.setOrigin(close.getWidth()/2, close.getHeight()/2);
        close.setScale(0.75f);
        close.setPosition(resultGroup.getWidth() - close.getWidth() * 1.5f + 20, resultGroup.getHeight() - close.getHeight() * 2 + 20);
        resultGroup.addActor(close);
        close.addListener(new InputListener(){
            @Override
            public boolean touchDown(InputEvent event, float x, float y, int pointer, int button) {
                // In scene2d an InputListener gets touchUp only if touchDown returned true for
                // that touch.
                return true;
            }

            @Override
            public void touchUp(InputEvent event, float x, float y, int pointer, int button) {

                if (Constants.SOUND_ON) {
                    CallBreak.buttonClick.play();
                }
                // Takes the panel off the shared gameStage before that stage is handed to the next
                // screen.
                resultGroup.remove();

                if (GameScreen.gameScreen != null)
                    GameScreen.gameScreen.gameState = false;

                Game game = (Game) Gdx.app.getApplicationListener();
                // A nonzero localRound means rounds remain, so a new GameScreen is built on the
                // same two stages.
                if(localRound != 0) {
                    game.setScreen(new GameScreen(GameScreen.gameScreen.gameStage, GameScreen.gameScreen.bgStage, false));
                }else{
                    if (GameScreen.gameScreen != null) {
                        game.setScreen(new MainScreen(GameScreen.gameScreen.gameStage, GameScreen.gameScreen.bgStage));
                    } else {
                        // winner() sets GameScreen.gameScreen to null. A final scoreboard, where
                        // localRound is 0, therefore lands here and builds fresh stages sized to
                        // the game dimensions.
                        game.setScreen(new MainScreen(new Stage(new ExtendViewport(Constants.GAME_WIDTH, Constants.GAME_HEIGHT)), new Stage(new StretchViewport(Constants.GAME_WIDTH, Constants.GAME_HEIGHT))));
                    }
                }
            }
        });

        // Created here rather than in show(), and disposed in hide().
        headingFont = new BitmapFont(Gdx.files.internal("abc123-export.fnt"));
        headingFont.getRegion().getTexture().setFilter(Texture.TextureFilter.Linear, Texture.TextureFilter.Linear);
        Label.LabelStyle headingStyle = new Label.LabelStyle();
        headingStyle.font = headingFont;
        Label scoreLabel = new Label("SCOREBOARD", headingStyle);
        // Centres the title horizontally and lets its top rise 20 units above the panel's top
        // edge.
        scoreLabel.setPosition((resultGroup.getWidth()/2) - (scoreLabel.getWidth()/2) , resultGroup.getHeight() - scoreLabel.getHeight() + 20);
        resultGroup.addActor(scoreLabel);

        Label playerRound = new Label("Round", headingStyle);
        // The heading row at y 350 sits just above the scroll pane, which spans y 80 to 340 inside
        // the group.
        playerRound.setPosition(60, 350);
        resultGroup.addActor(playerRound);

        Label player1 = new Label("You", headingStyle);
        player1.setPosition(230, 350);
        resultGroup.addActor(player1);

        Label player2 = new Label("Top", headingStyle);
        player2.setPosition(380, 350);
        resultGroup.addActor(player2);

        Label player3 = new Label("Left", headingStyle);
        player3.setPosition(530, 350);
        resultGroup.addActor(player3);

        Label player4 = new Label("Right", headingStyle);
        player4.setPosition(670, 350);
        resultGroup.addActor(player4);

        Label totalPoints = new Label("Total", headingStyle);
        // Placed beside setFinalScore's table, which covers y 0 to 100 of the group.
        totalPoints.setPosition(60, 20);
        resultGroup.addActor(totalPoints);

        // The order matters. setUpScroll fills the totals through getScore, and setFinalScore
        // reads them. saveValue runs after this round's scores are appended. winner runs last, so
        // the labels already show the unscaled totals before it multiplies them.
        setUpScroll(resultGroup);

        setFinalScore(labelStyle, resultGroup);

        saveValue();

        // Constants.ROUND still holds the value lowered in the constructor at this point.
        if(Constants.ROUND <= 0){
            winner();
        }
    }

    /**
     * Each label's text is fixed when it is created, so winner()'s later changes to the totals do
     * not show here.
     */
    private void setFinalScore(Label.LabelStyle style, Group resultGroup) {
        Label scoreOne = new Label( totalPlayer1Point + "", style);
        scoreOne.setAlignment(Align.center);
        Label scoreTwo = new Label( totalPlayer2Point + "", style);
        scoreTwo.setAlignment(Align.center);
        Label scoreThree = new Label(totalPlayer3Point +"", style);
        scoreThree.setAlignment(Align.center);
        Label scoreFour = new Label(totalPlayer4Point  + "", style);
        scoreFour.setAlignment(Align.center);

        Table cellTable = new Table();
        cellTable.columnDefaults(4);
        // The table is 600 wide at x 190, so it spans group x 190 to 790. With expand on all four
        // cells, each cell gets about 150 units under a player column.
        cellTable.setSize(600,100);
        cellTable.setPosition(190,0);
        cellTable.add(scoreOne).expand();
        cellTable.add(scoreTwo).expand();
        cellTable.add(scoreThree).expand();
        cellTable.add(scoreFour).expand();
        resultGroup.addActor(cellTable);
    }

    private void setUpScroll(Group resultGroup) {
        // Kept in fields rather than locals so that hide() can dispose them.
        knobTexture = new Texture(Gdx.files.internal("knob.png"));

        knobTexture.setFilter(Texture.TextureFilter.Linear, Texture.TextureFilter.Linear);
        scrollBg = new Texture("bg/1.jpg");
        scrollBg.setFilter(Texture.TextureFilter.Linear, Texture.TextureFilter.Linear);
        bgWhite = new Texture("scroll.png");
        bgWhite.setFilter(Texture.TextureFilter.Linear, Texture.TextureFilter.Linear);

        ScrollPane.ScrollPaneStyle scrollPaneStyle = new ScrollPane.ScrollPaneStyle();
        scrollPaneStyle.vScrollKnob = new SpriteDrawable(new Sprite(knobTexture));
        scrollPaneStyle.background = new SpriteDrawable(new Sprite(scrollBg));
        scrollPaneStyle.vScroll = new SpriteDrawable(new Sprite(bgWhite));

        // scrollGroup() appends this round's scores to the shared arrays. It must run exactly once
        // per scoreboard, or a round would be recorded twice.
        final ScrollPane verticalScroll = new ScrollPane(scrollGroup(), scrollPaneStyle);
        verticalScroll.setColor(Color.BROWN);
        // Takes the stage's first actor off the stage; the pane itself is drawn only in
        // resultGroup.
        gameStage.getActors().first().remove();
        // At 750 wide and x = 425 - 375 = 50, the pane spans group x 50 to 800, centred in the
        // 850-wide panel.
        verticalScroll.setSize(750, 260);
        verticalScroll.setPosition(resultGroup.getWidth()/2 - 375, 80);
        // With flick scrolling off, dragging the content does not scroll it. The visible scrollbar
        // is used instead.
        verticalScroll.setFlickScroll(false);
        verticalScroll.setScrollbarsVisible(true);
        verticalScroll.setSmoothScrolling(true);
        resultGroup.addActor(verticalScroll);
        // layout() sets the scroll limits first. Scrolling to y 0, the bottom in scene2d's y-up
        // space, then shows the last row, which is the newest round. updateVisualScroll jumps
        // there at once rather than animating.
        verticalScroll.layout();
        verticalScroll.scrollTo(0, 0, 0, 0);
        verticalScroll.updateVisualScroll();
    }

    private Table scrollGroup() {

        // A value of ongoingPoints at or above currentBidding earns ten per bid plus one for each
        // point above the bid: bid 3 with 5 gives 30 + 2 = 32. Falling short loses ten per bid:
        // bid 4 with 2 gives -40.
        if (GameScreen.gameScreen.player1.ongoingPoints >= GameScreen.gameScreen.player1.currentBidding) {
            Constants.player1PointArray
                    .add((GameScreen.gameScreen.player1.currentBidding * 10) + (GameScreen.gameScreen.player1.ongoingPoints - GameScreen.gameScreen.player1.currentBidding));
        }else {
            Constants.player1PointArray.add(-(GameScreen.gameScreen.player1.currentBidding * 10));
        }

        if (GameScreen.gameScreen.player2.ongoingPoints >= GameScreen.gameScreen.player2.currentBidding) {
            Constants.player2PointArray.add((GameScreen.gameScreen.player2.currentBidding * 10) + (GameScreen.gameScreen.player2.ongoingPoints - GameScreen.gameScreen.player2.currentBidding));
        } else {
            Constants.player2PointArray.add(-(GameScreen.gameScreen.player2.currentBidding * 10));
        }

        if (GameScreen.gameScreen.player3.ongoingPoints >= GameScreen.gameScreen.player3.currentBidding) {
            Constants.player3PointArray.add((GameScreen.gameScreen.player3.currentBidding * 10) + (GameScreen.gameScreen.player3.ongoingPoints - GameScreen.gameScreen.player3.currentBidding));
        } else {
            Constants.player3PointArray.add(-(GameScreen.gameScreen.player3.currentBidding * 10));
        }

        if (GameScreen.gameScreen.player4.ongoingPoints >= GameScreen.gameScreen.player4.currentBidding) {
            Constants.player4PointArray.add((GameScreen.gameScreen.player4.currentBidding * 10) + (GameScreen.gameScreen.player4.ongoingPoints - GameScreen.gameScreen.player4.currentBidding));
        } else {
            Constants.player4PointArray.add(-(GameScreen.gameScreen.player4.currentBidding * 10));
        }

        Integer score;
        Table cellTable = new Table();
        cellTable.setPosition(0, 0);
        // The row count comes from player1PointArray, and each row indexes all four arrays at the
        // same position, so the arrays must grow together. Every row has the round number and then
        // one score per player, padded 100 units apart.
        for (int i = 1; i <= Constants.player1PointArray.size(); i++) {
            Label round = new Label(i + "", labelStyle);
            cellTable.add(round).padTop(10);
            for (int j = 1; j <= 4; j++) {
                // j picks the player column from 1 to 4. The array index is zero-based, so round i
                // reads position i - 1.
                score = getScore(j, i - 1);
                Label scoreCell = new Label(score + "", labelStyle);
                cellTable.add(scoreCell).padLeft(100).padTop(10);
            }
            cellTable.row();
        }
        return cellTable;
    }

    /**
     * Reading a cell also adds it to that player's running total. Calling this twice for the same
     * cell would count it twice. A j outside 1 to 4 returns 0 and adds nothing.
     */
    private Integer getScore(int j, int i) {
        int score = 0;
        switch (j) {
            case 1:
                score = Constants.player1PointArray.get(i);
                System.out.println("score " + score);
                totalPlayer1Point += score;
                break;
            case 2:
                score = Constants.player2PointArray.get(i);
                totalPlayer2Point+= score;
                break;
            case 3:
                score = Constants.player3PointArray.get(i);
                totalPlayer3Point+= score;
                break;
            case 4:
                score = Constants.player4PointArray.get(i);
                totalPlayer4Point += score;
                break;
        }
        return score;
    }

    private void saveValue() {

        // Runs on every scoreboard. The clearing below runs only while RESTRICTION is false.
        CallBreak.savePoints();

        // Setting RESTRICTION to true makes the block run once until something else sets the flag
        // back to false. The block also clears RESUMEGAME.
        if (!Constants.RESTRICTION) {
            Constants.RESTRICTION = true;
            Constants.RESUMEGAME = false;
            // Resets all 13 card slots of each player's saved value, colour and string, using keys
            // made of the slot index plus a fixed suffix. The same block also zeroes the saved
            // shared entries, local points and bids, and writes them on each pass.
            for (int i = 0; i < 13; i++) {

                CallBreak.Player1CardValue[i].putInteger(i + "ci", 0);
                CallBreak.Player1CardValue[i].flush();

                CallBreak.Player1CardColor[i].putString(i + "cii", "");
                CallBreak.Player1CardColor[i].flush();

                CallBreak.Player1CardString[i].putString(i + "ciii", "");
                CallBreak.Player1CardString[i].flush();

                CallBreak.Player2CardValue[i].putInteger(i + "cj", 0);
                CallBreak.Player2CardValue[i].flush();

                CallBreak.Player2CardColor[i].putString(i + "jcj", "");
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
        }
    }

    /**
     * Ranks the players, places their badges, then resets the saved per-round points, the
     * in-memory score arrays and the round counter for the next match.
     */
    private void winner() {

        if(Constants.SOUND_ON){
            CallBreak.winSound.play();
        }

        // Equal totals would send two badges to the same column, because getResultBadge matches by
        // value. Each tie is broken by adding 1 to the later player of the pair. For example,
        // totals 20, 20, 15, 15 become 200, 201, 150, 151: the totals are first taken ten times,
        // so that no bump can reach another player's total.
        totalPlayer1Point *= 10;
        totalPlayer2Point *= 10;
        totalPlayer3Point *= 10;
        totalPlayer4Point *= 10;
        if(totalPlayer1Point == totalPlayer2Point){
            totalPlayer2Point += 1;
        }
        if(totalPlayer1Point == totalPlayer3Point){
            totalPlayer3Point += 1;
        }
        if(totalPlayer1Point == totalPlayer4Point){
            totalPlayer4Point += 1;
        }
        // With three equal totals of 200, the result is 200, 201, 202: player 3 is bumped once for
        // matching player 1 and again here for matching player 2.
        if(totalPlayer2Point == totalPlayer3Point){
            totalPlayer3Point += 1;
        }
        if(totalPlayer2Point == totalPlayer4Point){
            totalPlayer4Point += 1;
        }
        if(totalPlayer3Point == totalPlayer4Point){
            totalPlayer4Point += 1;
        }
        ArrayList<Integer> players = new ArrayList<>();
        players.add(totalPlayer1Point);
        players.add(totalPlayer2Point);
        players.add(totalPlayer3Point);
        players.add(totalPlayer4Point);

        // The sort is ascending, so the badges go out from 4th to 1st, lowest total first. Each
        // removal brings the next-lowest total to index 0.
        Collections.sort(players);

        getResultBadge(players.get(0), totalPlayer1Point, totalPlayer2Point, totalPlayer3Point, totalPlayer4Point, new Image(Methods.getTexture("result/4th.png")));
        players.remove(0);
        getResultBadge(players.get(0), totalPlayer1Point, totalPlayer2Point, totalPlayer3Point, totalPlayer4Point, new Image(Methods.getTexture("result/3rd.png")));
        players.remove(0);
        getResultBadge(players.get(0), totalPlayer1Point, totalPlayer2Point, totalPlayer3Point, totalPlayer4Point, new Image(Methods.getTexture("result/2nd.png")));
        players.remove(0);
        getResultBadge(players.get(0), totalPlayer1Point, totalPlayer2Point, totalPlayer3Point, totalPlayer4Point, new Image(Methods.getTexture("result/1st.png")));
        players.remove(0);

        // Zeroes each player's 13 saved per-round point slots, keyed by slot index plus a
        // per-player suffix.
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
        // Emptying the arrays makes the next match's first scoreboard show only one row.
        Constants.player1PointArray.clear();
        Constants.player2PointArray.clear();
        Constants.player3PointArray.clear();
        Constants.player4PointArray.clear();

        // Starts a new match at the chosen number of rounds, saved under the key that the
        // constructor writes too.
        Constants.ROUND = Constants.ROUND_SELECTION;
        CallBreak.roundPrefrence.putInteger("croundPrefrence", Constants.ROUND);
        CallBreak.roundPrefrence.flush();
        // Clearing this makes the close button's final-round branch build fresh stages for
        // MainScreen.
        GameScreen.gameScreen = null;
    }
}
