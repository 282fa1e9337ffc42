/*
 * Says yes to sound, checks the menu track, switches music off in options and reads the restarted
 * game's saved setting, then switches it back on and checks the track plays again.
 */
import static org.junit.Assert.*;

import java.util.Properties;

import javax.microedition.media.Player;

import org.junit.Test;

/** Yes to sound plays the menu track; options switch it off and on again, kept across a restart. */
public class MusicTest {
	/**
	 * True only with a player present, in the STARTED state and on the given track number; a null
	 * player or another track gives false.
	 */
	static boolean playing(int track) {
		return Game.music != null && Game.music.getState() == Player.STARTED && Game.currentTrack == track;
	}

	@Test
	public void soundYesPlaysAndOptionsSwitchIt() throws Exception {
		Emulator.toMainMenu(0, true);
		// Track 9 plays once yes to sound leads to the main menu.
		assertTrue("the menu track plays", playing(9));

		Emulator.openMenuItem(1);
		Emulator.waitForState(5, 2);
		// This key path leaves music switched off, and LEFT_SOFT confirms it so it is kept.
		Emulator.press(Emulator.UP);
		Emulator.press(Emulator.RIGHT);
		Emulator.press(Emulator.DOWN);
		Emulator.press(Emulator.LEFT);
		Emulator.press(Emulator.LEFT_SOFT);
		Emulator.waitForState(5, 0);
		assertTrue("sound off", Game.musicOff);
		// Switching music off drops the player and resets currentTrack to -1.
		assertNull(Game.music);
		assertEquals(-1, Game.currentTrack);
		// The second JVM reads the saved setting, which must already be written when options
		// close.
		assertEquals("true", Emulator.restart().getProperty("musicOff"));

		Emulator.openMenuItem(1);
		Emulator.waitForState(5, 2);
		Emulator.press(Emulator.UP);
		Emulator.press(Emulator.LEFT);
		Emulator.press(Emulator.DOWN);
		Emulator.press(Emulator.LEFT_SOFT);
		Emulator.waitForState(5, 0);
		// A few frames let the menu track be started and reach STARTED before it is checked.
		Emulator.frames(3);
		assertTrue("the menu track plays again", playing(9));
	}
}
