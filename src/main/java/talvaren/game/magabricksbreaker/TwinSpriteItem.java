package talvaren.game.magabricksbreaker;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.physics.box2d.Body;

import easing.CircIn;

import ui.actor.Layout;
import ui.actor.SpriteActor;
import ui.actor.Stage;
import ui.actor.Tween.TweenListener;
import ui.actor.Updatable;

/**
 * Draws two sprites at one point. The bottom sprite pulses until disappear hands its size
 * listener to the caller.
 */
public
class TwinSpriteItem extends AbstractItem implements Updatable, Collidable {

    //Fields
    SpriteActor topSprite;
    SpriteActor bottomSprite;
    private Layout shape;
    /**
     * This is set on the first collision and never cleared here, so onItemHit fires only once per
     * item.
     */
    private boolean collided = false;

    //Methods
    public
    TwinSpriteItem(Texture topImg, Texture bottomImg, Color topRect, Color bottomRect, Vector2 point, Stage stage, float size, ItemType type, Controller body, SpriteBatch texture){
        super(stage, size, type, body, texture);
        initSprites(topImg,bottomImg,topRect,bottomRect,point);
    }

    private
    Layout getShape() {
        // Without withShape, each call builds a new Layout(0.87f, 20f) instead of storing one.
        return (shape != null) ? shape : new Layout(0.87f, 20f);
    }

    private
    void initSprites(Texture topImg, Texture bottomImg, Color topRect, Color bottomRect,Vector2 point) {
        topSprite = new SpriteActor(topImg, 0f, 0f);
        topSprite.setBatch(getBatch());
        topSprite.setColor(topRect);
        // The sprite's size is scaled by the item size, so a width of 40 at size 1.5 becomes 60.
        topSprite.setSize(topSprite.getWidth() * getSize(), topSprite.getHeight() * getSize());
        topSprite.setOriginCenter();
        topSprite.setPosition(point.x,point.y);

        bottomSprite = new SpriteActor(bottomImg, 0f, 0f);
        bottomSprite.setBatch(getBatch());
        bottomSprite.setColor(bottomRect);
        bottomSprite.setSize(bottomSprite.getWidth() * getSize(), bottomSprite.getHeight() * getSize());
        bottomSprite.setOriginCenter();
        bottomSprite.setPosition(point.x,point.y);
        // The bottom sprite starts at 1.2. The listener below flips it between 1.0 and 1.2 each
        // time a size tween finishes.
        bottomSprite.setScalePoint(1.2f, 1.2f, 1);
        bottomSprite.setScaleXListener(new TweenListener(){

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
                    bottomSprite.setScalePoint(1.0f, 1.0f, 1.0f);
                }else{
                    bottomSprite.setScalePoint(1.2f, 1.2f, 1.0f);
                }
            }
        });
    }

    @Override
    public
	void disappear(TweenListener listener, float dt) {
        Color color = Colors.ITEM_USED;
        bottomSprite.setScalePoint(1.5f, 1.5f, dt);
        bottomSprite.setAlphaPoint(0, dt);

        topSprite.setYPoint(getShape().getY(), dt);
        topSprite.setXPoint(getShape().getX(), dt, CircIn.getInstance() );
        topSprite.setColorPoint(color.r, color.g, color.b, color.a, dt);
        // This replaces the alternating listener, so the pulse stops and the caller's listener
        // sees the end of the size tween.
        bottomSprite.setScaleXListener(listener);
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
            getController().onItemHit(b1, getItemType());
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
	void moveTo(Stage c, Vector2 point, float dt) {
        super.moveTo(c, point, dt);

        topSprite.setYPoint(point.y - topSprite.getHeight() / 2f, dt);
        bottomSprite.setYPoint(point.y - bottomSprite.getHeight() / 2f, dt);
        // Each call replaces the previous listener. When the tween finishes, both sprites snap to
        // point.x, point.y from the latest call.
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
                topSprite.setPosition(point.x, point.y);
                bottomSprite.setPosition(point.x, point.y);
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
