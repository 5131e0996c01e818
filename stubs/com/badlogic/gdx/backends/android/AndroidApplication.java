// Stands for libGDX's AndroidApplication: an Activity that runs the game on libGDX's headless backend.
package com.badlogic.gdx.backends.android;

import android.app.Activity;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;

import com.badlogic.gdx.ApplicationListener;
import com.badlogic.gdx.Input;
import com.badlogic.gdx.InputProcessor;

public class AndroidApplication extends Activity {
    private GameHost host;
    private ApplicationListener listener;

    /**
     * The config is ignored here, unlike libGDX, which reads it to set up sensors and the wake
     * lock; a plain View takes the place of the GL surface.
     */
    public View initializeForView(ApplicationListener listener, AndroidApplicationConfiguration config) {
        this.listener = listener;
        View view = new View(this) {
            @Override
            public boolean onKeyDown(int keyCode, KeyEvent event) {
                return onKey(keyCode, true) || super.onKeyDown(keyCode, event);
            }

            @Override
            public boolean onKeyUp(int keyCode, KeyEvent event) {
                return onKey(keyCode, false) || super.onKeyUp(keyCode, event);
            }

            @Override
            public boolean onTouchEvent(MotionEvent event) {
                if (host == null) {
                    return true;
                }
                final int action = event.getActionMasked();
                for (int i = 0; i < event.getPointerCount(); i++) {
                    if (action != MotionEvent.ACTION_MOVE && i != event.getActionIndex()) {
                        continue;
                    }
                    final int x = (int) event.getX(i);
                    final int y = (int) event.getY(i);
                    final int pointer = event.getPointerId(i);
                    host.app.postRunnable(() -> {
                        InputProcessor processor = host.input.getInputProcessor();
                        if (processor == null) {
                            return;
                        }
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
        view.setFocusable(true);
        view.setFocusableInTouchMode(true);
        view.requestFocus();
        return view;
    }

    /**
     * Android's keycodes are libGDX's: the key goes to the game's processor on the game thread, and
     * is used up when the game has caught it.
     */
    private boolean onKey(final int keyCode, final boolean down) {
        if (host == null) {
            return false;
        }
        host.app.postRunnable(() -> {
            InputProcessor processor = host.input.getInputProcessor();
            if (processor != null) {
                if (down) {
                    processor.keyDown(keyCode);
                } else {
                    processor.keyUp(keyCode);
                }
            }
        });
        return host.input.isCatchKey(keyCode);
    }

    /**
     * As on a device, the game is created once the activity is running, after onCreate.
     */
    @Override
    protected void onResume() {
        super.onResume();
        if (host == null) {
            host = new GameHost(listener, getResources().getDisplayMetrics().widthPixels,
                    getResources().getDisplayMetrics().heightPixels, getFilesDir());
        }
    }

    @Override
    protected void onDestroy() {
        host.app.exit();
        super.onDestroy();
    }
}
