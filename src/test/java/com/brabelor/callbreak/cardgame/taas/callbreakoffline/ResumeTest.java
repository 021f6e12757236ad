/*
 * Checks that a game in progress survives leaving and relaunching. Leaving to the menu keeps the
 * same GameScreen object, and PLAY then offers "Resume Previous Game". Quitting from the menu
 * saves the game, so a new harness on the same preferences folder restores every seat's hand,
 * tricks and bid. NO clears the save and deals round 1 afresh, and finished rounds' scores are
 * reloaded at launch. seats() takes the snapshot that is compared before and after each step, and
 * the coordinate arrays name the buttons of the exit panel and of the resume prompt.
 */
package com.brabelor.callbreak.cardgame.taas.callbreakoffline;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.mockito.Mockito.times;
import static org.mockito.Mockito.verify;

import com.badlogic.gdx.Input;
import com.badlogic.gdx.math.Vector2;
import com.brabelor.callbreak.cardgame.taas.callbreakoffline.screen.GameScreen;
import com.brabelor.callbreak.cardgame.taas.callbreakoffline.screen.MainScreen;
import com.brabelor.callbreak.cardgame.taas.callbreakoffline.screen.ResultScreen;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class ResumeTest {
    @Rule
    public TemporaryFolder prefs = new TemporaryFolder();

    /**
     * World positions of the exit panel's RESUME and LEAVE buttons and of the resume prompt's YES
     * and NO buttons.
     */
    private static final float[] RESUME = {495, 260}, LEAVE = {785, 260}, YES = {508, 170}, NO = {768, 170};

    private static void tap(GameHarness harness, float[] at) {
        harness.tap(at[0], at[1]);
    }

    /**
     * Counts the labels whose text equals the given string exactly. It is used to prove that two
     * back presses opened only one panel.
     */
    private static long count(List<String> texts, String text) {
        return texts.stream().filter(text::equals).count();
    }

    /** Each seat's hand, tricks won and bid, as text. */
    private static List<String> seats() {
        GameScreen game = GameScreen.gameScreen;
        List<String> seats = new ArrayList<>();
        for (Player player : new Player[] {game.player1, game.player2, game.player3, game.player4}) {
            List<String> hand = new ArrayList<>();
            for (Card card : player.playerCardList) {
                hand.add(card.value + " " + card.color);
            }
            Collections.sort(hand);
            seats.add(hand + " tricks " + player.ongoingPoints + " bid " + player.currentBidding);
        }
        return seats;
    }

    /** Plays from PLAY until a trick has been won and the user is to play. */
    private GameHarness gameWithATrickWon() {
        GameHarness harness = MatchTest.newGame(prefs);
        harness.tap(640, 320); // START
        GameScreen game = GameScreen.gameScreen;
        // The user's turn with fewer than 13 cards can only come after the user has played and a
        // trick has been completed.
        MatchTest.playUntil(harness, () -> MatchTest.usersTurn() && game.player1.playerCardList.size() < 13, 120);
        return harness;
    }

    /** Leaves the game for the menu, then quits from the menu, which saves the game. */
    private static void leaveAndQuit(GameHarness harness) {
        // The first Escape and LEAVE go from the game back to the menu. The second pair, on the
        // menu, stops the application, and that quit is what writes the save.
        harness.key(Input.Keys.ESCAPE);
        tap(harness, LEAVE);
        harness.key(Input.Keys.ESCAPE);
        tap(harness, LEAVE);
        assertFalse(harness.app.isRunning());
    }

    private static GameHarness relaunchAndPlay(TemporaryFolder prefs) {
        // A new harness on the same folder acts as a fresh process, and PLAY is tapped at (640,
        // 90).
        GameHarness harness = new GameHarness(prefs.getRoot()).untilMenu();
        harness.tap(640, 90);
        return harness;
    }

    /** The user plays a card and presses Back; the computers' turns stand still behind the panel. */
    private static void playThenPause(GameHarness harness) {
        Vector2 card = MatchTest.center(MatchTest.playable().get(0));
        harness.drag(card.x, card.y, 640, 420);
        harness.render(5);
        harness.key(Input.Keys.ESCAPE);
        // Escape opens the panel, and the Back press that follows must not stack a second one.
        harness.key(Input.Keys.BACK);
        assertEquals(1, count(GameHarness.texts(harness.stage()), "Quit Current Game ?"));
        List<String> paused = seats();
        // Ninety frames are three seconds of game time. The seats must not change while the panel
        // is up.
        harness.render(90);
        assertEquals(paused, seats());
    }

    @Test
    public void aGameLeftAndQuitIsResumedWhereItStood() {
        GameHarness harness = gameWithATrickWon();
        GameScreen game = GameScreen.gameScreen;
        List<String> stood = seats();
        harness.key(Input.Keys.ESCAPE);
        tap(harness, LEAVE);
        assertTrue(harness.game.getScreen() instanceof MainScreen);
        // By this point the ads spy must have been asked for exactly two interstitials.
        verify(harness.ads, times(2)).showIntersitial();

        harness.tap(640, 90); // PLAY
        assertTrue(GameHarness.texts(harness.stage()).contains("Resume Previous Game"));
        tap(harness, YES);
        // Resuming reuses the very GameScreen instance that was left, not a rebuilt one.
        assertSame(game, GameScreen.gameScreen);
        assertEquals(stood, seats());
        playThenPause(harness);
        tap(harness, RESUME);
        MatchTest.playUntil(harness, MatchTest::usersTurn, 30);

        leaveAndQuit(harness);
        // The snapshot is taken after the quit. GameScreen.gameScreen still holds the quit game
        // until the relaunch resets it.
        List<String> saved = seats();
        GameHarness relaunched = relaunchAndPlay(prefs);
        assertTrue(GameHarness.texts(relaunched.stage()).contains("Resume Previous Game"));
        tap(relaunched, YES);
        assertEquals(saved, seats());
        relaunched.tap(640, 320); // START
        // The restored game must still play through to the result screen.
        MatchTest.playUntil(relaunched, () -> relaunched.game.getScreen() instanceof ResultScreen, 180);
    }

    @Test
    public void noClearsTheSavedGameAndDealsANewOne() {
        GameHarness harness = MatchTest.newGame(prefs);
        // Round 1 is ended with fixed bids and tricks, and closing the scoreboard starts round 2,
        // so a saved game exists partway through the match.
        RulesTest.score(harness, 3, 5, 4, 2, 2, 2, 4, 4);
        harness.tap(1025, 540); // the scoreboard's close: round 2 of 5
        harness.tap(640, 320); // START
        GameScreen game = GameScreen.gameScreen;
        MatchTest.playUntil(harness, () -> MatchTest.usersTurn() && game.player1.playerCardList.size() < 13, 120);
        leaveAndQuit(harness);
        List<String> saved = seats();

        GameHarness relaunched = relaunchAndPlay(prefs);
        // NO discards the save: the new game is back at "1/5", has no recorded round points and
        // deals different hands.
        tap(relaunched, NO);
        assertTrue(relaunched.game.getScreen() instanceof GameScreen);
        assertTrue(GameHarness.texts(relaunched.stage()).contains("1/5"));
        assertTrue(Constants.player1PointArray.isEmpty());
        assertNotEquals(saved, seats());
        // The first two seats of the new deal are checked for a full hand of 13 and no tricks.
        for (Player player : new Player[] {GameScreen.gameScreen.player1, GameScreen.gameScreen.player2}) {
            assertEquals(13, player.playerCardList.size());
            assertEquals(0, player.ongoingPoints);
        }

        // A further launch after NO must still take PLAY into a game screen.
        GameHarness again = relaunchAndPlay(prefs);
        assertTrue(again.game.getScreen() instanceof GameScreen);
    }

    @Test
    public void roundScoresAreThereAtTheNextLaunchAndOnTheNextScoreboard() {
        GameHarness harness = MatchTest.newGame(prefs);
        RulesTest.score(harness, 3, 5, 4, 2, 2, 2, 4, 4);

        // Creating the harness runs the game's create step, which already loads round 1's points,
        // 32 and -40, before the menu shows.
        GameHarness relaunched = new GameHarness(prefs.getRoot());
        assertEquals(List.of(32), Constants.player1PointArray);
        assertEquals(List.of(-40), Constants.player2PointArray);
        relaunched.untilMenu();
        relaunched.tap(640, 90);
        // Round 2 scores 10, 21 (bid 2, took 3), 30 and 42 (bid 4, took 6). These follow round 1's
        // row of 32, -40, 20 and 40 on the scoreboard.
        RulesTest.score(relaunched, 1, 1, 2, 3, 3, 3, 4, 6);
        List<String> texts = GameHarness.texts(relaunched.stage());
        int row = texts.indexOf("Total") + 1;
        assertEquals(List.of("1", "32", "-40", "20", "40", "2", "10", "21", "30", "42"), texts.subList(row, row + 10));
    }
}
