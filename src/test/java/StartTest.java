import static org.junit.Assert.*;

import org.junit.Test;

/** The splash, the first-launch language list, the sound question and the main menu. */
public class StartTest {
	@Test
	public void firstStartReachesTheMainMenu() {
		Emulator.toMainMenu(0, false);
		// The screen is 240 by 320, and the default table's first score is 20000.
		assertEquals(240, CMIDlet.game.getWidth());
		assertEquals(320, CMIDlet.game.getHeight());
		assertEquals(5, Game.gameState);
		assertEquals(0, Game.screenState);
		assertEquals("EN", GameScreen.languageCode);
		assertEquals("Default table loaded", 20000, Game.highScores[0]);
	}
}
