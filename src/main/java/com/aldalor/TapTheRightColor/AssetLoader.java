/*
 * Loads the game's textures, sounds and saved preferences into static fields that the rest of the
 * game reads directly. load must run before any getter or setter, because prefs stays null until
 * it is assigned there. dispose releases the textures and sounds that load created. The two modes'
 * scores and a first-run flag live in one preferences store, and the score setters flush on every
 * write.
 */
package com.aldalor.TapTheRightColor;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.Preferences;
import com.badlogic.gdx.audio.Sound;
import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.graphics.g2d.TextureRegion;

public class AssetLoader {


    private static Preferences prefs;
    public static Texture logoTexture, leaderUnpressedTexture, playPressedTexture, playUnpressedTexture;
    public static TextureRegion  logo, playunpressed, playpressed, leaderunpress;
    public static Sound score;
    public static Sound fail;


    public static void load() {
        leaderUnpressedTexture = new Texture(Gdx.files.internal("data/leaderunpressed.png"));
        playUnpressedTexture = new Texture(Gdx.files.internal("data/playunpressed.png"));
        playPressedTexture = new Texture(Gdx.files.internal("data/playpressed.png"));
        logoTexture = new Texture(Gdx.files.internal("data/test1.png"));
        logoTexture.setFilter(Texture.TextureFilter.Linear,
                Texture.TextureFilter.Linear);
        // Each region cuts a fixed pixel rectangle from the top-left corner of its texture. The
        // play and leaderboard regions are flipped vertically, but the logo region is not.
        logo = new TextureRegion(logoTexture, 0, 0, 1093, 596);
        playunpressed = new TextureRegion(playUnpressedTexture, 0, 0, 260, 290);
        playunpressed.flip(false, true);
        playpressed = new TextureRegion(playPressedTexture, 0, 0, 260, 290);
        playpressed.flip(false, true);
        leaderunpress = new TextureRegion(leaderUnpressedTexture, 0, 0, 342, 226);
        leaderunpress.flip(false, true);
        score = Gdx.audio.newSound(Gdx.files.internal("data/score.wav"));
        fail = Gdx.audio.newSound(Gdx.files.internal("data/fail.wav"));
        prefs = Gdx.app.getPreferences("TapTheRightColor");
        // Defaults are written only for missing keys, so values saved in earlier runs are kept.
        if(!prefs.contains("normal")) {
            prefs.putInteger("normal", 0);
        }
        if(!prefs.contains("shuffle")) {
            prefs.putInteger("shuffle", 0);
        }
        if(!prefs.contains("first")) {
            prefs.putBoolean("first", false);
        }


    }

    /**
     * Frees only the Texture and Sound objects. The TextureRegions hold no pixels of their own, so
     * they become unusable once their textures are disposed.
     */
    public static void dispose() {
        leaderUnpressedTexture.dispose();
        playUnpressedTexture.dispose();
        playPressedTexture.dispose();
        logoTexture.dispose();
        score.dispose();
        fail.dispose();
    }

    public static void setnormal(int val) {
        prefs.putInteger("normal", val);
        prefs.flush();
    }

    /**
     * Once load has seeded the key, a fresh install reads 0 here.
     */
    public static int getnormal() {
        return prefs.getInteger("normal");
    }

    public static void setshuffle(int val) {
        prefs.putInteger("shuffle", val);
        prefs.flush();
    }

    public static int getshuffle() {
        return prefs.getInteger("shuffle");
    }

    public static void setFirst() {
        prefs.putBoolean("first", true);
    }

    public static boolean getFirst() {
        return prefs.getBoolean("first");
    }

}
