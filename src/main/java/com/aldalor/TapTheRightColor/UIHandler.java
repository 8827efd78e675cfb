/*
 * Routes touches to on-screen buttons according to the shared static GameState.state, and turns
 * completed presses into state changes, restarts, color taps and platform calls. The constructor
 * lays out three button sets from the screen size. touchDown marks buttons as pressed and reports
 * color taps to Controller at once. touchUp fires an action only for a button that was pressed and
 * is then released inside its bounds. Keyboard, drag, mouse and scroll events are never consumed.
 */
package com.aldalor.TapTheRightColor;

import com.badlogic.gdx.InputProcessor;
import com.badlogic.gdx.graphics.glutils.ShapeRenderer;
import com.aldalor.TapTheRightColor.GameScreen.GameState;

import java.util.ArrayList;
import java.util.List;

public class UIHandler  implements InputProcessor{
    /**
     * Buttons are grouped per screen, and getters hand out the menu and game-over lists.
     */
    private List<SimpleButton> menuButtons, gameoverButtons, gameButtons;
    private SimpleButton normal, shuffle, leaderboard, rate, retry, exit, leaderboardtwo,
            red, blue, purple, orange;
    private Controller controller;
    private GameScreen gameScreen;
    private MyGame myGame;


    public UIHandler(float midPointX, float midPointY, float screenWidth, float screenHeight,
                     Controller controller, GameScreen.GameState currentState, ShapeRenderer sr, GameScreen gameScreen, MyGame myGame) {
        this.controller = controller;
        this.gameScreen = gameScreen;
        this.myGame = myGame;

        menuButtons     = new ArrayList<SimpleButton>();
        gameoverButtons = new ArrayList<SimpleButton>();
        gameButtons     = new ArrayList<SimpleButton>();

        // The menu is a 2x2 grid of half-width, third-height cells in the lower two thirds of the
        // screen. With a 480x600 screen and midPointX 240, normal sits at (0,200) and shuffle at
        // (240,200), each 240 by 200.
        normal      = new SimpleButton(0, screenHeight / 3, screenWidth / 2, screenHeight / 3,
                midPointX, midPointY, screenWidth, screenHeight, sr, "A711EE", "NORMAL");

        shuffle     = new SimpleButton(midPointX, screenHeight / 3, screenWidth / 2, screenHeight / 3,
                midPointX, midPointY, screenWidth, screenHeight, sr, "F7772E", "SHUFFLE");

        leaderboard = new SimpleButton(0, screenHeight / 3 * 2, screenWidth / 2, screenHeight / 3,
                midPointX, midPointY, screenWidth, screenHeight, sr, "EA116C", "LEADERBOARD");

        rate        = new SimpleButton(midPointX, 2 * (screenHeight / 3), screenWidth / 2,
                screenHeight / 3, midPointX, midPointY, screenWidth, screenHeight, sr, "00C8C8", "RATE");

        menuButtons.add(normal);
        menuButtons.add(shuffle);
        menuButtons.add(leaderboard);
        menuButtons.add(rate);

        // The game-over screen uses sixth-height rows. Retry and exit share the row starting at
        // half the height, and the leaderboard button spans the full width in the row below.
        retry       = new SimpleButton(0, 3 * (screenHeight / 6), screenWidth / 2, screenHeight / 6,
                midPointX, midPointY, screenWidth, screenHeight, sr, "A711EE", "RETRY");

        exit        = new SimpleButton(midPointX, 3 * (screenHeight / 6), screenWidth / 2, screenHeight / 6,
                midPointX, midPointY, screenWidth, screenHeight, sr, "A711EE", "EXIT");

        leaderboardtwo = new SimpleButton(0, 4 * (screenHeight / 6), screenWidth, screenHeight / 6,
                midPointX, midPointY, screenWidth, screenHeight, sr, "A711EE", "LEADERBOARD");

        gameoverButtons.add(retry);
        gameoverButtons.add(exit);
        gameoverButtons.add(leaderboardtwo);


        // The color buttons fill the bottom sixth in four quarter-width columns at x 0,
        // midPointX/2, midPointX and screenWidth - midPointX/2, the same x values Tile uses for
        // its lanes.
        red = new SimpleButton(0, screenHeight - (screenHeight / 6), screenWidth / 4, screenHeight / 6,
                midPointX, midPointY, screenWidth, screenHeight, sr, "A711EE", "RED");

        blue = new SimpleButton(midPointX / 2, screenHeight - (screenHeight / 6), screenWidth / 4,
                screenHeight / 6, midPointX, midPointY, screenWidth, screenHeight, sr, "A711EE", "BLUE");

        purple = new SimpleButton(midPointX, screenHeight - (screenHeight / 6), screenWidth / 4,
                screenHeight / 6, midPointX, midPointY, screenWidth, screenHeight, sr, "A711EE", "PURPLE");

        orange = new SimpleButton(screenWidth - (midPointX / 2), screenHeight - (screenHeight / 6),
                screenWidth / 4, screenHeight / 6, midPointX, midPointY, screenWidth, screenHeight, sr, "A711EE", "ORANGE");

        gameButtons.add(red);
        gameButtons.add(blue);
        gameButtons.add(purple);
        gameButtons.add(orange);
    }

    @Override
    public boolean keyDown(int keycode) {
        return false;
    }

    @Override
    public boolean keyUp(int keycode) {
        return false;
    }

    @Override
    public boolean keyTyped(char character) {
        return false;
    }

    @Override
    public boolean touchDown(int screenX, int screenY, int pointer, int button) {

        // Returns true for any touch in a handled state, even when no button is hit. Only states
        // outside these three groups let the event pass on.
        if (GameState.state == GameState.State.MENU) {

            normal.isTouchDown(screenX, screenY);
            shuffle.isTouchDown(screenX, screenY);
            leaderboard.isTouchDown(screenX, screenY);
            rate.isTouchDown(screenX, screenY);

        } else if (GameState.state == GameState.State.RUNNINGNORMAL ||
                GameState.state == GameState.State.RUNNINGSHUFFLE ) {

            // These are separate ifs, not else-if, so every color button containing the point is
            // pressed, and the last one reached sets the Controller color.
            if (red.isTouchDown(screenX, screenY)) {
                controller.onTapRed();
            }
            if (blue.isTouchDown(screenX, screenY)) {
                controller.onTapBlue();
            }
            if (purple.isTouchDown(screenX, screenY)) {
                controller.onTapPurple();
            }
            if (orange.isTouchDown(screenX, screenY)) {
                controller.onTapOrange();
            }

        } else if (GameState.state == GameState.State.GAMEOVERNORMAL ||
                GameState.state == GameState.State.GAMEOVERSHUFFLE) {

            // Game-over presses only arm the buttons; the action waits for touchUp.
            retry.isTouchDown(screenX, screenY);
            exit.isTouchDown(screenX, screenY);
            leaderboardtwo.isTouchDown(screenX, screenY);

        } else
            return false;


        return true;
    }

    public List<SimpleButton> getMenuButtons() {
        return menuButtons;
    }

    public List<SimpleButton> getgameoverButtons() {
        return gameoverButtons;
    }

    @Override
    public boolean touchUp(int screenX, int screenY, int pointer, int button) {

        if (GameState.state == GameState.State.MENU) {

            // In this else-if chain, at most one menu action fires per release, checked in this
            // order. The state is switched before Restart is called.
            if (normal.isTouchUp(screenX, screenY)) {
                GameState.state = GameState.State.RUNNINGNORMAL;
                gameScreen.Restart();
                return true;
            } else if (shuffle.isTouchUp(screenX, screenY)) {
                GameState.state = GameState.State.RUNNINGSHUFFLE;
                gameScreen.Restart();
                return true;
            } else if (leaderboard.isTouchUp(screenX, screenY)) {
                // Without a sign-in, the tap starts the login instead of opening the leaderboards.
                if(myGame.actionResolver.getSignedInGPGS()) {
                    myGame.actionResolver.getLeaderboards();
                } else {
                    myGame.actionResolver.loginGPGS();
                }
                return true;
            } else if (rate.isTouchUp(screenX, screenY)) {
                myGame.actionResolver.rateApp();
                return true;
            }

        }



        // This block is also reached after an unmatched menu release, but then the state is still
        // MENU, so neither game-over block applies.
        if (GameState.state == GameState.State.GAMEOVERNORMAL) {
            // Retry calls Restart before setting the running state, and replays the mode that just
            // ended.
            if (retry.isTouchUp(screenX, screenY)) {
                gameScreen.Restart();
                GameState.state = GameState.State.RUNNINGNORMAL;
                gameScreen.setNew(false);
                return true;
            } else if (exit.isTouchUp(screenX, screenY)) {
                GameState.state = GameState.State.MENU;
                gameScreen.setNew(false);
                return true;
            } else if (leaderboardtwo.isTouchUp(screenX, screenY)) {
                if(myGame.actionResolver.getSignedInGPGS()) {
                    // Opens only the board for the mode just played, whereas the menu calls the
                    // general getLeaderboards.
                    myGame.actionResolver.getLeaderboardNormalGPGS();
                } else {
                    myGame.actionResolver.loginGPGS();
                }
                return true;
            }


        }

        if (GameState.state == GameState.State.GAMEOVERSHUFFLE) {
            if (retry.isTouchUp(screenX, screenY)) {
                gameScreen.Restart();
                GameState.state = GameState.State.RUNNINGSHUFFLE;
                gameScreen.setNew(false);
                return true;
            } else if (exit.isTouchUp(screenX, screenY)) {
                gameScreen.Restart();
                GameState.state = GameState.State.MENU;
                gameScreen.setNew(false);
                return true;
            } else if (leaderboardtwo.isTouchUp(screenX, screenY)) {
                if(myGame.actionResolver.getSignedInGPGS()) {
                    myGame.actionResolver.getLeaderboardShuffleGPGS();
                } else {
                    myGame.actionResolver.loginGPGS();
                }
                return true;
            }


        }


        // Returning false means no button action fired on this release.
        return false;
    }

    @Override
    public boolean touchDragged(int screenX, int screenY, int pointer) {
        return false;
    }

    @Override
    public boolean mouseMoved(int screenX, int screenY) {
        return false;
    }

    @Override
    public boolean scrolled(int amount) {
        return false;
    }
}
