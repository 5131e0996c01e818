/*
 * Starts a bare headless application with GLStandIn's proxy GL so digit textures can be created,
 * then checks where NumberLabel puts its digit sprites for each alignment.
 */
package ui.actor;

import com.badlogic.gdx.ApplicationAdapter;
import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.backends.headless.HeadlessApplication;
import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.graphics.g2d.Sprite;
import com.badlogic.gdx.utils.Array;

import org.junit.BeforeClass;
import org.junit.Test;

import static org.junit.Assert.assertEquals;

public class NumberLabelTest {
    private static final Array<Texture> digits = new Array<Texture>();

    @BeforeClass
    public static void gl() {
        // The headless application provides Gdx.files for the textures; GL calls go to the proxy
        // assigned next.
        new HeadlessApplication(new ApplicationAdapter() {
        });
        Gdx.gl = Gdx.gl20 = com.badlogic.gdx.backends.android.GLStandIn.create();
        for (int d = 0; d < 10; d++) {
            // Digit d sits at index d.
            digits.add(new Texture(Gdx.files.internal("img/centuryGothic42Num" + d + ".png")));
        }
    }

    private static float left(NumberLabel label) {
        return label.sprites.first().getX();
    }

    private static float right(NumberLabel label) {
        // The last sprite holds the last digit, so its right edge ends the text.
        Sprite last = label.sprites.peek();
        return last.getX() + last.getWidth();
    }

    @Test
    public void digitsLandWhereTheAlignmentPutsThem() {
        // Two 28-wide digits 8 apart: the text is 64 wide, in a panel from 100 to 300.
        NumberLabel label = new NumberLabel(digits, 10, 0, 0);
        label.setWidth(200);
        label.setX(100);
        // Left alignment by default: the text starts at the panel's left edge, 100, and ends 64
        // later.
        assertEquals(100, left(label), 1e-3);
        assertEquals(164, right(label), 1e-3);
        label.setAlignment(NumberLabel.Alignment.RIGHT);
        label.setX(100);
        // Right alignment ends the text at 100 + 200.
        assertEquals(300, right(label), 1e-3);
        label.setAlignment(NumberLabel.Alignment.CENTER);
        label.setX(100);
        // Centred: the middle of the text at 100 + 200 / 2 = 200.
        assertEquals(200, (left(label) + right(label)) / 2, 1e-3);
        // A new value is laid out by the same alignment, and setCenterX centres the digits.
        label.setValue(123);
        assertEquals(200, (left(label) + right(label)) / 2, 1e-3);
        label.setCenterX(500);
        assertEquals(500, (left(label) + right(label)) / 2, 1e-3);
    }
}
