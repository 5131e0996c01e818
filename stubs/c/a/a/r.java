// Stands for com.badlogic.gdx.Screen.
package c.a.a;

import com.badlogic.gdx.Screen;

public interface r extends Screen {
    @Override
    default void show() {
        f();
    }

    @Override
    default void render(float delta) {
        d(delta);
    }

    @Override
    default void resize(int width, int height) {
        e(width, height);
    }

    @Override
    default void pause() {
        b();
    }

    @Override
    default void resume() {
        c();
    }

    @Override
    default void hide() {
        m();
    }

    @Override
    default void dispose() {
    }

    void f();

    default void d(float delta) {
    }

    default void e(int width, int height) {
    }

    void b();

    void c();

    void m();
}
