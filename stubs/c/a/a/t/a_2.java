// Stands for com.badlogic.gdx.audio.Music, wrapping the one Gdx.audio gives.
package c.a.a.t;

import com.badlogic.gdx.audio.Music;
import com.badlogic.gdx.utils.Disposable;

public class a_2 implements Disposable {
    final Music music;

    public a_2(Music music) {
        this.music = music;
    }

    public void j(boolean looping) {
        music.setLooping(looping);
    }

    public void y(float volume) {
        music.setVolume(volume);
    }

    public void h() {
        music.play();
    }

    public void d() {
        music.stop();
    }

    @Override
    public void dispose() {
        music.dispose();
    }
}
