/*
 * Pauses a new game, checks that the level timer stands still, switches music and vibration from
 * the pause menu, then resumes and checks the timer moves again.
 */
import static org.junit.Assert.*;

import org.junit.Test;

/** The right soft key pauses play; the pause menu switches music and vibration and resumes. */
public class PauseTest {
	@Test
	public void pauseSwitchesAndResumes() {
		Emulator.newGame();
		Emulator.frames(10);
		Emulator.press(Emulator.RIGHT_SOFT);
		Emulator.waitForState(6, 0);
		// The timer is kept to show later that paused frames do not advance it and resumed ones
		// do.
		int timer = Game.levelTimer;
		Emulator.frames(10);
		assertEquals("play stands still", timer, Game.levelTimer);
		// newGame says no to sound, so one row down and fire switches music on.
		Emulator.press(Emulator.DOWN);
		Emulator.press(Emulator.SELECT);
		assertFalse("music switched on", Game.musicOff);
		Emulator.press(Emulator.DOWN);
		Emulator.press(Emulator.SELECT);
		assertTrue(Game.vibrationOn);
		assertTrue(Game.vibrationPref);
		// Two rows up return to the resume row above music and vibration.
		Emulator.press(Emulator.UP);
		Emulator.press(Emulator.UP);
		Emulator.press(Emulator.SELECT);
		Emulator.waitForState(1, 0);
		Emulator.frames(5);
		assertTrue(Game.levelTimer > timer);
	}
}
