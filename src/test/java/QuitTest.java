import static org.junit.Assert.*;

import org.junit.Test;

/** Quit from the main menu: no returns to the menu, yes ends the MIDlet. */
public class QuitTest {
	@Test
	public void noReturnsAndYesEnds() {
		Emulator.toMainMenu(0, false);
		Emulator.openMenuItem(7);
		Emulator.waitForState(5, 11);
		Emulator.press(Emulator.RIGHT_SOFT);
		Emulator.waitForState(5, 0);
		Emulator.openMenuItem(7);
		Emulator.waitForState(5, 11);
		// Yes goes straight to keyPressed. The MIDlet ends, so the wait looks for another current
		// MIDlet.
		CMIDlet.game.keyPressed(Emulator.LEFT_SOFT);
		Emulator.waitUntil("the MIDlet has ended", new Emulator.Condition() {
			public boolean holds() {
				return org.microemu.MIDletBridge.getCurrentMIDlet() != CMIDlet.instance;
			}
		});
		// After ending, gameState is left at 2.
		assertEquals(2, Game.gameState);
	}
}
