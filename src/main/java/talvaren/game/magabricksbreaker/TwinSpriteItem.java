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
 * Draws two sprites at one point. The ring sprite pulses until disappear hands its scale
 * listener to the caller.
 */
public
class TwinSpriteItem extends AbstractItem implements Updatable, Collidable {

    //Fields
    SpriteActor ballSprite;
    SpriteActor ringSprite;
    private Layout target;
    /**
     * This is set on the first collision and never cleared here, so onItemHit fires only once per
     * item.
     */
    private boolean collided = false;

    //Methods
    public
    TwinSpriteItem(Texture ballTexture, Texture ringTexture, Color ballColor, Color ringColor, Vector2 point, Stage stage, float size, ItemType type, Controller controller, SpriteBatch batch){
        super(stage, size, type, controller, batch);
        initSprites(ballTexture,ringTexture,ballColor,ringColor,point);
    }

    private
    Layout getTarget() {
        // Without withTarget, each call builds a new Layout(0.87f, 20f) instead of storing one.
        return (target != null) ? target : new Layout(0.87f, 20f);
    }

    private
    void initSprites(Texture ballTexture, Texture ringTexture, Color ballColor, Color ringColor,Vector2 point) {
        ballSprite = new SpriteActor(ballTexture, 0f, 0f);
        ballSprite.setBatch(getBatch());
        ballSprite.setColor(ballColor);
        // The sprite's size is scaled by the item size, so a width of 40 at size 1.5 becomes 60.
        ballSprite.setSize(ballSprite.getWidth() * getSize(), ballSprite.getHeight() * getSize());
        ballSprite.setOriginCenter();
        ballSprite.setPosition(point.x,point.y);

        ringSprite = new SpriteActor(ringTexture, 0f, 0f);
        ringSprite.setBatch(getBatch());
        ringSprite.setColor(ringColor);
        ringSprite.setSize(ringSprite.getWidth() * getSize(), ringSprite.getHeight() * getSize());
        ringSprite.setOriginCenter();
        ringSprite.setPosition(point.x,point.y);
        // The ring sprite starts at 1.2. The listener below flips it between 1.0 and 1.2 each
        // time a scale tween finishes.
        ringSprite.setScalePoint(1.2f, 1.2f, 1);
        ringSprite.setScaleXListener(new TweenListener(){

            @Override
            public
            void onStart(float value) {}

            @Override
            public
            void onUpdate(float previous, float current) {}

            @Override
            public
            void onEnd(float previous, float current) {
                if(current > 1.0f){
                    ringSprite.setScalePoint(1.0f, 1.0f, 1.0f);
                }else{
                    ringSprite.setScalePoint(1.2f, 1.2f, 1.0f);
                }
            }
        });
    }

    @Override
    public
	void disappear(TweenListener listener, float duration) {
        Color color = Colors.ITEM_USED;
        ringSprite.setScalePoint(1.5f, 1.5f, duration);
        ringSprite.setAlphaPoint(0, duration);

        ballSprite.setYPoint(getTarget().getY(), duration);
        ballSprite.setXPoint(getTarget().getX(), duration, CircIn.getInstance() );
        ballSprite.setColorPoint(color.r, color.g, color.b, color.a, duration);
        // This replaces the alternating listener, so the pulse stops and the caller's listener
        // sees the end of the scale tween.
        ringSprite.setScaleXListener(listener);
    }

    @Override
    public
	void update(float delta) {
        if (ballSprite != null) ballSprite.update(delta);
        if (ringSprite != null) ringSprite.update(delta);
    }

    @Override
    public
	int getType() {
        return 0;
    }

    @Override
    public
	void onCollision(Body item, Body other) {
        if (!collided) {
            collided = true;
            getController().onItemHit(item, getItemType());
        }
    }

    @Override
    public
	void setPosition(float x, float y) {
        ballSprite.setPosition(x, y);
        ringSprite.setPosition(x, y);
    }

    @Override
    public
	void moveTo(Stage stage, Vector2 point, float duration) {
        super.moveTo(stage, point, duration);

        ballSprite.setYPoint(point.y - ballSprite.getHeight() / 2f, duration);
        ringSprite.setYPoint(point.y - ringSprite.getHeight() / 2f, duration);
        // Each call replaces the previous listener. When the tween finishes, both sprites snap to
        // point.x, point.y from the latest call.
        ringSprite.setYListener(new TweenListener(){

            @Override
            public
            void onStart(float value) {}

            @Override
            public
            void onUpdate(float previous, float current) {}

            @Override
            public
            void onEnd(float previous, float current) {
                ballSprite.setPosition(point.x, point.y);
                ringSprite.setPosition(point.x, point.y);
            }
        });
    }

    public
	TwinSpriteItem withTarget(Layout target) {
		// Returns this so the call can be chained after construction.
		this.target = target;
		return this;
	}
}
