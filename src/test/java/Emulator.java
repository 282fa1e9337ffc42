import java.io.BufferedReader;
import java.io.File;
import java.io.InputStreamReader;
import java.util.Properties;

import javax.microedition.rms.RecordStore;

import org.microemu.app.Headless;

/**
 * Runs the real MIDlet in MicroEmulator's headless mode inside the test JVM, with the record
 * stores in files under user.home, and drives it by key presses on the Game canvas.
 */
public class Emulator {
	/**
	 * Key codes passed straight to the canvas's keyPressed and keyReleased.
	 */
	static final int UP = -1, DOWN = -2, LEFT = -3, RIGHT = -4, SELECT = -5, LEFT_SOFT = -6, RIGHT_SOFT = -7;

	interface Condition {
		boolean holds();
	}

	/** Starts the MIDlet on a fresh device: no saved stores. */
	static void start() {
		// With "--rms file", saved stores live under user.home/.microemulator, so deleting that
		// directory gives a fresh device.
		delete(new File(System.getProperty("user.home"), ".microemulator"));
		launch();
	}

	private static void launch() {
		// The system class loader lets the tests read the same static Game fields the MIDlet runs
		// on. The 240 x 320 device matches the fixed layout. The "jad" system property must be
		// set.
		final String[] args = { "--appclassloader", "system", "--rms", "file", "--resizableDevice", "240", "320",
				"--logCallLocation", "false", "--device", "vibration/device.xml", "--propertiesjad", System.getProperty("jad"), "CMIDlet" };
		Thread thread = new Thread(new Runnable() {
			public void run() {
				Headless.main(args);
			}
		});
		// A daemon thread, so the test JVM can exit while the emulator still runs.
		thread.setDaemon(true);
		thread.start();
		waitUntil("the canvas is shown", new Condition() {
			public boolean holds() {
				return CMIDlet.game != null && CMIDlet.game.isShown();
			}
		});
	}

	private static void delete(File file) {
		// listFiles returns null for a plain file or a missing path. Children are deleted first
		// because a directory is only removed once it is empty.
		File[] children = file.listFiles();
		for (int i = 0; children != null && i < children.length; i++) {
			delete(children[i]);
		}
		file.delete();
	}

	static void waitUntil(String what, Condition condition) {
		// Every wait gives up after 30 seconds. The error message names the states reached, to
		// show where it stuck.
		long end = System.currentTimeMillis() + 30000;
		while (!condition.holds()) {
			if (System.currentTimeMillis() > end) {
				throw new AssertionError("timed out waiting until " + what + " (gameState " + Game.gameState
						+ ", screenState " + Game.screenState + ")");
			}
			sleep(10);
		}
	}

	static void sleep(long ms) {
		try {
			Thread.sleep(ms);
		} catch (InterruptedException e) {
			throw new RuntimeException(e);
		}
	}

	/** Waits for n frames to be drawn. */
	static void frames(int n) {
		// Counts from the current tick, so n frames after the call.
		final long until = Game.tickCount + n;
		waitUntil(n + " frames", new Condition() {
			public boolean holds() {
				return Game.tickCount >= until;
			}
		});
	}

	/** Presses and releases a key, then lets two frames run. */
	static void press(int keyCode) {
		// Called directly from the test thread. The two frames that follow let the game handle the
		// press.
		CMIDlet.game.keyPressed(keyCode);
		CMIDlet.game.keyReleased(keyCode);
		frames(2);
	}

	static void hold(int keyCode) {
		// The key stays down until release is called.
		CMIDlet.game.keyPressed(keyCode);
	}

	static void release(int keyCode) {
		CMIDlet.game.keyReleased(keyCode);
	}

	static void waitForState(final int gameState, final int screenState) {
		waitUntil("state " + gameState + "/" + screenState, new Condition() {
			public boolean holds() {
				// screenState is compared only when gameState is 5.
				return Game.gameState == gameState && (gameState != 5 || Game.screenState == screenState);
			}
		});
	}

	/** First start: past the splash, picks the language in row `language` and says yes or no to sound. */
	static void toMainMenu(int language, boolean sound) {
		start();
		// State 11 is the language list, 12 follows the choice, 10 is the sound question and 5 is
		// the main menu.
		waitForState(11, 0);
		for (int i = 0; i < language; i++) {
			press(DOWN);
		}
		press(SELECT);
		waitForState(12, 0);
		press(LEFT_SOFT);
		waitForState(10, 0);
		press(sound ? LEFT_SOFT : RIGHT_SOFT);
		waitForState(5, 0);
		frames(5);
	}

	/** Opens main menu item `item` from the main menu. */
	static void openMenuItem(int item) {
		// Each press waits two frames, so the loop ends only once RIGHT reaches the wanted item.
		while (Game.selectedIndex != item) {
			press(RIGHT);
		}
		frames(5);
		press(SELECT);
	}

	/** Record 1 of a record store, as saved now. */
	static byte[] record(String name) throws Exception {
		// Opening with false does not create a store, so the store must already have been saved.
		RecordStore store = RecordStore.openRecordStore(name, false);
		try {
			return store.getRecord(1);
		} finally {
			store.closeRecordStore();
		}
	}

	/** From a first start to play of level 0. */
	static void newGame() {
		toMainMenu(0, false);
		openMenuItem(0);
		waitForState(1, 0);
	}

	/** A new game, its level skipped to the last frame and every wave bombed: its stats show. */
	static void winFirstLevel() {
		newGame();
		// Setting 600 jumps to the level's last frame. The left soft key then bombs the waves, and
		// state 5/7 shows the stats.
		Game.levelTimer = 600;
		waitUntil("the waves are in view", new Condition() {
			public boolean holds() {
				Entity fighter = find(Game.FIGHTER);
				return fighter != null && fighter.centerY > 10;
			}
		});
		press(LEFT_SOFT);
		waitForState(5, 7);
	}

	/** The first live entity of a kind, or null. */
	static Entity find(int kind) {
		// Assumes ten layers of entity slots.
		for (int layer = 0; layer < 10; layer++) {
			for (int slot = 0; slot < Game.entities[layer].length; slot++) {
				Entity e = Game.entities[layer][slot];
				if (e != null && e.kind == kind) {
					return e;
				}
			}
		}
		return null;
	}

	/**
	 * Starts the game again in a second JVM on the same saved stores, lets it run past the splash
	 * and returns what it then shows and holds.
	 */
	static Properties restart() throws Exception {
		// Same classpath, user.home and jad, so the child JVM starts on the same saved stores and
		// runs Emulator.main.
		ProcessBuilder builder = new ProcessBuilder(new File(System.getProperty("java.home"), "bin/java").getPath(), "-cp",
				System.getProperty("java.class.path"), "-Djava.awt.headless=true",
				"-Duser.home=" + System.getProperty("user.home"), "-Djad=" + System.getProperty("jad"), "Emulator");
		builder.redirectErrorStream(true);
		Process process = builder.start();
		Properties seen = new Properties();
		BufferedReader reader = new BufferedReader(new InputStreamReader(process.getInputStream()));
		// All output is read until the stream closes, before waitFor, so a full pipe cannot block
		// the child. Only "seen " lines are parsed, as properties.
		for (String line = reader.readLine(); line != null; line = reader.readLine()) {
			if (line.startsWith("seen ")) {
				seen.load(new java.io.StringReader(line.substring(5)));
			}
		}
		process.waitFor();
		return seen;
	}

	/** The second JVM of restart(): prints what the game shows after the splash. */
	public static void main(String[] args) {
		// launch, not start, so the saved stores are kept.
		launch();
		waitUntil("the splash is over", new Condition() {
			public boolean holds() {
				return Game.gameState == 10 || Game.gameState == 11;
			}
		});
		System.out.println("seen gameState=" + Game.gameState);
		System.out.println("seen language=" + GameScreen.selectedLanguage);
		System.out.println("seen languageCode=" + GameScreen.languageCode);
		System.out.println("seen soundQuestion=" + GameScreen.currentScreen.wantGameText);
		System.out.println("seen musicOff=" + Game.musicOff);
		System.out.println("seen vibrationOn=" + Game.vibrationOn);
		System.out.println("seen igpVisited=" + Game.igpVisited);
		System.out.println("seen topScore=" + Game.highScores[0]);
		System.out.println("seen topName=" + Game.highScoreNames[0]);
		// Exiting closes the output, which ends the parent's read loop.
		System.exit(0);
	}
}
