// Stands for com.badlogic.gdx.graphics.Color; a, b, c, d read red, green, blue, alpha.
package c.a.a.w;

import com.badlogic.gdx.graphics.Color;

public class b_2 extends Color {
    public float a, b, c, d;

    public b_2(int rgba8888) {
        this(new Color(rgba8888));
    }

    public b_2(Color color) {
        super(color);
        a = r;
        b = g;
        c = super.b;
        d = super.a;
    }
}
