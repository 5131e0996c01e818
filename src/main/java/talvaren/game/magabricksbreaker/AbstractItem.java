/*
 * Base state for a game item. The constructor fixes the controller, batch, size and item type;
 * only the stage changes later, through setStage or moveTo. TwinSpriteItem calls moveTo here first
 * and then tweens its own sprites.
 */
package talvaren.game.magabricksbreaker;

import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.badlogic.gdx.math.Vector2;

import ui.actor.Stage;
import ui.actor.Tween.TweenListener;

/**
 * Stores the type, controller, batch, size and current stage for an item. disappear does nothing
 * at this level.
 */
public abstract
class AbstractItem{

    //fields
    private Controller controller;
	private SpriteBatch batch;
	private ItemType type;
    private float size;
    private Stage stage;

    //methods
    public
    AbstractItem(Stage stage, float size, ItemType type, Controller controller, SpriteBatch batch){
        this.type = type;
        this.controller = controller;
        this.batch = batch;
        this.size = size;
        this.stage = stage;
    }

    public
	Controller getController() {
		return controller;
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
    SpriteBatch getBatch() {
        return batch;
    }

    public
	ItemType getItemType() {
		return type;
	}

	public
	void disappear(TweenListener listener, float duration){
    }

	/**
	 * Only the stage is recorded; point and duration are ignored at this level.
	 */
	public
	void moveTo(Stage stage, Vector2 point, float duration){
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
         * A new array is built on each call, so a caller can change it without affecting other
         * callers; it holds four of the ten constants.
         */
        public static ItemType[] getFeatured(){
            return new ItemType[]{ LASER_V, LASER_H, WHIRLWIND, SHIELD };
        }

	}
}
