// Stands for com.badlogic.gdx.graphics.FPSLogger.
package c.a.a.w;

import com.badlogic.gdx.graphics.FPSLogger;

public class e extends FPSLogger {
}
