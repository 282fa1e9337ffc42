/*
 * Switches the language to each of six in turn through the language screen, then opens options,
 * high scores, help, credits and quit, letting each draw and return to the main menu.
 */
import org.junit.Test;

/** Every menu screen draws in every language: frames keep coming and each screen goes back. */
public class AllLanguagesTest {
	@Test
	public void everyScreenDrawsInEveryLanguage() {
		Emulator.toMainMenu(0, false);
		for (int language = 0; language < 6; language++) {
			Emulator.openMenuItem(5);
			Emulator.waitForState(5, 12);
			while (GameScreen.selectedLanguage != language) {
				Emulator.press(Emulator.DOWN);
			}
			Emulator.press(Emulator.SELECT);
			Emulator.waitForState(5, 0);
			// Items 1, 2, 3 and 6 of the main menu; options leaves by the left soft key, the rest
			// by the right.
			int[] items = { 1, 2, 3, 6 };
			for (int i = 0; i < items.length; i++) {
				Emulator.openMenuItem(items[i]);
				Emulator.frames(10);
				Emulator.press(items[i] == 1 ? Emulator.LEFT_SOFT : Emulator.RIGHT_SOFT);
				Emulator.waitForState(5, 0);
			}
			// Quit's confirm screen is left with the right soft key, landing back on the menu.
			Emulator.openMenuItem(7);
			Emulator.press(Emulator.RIGHT_SOFT);
			Emulator.waitForState(5, 0);
			Emulator.frames(5);
		}
	}
}
