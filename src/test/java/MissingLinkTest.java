/*
 * Writes a descriptor with no link properties, points the emulator at it, then checks that fire on
 * a more-games entry leaves the state and the selected link unchanged.
 */
import static org.junit.Assert.*;

import java.io.File;
import java.io.FileWriter;

import org.junit.Test;

/** An entry whose descriptor property is missing does nothing on fire. */
public class MissingLinkTest {
	@Test
	public void fireOnAnEntryWithoutALinkDoesNothing() throws Exception {
		File jad = new File(System.getProperty("user.home"), "no-links.jad");
		jad.getParentFile().mkdirs();
		FileWriter writer = new FileWriter(jad);
		// Only the required MIDlet attributes are written, so no entry has a link property.
		writer.write("MIDlet-1: Shooter, , CMIDlet\nMIDlet-Name: Shooter\nMIDlet-Vendor: Northwind\nMIDlet-Version: 1.0.0\n");
		writer.close();
		// Emulator.launch passes this property as --propertiesjad, so it must be set before
		// toMainMenu starts the MIDlet.
		System.setProperty("jad", jad.getPath());
		Emulator.toMainMenu(0, false);
		Emulator.openMenuItem(4);
		Emulator.waitForState(14, 0);
		Emulator.press(Emulator.SELECT);
		Emulator.frames(5);
		assertEquals(14, Game.gameState);
		assertNull(MenuScreen.selectedText);
	}
}
