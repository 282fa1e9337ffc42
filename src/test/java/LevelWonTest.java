/*
 * Wins level 0 through the Emulator helper, checks its stats screen, then fires to load level 1
 * and checks the loading bar and the level's art.
 */
import static org.junit.Assert.*;

import org.junit.Test;

/** A won level shows its stats, then the next level loads behind the loading bar. */
public class LevelWonTest {
	@Test
	public void wonLevelShowsStatsAndLoadsTheNext() {
		Emulator.winFirstLevel();
		assertEquals(1, Game.level);
		assertEquals(14, Game.enemiesTotal);
		assertEquals(14, Game.enemiesDefeated);
		// With all 14 enemies defeated out of 14, efficiency reads 10.
		assertEquals("a whole level shot down", 10, Game.efficiency);
		Emulator.frames(3);
		Emulator.press(Emulator.SELECT);
		// State 1 is accepted too, in case loading ends between two 10 ms polls and a part-filled
		// bar is never seen.
		Emulator.waitUntil("the loading bar fills", new Emulator.Condition() {
			public boolean holds() {
				return Game.gameState == 1 || (Game.loadProgress > 0 && Game.loadProgress < 100);
			}
		});
		Emulator.waitForState(1, 0);
		assertEquals(1, Game.level);
		assertEquals(100, Game.loadProgress);
		assertEquals(0, Game.enemiesTotal);
		// Index 6 of level1Items must point at a sprite that loading filled in.
		assertNotNull("the level's art is loaded", Game.sprites[Game.level1Items[6]]);
	}
}
