/*
 * Catches the emulator's messages through a listener, opens the more-games menu in the row-1
 * language, and checks its taglines and cursor through reflection. It then opens the popup to
 * resume and again to leave for the main menu, checks the saved visit, reopens the menu, and fires
 * on an entry so the MIDlet ends and the platform is asked for its link.
 */
import static org.junit.Assert.*;

import java.lang.reflect.Field;

import org.microemu.app.ui.Message;
import org.microemu.app.ui.MessageListener;

import org.junit.Test;

/**
 * The more-games menu: entries in turn with the language's taglines, the popup that resumes or
 * goes back to the main menu, and fire on an entry asking the platform to open its link.
 */
public class MoreGamesTest {
	/**
	 * Text of the last emulator message naming a URL; set from the listener.
	 */
	static String requested;

	/**
	 * Reads a private field of whichever menu Game.currentMenu holds now, so it must be called
	 * while the more-games menu is current.
	 */
	static Object menuField(String name) throws Exception {
		Field field = MenuScreen.class.getDeclaredField(name);
		field.setAccessible(true);
		return field.get(Game.currentMenu);
	}

	@Test
	public void browseThePopupThenFireOpensTheLink() throws Exception {
		// Only messages containing following URL are kept, so the final assertion sees the link
		// request and not other notices.
		Message.addListener(new MessageListener() {
			public void showMessage(int level, String title, String text, Throwable throwable) {
				if (text != null && text.indexOf("following URL") >= 0) {
					requested = text;
				}
			}
		});
		Emulator.toMainMenu(1, false);
		Emulator.openMenuItem(4);
		Emulator.waitForState(14, 0);
		assertFalse("the main menu's icon stops", GameScreen.animating);
		String[] texts = (String[]) menuField("texts");
		assertEquals("Courses extremes et bolides ultimes !", texts[0]);
		Emulator.press(Emulator.RIGHT);
		Emulator.press(Emulator.RIGHT);
		// Two RIGHT presses from entry 0 reach entry 2; one LEFT then brings it to 1.
		assertEquals(2, menuField("cursor"));
		Emulator.press(Emulator.LEFT);
		assertEquals(1, menuField("cursor"));

		Emulator.press(Emulator.RIGHT_SOFT);
		assertTrue("the popup", MenuScreen.menuOpen);
		// With the popup open, DOWN closes it and play stays in the more-games state 14.
		Emulator.press(Emulator.DOWN);
		assertFalse("resumed", MenuScreen.menuOpen);
		assertEquals(14, Game.gameState);
		Emulator.press(Emulator.RIGHT_SOFT);
		Emulator.press(Emulator.UP);
		Emulator.press(Emulator.DOWN);
		Emulator.waitForState(5, 0);
		// Leaving the menu stores 1 in the visit store's first byte, and the next opening reads it
		// back into igpVisited.
		assertEquals(1, Emulator.record("SibIGPVisit_")[0]);

		Emulator.openMenuItem(4);
		Emulator.waitForState(14, 0);
		assertTrue("the visit is known", Game.igpVisited);
		Emulator.press(Emulator.RIGHT);
		// A bare key press with no frames waited for, since fire ends the MIDlet and press would
		// wait on frames that may never come.
		CMIDlet.game.keyPressed(Emulator.SELECT);
		Emulator.waitUntil("the MIDlet has ended", new Emulator.Condition() {
			public boolean holds() {
				// The emulator's current MIDlet changes once this MIDlet has been destroyed.
				return org.microemu.MIDletBridge.getCurrentMIDlet() != CMIDlet.instance;
			}
		});
		assertEquals("http://games.northwind.example/pinball", MenuScreen.selectedText);
		assertTrue(requested, requested.endsWith("http://games.northwind.example/pinball"));
	}
}
