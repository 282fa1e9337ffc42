import static org.junit.Assert.*;

import org.junit.Test;

/** Help, and credits: the still page, then the scrolling list; the back key returns. */
public class HelpAndCreditsTest {
	@Test
	public void helpAndCreditsOpenAndGoBack() {
		Emulator.toMainMenu(0, false);
		Emulator.openMenuItem(3);
		Emulator.waitForState(5, 10);
		Emulator.frames(5);
		Emulator.press(Emulator.RIGHT_SOFT);
		Emulator.waitForState(5, 0);

		Emulator.openMenuItem(6);
		Emulator.waitForState(5, 3);
		Emulator.frames(5);
		// idleCounter holds at 1 while the still page shows; after the 4.6 second sleep it must
		// pass 5.
		assertEquals("still page", 1, GameScreen.idleCounter);
		Emulator.sleep(4600);
		Emulator.frames(5);
		assertTrue("the list scrolls", GameScreen.idleCounter > 5);
		Emulator.press(Emulator.RIGHT_SOFT);
		Emulator.waitForState(5, 0);
	}
}
