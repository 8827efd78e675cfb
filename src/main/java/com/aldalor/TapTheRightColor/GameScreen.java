/*
 * Runs the screen for a color-matching game. Tiles fall down the screen, and each one must match
 * the controller's color when it reaches the scoring band. The constructor builds a y-down camera,
 * two renderers, a UIHandler input processor, four fonts and the first tile. Each frame, render
 * switches on the shared static GameState.state to draw the menu, advance one of two play modes,
 * or show a game-over page. Both play modes spawn a tile when one crosses the spawner band, score
 * or end the game at the scorer band, and raise the speed and acceleration handed to new tiles.
 */
package com.aldalor.TapTheRightColor;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.Screen;
import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.GL20;
import com.badlogic.gdx.graphics.OrthographicCamera;
import com.badlogic.gdx.graphics.g2d.BitmapFont;
import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.badlogic.gdx.graphics.g2d.freetype.FreeTypeFontGenerator;
import com.badlogic.gdx.graphics.glutils.ShapeRenderer;
import com.badlogic.gdx.input.GestureDetector;
import com.badlogic.gdx.math.Intersector;
import com.badlogic.gdx.math.Rectangle;
import com.badlogic.gdx.utils.Array;

import java.util.List;

public class GameScreen implements Screen {


    //Screen Dimensions and Midpoint
    float screenWidth = Gdx.graphics.getWidth();
    /**
     * Width and height are read from Gdx.graphics once, when the screen object is built. Because
     * resize does nothing, every rectangle, position and font size below keeps these values.
     */
    float screenHeight = Gdx.graphics.getHeight();
    /**
     * Half the width and height. midPointX/2 is a quarter of the width, which is both the tile
     * width and the step between border blocks.
     */
    float midPointX = screenWidth / 2;
    float midPointY = screenHeight / 2;
    /**
     * spawnTile hands these to each new tile. They are 0 for the tile made in the constructor,
     * Restart sets them to 1000 and 500, and render raises both by 0.1 per tile per frame until
     * speed reaches 3000.
     */
    private float speed;
    private float accel;
    private GestureDetector detector;
    private GameState currentState;
    private UIHandler games;
    private UIHandler menu;
    private String theScore;
    /**
     * Becomes true when a game-over frame raises the stored best, and selects the NEW BEST label.
     * Only setNew sets it back, so it stays true until then.
     */
    private boolean printnew;

    //Game State
    public static class GameState{
        /**
         * Being static, it lets UIHandler and any other class read or switch the mode without a
         * GameScreen reference. render dispatches on it every frame.
         */
        public static GameState.State state;
        public enum State {
            /**
             * Only MENU, RUNNINGNORMAL, RUNNINGSHUFFLE, GAMEOVERNORMAL and GAMEOVERSHUFFLE draw
             * anything. READY and HIGHSCORE have empty branches and GAMEOVER and SPLASH have none,
             * so those frames show only the black clear.
             */
            MENU, READY, RUNNINGNORMAL, GAMEOVER, HIGHSCORE, RUNNINGSHUFFLE, GAMEOVERNORMAL, GAMEOVERSHUFFLE, SPLASH;
        }
    }

    //Important object
    private MyGame game;
    private OrthographicCamera cam;
    private Controller controller;
    private SpriteBatch batcher;
    private ShapeRenderer shapeRenderer;
    /**
     * Falling tiles in spawn order: render appends new ones and removes scored ones, so index 0 is
     * the oldest tile still in play.
     */
    private Array<Tile> Tiles;
    private int scorenormal, scoreshuffle;
    private Rectangle spawner;
    private Rectangle shuffler;
    private Rectangle scorer;

    //Font
    private FreeTypeFontGenerator generator;
    private FreeTypeFontGenerator.FreeTypeFontParameter parameter;
    private BitmapFont font12;
    private BitmapFont fontTitle;
    private BitmapFont font13;
    private BitmapFont fontScore;

    //Buttons
    private List<SimpleButton> menuButtons;
    private List<SimpleButton> gameOver;

    public GameScreen(MyGame game) {
        this.game = game;

        //This is where everything gets set up

        //OrthoGraphic Camera
        cam = new OrthographicCamera();
        // Passing true makes y grow downward from the top edge, so every y coordinate below counts
        // from the top. Both renderers take this camera's combined matrix.
        cam.setToOrtho(true, screenWidth, screenHeight);

        //Controller
        controller = new Controller();

        //Batcher
        batcher = new SpriteBatch();
        batcher.setProjectionMatrix(cam.combined);

        //ShapeRenderer
        shapeRenderer = new ShapeRenderer();
        shapeRenderer.setProjectionMatrix(cam.combined);

        //Input Handling
        Gdx.input.setInputProcessor(new UIHandler(midPointX, midPointY, screenWidth, screenHeight, controller, currentState, shapeRenderer, this, game));

        //Tiles
        Tiles = new Array<Tile>();
        // SPLASH holds only while the rest of the constructor runs; the state is MENU before the
        // first render.
        GameState.state = GameState.State.SPLASH;
        scorenormal = 0;
        scoreshuffle = 0;
        // Three full-width bands in y-down pixels. With a 1200-pixel height, spawner covers y 200
        // to 230, shuffler 280 to 290 and scorer 800 to 850. The scorer starts at the top edge of
        // the controller bar, which render draws at screenHeight minus two sixths.
        spawner = new Rectangle(0, 0 + screenHeight / 6, screenWidth, 30);
        shuffler = new Rectangle (0, 0 + screenHeight / 6 + 80, screenWidth, 10);
        scorer = new Rectangle (0, screenHeight - (screenHeight / 6) * 2, screenWidth, 50);


        //Fonts
        generator = new FreeTypeFontGenerator(Gdx.files.internal("fonts/myfont2.ttf"));
        parameter = new FreeTypeFontGenerator.FreeTypeFontParameter();
        // Each later threshold overwrites the size set by an earlier one, so the largest threshold
        // met wins. An 800-pixel width sets 20, then 30, then 50, and keeps 50. Below 200 pixels
        // the parameter keeps its default size.
        if(screenWidth >= 200)
            parameter.size = 20;
        if(screenWidth >= 400)
            parameter.size = 30;
        if(screenWidth >= 700)
            parameter.size = 50;
        if(screenWidth >= 1300)
            parameter.size = 70;
        // Flipped glyphs draw upright under the y-down camera. The same parameter object is reused
        // for the next three fonts, so flip stays true for them.
        parameter.flip = true;
        font12 = generator.generateFont(parameter);
        if(screenWidth >= 200)
            parameter.size = 30;
        if(screenWidth >= 400)
            parameter.size = 50;
        if(screenWidth >= 700)
            parameter.size = 90;
        // For the title font the top step begins at 1200 pixels wide; for the other fonts it
        // begins at 1300.
        if(screenWidth >= 1200)
            parameter.size = 110;
        parameter.flip = true;
        fontTitle = generator.generateFont(parameter);
        if(screenWidth >= 200)
            parameter.size = 30;
        if(screenWidth >= 400)
            parameter.size = 50;
        if(screenWidth >= 700)
            parameter.size = 90;
        if(screenWidth >= 1300)
            parameter.size = 110;
        font13 = generator.generateFont(parameter);
        if(screenWidth >= 200)
            parameter.size = 70;
        if(screenWidth >= 400)
            parameter.size = 110;
        if(screenWidth >= 700)
            parameter.size = 160;
        if(screenWidth >= 1300)
            parameter.size = 180;
        fontScore = generator.generateFont(parameter);

        //Buttons
        menuButtons = ((UIHandler) Gdx.input.getInputProcessor()).getMenuButtons();
        gameOver = ((UIHandler) Gdx.input.getInputProcessor()).getgameoverButtons();

        //Game State
        GameState.state = GameState.State.MENU;

        //Spawn tile
        spawnTile();

        // The first-run flag is set only when the achievement is unlocked, so a start while signed
        // out leaves it for a later start while signed in.
        if (!AssetLoader.getFirst())
        {
            if (game.actionResolver.getSignedInGPGS())
            {
                AssetLoader.setFirst();
                game.actionResolver.unlockAchievementGPGS("CgkImLvMjdcUEAIQAw");
            }
        }


    }



    public void render(float delta) {
        // Every frame starts from a black clear, which is all that shows in states with nothing to
        // draw.
        Gdx.gl.glClearColor(0, 0, 0, 1);
        Gdx.gl.glClear(GL20.GL_COLOR_BUFFER_BIT);

        //Menu
        if (GameState.state == GameState.State.MENU){
            // The menu is a two-column, three-row grid of colored halves, each screenHeight/3
            // tall. The button labels sit in the middle and bottom rows.
            shapeRenderer.begin(ShapeRenderer.ShapeType.Filled);
            //Pink
            shapeRenderer.setColor(Color.valueOf("EA116C"));
            shapeRenderer.rect(0, 0, screenWidth / 2, screenHeight / 3);
            shapeRenderer.end();
            shapeRenderer.begin(ShapeRenderer.ShapeType.Filled);
            //Cyan
            shapeRenderer.setColor(Color.valueOf("00C8C8"));
            shapeRenderer.rect(midPointX, 0, screenWidth / 2, screenHeight / 3);
            shapeRenderer.end();
            shapeRenderer.begin(ShapeRenderer.ShapeType.Filled);
            //Purple
            shapeRenderer.setColor(Color.valueOf("A711EE"));
            shapeRenderer.rect(0, screenHeight / 3, screenWidth / 2, screenHeight / 3);
            shapeRenderer.end();
            shapeRenderer.begin(ShapeRenderer.ShapeType.Filled);
            //Orange
            shapeRenderer.setColor(Color.valueOf("F7772E"));
            shapeRenderer.rect(midPointX, screenHeight / 3, screenWidth / 2, screenHeight / 3);
            shapeRenderer.end();
            shapeRenderer.begin(ShapeRenderer.ShapeType.Filled);
            //Pink
            shapeRenderer.setColor(Color.valueOf("EA116C"));
            shapeRenderer.rect(0, (screenHeight / 3) * 2, screenWidth / 2, screenHeight / 3);
            shapeRenderer.end();
            shapeRenderer.begin(ShapeRenderer.ShapeType.Filled);
            //Cyan
            shapeRenderer.setColor(Color.valueOf("00C8C8"));
            shapeRenderer.rect(midPointX, (screenHeight / 3) * 2, screenWidth / 2, screenHeight / 3);
            shapeRenderer.end();

            //Begin Menu Drawing!
            batcher.begin();
            fontTitle.setColor(Color.valueOf("00C8C8"));
            // TAP and THE are centered on the lines at two sixths and four sixths of the width,
            // near the top. RIGHT and COLOR are centered within the left and right halves, a
            // little below.
            fontTitle.draw(batcher, "TAP", 0 + screenWidth / 6 * 2 - fontTitle.getBounds("TAP").width / 2, 0 + screenHeight / 6 / 2);
            fontTitle.setColor(Color.valueOf("EA116C"));
            fontTitle.draw(batcher, "THE", 0 + screenWidth / 6 * 4 - fontTitle.getBounds("THE").width / 2, 0 + screenHeight / 6 / 2);
            fontTitle.setColor(Color.valueOf("F7772E"));
            fontTitle.draw(batcher, "RIGHT", 0 + (screenWidth / 2 - fontTitle.getBounds("RIGHT").width) / 2, 0 + screenHeight / 6 + screenHeight / 6 / 4);
            fontTitle.setColor(Color.valueOf("A711EE"));
            fontTitle.draw(batcher, "COLOR", midPointX + (screenWidth / 2 - fontTitle.getBounds("COLOR").width) / 2, 0 + screenHeight / 6 + screenHeight / 6 / 4);

            font12.setColor(Color.WHITE);
            // A pressed button turns its label black. Buttons 0 to 3 are drawn as NORMAL, SHUFFLE,
            // LEADER BOARD and RATE, in that order.
            if (menuButtons.get(0).getisPressed())
                font12.setColor(Color.BLACK);
            font12.draw(batcher, "NORMAL", (screenWidth / 2 - font12.getBounds("NORMAL").width) / 2, screenHeight / 2 - font12.getBounds("NORMAL").height / 2);

            font12.setColor(Color.WHITE);
            if (menuButtons.get(1).getisPressed())
                font12.setColor(Color.BLACK);
            font12.draw(batcher, "SHUFFLE", midPointX + (screenWidth / 2 - font12.getBounds("SHUFFLE").width) / 2, screenHeight / 2 - font12.getBounds("SHUFFLE").height / 2);

            font12.setColor(Color.WHITE);
            if (menuButtons.get(2).getisPressed())
                font12.setColor(Color.BLACK);
            // LEADER BOARD is split over two lines placed either side of the bottom-left cell's
            // center.
            font12.draw(batcher, "LEADER", (screenWidth / 2 - font12.getBounds("LEADER").width) / 2, screenHeight / 3 * 2 + (screenHeight / 3) / 2 - font12.getBounds("LEADER").height);
            font12.draw(batcher, "BOARD", (screenWidth / 2 - font12.getBounds("BOARD").width) / 2, screenHeight / 3 * 2 + (screenHeight / 3) / 2 + font12.getBounds("BOARD").height / 2);

            font12.setColor(Color.WHITE);
            if (menuButtons.get(3).getisPressed())
                font12.setColor(Color.BLACK);
            font12.draw(batcher, "RATE", midPointX + (screenWidth / 2 - font12.getBounds("RATE").width) / 2, screenHeight / 3 * 2 + (screenHeight / 3) / 2 - font12.getBounds("RATE").height / 2);

            batcher.end();
        }
        else if (GameState.state == GameState.State.READY) {
            ;
        }

        else if (GameState.state == GameState.State.RUNNINGNORMAL) {
            //Re-roll the second tile's color until it differs from the first
            if (Tiles.size == 2)
            while (Tiles.first().getColor() == Tiles.get(Tiles.indexOf(Tiles.first(), true) + 1).getColor())
                Tiles.get(Tiles.indexOf(Tiles.first(), true) + 1).generateColor();

            //White Background
            shapeRenderer.begin(ShapeRenderer.ShapeType.Filled);
            shapeRenderer.setColor(255, 255, 255, 1);
            shapeRenderer.rect(0, 0, screenWidth, screenHeight);
            shapeRenderer.end();

            //Start rendering border
            shapeRenderer.begin(ShapeRenderer.ShapeType.Filled);
            //Pink
            shapeRenderer.setColor(Color.valueOf("EA116C"));
            // The bottom strip holds four quarter-width blocks, each screenHeight/6 tall, at x 0,
            // W/4, W/2 and 3W/4. midPointX/2 and screenWidth - midPointX/2 give the two quarter
            // points.
            shapeRenderer.rect(0, screenHeight - screenHeight / 6, screenWidth / 4, screenHeight / 6);
            shapeRenderer.end();
            shapeRenderer.begin(ShapeRenderer.ShapeType.Filled);
            //Cyan
            shapeRenderer.setColor(Color.valueOf("00C8C8"));
            shapeRenderer.rect(midPointX / 2, screenHeight - screenHeight / 6, screenWidth / 4, screenHeight / 6);
            shapeRenderer.end();
            shapeRenderer.begin(ShapeRenderer.ShapeType.Filled);
            //Purple
            shapeRenderer.setColor(Color.valueOf("A711EE"));
            shapeRenderer.rect(midPointX, screenHeight - screenHeight / 6, screenWidth / 4, screenHeight / 6);
            shapeRenderer.end();
            shapeRenderer.begin(ShapeRenderer.ShapeType.Filled);
            //Orange
            shapeRenderer.setColor(Color.valueOf("F7772E"));
            shapeRenderer.rect(screenWidth - midPointX / 2, screenHeight - screenHeight / 6, screenWidth / 4, screenHeight / 6);
            shapeRenderer.end();

            shapeRenderer.begin(ShapeRenderer.ShapeType.Filled);
            // Color indices 0 to 3 map to the four colors; any other index calls no setColor, so
            // the previous color stays. The bar fills y from two thirds to five sixths of the
            // height, just above the border strip.
            switch(controller.getColor()) {
                case (0):
                    shapeRenderer.setColor(Color.valueOf("EA116C"));
                    break;
                case (1):
                    shapeRenderer.setColor(Color.valueOf("F7772E"));
                    break;
                case (2):
                    shapeRenderer.setColor(Color.valueOf("00C8C8"));
                    break;
                case (3):
                    shapeRenderer.setColor(Color.valueOf("A711EE"));
                    break;
            }
            shapeRenderer.rect(0, (screenHeight - (screenHeight/6) * 2), screenWidth, screenHeight / 6);
            shapeRenderer.end();

            // Each tile is drawn a quarter width wide and screenHeight/6 tall at its own position,
            // colored by the same index mapping as the bar.
            for (Tile tile : Tiles) {
                //Tile Rendering here!
                shapeRenderer.begin(ShapeRenderer.ShapeType.Filled);

                switch(tile.getColor()) {
                    case (0):
                        shapeRenderer.setColor(Color.valueOf("EA116C"));
                        break;
                    case (1):
                        shapeRenderer.setColor(Color.valueOf("F7772E"));
                        break;
                    case (2):
                        shapeRenderer.setColor(Color.valueOf("00C8C8"));
                        break;
                    case (3):
                        shapeRenderer.setColor(Color.valueOf("A711EE"));
                        break;
                }
                shapeRenderer.rect(tile.getX(), tile.getY(), midPointX/2, screenHeight / 6);
                shapeRenderer.end();
            }

            //Draw current score
            batcher.begin();
            font13.setColor(Color.BLACK);
            theScore = Integer.toString(scorenormal);
            // The current score is drawn centered on midPointX, 20 pixels below the top edge.
            font13.draw(batcher, theScore, midPointX - font13.getBounds(theScore).width / 2, (20));
            batcher.end();


            //Collision detection and also update
            for (Tile tile : new Array<Tile>(Tiles)) {
                // The collided flag lets each tile spawn only one successor, even though it
                // overlaps the 30-pixel spawner band over several frames. As a result, a new tile
                // appears each time the newest one reaches the band.
                if (Intersector.overlaps(tile.getCollision(), spawner)) {
                    if (tile.isCollided() == false) {
                        spawnTile();
                        tile.setCollided(true);
                    }
                }
                // The first frame a tile overlaps the scorer decides it, and the tile is then
                // removed, so it is judged only once. After a mismatch the loop still handles the
                // remaining tiles in this frame.
                if (Intersector.overlaps(tile.getCollision(), scorer)) {
                    if (tile.getColor() != controller.getColor()) {
                        AssetLoader.fail.play();
                        GameState.state = GameState.State.GAMEOVERNORMAL;
                    } else {
                        AssetLoader.score.play();
                        scorenormal++;
                    }
                    Tiles.removeValue(tile, true);
                }
                tile.update(delta);

            }
            controller.update(delta);

            //Speed and acceleration
            for(Tile tile : Tiles) {
                // This runs once per tile, so with three tiles, speed and accel rise by 0.3 per
                // frame. At 0.1 a step, climbing from Restart's 1000 to the 3000 cap takes 20000
                // steps.
                if (speed < 3000) {
                    tile.increaseSpeed();
                    tile.increaseAccel();
                    speed += .1;
                    accel += .1;
                }
            }

        }

        else if (GameState.state == GameState.State.RUNNINGSHUFFLE) {
            //White Background
            shapeRenderer.begin(ShapeRenderer.ShapeType.Filled);
            // Background, border strip and controller bar match the normal mode; only tile
            // coloring and the score counter differ.
            shapeRenderer.setColor(255, 255, 255, 1);
            shapeRenderer.rect(0, 0, screenWidth, screenHeight);
            shapeRenderer.end();

            //Start rendering border
            shapeRenderer.begin(ShapeRenderer.ShapeType.Filled);
            //Pink
            shapeRenderer.setColor(Color.valueOf("EA116C"));
            shapeRenderer.rect(0, screenHeight - screenHeight / 6, screenWidth / 4, screenHeight / 6);
            shapeRenderer.end();
            shapeRenderer.begin(ShapeRenderer.ShapeType.Filled);
            //Cyan
            shapeRenderer.setColor(Color.valueOf("00C8C8"));
            shapeRenderer.rect(midPointX / 2, screenHeight - screenHeight / 6, screenWidth / 4, screenHeight / 6);
            shapeRenderer.end();
            shapeRenderer.begin(ShapeRenderer.ShapeType.Filled);
            //Purple
            shapeRenderer.setColor(Color.valueOf("A711EE"));
            shapeRenderer.rect(midPointX, screenHeight - screenHeight / 6, screenWidth / 4, screenHeight / 6);
            shapeRenderer.end();
            shapeRenderer.begin(ShapeRenderer.ShapeType.Filled);
            //Orange
            shapeRenderer.setColor(Color.valueOf("F7772E"));
            shapeRenderer.rect(screenWidth - midPointX / 2, screenHeight - screenHeight / 6, screenWidth / 4, screenHeight / 6);
            shapeRenderer.end();

            shapeRenderer.begin(ShapeRenderer.ShapeType.Filled);
            switch(controller.getColor()) {
                case (0):
                    shapeRenderer.setColor(Color.valueOf("EA116C"));
                    break;
                case (1):
                    shapeRenderer.setColor(Color.valueOf("F7772E"));
                    break;
                case (2):
                    shapeRenderer.setColor(Color.valueOf("00C8C8"));
                    break;
                case (3):
                    shapeRenderer.setColor(Color.valueOf("A711EE"));
                    break;
            }
            shapeRenderer.rect(0, (screenHeight - (screenHeight/6) * 2), screenWidth, screenHeight / 6);
            shapeRenderer.end();

            for (Tile tile : Tiles) {
                // A tile is marked once it overlaps the shuffler band. Until then generateColor
                // runs on every frame it is drawn, so its color keeps changing. Marking happens
                // before that check, so the color from the frame before the overlap is the one
                // that stays.
                if (Intersector.overlaps(tile.getCollision(), shuffler))
                    tile.setShuffled(true);

                //Tile Rendering here!
                shapeRenderer.begin(ShapeRenderer.ShapeType.Filled);
                if (tile.isShuffled() == false)
                    tile.generateColor();
                switch(tile.getColor()) {
                    case (0):
                        shapeRenderer.setColor(Color.valueOf("EA116C"));
                        break;
                    case (1):
                        shapeRenderer.setColor(Color.valueOf("F7772E"));
                        break;
                    case (2):
                        shapeRenderer.setColor(Color.valueOf("00C8C8"));
                        break;
                    case (3):
                        shapeRenderer.setColor(Color.valueOf("A711EE"));
                        break;
                }
                shapeRenderer.rect(tile.getX(), tile.getY(), midPointX/2, screenHeight / 6);
                shapeRenderer.end();
            }

            //Draw current score
            batcher.begin();
            font13.setColor(Color.BLACK);
            // Shuffle mode shows its own counter, scoreshuffle, in the same spot.
            theScore = Integer.toString(scoreshuffle);
            font13.draw(batcher, theScore, midPointX - font13.getBounds(theScore).width / 2, (20));
            batcher.end();


            //Collision detection and also update
            for (Tile tile : new Array<Tile>(Tiles)) {
                if (Intersector.overlaps(tile.getCollision(), spawner)) {
                    if (tile.isCollided() == false) {
                        spawnTile();
                        tile.setCollided(true);
                    }
                }
                // The same scoring rule as the normal mode applies, but a mismatch ends in
                // GAMEOVERSHUFFLE and a match counts toward scoreshuffle.
                if (Intersector.overlaps(tile.getCollision(), scorer)) {
                    if (tile.getColor() != controller.getColor()) {
                        AssetLoader.fail.play();
                        GameState.state = GameState.State.GAMEOVERSHUFFLE;
                    } else {
                        AssetLoader.score.play();
                        scoreshuffle++;
                    }

                    Tiles.removeValue(tile, true);
                }
                tile.update(delta);

            }
            controller.update(delta);

            //Speed and acceleration
            for(Tile tile : Tiles) {
                // The same per-tile ramp and 3000 cap as in the normal mode.
                if (speed < 3000) {
                    tile.increaseSpeed();
                    tile.increaseAccel();
                    speed += .1;
                    accel += .1;
                }
            }
        }

        else if (GameState.state == GameState.State.GAMEOVERNORMAL){
            //Save the high score
            if (AssetLoader.getnormal() < scorenormal)
            {
                // This runs on every frame in this state. After the first such frame the stored
                // best equals scorenormal, so the comparison fails and printnew keeps the value
                // set here.
                AssetLoader.setnormal(scorenormal);
                printnew = true;
            }

            //Send to GPGS
             if (game.actionResolver.getSignedInGPGS())
                {
                    // Score submission and unlocks happen only while the resolver reports a
                    // signed-in player.
                    game.actionResolver.submitScoreNormalGPGS(scorenormal);
                    // Thresholds are inclusive: a score of 300 unlocks both achievements, while
                    // 150 to 299 unlocks only the first.
                    if (scorenormal >= 150)
                    {
                        game.actionResolver.unlockAchievementGPGS("CgkImLvMjdcUEAIQBA");
                    }
                    if (scorenormal >= 300)
                    {
                        game.actionResolver.unlockAchievementGPGS("CgkImLvMjdcUEAIQBw");
                    }
                }


            //White background
            shapeRenderer.begin(ShapeRenderer.ShapeType.Filled);
            shapeRenderer.setColor(255, 255, 255, 1);
            shapeRenderer.rect(0, 0, screenWidth, screenHeight);
            shapeRenderer.end();

            //Draw GAMEOVER above the big score
            batcher.begin();
            font13.setColor(Color.BLACK);
            // Text rows sit at screenHeight/36, screenHeight/6 and screenHeight/6 +
            // screenHeight/5; at 1200 pixels high that is about 33, 200 and 440.
            font13.draw(batcher, "GAMEOVER", midPointX - font13.getBounds("GAMEOVER").width / 2, 0 + screenHeight / 6 / 6);

            //Draw Big score
            fontScore.setColor(Color.BLACK);
            theScore = Integer.toString(scorenormal);
            fontScore.draw(batcher, theScore, midPointX - fontScore.getBounds(theScore).width / 2, 0 + screenHeight / 6);

            //BEST and NEW BEST!
            font12.setColor(Color.BLACK);
            // The shown number is always the stored best, which after a new record equals this
            // round's score.
            if (printnew == true) {
                font12.draw(batcher, "NEW BEST " + Integer.toString(AssetLoader.getnormal()), midPointX - font12.getBounds("NEW BEST " + Integer.toString(AssetLoader.getnormal())).width / 2, 0 + screenHeight / 6 + screenHeight / 5);
            }
            else
                font12.draw(batcher, "BEST " + Integer.toString(AssetLoader.getnormal()), midPointX - font12.getBounds("BEST " + Integer.toString(AssetLoader.getnormal())).width / 2, 0 + screenHeight / 6 + screenHeight / 5);
            batcher.end();

            // The line width applies to the Line-type outlines drawn next.
            Gdx.gl20.glLineWidth(5);
            //Button outlines
            shapeRenderer.begin(ShapeRenderer.ShapeType.Line);
            shapeRenderer.setColor(Color.BLACK);
            // RETRY and EXIT take the left and right halves of the band from three sixths to four
            // sixths of the height, and LEADERBOARD takes the full width of the band below it.
            shapeRenderer.rect(0, (screenHeight / 6) * 3, screenWidth / 2, screenHeight / 6);
            shapeRenderer.end();

            shapeRenderer.begin(ShapeRenderer.ShapeType.Line);
            shapeRenderer.setColor(Color.BLACK);
            shapeRenderer.rect(midPointX, (screenHeight / 6) * 3, screenWidth / 2, screenHeight / 6);
            shapeRenderer.end();

            shapeRenderer.begin(ShapeRenderer.ShapeType.Line);
            shapeRenderer.setColor(Color.BLACK);
            shapeRenderer.rect(0, (screenHeight / 6) * 4, screenWidth, screenHeight / 6);
            shapeRenderer.end();





            // The first game-over button's draw() decides whether the RETRY box is filled gray.
            // The fill comes after the outlines and before the labels, so the text stays on top.
            if (gameOver.get(0).draw()) {
                shapeRenderer.begin(ShapeRenderer.ShapeType.Filled);
                shapeRenderer.setColor(Color.GRAY);
                shapeRenderer.rect(0, (screenHeight / 6) * 3, screenWidth / 2, screenHeight / 6);
                shapeRenderer.end();
            }

            //Draw words in boxes
            batcher.begin();
            font12.setColor(Color.BLACK);
            font12.draw(batcher, "RETRY", (screenWidth / 2 - font12.getBounds("RETRY").width) / 2 + 0, (screenHeight / 6) * 3 + (screenHeight / 6) / 2 - font12.getBounds("RETRY").height / 2);
            font12.draw(batcher, "EXIT", midPointX + (screenWidth / 2 - font12.getBounds("EXIT").width) / 2, (screenHeight / 6) * 3 + (screenHeight / 6) / 2 - font12.getBounds("EXIT").height / 2);
            font12.draw(batcher, "LEADERBOARD", (screenWidth + 0 - font12.getBounds("LEADERBOARD").width) / 2, (screenHeight / 6) * 4 + (screenHeight / 6) / 2 - font12.getBounds("EXIT").height / 2);
            batcher.end();
        }
        else if (GameState.state == GameState.State.GAMEOVERSHUFFLE){
            //Save the high score
            if (AssetLoader.getshuffle() < scoreshuffle) {
                // As in the normal mode, this check repeats each frame and only the first frame
                // after a new record can raise the stored best.
                AssetLoader.setshuffle(scoreshuffle);
                printnew = true;
            }

            //Send to GPGS
             if (game.actionResolver.getSignedInGPGS())
            {
                game.actionResolver.submitScoreShuffleGPGS(scoreshuffle);
                // Inclusive thresholds again: 80 or more unlocks both shuffle achievements, 20 to
                // 79 only the first.
                if (scoreshuffle >= 20)
                {
                    game.actionResolver.unlockAchievementGPGS("CgkImLvMjdcUEAIQBQ");
                }
                if (scoreshuffle >= 80)
                {
                    game.actionResolver.unlockAchievementGPGS("CgkImLvMjdcUEAIQBg");
                }

            }
            //White background
            shapeRenderer.begin(ShapeRenderer.ShapeType.Filled);
            shapeRenderer.setColor(255, 255, 255, 1);
            shapeRenderer.rect(0, 0, screenWidth, screenHeight);
            shapeRenderer.end();

            //Draw GAMEOVER above the big score
            batcher.begin();
            font13.setColor(Color.BLACK);
            font13.draw(batcher, "GAMEOVER", midPointX - font13.getBounds("GAMEOVER").width / 2, 0 + screenHeight / 6 / 6);

            //Draw Big score
            fontScore.setColor(Color.BLACK);
            theScore = Integer.toString(scoreshuffle);
            fontScore.draw(batcher, theScore, midPointX - fontScore.getBounds(theScore).width / 2, 0 + screenHeight / 6);

            //BEST and NEW BEST!
            font12.setColor(Color.BLACK);
            if (printnew == true) {
                font12.draw(batcher, "NEW BEST " + Integer.toString(AssetLoader.getshuffle()), midPointX - font12.getBounds("NEW BEST " + Integer.toString(AssetLoader.getshuffle())).width / 2, 0 + screenHeight / 6 + screenHeight / 5);
            }
            else
                font12.draw(batcher, "BEST " + Integer.toString(AssetLoader.getshuffle()), midPointX - font12.getBounds("BEST " + Integer.toString(AssetLoader.getshuffle())).width / 2, 0 + screenHeight / 6 + screenHeight / 5);
            batcher.end();

            Gdx.gl20.glLineWidth(5);
            //Button outlines
            shapeRenderer.begin(ShapeRenderer.ShapeType.Line);
            shapeRenderer.setColor(Color.BLACK);
            shapeRenderer.rect(0, (screenHeight / 6) * 3, screenWidth / 2, screenHeight / 6);
            shapeRenderer.end();

            shapeRenderer.begin(ShapeRenderer.ShapeType.Line);
            shapeRenderer.setColor(Color.BLACK);
            shapeRenderer.rect(midPointX, (screenHeight / 6) * 3, screenWidth / 2, screenHeight / 6);
            shapeRenderer.end();

            shapeRenderer.begin(ShapeRenderer.ShapeType.Line);
            shapeRenderer.setColor(Color.BLACK);
            shapeRenderer.rect(0, (screenHeight / 6) * 4, screenWidth, screenHeight / 6);
            shapeRenderer.end();


            //Draw words in boxes
            batcher.begin();
            font12.setColor(Color.BLACK);
            font12.draw(batcher, "RETRY", (screenWidth / 2 - font12.getBounds("RETRY").width) / 2 + 0, (screenHeight / 6) * 3 + (screenHeight / 6) / 2 - font12.getBounds("RETRY").height / 2);
            font12.draw(batcher, "EXIT", midPointX + (screenWidth / 2 - font12.getBounds("EXIT").width) / 2, (screenHeight / 6) * 3 + (screenHeight / 6) / 2 - font12.getBounds("EXIT").height / 2);
            font12.draw(batcher, "LEADERBOARD", (screenWidth + 0 - font12.getBounds("LEADERBOARD").width) / 2, (screenHeight / 6) * 4 + (screenHeight / 6) / 2 - font12.getBounds("EXIT").height / 2);
            batcher.end();
        }
        else if (GameState.state == GameState.State.HIGHSCORE){
            ;
        }
    }

    public void spawnTile() {
        // Each tile gets the screen size and the current speed and accel, so later tiles start
        // faster. The first argument is minus one tile height, screenHeight/6 being the height
        // render draws tiles with. It is called from the constructor, from Restart, and when a
        // tile first enters the spawner band.
        Tile tile = new Tile(0 - screenHeight / 6, midPointX, midPointY, screenWidth, screenHeight, this.speed, this.accel );
        Tiles.add(tile);
    }

    /**
     * Resets both scores and the base speed 1000 and acceleration 500, then empties Tiles before
     * spawning one fresh tile. GameState.state and printnew are not touched here.
     */
    public void Restart() {
        scorenormal = 0;
        scoreshuffle = 0;
        speed = 1000;
        accel = 500;
        Tiles.clear();
        spawnTile();
    }

    /**
     * Sets the flag that chooses between the BEST and NEW BEST labels on the game-over pages.
     */
    public void setNew(boolean newValue) {printnew = newValue;}

    @Override
    public void resize(int width, int height) {


    }

    @Override
    public void show() {

    }

    @Override
    public void hide() {

    }

    @Override
    public void pause() {

    }

    @Override
    public void resume() {

    }

    @Override
    public void dispose() {
        // Frees the batch, the shape renderer, each of the four generated fonts and then the
        // generator; the screen cannot draw after this.
        batcher.dispose();
        shapeRenderer.dispose();
        font12.dispose();
        fontTitle.dispose();
        font13.dispose();
        fontScore.dispose();
        generator.dispose();
    }


}
