/*
 * Starts the libGDX game and holds the saved game state. create loads textures and sound clips,
 * opens many Preferences files (settings, per-player bids and totals, per-round scores and
 * per-slot hand cards), copies the stored values into the static fields of Constants, and then
 * shows LoadingScreen. The static helpers work on that shared state: getCards rebuilds and
 * shuffles the 52-card deck in allCards, getLocalCards rebuilds the four saved hands, and
 * getPoints and savePoints move the per-round score lists between Constants and storage. create
 * must run before any helper, because the helpers read the Preferences arrays that it fills.
 */
package com.brabelor.callbreak.cardgame.taas.callbreakoffline;

import com.badlogic.gdx.Game;
import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.Preferences;
import com.badlogic.gdx.audio.Music;
import com.badlogic.gdx.scenes.scene2d.Stage;
import com.badlogic.gdx.utils.viewport.ExtendViewport;
import com.badlogic.gdx.utils.viewport.StretchViewport;
import com.brabelor.callbreak.cardgame.taas.callbreakoffline.screen.LoadingScreen;

import java.util.Collections;

public class CallBreak extends Game {

    /**
     * One Preferences per hand slot 0..12 for each player. A slot's rank, suit string and texture
     * path are kept in three separate files, and getLocalCards reads the three back together.
     */
    public static Preferences[] Player1CardValue=new Preferences[13];
    public static Preferences[] Player1CardColor=new Preferences[13];
    public static Preferences[] Player1CardString=new Preferences[13];
    public static Preferences[] Player2CardValue=new Preferences[13];
    public static Preferences[] Player2CardColor=new Preferences[13];
    public static Preferences[] Player2CardString=new Preferences[13];
    public static Preferences[] Player3CardValue=new Preferences[13];
    public static Preferences[] Player3CardColor=new Preferences[13];
    public static Preferences[] Player3CardString=new Preferences[13];
    public static Preferences[] Player4CardValue=new Preferences[13];
    public static Preferences[] Player4CardColor=new Preferences[13];
    public static Preferences[] Player4CardString=new Preferences[13];

    /**
     * Per-round scores: index i holds round i's score, so at most 13 rounds can be stored.
     */
    public static Preferences[] Player1Points=new Preferences[13];
    public static Preferences[] Player2Points=new Preferences[13];
    public static Preferences[] Player3Points=new Preferences[13];
    public static Preferences[] Player4Points=new Preferences[13];

    public static Preferences pichalaPlayerPrefrences ,cardSelectionPrefrence,boardSelectionPrefrence,trumpSelectionPrefrence;
    public static Preferences soundPrefrences,musicPrefrences,roundPrefrence;
   public static Preferences player1LocalPoints,player2LocalPoints,player3LocalPoints,player4LocalPoints;

   public static Preferences Player1Bid,Player2Bid,Player3Bid,Player4Bid;
    public static Preferences roundSelectionPrefrences;

    /**
     * These clips are loaded in create, so they are null until it has run.
     */
    public static Music hand,shuffle,buttonClick,winSound,userTurn,throwCard,resultPage;
    /**
     * Static so that code without a reference to this Game can reach the object given to the
     * constructor.
     */
    public static MyAds adsobj;
    public CallBreak(MyAds ads) {
        adsobj=ads;
    }

    @Override
    public void create() {

        // Textures are loaded first, before the rest of create and before any screen is shown.
        LoadAssets.loadTexture();
        hand= Gdx.audio.newMusic(Gdx.files.internal("music/hand.mp3"));
        shuffle= Gdx.audio.newMusic(Gdx.files.internal("music/shuffle.mp3"));
        buttonClick= Gdx.audio.newMusic(Gdx.files.internal("music/sound_buttonclick.mp3"));
        winSound= Gdx.audio.newMusic(Gdx.files.internal("music/sound_gamewinner.mp3"));
        userTurn= Gdx.audio.newMusic(Gdx.files.internal("music/sound_userturn.mp3"));
        throwCard= Gdx.audio.newMusic(Gdx.files.internal("music/throw.mp3"));
        resultPage = Gdx.audio.newMusic(Gdx.files.internal("music/s8.mp3"));

        soundPrefrences= Gdx.app.getPreferences("csound");
        // When the key was never written, getBoolean falls back to true, so sound starts on.
        Constants.SOUND_ON = soundPrefrences.getBoolean("sound", true);
        musicPrefrences= Gdx.app.getPreferences("cmusic");
        roundPrefrence=Gdx.app.getPreferences("croundPrefrence");
        pichalaPlayerPrefrences=Gdx.app.getPreferences("cpichlaPlayer");
        player1LocalPoints=Gdx.app.getPreferences("cplayer1LocalPoints");
        player2LocalPoints=Gdx.app.getPreferences("cplayer2LocalPoints");
        player3LocalPoints=Gdx.app.getPreferences("cplayer3LocalPoints");
        player4LocalPoints=Gdx.app.getPreferences("cplayer4LocalPoints");
        Player1Bid=Gdx.app.getPreferences("cPlayer1Bid");
        Player2Bid=Gdx.app.getPreferences("cPlayer2Bid");
        Player3Bid=Gdx.app.getPreferences("cPlayer3Bid");
        Player4Bid=Gdx.app.getPreferences("cPlayer4Bid");

        boardSelectionPrefrence=Gdx.app.getPreferences("cboardSelectionPrefrence");
        cardSelectionPrefrence=Gdx.app.getPreferences("ccardSelectionPrefrence");
        trumpSelectionPrefrence=Gdx.app.getPreferences("ctrumpSelectionPrefrence");
        roundSelectionPrefrences=Gdx.app.getPreferences("croundSelectionPrefrences");


        // File names are the slot index plus a suffix. For example, slot 3 of player 2's rank file
        // is "3cj", and the same string is used as the key inside it.
        for (int i=0;i<13;i++){
            Player1CardValue[i]=Gdx.app.getPreferences(i+"ci");
            Player1CardColor[i]=Gdx.app.getPreferences(i+"cii");
            Player1CardString[i]=Gdx.app.getPreferences(i+"ciii");
            Player2CardValue[i]=Gdx.app.getPreferences(i+"cj");
            Player2CardColor[i]=Gdx.app.getPreferences(i+"cjj");
            Player2CardString[i]=Gdx.app.getPreferences(i+"cjjj");
            Player3CardValue[i]=Gdx.app.getPreferences(i+"ck");
            Player3CardColor[i]=Gdx.app.getPreferences(i+"ckk");
            Player3CardString[i]=Gdx.app.getPreferences(i+"ckkk");
            Player4CardValue[i]=Gdx.app.getPreferences(i+"cl");
            Player4CardColor[i]=Gdx.app.getPreferences(i+"cll");
            Player4CardString[i]=Gdx.app.getPreferences(i+"clll");

            Player1Points[i]=Gdx.app.getPreferences(i+"ca");
            Player2Points[i]=Gdx.app.getPreferences(i+"cb");
            Player3Points[i]=Gdx.app.getPreferences(i+"cc");
            Player4Points[i]=Gdx.app.getPreferences(i+"cd");
        }

        // getInteger returns 0 for a missing key, so a fresh install reads 0 here. Board 0 is
        // mapped to 1, but TRUMP_SELECTION stays 0, and with 0 Card marks no suit as trump.
        Constants.BOARD_SELECTION =boardSelectionPrefrence.getInteger("cboardSelectionPrefrence");
        Constants.TRUMP_SELECTION =trumpSelectionPrefrence.getInteger("ctrumpSelectionPrefrence");
        if(Constants.BOARD_SELECTION ==0){
            Constants.BOARD_SELECTION =1;
        }
        Constants.CARD_SELECTION =cardSelectionPrefrence.getInteger("ccardSelectionPrefrence");
        Constants.player1Points =player1LocalPoints.getInteger("cplayer1LocalPoints");
        Constants.player2Points =player2LocalPoints.getInteger("cplayer2LocalPoints");
        Constants.player3Points =player3LocalPoints.getInteger("cplayer3LocalPoints");
        Constants.player4Points =player4LocalPoints.getInteger("cplayer4LocalPoints");

        Constants.player3Bid =Player3Bid.getInteger("cplayer3Bid");
        Constants.player4Bid =Player4Bid.getInteger("cplayer4Bid");
        Constants.player2Bid =Player2Bid.getInteger("cplayer2Bid");
        Constants.player1Bid =Player1Bid.getInteger("cplayer1Bid");
        // Refills the per-round score lists from storage after the totals are read.
        getPoints();

        // A stored 0 means no round count was saved yet. The default of 5 is written back and
        // flushed so the next launch reads 5 directly.
        Constants.ROUND =roundPrefrence.getInteger("croundPrefrence");
        if(Constants.ROUND ==0){
            Constants.ROUND =5;
            roundPrefrence.putInteger("croundPrefrence",5);
            roundPrefrence.flush();
        }
        Constants.ROUND_SELECTION =roundSelectionPrefrences.getInteger("croundSelectionPrefrences");
        if(Constants.ROUND_SELECTION ==0){
            Constants.ROUND_SELECTION =5;
            roundSelectionPrefrences.putInteger("croundSelectionPrefrences", Constants.ROUND_SELECTION);
            roundSelectionPrefrences.flush();
        }



        // Both stages use the 1280x720 world. ExtendViewport keeps the aspect ratio by showing
        // extra world, while StretchViewport distorts to fill the screen.
        setScreen(new LoadingScreen(new Stage(new ExtendViewport(Constants.GAME_WIDTH,Constants.GAME_HEIGHT)),new Stage(new StretchViewport(Constants.GAME_WIDTH,Constants.GAME_HEIGHT))));

    }

    @Override
    public void render() {

        // Game.render forwards to the current screen; without this call nothing is drawn or
        // updated.
        super.render();
    }

    @Override
    public void dispose() {

    }

    /**
     * The lists are cleared first so repeated calls don't append duplicates. Because all-zero
     * rounds are skipped, later rounds shift down: if slots 0 and 2 hold scores and slot 1 is all
     * zero, each list gets two entries, at indices 0 and 1.
     */
    public static void getPoints(){
        Constants.player1PointArray.clear();
        Constants.player2PointArray.clear();
        Constants.player3PointArray.clear();
        Constants.player4PointArray.clear();
        for (int i=0;i<13;i++) {
            // only rounds where at least one player has a stored score are loaded
            if (Player1Points[i].getInteger(i + "ca") == 0 && Player2Points[i].getInteger(i + "cb") == 0 && Player3Points[i].getInteger(i + "cc") == 0 && Player4Points[i].getInteger(i + "cd") == 0) {
            } else {
                Constants.player1PointArray.add(Player1Points[i].getInteger(i + "ca"));
                Constants.player2PointArray.add(Player2Points[i].getInteger(i + "cb"));
                Constants.player3PointArray.add(Player3Points[i].getInteger(i + "cc"));
                Constants.player4PointArray.add(Player4Points[i].getInteger(i + "cd"));
            }
        }
    }
    /**
     * Card actors from the previous deck are removed from their parents before the list is
     * cleared, so their images stop being drawn.
     */
    public static void getCards(){

        if(Constants.allCards.size()>0){
            for(Card card: Constants.allCards){
                card.remove();
            }
        }
        Constants.allCards.clear();

        // Each suit name set here is the string Card matches on for trump and cardOrder.
        String suit="";
        // cardNumber runs 1..52 over suits in the order spade, heart, clover, diamond and over
        // ranks 2..14, and it names the texture. For example, heart rank 2 is "allcards/14.png".
        int cardNumber = 1;
        for(int k=0;k<4;k++){
            if(k==0){
                suit="spade";
            }else if(k==1){
                suit="heart";
            }else if(k==2){
                suit="clover";
            }else if(k==3){
                suit="diamond";
            }
            for(int i = 2; i<15; i++){
                // The constructor adds the card to allCards itself.
                new Card(i, suit, "allcards/" + cardNumber + ".png", Constants.allCards);
                cardNumber+=1;
            }
        }

        // Each Collections.shuffle call reorders the whole list in place at random, so the
        // suit-and-rank build order is lost.
        Collections.shuffle(Constants.allCards);
        Collections.shuffle(Constants.allCards);
        Collections.shuffle(Constants.allCards);
        Collections.shuffle(Constants.allCards);
        Collections.shuffle(Constants.allCards);
        Collections.shuffle(Constants.allCards);
        Collections.shuffle(Constants.allCards);
        Collections.shuffle(Constants.allCards);
        Collections.shuffle(Constants.allCards);
        Collections.shuffle(Constants.allCards);
        Collections.shuffle(Constants.allCards);
        Collections.shuffle(Constants.allCards);
        Collections.shuffle(Constants.allCards);
        Collections.shuffle(Constants.allCards);

    }

    /**
     * A stored rank of 0 marks an empty slot, since a missing key reads 0 and getCards only makes
     * ranks 2..14. The localPlayerNCards lists are not cleared here, so each call appends to
     * whatever they already hold.
     */
    public static void getLocalCards(){
        for(int u=0;u<13;u++){
            if(Player1CardValue[u].getInteger(u + "ci")==0) {

            }else{
                new Card( Player1CardValue[u].getInteger(u + "ci"), Player1CardColor[u].getString(u + "cii"), Player1CardString[u].getString(u + "ciii"),Constants.localPlayer1Cards);
            }

            if(Player2CardValue[u].getInteger(u + "cj")==0) {

            }else{
                new Card( Player2CardValue[u].getInteger(u + "cj"), Player2CardColor[u].getString(u + "cjj"), Player2CardString[u].getString(u + "cjjj"),Constants.localPlayer2Cards);
            }

            if(Player3CardValue[u].getInteger(u + "ck")==0) {

            }else{
                new Card( Player3CardValue[u].getInteger(u + "ck"), Player3CardColor[u].getString(u + "ckk"), Player3CardString[u].getString(u + "ckkk"),Constants.localPlayer3Cards);
            }

            if(Player4CardValue[u].getInteger(u + "cl")==0) {

            }else{
                new Card( Player4CardValue[u].getInteger(u + "cl"), Player4CardColor[u].getString(u + "cll"), Player4CardString[u].getString(u + "clll"),Constants.localPlayer4Cards);
            }
        }
    }

    /**
     * All 13 slots are zeroed first so that rounds from an earlier, longer list don't survive. The
     * lists are then written by index, which requires the four lists to be the same length and no
     * longer than 13, the size of the arrays.
     */
    public static void savePoints(){

        for(int u=0;u<13;u++) {
            Player1Points[u].putInteger(u + "ca", 0);
            Player1Points[u].flush();
            Player2Points[u].putInteger(u + "cb", 0);
            Player2Points[u].flush();
            Player3Points[u].putInteger(u + "cc", 0);
            Player3Points[u].flush();
            Player4Points[u].putInteger(u + "cd",0);
            Player4Points[u].flush();
        }


        // A round in which every player scored 0 is stored as zeros, so getPoints drops it on the
        // next load.
        for(int u=0;u<Constants.player1PointArray.size();u++){
            Player1Points[u].putInteger(u + "ca", Constants.player1PointArray.get(u));
            Player1Points[u].flush();
            Player2Points[u].putInteger(u + "cb", Constants.player2PointArray.get(u));
            Player2Points[u].flush();
            Player3Points[u].putInteger(u + "cc", Constants.player3PointArray.get(u));
            Player3Points[u].flush();
            Player4Points[u].putInteger(u + "cd", Constants.player4PointArray.get(u));
            Player4Points[u].flush();
        }

    }

}
