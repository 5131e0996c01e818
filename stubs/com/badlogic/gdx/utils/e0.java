// Stands for com.badlogic.gdx.utils.ScreenUtils.
package com.badlogic.gdx.utils;

public class e0 {
    public static void a(float r, float g, float b, float a) {
        ScreenUtils.clear(r, g, b, a);
    }
}
