import static org.junit.Assert.*;

import org.junit.Test;

/** Past the last level the ending plays, then game over; a score off the table shows the table. */
public class EndingTest {
	@Test
	public void endingLeadsToTheTable() {
		Emulator.winFirstLevel();
		// As if the last level had been won.
		Game.level = 5;
		// 400 points is below every table entry, so newScoreRank stays -1.
		Game.points = 400;
		Emulator.press(Emulator.SELECT);
		Emulator.waitForState(5, 9);
		Emulator.frames(15);
		Emulator.press(Emulator.SELECT);
		Emulator.waitForState(5, 4);
		assertEquals(4, Game.level);
		assertEquals("no place in the table", -1, GameScreen.newScoreRank);
	}
}
