// Stands for com.badlogic.gdx.Game.
package c.a.a;

import com.badlogic.gdx.Game;
import com.badlogic.gdx.Screen;

public abstract class h extends Game {
    @Override
    public void create() {
        f();
    }

    @Override
    public void render() {
        g();
    }

    @Override
    public void dispose() {
        a();
    }

    public abstract void f();

    public void g() {
        super.render();
    }

    public void a() {
        super.dispose();
    }

    public void d(Screen screen) {
        setScreen(screen);
    }
}
