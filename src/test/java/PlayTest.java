/*
 * Starts a new game, checks its opening counts, steers the player left and back, then fires until
 * a fighter falls and checks the score, scrolling and state.
 */
import static org.junit.Assert.*;

import org.junit.Test;

/** A new game starts level 0 with 3 lives and 1 bomb; shots kill what they hit and score. */
public class PlayTest {
	@Test
	public void newGameShootsDownAFighter() {
		Emulator.newGame();
		assertEquals(0, Game.level);
		assertEquals(3, Game.lives);
		assertEquals(1, Game.bombs);
		assertEquals(0, Game.points);
		assertTrue("stage banner", Game.showDialog);
		// The start position is kept to show that three frames holding LEFT move the player.
		int x = Game.player.centerX;
		Emulator.hold(Emulator.LEFT);
		Emulator.frames(3);
		Emulator.release(Emulator.LEFT);
		assertTrue("the player flies left", Game.player.centerX < x);
		Emulator.hold(Emulator.RIGHT);
		// 120 is half the 240-pixel-wide screen, so holding RIGHT brings the player back to the
		// middle.
		Emulator.waitUntil("back in the middle", new Emulator.Condition() {
			public boolean holds() {
				return Game.player.centerX >= 120;
			}
		});
		Emulator.release(Emulator.RIGHT);
		Emulator.waitUntil("a fighter is shot down", new Emulator.Condition() {
			public boolean holds() {
				// Each poll fires once and waits two frames, so shots keep coming until one hits;
				// 10 ms between polls adds little.
				Emulator.press(Emulator.SELECT);
				return Game.enemiesDefeated > 0;
			}
		});
		// A defeated fighter is worth at least 100 points, as the mega-bomb test's 300 for 3
		// shows.
		assertTrue(Game.points >= 100);
		assertTrue(Game.scrollOffset > 0);
		assertEquals(1, Game.gameState);
	}
}
