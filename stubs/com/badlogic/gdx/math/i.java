// Stands for com.badlogic.gdx.math.Vector2; b, c are x, y.
package com.badlogic.gdx.math;

public class i {
    public float b, c;

    public i(float x, float y) {
        b = x;
        c = y;
    }
}
