/*
 * Palette of packed colour ints, plus libGDX Color objects built from them once, when the class
 * initialises.
 */
package talvaren.game.magabricksbreaker;

import com.badlogic.gdx.graphics.Color;

public final class Colors {
    /**
     * Each int is packed for libGDX's Color(int) constructor, which reads it as RGBA8888, one byte
     * per channel from red through alpha.
     */
    public static int DARK_PURPLE = 0x352c41ff;
    public static int PURPLE = 0x5b4c70ff;
    public static int SAGE = 0x759f91ff;
    public static int RASPBERRY = 0xdb045bff;
    public static int ORANGE = 0xfa833dff;
    public static int DARK_GREEN = 0x3c574eff;
    public static int CRIMSON = 0xb8032eff;
    public static int RUST = 0xc64005ff;
    public static int RED = 0xe63350ff;
    public static int BLUE = 0x1c5eceff;
    public static int SKY_BLUE = 0x78c7f6ff;
    public static int CREAM = 0xfbe5b3ff;
    /**
     * CREAM_ALT holds the same value as CREAM, so CREAM_COLOR has the same colour as BALL and
     * CIRCLE.
     */
    public static int CREAM_ALT = 0xfbe5b3ff;
    public static int AZURE = 0x3c9fe8ff;
    public static int LAVENDER = 0x8674dbff;
    /**
     * Each Color is built from the int's value at class load, so reassigning an int field later
     * leaves its Color unchanged. Every field is its own instance, so mutating one Color does not
     * change others that share the same value.
     */
    public static Color BACKGROUND = new Color(DARK_PURPLE);
    public static Color SAGE_COLOR = new Color(SAGE);
    public static Color RASPBERRY_COLOR = new Color(RASPBERRY);
    public static Color ORANGE_COLOR = new Color(ORANGE);
    public static Color DARK_GREEN_COLOR = new Color(DARK_GREEN);
    public static Color CRIMSON_COLOR = new Color(CRIMSON);
    public static Color RUST_COLOR = new Color(RUST);
    public static Color RED_COLOR = new Color(RED);
    public static Color BLUE_COLOR = new Color(BLUE);
    public static Color SKY_BLUE_COLOR = new Color(SKY_BLUE);
    public static Color BALL = new Color(CREAM);
    public static Color CREAM_COLOR = new Color(CREAM_ALT);
    public static Color SAGE_COLOR_ALT = new Color(SAGE);
    public static Color CIRCLE = new Color(CREAM);
    public static Color CIRCLE_LINE = new Color(AZURE);
    public static Color BRICK_RECT = new Color(RASPBERRY);
    public static Color BRICK_CIRCLE = new Color(SKY_BLUE);
    public static Color BRICK_TRIANGLE = new Color(ORANGE);
    public static Color ITEM_USED = new Color(PURPLE);
}
