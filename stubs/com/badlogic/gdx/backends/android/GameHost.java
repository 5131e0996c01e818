// Stands for a device's libGDX backend: runs a listener on libGDX's headless backend with the GL20
// stand-in, a graphics of the display's size and an input that keeps the processor and the caught
// keys that the game sets.
package com.badlogic.gdx.backends.android;

import com.badlogic.gdx.ApplicationListener;
import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.InputAdapter;
import com.badlogic.gdx.InputProcessor;
import com.badlogic.gdx.backends.headless.HeadlessApplication;
import com.badlogic.gdx.backends.headless.HeadlessApplicationConfiguration;
import com.badlogic.gdx.backends.headless.mock.graphics.MockGraphics;
import com.badlogic.gdx.backends.headless.mock.input.MockInput;
import com.badlogic.gdx.graphics.GL20;

import java.io.File;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;

public class GameHost {
    public final HeadlessApplication app;
    public final MockInput input;

    /**
     * preferencesDirectory is an absolute folder; headless reads it relative to the home folder.
     */
    public GameHost(final ApplicationListener listener, final int width, final int height, File preferencesDirectory) {
        // Every GL call goes to GLStandIn's proxy, so nothing is drawn, unlike a device backend,
        // which renders through OpenGL ES.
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
        input = new MockInput() {
            private InputProcessor processor = new InputAdapter();
            private final Set<Integer> caughtKeys = ConcurrentHashMap.newKeySet();

            @Override
            public void setCatchKey(int keycode, boolean catchKey) {
                if (catchKey) {
                    caughtKeys.add(keycode);
                } else {
                    caughtKeys.remove(keycode);
                }
            }

            @Override
            public boolean isCatchKey(int keycode) {
                return caughtKeys.contains(keycode);
            }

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
                .relativize(preferencesDirectory.getAbsoluteFile().toPath()).toString();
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
    }
}
