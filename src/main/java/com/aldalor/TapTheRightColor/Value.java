/*
 * Holds one mutable float, initially 1, read by getValue and replaced by setValue.
 */
package com.aldalor.TapTheRightColor;

public class Value {

    private float val = 1;

    public float getValue() {
        return val;
    }

    public void setValue(float x) {
        val = x;
    }

}
