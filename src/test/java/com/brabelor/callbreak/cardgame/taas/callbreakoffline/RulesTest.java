/*
 * Tests the rules of a round directly on a game screen that PLAY has opened. Cards are built from
 * short names such as "QH", and each test writes the game's fields by hand before calling the game
 * logic. Trick winners come from Methods.playingCardsLogic, a computer's card from
 * Methods.getCard, a computer's bid from SetBid.Bidding, and round scores and place badges from
 * building a ResultScreen. A few frames are rendered after each call so that animated results such
 * as trick points and bid labels are applied.
 */
package com.brabelor.callbreak.cardgame.taas.callbreakoffline;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.ui.ScrollPane;
import com.brabelor.callbreak.cardgame.taas.callbreakoffline.screen.GameScreen;
import com.brabelor.callbreak.cardgame.taas.callbreakoffline.screen.ResultScreen;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/** The rules that a round rests on, on a game that PLAY has opened (spades are trumps). */
public class RulesTest {
    @Rule
    public TemporaryFolder prefs = new TemporaryFolder();

    /**
     * Both fields are set afresh before each test by openGame.
     */
    private GameHarness harness;
    private GameScreen game;

    @Before
    public void openGame() {
        harness = MatchTest.newGame(prefs);
        game = GameScreen.gameScreen;
    }

    /** Cards such as "QH", "10S", "AC": rank then suit letter. */
    private static ArrayList<Card> cards(String... names) {
        // The rank is everything before the last character, so "10S" gives "10". J, Q, K and A map
        // to 11 to 14, and the suit letter picks the color and row of the image, so "QH" has value
        // 12 and image 13 + 12 - 1 = 24. The list is passed to each Card's constructor, and the
        // method relies on the constructor to add the card to it. A suit letter outside "SHCD"
        // indexes the color array at -1 and throws.
        ArrayList<Card> cards = new ArrayList<>();
        for (String name : names) {
            String rank = name.substring(0, name.length() - 1);
            int value = "JQKA".indexOf(rank) >= 0 ? 11 + "JQKA".indexOf(rank) : Integer.parseInt(rank);
            int suit = "SHCD".indexOf(name.charAt(name.length() - 1));
            String color = new String[] {"spade", "heart", "clover", "diamond"}[suit];
            new Card(value, color, "allcards/" + (suit * 13 + value - 1) + ".png", cards);
        }
        return cards;
    }

    @Test
    public void spadesAreTrumpsInEveryHandOfTheFirstGame() {
        // Spade cards must carry "trump" and every other card an empty string.
        for (Player player : new Player[] {game.player1, game.player2, game.player3, game.player4}) {
            for (Card card : player.playerCardList) {
                assertEquals(card.color.equals("spade") ? "trump" : "", card.trump);
            }
        }
    }

    /** Lays one card for each of player1..player4, the first one leading. */
    private Player trickWinner(String... played) {
        // The led card sets up a fresh play group, and each seat gets exactly one card in its play
        // list and play group. Tricks are zeroed, so the winner is the only seat that ends with 1.
        Player[] players = {game.player1, game.player2, game.player3, game.player4};
        ArrayList<Card> cards = cards(played);
        game.playGroup = new playGroup(cards.get(0).value, cards.get(0).color);
        game.playerGroup.addActor(game.playGroup);
        for (int i = 0; i < 4; i++) {
            players[i].playerPlayList.clear();
            players[i].playerPlayList.add(cards.get(i));
            players[i].playerPlayeGroup.addActor(cards.get(i));
            game.playGroup.addActor(players[i].playerPlayeGroup);
            players[i].ongoingPoints = 0;
            Card card = cards.get(i);
            // A computer's card that takes the lead is recorded as the highest, as getCard does.
            if (i > 0 && (card.color.equals(game.playGroup.highestColor) && card.value > game.playGroup.highestValue
                    || card.trump.equals("trump") && !game.playGroup.highestColor.equals(card.color))) {
                game.playGroup.highestColor = card.color;
                game.playGroup.highestValue = card.value;
            }
        }
        // The trick logic is applied, then 45 frames (1.5 s) let it award the point.
        Methods.playingCardsLogic(game.player1, game.player2, game.player3, game.player4);
        harness.render(45);
        for (Player player : players) {
            if (player.ongoingPoints == 1) {
                return player;
            }
        }
        throw new AssertionError("no player took the trick");
    }

    @Test
    public void theTrickGoesToTheHighestCardOfTheLedSuitUnlessTrumped() {
        // King of hearts takes a hearts trick. A low spade beats the ace of the led hearts.
        // Off-suit diamonds and clubs lose to the 7 of hearts. Ace of clubs wins a clubs trick.
        assertEquals(game.player3, trickWinner("5H", "9H", "KH", "2H"));
        assertEquals(game.player4, trickWinner("AH", "KH", "QH", "2S"));
        assertEquals(game.player2, trickWinner("5H", "7H", "KD", "AC"));
        assertEquals(game.player2, trickWinner("2C", "AC", "3C", "4C"));
        // Tricks are reset inside trickWinner, so player2 holds exactly the last trick, and its
        // bid label shows that count.
        assertEquals(1, game.player2.ongoingPoints);
        assertEquals("1", game.player2.bid.getText().toString());
    }

    /**
     * Replaces player2's hand, then lays a led card, or none to make player2 lead, and asks the
     * computer logic for its card.
     */
    private Card computerPlays(String led, String... hand) {
        game.player2.playerCardList.clear();
        game.player2.playerCardList.addAll(cards(hand));
        game.playGroup = null;
        if (led != null) {
            Card card = cards(led).get(0);
            game.playGroup = new playGroup(card.value, card.color);
        }
        return Methods.getCard(game.player2);
    }

    @Test
    public void theComputerFollowsSuitTrumpsWhenItCannotAndLeadsFromItsShortestSuit() {
        // Holding 3 and Q of hearts against a led 9, the computer plays the queen.
        Card follow = computerPlays("9H", "3H", "QH", "5S", "4C");
        assertEquals("heart", follow.color);
        assertEquals(12, follow.value);

        // With no hearts it plays a spade, which becomes the play group's highest color.
        Card trump = computerPlays("9H", "4S", "10S", "3C", "5D");
        assertEquals("spade", trump.color);
        assertEquals("spade", game.playGroup.highestColor);

        // Leading with four hearts, three clubs and one diamond, it plays from the shortest suit,
        // diamonds, and the new play group is opened at the 9.
        Card lead = computerPlays(null, "2H", "3H", "4H", "5H", "6C", "7C", "8C", "9D");
        assertEquals("diamond", lead.color);
        assertEquals(9, game.playGroup.value);
    }

    private int computerBids(String... hand) {
        game.player2.playerCardList.clear();
        game.player2.playerCardList.addAll(cards(hand));
        game.player2.currentBidding = 0;
        // The last seat to bid: no further seat is asked.
        Constants.BIDDINGCOUNT = 3;
        SetBid.Bidding(game.player2);
        // Seventy-five frames (2.5 s) let the bid show on the total-bid label, which must match
        // the stored bid.
        harness.render(75);
        assertEquals(game.player2.currentBidding + "", game.player2.totalBid.getText().toString());
        return game.player2.currentBidding;
    }

    @Test
    public void theComputerBidsOneToFiveFromAcesKingsAndTrumps() {
        // A hand without aces, kings or trumps still bids 1, the lowest bid.
        assertEquals(1, computerBids("2H", "3H", "4H", "5H", "6H", "7H", "8H", "9H", "10H", "2C", "3C", "4C", "5C"));
        // Two aces, a king beyond the first unmatched one, a third trump, and two diamonds
        // beside three trumps.
        assertEquals(5, computerBids("KC", "KD", "AS", "AH", "2S", "3S", "4S", "2H", "3H", "4H", "2C", "3C", "2D"));
        // A king counts with its own ace only.
        assertEquals(1, computerBids("AS", "KH", "2H", "3H", "4H", "2C", "3C", "4C", "2D", "3D", "4D", "5D", "6D"));
        // Ace and king of the same suit count as two, where AS with KH above counted only one.
        assertEquals(2, computerBids("AH", "KH", "2H", "3H", "4H", "2C", "3C", "4C", "2D", "3D", "4D", "5D", "6D"));
        // Four aces, four kings and five spades still bid only 5, the highest bid.
        assertEquals(5, computerBids("AS", "AH", "AC", "AD", "KS", "KH", "KC", "KD", "2S", "3S", "4S", "5S", "6S"));
    }

    /**
     * Gives the x position of each place badge, from first to fourth, for every badge image found.
     * The list is empty when no badges are drawn.
     */
    private List<Float> badgeColumns() {
        List<Float> columns = new ArrayList<>();
        for (String badge : Arrays.asList("result/1st.png", "result/2nd.png", "result/3rd.png", "result/4th.png")) {
            for (Actor actor : harness.stage().getActors()) {
                if (actor instanceof Image && badge.equals(GameHarness.path((Image) actor))) {
                    columns.add(actor.getX());
                }
            }
        }
        return columns;
    }

    /** Ends the round with these bids and tricks, as the last trick does. */
    static void score(GameHarness harness, int bid1, int took1, int bid2, int took2, int bid3, int took3, int bid4, int took4) {
        GameScreen game = GameScreen.gameScreen;
        Player[] players = {game.player1, game.player2, game.player3, game.player4};
        int[] bids = {bid1, bid2, bid3, bid4};
        int[] took = {took1, took2, took3, took4};
        for (int i = 0; i < 4; i++) {
            players[i].currentBidding = bids[i];
            players[i].ongoingPoints = took[i];
        }
        // Building a ResultScreen from the game's stages is what scores the round.
        harness.game.setScreen(new ResultScreen(game.gameStage, game.bgStage));
    }

    @Test
    public void roundScoresAddUpAndTiedTotalsStillGetFourBadges() {
        // The round counter is set to 3, so this is not the last round and no badges should be
        // drawn.
        Constants.ROUND = 3;
        score(harness, 3, 5, 4, 2, 2, 2, 4, 4);
        List<String> texts = GameHarness.texts(harness.stage());
        // The round row reads "1", then 32 (bid 3, took 5), -40 (bid 4, took 2), 20 and 40.
        // Afterwards the saved round number reads 2.
        assertEquals(Arrays.asList("1", "32", "-40", "20", "40"), texts.subList(texts.indexOf("Total") + 1, texts.indexOf("Total") + 6));
        assertEquals(2, CallBreak.roundPrefrence.getInteger("croundPrefrence"));
        assertTrue(badgeColumns().isEmpty());
        for (Actor actor : harness.stage().getActors()) {
            assertFalse("the scores are drawn once, in the scoreboard", actor instanceof ScrollPane);
        }

        // The last round of a 10-round match: You and Top tie, and so do Left and Right.
        Constants.ROUND_SELECTION = 10;
        Constants.ROUND = 1;
        // This round scores -40, 32, 40 and 20. Added to the earlier 32, -40, 20 and 40, the
        // totals are -8, -8, 60 and 60.
        score(harness, 4, 2, 3, 5, 4, 4, 2, 2);
        texts = GameHarness.texts(harness.stage());
        assertEquals(Arrays.asList("-8", "-8", "60", "60"), texts.subList(texts.size() - 4, texts.size()));
        // Despite the two ties, all four badges are drawn, at x 870, 730, 580 and 410 for first to
        // fourth.
        assertEquals(Arrays.asList(870f, 730f, 580f, 410f), badgeColumns());
        // After the last round of a 10-round match, the round counter and its saved value both
        // read 10.
        assertEquals(10, Constants.ROUND);
        assertEquals(10, CallBreak.roundPrefrence.getInteger("croundPrefrence"));
    }
}
