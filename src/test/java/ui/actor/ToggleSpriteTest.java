/*
 * Checks that a ToggleSprite flips only when released over itself.
 */
package ui.actor;

import com.badlogic.gdx.ApplicationAdapter;
import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.backends.headless.HeadlessApplication;
import com.badlogic.gdx.graphics.Texture;

import ui.actor.ToggleSprite.ToggleState;

import org.junit.Test;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;

public class ToggleSpriteTest {
    @Test
    public void touchUpThatHitsFlipsTheStateAndOneThatMissesKeepsIt() {
        new HeadlessApplication(new ApplicationAdapter() {
        });
        Gdx.gl = Gdx.gl20 = com.badlogic.gdx.backends.android.GLStandIn.create();
        // Placed at 100, 100, so 150, 150 falls on the sprite and the release at x 300 counts as
        // off it.
        ToggleSprite t = new ToggleSprite(new Texture(Gdx.files.internal("img/btnSoundOn.png")),
                new Texture(Gdx.files.internal("img/btnSoundOff.png")), null, null, 100, 100);
        t.touchDown(150, 150, 0, 0);
        // Pressing alone changes nothing; the flip happens on release.
        assertEquals(ToggleState.DEFAULT, t.getState());
        t.touchUp(150, 150, 0, 0);
        assertEquals(ToggleState.TOGGLED, t.getState());
        // Once toggled, the drawn sprite is the toggled one.
        assertSame(t.getToggledSprite(), t.getSprite());
        t.touchDown(150, 150, 0, 0);
        t.touchUp(300, 150, 0, 0);
        assertEquals(ToggleState.TOGGLED, t.getState());
    }
}
