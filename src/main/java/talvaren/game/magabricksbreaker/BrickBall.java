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
Array<Vector5> bricks;
NumberLabel label;
Array<Vector3> labels;
private Stage s;

public BrickBall(Texture tex, float bottom, float height, Stage s, Array<Texture> textures,
                 int level, int columnIndex, Color boundsColor, Color boundsFrom,
                 Color tint, float scale, Controller controller, SpriteBatch region) {
    super(tex, bottom, height);
    setShape(s);

    setSize(getWidth() * scale, getHeight() * scale);

    setOriginCenter();

    setBatch(region);
    setLevelValue(level);
    initBricks(boundsColor, boundsFrom, tint);
    initLabel(textures, columnIndex, tint, scale);
    initListener();
    setController(controller);
}

/**
 * Has a side effect: it decrements the level before comparing, so each call counts as one hit.
 * Level 1 gives 0 and true; level 0 gives -1 and false.
 */
private boolean isLastLevel() {
    return setLevel(getLevel() - 1) == 0;

}

/**
 * Tweens run when no colour tween is running, or during one only while its speed is above 0.6.
 */
private void updateSpeedLabel() {
    if (!isTweeningColor() || getSpeed() > 0.6f) {
        applyColorPoints(bricks, CubicInOut.getInstance());
        label.applyScalePoints(labels, CubicInOut.getInstance());
    }
}

private float getSpeed() {
    return speed;
}

private void initBricks(Color boundsColor, Color boundsFrom, Color tint) {
    setColor(boundsColor);

    bricks = new Array<Vector5>();
    // Colour keyframes go from boundsFrom at key 0 to boundsColor at key 0.070735, the same span
    // used by the label keyframes and by setSpeedFromPosition.
    bricks.add(
            new Vector5(boundsFrom.r, boundsFrom.g, boundsFrom.b, boundsFrom.a, 0.0f),
            new Vector5(boundsColor.r, boundsColor.g, boundsColor.b, boundsColor.a, 0.070735f)
    );
}

private void initLabel(Array<Texture> textures, int columnIndex, Color tint, float scale) {
    // Overwrites the level with columnIndex, so the level set before initLabel is replaced and the
    // label starts at the same value.
    level = columnIndex;
    label = new NumberLabel(textures, columnIndex, 0, 0, scale);
    label.setBatch(getBatch());
    label.setColor(tint);
    label.setAlignment(NumberLabel.Alignment.CENTER);
    label.setPosition(getCenterX(), getCenterY());

    // Label scale keyframes shrink from 1.4 to 1 over the 0.070735 span.
    labels = new Array<Vector3>();
    labels.add(
            new Vector3(1.4f, 1.4f, 0),
            new Vector3(1f, 1f, 0.070735f)
    );
}

/**
 * Speed is 0 outside a colour tween, so during one updateSpeedLabel animates only while the
 * running tween reports above 0.6.
 */
private void initListener() {
    setRedListener(new TweenListener() {
        @Override
        public void onStart(float target) {
            setSpeed(0);
        }

        @Override
        public void onUpdate(float target, float elapsedSec) {
            setSpeedFromPosition(target);
        }

        @Override
        public void onEnd(float target, float delta) {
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

public void showLabels(float startFadeTime, EasingFunction easing) {
    // This local list shadows the field. The actor and its label both get these keyframes, scaling
    // from 0.1 to 1 at startFadeTime.
    Array<Vector3> labels = new Array<Vector3>();
    labels.add(
            new Vector3(0.1f, 0.1f, 0),
            new Vector3(1f, 1f, startFadeTime)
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
    return s;
}

// Collidable implementations
@Override
public void onCollision(Body brick, Body ball) {
    // onBrickHit is called on every collision, before the level is checked.
    getController().onBrickHit(brick);

    if (isLastLevel()) {
        getController().onBrickBroken(brick);
    } else {
        updateSpeedLabel();
    }
}

@Override
public int getType() {
    return getColumnIndex();
}

public void reposition(Stage shape, final Vector2 target, float to) {
    setShape(shape);
    // Actor and label are each offset by their own height, so both centre on target.y.
    setYPoint(target.getY() - getHeight() / 2, to);

    label.setYPoint(target.getY() - label.getDigitHeight() / 2, to);

    setYListener(new TweenListener() {
        @Override
        public void onStart(float value) {
        }

        @Override
        public void onUpdate(float value, float elapsedSec) {
        }

        @Override
        public void onEnd(float value, float delta) {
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
 * Writes the column index that getType returns, not the level field.
 */
public void setLevelValue(int value) {
    setColumnIndex(value);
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

public void setShape(Stage shape) {
    this.s = shape;
}

@Override
public void setRotation(float degree) {
    super.setRotation(degree);
}
}
