/*
 * Takes level 1 up to the bomber wave, bombs it, and then steers the player under it and shoots
 * until its life drops.
 */
import static org.junit.Assert.*;

import org.junit.Test;

/** Level 1 ends with the bomber: its machine guns shield it until they are shot down. */
public class BossTest {
	@Test
	public void bomberIsShieldedUntilItsGunsFall() {
		Emulator.winFirstLevel();
		Emulator.press(Emulator.SELECT);
		Emulator.waitForState(1, 0);
		assertEquals(1, Game.level);
		// Nine lives survive stray bullets; timer 359 makes the frame-360 bomber come next step.
		Game.lives = 9;
		Game.levelTimer = 359;
		Emulator.waitUntil("the bomber is in place", new Emulator.Condition() {
			public boolean holds() {
				Entity bomber = Emulator.find(Game.BOMBER);
				return bomber != null && bomber.centerY >= 50;
			}
		});
		Entity bomber = Emulator.find(Game.BOMBER);
		// Layer 4 holds the bomber's four guns.
		assertEquals(4, Game.entityCounts[4]);
		Game.bombs = 1;
		// The bomb reaches the bomber on layer 3 before its guns on layer 4, so it is still
		// shielded; each gun's 8 life then falls to 10 damage.
		Emulator.press(Emulator.LEFT_SOFT);
		assertEquals("the bomb downs the guns", 0, Game.entityCounts[4]);
		assertEquals("but not the shielded bomber", 60, bomber.life);

		Emulator.press(Emulator.SELECT);
		// Each frame moves the player towards the bomber's column and fires once within 6 px.
		Emulator.waitUntil("a shot hits the bomber", new Emulator.Condition() {
			public boolean holds() {
				Entity bomber = Emulator.find(Game.BOMBER);
				int key = bomber.centerX < Game.player.centerX ? Emulator.LEFT : Emulator.RIGHT;
				Emulator.press(Math.abs(bomber.centerX - Game.player.centerX) > 6 ? key : Emulator.SELECT);
				return bomber.life < 60;
			}
		});
		assertEquals(1, Game.gameState);
	}
}
