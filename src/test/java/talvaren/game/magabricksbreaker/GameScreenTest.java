/*
 * Plays single turns on real GameScreen boards through the Headless helpers and checks the rules a
 * turn applies. Hits lower a brick's level and zero removes it. The turn's end moves bricks down a
 * row, adds a row and saves the level. A ball item adds a ball, and a laser lowers its whole line.
 * Reaching the bottom sends the game to a rounded level. Boards are dealt at random, so each test
 * deals until one has the layout it needs. Changes to the screen run inside call, and await waits
 * for the game to reach a state.
 */
package talvaren.game.magabricksbreaker;

import com.badlogic.gdx.physics.box2d.Body;
import com.badlogic.gdx.physics.box2d.CircleShape;
import com.badlogic.gdx.physics.box2d.PolygonShape;
import com.badlogic.gdx.physics.box2d.Shape;
import com.badlogic.gdx.utils.Array;

import java.util.ArrayList;
import java.util.List;
import java.util.function.Predicate;

import org.junit.Before;
import org.junit.Test;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static talvaren.game.magabricksbreaker.Headless.await;
import static talvaren.game.magabricksbreaker.Headless.call;
import static talvaren.game.magabricksbreaker.Headless.show;

/**
 * The game as LoadingScreen opens it. Balls start below the middle column (3), so a shot straight
 * up meets what stands in that column and comes straight back.
 */
public class GameScreenTest {
    BricksGame game;

    @Before
    public void start() throws Exception {
        game = Headless.game();
    }

    /** Opens the level through LoadingScreen, then deals fresh boards until one fits. */
    GameScreen board(int level, Predicate<GameScreen> fits) throws Exception {
        // The first board comes through LoadingScreen as in play, and later ones are plain
        // GameScreens at the same level.
        show(new LoadingScreen(game, level));
        await("the game screen", () -> game.getScreen() instanceof GameScreen);
        GameScreen screen = (GameScreen) game.getScreen();
        // Up to 200 deals, so a layout that never comes up fails the test instead of looping
        // forever.
        for (int i = 0; i < 200; i++) {
            // A final copy for the lambda, since screen is reassigned below.
            GameScreen dealt = screen;
            if (call(() -> fits.test(dealt))) {
                return dealt;
            }
            screen = show(new GameScreen(game, level));
        }
        throw new AssertionError("no board fits");
    }

    static Body at(GameScreen screen, Array<Body> bodies, int column, int row) {
        for (Body body : bodies) {
            // Cells are matched with the screen's own columnOf and rowOf; the first body in the
            // cell is returned, or null when it is empty.
            if (screen.columnOf(body) == column && screen.rowOf(body) == row) {
                return body;
            }
        }
        return null;
    }

    /** Box2D reuses destroyed bodies, so what leaves the board is told by its user data. */
    static boolean holds(Array<Body> bodies, Object data) {
        for (Body body : bodies) {
            if (body.getUserData() == data) {
                return true;
            }
        }
        return false;
    }

    /** A square or round brick straight above the start: a ball comes straight back from it. */
    static boolean flatBrickAbove(GameScreen screen) {
        Body brick = at(screen, screen.bricks, 3, 0);
        if (brick == null) {
            return false;
        }
        Shape shape = brick.getFixtureList().first().getShape();
        // Only circles and four-vertex polygons pass.
        return shape instanceof CircleShape || ((PolygonShape) shape).getVertexCount() == 4;
    }

    void shootOneBall(GameScreen screen, float x, float y) throws Exception {
        call(() -> {
            // With one ball, a turn's outcome rests on a single hit.
            screen.ballCount = 1;
            screen.shoot(x, y);
            return null;
        });
        // The turn is over once shooting turns false.
        await("the turn's end", () -> !screen.shooting);
    }

    @Test
    public void eachHitLowersTheBrickAndZeroBreaksIt() throws Exception {
        // On level 2, one hit leaves the brick above at level 1; on level 1, one hit removes it,
        // which holds checks by user data.
        GameScreen screen = board(2, GameScreenTest::flatBrickAbove);
        BrickBall brick = (BrickBall) at(screen, screen.bricks, 3, 0).getUserData();
        shootOneBall(screen, 0, 1);
        assertEquals(1, brick.getLevel());

        screen = board(1, GameScreenTest::flatBrickAbove);
        Object broken = at(screen, screen.bricks, 3, 0).getUserData();
        shootOneBall(screen, 0, 1);
        assertFalse(holds(screen.bricks, broken));
    }

    @Test
    public void turnEndMovesRowsDownAddsARowAndSavesTheLevel() throws Exception {
        call(() -> {
            // Resets the saved level first so the save made at the turn's end can be seen.
            game.getGameConfig().setLastClearedLevel(0, true);
            return null;
        });
        GameScreen screen = board(5, s -> s.bricks.size > 0);
        List<Body> first = new ArrayList<>();
        screen.bricks.forEach(first::add);
        // A downward shot leaves the bricks alone, so only the turn's end changes the board.
        shootOneBall(screen, 0, -1);
        assertEquals(6, screen.level);
        // Level 5 becomes 6, and the saved level follows.
        assertEquals(6, game.getGameConfig().getLastClearedLevel());
        for (Body brick : first) {
            assertEquals(1, screen.rowOf(brick));
        }
        // More bodies than before shows a row was added, and at least one item sits in the new top
        // row.
        assertTrue(screen.items.size + screen.bricks.size > first.size());
        assertTrue(call(() -> screen.items.select(item -> screen.rowOf(item) == 0).iterator().hasNext()));
    }

    @Test
    public void plusOneItemAddsABallToTheNextTurn() throws Exception {
        // Needs a ball item straight above the start, where the straight shot collects it.
        GameScreen screen = board(3, s -> at(s, s.items, 3, 0) != null
                && ((AbstractItem) at(s, s.items, 3, 0).getUserData()).getItemType() == AbstractItem.ItemType.BALL);
        Object item = at(screen, screen.items, 3, 0).getUserData();
        shootOneBall(screen, 0, 1);
        // ballCount was set to 1, so 2 means the item added one ball.
        assertEquals(2, screen.ballCount);
        assertFalse(holds(screen.items, item));
    }

    @Test
    public void laserLowersEveryBrickOfItsRowOrColumn() throws Exception {
        GameScreen screen = board(4, s -> s.items.select(GameScreenTest::isLaser).iterator().hasNext());
        Body laser = screen.items.select(GameScreenTest::isLaser).iterator().next();
        boolean row = ((AbstractItem) laser.getUserData()).getItemType() == AbstractItem.ItemType.LASER_H;
        // Fires the laser's collision directly, with its own body for both arguments, instead of
        // steering a ball into it.
        call(() -> {
            ((Collidable) laser.getUserData()).onCollision(laser, laser);
            return null;
        });
        for (Body brick : screen.bricks) {
            boolean inLine = row ? screen.rowOf(brick) == screen.rowOf(laser) : screen.columnOf(brick) == screen.columnOf(laser);
            // Bricks on this board start at level 4, and those in the laser's row or column drop
            // to 3.
            assertEquals(inLine ? 3 : 4, ((BrickBall) brick.getUserData()).getLevel());
        }
    }

    static boolean isLaser(Body item) {
        AbstractItem.ItemType type = ((AbstractItem) item.getUserData()).getItemType();
        return type == AbstractItem.ItemType.LASER_H || type == AbstractItem.ItemType.LASER_V;
    }

    @Test
    public void brickReachingTheBottomRowContinuesAtTheRoundedLevel() throws Exception {
        // From level 45, downward shots end turns until a brick reaches the bottom and over is
        // set.
        GameScreen screen = board(45, s -> s.bricks.size > 0);
        while (!screen.over) {
            shootOneBall(screen, 0, -1);
        }
        // roundScore maps the level reached to 50, and the next LoadingScreen opens at that level.
        assertEquals(50, game.roundScore(screen.level));
        await("the loading screen", () -> game.getScreen() instanceof LoadingScreen);
        assertEquals(50, ((LoadingScreen) game.getScreen()).getLevel());
    }
}
