package com.aldalor.TapTheRightColor;

import com.badlogic.gdx.Game;

/**
 * The application the libGDX backend runs: loads the assets, then shows the game screen; at exit
 * it releases both.
 */
public class MyGame extends Game {

    public ActionResolver actionResolver;

    public MyGame(ActionResolver actionResolver) {
        this.actionResolver = actionResolver;
    }

    @Override
    public void create() {
        AssetLoader.load();
        setScreen(new GameScreen(this));
    }

    @Override
    public void dispose() {
        super.dispose();
        getScreen().dispose();
        AssetLoader.dispose();
    }
}
