/*
 * Opens the high-score table on a fresh device, checks its default top entry, then leaves and
 * reads the saved score store to see that same entry written there.
 */
import static org.junit.Assert.*;

import java.util.Properties;

import org.junit.Test;

/** The high-score table: the default one on first start, the saved one after. */
public class HighScoresTest {
	@Test
	public void defaultTableIsShownAndSaved() throws Exception {
		Emulator.toMainMenu(0, false);
		Emulator.openMenuItem(2);
		Emulator.waitForState(5, 4);
		Emulator.frames(5);
		assertEquals(-1, GameScreen.newScoreRank);
		assertEquals("NWD", Game.highScoreNames[0]);
		Emulator.press(Emulator.SELECT);
		Emulator.waitForState(5, 0);
		byte[] saved = Emulator.record("SibScores_");
		// The top score sits low byte first in bytes 0 to 2: 20000 is 0x4E20, so the bytes read
		// 0x20, 0x4E, 0x00.
		assertEquals(20000, (saved[0] & 0xFF) | (saved[1] & 0xFF) << 8 | (saved[2] & 0xFF) << 16);
		assertEquals("NWD", new String(saved, 4, 3));
	}
}
