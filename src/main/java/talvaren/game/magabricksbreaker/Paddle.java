package talvaren.game.magabricksbreaker;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.physics.box2d.Body;
import com.badlogic.gdx.utils.Array;

import ui.actor.Layout;
import ui.actor.SpriteActor;
import ui.actor.Stage;
import ui.actor.Tween.TweenListener;
import ui.actor.Updatable;

/**
 * Drawn as three sprites: left end, right end and centre. Every branch turns on whether the item type is
 * LASER_H. The ends update every frame through updatables; the centre updates only while flashing.
 */
class Paddle extends AbstractItem implements Updatable, Collidable {

    SpriteActor leftSprite;
    SpriteActor rightSprite;
    SpriteActor beamSprite;
    private Array<Updatable> updatables;
    private float flashTimer = 0;
    Layout layout;

    /**
     * layout is assigned before createSprites because placeBeamSprite reads layout while the
     * sprites are built.
     */
    public Paddle(
        Stage stage,
        float size,
        ItemType type,
        Controller controller,
        SpriteBatch batch,
        Texture leftTexture,
        Texture rightTexture,
        Texture beamTexture,
        Vector2 position,
        Layout layout
    ){
        super(stage, size, type, controller, batch);
        this.layout = layout;
        createSprites(leftTexture, rightTexture, beamTexture, position);
    }

    private void createSprites(
            Texture leftTexture,
            Texture rightTexture,
            Texture beamTexture,
            Vector2 position) {

        // This must exist before the create methods, since the end sprites add themselves to it.
        updatables = new Array<>();

        createLeftSprite(leftTexture, position);
        createRightSprite(rightTexture, position);
        createBeamSprite(beamTexture, position);
    }

    private void createLeftSprite(Texture leftTexture, Vector2 position){
        leftSprite = new SpriteActor(leftTexture, 0, 0);
        // Each sprite is scaled from its texture size by getSize(): at size 2, a 20x40 texture
        // becomes 40x80. Placement reads the scaled width and height, so sizing must come first.
        leftSprite.setBatch(getBatch());
        leftSprite.setSize(
            leftSprite.getWidth() * getSize(),
            leftSprite.getHeight() * getSize()
        );
        leftSprite.setOriginCenter();
        // Place before bind: placeLeftSprite clears the X or Y listener that animateLeftSprite then
        // installs, so swapping them would drop the tween listener.
        placeLeftSprite(position);
        animateLeftSprite(position);
        updatables.add(leftSprite);
    }

    private void createRightSprite(Texture rightTexture, Vector2 position){
        rightSprite = new SpriteActor(rightTexture, 0, 0);
        rightSprite.setBatch(getBatch());
        rightSprite.setSize(
                rightSprite.getWidth() * getSize(),
                rightSprite.getHeight() * getSize()
        );
        rightSprite.setOriginCenter();
        placeRightSprite(position);
        animateRightSprite(position);
        updatables.add(rightSprite);
    }

    private boolean isLaserHorizontal() {
        return getItemType() == ItemType.LASER_H;
    }

    private void createBeamSprite(Texture beamTexture, Vector2 position){
        beamSprite = new SpriteActor(beamTexture, 0, 0);
        beamSprite.setBatch(getBatch());
        beamSprite.setSize(
                beamSprite.getWidth() * getSize(),
                beamSprite.getHeight() * getSize()
        );
        beamSprite.setOriginCenter();
        placeBeamSprite(position);
        // The centre is not added to updatables here; setBeamShown(true) adds it.
        setupBeamSprite();
    }

    private void setupBeamSprite() {
        // Rest pose: the 1.4 stretch goes in the second argument when horizontal and in the first
        // when vertical.
        beamSprite.setAlphaPoint(.5f, .125f);
        beamSprite.setScalePoint(
                isLaserHorizontal()? 1f : 1.4f,
                isLaserHorizontal()? 1.4f : 1f,
                .125f);
        beamSprite.setAlphaListener(new TweenListener() {

            @Override
            public void onStart(float value) {

            }

            @Override
            public void onUpdate(float previous, float current) {

            }

            @Override
            public void onEnd(float previous, float current) {
                // Below 1 the centre switches to point 1 and 1x1; otherwise it returns to the rest
                // pose with the 1.4 stretch.
                if (current < 1f) {
                    beamSprite.setAlphaPoint(1f, .125f);
                    beamSprite.setScalePoint(1f, 1f, .125f);
                    return;
                }
                beamSprite.setAlphaPoint(.5f, .125f);
                beamSprite.setScalePoint(isLaserHorizontal()? 1f : 1.4f,
                        isLaserHorizontal()? 1.4f : 1f,
                        .125f);
            }
        });
    }

    /**
     * Horizontal: centred on position.y, starting at layout.getX(). Vertical: starting at
     * layout.getY(), centred on position.x.
     */
    private void placeBeamSprite(Vector2 position) {
        if(isLaserHorizontal()) {
            beamSprite.setCenterY(position.y);
            beamSprite.setX(layout.getX());
        }
        else {
            beamSprite.setY(layout.getY());
            beamSprite.setCenterX(position.x);
        }
    }

    /**
     * A hit adds the centre only once (contains compares with equals, not identity). It resets the
     * countdown to 0.5 rather than adding to it. Removal is handed to Gdx.app.postRunnable from a new
     * thread, so it does not happen within this call.
     */
    private void setBeamShown(boolean state) {
        if(state) {
            if (!updatables.contains(beamSprite, false))
                updatables.add(beamSprite);

            flashTimer = 0.5f;
        }
        else {
            new Thread(new Runnable() {

                @Override
                public void run() {

                    Gdx.app.postRunnable(new Runnable() {

                        @Override
                        public void run() {
                            // A hit since the timer ran out keeps the centre flashing.
                            if (flashTimer <= 0)
                                updatables.removeValue(beamSprite, false);
                        }
                    });
                }
            }).start();
        }
    }

    @Override
    public int getType() {
        return 0;
    }

    @Override
    public void setPosition(float x, float y) {

    }

    /**
     * Ends sit 110 * size / 2 from position. At size 1 the left end starts at position.x - 55
     * horizontally; vertically its bottom is at position.y + 55 - height. The right end mirrors
     * this.
     */
    private void placeLeftSprite(Vector2 position) {
        if (isLaserHorizontal()){
            leftSprite.setCenterY(position.y);
            leftSprite.setX(position.x - 110f * getSize() / 2f );
            leftSprite.setXListener(null);
        }
        else {
            leftSprite.setCenterX(position.x);
            leftSprite.setY(position.y + 110f * getSize() / 2f - leftSprite.getHeight());
            leftSprite.setYListener(null);
        }
    }

    private void placeRightSprite(Vector2 position) {
        if (isLaserHorizontal()){
            rightSprite.setCenterY(position.y);
            rightSprite.setX(position.x + 110f * getSize() / 2f - rightSprite.getWidth());
            rightSprite.setXListener(null);
        }
        else {
            rightSprite.setCenterX(position.x);
            rightSprite.setY(position.y - 110f * getSize() / 2f );
            rightSprite.setYListener(null);
        }
    }

    /**
     * The first tween goes out to the 136 offset (68 at size 1). Each onEnd then picks the
     * opposite target: inside the 110 offset goes to 110, otherwise to 136. So the end swings
     * between 55 and 68 from position. The listener reads position when it fires, so it sees later
     * changes to that object.
     */
    private void animateLeftSprite(Vector2 position) {
        if(isLaserHorizontal()) {
            leftSprite.setXPoint(
                    position.x - 136f * getSize() / 2f,
                    .9786f
            );
            leftSprite.setXListener(new TweenListener() {
                @Override
                public void onStart(float value) {
                }

                @Override
                public void onUpdate(float previous, float current) {
                }

                @Override
                public void onEnd(float previous, float current) {
                    if (current < (position.x - (110f * getSize() / 2f))){
                        leftSprite.setXPoint(
                                position.x - 110f * getSize() / 2f,
                                .9786f
                        );
                    }
                    else {
                        leftSprite.setXPoint(
                                position.x - 136f * getSize() / 2f,
                                .9786f
                        );
                    }
                }
            });
        }
        else {
            leftSprite.setYPoint(
                    position.y + 136f * getSize() / 2f - leftSprite.getHeight(),
                    .9786f
            );
            leftSprite.setYListener(new TweenListener() {
                @Override
                public void onStart(float value) {
                }

                @Override
                public void onUpdate(float previous, float current) {
                }

                @Override
                public void onEnd(float previous, float current) {
                    if (current > (position.y + (110f * getSize() / 2f) - leftSprite.getHeight())){
                        leftSprite.setYPoint(
                                position.y + 110f * getSize() / 2f - leftSprite.getHeight(),
                                .9786f
                        );
                    }
                    else {
                        leftSprite.setYPoint(
                                position.y + 136f * getSize() / 2f - leftSprite.getHeight(),
                                .9786f
                        );
                    }
                }
            });
        }
    }

    /**
     * Mirror of animateLeftSprite. The right end's far edge is kept at the 110 or 136 offset by
     * subtracting its width (horizontal), or its near edge is (vertical).
     */
    private void animateRightSprite(Vector2 position) {
        if(isLaserHorizontal()) {
            rightSprite.setXPoint(
                    position.x + 136f * getSize() / 2f - rightSprite.getWidth(),
                    .9786f
            );
            rightSprite.setXListener(new TweenListener() {
                @Override
                public void onStart(float value) {
                }

                @Override
                public void onUpdate(float previous, float current) {
                }

                @Override
                public void onEnd(float previous, float current) {
                    if (current > (position.x + (110f * getSize() / 2f) - rightSprite.getWidth())){
                        rightSprite.setXPoint(
                                position.x + 110f * getSize() / 2f - rightSprite.getWidth(),
                                .9786f
                        );
                    }
                    else {
                        rightSprite.setXPoint(
                                position.x + 136f * getSize() / 2f - rightSprite.getWidth(),
                                .9786f
                        );
                    }
                }
            });
        }
        else {
            rightSprite.setYPoint(
                    position.y - 136f * getSize() / 2f,
                    .9786f
            );
            rightSprite.setYListener(new TweenListener() {
                @Override
                public void onStart(float value) {
                }

                @Override
                public void onUpdate(float previous, float current) {
                }

                @Override
                public void onEnd(float previous, float current) {
                    if (current < (position.y - (110f * getSize() / 2f))){
                        rightSprite.setYPoint(
                                position.y - 110f * getSize() / 2f,
                                .9786f
                        );
                    }
                    else {
                        rightSprite.setYPoint(
                                position.y - 136f * getSize() / 2f,
                                .9786f
                        );
                    }
                }
            });
        }
    }

    /**
     * tickFlash runs only while flashTimer > 0. Once it drops to 0 or below, setBeamShown(false) is
     * called once, unless a new hit restarts the timer.
     */
    @Override
    public void update(float delta) {
        for (Updatable u: updatables)
            u.update(delta);
        if(flashTimer > 0)
            tickFlash(delta);
    }

    private void tickFlash(float delta) {
        flashTimer -= delta;
        if (flashTimer <= 0)
            setBeamShown(false);
    }

    /**
     * Each hit reports the contact with the item type, then restarts the flash.
     */
    @Override
    public void onCollision(Body item, Body other) {
        getController().onItemHit(item, getItemType());
        setBeamShown(true);
    }

    /**
     * The ends tween so their vertical centres reach position.y over duration; the centre is
     * re-placed only when horizontal. When the new Y listener fires, both ends are re-placed and
     * re-bound to this position. In the vertical case that replaces this listener with
     * animateLeftSprite's.
     */
    @Override
    public void moveTo(Stage stage, Vector2 position, float duration) {
        super.moveTo(stage, position, duration);
        leftSprite.setYPoint(
                position.y - leftSprite.getHeight()/2f,
                duration
        );
        rightSprite.setYPoint(
                position.y - rightSprite.getHeight()/2f,
                duration
        );
        if(isLaserHorizontal())
            placeBeamSprite(position);
        leftSprite.setYListener(new TweenListener() {

            @Override
            public void onStart(float value) {

            }

            @Override
            public void onUpdate(float previous, float current) {

            }

            @Override
            public void onEnd(float previous, float current) {
                placeLeftSprite(position);
                placeRightSprite(position);
                animateLeftSprite(position);
                animateRightSprite(position);
            }
        });
    }

}
