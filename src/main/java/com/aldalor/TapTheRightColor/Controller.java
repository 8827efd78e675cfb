/*
 * Holds input state that UIHandler records and game logic polls: the last tapped color as a code
 * from 0 to 3, and a press/release flag pair for each of two modes. Each touch method sets its
 * pair to opposite values, so after any call at most one flag of that pair is true.
 */
package com.aldalor.TapTheRightColor;

public class Controller {

    /**
     * Color codes are red 0, orange 1, blue 2 and purple 3. The value stays 0 until the first tap.
     */
    private int color;
    private boolean touchdownnormal = false;
    private boolean touchupnormal   = false;
    private boolean touchdownshuffle = false;
    private boolean touchupshuffle = false;

    public void update(float delta) {

    }

    public void onTouchDownNormal() {
        touchdownnormal = true;
        touchupnormal = false;
    }

    public void onTouchUpNormal() {
        touchdownnormal = false;
        touchupnormal = true;
    }

    public void onTouchDownShuffle() {
        touchdownshuffle = true;
        touchupshuffle = false;
    }

    public void onTouchUpShuffle() {
        touchdownshuffle = false;
        touchupshuffle = true;
    }

    public void onTapPurple() {
        color = 3;
    }

    public void onTapBlue() {
        color = 2;
    }

    public void onTapOrange() {
        color = 1;
    }

    public void onTapRed() {
        color = 0;
    }

    public boolean gettouchdownnormal() {
        return touchdownnormal;
    }

    public boolean gettouchupnormal() {
        return touchupnormal;
    }

    public boolean gettouchdownshuffle() {
        return touchdownshuffle;
    }

    public boolean gettouchupshuffle() {
        return touchupshuffle;
    }

    public int getColor() {
        return color;
    }
}
