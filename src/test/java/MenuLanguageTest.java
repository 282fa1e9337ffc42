/*
 * Changes the language from the main menu's language item, checks the texts and saved byte, then
 * restarts in a second JVM to see the choice kept up to the sound question.
 */
import static org.junit.Assert.*;

import java.util.Properties;

import org.junit.Test;

/** The language menu changes the texts and keeps the choice across a restart, sound question included. */
public class MenuLanguageTest {
	@Test
	public void languageChangeIsKeptAcrossARestart() throws Exception {
		Emulator.toMainMenu(0, false);
		Emulator.openMenuItem(5);
		Emulator.waitForState(5, 12);
		// One row up from where the language menu opens selects Portuguese, as the assertions
		// below expect.
		Emulator.press(Emulator.UP);
		Emulator.press(Emulator.SELECT);
		Emulator.waitForState(5, 0);
		assertTrue(GameScreen.currentScreen instanceof PortugueseStrings);
		assertEquals("Etapa concluída!", GameScreen.currentScreen.missionCompleteText);
		// Portuguese is stored as 5 in the language store's first byte.
		assertEquals(5, Emulator.record("Language_")[0]);

		Properties seen = Emulator.restart();
		assertEquals("10", seen.getProperty("gameState"));
		assertEquals("PT", seen.getProperty("languageCode"));
		// The restarted game stops at state 10, so its sound question text shows the language was
		// read before that screen.
		assertEquals("the sound question in Portuguese", "Ativar o som ?", seen.getProperty("soundQuestion"));
	}
}
