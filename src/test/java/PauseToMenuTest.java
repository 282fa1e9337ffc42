/*
 * From the pause menu, opens the quit and main-menu confirmations, declines each with the right
 * soft key back to state 6, then accepts the main-menu one and checks the level's art is dropped.
 */
import static org.junit.Assert.*;

import org.junit.Test;

/** From the pause menu, quit and main menu ask first: no goes back to the pause menu. */
public class PauseToMenuTest {
	/**
	 * Presses DOWN until selectedIndex is the wanted row, then fires; each press waits two frames
	 * so the index is updated before it is read again.
	 */
	private static void choose(int item) {
		while (Game.selectedIndex != item) {
			Emulator.press(Emulator.DOWN);
		}
		Emulator.press(Emulator.SELECT);
	}

	@Test
	public void noReturnsToPauseAndYesToTheMainMenu() {
		Emulator.newGame();
		Emulator.press(Emulator.RIGHT_SOFT);
		Emulator.waitForState(6, 0);
		// Row 4 opens the quit confirmation, state 5 with screen 11.
		choose(4);
		Emulator.waitForState(5, 11);
		Emulator.press(Emulator.RIGHT_SOFT);
		Emulator.waitForState(6, 0);
		// Row 3 opens the main-menu confirmation, screen 13; it is opened twice so no is seen
		// returning each time.
		choose(3);
		Emulator.waitForState(5, 13);
		Emulator.press(Emulator.RIGHT_SOFT);
		Emulator.waitForState(6, 0);
		choose(3);
		Emulator.waitForState(5, 13);
		Emulator.press(Emulator.LEFT_SOFT);
		Emulator.waitForState(5, 0);
		// Leaving for the main menu must clear the level's sprites, so index 0 of level0Items is
		// null.
		assertNull("the level's art is dropped", Game.sprites[Game.level0Items[0]]);
		Emulator.frames(5);
		assertEquals(5, Game.gameState);
		assertEquals(0, Game.screenState);
	}
}
