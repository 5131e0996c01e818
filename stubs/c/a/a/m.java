// Stands for com.badlogic.gdx.InputMultiplexer.
package c.a.a;

import com.badlogic.gdx.InputMultiplexer;
import com.badlogic.gdx.InputProcessor;

public class m extends InputMultiplexer {
    public void b(InputProcessor processor) {
        addProcessor(processor);
    }
}
