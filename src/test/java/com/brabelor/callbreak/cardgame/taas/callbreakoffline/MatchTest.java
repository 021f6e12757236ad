/*
 * Plays one whole round from the user's seat against the three computer seats, then checks the
 * scoreboard against scores worked out from each seat's bid and tricks. After PLAY and START,
 * playUntil bids 3 when the bid panel shows and otherwise drags the first raised card onto the
 * table on each of the user's turns. Partway through, a card dropped over another raised card must
 * return to its place without being played. The static helpers newGame, usersTurn, playable,
 * center and playUntil are also used by the resume and rules tests.
 */
package com.brabelor.callbreak.cardgame.taas.callbreakoffline;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.scenes.scene2d.Touchable;
import com.brabelor.callbreak.cardgame.taas.callbreakoffline.screen.GameScreen;
import com.brabelor.callbreak.cardgame.taas.callbreakoffline.screen.ResultScreen;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

import java.util.ArrayList;
import java.util.List;
import java.util.function.BooleanSupplier;

public class MatchTest {
    @Rule
    public TemporaryFolder prefs = new TemporaryFolder();

    /** Opens the menu and starts a game with PLAY. */
    static GameHarness newGame(TemporaryFolder prefs) {
        GameHarness harness = new GameHarness(prefs.getRoot()).untilMenu();
        harness.tap(640, 90);
        assertTrue(harness.game.getScreen() instanceof GameScreen);
        return harness;
    }

    /**
     * It is the user's turn when the hand group accepts touches and still holds cards. The empty
     * check keeps the result false after the last card has been played.
     */
    static boolean usersTurn() {
        GameScreen game = GameScreen.gameScreen;
        return game.player1DisplayGroup.getTouchable() == Touchable.enabled && !game.player1.playerCardList.isEmpty();
    }

    /**
     * Collects the cards in the user's hand that accept touches, in hand order. These are the
     * raised cards that may legally be played.
     */
    static List<Card> playable() {
        List<Card> cards = new ArrayList<>();
        for (Card card : GameScreen.gameScreen.player1.playerCardList) {
            if (card.getTouchable() == Touchable.enabled) {
                cards.add(card);
            }
        }
        return cards;
    }

    /**
     * Gives the card's centre in stage coordinates, with y up, which is the frame that tap and
     * drag expect.
     */
    static Vector2 center(Card card) {
        return card.localToStageCoordinates(new Vector2(card.getWidth() / 2, card.getHeight() / 2));
    }

    /**
     * Plays the user's seat until the condition holds: bids 3 on the bid panel, and on each turn
     * drags the first raised card onto the table.
     */
    static void playUntil(GameHarness harness, BooleanSupplier done, float seconds) {
        harness.renderUntil(() -> {
            if (done.getAsBoolean()) {
                return true;
            }
            GameScreen game = GameScreen.gameScreen;
            if (GameHarness.texts(game.gameStage).contains("SET YOU BID")) {
                // Both taps are offsets from the panel's corner at (286, 115): first (681, 390),
                // then (630, 175). Together they place the bid of 3 that
                // aRoundIsPlayedFromPlayToTheScoreboard later asserts.
                harness.tap(286 + 350 + 45, 115 + 230 + 45);
                harness.tap(286 + 344, 115 + 60);
            } else if (usersTurn()) {
                List<Card> hand = game.player1.playerCardList;
                int handSize = hand.size();
                Vector2 at = center(playable().get(0));
                // The drop at (640, 420) is over the table. After 25 frames the played card must
                // have left the hand, otherwise the helper fails at once instead of looping.
                harness.drag(at.x, at.y, 640, 420);
                harness.render(25);
                assertEquals("the table takes a raised card", handSize - 1, hand.size());
            }
            return false;
        }, seconds);
    }

    @Test
    public void aRoundIsPlayedFromPlayToTheScoreboard() {
        GameHarness harness = newGame(prefs);
        GameScreen game = GameScreen.gameScreen;
        harness.tap(640, 320); // START
        // Stops on a turn with at least two raised cards, so that a second raised card is there to
        // drop onto.
        playUntil(harness, () -> usersTurn() && playable().size() > 1, 180);

        // A card let go over another raised card is not played: it goes back to its place and
        // the turn stays.
        List<Card> hand = new ArrayList<>(game.player1.playerCardList);
        Card card = playable().get(0);
        float x = card.getX();
        Vector2 from = center(card), over = center(playable().get(1));
        harness.drag(from.x, from.y, over.x, over.y);
        harness.render(25);
        assertEquals(hand, game.player1.playerCardList);
        assertEquals(x, card.getX(), 0.01f);
        assertTrue(usersTurn());

        // Resumes normal play until the round ends on the result screen, allowing 180 s of game
        // time.
        playUntil(harness, () -> harness.game.getScreen() instanceof ResultScreen, 180);

        Player[] players = {game.player1, game.player2, game.player3, game.player4};
        int tricks = 0;
        List<String> scores = new ArrayList<>();
        for (Player player : players) {
            // Every bid must lie between 1 and 8, and every hand must be empty once the round is
            // over.
            assertTrue(player.currentBidding >= 1 && player.currentBidding <= 8);
            assertTrue(player.playerCardList.isEmpty());
            tricks += player.ongoingPoints;
            // A seat that made its bid scores ten per bid trick plus one per extra trick, so bid 3
            // with 5 tricks gives 32. A seat that fell short loses ten per bid trick, so bid 4
            // with 2 tricks gives -40.
            int score = player.ongoingPoints >= player.currentBidding
                    ? player.currentBidding * 10 + player.ongoingPoints - player.currentBidding
                    : -player.currentBidding * 10;
            scores.add(score + "");
        }
        // The thirteen tricks of a round must all have been credited to some seat.
        assertEquals(13, tricks);
        assertEquals(3, game.player1.currentBidding);
        List<String> texts = GameHarness.texts(harness.stage());
        assertTrue(texts.contains("SCOREBOARD"));
        // The scoreboard's headings end with "Total", then come the round's row and the totals.
        int round = texts.indexOf("Total") + 1;
        assertEquals("1", texts.get(round));
        // After one round, the row for round "1" and the totals in the last four labels must both
        // equal the computed scores.
        assertEquals(scores, texts.subList(round + 1, round + 5));
        assertEquals(scores, texts.subList(texts.size() - 4, texts.size()));
    }
}
