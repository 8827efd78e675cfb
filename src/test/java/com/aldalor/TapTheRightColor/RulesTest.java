/*
 * Checks, without a window, the rules the game rests on: when a SimpleButton release counts, how
 * far a Tile falls per update as its speed cap and acceleration rise, how evenly new tiles spread
 * over lanes and colours, and which colour code UIHandler gives the Controller for each cell.
 */
package com.aldalor.TapTheRightColor;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import org.junit.Test;

/**
 * The rules the rounds rest on, without a window: buttons, falling tiles and the colour cells.
 */
public class RulesTest {

    @Test
    public void buttonReleaseCountsOnlyAfterAPressInsideAndAlwaysClearsThePress() {
        // A 100-square button at the origin, pressed at (50, 50) inside and (150, 50) outside.
        SimpleButton button = new SimpleButton(0, 0, 100, 100, 0, 0, 480, 800, null, "A711EE", "RETRY");
        assertFalse("release without a press", button.isTouchUp(50, 50));

        assertFalse("press outside", button.isTouchDown(150, 50));
        assertFalse(button.isTouchUp(50, 50));

        assertTrue(button.isTouchDown(50, 50));
        assertFalse("release outside", button.isTouchUp(150, 50));
        // A release anywhere clears the press, so the next release inside is false.
        assertFalse("the release outside cleared the press", button.isTouchUp(50, 50));

        assertTrue(button.isTouchDown(50, 50));
        assertTrue(button.isTouchUp(50, 50));
        assertFalse(button.getisPressed());
    }

    @Test
    public void tileFallsUnderItsAccelerationUpToItsSpeedCapWithItsStripBelowIt() {
        // Screen 480x600: a tile is 100 tall, so its strip is 99 below its top.
        Tile tile = new Tile(-100, 240, 300, 480, 600, 100, 500);
        tile.update(0.1f);
        // Moves 5 in the first 0.1 s, under the 10 that a cap of 100 per second allows.
        assertEquals(-95, tile.getY(), 1e-3);
        // The strip sits 99 below the top: -95 + 99 = 4.
        assertEquals(4, tile.getCollision().y, 1e-3);
        tile.update(0.1f);
        assertEquals("capped at 100 per second", -85, tile.getY(), 1e-3);
        for (int i = 0; i < 100; i++) {
            tile.increaseSpeed();
        }
        tile.update(0.1f);
        // 100 calls raise the cap from 100 to 110, so 0.1 s moves 11: from -85 to -74.
        assertEquals("cap raised to 110", -74, tile.getY(), 1e-3);
        assertEquals(25, tile.getCollision().y, 1e-3);

        Tile still = new Tile(0, 240, 300, 480, 600, 100, 0);
        for (int i = 0; i < 10; i++) {
            still.increaseAccel();
        }
        still.update(1);
        assertEquals("acceleration raised to 1", 1, still.getY(), 1e-3);
    }

    @Test
    public void newTilesTakeEachLaneAndEachColourAboutAsOftenAsTheOthers() {
        int[] lanes = new int[4], colours = new int[4];
        // Over 4000 tiles, each lane and colour should get about 1000; more than 20% off fails.
        for (int i = 0; i < 4000; i++) {
            Tile tile = new Tile(-100, 240, 300, 480, 600, 100, 500);
            // On the 480-wide screen, x / 120 gives lane 0 to 3.
            lanes[(int) tile.getX() / 120]++;
            colours[tile.getColor()]++;
        }
        for (int i = 0; i < 4; i++) {
            assertTrue("lane " + i + ": " + lanes[i] + " of 4000", Math.abs(lanes[i] - 1000) < 200);
            assertTrue("colour " + i + ": " + colours[i] + " of 4000", Math.abs(colours[i] - 1000) < 200);
        }
    }

    @Test
    public void colourCellsLeftToRightGiveTheCodesOfTheColoursDrawnInThem() {
        Controller controller = new Controller();
        UIHandler handler = new UIHandler(240, 400, 480, 800, controller, null, null, null, null);
        // The cells are checked with the game in the RUNNINGNORMAL state.
        GameScreen.GameState.state = GameScreen.GameState.State.RUNNINGNORMAL;
        // GameScreen draws EA116C, 00C8C8, A711EE, F7772E left to right: codes 0, 2, 3, 1.
        int[] codes = {0, 2, 3, 1};
        // Taps each cell at its lane centre on row 740, from right to left.
        for (int cell = 3; cell >= 0; cell--) {
            handler.touchDown(cell * 120 + 60, 740, 0, 0);
            assertEquals(codes[cell], controller.getColor());
        }
    }
}
