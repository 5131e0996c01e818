// Stands for com.badlogic.gdx.graphics.g2d.SpriteBatch.
package com.badlogic.gdx.graphics.g2d;

import com.badlogic.gdx.math.Matrix4;

public class j extends SpriteBatch {
    public void s() {
        begin();
    }

    public void B() {
        end();
    }

    public void E(Matrix4 projection) {
        setProjectionMatrix(projection);
    }

    public void a() {
        dispose();
    }
}
