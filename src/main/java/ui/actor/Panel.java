package ui.actor;

import com.badlogic.gdx.utils.Array;

import easing.Easing;
import easing.Easing2;

/**
 * Keyframe setters below feed Tween channels, and each channel's listener writes one property. The
 * pairing is fixed in the bind methods: xChannel to x, yChannel to y, rotationChannel to rotation,
 * widthChannel to red, heightChannel to green, alphaChannel to blue, tintChannel to alpha,
 * sizeChannel to scaleX, colorDChannel to scaleY.
 */
public class Panel implements Updatable, InputHandler {
    private int rowIndex = -1;
    private int columnIndex = -1;
    private int layerIndex = -1;
    private int stackIndex = -1;

    private float x = 0;
    private float y = 0;
    private float width = 0;
    private float height = 0;

    private float scaleX = 1;
    private float scaleY = 1;

    private float rotation = 0;

    private float red = 1;
    private float green = 1;
    private float blue = 1;
    private float alpha = 1;

    private Tween.TweenListener xListener;
    private Tween.TweenListener yListener;
    private Tween.TweenListener rotationListener;
    private Tween.TweenListener widthListener;
    private Tween.TweenListener heightListener;
    private Tween.TweenListener alphaListener;
    private Tween.TweenListener tintListener;
    private Tween.TweenListener sizeListener;
    private Tween.TweenListener angleListener;

    private Tween xChannel;
    private Tween yChannel;
    private Tween rotationChannel;
    private Tween widthChannel;
    private Tween heightChannel;
    private Tween alphaChannel;
    private Tween tintChannel;
    private Tween sizeChannel;
    private Tween colorDChannel;

    /**
     * hitTest scales the bounds by zoom; nothing in this class changes it from 1.
     */
    private float zoom = 1;
    private HitShape shape = HitShape.RECTANGLE;

    private boolean draggingX = false,
            draggingY = false,
            draggingRotation = false,
            draggingWidth = false,
            draggingHeight = false,
            draggingAlpha = false,
            draggingTint = false,
            draggingSize = false,
            draggingAngle = false;

    private Object userData;
    public Panel(float x, float y, float width, float height) {
        this.x = x;
        this.y = y;
        this.width = width;
        this.height = height;

        // updatables has to exist before initChannels runs, because registerChannels passes every
        // channel to it.
        updatables = new Array<Updatable>();
        initChannels();
    }

    public void setUserData(Object userData) {
        this.userData = userData;
    }

    public Object getUserData() {
        return userData;
    }

    public void setColor(float red, float green, float blue, float alpha) {
        setRed(red);
        setGreen(green);
        setBlue(blue);
        setAlpha(alpha);
    }

    public HitShape getShape() {
        return shape;
    }

    public void setPoint(float x, float y) {
        // This tweens alpha through tintChannel, starting from the current alpha (see applyPoint);
        // x and y only form the target Vector2.
        applyPoint(new Vector2(x, y), Easing.getDefault());
    }

    public void setScale(float scale) {
        setScaleX(scale);
        setScaleY(scale);
    }

    public void setPoint(float x, float y, Easing2 easing) {
        applyPoint(new Vector2(x, y), easing);
    }

    public void onPressed() {

    }

    public void setDraggable(boolean draggable) {
        setXDraggable(draggable);
        setYDraggable(draggable);
    }

    /**
     * This only toggles xChannel. Every applyXPoints or applyVertices32 call enables it again, so
     * a keyframe setter overrides an earlier setXDraggable(false).
     */
    public void setXDraggable(boolean draggable) {
        xChannel.setEnabled(draggable);
    }

    public void setYDraggable(boolean draggable) {
        yChannel.setEnabled(draggable);
    }


    private Array<Updatable> updatables;

    public void setX(float x) {
        this.x = x;
    }

    public Layout getCenter() {
        return new Layout(getCenterX(), getCenterY());
    }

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

    public void setXListener(Tween.TweenListener xListener) {
        this.xListener = xListener;
    }

    public void setYListener(Tween.TweenListener yListener) {
        this.yListener = yListener;
    }

    public void setRotationListener(Tween.TweenListener rotationListener) {
        this.rotationListener = rotationListener;
    }

    public void setWidthListener(Tween.TweenListener widthListener) {
        this.widthListener = widthListener;
    }

    public void setTintListener(Tween.TweenListener tintListener) {
        this.tintListener = tintListener;
    }

    public void setSizeListener(Tween.TweenListener sizeListener) {
        this.sizeListener = sizeListener;
    }

    public boolean isDraggingX() {
        return draggingX;
    }

    public boolean isDraggingY() {
        return draggingY;
    }

    public boolean isDraggingRotation() {
        return draggingRotation;
    }

    public boolean isDraggingTint() {
        return draggingTint;
    }



    public void setSize(float width, float height) {
        this.width = width;
        this.height = height;
    }

    @Override
    public void update(float delta) {
        // Every registered channel gets the same delta on each call.
        for (Updatable updatable : updatables) {
            updatable.update(delta);
        }
    }



    private void initChannels() {

        xChannel = new Tween();

        yChannel = new Tween();

        rotationChannel = new Tween();

        widthChannel = new Tween();

        heightChannel = new Tween();

        alphaChannel = new Tween();

        tintChannel = new Tween();

        sizeChannel = new Tween();

        colorDChannel = new Tween();

        // Listeners are attached first, so each channel already carries its listener when it is
        // passed to updatables.
        initListeners();

        registerChannels();
    }

    private void registerChannels() {
        updatables.add(xChannel);
        updatables.add(yChannel);
        updatables.add(rotationChannel);
        updatables.add(widthChannel);
        updatables.add(heightChannel);
        updatables.add(alphaChannel);
        updatables.add(tintChannel);
        updatables.add(sizeChannel);
        updatables.add(colorDChannel);
    }

    private void initListeners() {
        bindXDrag();
        bindYDrag();
        bindRotationDrag();
        bindWidthDrag();
        bindHeightDrag();
        bindAlphaDrag();
        bindTintDrag();
        bindSizeDrag();
        bindAngleDrag();
    }

    private void bindXDrag() {
        // The caller's listener runs before draggingX is set, so isDraggingX() is still false
        // inside its onStart. In onEnd the flag stays true until that listener returns. Every bind
        // method keeps this order.
        xChannel.setListener(new Tween.TweenListener() {
            @Override
            public void onStart(float currentValue) {
                if (xListener != null) {
                    xListener.onStart(currentValue);
                }
                draggingX = true;
            }

            @Override
            public void onUpdate(float previous, float current) {
                // x is written before the caller's listener runs, so getX() inside its onUpdate
                // already returns current.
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
                draggingX = false;
            }
        });
    }

    private void bindYDrag() {
        yChannel.setListener(new Tween.TweenListener() {
            @Override
            public void onStart(float currentValue) {
                if (yListener != null) {
                    yListener.onStart(currentValue);
                }
                draggingY = true;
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
                draggingY = false;
            }
        });
    }

    private void bindTintDrag() {
        tintChannel.setListener(new Tween.TweenListener() {
            @Override
            public void onStart(float currentValue) {
                if (tintListener != null) {
                    tintListener.onStart(currentValue);
                }
                draggingTint = true;
            }

            @Override
            public void onUpdate(float previous, float current) {
                // tintChannel's updates write alpha. Both applyPoints and applyRectangles drive
                // this channel.
                setAlpha(current);
                if (tintListener != null) {
                    tintListener.onUpdate(previous, current);
                }
            }

            @Override
            public void onEnd(float previous, float current) {
                if (tintListener != null) {
                    tintListener.onEnd(previous, current);
                }
                draggingTint = false;
            }
        });
    }

    private void bindAlphaDrag() {
        alphaChannel.setListener(new Tween.TweenListener() {
            @Override
            public void onStart(float currentValue) {
                if (alphaListener != null) {
                    alphaListener.onStart(currentValue);
                }
                draggingAlpha = true;
            }

            @Override
            public void onUpdate(float previous, float current) {
                // alphaChannel's updates write blue, not alpha.
                setBlue(current);
                if (alphaListener != null) {
                    alphaListener.onUpdate(previous, current);
                }
            }

            @Override
            public void onEnd(float previous, float current) {
                if (alphaListener != null) {
                    alphaListener.onEnd(previous, current);
                }
                draggingAlpha = false;
            }
        });
    }

    private void bindHeightDrag() {
        heightChannel.setListener(new Tween.TweenListener() {
            @Override
            public void onStart(float currentValue) {
                if (heightListener != null) {
                    heightListener.onStart(currentValue);
                }
                draggingHeight = true;
            }

            @Override
            public void onUpdate(float previous, float current) {
                // heightChannel's updates write green, not height.
                setGreen(current);
                if (heightListener != null) {
                    heightListener.onUpdate(previous, current);
                }
            }

            @Override
            public void onEnd(float previous, float current) {
                if (heightListener != null) {
                    heightListener.onEnd(previous, current);
                }
                draggingHeight = false;
            }
        });
    }

    private void bindWidthDrag() {
        widthChannel.setListener(new Tween.TweenListener() {
            @Override
            public void onStart(float currentValue) {
                if (widthListener != null) {
                    widthListener.onStart(currentValue);
                }
                draggingWidth = true;
            }

            @Override
            public void onUpdate(float previous, float current) {
                // widthChannel's updates write red, not width.
                setRed(current);
                if (widthListener != null) {
                    widthListener.onUpdate(previous, current);
                }
            }

            @Override
            public void onEnd(float previous, float current) {
                if (widthListener != null) {
                    widthListener.onEnd(previous, current);
                }
                draggingWidth = false;
            }
        });
    }

    private void bindRotationDrag() {
        rotationChannel.setListener(new Tween.TweenListener() {
            @Override
            public void onStart(float currentValue) {
                if (rotationListener != null) {
                    rotationListener.onStart(currentValue);
                }
                draggingRotation = true;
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
                draggingRotation = false;
            }
        });
    }

    private void bindSizeDrag() {
        sizeChannel.setListener(new Tween.TweenListener() {
            @Override
            public void onStart(float currentValue) {
                if (sizeListener != null) {
                    sizeListener.onStart(currentValue);
                }
                draggingSize = true;
            }

            @Override
            public void onUpdate(float previous, float current) {
                // sizeChannel's updates write scaleX only.
                setScaleX(current);
                if (sizeListener != null) {
                    sizeListener.onUpdate(previous, current);
                }
            }

            @Override
            public void onEnd(float previous, float current) {
                if (sizeListener != null) {
                    sizeListener.onEnd(previous, current);
                }
                draggingSize = false;
            }
        });
    }

    private void bindAngleDrag() {
        colorDChannel.setListener(new Tween.TweenListener() {
            @Override
            public void onStart(float currentValue) {
                if (angleListener != null) {
                    angleListener.onStart(currentValue);
                }
                draggingAngle = true;
            }

            @Override
            public void onUpdate(float previous, float current) {
                // colorDChannel's updates write scaleY.
                setScaleY(current);
                if (angleListener != null) {
                    angleListener.onUpdate(previous, current);
                }
            }

            @Override
            public void onEnd(float previous, float current) {
                if (angleListener != null) {
                    angleListener.onEnd(previous, current);
                }
                draggingAngle = false;
            }
        });
    }

    public void setRectangle(float x, float y, float width, float height, float rotation) {
        setRectangle(x, y, width, height, rotation, Easing.getDefault());
    }

    public void setRectangle(float x, float y, float width, float height, float rotation, Easing2 easing) {
        setPolygon(new Vector5(x, y, width, height, rotation), easing);
    }

    /**
     * The trail has two entries. The first is the current colour with rotation 0, so the tween
     * starts from what is already shown.
     */
    public void setPolygon(Vector5 rectangle, Easing2 easing) {
        Array<Vector5> rectangles = new Array<Vector5>();
        rectangles.add(
                new Vector5(getRed(), getGreen(), getBlue(), getAlpha(), 0),
                rectangle
        );
        applyRectangles(rectangles, easing);
    }

    public void setRectangles(Array<Vector5> rectangles) {
        applyRectangles(rectangles, Easing.getDefault());
    }

    public void applyRectangles(Array<Vector5> rectangles, Easing2 easing) {
        Array<Vector2> xTrail = new Array<Vector2>();
        Array<Vector2> yTrail = new Array<Vector2>();
        Array<Vector2> widthTrail = new Array<Vector2>();
        Array<Vector2> heightTrail = new Array<Vector2>();

        // Each rectangle's four trails drive red, green, blue and alpha, through widthChannel,
        // heightChannel, alphaChannel and tintChannel in that order.
        for (Vector5 rectangle : rectangles) {
            xTrail.add(rectangle.getXRotation());
            yTrail.add(rectangle.getYRotation());
            widthTrail.add(rectangle.getWidthRotation());
            heightTrail.add(rectangle.getHeightRotation());
        }
        // Enabling here means a channel switched off earlier still plays this trail.
        widthChannel.setEnabled(true);
        heightChannel.setEnabled(true);
        alphaChannel.setEnabled(true);
        tintChannel.setEnabled(true);

        widthChannel.setKeyframes(xTrail);
        heightChannel.setKeyframes(yTrail);
        alphaChannel.setKeyframes(widthTrail);
        tintChannel.setKeyframes(heightTrail);

        widthChannel.setEasing(easing);
        heightChannel.setEasing(easing);
        alphaChannel.setEasing(easing);
        tintChannel.setEasing(easing);
    }

    public float getWidth() {
        return width;
    }

    public float getHeight() {
        return height;
    }

    @Override
    public boolean mouseMoved(float x, float y) {
        // & evaluates both sides, so hitTest runs even when no listener is set. true is returned
        // only when hoverListener ran, and the other handlers follow the same pattern.
        if (hitTest(x, y) & hoverListener != null) {
            hoverListener.onMouseMoved(x, y);
            return true;
        }
        return false;
    }

    @Override
    public boolean touchDown(float x, float y, int pointer, int button) {
        // onPressed runs on every hit, even without pressListener. The event counts as handled
        // only when that listener exists.
        if (hitTest(x, y)) {
            onPressed();
            InputListeners.TouchDownListener listener = pressListener;
            if (listener != null) {
                listener.onTouchDown(x, y, pointer, button);
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean touchUp(float x, float y, int pointer, int button) {
        if (hitTest(x, y) & dragListener != null) {
            dragListener.onTouchUp(x, y, pointer, button);
            return true;
        }
        return false;
    }

    @Override
    public boolean dragged(int x, int y, int pointer, int button) {
        // dragged and tapped receive int coordinates, which widen to float for hitTest.
        if (hitTest(x, y) & keyListener != null) {
            keyListener.onDragged(x, y, pointer, button);
            return true;
        }
        return false;
    }

    @Override
    public boolean tapped(int x, int y, int count) {
        if (hitTest(x, y) & tapListener != null) {
            tapListener.onTapped(x, y, count);
            return true;
        }
        return false;
    }

    private InputListeners.TouchDownListener pressListener;
    /**
     * Field names differ from their types here: dragListener holds the TouchUpListener and
     * keyListener holds the DragListener.
     */
    private InputListeners.TouchUpListener dragListener;
    private InputListeners.DragListener keyListener;
    private InputListeners.MouseMoveListener hoverListener;
    private InputListeners.TapListener tapListener;

    public void setDragListener(InputListeners.TouchUpListener dragListener) {
        this.dragListener = dragListener;
    }

    // the hit area is the panel's bounds scaled by zoom around its center
    public boolean hitTest(float x, float y) {
        // Example: x 30, width 40, zoom 1.5 gives centre 50 and a horizontal hit range of 20 to
        // 80. For RECTANGLE the edges count as inside.
        float _x = getCenterX() - getZoom() * getWidth() / 2;
        float _w = getZoom() * getWidth() + _x;
        float _y = getCenterY() - getZoom() * getHeight() / 2;
        float _h = getZoom() * getHeight() + _y;
        if (getShape() == HitShape.RECTANGLE) {
            return x <= _w & x >= _x & y >= _y & y <= _h;
        }
        if (getShape() == HitShape.CIRCLE_WIDTH) {
            // The radius is zoom times width over 2, so width 40 at zoom 1 gives radius 20. The
            // comparison is strict, so a point exactly on the circle misses.
            return Math.sqrt(
                    Math.pow(x - getCenterX(), 2) +
                            Math.pow(y - getCenterY(), 2)
            ) < getZoom() * getWidth() / 2;
        }
        if (getShape() == HitShape.CIRCLE_HEIGHT) {
            return Math.sqrt(
                    Math.pow(x - getCenterX(), 2) +
                            Math.pow(y - getCenterY(), 2)
            ) < getZoom() * getHeight() / 2;
        }
        // Any shape not listed above never hits.
        return false;
    }

    public void setPosition(float x, float y) {
        // x and y here are the centre, whereas setX and setY set the corner.
        setCenterX(x);
        setCenterY(y);
    }

    public void setCenterX(float x) {
        // This uses the current width: with width 40, setCenterX(100) gives x 80. When size also
        // changes, set it first.
        setX(x - getWidth()/2f);
    }

    public void setCenterY(float y) {
        setY(y - getHeight()/2f);
    }

    public void setVertices32(Array<Vector3> vertices) {
        applyVertices32(vertices, Easing.getDefault());
    }

    public void setVertex32(float x, float y, float z) {
        setVertex32(x, y, z, Easing.getDefault());
    }

    public void applyVertices32(Array<Vector3> vertices, Easing2 easing) {
        Array<Vector2> xTrail = new Array<Vector2>();
        Array<Vector2> yTrail = new Array<Vector2>();
        for (Vector3 vertex3d : vertices) {
            xTrail.add(vertex3d.getXZ());
            yTrail.add(vertex3d.getYZ());
        }
        xChannel.setEnabled(true);
        yChannel.setEnabled(true);

        xChannel.setKeyframes(xTrail);
        yChannel.setKeyframes(yTrail);

        xChannel.setEasing(easing);
        yChannel.setEasing(easing);
    }

    public void setVertex32(float x, float y, float z, Easing2 easing) {
        applyVertex32(new Vector3(x, y, z), easing);
    }

    public void applyVertex32(Vector3 point, Easing2 easing) {
        Array<Vector3> vertices = new Array<Vector3>();
        vertices.add(
                new Vector3(getX(), getY(), 0),
                point
        );
        applyVertices32(vertices, easing);
    }

    public void setVertices3(Array<Vector3> vertices) {
        applyVertices3(vertices, Easing.getDefault());
    }

    public void setVertex3(float x, float y, float z) {
        setVertex3(x, y, z, Easing.getDefault());
    }

    public void applyVertices3(Array<Vector3> vertices, Easing2 easing) {
        Array<Vector2> xTrail = new Array<Vector2>();
        Array<Vector2> yTrail = new Array<Vector2>();
        for (Vector3 vertex3d : vertices) {
            xTrail.add(vertex3d.getXZ());
            yTrail.add(vertex3d.getYZ());
        }
        sizeChannel.setEnabled(true);
        colorDChannel.setEnabled(true);

        sizeChannel.setKeyframes(xTrail);
        colorDChannel.setKeyframes(yTrail);

        sizeChannel.setEasing(easing);
        colorDChannel.setEasing(easing);
    }

    public void setVertex3(float x, float y, float z, Easing2 easing) {
        applyVertex3(new Vector3(x, y, z), easing);
    }

    public void applyVertex3(Vector3 point, Easing2 easing) {
        Array<Vector3> vertices = new Array<Vector3>();
        vertices.add(
                new Vector3(getScaleX(), getScaleY(), 0),
                point
        );
        applyVertices3(vertices, easing);
    }

    public void setPoints(Array<Vector2> points) {
        applyPoints(points, Easing.getDefault());
    }

    public void applyPoints(Array<Vector2> points, Easing2 easing) {
        tintChannel.setEnabled(true);
        tintChannel.setKeyframes(points);
        tintChannel.setEasing(easing);
    }

    public void applyPoint(Vector2 point, Easing2 easing) {
        Array<Vector2> points = new Array<Vector2>();
        points.add(
                new Vector2(getAlpha(), 0),
                point
        );
        applyPoints(points, easing);
    }

    public void setXPoints(Array<Vector2> points) {
        applyXPoints(points, Easing.getDefault());
    }

    public void applyXPoints(Array<Vector2> points, Easing2 easing) {
        xChannel.setEnabled(true);
        xChannel.setKeyframes(points);
        xChannel.setEasing(easing);
    }

    public void setXPoint(float rotation, float v) {
        setXPoint(rotation, v, Easing.getDefault());
    }

    public void setXPoint(float rotation, float v, Easing2 easing) {
        applyXPoint(new Vector2(rotation, v), easing);
    }

    public void applyXPoint(Vector2 point, Easing2 easing) {
        Array<Vector2> points = new Array<Vector2>();
        points.add(
                new Vector2(getX(), 0),
                point
        );
        applyXPoints(points, easing);
    }

    public void setYPoint(float rotation, float v) {
        setYPoint(rotation, v, Easing.getDefault());
    }

    public void setYPoint(float rotation, float v, Easing2 easing) {
        applyYPoint(new Vector2(rotation, v), easing);
    }

    public void applyYPoint(Vector2 point, Easing2 easing) {
        Array<Vector2> points = new Array<Vector2>();
        points.add(
                new Vector2(getY(), 0),
                point
        );
        applyYPoints(points, easing);
    }

    public void applyYPoints(Array<Vector2> points, Easing2 easing) {
        yChannel.setEnabled(true);
        yChannel.setKeyframes(points);
        yChannel.setEasing(easing);
    }

    public void setRotatedPoint(float x, float y) {
        setRotatedPoint(x, y, Easing.getDefault());
    }

    public void setRotatedPoint(float x, float y, Easing2 easing) {
        applyRotatedPoint(new Vector2(x, y), easing);
    }

    public void applyRotatedPoint(Vector2 point, Easing2 easing) {
        Array<Vector2> xTrail = new Array<Vector2>();
        xTrail.add(
                new Vector2(getRotation(), 0),
                point
        );
        applyRotatedPoints(xTrail, easing);
    }

    public void setRotatedPoints(Array<Vector2> rotatedPoints) {
        applyRotatedPoints(rotatedPoints, Easing.getDefault());
    }

    public void applyRotatedPoints(Array<Vector2> rotatedPoints, Easing2 easing) {
        rotationChannel.setEnabled(true);
        rotationChannel.setKeyframes(rotatedPoints);
        rotationChannel.setEasing(easing);
    }

    public boolean isResizing() {
        // These three flags belong to the channels that write red, green and blue.
        return draggingWidth | draggingHeight | draggingAlpha;
    }

    public boolean isDraggingSizeOrAngle() {
        // These flags belong to sizeChannel and colorDChannel, which write scaleX and scaleY.
        return draggingSize | draggingAngle;
    }

    public Layout getPosition() {
        return new Layout(getX(), getY());
    }

    public Layout getSize() {
        return new Layout(getWidth(), getHeight());
    }

    public enum HitShape {
        RECTANGLE,
        CIRCLE_WIDTH,
        CIRCLE_HEIGHT
    }
}
