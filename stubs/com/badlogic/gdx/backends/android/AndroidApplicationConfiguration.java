// Stands for libGDX's AndroidApplicationConfiguration: only the fields AndroidLauncher sets.
package com.badlogic.gdx.backends.android;

public class AndroidApplicationConfiguration {
    public boolean useAccelerometer;
    public boolean useCompass;
    public boolean useWakelock;
}
