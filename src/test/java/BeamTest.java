/*
 * Holds fire from the start of level 0 until the fighters of frames 60 and 75 are in view, then
 * checks that the released beam downs only the one above the player.
 */
import static org.junit.Assert.*;

import org.junit.Test;

/** Holding fire charges the beam; letting go fires it up the player's column only. */
public class BeamTest {
	@Test
	public void chargedBeamHitsTheColumnAboveThePlayer() {
		Emulator.newGame();
		Emulator.hold(Emulator.SELECT);
		Emulator.frames(10);
		assertTrue("charging", Game.chargeLevel >= 6);
		Emulator.waitUntil("a fighter in view above the player", new Emulator.Condition() {
			public boolean holds() {
				return Game.levelTimer >= 82;
			}
		});
		// The charge stops growing at 19.
		assertEquals(19, Game.chargeLevel);
		Entity beside = Emulator.find(Game.FIGHTER);
		// Half the 19 px beam is 9, plus this fighter's radius 10 makes 19, well short of its 60
		// px from the player's column.
		assertEquals(60, beside.centerX);
		Emulator.release(Emulator.SELECT);
		Emulator.frames(1);
		assertTrue("the beam shows", Game.flashTime > 0);
		assertEquals(19, Game.flashWidth);
		assertEquals("only the fighter in the column falls", 1, Game.enemiesDefeated);
		assertFalse(beside.removed);
		assertEquals(0, Game.chargeLevel);
	}
}
