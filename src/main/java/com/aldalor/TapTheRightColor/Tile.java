/*
 * A falling tile in one of four lanes, with a random color code from 0 to 3. The constructor picks
 * the lane and the color. update adds acceleration to velocity, caps the velocity at speed and
 * moves the tile, carrying a one-pixel-high collision strip along with it. After
 * setIsGameOver(true) the tile stops moving. Each call to increaseSpeed or increaseAccel raises
 * the cap or the pull by 0.1.
 */
package com.aldalor.TapTheRightColor;

import com.badlogic.gdx.math.MathUtils;
import com.badlogic.gdx.math.Rectangle;
import com.badlogic.gdx.math.Vector2;

public class Tile {

    private Vector2 position, velocity, acceleration;
    private float accel, midPointX, screenWidth;
    private boolean collided    = false;
    private boolean shuffled    = false;
    private boolean isGameOver  = false;
    private float screenHeight;
    private int randomNumber, color;
    private Rectangle collision;
    private float speed;

    public Tile(float y, float midPointX, float midPointY,
                float screenWidth, float screenHeight, float speed, float accel){

        this.midPointX = midPointX;
        this.screenWidth = screenWidth;
        this.screenHeight = screenHeight;

        position = new Vector2(0, 0);
        velocity = new Vector2(0, 0);

        this.accel = accel;

        acceleration = new Vector2(0, this.accel);

        setRandomStartingPoint();

        // The strip is one lane wide (midPointX/2) and sits screenHeight/6 - 1 below the tile's y.
        // With screenHeight 600 that offset is 99.
        collision = new Rectangle(position.x, position.y+screenHeight/6-1, midPointX/2, 1);


        this.speed = speed;

        generateColor();
        position.y = y;
    }

    public void update(float delta) {

        if (!isGameOver) {

            // Example: with acceleration 10, delta 0.5 and a speed cap of 3, velocity.y goes from
            // 0 to 5, is clamped to 3, and y advances by 1.5. cpy keeps the stored vectors from
            // being scaled in place.
            velocity.add(acceleration.cpy().scl(delta));
            if (velocity.y > speed) velocity.y = speed;
            position.add(velocity.cpy().scl(delta));

            collision.setPosition(position.x, position.y+screenHeight/6-1);

        }

    }

    public void setRandomStartingPoint(){
        // MathUtils.random(3) returns 0 to 3 inclusive. With midPointX 240 and screenWidth 480,
        // the lanes start at x 0, 120, 240 and 360.
        randomNumber = MathUtils.random(3);

        switch(randomNumber){
            case 0:
                position.x = 0;
                break;
            case 1:
                position.x = midPointX/2;
                break;
            case 2:
                position.x = midPointX;
                break;
            case 3:
                position.x = screenWidth-(midPointX/2);
                break;
        }

    }

    public void generateColor(){
        // Uses the same 0 to 3 codes that Controller reports for taps. randomNumber is shared with
        // setRandomStartingPoint and is simply overwritten here.
        randomNumber = MathUtils.random(3);

        switch(randomNumber){
            case 0:
                color = 0;
                break;

            case 1:
                color = 1;
                break;

            case 2:
                color = 2;
                break;

            case 3:
                color = 3;
                break;
        }
    }



    public float getX() {
        return position.x;
    }

    public float getY() {
        return position.y;
    }

    public int getColor() {
        return color;
    }

    public Rectangle getCollision() {
        return collision;
    }

    public void setIsGameOver(boolean x) {
        isGameOver = x;
    }

    public void increaseSpeed(){
        speed = (float) (speed+.1);
    }

    public void increaseAccel(){
        accel = (float) (accel+.1);
        // The acceleration vector keeps its own y component, so it must be updated as well, or
        // update would keep using the old pull.
        acceleration.y = accel;
    }

    public void setCollided(boolean x) {
        collided = x;
    }

    public boolean isCollided() {
        return collided;
    }

    public void setShuffled(boolean x) { shuffled = x; }

    public boolean isShuffled() { return shuffled;}
}
