/*
 * Drives the main menu through GameHarness, with a fresh temporary preferences folder for each
 * test. A second harness built in the same test acts as a relaunch: it resets the static settings
 * and then reads the same folder, so whatever it still shows came from saved preferences. Taps are
 * in world coordinates with y up, and the harness flips them for input. The tests cover the
 * loading bar, the persistent sound toggle, the rate and privacy buttons opening pages through the
 * mocked Net, settings that are highlighted, saved and then used by a new game, and the Back or
 * Escape exit panel.
 */
package com.brabelor.callbreak.cardgame.taas.callbreakoffline;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.mockito.Mockito.verify;

import com.badlogic.gdx.Input;
import com.brabelor.callbreak.cardgame.taas.callbreakoffline.screen.GameScreen;
import com.brabelor.callbreak.cardgame.taas.callbreakoffline.screen.LoadingScreen;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

import java.util.List;

public class MainMenuTest {
    @Rule
    public TemporaryFolder prefs = new TemporaryFolder();

    /**
     * Builds a harness and renders until MainScreen is current, plus one more frame so its stage
     * has taken input.
     */
    private GameHarness menu() {
        return new GameHarness(prefs.getRoot()).untilMenu();
    }

    @Test
    public void loadingBarFillsThenTheMenuShows() {
        GameHarness harness = new GameHarness(prefs.getRoot());
        assertTrue(harness.game.getScreen() instanceof LoadingScreen);
        // Thirty frames are one second of game time at 1/30 s each, so the loading bar must take
        // longer than a second to fill.
        harness.render(30);
        assertTrue(harness.game.getScreen() instanceof LoadingScreen);
        harness.untilMenu();
        assertTrue(GameHarness.texts(harness.stage()).containsAll(List.of("PLAY", "SOUND ON", "RATE", "PRIVACY", "SETTING")));
        assertTrue(GameHarness.images(harness.stage()).contains("title.png"));
    }

    @Test
    public void soundChoiceIsKeptAcrossARestart() {
        GameHarness harness = menu();
        // The sound button sits at (120, 140). One tap flips SOUND_ON from the true that the
        // harness's reset set, and changes the label.
        harness.tap(120, 140);
        assertFalse(Constants.SOUND_ON);
        assertTrue(GameHarness.texts(harness.stage()).contains("SOUND OFF"));

        // The relaunch resets SOUND_ON to true, so a false value here can only have been read from
        // the preferences folder.
        GameHarness restarted = menu();
        assertFalse(Constants.SOUND_ON);
        List<String> texts = GameHarness.texts(restarted.stage());
        assertTrue(texts.contains("SOUND OFF"));
        assertFalse(texts.contains("SOUND ON"));
    }

    @Test
    public void rateAndPrivacyOpenTheirPages() {
        GameHarness harness = menu();
        // The RATE button is at (120, 240) and PRIVACY at (120, 340). Each verify checks that its
        // page was opened exactly once.
        harness.tap(120, 240);
        harness.tap(120, 340);
        verify(harness.net).openURI("https://play.google.com/store/apps/details?id=com.brabelor.callbreak.cardgame.taas.callbreakoffline");
        verify(harness.net).openURI(AppInfo.PRIVACY_URL);
    }

    @Test
    public void settingsLightTheChoiceAreKeptAndShowInTheNextGame() {
        GameHarness harness = menu();
        // (120, 440) is SETTING, which opens the settings panel that the following taps choose
        // from.
        harness.tap(120, 440);
        harness.tap(150, 480); // 10 rounds
        harness.tap(150, 360); // hearts
        harness.tap(300, 230); // third table
        harness.tap(250, 80); // blue card back
        harness.render(30);
        // hit returns the innermost actor under the point. For the round choices, the parent's
        // alpha marks the selection: 1 for the chosen one and 0.75 for the others. Rendering
        // thirty frames first lets the highlight settle.
        assertEquals(1f, harness.stage().hit(150, 480, true).getParent().getColor().a, 0.01f);
        assertEquals(0.75f, harness.stage().hit(80, 480, true).getParent().getColor().a, 0.01f);
        harness.tap(360, 550); // close
        // The panel counts as closed once its "Select Round" heading is no longer among the
        // visible labels.
        assertFalse(GameHarness.texts(harness.stage()).contains("Select Round"));
        // Tapping sound again and seeing it turn off shows that the menu, not the closed panel,
        // receives input again.
        harness.tap(120, 140);
        assertFalse("the menu answers again", Constants.SOUND_ON);

        GameHarness restarted = menu();
        // The choices read back after the relaunch are 10 rounds, suit 2 (hearts), table 3 and
        // card back 2, matching the four taps made before.
        assertEquals(10, Constants.ROUND_SELECTION);
        assertEquals(2, Constants.TRUMP_SELECTION);
        assertEquals(3, Constants.BOARD_SELECTION);
        assertEquals(2, Constants.CARD_SELECTION);
        restarted.tap(120, 440);
        restarted.render(5);
        // For the suit row, the hit actor itself carries the alpha: 1 for the chosen hearts and
        // 0.7 for its neighbour.
        assertEquals(1f, restarted.stage().hit(150, 360, true).getColor().a, 0.01f);
        assertEquals(0.7f, restarted.stage().hit(80, 360, true).getColor().a, 0.01f);
        restarted.tap(360, 550);
        restarted.tap(640, 90); // PLAY
        assertTrue(restarted.game.getScreen() instanceof GameScreen);
        // With 10 rounds chosen, the round counter of the new game reads "1/10".
        assertTrue(GameHarness.texts(restarted.stage()).contains("1/10"));
        assertTrue(GameHarness.images(restarted.stage()).contains("setting mainpage/select suits/hearts.png"));
        // The chosen table is drawn on the background stage, which is separate from the stage that
        // takes input.
        assertTrue(GameHarness.images(GameScreen.gameScreen.bgStage).contains("bg/3.jpg"));
    }

    @Test
    public void backOnTheMenuOpensTheExitPanel() {
        GameHarness harness = menu();
        // Escape and Back both open the same exit panel. RESUME at (495, 260) closes it and leaves
        // the application running, while LEAVE at (785, 260) stops it.
        harness.key(Input.Keys.ESCAPE);
        assertTrue(GameHarness.texts(harness.stage()).contains("Quit Current Game ?"));
        harness.tap(495, 260); // RESUME
        assertFalse(GameHarness.texts(harness.stage()).contains("Quit Current Game ?"));
        assertTrue(harness.app.isRunning());

        harness.key(Input.Keys.BACK);
        harness.tap(785, 260); // LEAVE
        assertFalse(harness.app.isRunning());
    }
}
