package com.brabelor.callbreak.cardgame.taas.callbreakoffline;

import static org.mockito.ArgumentMatchers.any;
import static org.mockito.ArgumentMatchers.anyInt;
import static org.mockito.ArgumentMatchers.eq;
import static org.mockito.Mockito.doAnswer;
import static org.mockito.Mockito.mock;
import static org.mockito.Mockito.spy;
import static org.mockito.Mockito.when;

import com.badlogic.gdx.ApplicationListener;
import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.Graphics;
import com.badlogic.gdx.Input;
import com.badlogic.gdx.InputMultiplexer;
import com.badlogic.gdx.InputProcessor;
import com.badlogic.gdx.Net;
import com.badlogic.gdx.backends.headless.HeadlessApplication;
import com.badlogic.gdx.backends.headless.HeadlessApplicationConfiguration;
import com.badlogic.gdx.graphics.GL20;
import com.badlogic.gdx.graphics.glutils.FileTextureData;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.Stage;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.badlogic.gdx.scenes.scene2d.utils.TextureRegionDrawable;
import com.brabelor.callbreak.cardgame.taas.callbreakoffline.desktop.DesktopLauncher;
import com.brabelor.callbreak.cardgame.taas.callbreakoffline.screen.GameScreen;
import com.brabelor.callbreak.cardgame.taas.callbreakoffline.screen.MainScreen;

import java.io.File;
import java.nio.IntBuffer;
import java.nio.file.Paths;
import java.util.ArrayList;
import java.util.List;
import java.util.function.BooleanSupplier;

/**
 * Runs the game as a launch of the program would, without a screen: a headless libGDX application
 * whose GL is a mock, frames of 1/30 s rendered on the test's thread, and input sent through the
 * input processor that the current screen installs. Each launch starts from the static state that
 * a new process has and reads the preferences kept in the given folder.
 */
public class GameHarness {
    public final CallBreak game;
    public final Net net = mock(Net.class);
    public final MyAds ads = spy(new DesktopLauncher());
    public final App app;
    private InputProcessor processor;

    public static class App extends HeadlessApplication {
        App(ApplicationListener listener, HeadlessApplicationConfiguration config) {
            super(listener, config);
        }

        @Override
        protected void mainLoop() {
            // Frames are rendered by the test itself.
        }

        public boolean isRunning() {
            return running;
        }
    }

    public GameHarness(File prefs) {
        resetStatics();
        HeadlessApplicationConfiguration config = new HeadlessApplicationConfiguration();
        config.preferencesDirectory = Paths.get(System.getProperty("user.home")).relativize(prefs.toPath().toAbsolutePath()) + "/";
        game = new CallBreak(ads);
        app = new App(game, config);
        Gdx.gl = Gdx.gl20 = mockGL();
        Graphics graphics = mock(Graphics.class);
        when(graphics.getWidth()).thenReturn(1280);
        when(graphics.getHeight()).thenReturn(720);
        when(graphics.getBackBufferWidth()).thenReturn(1280);
        when(graphics.getBackBufferHeight()).thenReturn(720);
        when(graphics.getDeltaTime()).thenReturn(1 / 30f);
        Gdx.graphics = graphics;
        Input input = mock(Input.class);
        doAnswer(call -> processor = call.getArgument(0)).when(input).setInputProcessor(any());
        Gdx.input = input;
        Gdx.net = net;
        game.create();
    }

    private static GL20 mockGL() {
        GL20 gl = mock(GL20.class);
        when(gl.glCreateShader(anyInt())).thenReturn(1);
        when(gl.glCreateProgram()).thenReturn(1);
        doAnswer(call -> ((IntBuffer) call.getArgument(2)).put(0, 1)).when(gl).glGetShaderiv(anyInt(), eq(GL20.GL_COMPILE_STATUS), any());
        doAnswer(call -> ((IntBuffer) call.getArgument(2)).put(0, 1)).when(gl).glGetProgramiv(anyInt(), eq(GL20.GL_LINK_STATUS), any());
        return gl;
    }

    private static void resetStatics() {
        Constants.SOUND_ON = true;
        Constants.RESUMEGAME = false;
        Constants.RESTRICTION = false;
        Constants.CARD_SELECTION = Constants.BOARD_SELECTION = Constants.TRUMP_SELECTION = 1;
        Constants.ROUND = 5;
        Constants.ROUND_SELECTION = 0;
        Constants.BIDDINGCOUNT = 0;
        Constants.allCards.clear();
        Constants.localPlayer1Cards.clear();
        Constants.localPlayer2Cards.clear();
        Constants.localPlayer3Cards.clear();
        Constants.localPlayer4Cards.clear();
        Methods.externalList.clear();
        Pannel.saveOnExit = false;
        GameScreen.gameScreen = null;
        GameScreen.pichlaPlayer = null;
    }

    public void render(int frames) {
        for (int i = 0; i < frames; i++) {
            app.executeRunnables();
            game.render();
        }
    }

    /** Renders until the condition holds; fails after the given number of seconds of game time. */
    public void renderUntil(BooleanSupplier condition, float seconds) {
        for (int frame = 0; !condition.getAsBoolean(); frame++) {
            if (frame > seconds * 30) {
                throw new AssertionError("not reached within " + seconds + " s");
            }
            render(1);
        }
    }

    /** Renders until the main menu shows, as it does once the loading bar is full. */
    public GameHarness untilMenu() {
        renderUntil(() -> game.getScreen() instanceof MainScreen, 10);
        render(1);
        return this;
    }

    /** The stage that receives input now. */
    public Stage stage() {
        return (Stage) ((InputMultiplexer) processor).getProcessors().get(0);
    }

    /** A tap at world coordinates (y up), as a finger press and release. */
    public void tap(float x, float y) {
        processor.touchDown((int) x, (int) (720 - y), 0, 0);
        processor.touchUp((int) x, (int) (720 - y), 0, 0);
        render(10);
    }

    public void drag(float fromX, float fromY, float toX, float toY) {
        processor.touchDown((int) fromX, (int) (720 - fromY), 0, 0);
        processor.touchDragged((int) toX, (int) (720 - toY), 0);
        processor.touchUp((int) toX, (int) (720 - toY), 0, 0);
    }

    public void key(int keycode) {
        processor.keyDown(keycode);
        processor.keyUp(keycode);
        render(1);
    }

    /** Texts of the visible labels on the stage, in drawing order. */
    public static List<String> texts(Stage stage) {
        List<String> texts = new ArrayList<>();
        for (Actor actor : actors(stage.getRoot())) {
            if (actor instanceof Label) {
                texts.add(((Label) actor).getText().toString());
            }
        }
        return texts;
    }

    /** Asset paths of the visible images on the stage. */
    public static List<String> images(Stage stage) {
        List<String> paths = new ArrayList<>();
        for (Actor actor : actors(stage.getRoot())) {
            if (actor instanceof Image && path((Image) actor) != null) {
                paths.add(path((Image) actor));
            }
        }
        return paths;
    }

    /** The asset path of an image's texture, or null. */
    public static String path(Image image) {
        if (image.getDrawable() instanceof TextureRegionDrawable) {
            Object data = ((TextureRegionDrawable) image.getDrawable()).getRegion().getTexture().getTextureData();
            if (data instanceof FileTextureData) {
                return ((FileTextureData) data).getFileHandle().path();
            }
        }
        return null;
    }

    private static List<Actor> actors(Group group) {
        List<Actor> visible = new ArrayList<>();
        for (Actor actor : group.getChildren()) {
            if (!actor.isVisible()) {
                continue;
            }
            visible.add(actor);
            if (actor instanceof Group) {
                visible.addAll(actors((Group) actor));
            }
        }
        return visible;
    }
}
