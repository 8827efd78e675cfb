/*
 * A rectangular hit area that remembers whether a touch began inside it. A release counts as a
 * click only when both the press and the release land inside.
 */
package com.aldalor.TapTheRightColor;

import com.badlogic.gdx.graphics.glutils.ShapeRenderer;
import com.badlogic.gdx.math.Rectangle;

public class SimpleButton {
    private Rectangle bounds;
    private boolean isPressed = false;

    public SimpleButton(float x, float y, float width, float height, float midPointX,
                        float midPointY, float screenWidth, float screenHeight, ShapeRenderer sr, String hex, String text) {

        bounds = new Rectangle(x, y, width, height);
    }

    /**
     * A pure hit test on bounds that leaves the pressed flag unchanged.
     */
    public boolean isClicked(int screenX, int screenY){
      return bounds.contains(screenX, screenY);
    }

    /**
     * Reports the same pressed flag as getisPressed.
     */
    public boolean draw(){
        return isPressed;
    }

    /**
     * A miss does not clear an earlier press; only isTouchUp resets the flag.
     */
    public boolean isTouchDown(int screenX, int screenY) {
      if (bounds.contains(screenX, screenY)) {
          isPressed = true;
          return true;
        }

        return false;
    }

    /**
     * Clears the pressed flag on every release, inside or outside, so a press released off the
     * button is dropped.
     */
    public boolean isTouchUp(int screenX, int screenY) {
        if (bounds.contains(screenX, screenY) && isPressed) {
            isPressed = false;
            return true;
        }
        isPressed = false;
        return false;
    }

    public boolean getisPressed() {
        return isPressed;
    }
}
