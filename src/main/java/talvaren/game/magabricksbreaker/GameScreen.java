/*
 * show builds the walls and first row and installs touch input; a release aimed upward calls
 * shoot, which runs one BallSpawner per ball on a background thread. Box2D contacts go through
 * collide to each body's Collidable user data, whose implementations are given this screen as
 * their Controller, and the onWallHit, onItemHit and other callbacks read the shared touching
 * field and queue bodies in doomed rather than destroying them mid-step. render steps the world,
 * holds ball speed, destroys the queue, and calls endTurn once shots reach turnBalls with no balls
 * left. endTurn checks for game over, shifts bricks and items down one row and adds a new top row.
 */
package talvaren.game.magabricksbreaker;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.Input;
import com.badlogic.gdx.InputAdapter;
import com.badlogic.gdx.ScreenAdapter;
import com.badlogic.gdx.audio.Music;
import com.badlogic.gdx.audio.Sound;
import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.GL20;
import com.badlogic.gdx.graphics.OrthographicCamera;
import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.math.MathUtils;
import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.physics.box2d.Body;
import com.badlogic.gdx.physics.box2d.BodyDef;
import com.badlogic.gdx.physics.box2d.CircleShape;
import com.badlogic.gdx.physics.box2d.Contact;
import com.badlogic.gdx.physics.box2d.ContactImpulse;
import com.badlogic.gdx.physics.box2d.ContactListener;
import com.badlogic.gdx.physics.box2d.EdgeShape;
import com.badlogic.gdx.physics.box2d.FixtureDef;
import com.badlogic.gdx.physics.box2d.Manifold;
import com.badlogic.gdx.physics.box2d.PolygonShape;
import com.badlogic.gdx.physics.box2d.Shape;
import com.badlogic.gdx.physics.box2d.World;
import com.badlogic.gdx.utils.Array;
import com.badlogic.gdx.utils.viewport.FitViewport;
import com.badlogic.gdx.utils.viewport.Viewport;

import easing.ElasticOut;

import ui.actor.Layout;
import ui.actor.Stage;
import ui.actor.Tween;
import ui.actor.Updatable;

/**
 * The game: rows of bricks and items on a Box2D board, shot at with balls from the bottom. A turn
 * ends when all its balls are back at the bottom; then the rows move down and a new row enters at
 * the top. Sizes are world pixels on screen and metres (toMeters) in the physics world.
 */
class GameScreen extends ScreenAdapter implements Controller {

    private static final String TAG = "GameScreen";
    /**
     * Cells are square: cell is the world width split seven ways, about 154.29 for a width of
     * 1080.
     */
    private static final int COLUMNS = 7;
    /**
     * The index picks the texture, the Box2D shape in brickShape and the colour in addBrick, so
     * the order must match both: 0 square, 1 circle, 2 to 5 the triangles.
     */
    private static final String[] BRICKS = {"brickRect", "brickCircle", "brickTri1", "brickTri2", "brickTri3", "brickTri4"};

    final BricksGame game;
    OrthographicCamera camera;
    Viewport viewport;
    World world;
    Array<Body> balls = new Array<Body>();
    Array<Body> bricks = new Array<Body>();
    /**
     * Item bodies; their sprites can stay drawn after leaving this list until takeItem drops them.
     */
    Array<Body> items = new Array<Body>();
    /**
     * Featured items touched in this turn; they leave at its end.
     */
    Array<Body> usedItems = new Array<Body>();
    /**
     * Bodies destroyed after the current step.
     */
    Array<Body> doomed = new Array<Body>();
    Array<Updatable> updatables = new Array<Updatable>();
    int level;
    /**
     * Balls fired on the next shot; starts equal to level and grows by one per BALL item.
     */
    int ballCount;
    /**
     * turnBalls is fixed by shoot and shots is raised by countShot; a turn can only end once shots
     * reaches turnBalls.
     */
    int turnBalls;
    int shots;
    int rows;
    /**
     * True from shoot until endTurn; touchUp ignores releases while it is set.
     */
    boolean shooting = false;
    boolean over = false;
    /**
     * Cleared by shoot, so only the first ball to reach the bottom in each turn sets nextStartX.
     */
    private boolean startSet = false;
    private float startX;
    /**
     * Both in metres; nextStartX only becomes startX in endTurn, so the launch point stays put
     * while balls are in play.
     */
    private float nextStartX;
    /**
     * cell, top and bottom are world pixels set by createBoard; speed is already converted to
     * metres.
     */
    private float cell;
    private float top;
    private float bottom;
    private float speed;
    /**
     * Direction from the start point in metres, or null when the last touch was not above it.
     */
    private Vector2 aim;
    /**
     * The other body of the contact being handled, read by onWallHit and onItemHit.
     */
    private Body touching;
    private Music bgm;

    public GameScreen(BricksGame game, int level) {
        this.game = game;
        this.level = level;
        // A new screen at level N starts with N balls.
        this.ballCount = level;

        camera = new OrthographicCamera();
        camera.setToOrtho(false, game.getGameConfig().getWorldWidth(), game.getGameConfig().getWorldHeight());
        viewport = new FitViewport(game.getGameConfig().getWorldWidth(), game.getGameConfig().getWorldHeight(), camera);

        // catch the back key
        Gdx.input.setCatchKey(Input.Keys.BACK, true);
    }

    /**
     * Rows fill the height between 200 below the top and 200 above the bottom; the last row is
     * where the balls start, and a brick that would enter it ends the game.
     */
    private void createBoard() {
        float width = game.getGameConfig().getWorldWidth();
        cell = width / COLUMNS;
        top = game.getGameConfig().getWorldHeight() - 200f;
        // With a 1080x1920 world: cell 154.29, top 1720, rows = (int)(1520 / 154.29) = 9, so
        // bottom = 1720 - 1388.57 = 331.43; the cast drops the remainder, keeping bottom at or
        // above 200.
        rows = (int) ((top - 200f) / cell);
        bottom = top - rows * cell;
        speed = toMeters(1800f);
        startX = nextStartX = toMeters(width / 2);

        // No gravity, so balls move only by the velocity they are given.
        world = new World(new Vector2(0, 0), true);
        world.setContactListener(new ContactListener() {
            @Override
            public void beginContact(Contact contact) {
                // Each side gets its own collide call so both bodies' user data react, each time
                // with touching set to the other body.
                Body a = contact.getFixtureA().getBody();
                Body b = contact.getFixtureB().getBody();
                collide(a, b);
                collide(b, a);
            }

            @Override
            public void endContact(Contact contact) {
            }

            @Override
            public void preSolve(Contact contact, Manifold oldManifold) {
            }

            @Override
            public void postSolve(Contact contact, ContactImpulse impulse) {
            }
        });
        createWall(WallContact.Side.LEFT, 0, bottom, 0, top);
        createWall(WallContact.Side.RIGHT, width, bottom, width, top);
        createWall(WallContact.Side.UPPER, 0, top, width, top);
        createWall(WallContact.Side.BOTTOM, 0, bottom, width, bottom);
    }

    private void collide(Body self, Body other) {
        // Set before onCollision because the Controller callbacks it triggers read touching; the
        // second collide in beginContact overwrites it. Every body's user data is cast to
        // Collidable here, so every body on this world must carry one.
        touching = other;
        ((Collidable) self.getUserData()).onCollision(self, other);
    }

    private void createWall(WallContact.Side side, float x1, float y1, float x2, float y2) {
        EdgeShape shape = new EdgeShape();
        shape.set(toMeters(x1), toMeters(y1), toMeters(x2), toMeters(y2));
        // The edge already holds absolute coordinates, so the body sits at the origin.
        createStaticBody(0, 0, shape, false, new WallContact(side, this));
    }

    private Body createStaticBody(float x, float y, Shape shape, boolean sensor, Object data) {
        BodyDef def = new BodyDef();
        def.position.set(toMeters(x), toMeters(y));
        Body body = world.createBody(def);
        // Sensor fixtures report contacts without making the ball bounce.
        body.createFixture(shape, 0).setSensor(sensor);
        body.setUserData(data);
        // The fixture keeps its own copy, so the passed shape is disposed here and must not be
        // used again.
        shape.dispose();
        return body;
    }

    /**
     * One +1 ball item, sometimes one featured item, and bricks in about half the other cells.
     */
    private void addRow() {
        AbstractItem.ItemType[] featured = AbstractItem.ItemType.getFeatured();
        // MathUtils.random(int) includes its bound, so columns run 0 to 6.
        int ballColumn = MathUtils.random(COLUMNS - 1);
        // A 30% chance of a featured column; -1 matches no column. If it lands on ballColumn the
        // ball item wins and no featured item appears in this row.
        int featuredColumn = MathUtils.randomBoolean(0.3f) ? MathUtils.random(COLUMNS - 1) : -1;
        for (int column = 0; column < COLUMNS; column++) {
            if (column == ballColumn) {
                addItem(AbstractItem.ItemType.BALL, column);
            } else if (column == featuredColumn) {
                addItem(featured[MathUtils.random(featured.length - 1)], column);
            } else if (MathUtils.randomBoolean()) {
                addBrick(column);
            }
        }
    }

    private void addBrick(int column) {
        int shape = MathUtils.random(BRICKS.length - 1);
        Texture texture = texture(BRICKS[shape]);
        // Bricks fill 92% of the cell, leaving a gap between neighbours; the same size sets the
        // sprite scale and the physics half-width.
        float size = cell * 0.92f;
        Color color = shape == 0 ? Colors.BRICK_RECT : shape == 1 ? Colors.BRICK_CIRCLE : Colors.BRICK_TRIANGLE;
        // Digit textures come from the sansSerif33Num set loaded in loadGameTextures, and the
        // current level is passed in when the brick is made.
        BrickBall brick = new BrickBall(texture, 0, 0, new Stage(column, 0), game.getNumTextures("img/sansSerif33Num"),
                column, level, color, Color.WHITE, Colors.BACKGROUND, size / texture.getWidth(), this,
                game.getBatch());
        brick.setPosition(cellX(column), cellY(0));
        brick.showLabels(0.5f, ElasticOut.getInstance());
        updatables.add(brick);
        bricks.add(createStaticBody(cellX(column), cellY(0), brickShape(shape, toMeters(size / 2)), false, brick));
    }

    /**
     * brickTri1..4 each leave out one corner of the square, counter-clockwise from bottom left.
     */
    private Shape brickShape(int shape, float half) {
        if (shape == 1) {
            CircleShape circle = new CircleShape();
            circle.setRadius(half);
            return circle;
        }
        PolygonShape polygon = new PolygonShape();
        if (shape == 0) {
            polygon.setAsBox(half, half);
            return polygon;
        }
        // Corners in order bottom left, bottom right, top right, top left, two floats each.
        float[] corners = {-half, -half, half, -half, half, half, -half, half};
        float[] vertices = new float[6];
        for (int k = 0, n = 0; k < 4; k++) {
            // Skips corner shape - 2: shape 3 drops bottom right and keeps (-h,-h), (h,h), (-h,h),
            // exactly the six floats of vertices.
            if (k != shape - 2) {
                vertices[n++] = corners[2 * k];
                vertices[n++] = corners[2 * k + 1];
            }
        }
        polygon.set(vertices);
        return polygon;
    }

    private void addItem(AbstractItem.ItemType type, int column) {
        Vector2 point = new Vector2(cellX(column), cellY(0));
        Stage stage = new Stage(column, 0);
        AbstractItem item;
        // Lasers get a Paddle with their direction's textures and the board bottom; BALL and any
        // type without a case fall to the default TwinSpriteItem.
        switch (type) {
            case LASER_H:
                item = new Paddle(stage, 1, type, this, game.getBatch(), texture("laserItemL"), texture("laserItemR"),
                        texture("laserEffectH"), point, new Layout(0, bottom));
                break;
            case LASER_V:
                item = new Paddle(stage, 1, type, this, game.getBatch(), texture("laserItemU"), texture("laserItemD"),
                        texture("laserEffectV"), point, new Layout(0, bottom));
                break;
            case WHIRLWIND:
                item = new Pulsar(texture("whirlwindItem"), point, stage, 1, type, this, game.getBatch());
                break;
            case SHIELD:
                item = new Spinner(texture("shieldItem"), point, stage, 1, type, this, game.getBatch());
                break;
            default:
                item = new TwinSpriteItem(texture("circle_52px"), texture("circleLine_100px"),
                        new Color(Colors.BALL), new Color(Colors.BALL), point, stage, 1, type, this,
                        game.getBatch());
        }
        CircleShape shape = new CircleShape();
        shape.setRadius(toMeters(cell * 0.3f));
        updatables.add((Updatable) item);
        // Every item but SHIELD is a sensor, so balls pass through and only trigger it; SHIELD is
        // solid and bounces them.
        items.add(createStaticBody(point.x, point.y, shape, type != AbstractItem.ItemType.SHIELD, item));
    }

    /**
     * Short names become img/<name>.png in the asset manager, so each texture must already be
     * queued there by BricksGame.
     */
    private Texture texture(String name) {
        return game.getAssets().get("img/" + name + ".png", Texture.class);
    }

    private float cellX(int column) {
        // Centre of a column in world pixels: column 0 is at 77.14 when cell is 154.29.
        return cell * (column + 0.5f);
    }

    private float cellY(int row) {
        // Rows count down from top: row 0 centres at top - 77.14, row 1 one cell lower.
        return top - cell * (row + 0.5f);
    }

    int rowOf(Body body) {
        // Inverts cellY: a body at a row centre lies half a cell below that row's top edge, and
        // the int cast truncates back to the row index.
        return (int) ((toMeters(top) - body.getPosition().y) / toMeters(cell));
    }

    int columnOf(Body body) {
        return (int) (body.getPosition().x / toMeters(cell));
    }

    private void initInput() {
        Gdx.input.setInputProcessor(new InputAdapter() {
            @Override
            public boolean touchDown(int screenX, int screenY, int pointer, int button) {
                // A touch down aims just as a drag does, so a tap without movement can still fire
                // on release.
                return touchDragged(screenX, screenY, pointer);
            }

            @Override
            public boolean touchDragged(int screenX, int screenY, int pointer) {
                // Aims from the start point, upward only.
                Vector2 touch = viewport.unproject(new Vector2(screenX, screenY));
                // Unprojected world pixels are scaled to metres with the settings ratio, then
                // taken relative to the launch point.
                Vector2 direction = touch.scl(game.getGameConfig().getRatio()).sub(getStartPoint());
                aim = direction.y > 0 ? direction : null;
                return true;
            }

            @Override
            public boolean touchUp(int screenX, int screenY, int pointer, int button) {
                touchDragged(screenX, screenY, pointer);
                // Fires only for an upward aim, with no turn running and the game not over; aim is
                // cleared after every release.
                if (aim != null && !shooting && !over) {
                    shoot(aim.x, aim.y);
                }
                aim = null;
                return true;
            }
        });
    }

    /**
     * Shoots this turn's balls toward (x, y) in metres, one BallSpawner a tenth of a second apart.
     */
    void shoot(float x, float y) {
        // The touch distance is dropped: only the direction is kept, at the fixed shot speed.
        final Vector2 velocity = new Vector2(x, y).setLength(speed);
        // Captured once, so BALL items collected during this shot only add balls next turn.
        final int count = ballCount;
        Gdx.app.log(TAG, "shoot " + count + " balls");
        // All counters are reset before the thread starts. If count is 0, render ends the turn on
        // its next frame, since shots >= turnBalls already holds with no balls.
        shooting = true;
        shots = 0;
        turnBalls = count;
        startSet = false;
        // One BallSpawner per ball runs on this thread with 100 ms between them; an interrupt
        // stops the rest.
        new Thread(new Runnable() {
            @Override
            public void run() {
                for (int n = 0; n < count; n++) {
                    new BallSpawner(GameScreen.this, velocity.x, velocity.y).run();
                    try {
                        Thread.sleep(100);
                    } catch (InterruptedException e) {
                        return;
                    }
                }
            }
        }).start();
    }

    Body createBallBody(Vector2 start, float radius, String texturePath, Color color, boolean bullet) {
        BodyDef def = new BodyDef();
        def.type = BodyDef.BodyType.DynamicBody;
        def.position.set(start);
        // The bullet flag asks Box2D for continuous collision so a fast ball does not pass through
        // thin fixtures.
        def.bullet = bullet;
        Body body = world.createBody(def);
        CircleShape shape = new CircleShape();
        shape.setRadius(radius);
        FixtureDef fixture = new FixtureDef();
        fixture.shape = shape;
        fixture.density = 1;
        fixture.friction = 0;
        // No friction and full restitution keep bounces from losing speed; moveBall still rescales
        // every frame.
        fixture.restitution = 1;
        // Balls pass through each other.
        fixture.filter.groupIndex = -1;
        body.createFixture(fixture);
        shape.dispose();

        // ratio converts pixels to metres, so dividing by it gives the sprite's size and place in
        // world pixels.
        float ratio = game.getGameConfig().getRatio();
        PlainBall ball = new PlainBall(game.getAssets().get(texturePath, Texture.class), 0, 0, 0, color, 0, this,
                game.getBatch());
        ball.setSize(2 * radius / ratio, 2 * radius / ratio);
        ball.setOriginCenter();
        ball.moveTo(start.x / ratio, start.y / ratio);
        body.setUserData(ball);
        // Not in items, so removeDoomed drops this sprite together with its body.
        updatables.add(ball);
        return body;
    }

    Vector2 getStartPoint() {
        // The launch point is 52 pixels above the bottom wall, at the current startX.
        return new Vector2(startX, toMeters(bottom + 52f));
    }

    float toMeters(float px) {
        return px * game.getGameConfig().getRatio();
    }

    /**
     * Counts a ball shot; true once all of this turn's balls are out.
     */
    boolean countShot() {
        shots++;
        // With turnBalls 3, the third call returns true and later calls stay true.
        return shots >= turnBalls;
    }

    /**
     * Keeps the ball at the shot speed, never flatter than a tenth of it upward or downward, and
     * moves its sprite onto it.
     */
    private void moveBall(Body ball) {
        Vector2 velocity = ball.getLinearVelocity();
        // A stopped ball, such as one zeroed on the bottom wall, is left at rest.
        if (!velocity.isZero()) {
            if (Math.abs(velocity.y) < speed / 10) {
                // A shallow vertical speed is raised to a tenth of the shot speed with its sign
                // kept; exactly 0 goes upward. With speed 18, (17.99, 0.5) becomes (17.99, 1.8)
                // before rescaling to length 18.
                velocity.y = velocity.y < 0 ? -speed / 10 : speed / 10;
            }
            ball.setLinearVelocity(velocity.setLength(speed));
        }
        float ratio = game.getGameConfig().getRatio();
        ((PlainBall) ball.getUserData()).moveTo(ball.getPosition().x / ratio, ball.getPosition().y / ratio);
    }

    private void removeDoomed() {
        // Runs only outside world.step, because Box2D does not allow destroying bodies while
        // stepping or in its callbacks. Each removeValue matches by identity.
        for (Body body : doomed) {
            balls.removeValue(body, true);
            bricks.removeValue(body, true);
            // Items leave the updatables through takeItem.
            if (!items.removeValue(body, true)) {
                updatables.removeValue((Updatable) body.getUserData(), true);
            }
            // Any stored reference to this body, such as touching, is stale after this.
            world.destroyBody(body);
        }
        doomed.clear();
    }

    /**
     * The item's body goes after the step; its sprites play its disappear animation and then
     * leave. Only TwinSpriteItem and Pulsar animate it, the others leave at once.
     */
    private void takeItem(Body body) {
        final AbstractItem item = (AbstractItem) body.getUserData();
        // Queued rather than destroyed, since takeItem can run inside a contact callback.
        doomed.add(body);
        item.disappear(new Tween.TweenListener() {
            @Override
            public void onStart(float value) {
            }

            @Override
            public void onUpdate(float previous, float current) {
            }

            @Override
            public void onEnd(float previous, float current) {
                // Runs inside the updatables loop, so the removal waits for the next frame.
                Gdx.app.postRunnable(new Runnable() {
                    @Override
                    public void run() {
                        updatables.removeValue((Updatable) item, true);
                    }
                });
            }
        }, 0.3f);
        // Other item types stop drawing at once instead of waiting for onEnd.
        if (!(item instanceof TwinSpriteItem) && !(item instanceof Pulsar)) {
            updatables.removeValue((Updatable) item, true);
        }
    }

    private void endTurn() {
        shooting = false;
        startX = nextStartX;
        if (usedItems.size > 0) {
            play("itemBreak");
        }
        // Used featured items are taken before the game over check, so they go even if the game
        // ends.
        for (Body item : usedItems) {
            takeItem(item);
        }
        usedItems.clear();
        // Destroys them now so the loops below see only live bodies.
        removeDoomed();
        for (Body brick : bricks) {
            // A brick is about to enter the last row: with 9 rows, a brick in row 7 gives 7 + 1 >=
            // 8 and ends the game before anything moves.
            if (rowOf(brick) + 1 >= rows - 1) {
                gameOver();
                return;
            }
        }
        // Reaching here counts as clearing the level, so it is saved before the rows move.
        level++;
        saveLevel();
        Gdx.app.log(TAG, "turn over : level " + level + ", " + bricks.size + " bricks");
        play("moveDown");
        for (Body brick : bricks) {
            // The body jumps to its new cell at once; only the sprite is animated over 0.3 s.
            Stage stage = moveDown(brick);
            ((BrickBall) brick.getUserData()).reposition(stage,
                    new ui.actor.Vector2(cellX(stage.getColumn()), cellY(stage.getRow())), 0.3f);
        }
        for (Body item : items) {
            // Items use the same test as bricks but are removed instead of ending the game.
            if (rowOf(item) + 1 >= rows - 1) {
                takeItem(item);
            } else {
                Stage stage = moveDown(item);
                ((AbstractItem) item.getUserData()).moveTo(stage,
                        new Vector2(cellX(stage.getColumn()), cellY(stage.getRow())), 0.3f);
            }
        }
        removeDoomed();
        // The new row goes into row 0, which every body has just left.
        addRow();
    }

    private Stage moveDown(Body body) {
        // The row is read from the body's current position, so the body must be at a cell centre
        // when this runs.
        Stage stage = new Stage(columnOf(body), rowOf(body) + 1);
        body.setTransform(toMeters(cellX(stage.getColumn())), toMeters(cellY(stage.getRow())), 0);
        return stage;
    }

    private void gameOver() {
        Gdx.app.log(TAG, "game over at level " + level);
        // over stops render from stepping the world, and detaching input keeps any further shot
        // from starting.
        over = true;
        saveLevel();
        Gdx.input.setInputProcessor(null);
        // The switch runs on its own thread with the level rounded by roundScore, so level 187
        // passes 180.
        new Thread(new ScreenSwitcher(this, game.roundScore(level))).start();
    }

    private void saveLevel() {
        // Only a higher level replaces the stored one.
        if (level > game.getGameConfig().getLastClearedLevel()) {
            game.getGameConfig().setLastClearedLevel(level, true);
        }
    }

    private void play(String name) {
        if (game.getGameConfig().isSoundOn()) {
            game.getAssets().get("sound/" + name + ".ogg", Sound.class).play();
        }
    }

    // Controller implementations

    @Override
    public void onWallHit(WallContact.Side side) {
        play("hitWall");
        if (side == WallContact.Side.BOTTOM) {
            // Here touching is the ball that met the wall; zeroing it makes moveBall leave it at
            // rest.
            touching.setLinearVelocity(0, 0);
            // The first ball back sets where the next turn starts.
            if (!startSet) {
                startSet = true;
                // In metres, read straight from the body.
                nextStartX = touching.getPosition().x;
            }
            // A ball can touch the bottom more than once before the next removal, so it is queued
            // only once.
            if (!doomed.contains(touching, true)) {
                doomed.add(touching);
            }
        }
    }

    @Override
    public void onItemHit(Body body, AbstractItem.ItemType type) {
        switch (type) {
            case BALL:
                // The extra ball counts from the next shot, and the item goes at once instead of
                // waiting for endTurn; the early return keeps it out of usedItems.
                ballCount++;
                play("getCoin");
                takeItem(body);
                return;
            case LASER_H:
            case LASER_V:
                play("laser");
                for (Body brick : bricks) {
                    // LASER_H hits every brick in the item's row, LASER_V every brick in its
                    // column, each handled as if touching had struck it.
                    if (type == AbstractItem.ItemType.LASER_H ? rowOf(brick) == rowOf(body) : columnOf(brick) == columnOf(body)) {
                        ((BrickBall) brick.getUserData()).onCollision(brick, touching);
                    }
                }
                break;
            case WHIRLWIND:
                play("whirlwind");
                // Keeps the ball's speed but sends it in a random direction from 0 to 360 degrees;
                // moveBall corrects a flat angle on the next frame.
                touching.setLinearVelocity(new Vector2(touching.getLinearVelocity().len(), 0).setAngleDeg(MathUtils.random(360f)));
                break;
            // SHIELD and any other type only play a sound here.
            default:
                play("contactMetal");
        }
        // Each featured item is listed once, however many balls touch it, and is taken in endTurn.
        if (!usedItems.contains(body, true)) {
            usedItems.add(body);
        }
    }

    @Override
    public void onBrickBroken(Body body) {
        Gdx.app.log(TAG, "brick broken");
        play("brickBreak");
        // Destroyed after the step by removeDoomed, which also drops its sprite since bricks are
        // not in items.
        doomed.add(body);
    }

    @Override
    public void onBrickHit(Body body) {
        play("contactBrick");
    }

    // Screen implementations

    @Override
    public void show() {
        Gdx.app.log(TAG, "level " + level);
        // createBoard must come first: addRow needs the world, cell and top it sets.
        createBoard();
        addRow();
        initInput();
        bgm = game.getAssets().get("music/bgmGame.ogg", Music.class);
        // The track is fetched either way, so hide can always stop it.
        if (game.getGameConfig().isMusicOn()) {
            bgm.setLooping(true);
            bgm.play();
        }
    }

    /**
     * Steps the world, then removes what the step broke or brought back, ends the turn when all
     * its balls are back, and draws.
     */
    @Override
    public void render(float delta) {
        if (!over) {
            // A long frame is capped at 1/30 s so balls do not jump too far in one step, with 8
            // velocity and 3 position iterations.
            world.step(Math.min(delta, 1 / 30f), 8, 3);
            for (Body ball : balls) {
                moveBall(ball);
            }
            // Destroys what this step's contacts queued before checking for the turn end.
            removeDoomed();
            // Needs both all of this turn's balls counted and none remaining, so an empty balls
            // list between spawns does not end the turn.
            if (shooting && shots >= turnBalls && balls.size == 0) {
                endTurn();
            }
        }

        Gdx.gl.glClearColor(Colors.BACKGROUND.r, Colors.BACKGROUND.g, Colors.BACKGROUND.b, Colors.BACKGROUND.a);
        Gdx.gl.glClear(GL20.GL_COLOR_BUFFER_BIT);
        camera.update();
        game.getBatch().setProjectionMatrix(camera.combined);
        game.getBatch().begin();
        // Updates run between begin and end, so each updatable can draw during its update.
        for (Updatable updatable : updatables) {
            updatable.update(delta);
        }
        game.getBatch().end();
    }

    @Override
    public void resize(int width, int height) {
        // Keeps the fit viewport matched to the window; touch unprojection depends on it.
        viewport.update(width, height);
    }

    @Override
    public void hide() {
        bgm.stop();
        Gdx.input.setInputProcessor(null);
        // Frees every body along with the world.
        world.dispose();
    }
}
