/*
 * Static state shared by CallBreak and Card: settings, running totals, bids, per-round score lists
 * and card lists. CallBreak.create loads the fields from preferences.
 */
package com.brabelor.callbreak.cardgame.taas.callbreakoffline;

import java.util.ArrayList;

public class Constants {

    public static boolean SOUND_ON=true,RESUMEGAME =false ,RESTRICTION =false;

    /**
     * The virtual world size used for both stage viewports.
     */
    public static final int GAME_HEIGHT = 720, GAME_WIDTH = 1280;
    public static ArrayList<Card> allCards = new ArrayList<>();
    public static int CARD_SELECTION =1,BOARD_SELECTION =1, TRUMP_SELECTION =1;
    public static int player1Points,player2Points,player3Points,player4Points,player1Bid,player2Bid,player3Bid,player4Bid,BIDDINGCOUNT,ROUND =5,ROUND_SELECTION;

    /**
     * The four lists stay index-aligned: entry i of each is the same round.
     */
    public static ArrayList<Integer> player1PointArray=new ArrayList<>(),player2PointArray=new ArrayList<>(),player3PointArray=new ArrayList<>(),player4PointArray=new ArrayList<>();

    public static ArrayList<Card> localPlayer1Cards =new ArrayList<>(),localPlayer2Cards=new ArrayList<>(),localPlayer3Cards=new ArrayList<>(),localPlayer4Cards=new ArrayList<>();

}
