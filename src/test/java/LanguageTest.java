/*
 * Walks the first-launch language list on a fresh device: declines one choice at the confirmation,
 * confirms another, checks the byte saved for it, then restarts in a second JVM to see the list
 * skipped and the language kept.
 */
import static org.junit.Assert.*;

import java.util.Properties;

import org.junit.Test;

/** First-launch language list: declining the confirmation goes back, the choice is saved. */
public class LanguageTest {
	@Test
	public void firstLaunchChoiceIsConfirmedSavedAndNotAskedAgain() throws Exception {
		Emulator.start();
		Emulator.waitForState(11, 0);
		// One row down from the top gives French, as the instanceof check below shows.
		Emulator.press(Emulator.DOWN);
		Emulator.press(Emulator.SELECT);
		Emulator.waitForState(12, 0);
		assertTrue(GameScreen.currentScreen instanceof FrenchStrings);
		// The right soft key declines, which must return to the list in state 11.
		Emulator.press(Emulator.RIGHT_SOFT);
		Emulator.waitForState(11, 0);
		for (int i = 0; i < 3; i++) {
			Emulator.press(Emulator.DOWN);
		}
		Emulator.press(Emulator.SELECT);
		Emulator.waitForState(12, 0);
		assertEquals("IT", GameScreen.languageCode);
		Emulator.press(Emulator.LEFT_SOFT);
		Emulator.waitForState(10, 0);
		// The confirmed choice is stored as the first byte of the language store's record 1.
		assertEquals(4, Emulator.record("Language_")[0]);

		// The second JVM gets the same user.home, so it reads the stores written here.
		Properties seen = Emulator.restart();
		assertEquals("the list is not asked again", "10", seen.getProperty("gameState"));
		assertEquals("IT", seen.getProperty("languageCode"));
	}
}
