// Stands for libGDX's AndroidApplication: an Activity that runs the game on libGDX's headless backend.
package c.a.a.u.a;

import android.app.Activity;
import android.content.Context;
import android.view.MotionEvent;
import android.view.View;

import com.badlogic.gdx.ApplicationListener;
import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.Input;
import com.badlogic.gdx.InputAdapter;
import com.badlogic.gdx.InputProcessor;
import com.badlogic.gdx.backends.headless.HeadlessApplication;
import com.badlogic.gdx.backends.headless.HeadlessApplicationConfiguration;
import com.badlogic.gdx.backends.headless.mock.graphics.MockGraphics;
import com.badlogic.gdx.backends.headless.mock.input.MockInput;
import com.badlogic.gdx.graphics.GL20;

import java.io.File;

public class a_2 extends Activity {
    private HeadlessApplication app;

    public Context getContext() {
        return this;
    }

    public View R(final ApplicationListener listener, c_2 config) {
        final int width = getResources().getDisplayMetrics().widthPixels;
        final int height = getResources().getDisplayMetrics().heightPixels;
        final GL20 gl = GLStandIn.create();
        final MockGraphics graphics = new MockGraphics() {
            @Override
            public int getWidth() {
                return width;
            }

            @Override
            public int getHeight() {
                return height;
            }

            @Override
            public GL20 getGL20() {
                return gl;
            }
        };
        final MockInput input = new MockInput() {
            private InputProcessor processor = new InputAdapter();

            @Override
            public void setInputProcessor(InputProcessor processor) {
                this.processor = processor;
            }

            @Override
            public InputProcessor getInputProcessor() {
                return processor;
            }
        };
        HeadlessApplicationConfiguration headless = new HeadlessApplicationConfiguration();
        headless.preferencesDirectory = new File(System.getProperty("user.home")).toPath()
                .relativize(getFilesDir().getAbsoluteFile().toPath()).toString();
        app = new HeadlessApplication(new ApplicationListener() {
            @Override
            public void create() {
                Gdx.gl = Gdx.gl20 = gl;
                Gdx.graphics = graphics;
                Gdx.input = input;
                listener.create();
                listener.resize(width, height);
            }

            @Override
            public void resize(int w, int h) {
                listener.resize(w, h);
            }

            @Override
            public void render() {
                graphics.updateTime();
                listener.render();
            }

            @Override
            public void pause() {
                listener.pause();
            }

            @Override
            public void resume() {
                listener.resume();
            }

            @Override
            public void dispose() {
                listener.dispose();
            }
        }, headless);
        return new View(this) {
            @Override
            public boolean onTouchEvent(MotionEvent event) {
                final int action = event.getActionMasked();
                for (int i = 0; i < event.getPointerCount(); i++) {
                    if (action != MotionEvent.ACTION_MOVE && i != event.getActionIndex()) {
                        continue;
                    }
                    final int x = (int) event.getX(i);
                    final int y = (int) event.getY(i);
                    final int pointer = event.getPointerId(i);
                    app.postRunnable(() -> {
                        InputProcessor processor = input.getInputProcessor();
                        if (action == MotionEvent.ACTION_DOWN || action == MotionEvent.ACTION_POINTER_DOWN) {
                            processor.touchDown(x, y, pointer, Input.Buttons.LEFT);
                        } else if (action == MotionEvent.ACTION_MOVE) {
                            processor.touchDragged(x, y, pointer);
                        } else if (action == MotionEvent.ACTION_UP || action == MotionEvent.ACTION_POINTER_UP
                                || action == MotionEvent.ACTION_CANCEL) {
                            processor.touchUp(x, y, pointer, Input.Buttons.LEFT);
                        }
                    });
                }
                return true;
            }
        };
    }

    @Override
    protected void onDestroy() {
        app.exit();
        super.onDestroy();
    }
}
