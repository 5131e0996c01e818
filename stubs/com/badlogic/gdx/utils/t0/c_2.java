// Stands for com.badlogic.gdx.utils.viewport.Viewport (built on ScalingViewport so t0.a_2 can be a FitViewport).
package com.badlogic.gdx.utils.t0;

import com.badlogic.gdx.graphics.Camera;
import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.math.i;
import com.badlogic.gdx.utils.Scaling;
import com.badlogic.gdx.utils.viewport.ScalingViewport;

public class c_2 extends ScalingViewport {
    public c_2(Scaling scaling, float worldWidth, float worldHeight, Camera camera) {
        super(scaling, worldWidth, worldHeight, camera);
    }

    public void h(int screenWidth, int screenHeight) {
        update(screenWidth, screenHeight);
    }

    public float c() {
        return getWorldWidth();
    }

    public float b() {
        return getWorldHeight();
    }

    public i g(i screenCoords) {
        Vector2 world = unproject(new Vector2(screenCoords.b, screenCoords.c));
        screenCoords.b = world.x;
        screenCoords.c = world.y;
        return screenCoords;
    }
}
