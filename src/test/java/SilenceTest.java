import static org.junit.Assert.*;

import org.junit.Test;

/** No to sound keeps silence, in the menus and in play; the pause menu switches it on and off. */
public class SilenceTest {
	@Test
	public void soundNoIsSilentUntilThePauseMenuSwitchesItOn() {
		Emulator.newGame();
		assertTrue(Game.musicOff);
		assertNull("silence", Game.music);
		Emulator.press(Emulator.RIGHT_SOFT);
		Emulator.waitForState(6, 0);
		// Fire on the music row starts the level's track 1, and a second fire drops the player
		// again.
		Emulator.press(Emulator.DOWN);
		Emulator.press(Emulator.SELECT);
		assertTrue("the level's track plays", MusicTest.playing(1));
		Emulator.press(Emulator.SELECT);
		assertNull(Game.music);
	}
}
