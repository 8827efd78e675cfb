/*
 * Plays the real game end to end. startGame launches it in an LWJGL window and then takes the
 * screen away from the Game, so each test renders frames itself with frame(), reads the
 * framebuffer back into pixels, and taps through the game's own input processor. Everything that
 * touches GL or game state runs on the game thread through onGame, which blocks the JUnit thread
 * until the work is done and rethrows any failure there. Tests run in name order and share the
 * screen, the static game state, the stored bests and the Recorder's calls, so each job starts
 * where the previous one left off. play() is the automated player: it finds the tile nearest the
 * bar, taps the cell of the same colour, and counts a point each time that tile vanishes.
 */
package com.aldalor.TapTheRightColor;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.aldalor.TapTheRightColor.GameScreen.GameState;
import com.aldalor.TapTheRightColor.GameScreen.GameState.State;
import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.backends.lwjgl.LwjglApplication;
import com.badlogic.gdx.backends.lwjgl.LwjglApplicationConfiguration;
import com.badlogic.gdx.backends.lwjgl.LwjglPreferences;
import com.badlogic.gdx.graphics.GL20;
import com.badlogic.gdx.utils.BufferUtils;

import org.junit.AfterClass;
import org.junit.Assume;
import org.junit.BeforeClass;
import org.junit.FixMethodOrder;
import org.junit.Test;
import org.junit.runners.MethodSorters;

import java.io.File;
import java.nio.ByteBuffer;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

/**
 * One test a job of JOBS.md: the real game in a 480x800 LWJGL window, played through its input
 * processor with frames of a fixed delta, reading tiles off the drawn frame as a player does.
 */
@FixMethodOrder(MethodSorters.NAME_ASCENDING)
public class GameJobsTest {

    /**
     * Compared with == against rgb(), which packs pixels the same 0xRRGGBB way, so a tile is found
     * only where its colour is drawn exactly.
     */
    private static final int[] TILE_COLOURS = {0xEA116C, 0xF7772E, 0x00C8C8, 0xA711EE};
    /**
     * Centres of the four 120-pixel columns of the 480-wide screen, used both to scan for tiles
     * and to tap the colour cells.
     */
    private static final int[] LANES = {60, 180, 300, 420};
    /**
     * Both are y-down screen rows: CELLS_Y runs through the colour cells, and lowestTile only
     * scans rows above BAR_TOP.
     */
    private static final int CELLS_Y = 740, BAR_TOP = 533;

    /**
     * Room for one full RGBA readback of the window: 480 * 800 pixels at 4 bytes each.
     */
    private static final ByteBuffer pixels = BufferUtils.newByteBuffer(480 * 800 * 4);
    private static final Recorder resolver = new Recorder();
    private static LwjglApplication app;
    private static MyGame game;
    private static GameScreen screen;
    /**
     * The frame count at which play() counted each point; j2 measures the tile speed-up from the
     * gaps between them.
     */
    private static final List<Integer> scoreFrames = new ArrayList<Integer>();

    /** The test's ActionResolver: records each call; the test signs it in or out. */
    static class Recorder implements ActionResolver {
        final List<String> calls = new ArrayList<String>();
        /**
         * Starts signed in; j4 and j6 sign it out for a while and restore it.
         */
        boolean signedIn = true;

        public void rateApp() { calls.add("rateApp"); }
        public void getLeaderboardNormalGPGS() { calls.add("getLeaderboardNormalGPGS"); }
        public void getLeaderboardShuffleGPGS() { calls.add("getLeaderboardShuffleGPGS"); }
        public void getLeaderboards() { calls.add("getLeaderboards"); }
        public void getAchievementsGPGS() { calls.add("getAchievementsGPGS"); }
        public void submitScoreNormalGPGS(int score) { calls.add("submitScoreNormalGPGS " + score); }
        public void submitScoreShuffleGPGS(int score) { calls.add("submitScoreShuffleGPGS " + score); }
        public void unlockAchievementGPGS(String id) { calls.add("unlock " + id); }
        public boolean getSignedInGPGS() { return signedIn; }
        public void loginGPGS() { calls.add("loginGPGS"); }
    }

    /**
     * Lets the lambdas throw checked exceptions, which onGame carries back to the test thread.
     */
    private interface GameThreadWork {
        void run() throws Exception;
    }

    @BeforeClass
    public static void startGame() throws Exception {
        // Skips the whole class on other architectures, where the LWJGL natives cannot load.
        Assume.assumeTrue("libGDX 1.5.5 ships x86 natives only",
                System.getProperty("os.arch").matches("x86|i386|amd64|x86_64"));
        // A very first start: no stored preferences.
        new File(System.getProperty("user.home"), ".prefs/TapTheRightColor").delete();
        LwjglApplicationConfiguration config = new LwjglApplicationConfiguration();
        config.width = 480;
        config.height = 800;
        config.resizable = false;
        // Without this, app.stop() would exit the JVM and end the JUnit run with it.
        config.forceExit = false;
        game = new MyGame(resolver);
        app = new LwjglApplication(game, config);
        // The runnable runs on the game thread after create(), so the GameScreen already exists
        // here.
        onGame(() -> {
            // From here on the test renders the screen's frames itself, with a fixed delta.
            screen = (GameScreen) game.getScreen();
            game.setScreen(null);
        });
    }

    @AfterClass
    public static void stopGame() throws Exception {
        // JUnit still runs this when the Assume in startGame stopped before the app was created.
        if (app == null) return;
        // MyGame.dispose calls getScreen().dispose(), so the screen must be set back before the
        // app stops.
        onGame(() -> game.setScreen(screen));
        app.stop();
    }

    private static void onGame(GameThreadWork work) throws Exception {
        CountDownLatch done = new CountDownLatch(1);
        Throwable[] failure = new Throwable[1];
        Gdx.app.postRunnable(() -> {
            try {
                work.run();
            } catch (Throwable t) {
                failure[0] = t;
            }
            done.countDown();
        });
        assertTrue("the game thread answered", done.await(300, TimeUnit.SECONDS));
        // AssertionErrors come back unwrapped, so JUnit reports them as failures.
        if (failure[0] instanceof Error) throw (Error) failure[0];
        if (failure[0] != null) throw (Exception) failure[0];
    }

    private static void frame() {
        // A fixed delta of 1/60 s makes tile motion per frame the same on every run, whatever the
        // wall-clock speed.
        screen.render(1 / 60f);
        // Resets the position so the readback fills the buffer from the start.
        pixels.clear();
        Gdx.gl.glReadPixels(0, 0, 480, 800, GL20.GL_RGBA, GL20.GL_UNSIGNED_BYTE, pixels);
    }

    /** The colour drawn at a point of the y-down screen. */
    private static int rgb(int x, int y) {
        // OpenGL stores rows bottom-up, so screen row y is stored row 799 - y; for (5, 600) the
        // index is (199 * 480 + 5) * 4 = 382100.
        int i = ((799 - y) * 480 + x) * 4;
        // Masks each byte because Java bytes are signed, and drops alpha so the result compares
        // with plain RGB constants.
        return (pixels.get(i) & 0xff) << 16 | (pixels.get(i + 1) & 0xff) << 8 | (pixels.get(i + 2) & 0xff);
    }

    private static void tap(int x, int y) {
        // Down and up at the same point, which a SimpleButton needs to count a release.
        Gdx.input.getInputProcessor().touchDown(x, y, 0, 0);
        Gdx.input.getInputProcessor().touchUp(x, y, 0, 0);
    }

    /** Taps the colour cell drawn in the given colour, or the first other cell when other is set. */
    private static void tapCell(int colour, boolean other) {
        for (int x : LANES) {
            // When other is false this finds the cell matching colour; when it is true, the first
            // cell that does not match. If nothing qualifies, no tap is made.
            if ((rgb(x, CELLS_Y) == colour) != other) {
                tap(x, CELLS_Y);
                return;
            }
        }
    }

    /** Colour and lower edge of the tile nearest the bar, or null when none is seen. */
    private static int[] lowestTile() {
        // Scans from just above the bar upward, so the first match is the bottom edge of the tile
        // nearest the bar.
        for (int y = BAR_TOP - 1; y >= 0; y--) {
            for (int x : LANES) {
                for (int colour : TILE_COLOURS) {
                    if (rgb(x, y) == colour) return new int[] {colour, y};
                }
            }
        }
        return null;
    }

    private static boolean running() {
        return GameState.state == State.RUNNINGNORMAL || GameState.state == State.RUNNINGSHUFFLE;
    }

    /**
     * Plays the running round: taps each tile's colour until points tiles have scored, then a
     * wrong one. Returns the points counted; scoreFrames holds the frame of each.
     */
    private static int play(int points) {
        // lastEdge starts at -1 so the first tile seen cannot count: its edge is never below -21.
        int scored = 0, lastEdge = -1, frames = 0;
        scoreFrames.clear();
        while (running()) {
            frame();
            frames++;
            int[] tile = lowestTile();
            // No tile drawn this frame: nothing to tap.
            if (tile == null) continue;
            // The tile nearest the bar was judged and taken away: the next one is higher up.
            if (tile[1] < lastEdge - 20) {
                // Example: an edge at 510 last frame and 160 now gives 160 < 490, one point. A
                // falling tile only moves its edge down, so it never counts twice.
                scored++;
                scoreFrames.add(frames);
            }
            lastEdge = tile[1];
            // Taps every frame; once scored reaches points it taps a cell of another colour, so
            // the round ends on a miss.
            tapCell(tile[0], scored >= points);
        }
        // One more frame, so pixels shows the game-over screen for the caller's checks.
        frame();
        return scored;
    }

    /** The points of a band of rows drawn in the given colour, as y * 480 + x. */
    private static Set<Integer> pixels(int colour, int top, int bottom) {
        // Each point is stored as y * 480 + x, so the set can be compared whole or measured by
        // width().
        Set<Integer> found = new HashSet<Integer>();
        for (int y = top; y < bottom; y++) {
            for (int x = 0; x < 480; x++) {
                if (rgb(x, y) == colour) found.add(y * 480 + x);
            }
        }
        return found;
    }

    private static int width(Set<Integer> points) {
        // Spread between the leftmost and rightmost x, e.g. x 100 and 250 give 150; an empty set
        // would give -481.
        int left = 480, right = -1;
        for (int point : points) {
            left = Math.min(left, point % 480);
            right = Math.max(right, point % 480);
        }
        return right - left;
    }

    @Test
    public void j1StartShowsTheMenuAndUnlocksTheFirstRunAchievement() throws Exception {
        // startGame deleted the preferences, so both bests are 0 and this counts as the first run.
        onGame(() -> {
            assertEquals(480, Gdx.graphics.getWidth());
            assertEquals(800, Gdx.graphics.getHeight());
            assertTrue(Gdx.input.getInputProcessor() instanceof UIHandler);
            assertEquals(State.MENU, GameState.state);
            assertEquals(0, AssetLoader.getnormal());
            assertEquals(0, AssetLoader.getshuffle());
            assertTrue(AssetLoader.getFirst());
            frame();
            // (20, 400) lies in the left menu cell; tapping (120, 400) starts NORMAL and (360,
            // 400) starts SHUFFLE.
            assertEquals("NORMAL cell", 0xA711EE, rgb(20, 400));
            assertTrue("white labels NORMAL and SHUFFLE", pixels(0xFFFFFF, 380, 420).size() > 500);
        });
        assertEquals("[unlock CgkImLvMjdcUEAIQAw]", resolver.calls.toString());
    }

    @Test
    public void j2NormalRoundScoresMatchingTilesSpeedsUpAndEndsOnAMiss() throws Exception {
        onGame(() -> {
            AssetLoader.setnormal(0);
            tap(120, 400);
            assertEquals(State.RUNNINGNORMAL, GameState.state);
            frame();
            // Each tap on a cell must repaint the bar, sampled at (5, 600), in that cell's colour.
            for (int x : LANES) {
                tap(x, CELLS_Y);
                frame();
                assertEquals("the bar takes the tapped colour", rgb(x, CELLS_Y), rgb(5, 600));
            }
            assertEquals(20, play(20));
            assertEquals(State.GAMEOVERNORMAL, GameState.state);
            assertEquals(20, AssetLoader.getnormal());
            // Gap between the first two points against the gap between the last two; the later gap
            // must be at least 4 frames shorter.
            int first = scoreFrames.get(1) - scoreFrames.get(0);
            int last = scoreFrames.get(19) - scoreFrames.get(18);
            assertTrue("tiles come faster: " + first + " then " + last + " frames", last < first - 3);
            // The right-hand game-over button, which j5 shows leads back to the menu.
            tap(360, 466);
        });
    }

    @Test
    public void j3ShuffleTileChangesColourUntilTheShufflerLineThenKeepsIt() throws Exception {
        onGame(() -> {
            AssetLoader.setshuffle(0);
            tap(360, 400);
            assertEquals(State.RUNNINGSHUFFLE, GameState.state);
            // Colours the lowest tile shows above row 200 and below row 240, watched until its
            // edge reaches 450.
            Set<Integer> above = new HashSet<Integer>(), below = new HashSet<Integer>();
            int[] tile;
            do {
                frame();
                tile = lowestTile();
                if (tile != null && tile[1] < 200) above.add(tile[0]);
                if (tile != null && tile[1] > 240) below.add(tile[0]);
            } while (tile == null || tile[1] < 450);
            assertTrue("colours above the line: " + above, above.size() > 1);
            // Below the line the tile must keep a single colour.
            assertEquals("colours below the line: " + below, 1, below.size());
            assertEquals(3, play(3));
            assertEquals(State.GAMEOVERSHUFFLE, GameState.state);
            assertEquals(3, AssetLoader.getshuffle());
            tap(360, 466);
        });
    }

    @Test
    public void j4GameOverShowsNewBestOnlyWhenBeatenAndKeepsItStored() throws Exception {
        // Signed out, and with the calls cleared, the last check sees only this job's submissions.
        resolver.signedIn = false;
        resolver.calls.clear();
        onGame(() -> {
            // A stored best of 1 means the round of 2 beats it, and the round of 0 that follows
            // does not.
            AssetLoader.setnormal(1);
            tap(120, 400);
            assertEquals(2, play(2));
            assertEquals(2, AssetLoader.getnormal());
            // Width of the black text in rows 285 to 335: the NEW BEST label here, the BEST label
            // after the second round.
            int newBestWidth = width(pixels(0, 285, 335));
            tap(120, 466);
            assertEquals(0, play(0));
            assertEquals(2, AssetLoader.getnormal());
            assertTrue("BEST is narrower than NEW BEST", width(pixels(0, 285, 335)) < newBestWidth - 30);
            tap(360, 466);
        });
        // Reads the preferences file afresh, so the best must already be written to disk.
        assertEquals(2, new LwjglPreferences("TapTheRightColor", ".prefs/").getInteger("normal"));
        assertEquals("signed out: nothing submitted", "[]", resolver.calls.toString());
        resolver.signedIn = true;
    }

    @Test
    public void j5RetryStartsTheSameModeAtZeroAndExitGoesToTheMenu() throws Exception {
        onGame(() -> {
            tap(120, 400);
            frame();
            // The black score digits at the top while the score is 0, kept to compare after the
            // retry.
            Set<Integer> zero = pixels(0, 10, 90);
            play(1);
            tap(120, 466);
            assertEquals(State.RUNNINGNORMAL, GameState.state);
            frame();
            assertEquals("the score shows 0 again", zero, pixels(0, 10, 90));
            play(0);
            tap(360, 466);
            assertEquals(State.MENU, GameState.state);

            tap(360, 400);
            play(0);
            tap(120, 466);
            assertEquals(State.RUNNINGSHUFFLE, GameState.state);
            play(0);
            tap(360, 466);
            assertEquals(State.MENU, GameState.state);
        });
    }

    @Test
    public void j6LeaderboardSignsInOrShowsTheBoards() throws Exception {
        // (120, 666) on the menu signs in when signed out and shows all boards when signed in;
        // (240, 600) on game over does the same for one mode's board.
        resolver.calls.clear();
        onGame(() -> {
            resolver.signedIn = false;
            tap(120, 666);
            resolver.signedIn = true;
            tap(120, 666);

            tap(120, 400);
            play(0);
            tap(240, 600);
            resolver.signedIn = false;
            tap(240, 600);
            resolver.signedIn = true;
            tap(360, 466);

            tap(360, 400);
            play(0);
            tap(240, 600);
            tap(360, 466);
        });
        List<String> asked = new ArrayList<String>();
        for (String call : resolver.calls) {
            // Keeps only sign-ins and board requests, dropping the submissions and unlocks the
            // rounds make.
            if (call.startsWith("get") || call.startsWith("login")) asked.add(call);
        }
        assertEquals("[loginGPGS, getLeaderboards, getLeaderboardNormalGPGS, loginGPGS, "
                + "getLeaderboardShuffleGPGS]", asked.toString());
    }

    @Test
    public void j7RoundsSubmitScoresAndUnlockAchievementsAtTheirThresholds() throws Exception {
        onGame(() -> {
            tap(120, 400);
            // Each mode unlocks one achievement at a lower score and another at a higher one,
            // checked on both sides of each threshold.
            assertEquals(150, play(150));
            assertTrue(resolver.calls.contains("submitScoreNormalGPGS 150"));
            assertTrue(resolver.calls.contains("unlock CgkImLvMjdcUEAIQBA"));
            assertFalse(resolver.calls.contains("unlock CgkImLvMjdcUEAIQBw"));
            tap(120, 466);
            assertEquals(300, play(300));
            assertTrue(resolver.calls.contains("unlock CgkImLvMjdcUEAIQBw"));
            tap(360, 466);

            tap(360, 400);
            assertEquals(20, play(20));
            assertTrue(resolver.calls.contains("submitScoreShuffleGPGS 20"));
            assertTrue(resolver.calls.contains("unlock CgkImLvMjdcUEAIQBQ"));
            assertFalse(resolver.calls.contains("unlock CgkImLvMjdcUEAIQBg"));
            tap(120, 466);
            assertEquals(80, play(80));
            assertTrue(resolver.calls.contains("unlock CgkImLvMjdcUEAIQBg"));
            tap(360, 466);
        });
    }

    @Test
    public void j8RateAsksForTheRatingPage() throws Exception {
        resolver.calls.clear();
        // (360, 666) is the menu's rate button.
        onGame(() -> tap(360, 666));
        assertEquals("[rateApp]", resolver.calls.toString());
    }
}
