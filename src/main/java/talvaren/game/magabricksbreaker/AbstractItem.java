package talvaren.game.magabricksbreaker;

import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.badlogic.gdx.math.Vector2;

import ui.actor.Stage;
import ui.actor.Tween.TweenListener;

/**
 * Stores the type, controller, texture, size and current stage for an item. draw does nothing at
 * this level.
 */
public abstract
class AbstractItem{

    //fields
    private Controller body;
	private SpriteBatch texture;
	private ItemType type;
    private float size;
    private Stage stage;

    //methods
    public
    AbstractItem(Stage c, float dotSize, ItemType t, Controller b, SpriteBatch texture){
        type = t;
        body = b;
        this.texture = texture;
        size = dotSize;
        stage = c;
    }

    public
	Controller getBody() {
		return body;
	}

	public
	float getSize() {
		return size;
	}

	public
	Stage getStage() {
		return stage;
	}

    public
    SpriteBatch getTexture() {
        return texture;
    }

    public
	ItemType getType2() {
		return type;
	}

	public
	void draw(TweenListener listener, float p){
    }

	/**
	 * Subclasses that override this should call super, so the stored stage follows the one passed
	 * in.
	 */
	public
	void update(Stage stage, Vector2 point, float p){
		setStage(stage);
	}

	public
	void setStage(Stage stage){
		this.stage = stage;
	}

	//Nested Enumeration
	public enum ItemType {

        BALL, LASER_V, LASER_H, WIND_R, WIND_L, WIND_U, WIND_D, FIRE_G, WHIRLWIND, SHIELD;

        /**
         * A new array is returned on each call. BALL, the WIND types and FIRE_G are not included.
         */
        public static ItemType[] getFeatured(){
            return new ItemType[]{ LASER_V, LASER_H, WHIRLWIND, SHIELD };
        }

	}
}
