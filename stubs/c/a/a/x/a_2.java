// Stands for com.badlogic.gdx.input.GestureDetector.
package c.a.a.x;

import com.badlogic.gdx.input.GestureDetector;

public class a_2 extends GestureDetector {
    public a_2(GestureListener listener) {
        super(listener);
    }
}
