package ui.actor;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import org.junit.Test;

public class PanelTest {
    // Panel offers no way to set a shape other than RECTANGLE, so only that one is reachable.
    @Test
    public void rectangleHitCountsEdgesAndMissesJustOutside() {
        Panel p = new Panel(30, 10, 40, 20);
        assertTrue(p.hitTest(30, 10));
        assertTrue(p.hitTest(70, 30));
        assertTrue(p.hitTest(50, 20));
        assertFalse(p.hitTest(29.9f, 20));
        assertFalse(p.hitTest(70.1f, 20));
        assertFalse(p.hitTest(50, 9.9f));
        assertFalse(p.hitTest(50, 30.1f));
    }
}
