import static org.junit.Assert.*;

import org.junit.Test;

/** The mega-bomb spends a bomb, shakes the screen and hits every enemy on screen. */
public class MegaBombTest {
	@Test
	public void megaBombClearsTheScreen() {
		Emulator.newGame();
		Emulator.waitUntil("three fighters in view", new Emulator.Condition() {
			public boolean holds() {
				// By levelTimer 100 three fighters are in view, and each counts 100 points.
				return Game.levelTimer >= 100;
			}
		});
		Emulator.press(Emulator.LEFT_SOFT);
		assertEquals(0, Game.bombs);
		assertTrue("the screen shakes", Game.shakeTime > 0);
		assertEquals(3, Game.enemiesDefeated);
		assertEquals(300, Game.points);
		// With bombs at 0, the second press must change nothing.
		Emulator.press(Emulator.LEFT_SOFT);
		assertEquals("no bomb left", 3, Game.enemiesDefeated);
	}
}
