import static org.junit.Assert.*;

import java.util.Properties;

import org.junit.Test;

/** Options: the rows, the switches, confirm keeps the choice across a restart, cancel drops it. */
public class OptionsTest {
	/** From confirm: up to music, switch it, up to vibration, switch it, back down to `bottom`. */
	private static void switchBoth() {
		Emulator.openMenuItem(1);
		Emulator.waitForState(5, 2);
		Emulator.press(Emulator.UP);
		Emulator.press(Emulator.RIGHT);
		Emulator.press(Emulator.UP);
		Emulator.press(Emulator.RIGHT);
		Emulator.press(Emulator.DOWN);
		Emulator.press(Emulator.DOWN);
	}

	@Test
	public void cancelDropsAndConfirmKeepsTheChoiceAcrossARestart() throws Exception {
		// With sound on from the start, the first switch turns music off.
		Emulator.toMainMenu(0, true);
		switchBoth();
		// Without LEFT first, the left soft key on the bottom row cancels.
		Emulator.press(Emulator.LEFT_SOFT);
		Emulator.waitForState(5, 0);
		assertFalse("cancel drops the choice", Game.musicOff);
		assertFalse(Game.vibrationOn);
		// Byte 72 of the scores record stores musicOff and byte 73 stores vibrationOn, 1 for true.
		assertEquals(0, Emulator.record("SibScores_")[72]);

		switchBoth();
		Emulator.press(Emulator.LEFT);
		Emulator.press(Emulator.LEFT_SOFT);
		Emulator.waitForState(5, 0);
		assertTrue("sound switched off", Game.musicOff);
		assertTrue(Game.vibrationOn);
		byte[] saved = Emulator.record("SibScores_");
		assertEquals(1, saved[72]);
		assertEquals(1, saved[73]);

		Properties seen = Emulator.restart();
		assertEquals("true", seen.getProperty("musicOff"));
		assertEquals("true", seen.getProperty("vibrationOn"));
	}
}
