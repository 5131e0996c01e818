/*
 * Holds a UI element's bounds, transform, colour and grid indices, animates nine of those
 * properties through Tween channels and routes pointer events to optional listeners. The
 * constructor creates the channels, binds each to a listener that writes one property and keeps a
 * tweening flag, and registers them in updatables, which update then advances every frame. The
 * keyframe methods turn values into per-channel trails, re-enable the channel and set its easing;
 * the single-point forms put the current value at time 0 first. Each input method first runs
 * hitTest, which sizes the hit area from width, height and zoom around the centre.
 */
package ui.actor;

import com.badlogic.gdx.utils.Array;

import easing.Easing;
import easing.EasingFunction;

/**
 * Keyframe setters below feed Tween channels, and each channel's listener writes the property it
 * is named after.
 */
public class Panel implements Updatable, InputHandler {
    /**
     * All four start at -1 and are only stored and returned here; no other method reads them.
     */
    private int rowIndex = -1;
    private int columnIndex = -1;
    private int layerIndex = -1;
    private int stackIndex = -1;

    /**
     * x and y are the corner from which width and height extend; the centre getters add half the
     * size to them and setPosition subtracts it.
     */
    private float x = 0;
    private float y = 0;
    private float width = 0;
    private float height = 0;

    /**
     * Written by setScale and the scale channels; hitTest reads zoom, not these.
     */
    private float scaleX = 1;
    private float scaleY = 1;

    private float rotation = 0;

    /**
     * Each component starts at 1 and no setter clamps it, so any float a caller or a keyframe
     * gives is stored as is.
     */
    private float red = 1;
    private float green = 1;
    private float blue = 1;
    private float alpha = 1;

    /**
     * Optional caller hooks. The bound channel listeners read these fields at each callback, so
     * replacing one mid-tween takes effect on the next callback, and null leaves only the panel's
     * own write.
     */
    private Tween.TweenListener xListener;
    private Tween.TweenListener yListener;
    private Tween.TweenListener rotationListener;
    private Tween.TweenListener redListener;
    private Tween.TweenListener greenListener;
    private Tween.TweenListener blueListener;
    private Tween.TweenListener alphaListener;
    private Tween.TweenListener scaleXListener;
    private Tween.TweenListener scaleYListener;

    /**
     * One channel per animated property, each created in initChannels and driven by its own
     * keyframe trail and easing.
     */
    private Tween xChannel;
    private Tween yChannel;
    private Tween rotationChannel;
    private Tween redChannel;
    private Tween greenChannel;
    private Tween blueChannel;
    private Tween alphaChannel;
    private Tween scaleXChannel;
    private Tween scaleYChannel;

    /**
     * Used only by hitTest, where it scales the hit area about the centre; it starts at 1, which
     * gives the plain bounds.
     */
    private float zoom = 1;
    private HitShape shape = HitShape.RECTANGLE;

    /**
     * Each flag turns true in its channel's onStart and false in its onEnd, so it reads true only
     * between those two callbacks.
     */
    private boolean tweeningX = false,
            tweeningY = false,
            tweeningRotation = false,
            tweeningRed = false,
            tweeningGreen = false,
            tweeningBlue = false,
            tweeningAlpha = false,
            tweeningScaleX = false,
            tweeningScaleY = false;

    /**
     * Held for callers; the panel itself never reads it.
     */
    private Object userData;
    public Panel(float x, float y, float width, float height) {
        this.x = x;
        this.y = y;
        this.width = width;
        this.height = height;

        // updatables has to exist before initChannels, since registerChannels adds to it; swapping
        // these two lines ends in a NullPointerException.
        updatables = new Array<Updatable>();
        initChannels();
    }

    public void setUserData(Object userData) {
        this.userData = userData;
    }

    public Object getUserData() {
        return userData;
    }

    /**
     * Writes all four components at once and leaves the channels alone; a colour channel that is
     * still running writes over these values at its next onUpdate.
     */
    public void setColor(float red, float green, float blue, float alpha) {
        setRed(red);
        setGreen(green);
        setBlue(blue);
        setAlpha(alpha);
    }

    /**
     * Always RECTANGLE here, since shape starts there and no method in this class assigns it.
     */
    public HitShape getShape() {
        return shape;
    }

    /**
     * Fades from the alpha held now to alpha over duration, using the default easing.
     */
    public void setAlphaPoint(float alpha, float duration) {
        applyAlphaPoint(new Vector2(alpha, duration), Easing.getDefault());
    }

    /**
     * Sets both axes immediately without a tween; setScalePoint animates instead.
     */
    public void setScale(float scale) {
        setScaleX(scale);
        setScaleY(scale);
    }

    public void setAlphaPoint(float alpha, float duration, EasingFunction easing) {
        applyAlphaPoint(new Vector2(alpha, duration), easing);
    }

    /**
     * Left empty; touchDown calls it ahead of any touch-down listener, so a subclass override runs
     * first.
     */
    public void onPressed() {

    }

    /**
     * Passes one flag to both position channels.
     */
    public void setPositionTweenEnabled(boolean draggable) {
        setXTweenEnabled(draggable);
        setYTweenEnabled(draggable);
    }

    /**
     * This only toggles xChannel. Every applyXPoints or applyPositionPoints call enables it again, so
     * a keyframe setter overrides an earlier setXTweenEnabled(false).
     */
    public void setXTweenEnabled(boolean draggable) {
        xChannel.setEnabled(draggable);
    }

    /**
     * applyYPoints and applyPositionPoints set yChannel enabled again, overriding an earlier false
     * passed here.
     */
    public void setYTweenEnabled(boolean draggable) {
        yChannel.setEnabled(draggable);
    }


    /**
     * Filled by registerChannels with the nine channels, and that order is the order update
     * advances them.
     */
    private Array<Updatable> updatables;

    /**
     * The channel listeners call these plain setters on every onUpdate, so a subclass override of
     * setX or the others also sees tweened values.
     */
    public void setX(float x) {
        this.x = x;
    }

    /**
     * A new Layout on each call, built from the centre getters.
     */
    public Layout getCenter() {
        return new Layout(getCenterX(), getCenterY());
    }

    /**
     * With x = 10 and width = 100 this gives 60; it goes through the getters, so an override of
     * getX or getWidth shifts it.
     */
    public float getCenterX() {
        return getX() + getWidth()/2f;
    }

    public void setY(float y) {
        this.y = y;
    }

    public float getCenterY() {
        return getY() + getHeight()/2f;
    }

    public void setRotation(float rotation) {
        this.rotation = rotation;
    }

    public void setScaleX(float scaleX) {
        this.scaleX = scaleX;
    }

    public void setScaleY(float scaleY) {
        this.scaleY = scaleY;
    }

    public void setRed(float red) {
        this.red = red;
    }

    public void setGreen(float green) {
        this.green = green;
    }

    public void setBlue(float blue) {
        this.blue = blue;
    }

    public void setAlpha(float alpha) {
        this.alpha = alpha;
    }

    public float getZoom() {
        return zoom;
    }

    /**
     * Keeps x, so the centre moves: x = 10 with width going from 100 to 200 moves getCenterX from
     * 60 to 110.
     */
    public void setWidth(float width) {
        this.width = width;
    }

    public void setHeight(float height) {
        this.height = height;
    }

    public int getRowIndex() {
        return rowIndex;
    }

    public void setRowIndex(int rowIndex) {
        this.rowIndex = rowIndex;
    }

    public float getX() {
        return x;
    }

    public int getColumnIndex() {
        return columnIndex;
    }

    public void setColumnIndex(int columnIndex) {
        this.columnIndex = columnIndex;
    }

    public int getLayerIndex() {
        return layerIndex;
    }

    public void setLayerIndex(int layerIndex) {
        this.layerIndex = layerIndex;
    }

    public int getStackIndex() {
        return stackIndex;
    }

    public void setStackIndex(int stackIndex) {
        this.stackIndex = stackIndex;
    }

    public float getY() {
        return y;
    }

    public float getRotation() {
        return rotation;
    }

    public float getScaleX() {
        return scaleX;
    }

    public float getScaleY() {
        return scaleY;
    }

    public float getRed() {
        return red;
    }

    public float getGreen() {
        return green;
    }

    public float getBlue() {
        return blue;
    }

    public float getAlpha() {
        return alpha;
    }

    /**
     * Each setter replaces the hook read by the matching bound listener; null removes it.
     */
    public void setXListener(Tween.TweenListener xListener) {
        this.xListener = xListener;
    }

    public void setYListener(Tween.TweenListener yListener) {
        this.yListener = yListener;
    }

    public void setRotationListener(Tween.TweenListener rotationListener) {
        this.rotationListener = rotationListener;
    }

    public void setRedListener(Tween.TweenListener redListener) {
        this.redListener = redListener;
    }

    public void setAlphaListener(Tween.TweenListener alphaListener) {
        this.alphaListener = alphaListener;
    }

    public void setScaleXListener(Tween.TweenListener scaleXListener) {
        this.scaleXListener = scaleXListener;
    }

    public boolean isTweeningX() {
        return tweeningX;
    }

    public boolean isTweeningY() {
        return tweeningY;
    }

    public boolean isTweeningRotation() {
        return tweeningRotation;
    }

    public boolean isTweeningAlpha() {
        return tweeningAlpha;
    }



    /**
     * Like setWidth and setHeight, keeps the corner fixed and moves the centre.
     */
    public void setSize(float width, float height) {
        this.width = width;
        this.height = height;
    }

    /**
     * Passes the same delta to every channel in the order registerChannels added them: x, y,
     * rotation, red, green, blue, alpha, scaleX, scaleY.
     */
    @Override
    public void update(float delta) {
        for (Updatable updatable : updatables) {
            updatable.update(delta);
        }
    }



    /**
     * Every channel has to exist before initListeners, because each bind method calls setListener
     * on its channel field.
     */
    private void initChannels() {

        xChannel = new Tween();

        yChannel = new Tween();

        rotationChannel = new Tween();

        redChannel = new Tween();

        greenChannel = new Tween();

        blueChannel = new Tween();

        alphaChannel = new Tween();

        scaleXChannel = new Tween();

        scaleYChannel = new Tween();

        initListeners();

        // Registering last means update only ever holds channels that already carry their
        // listener.
        registerChannels();
    }

    private void registerChannels() {
        updatables.add(xChannel);
        updatables.add(yChannel);
        updatables.add(rotationChannel);
        updatables.add(redChannel);
        updatables.add(greenChannel);
        updatables.add(blueChannel);
        updatables.add(alphaChannel);
        updatables.add(scaleXChannel);
        updatables.add(scaleYChannel);
    }

    /**
     * One bind method per channel; each only attaches a listener, so their order here does not
     * matter.
     */
    private void initListeners() {
        bindXChannel();
        bindYChannel();
        bindRotationChannel();
        bindRedChannel();
        bindGreenChannel();
        bindBlueChannel();
        bindAlphaChannel();
        bindScaleXChannel();
        bindScaleYChannel();
    }

    private void bindXChannel() {
        // The caller's listener runs before tweeningX is set, so isTweeningX() is still false
        // inside its onStart. In onEnd the flag stays true until that listener returns. Every bind
        // method keeps this order.
        xChannel.setListener(new Tween.TweenListener() {
            @Override
            public void onStart(float value) {
                if (xListener != null) {
                    xListener.onStart(value);
                }
                tweeningX = true;
            }

            @Override
            public void onUpdate(float previous, float current) {
                // The panel writes x before the caller's hook, so getX() inside that hook already
                // returns current.
                setX(current);
                if (xListener != null) {
                    xListener.onUpdate(previous, current);
                }
            }

            @Override
            public void onEnd(float previous, float current) {
                if (xListener != null) {
                    xListener.onEnd(previous, current);
                }
                tweeningX = false;
            }
        });
    }

    /**
     * Same pattern as bindXChannel, writing y and calling yListener.
     */
    private void bindYChannel() {
        yChannel.setListener(new Tween.TweenListener() {
            @Override
            public void onStart(float value) {
                if (yListener != null) {
                    yListener.onStart(value);
                }
                tweeningY = true;
            }

            @Override
            public void onUpdate(float previous, float current) {
                setY(current);
                if (yListener != null) {
                    yListener.onUpdate(previous, current);
                }
            }

            @Override
            public void onEnd(float previous, float current) {
                if (yListener != null) {
                    yListener.onEnd(previous, current);
                }
                tweeningY = false;
            }
        });
    }

    private void bindAlphaChannel() {
        alphaChannel.setListener(new Tween.TweenListener() {
            @Override
            public void onStart(float value) {
                if (alphaListener != null) {
                    alphaListener.onStart(value);
                }
                tweeningAlpha = true;
            }

            @Override
            public void onUpdate(float previous, float current) {
                // Both applyAlphaPoints and applyColorPoints drive this channel.
                setAlpha(current);
                if (alphaListener != null) {
                    alphaListener.onUpdate(previous, current);
                }
            }

            @Override
            public void onEnd(float previous, float current) {
                if (alphaListener != null) {
                    alphaListener.onEnd(previous, current);
                }
                tweeningAlpha = false;
            }
        });
    }

    /**
     * Same pattern for blue, through setBlue and blueListener.
     */
    private void bindBlueChannel() {
        blueChannel.setListener(new Tween.TweenListener() {
            @Override
            public void onStart(float value) {
                if (blueListener != null) {
                    blueListener.onStart(value);
                }
                tweeningBlue = true;
            }

            @Override
            public void onUpdate(float previous, float current) {
                setBlue(current);
                if (blueListener != null) {
                    blueListener.onUpdate(previous, current);
                }
            }

            @Override
            public void onEnd(float previous, float current) {
                if (blueListener != null) {
                    blueListener.onEnd(previous, current);
                }
                tweeningBlue = false;
            }
        });
    }

    /**
     * Same pattern for green, through setGreen and greenListener.
     */
    private void bindGreenChannel() {
        greenChannel.setListener(new Tween.TweenListener() {
            @Override
            public void onStart(float value) {
                if (greenListener != null) {
                    greenListener.onStart(value);
                }
                tweeningGreen = true;
            }

            @Override
            public void onUpdate(float previous, float current) {
                setGreen(current);
                if (greenListener != null) {
                    greenListener.onUpdate(previous, current);
                }
            }

            @Override
            public void onEnd(float previous, float current) {
                if (greenListener != null) {
                    greenListener.onEnd(previous, current);
                }
                tweeningGreen = false;
            }
        });
    }

    /**
     * Same pattern for red, through setRed and redListener.
     */
    private void bindRedChannel() {
        redChannel.setListener(new Tween.TweenListener() {
            @Override
            public void onStart(float value) {
                if (redListener != null) {
                    redListener.onStart(value);
                }
                tweeningRed = true;
            }

            @Override
            public void onUpdate(float previous, float current) {
                setRed(current);
                if (redListener != null) {
                    redListener.onUpdate(previous, current);
                }
            }

            @Override
            public void onEnd(float previous, float current) {
                if (redListener != null) {
                    redListener.onEnd(previous, current);
                }
                tweeningRed = false;
            }
        });
    }

    /**
     * Same pattern for rotation, through setRotation and rotationListener.
     */
    private void bindRotationChannel() {
        rotationChannel.setListener(new Tween.TweenListener() {
            @Override
            public void onStart(float value) {
                if (rotationListener != null) {
                    rotationListener.onStart(value);
                }
                tweeningRotation = true;
            }

            @Override
            public void onUpdate(float previous, float current) {
                setRotation(current);
                if (rotationListener != null) {
                    rotationListener.onUpdate(previous, current);
                }
            }

            @Override
            public void onEnd(float previous, float current) {
                if (rotationListener != null) {
                    rotationListener.onEnd(previous, current);
                }
                tweeningRotation = false;
            }
        });
    }

    /**
     * Same pattern for scaleX, through setScaleX and scaleXListener.
     */
    private void bindScaleXChannel() {
        scaleXChannel.setListener(new Tween.TweenListener() {
            @Override
            public void onStart(float value) {
                if (scaleXListener != null) {
                    scaleXListener.onStart(value);
                }
                tweeningScaleX = true;
            }

            @Override
            public void onUpdate(float previous, float current) {
                setScaleX(current);
                if (scaleXListener != null) {
                    scaleXListener.onUpdate(previous, current);
                }
            }

            @Override
            public void onEnd(float previous, float current) {
                if (scaleXListener != null) {
                    scaleXListener.onEnd(previous, current);
                }
                tweeningScaleX = false;
            }
        });
    }

    /**
     * Same pattern for scaleY, through setScaleY and scaleYListener.
     */
    private void bindScaleYChannel() {
        scaleYChannel.setListener(new Tween.TweenListener() {
            @Override
            public void onStart(float value) {
                if (scaleYListener != null) {
                    scaleYListener.onStart(value);
                }
                tweeningScaleY = true;
            }

            @Override
            public void onUpdate(float previous, float current) {
                setScaleY(current);
                if (scaleYListener != null) {
                    scaleYListener.onUpdate(previous, current);
                }
            }

            @Override
            public void onEnd(float previous, float current) {
                if (scaleYListener != null) {
                    scaleYListener.onEnd(previous, current);
                }
                tweeningScaleY = false;
            }
        });
    }

    /**
     * Uses the default easing; see applyColorPoint.
     */
    public void setColorPoint(float red, float green, float blue, float alpha, float duration) {
        setColorPoint(red, green, blue, alpha, duration, Easing.getDefault());
    }

    /**
     * Wraps the target components and the duration in one Vector5 for applyColorPoint.
     */
    public void setColorPoint(float red, float green, float blue, float alpha, float duration, EasingFunction easing) {
        applyColorPoint(new Vector5(red, green, blue, alpha, duration), easing);
    }

    /**
     * The trail has two entries. The first is the current colour at time 0, so the tween
     * starts from what is already shown.
     */
    public void applyColorPoint(Vector5 color, EasingFunction easing) {
        Array<Vector5> colors = new Array<Vector5>();
        colors.add(
                new Vector5(getRed(), getGreen(), getBlue(), getAlpha(), 0),
                color
        );
        applyColorPoints(colors, easing);
    }

    /**
     * Uses the default easing; the caller's array is the whole trail, with no current-colour entry
     * put in front.
     */
    public void setColorPoints(Array<Vector5> colors) {
        applyColorPoints(colors, Easing.getDefault());
    }

    /**
     * Splits colour keyframes into four per-component trails and starts the red, green, blue and
     * alpha channels with one shared easing.
     */
    public void applyColorPoints(Array<Vector5> colors, EasingFunction easing) {
        Array<Vector2> redTrail = new Array<Vector2>();
        Array<Vector2> greenTrail = new Array<Vector2>();
        Array<Vector2> blueTrail = new Array<Vector2>();
        Array<Vector2> alphaTrail = new Array<Vector2>();

        // Each Vector5 yields one keyframe per trail, so all four trails match colors in length
        // and order; an empty colors gives four empty trails.
        for (Vector5 color : colors) {
            redTrail.add(color.getRedKeyframe());
            greenTrail.add(color.getGreenKeyframe());
            blueTrail.add(color.getBlueKeyframe());
            alphaTrail.add(color.getAlphaKeyframe());
        }
        // Enabling here overrides any earlier setEnabled(false) on these channels.
        redChannel.setEnabled(true);
        greenChannel.setEnabled(true);
        blueChannel.setEnabled(true);
        alphaChannel.setEnabled(true);

        redChannel.setKeyframes(redTrail);
        greenChannel.setKeyframes(greenTrail);
        blueChannel.setKeyframes(blueTrail);
        alphaChannel.setKeyframes(alphaTrail);

        redChannel.setEasing(easing);
        greenChannel.setEasing(easing);
        blueChannel.setEasing(easing);
        alphaChannel.setEasing(easing);
    }

    public float getWidth() {
        return width;
    }

    public float getHeight() {
        return height;
    }

    /**
     * The non-short-circuit & runs hitTest even when no hover listener is set; the result is true
     * only for a hit with a listener.
     */
    @Override
    public boolean mouseMoved(float x, float y) {
        if (hitTest(x, y) & hoverListener != null) {
            hoverListener.onMouseMoved(x, y);
            return true;
        }
        return false;
    }

    @Override
    public boolean touchDown(float x, float y, int pointer, int button) {
        // onPressed runs on every hit, even without touchDownListener. The event counts as handled
        // only when that listener exists.
        if (hitTest(x, y)) {
            onPressed();
            InputListeners.TouchDownListener listener = touchDownListener;
            if (listener != null) {
                listener.onTouchDown(x, y, pointer, button);
                return true;
            }
        }
        return false;
    }

    /**
     * Same rule as mouseMoved, with touchUpListener.
     */
    @Override
    public boolean touchUp(float x, float y, int pointer, int button) {
        if (hitTest(x, y) & touchUpListener != null) {
            touchUpListener.onTouchUp(x, y, pointer, button);
            return true;
        }
        return false;
    }

    /**
     * Integer coordinates widen to float for hitTest; otherwise the same rule as mouseMoved, with
     * dragListener.
     */
    @Override
    public boolean dragged(int x, int y, int pointer, int button) {
        if (hitTest(x, y) & dragListener != null) {
            dragListener.onDragged(x, y, pointer, button);
            return true;
        }
        return false;
    }

    /**
     * Same as dragged, with tapListener and the tap count passed through.
     */
    @Override
    public boolean tapped(int x, int y, int count) {
        if (hitTest(x, y) & tapListener != null) {
            tapListener.onTapped(x, y, count);
            return true;
        }
        return false;
    }

    /**
     * Null until set; while one is null, the input method that uses it returns false even on a
     * hit.
     */
    private InputListeners.TouchDownListener touchDownListener;
    private InputListeners.TouchUpListener touchUpListener;
    private InputListeners.DragListener dragListener;
    private InputListeners.MouseMoveListener hoverListener;
    private InputListeners.TapListener tapListener;

    public void setTouchUpListener(InputListeners.TouchUpListener touchUpListener) {
        this.touchUpListener = touchUpListener;
    }

    // the hit area is the panel's bounds scaled by zoom around its center
    public boolean hitTest(float x, float y) {
        // _w and _h are the far edges, not sizes. With x = 10, y = 20, width 100, height 50 and
        // zoom 1 the centre is (60, 45), so _x = 10, _w = 110, _y = 20, _h = 70; zoom 2 widens
        // this to _x = -40, _w = 160.
        float _x = getCenterX() - getZoom() * getWidth() / 2;
        float _w = getZoom() * getWidth() + _x;
        float _y = getCenterY() - getZoom() * getHeight() / 2;
        float _h = getZoom() * getHeight() + _y;
        if (getShape() == HitShape.RECTANGLE) {
            // Edges count as inside, so (110, 45) hits in the example above.
            return x <= _w & x >= _x & y >= _y & y <= _h;
        }
        // A circle of diameter zoom × width about the centre. The test is strict, so a point on
        // the rim misses: with width 100, (110, 45) lies at distance 50 and fails here though the
        // rectangle accepts it.
        if (getShape() == HitShape.CIRCLE_WIDTH) {
            return Math.sqrt(
                    Math.pow(x - getCenterX(), 2) +
                            Math.pow(y - getCenterY(), 2)
            ) < getZoom() * getWidth() / 2;
        }
        // The radius comes from height instead; with height 50 and zoom 1 it is 25, so (60, 70)
        // misses here while the rectangle accepts it.
        if (getShape() == HitShape.CIRCLE_HEIGHT) {
            return Math.sqrt(
                    Math.pow(x - getCenterX(), 2) +
                            Math.pow(y - getCenterY(), 2)
            ) < getZoom() * getHeight() / 2;
        }
        return false;
    }

    /**
     * Takes the centre, not the corner: with size 100 × 50, setPosition(60, 45) sets x = 10, y =
     * 20, and getPosition then returns (10, 20).
     */
    public void setPosition(float x, float y) {
        setCenterX(x);
        setCenterY(y);
    }

    /**
     * Depends on the current width, so a later size change moves the centre away from the value
     * set here.
     */
    public void setCenterX(float x) {
        setX(x - getWidth()/2f);
    }

    public void setCenterY(float y) {
        setY(y - getHeight()/2f);
    }

    /**
     * Uses the default easing; the caller's array is the whole trail.
     */
    public void setPositionPoints(Array<Vector3> points) {
        applyPositionPoints(points, Easing.getDefault());
    }

    public void setPositionPoint(float x, float y, float duration) {
        setPositionPoint(x, y, duration, Easing.getDefault());
    }

    /**
     * Splits each Vector3 into an x and a y keyframe and starts both position channels with one
     * easing. These trails drive setX and setY, so their values are corner coordinates, not the
     * centres setPosition takes.
     */
    public void applyPositionPoints(Array<Vector3> points, EasingFunction easing) {
        Array<Vector2> xTrail = new Array<Vector2>();
        Array<Vector2> yTrail = new Array<Vector2>();
        for (Vector3 point : points) {
            xTrail.add(point.getXKeyframe());
            yTrail.add(point.getYKeyframe());
        }
        xChannel.setEnabled(true);
        yChannel.setEnabled(true);

        xChannel.setKeyframes(xTrail);
        yChannel.setKeyframes(yTrail);

        xChannel.setEasing(easing);
        yChannel.setEasing(easing);
    }

    /**
     * Wraps the target and its duration in a Vector3 for applyPositionPoint.
     */
    public void setPositionPoint(float x, float y, float duration, EasingFunction easing) {
        applyPositionPoint(new Vector3(x, y, duration), easing);
    }

    /**
     * The first entry is the current corner at time 0, so the move starts from where the panel is;
     * the keyframes hold corner values, so setPositionPoint(0, 0, 1) targets the corner, not the
     * centre, at the origin.
     */
    public void applyPositionPoint(Vector3 point, EasingFunction easing) {
        Array<Vector3> points = new Array<Vector3>();
        points.add(
                new Vector3(getX(), getY(), 0),
                point
        );
        applyPositionPoints(points, easing);
    }

    /**
     * Uses the default easing; the caller's array is the whole trail.
     */
    public void setScalePoints(Array<Vector3> points) {
        applyScalePoints(points, Easing.getDefault());
    }

    public void setScalePoint(float scaleX, float scaleY, float duration) {
        setScalePoint(scaleX, scaleY, duration, Easing.getDefault());
    }

    /**
     * Reuses Vector3's x and y keyframes for scaleX and scaleY, filling both scale channels the
     * same way applyPositionPoints fills position.
     */
    public void applyScalePoints(Array<Vector3> points, EasingFunction easing) {
        Array<Vector2> scaleXTrail = new Array<Vector2>();
        Array<Vector2> scaleYTrail = new Array<Vector2>();
        for (Vector3 point : points) {
            scaleXTrail.add(point.getXKeyframe());
            scaleYTrail.add(point.getYKeyframe());
        }
        scaleXChannel.setEnabled(true);
        scaleYChannel.setEnabled(true);

        scaleXChannel.setKeyframes(scaleXTrail);
        scaleYChannel.setKeyframes(scaleYTrail);

        scaleXChannel.setEasing(easing);
        scaleYChannel.setEasing(easing);
    }

    public void setScalePoint(float scaleX, float scaleY, float duration, EasingFunction easing) {
        applyScalePoint(new Vector3(scaleX, scaleY, duration), easing);
    }

    /**
     * Starts from the current scaleX and scaleY at time 0.
     */
    public void applyScalePoint(Vector3 point, EasingFunction easing) {
        Array<Vector3> points = new Array<Vector3>();
        points.add(
                new Vector3(getScaleX(), getScaleY(), 0),
                point
        );
        applyScalePoints(points, easing);
    }

    /**
     * Uses the default easing; the caller's array is the whole trail.
     */
    public void setAlphaPoints(Array<Vector2> points) {
        applyAlphaPoints(points, Easing.getDefault());
    }

    /**
     * Hands the caller's array to setKeyframes as is, while the single-point form builds a fresh
     * two-entry one.
     */
    public void applyAlphaPoints(Array<Vector2> points, EasingFunction easing) {
        alphaChannel.setEnabled(true);
        alphaChannel.setKeyframes(points);
        alphaChannel.setEasing(easing);
    }

    /**
     * The first entry is the current alpha at time 0, so with alpha 1 setAlphaPoint(0, 2) builds
     * the trail (1, 0) then (0, 2).
     */
    public void applyAlphaPoint(Vector2 point, EasingFunction easing) {
        Array<Vector2> points = new Array<Vector2>();
        points.add(
                new Vector2(getAlpha(), 0),
                point
        );
        applyAlphaPoints(points, easing);
    }

    public void setXPoints(Array<Vector2> points) {
        applyXPoints(points, Easing.getDefault());
    }

    /**
     * Trail values drive setX directly, so they are corner coordinates.
     */
    public void applyXPoints(Array<Vector2> points, EasingFunction easing) {
        xChannel.setEnabled(true);
        xChannel.setKeyframes(points);
        xChannel.setEasing(easing);
    }

    public void setXPoint(float x, float duration) {
        setXPoint(x, duration, Easing.getDefault());
    }

    public void setXPoint(float x, float duration, EasingFunction easing) {
        applyXPoint(new Vector2(x, duration), easing);
    }

    /**
     * Starts from the current x at time 0; the y channel is left untouched.
     */
    public void applyXPoint(Vector2 point, EasingFunction easing) {
        Array<Vector2> points = new Array<Vector2>();
        points.add(
                new Vector2(getX(), 0),
                point
        );
        applyXPoints(points, easing);
    }

    public void setYPoint(float y, float duration) {
        setYPoint(y, duration, Easing.getDefault());
    }

    public void setYPoint(float y, float duration, EasingFunction easing) {
        applyYPoint(new Vector2(y, duration), easing);
    }

    /**
     * Same as applyXPoint, for the y channel.
     */
    public void applyYPoint(Vector2 point, EasingFunction easing) {
        Array<Vector2> points = new Array<Vector2>();
        points.add(
                new Vector2(getY(), 0),
                point
        );
        applyYPoints(points, easing);
    }

    /**
     * Re-enables yChannel before loading keyframes, overriding setYTweenEnabled(false).
     */
    public void applyYPoints(Array<Vector2> points, EasingFunction easing) {
        yChannel.setEnabled(true);
        yChannel.setKeyframes(points);
        yChannel.setEasing(easing);
    }

    public void setRotationPoint(float rotation, float duration) {
        setRotationPoint(rotation, duration, Easing.getDefault());
    }

    public void setRotationPoint(float rotation, float duration, EasingFunction easing) {
        applyRotationPoint(new Vector2(rotation, duration), easing);
    }

    /**
     * Starts from the current rotation at time 0.
     */
    public void applyRotationPoint(Vector2 point, EasingFunction easing) {
        Array<Vector2> points = new Array<Vector2>();
        points.add(
                new Vector2(getRotation(), 0),
                point
        );
        applyRotationPoints(points, easing);
    }

    public void setRotationPoints(Array<Vector2> points) {
        applyRotationPoints(points, Easing.getDefault());
    }

    /**
     * Same enable, keyframe and easing sequence as the other channels.
     */
    public void applyRotationPoints(Array<Vector2> points, EasingFunction easing) {
        rotationChannel.setEnabled(true);
        rotationChannel.setKeyframes(points);
        rotationChannel.setEasing(easing);
    }

    /**
     * Combines the red, green and blue flags only; an alpha-only fade, as from setAlphaPoint,
     * shows in isTweeningAlpha instead.
     */
    public boolean isTweeningColor() {
        return tweeningRed | tweeningGreen | tweeningBlue;
    }

    /**
     * True while either scale channel runs, so a tween changing only scaleX counts.
     */
    public boolean isTweeningScale() {
        return tweeningScaleX | tweeningScaleY;
    }

    /**
     * Returns the corner, unlike setPosition, which takes the centre; see setPosition for numbers.
     */
    public Layout getPosition() {
        return new Layout(getX(), getY());
    }

    public Layout getSize() {
        return new Layout(getWidth(), getHeight());
    }

    /**
     * Picks the test in hitTest; the two circle kinds differ only in taking the radius from width
     * or from height.
     */
    public enum HitShape {
        RECTANGLE,
        CIRCLE_WIDTH,
        CIRCLE_HEIGHT
    }
}
