// Stands for com.badlogic.gdx.audio.Sound, wrapping the one Gdx.audio gives.
package c.a.a.t;

import com.badlogic.gdx.audio.Sound;
import com.badlogic.gdx.utils.Disposable;

public class b_2 implements Disposable {
    final Sound sound;

    public b_2(Sound sound) {
        this.sound = sound;
    }

    public long h() {
        return sound.play();
    }

    public long n(float volume) {
        return sound.play(volume);
    }

    public void d() {
        sound.stop();
    }

    @Override
    public void dispose() {
        sound.dispose();
    }
}
