/*
 * Waits for a hit with vibration off and checks none was counted, switches vibration on from the
 * pause menu, resumes, and checks the next hit counts exactly one.
 */
import static org.junit.Assert.*;

import org.junit.Test;

/** A hit vibrates the phone only while the vibration switch is on. */
public class VibrationTest {
	/**
	 * Takes the lives count first, then waits for any drop below it, so it works for any number of
	 * lives left.
	 */
	private static void waitForHit() {
		final int lives = Game.lives;
		Emulator.waitUntil("a hit", new Emulator.Condition() {
			public boolean holds() {
				return Game.lives < lives;
			}
		});
	}

	@Test
	public void hitsVibrateOnlyWhenSwitchedOn() {
		Emulator.newGame();
		waitForHit();
		// VibrationDevice counts each vibrate call, so zero shows the hit asked for none.
		assertEquals("switched off", 0, VibrationDevice.vibrations);
		Emulator.press(Emulator.RIGHT_SOFT);
		Emulator.waitForState(6, 0);
		// Two rows down reach the vibration switch, below resume and music.
		Emulator.press(Emulator.DOWN);
		Emulator.press(Emulator.DOWN);
		Emulator.press(Emulator.SELECT);
		assertTrue(Game.vibrationOn);
		// Two rows up return to the resume row, and fire leaves the pause menu for play.
		Emulator.press(Emulator.UP);
		Emulator.press(Emulator.UP);
		Emulator.press(Emulator.SELECT);
		Emulator.waitForState(1, 0);
		waitForHit();
		// Only the hit after switching on asks for a vibration, so the count is 1.
		assertEquals(1, VibrationDevice.vibrations);
	}
}
