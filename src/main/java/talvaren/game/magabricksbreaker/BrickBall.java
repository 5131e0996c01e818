package talvaren.game.magabricksbreaker;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.badlogic.gdx.physics.box2d.Body;
import com.badlogic.gdx.utils.Array;

import easing.CubicInOut;
import easing.EasingFunction;

import ui.actor.NumberLabel;
import ui.actor.SpriteActor;
import ui.actor.Stage;
import ui.actor.Tween.TweenListener;
import ui.actor.Vector2;
import ui.actor.Vector3;
import ui.actor.Vector5;

/**
 * Actor whose level is shown by a number label; each collision lowers the level by one, and only
 * the hit that brings it to exactly zero is reported to the controller as onBrickBroken.
 */
public class BrickBall extends SpriteActor implements Collidable {
int level = 0;
Controller controller;
private float speed = 0.0f;
Array<Vector5> hitColors;
NumberLabel label;
Array<Vector3> hitLabelScales;
private Stage stage;

public BrickBall(Texture tex, float x, float y, Stage stage, Array<Texture> textures,
                 int column, int level, Color color, Color flashColor,
                 Color labelColor, float scale, Controller controller, SpriteBatch batch) {
    super(tex, x, y);
    setStage(stage);

    setSize(getWidth() * scale, getHeight() * scale);

    setOriginCenter();

    setBatch(batch);
    setColumn(column);
    initHitColors(color, flashColor, labelColor);
    initLabel(textures, level, labelColor, scale);
    initListener();
    setController(controller);
}

/**
 * Has a side effect: it decrements the level before comparing, so each call counts as one hit.
 * Level 1 gives 0 and true; level 0 gives -1 and false.
 */
private boolean takeHit() {
    return setLevel(getLevel() - 1) == 0;

}

/**
 * Tweens run when no colour tween is running, or during one only while its speed is above 0.6.
 */
private void playHitFlash() {
    if (!isTweeningColor() || getSpeed() > 0.6f) {
        applyColorPoints(hitColors, CubicInOut.getInstance());
        label.applyScalePoints(hitLabelScales, CubicInOut.getInstance());
    }
}

private float getSpeed() {
    return speed;
}

private void initHitColors(Color color, Color flashColor, Color labelColor) {
    setColor(color);

    hitColors = new Array<Vector5>();
    // Colour keyframes go from flashColor at key 0 to color at key 0.070735, the same span
    // used by the label keyframes and by setSpeedFromPosition.
    hitColors.add(
            new Vector5(flashColor.r, flashColor.g, flashColor.b, flashColor.a, 0.0f),
            new Vector5(color.r, color.g, color.b, color.a, 0.070735f)
    );
}

private void initLabel(Array<Texture> textures, int level, Color labelColor, float scale) {
    // The label starts at the same value as the level.
    this.level = level;
    label = new NumberLabel(textures, level, 0, 0, scale);
    label.setBatch(getBatch());
    label.setColor(labelColor);
    label.setAlignment(NumberLabel.Alignment.CENTER);
    label.setPosition(getCenterX(), getCenterY());

    // Label scale keyframes shrink from 1.4 to 1 over the 0.070735 span.
    hitLabelScales = new Array<Vector3>();
    hitLabelScales.add(
            new Vector3(1.4f, 1.4f, 0),
            new Vector3(1f, 1f, 0.070735f)
    );
}

/**
 * Speed is 0 outside a colour tween, so during one playHitFlash animates only while the
 * running tween reports above 0.6.
 */
private void initListener() {
    setRedListener(new TweenListener() {
        @Override
        public void onStart(float value) {
            setSpeed(0);
        }

        @Override
        public void onUpdate(float previous, float current) {
            setSpeedFromPosition(previous);
        }

        @Override
        public void onEnd(float previous, float current) {
            setSpeed(0);
        }
    });
}

private void setSpeed(float v) {
    speed = v;
}

/**
 * Normalises by the 0.070735 span. For example, target 0.0353675 gives speed 0.5, which stays
 * under the 0.6 threshold.
 */
private void setSpeedFromPosition(float target) {
    setSpeed(target / 0.070735f);
}

public void showLabels(float duration, EasingFunction easing) {
    // The actor and its label both get these keyframes, scaling from 0.1 to 1 over duration.
    Array<Vector3> labels = new Array<Vector3>();
    labels.add(
            new Vector3(0.1f, 0.1f, 0),
            new Vector3(1f, 1f, duration)
    );
    applyScalePoints(labels, easing);
    label.setScalePoints(labels);
}

public int getLevel() {
    return level;
}

public Controller getController() {
    return controller;
}

@Override
public void update(float delta) {
    super.update(delta);

    // Label updates only while the actor is visible.
    if (isVisible() & label != null) {
        label.update(delta);
    }
}

public Stage getStage() {
    return stage;
}

// Collidable implementations
@Override
public void onCollision(Body brick, Body ball) {
    // onBrickHit is called on every collision, before the level is checked.
    getController().onBrickHit(brick);

    if (takeHit()) {
        getController().onBrickBroken(brick);
    } else {
        playHitFlash();
    }
}

@Override
public int getType() {
    return getColumnIndex();
}

public void reposition(Stage stage, final Vector2 target, float duration) {
    setStage(stage);
    // Actor and label are each offset by their own height, so both centre on target.y.
    setYPoint(target.getY() - getHeight() / 2, duration);

    label.setYPoint(target.getY() - label.getDigitHeight() / 2, duration);

    setYListener(new TweenListener() {
        @Override
        public void onStart(float value) {
        }

        @Override
        public void onUpdate(float previous, float current) {
        }

        @Override
        public void onEnd(float previous, float current) {
            // Snaps to the exact target once the Y tween ends; setPosition also re-centres the
            // label.
            setPosition(target.getX(), target.getY());
        }
    });
}

@Override
public void setPosition(float x, float y) {
    super.setPosition(x, y);
    // The label is null until initLabel runs in the constructor.
    if (label != null) {
        label.setPosition(getCenterX(), getCenterY());
    }
}

/**
 * Writes the column index that getType returns.
 */
public void setColumn(int column) {
    setColumnIndex(column);
}

public int setLevel(int v) {
    level = v;
    if (label != null) {
        // Negative levels are displayed as 0.
        label.updateValue(Math.max(v, 0), true);
    }
    return getLevel();
}

public void setController(Controller controller) {
    this.controller = controller;
}

public void setStage(Stage stage) {
    this.stage = stage;
}

@Override
public void setRotation(float degree) {
    super.setRotation(degree);
}
}
