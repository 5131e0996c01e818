package talvaren.game.magabricksbreaker;

import com.badlogic.gdx.physics.box2d.Body;
import ui.actor.Layout;
import ui.actor.SpriteActor;
import ui.actor.Stage;
import ui.actor.Updatable;
import ui.actor.Tween.TweenListener;
import easing.CircIn;

/**
 * Draws two sprites at one point. The bottom sprite pulses until draw hands its size listener to
 * the caller.
 */
public
class TwinSpriteItem extends AbstractItem implements Updatable, Collidable {

    //Fields
    SpriteActor topSprite;
    SpriteActor bottomSprite;
    private Layout shape;
    /**
     * This is set on the first collision and never cleared here, so onContact fires only once per
     * item.
     */
    private boolean collided = false;

    //Methods
    public
    TwinSpriteItem(c.a.a.w.m topImg, c.a.a.w.m bottomImg, c.a.a.w.b_2 topRect, c.a.a.w.b_2 bottomRect, com.badlogic.gdx.math.i point, Stage stage, float size, ItemType type, Controller body, com.badlogic.gdx.graphics.g2d.j texture){
        super(stage, size, type, body, texture);
        initSprites(topImg,bottomImg,topRect,bottomRect,point);
    }

    private
    Layout getShape() {
        // Without withShape, each call builds a new Layout(0.87f, 20f) instead of storing one.
        return (shape != null) ? shape : new Layout(0.87f, 20f);
    }

    private
    void initSprites(c.a.a.w.m topImg, c.a.a.w.m bottomImg, c.a.a.w.b_2 topRect, c.a.a.w.b_2 bottomRect,com.badlogic.gdx.math.i point) {
        topSprite = new SpriteActor(topImg, 0f, 0f);
        topSprite.setRegion(getTexture());
        topSprite.setBoundsRect(topRect);
        // The sprite's size is scaled by the item size, so a width of 40 at size 1.5 becomes 60.
        topSprite.setSize(topSprite.getWidth() * getSize(), topSprite.getHeight() * getSize());
        topSprite.reset();
        topSprite.setPosition(point.b,point.c);

        bottomSprite = new SpriteActor(bottomImg, 0f, 0f);
        bottomSprite.setRegion(getTexture());
        bottomSprite.setBoundsRect(bottomRect);
        bottomSprite.setSize(bottomSprite.getWidth() * getSize(), bottomSprite.getHeight() * getSize());
        bottomSprite.reset();
        bottomSprite.setPosition(point.b,point.c);
        // The bottom sprite starts at 1.2. The listener below flips it between 1.0 and 1.2 each
        // time a size tween finishes.
        bottomSprite.setVertex3(1.2f, 1.2f, 1);
        bottomSprite.setSizeListener(new TweenListener(){

            @Override
            public
            void onStart(float time) {}

            @Override
            public
            void onUpdate(float time, float value) {}

            @Override
            public
            void onEnd(float time, float value) {
                if(value > 1.0f){
                    bottomSprite.setVertex3(1.0f, 1.0f, 1.0f);
                }else{
                    bottomSprite.setVertex3(1.2f, 1.2f, 1.0f);
                }
            }
        });
    }

    @Override
    public
	void draw(TweenListener listener,float dt) {
        c.a.a.w.b_2 color = Colors.ITEM_USED;
        bottomSprite.setVertex3(1.5f, 1.5f, dt);
        bottomSprite.setPoint(0, dt);

        topSprite.setYPoint(getShape().getY(), dt);
        topSprite.setXPoint(getShape().getX(), dt, CircIn.getInstance() );
        topSprite.setRectangle(color.a, color.b, color.c, color.d, dt);
        // This replaces the alternating listener, so the pulse stops and the caller's listener
        // sees the end of the size tween.
        bottomSprite.setSizeListener(listener);
    }

    @Override
    public
	void update(float delta) {
        if (topSprite != null) topSprite.update(delta);
        if (bottomSprite != null) bottomSprite.update(delta);
    }

    @Override
    public
	int getType() {
        return 0;
    }

    @Override
    public
	void onCollision(Body b1, Body b2) {
        if (!collided) {
            collided = true;
            getBody().onContact(b1, getType2());
        }
    }

    @Override
    public
	void setPosition(float x, float y) {
        topSprite.setPosition(x, y);
        bottomSprite.setPosition(x, y);
    }

    @Override
    public
	void update(Stage c, com.badlogic.gdx.math.i point, float dt) {
        super.update(c, point, dt);

        topSprite.setYPoint(point.c - topSprite.getHeight() / 2f, dt);
        bottomSprite.setYPoint(point.c - bottomSprite.getHeight() / 2f, dt);
        // Each call replaces the previous listener. When the tween finishes, both sprites snap to
        // point.b, point.c from the latest call.
        bottomSprite.setYListener(new TweenListener(){

            @Override
            public
            void onStart(float time) {}

            @Override
            public
            void onUpdate(float time, float value) {}

            @Override
            public
            void onEnd(float time, float value) {
                topSprite.setPosition(point.b, point.c);
                bottomSprite.setPosition(point.b, point.c);
            }
        });
    }

    public
	TwinSpriteItem withShape(Layout shape) {
		// Returns this so the call can be chained after construction.
		this.shape = shape;
		return this;
	}
}
