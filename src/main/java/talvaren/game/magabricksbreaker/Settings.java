/*
 * Singleton that keeps world and physics sizes in memory and stores level progress, music and
 * sound switches in libGDX Preferences. The sizes are plain fields that start from their defaults
 * on every launch. Preference writes stay pending until flush is called. setPhysicsWidth derives
 * the ratio and physics height from the current world size, so the world size must be set first
 * for them to match it.
 */
package talvaren.game.magabricksbreaker;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.Preferences;

public class Settings {
    /**
     * Created eagerly when the class first loads, and the constructor uses Gdx.app, so the class
     * must not be touched before the libGDX application exists.
     */
    private static final Settings INSTANCE = new Settings();

    Preferences preferences;

    private float worldWidth = 1080.0f;
    private float worldHeight = 1920.0f;
    private float maxAspectRatio = 1.64f;
    private float physicsWidth= 10.8f;
    private float physicsHeight= 21.435f;
    /**
     * Ratio of physics units to world units: 10.8 / 1080 = 0.01.
     */
    private float ratio=0.01f;

    private Settings() {
        preferences = Gdx.app.getPreferences("talvaren.game.magabricksbreaker.preference");
    }

    static Settings getInstance() {
        return INSTANCE;
    }

    public void flush() {
        preferences.flush();
    }

    /**
     * With all levels unlocked it returns 64 without reading preferences; otherwise it returns 0
     * until a level has been saved.
     */
    public int getLastClearedLevel() {
        if (isAllLevelsUnlocked()) {
            return 64;
        }

        return preferences.getInteger("lastClearedLevel", 0);
    }

    public boolean isMusicOn() {
        return preferences.getBoolean("musicOnOff", true);
    }

    public float getRatio() {
        return ratio;
    }

    public float getPhysicsHeight() {
        return physicsHeight;
    }

    public float getPhysicsWidth() {
        return physicsWidth;
    }

    public boolean isSoundOn() {
        return preferences.getBoolean("soundOnOff", true);
    }

    public float getWorldHeight() {
        return worldHeight;
    }

    public float getWorldWidth() {
        return worldWidth;
    }

    public boolean isDebugMode() {
        return false;
    }

    public boolean isReleaseBuild() {
        return true;
    }

    public boolean isAllLevelsUnlocked() {
        return false;
    }

    /**
     * The value is written to preferences at once but is only persisted when flushNow is true or
     * flush is called later.
     */
    public void setLastClearedLevel(int level, boolean flushNow) {
        preferences.putInteger("lastClearedLevel", level);
        if (flushNow) {
            flush();
        }
    }

    /**
     * Like setSoundOn, this does not flush.
     */
    public void setMusicOn(boolean on) {
        preferences.putBoolean("musicOnOff", on);
    }

    public void setSoundOn(boolean on) {
        preferences.putBoolean("soundOnOff", on);
    }

    /**
     * Example: a width of 10.8 with world width 1080 gives ratio 0.01, and with world height 1920
     * the physics height becomes 19.2.
     */
    public void setPhysicsWidth(float width) {
        this.physicsWidth = width;
        this.ratio = width / getWorldWidth();
        this.physicsHeight = ratio * worldHeight;

        Gdx.app.log("GameConfiguration", "Physics world size : " +
                "ratio=" + ratio +
                ",width=" + this.physicsWidth +
                ",height=" + this.physicsHeight);
    }

    public void setWorldHeight(float worldHeight) {
        this.worldHeight = worldHeight;
    }

    /**
     * With fitTallScreen, a screen whose height is at least 1.64 times its width gets a world
     * height scaled to the screen, while the width stays w. Example: a 1080×2400 screen with w =
     * 1080 has a ratio of about 2.22, so the height becomes 2400 / (1080 / 1080) = 2400. Lower
     * ratios keep h.
     */
    public void setWorldSize(float w, float h, boolean fitTallScreen) {
        setWorldWidth(w);
        setWorldHeight(h);

        if (fitTallScreen) {
            // The float cast avoids integer division of the two pixel sizes.
            float realAspectRatio = Gdx.graphics.getHeight() / (float) Gdx.graphics.getWidth();
            if (realAspectRatio >= maxAspectRatio) {
                setWorldHeight(Gdx.graphics.getHeight() / (Gdx.graphics.getWidth() / w));
            }
        }
    }

    public void setWorldWidth(float worldWidth) {
        this.worldWidth = worldWidth;
    }
}
