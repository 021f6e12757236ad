/*
 * Shows a background and a progress bar that fills over about two seconds, then hands both stages
 * to a MainScreen. show adds the actors, wraps a Progress bar around the base image's rectangle,
 * and attaches a repeating action that raises barFraction by 0.01 every 0.02 s. render calls
 * stage.act, which is what advances that action, so the bar only moves while this screen is
 * rendered. When barFraction reaches 1 the app's Game switches screens, which calls hide, where
 * the bar texture this screen created itself is disposed.
 */
package com.brabelor.callbreak.cardgame.taas.callbreakoffline.screen;

import com.badlogic.gdx.Game;
import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.Screen;
import com.badlogic.gdx.graphics.GL20;
import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.Stage;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.brabelor.callbreak.cardgame.taas.callbreakoffline.Constants;
import com.brabelor.callbreak.cardgame.taas.callbreakoffline.Methods;
import com.brabelor.callbreak.cardgame.taas.callbreakoffline.Progress;

public class LoadingScreen implements Screen {
    private Stage stage;
    private Stage bgStage;
    /**
     * Full drawable width of the bar in world units, copied from the base image in show so the
     * tick can scale it.
     */
    private float barWidth=0f;
    private Texture bartop;

    public LoadingScreen(Stage stage, Stage bgStage) {
        this.stage = stage;
        this.bgStage = bgStage;
    }

    /**
     * Share of the bar filled, from 0 upward in steps of 0.01; the screen switches once it reaches
     * 1.
     */
    private float barFraction;
    @Override
    public void show() {

        Image bg = new Image(Methods.getTexture("bg/1.jpg"));
        bgStage.addActor(bg);

        Group loading =new Group();
        stage.addActor(loading);

        final Image txt =new Image(Methods.getTexture("loading/txt.png"));
        // 640 is half the 1280-wide world, so subtracting half the image width centres the text
        // horizontally.
        txt.setPosition(640-txt.getWidth()/2,Constants.GAME_HEIGHT/2);
        stage.addActor(txt);

        Image barbase = new Image(Methods.getTexture("loading/barbase.png"));
        // The bar base sits 72 units below the loading text and shares its horizontal centring.
        barbase.setPosition(640-barbase.getWidth()/2,Constants.GAME_HEIGHT/2-72);
        loading.addActor(barbase);

        Image barbase1 =new Image(Methods.getTexture("loading/barbase.png"));
        barbase1.setPosition(640-barbase.getWidth()/2,Constants.GAME_HEIGHT/2-72);
        loading.addActor(barbase1);

        // Loaded with new Texture rather than through Methods.getTexture, so this screen owns it
        // and disposes it in hide.
        bartop = new Texture(Gdx.files.internal("loading/bartop.png"));
        bartop.setFilter(Texture.TextureFilter.Linear, Texture.TextureFilter.Linear);

        // The fill is given exactly the base image's position and size, so it draws over the base.
        final Progress progressBar = new Progress(loading,bartop,640-barbase.getWidth()/2,Constants.GAME_HEIGHT/2-72,barbase.getWidth(),barbase.getHeight());

        barWidth = barbase.getWidth();
        barFraction = 0;

        // advance the bar every 0.02s and switch to the main screen once it is full
        progressBar.addAction(Actions.forever(
                Actions.sequence(Actions.delay(0.02f),
                        Actions.run(new Runnable() {
                            @Override
                            public void run() {
                                barFraction = barFraction+0.01f;
                                // The fill width is the fraction times the full width, for example
                                // 0.5 of a 400-wide base gives 200.
                                progressBar.setxy(barFraction * barWidth);

                                // About 100 ticks at 0.02 s each, so the switch comes after
                                // roughly two seconds, later if frames are slow.
                                if(barFraction >=1){
                                    ((Game) Gdx.app.getApplicationListener()).setScreen(new MainScreen(stage,bgStage));
                                }
                            }
                        }))));
    }


    @Override
    public void render(float delta) {
        Gdx.gl.glClearColor(0,0,0,1);
        Gdx.gl.glClear(GL20.GL_COLOR_BUFFER_BIT);

        // The background stage is drawn first so the loading actors appear on top of it.
        bgStage.draw();

        stage.draw();
        // Acting after drawing means a frame's changes, including the screen switch, show from the
        // next frame on.
        stage.act();
    }

    @Override
    public void resize(int width, int height) {
        // Both cameras are re-centred on the 1280x720 world.
        stage.getViewport().update(width,height);
        stage.getCamera().position.x=640;
        stage.getCamera().position.y=360;
        stage.getCamera().update();
        bgStage.getViewport().update(width,height);
        bgStage.getCamera().position.x=640;
        bgStage.getCamera().position.y=360;
        bgStage.getCamera().update();
    }

    @Override
    public void pause() {

    }

    @Override
    public void resume() {

    }

    /** MainScreen has cleared both stages by then, so the bar is no longer drawn. */
    @Override
    public void hide() {
        bartop.dispose();
    }

    @Override
    public void dispose() {

    }
}
