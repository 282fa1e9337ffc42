import static org.junit.Assert.*;

import org.junit.Test;

/**
 * Hits cost lives, the last one ends the game; a score that ties a table entry goes below it,
 * and the name entered is saved with it.
 */
public class GameOverTest {
	@Test
	public void lastLifeLeadsToTheNameEntryAndTheSavedTable() throws Exception {
		Emulator.newGame();
		// 15000 ties the existing ACE entry, so the new score must rank below it.
		Game.points = 15000;
		Emulator.waitUntil("a fighter rams the player", new Emulator.Condition() {
			public boolean holds() {
				return Game.lives < 3;
			}
		});
		assertEquals(2, Game.lives);
		assertTrue("blinks, safe for a while", Game.player.delay > 0);
		// With one life left, the next hit gives game over (state 7) and then name entry (5/8).
		Game.lives = 1;
		Emulator.waitForState(7, 0);
		assertEquals(0, Game.lives);
		Emulator.waitForState(5, 8);
		assertEquals("the tie goes below the older 15000", 2, GameScreen.newScoreRank);
		assertEquals(15000, Game.highScores[1]);
		assertEquals("ACE", Game.highScoreNames[1]);
		assertEquals("the name below fills the entry", "SKY", new String(GameScreen.nameChars));
		// UP turns the first letter from S into T, and the three SELECTs confirm the three
		// letters.
		Emulator.press(Emulator.UP);
		Emulator.press(Emulator.SELECT);
		Emulator.press(Emulator.SELECT);
		Emulator.press(Emulator.SELECT);
		Emulator.waitForState(5, 4);
		assertEquals("TKY", Game.highScoreNames[2]);
		byte[] saved = Emulator.record("SibScores_");
		// Each entry takes 9 bytes, with the name at offset 4. Entry 2 starts at byte 18, so its
		// name is bytes 22-24 and entry 3's name is bytes 31-33.
		assertEquals("TKY", new String(saved, 2 * 9 + 4, 3));
		// The score is stored low byte first in the entry's first two bytes: 18 and 19 for entry
		// 2.
		assertEquals(15000, (saved[18] & 0xFF) | (saved[19] & 0xFF) << 8);
		assertEquals("SKY", new String(saved, 3 * 9 + 4, 3));
	}
}
