package com.aldalor.TapTheRightColor.desktop;

import com.aldalor.TapTheRightColor.MyGame;
import com.badlogic.gdx.backends.lwjgl.LwjglApplication;
import com.badlogic.gdx.backends.lwjgl.LwjglApplicationConfiguration;

/**
 * Starts the game in a phone-sized portrait window.
 */
public class DesktopLauncher {

    public static void main(String[] args) {
        LwjglApplicationConfiguration config = new LwjglApplicationConfiguration();
        config.title = "Tap The Right Color";
        config.width = 480;
        config.height = 800;
        // GameScreen lays out once from the starting size.
        config.resizable = false;
        new LwjglApplication(new MyGame(new DesktopActionResolver()), config);
    }
}
