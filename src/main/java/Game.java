import java.io.InputStream;
import java.util.Random;

import javax.microedition.lcdui.Canvas;
import javax.microedition.lcdui.Display;
import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;
import javax.microedition.media.Manager;
import javax.microedition.media.Player;

/**
 * The full-screen canvas and the state that GameScreen draws: keys, images, the menu and score
 * tables, the level being played and the music. Its own thread drives about 15 frames a second.
 */
public final class Game extends Canvas implements Runnable {
	/**
	 * The values this class acts on are 1 for play, 2 to end the thread and the MIDlet, 5 with
	 * screenState 6 for the stats after a won level, and 7 for a lost run. 6, and 5 with
	 * screenState 11 or 13, repaint a saved frame when shown again.
	 */
	public static int gameState = 0;
	public static int screenState = 0;
	/**
	 * Keys pressed this frame. updateState merges them in and endFrame clears them. The bits are
	 * as keyBit gives them.
	 */
	public static long keyState = 0L;
	/** Keys pressed since the last frame began, and keys held down now. */
	private static long pressedKeys = 0L;
	private static long heldKeys = 0L;
	public static boolean rendering = false;
	public static boolean loading = false;
	public static long tickCount = 0L;
	/**
	 * Held around every change to the key masks, which the event thread and the frame thread both
	 * touch.
	 */
	public static final Object stateLock = new Object();
	public static String debugText1;
	public static String debugText2;
	public static boolean debugOverlay = false;

	// Images by id. Ids 1, 3, 9, 10, 42, 43, 44, 64 and 68 hold text and come from the language's
	// folder; fonts 0 and 1 of drawText are ids 11 and 12.
	public static Image[] sprites = new Image[80];
	/**
	 * loadResource looks ids up here and puts the language's folder in front of their path.
	 */
	private static final int[] languageArt = new int[] { 1, 3, 9, 10, 42, 43, 44, 64, 68 };
	public static Image igpIcon;

	// Main menu: item 0 new game, 1 options, 2 high scores, 3 help, 4 more games, 5 language,
	// 6 credits, 7 quit.
	public static final int menuItemCount = 8;
	/**
	 * One entry per main-menu item, in menu order, so its length has to stay menuItemCount.
	 */
	public static final int[] menuTargets = new int[] { 1, 2, 4, 10, 14, 12, 3, 11 };
	public static int selectedIndex = 0;
	public static int menuNavDelay = 0;
	public static int arrowAnim = 0;
	public static MoreGamesMenu currentMenu;
	public static boolean igpVisited = false;
	public static boolean igpIconVisible = false;

	/**
	 * The eight default rows, lined up by index with the three arrays below and with the
	 * eight-entry tables they fill.
	 */
	public static final int[] defaultScores = new int[] { 20000, 15000, 10000, 7500, 5000, 2500, 1000, 500 };
	public static final String[] defaultNames = new String[] { "NWD", "ACE", "SKY", "JET", "FOX", "OWL", "CAT", "BOB" };
	public static final int[] defaultLevels = new int[] { 4, 3, 2, 2, 1, 1, 0, 0 };
	public static final int[] defaultDifficulties = new int[] { 1, 1, 1, 1, 1, 1, 1, 1 };
	public static int[] highScores = new int[8];
	public static String[] highScoreNames = new String[8];
	public static int[] highScoreLevels = new int[8];
	public static int[] levelDifficulties = new int[8];
	/** {stage number, variant 0/1/2 = none/A/B} of levels 0-4. */
	public static final int[][] levelInfo = new int[][] { { 1, 1 }, { 1, 2 }, { 2, 1 }, { 2, 2 }, { 3, 0 } };

	// The run and its level
	public static int level = 0;
	public static int difficulty = 1;
	public static int lives = 3;
	public static int bombs = 1;
	public static int points = 0;
	public static int lastPoints = -1;
	public static boolean blinkFlag = true;
	public static int efficiency = 0;
	public static int medals = 0;
	public static int enemiesDefeated = 0;
	public static int enemiesTotal = 0;
	public static int resetCounter = 0;
	public static int stageCounter = 0;
	public static int fadeTimer = 0;
	public static int redrawMode = 0;
	public static long elapsedTime = 0L;
	public static int levelTimer = 0;
	public static boolean pendingFill = false;
	public static boolean pendingScroll = false;
	public static boolean pendingClear = false;
	public static boolean loadFinished = false;
	public static int loadProgress = 0;

	// Play
	public static Entity[][] entities = new Entity[10][24];
	public static int[] entityCounts = new int[10];
	public static Entity player;
	public static int chargeLevel = 0;
	public static int flashTime = 0;
	public static int flashWidth = 0;
	public static int shakeTime = 0;
	/**
	 * One period of 12 samples. ZIGZAG scales them by 4 to sway up to 36 px each side, one sample
	 * every 2 frames, so a full swing takes 24 frames.
	 */
	public static final int[] waveTable = new int[] { 0, 4, 7, 9, 7, 4, 0, -4, -7, -9, -7, -4 };
	public static boolean showDialog = false;
	public static boolean scrollingText = false;
	public static Image scrollBuffer;
	public static int scrollLine = 0;
	public static int scrollPos = 0;
	public static int scrollStep = 0;

	// The play area and its background
	public static final int viewX = 0;
	public static final int viewY = 40;
	public static Image mapImage;
	public static int scrollOffset = 0;
	public static int scrollSteps = 0;
	public static int scrollColumn = 0;
	public static boolean scrollEnabled = false;
	public static int columnCount = 0;
	public static int[] columnMap;
	public static int curTileCols = 0;
	public static int curTileRows = 0;
	public static int[][] tileIndexGrid;
	public static int bgImageId = 21;

	// Tile sets: 0 sea (one band), 1 coast (two bands), 2 land (two bands); 16 px tiles, 8 to a
	// row of the tile image, 15 to a band.
	public static final int tileWidth = 16;
	public static final int tileHeight = 16;
	public static final int tileStride = 8;
	/**
	 * Maps a segment id of levelMaps (0-4) to its tile set: 0 sea, 1 and 2 coast, 3 and 4 land.
	 */
	public static final int[] columnSource = new int[] { 0, 1, 1, 2, 2 };
	public static final int[] tileRowOffsets = new int[] { 0, 1, 3 };
	public static final int[] bgSpriteIds = new int[] { 21, 23, 24 };
	public static final int[] tileRowsOf = new int[] { 15, 30, 30 };
	public static final int[] tileColsOf = new int[] { 15, 15, 15 };
	/**
	 * Each digit is a tile of the set's image, 8 to a row: tile t sits at column t % 8 and row t /
	 * 8.
	 */
	public static final int[][][] tileDataSets = new int[][][] {
			tileSet(new String[] { "000000000000000", "000010000000100", "000000001000000", "010000000000010", "000000000000000" }, 1),
			tileSet(new String[] { "000000000000000", "000000000000000", "223000000000322", "445300000003544", "444530000035444", "444453333354444" }, 2),
			tileSet(new String[] { "666666666666666", "667666666676666", "666666766666666", "666666666666766", "676666666666666", "666666666766666" }, 2) };
	/** Segment ids of each band, bottom first, of levels 0-2; 3 and 4 have one wrapping image. */
	private static final int[][] levelMaps = new int[][] { { 0, 0, 1, 2, 3, 4 }, { 0, 1, 2, 3, 4, 3, 4 }, { 3, 4, 3, 4, 2, 1, 0 } };
	private static final int[] levelBackgrounds = new int[] { 0, 0, 0, 31, 33 };

	/** Sprite ids of each level's own art. */
	public static final int[] level0Items = new int[] { 18, 19, 21, 23, 24 };
	public static final int[] level1Items = new int[] { 18, 20, 21, 23, 24, 26, 27 };
	public static final int[] level2Items = new int[] { 19, 20, 21, 23, 24 };
	public static final int[] level3Items = new int[] { 18, 20, 28, 29, 31 };
	private static final int[][] levelArt = new int[][] { level0Items, level1Items, level2Items, level3Items, { 18, 33, 34 } };
	private static final int[] playArt = new int[] { 0, 4, 5, 11, 12, 14, 15, 17, 25, 35, 45, 46 };

	// Entity kinds: player side, enemies, then what they leave behind
	static final int PLAYER = 0, SHOT = 1, FIGHTER = 2, ZIGZAG = 3, LASER_SHIP = 4, BOMBER = 5, GUN = 6,
			SUBMARINE = 7, TURRET = 8, ICEBERG = 9, BULLET = 10, LASER = 11, EXPLOSION = 12, MEDAL = 13;
	/** Per kind: sprite id, drawn width, height, hit points, points, layer, hit radius. */
	private static final int[][] kinds = new int[][] { { 4, 24, 24, 1, 0, 6, 8 }, { 5, 4, 10, 1, 0, 5, 3 },
			{ 18, 24, 22, 1, 100, 3, 10 }, { 19, 24, 22, 2, 150, 3, 10 }, { 20, 30, 28, 6, 400, 3, 12 },
			{ 26, 120, 60, 60, 3000, 3, 22 }, { 27, 14, 14, 8, 200, 4, 7 }, { 28, 60, 140, 60, 3000, 0, 22 },
			{ 29, 18, 18, 8, 200, 1, 8 }, { 34, 40, 40, 1, 0, 0, 16 }, { 14, 6, 6, 1, 0, 7, 3 },
			{ 14, 0, 0, 1, 0, 7, 0 }, { 15, 24, 24, 1, 0, 8, 0 }, { 17, 24, 24, 1, 500, 2, 10 } };
	/**
	 * Waves of levels 0-4: {frame, kind, x}. The level is won once its last frame (levelEnds) has
	 * passed and no enemy is left, so a boss keeps its level going until it falls.
	 */
	private static final int[][][] levelWaves = new int[][][] {
			{ { 60, FIGHTER, 60 }, { 75, FIGHTER, 120 }, { 90, FIGHTER, 180 }, { 160, ZIGZAG, 80 }, { 170, ZIGZAG, 160 },
					{ 250, FIGHTER, 40 }, { 260, FIGHTER, 100 }, { 270, FIGHTER, 140 }, { 280, FIGHTER, 200 },
					{ 360, ZIGZAG, 120 }, { 420, FIGHTER, 70 }, { 420, FIGHTER, 170 }, { 480, ZIGZAG, 60 }, { 490, ZIGZAG, 180 } },
			{ { 60, FIGHTER, 80 }, { 70, FIGHTER, 160 }, { 150, LASER_SHIP, 120 }, { 260, FIGHTER, 50 },
					{ 270, FIGHTER, 190 }, { 360, BOMBER, 120 } },
			{ { 60, ZIGZAG, 60 }, { 70, ZIGZAG, 180 }, { 150, LASER_SHIP, 70 }, { 160, LASER_SHIP, 170 },
					{ 280, ZIGZAG, 120 }, { 300, FIGHTER, 40 }, { 300, FIGHTER, 200 }, { 380, LASER_SHIP, 120 } },
			{ { 60, FIGHTER, 60 }, { 70, FIGHTER, 180 }, { 160, LASER_SHIP, 120 }, { 300, SUBMARINE, 120 } },
			{ { 50, ICEBERG, 40 }, { 90, ICEBERG, 190 }, { 130, ICEBERG, 110 }, { 170, ICEBERG, 30 }, { 190, FIGHTER, 150 },
					{ 210, ICEBERG, 200 }, { 250, ICEBERG, 90 }, { 290, ICEBERG, 160 }, { 310, FIGHTER, 60 },
					{ 330, ICEBERG, 40 }, { 370, ICEBERG, 130 }, { 410, ICEBERG, 200 } } };
	/**
	 * Counted in frames, so at about 15 frames a second, 560 is some 37 seconds.
	 */
	private static final int[] levelEnds = new int[] { 560, 380, 460, 320, 470 };
	/** Guns of the bomber and turrets of the submarine: {x, y} from the centre. */
	private static final int[][] bomberGuns = new int[][] { { -52, 8 }, { -30, 14 }, { 30, 14 }, { 52, 8 } };
	private static final int[][] subTurrets = new int[][] { { -30, -40 }, { 30, 0 }, { -30, 40 } };
	/**
	 * Enemies on the field that keep the level from ending. Icebergs never count.
	 */
	private static int enemiesAlive = 0;
	private static int waveIndex = 0;
	private static int shotDelay = 0;
	private static boolean fireHeld = false;
	/**
	 * buildLevel reseeds this with the level number, so a level's fire delays repeat each time it
	 * is played.
	 */
	private static Random random = new Random();

	// Sound and vibration.
	public static boolean musicOff = false;
	public static boolean vibrationOn = false;
	public static boolean vibrationPref = false;
	/** The track now playing, -1 for none; wantedTrack is the one the game is at. */
	public static int currentTrack = -1;
	private static int wantedTrack = -1;
	static Player music;

	private static boolean running = true;

	public Game() {
		setFullScreenMode(true);
		new Thread(this).start();
	}

	public void run() {
		while (running) {
			long start = System.currentTimeMillis();
			repaint();
			// Waits until paint has run, so a frame never starts on top of the last one.
			serviceRepaints();
			synchronized (stateLock) {
				// Read under the lock so a change made on the event thread is seen here.
				if (gameState == 2) {
					running = false;
				}
			}
			if (!running) {
				leave();
				return;
			}
			// 66 ms a frame gives about 15 frames a second. Even a frame that runs long sleeps at
			// least 5 ms, so other threads always get a turn.
			long rest = 66 - (System.currentTimeMillis() - start);
			try {
				Thread.sleep(rest > 5 ? rest : 5);
			} catch (InterruptedException e) {
				// An interrupt ends the thread without leaving the MIDlet.
				return;
			}
		}
	}

	/** Quit was confirmed or a more-games entry chosen: open the entry's link, then end. */
	private static void leave() {
		stopMusic();
		// When set, the chosen entry's text is passed to platformRequest. A failure there still
		// closes the MIDlet.
		if (MenuScreen.selectedText != null) {
			try {
				CMIDlet.instance.platformRequest(MenuScreen.selectedText);
			} catch (Exception e) {
				System.out.println("platformRequest failed: " + e);
			}
		}
		CMIDlet.instance.destroyApp(true);
	}

	protected void paint(Graphics g) {
		GameScreen.render(g);
	}

	protected void keyPressed(int keyCode) {
		// The press goes into both masks, so a tap released before the next frame still reaches
		// keyState.
		long bit = keyBit(keyCode);
		synchronized (stateLock) {
			pressedKeys |= bit;
			heldKeys |= bit;
		}
	}

	protected void keyReleased(int keyCode) {
		long bit = keyBit(keyCode);
		synchronized (stateLock) {
			// Only the held mask is cleared. The press waits in pressedKeys until updateState
			// takes it.
			heldKeys &= ~bit;
		}
	}

	/**
	 * A key's bit is 1 << its game action; the soft keys are 0x8 and 0x10 and key 0 is 0x80. The
	 * digits 2, 4, 6, 8 and 5 that the help names stand for the arrows and fire.
	 */
	private long keyBit(int keyCode) {
		// The MIDP game actions UP 1, LEFT 2, RIGHT 5, DOWN 6 and FIRE 8 give bits 0x2, 0x4, 0x20,
		// 0x40 and 0x100, which stepPlayer tests. 0x8, 0x10 and 0x80 are no game action's bit. The
		// digits are matched first, so they always give these bits.
		switch (keyCode) {
		// -6 bombs (with key 0, mask 0x88) and -7 pauses (mask 0x10).
		case -6:
			return 0x8L;
		case -7:
			return 0x10L;
		case KEY_NUM0:
			return 0x80L;
		case KEY_NUM2:
			return 1L << UP;
		case KEY_NUM4:
			return 1L << LEFT;
		case KEY_NUM6:
			return 1L << RIGHT;
		case KEY_NUM8:
			return 1L << DOWN;
		case KEY_NUM5:
			return 1L << FIRE;
		default:
			break;
		}
		try {
			// getGameAction throws IllegalArgumentException for a code that is no key, and 0 means
			// no action. Both give no bit.
			int action = getGameAction(keyCode);
			return action == 0 ? 0L : 1L << action;
		} catch (IllegalArgumentException e) {
			return 0L;
		}
	}

	protected void hideNotify() {
		pause();
	}

	/** Back on screen, a pause or confirm screen repaints its saved frame. */
	protected void showNotify() {
		if (gameState == 6 || (gameState == 5 && (screenState == 11 || screenState == 13))) {
			redrawMode = -1;
		}
	}

	/** Play stops at the pause menu. */
	public static void pause() {
		// Only play can be paused. The pause menu opens on its first item.
		if (gameState == 1) {
			redrawMode = 2;
			selectedIndex = 0;
		}
	}

	/** Runs first in each frame: takes the keys pressed since the last one, builds and loads levels. */
	static void updateState() {
		synchronized (stateLock) {
			// A press that arrives during the frame stays in pressedKeys for the next one and is
			// not lost.
			keyState |= pressedKeys;
			pressedKeys = 0L;
		}
		// Either flag builds the level once, and both are cleared together.
		if (pendingFill || pendingScroll) {
			pendingFill = false;
			pendingScroll = false;
			buildLevel();
		}
		if (pendingClear) {
			int[] art = levelArt[level];
			// One image per frame. For level 0 there are 5 + 12 = 17: progress 0 gives step 0,
			// then progress becomes 100 / 17 = 5, and (5 * 17 + 99) / 100 gives step 1.
			int step = (loadProgress * (art.length + playArt.length) + 99) / 100;
			if (step < art.length) {
				loadResource(art[step]);
			} else if (step < art.length + playArt.length) {
				loadResource(playArt[step - art.length]);
			}
			// The last step gives 17 * 100 / 17 = 100 and ends the load.
			loadProgress = (step + 1) * 100 / (art.length + playArt.length);
			if (loadProgress >= 100) {
				loadProgress = 100;
				loadFinished = true;
				pendingClear = false;
			}
		}
	}

	/** Runs last in each frame: a press shows for one frame. */
	static void endFrame() {
		// Cleared after the frame, so a press is seen in exactly one frame.
		keyState = 0L;
		tickCount++;
	}

	public static int clamp(int value, int low, int high) {
		return value < low ? low : (value > high ? high : value);
	}

	/** Draws the w x h region at (sx, sy) of sprite id at (x, y). */
	public static void drawSprite(Graphics g, int id, int x, int y, int sx, int sy, int w, int h) {
		// Loads on first use, so callers need not preload.
		loadResource(id);
		drawImageRegion(g, sprites[id], x, y, sx, sy, w, h);
	}

	public static void drawImageRegion(Graphics g, Image image, int x, int y, int sx, int sy, int w, int h) {
		// The clip stays set on g. Later drawing on the same Graphics stays inside this region
		// until the clip is reset.
		g.setClip(x, y, w, h);
		g.drawImage(image, x - sx, y - sy, 0);
	}

	/**
	 * Bitmap text: glyphs from code 32 sit in 8 px cells of font 0 (the HUD score, id 11) or font
	 * 1 (all other text, id 12), and advance by glyphWidths.
	 */
	public static void drawText(Graphics g, String text, int x, int y, int font) {
		int id = font == 0 ? 11 : 12;
		int height = font == 0 ? 14 : 12;
		for (int i = 0; i < text.length(); i++) {
			// Characters with no glyph are skipped and take no width. Glyph 33 is read from source
			// x 264.
			int glyph = GameScreen.plainGlyph(text.charAt(i)) - 32;
			if (glyph >= 0 && glyph < GameScreen.glyphWidths.length) {
				drawSprite(g, id, x, y, glyph * 8, 0, GameScreen.glyphWidths[glyph], height);
				x += GameScreen.glyphWidths[glyph];
			}
		}
	}

	/** Loads image id once; the language's folder holds the ids with text. */
	public static void loadResource(int id) {
		if (sprites[id] != null) {
			return;
		}
		String path = "/" + id + ".png";
		for (int i = 0; i < languageArt.length; i++) {
			if (languageArt[i] == id) {
				// The path becomes "/" + languageCode + "/" + id + ".png".
				path = "/" + GameScreen.languageCode + path;
			}
		}
		try {
			sprites[id] = Image.createImage(path);
		} catch (Exception e) {
			debugText1 = "no image " + path;
		}
	}

	public static void releaseResource(int id) {
		sprites[id] = null;
	}

	/** Mode 0 loads image id, mode 1 drops it, mode 2 is the start-up load. */
	public static void startTransition(int id, int mode) {
		if (mode == 0) {
			loadResource(id);
		} else if (mode == 1) {
			releaseResource(id);
		} else {
			GameScreen.loadOrInitScores();
			try {
				igpIcon = Image.createImage("/igpIcon.png");
			} catch (Exception e) {
				debugText1 = "no image /igpIcon.png";
			}
		}
	}

	/** A tile set of 15-row bands, each tile a digit; the rows given repeat down the set. */
	private static int[][] tileSet(String[] rows, int bands) {
		// The rows given repeat down the set. In set 0, row 7 uses rows[7 % 5], the third string.
		// Only digits 0-9 are expected.
		int[][] set = new int[bands * 15][15];
		for (int row = 0; row < set.length; row++) {
			String digits = rows[row % rows.length];
			for (int col = 0; col < 15; col++) {
				set[row][col] = digits.charAt(col) - '0';
			}
		}
		return set;
	}
	// ---------------------------------------------------------------- levels

	/** Sets up level `level`: its counters, the player, an empty sky and the first background band. */
	private static void buildLevel() {
		// Every layer is emptied, so nothing from the last level stays.
		for (int layer = 0; layer < 10; layer++) {
			for (int slot = 0; slot < entities[layer].length; slot++) {
				entities[layer][slot] = null;
			}
			entityCounts[layer] = 0;
		}
		random = new Random(level);
		enemiesAlive = 0;
		enemiesDefeated = 0;
		enemiesTotal = 0;
		waveIndex = 0;
		levelTimer = 0;
		elapsedTime = 0L;
		chargeLevel = 0;
		flashTime = 0;
		shakeTime = 0;
		redrawMode = 0;
		// Taken as held, so a fire key still down from the menu fires no shot and starts no
		// charge.
		fireHeld = true;
		player = spawn(PLAYER, 120, 210);
		// 30 frames (about 2 s) in which playerHit is not called and the sprite blinks.
		player.delay = 30;
		showDialog = true;
		scrollingText = false;
		scrollLine = 0;
		scrollPos = 0;
		scrollStep = 270;
		// Made once and kept across levels.
		if (scrollBuffer == null) {
			scrollBuffer = Image.createImage(240, 36);
		}
		if (mapImage == null) {
			mapImage = Image.createImage(240, 240);
		}
		scrollOffset = 0;
		scrollSteps = 0;
		scrollColumn = 0;
		Graphics g = mapImage.getGraphics();
		g.setColor(0);
		g.fillRect(0, 0, 240, 240);
		// Levels 0-2 scroll over tiles. Levels 3 and 4 draw one fixed 240 x 240 image.
		scrollEnabled = level < 3;
		if (scrollEnabled) {
			columnMap = levelMaps[level];
			columnCount = columnMap.length;
			int set = columnSource[columnMap[0]];
			curTileCols = tileColsOf[set];
			curTileRows = tileRowsOf[set];
			tileIndexGrid = tileDataSets[set];
			bgImageId = bgSpriteIds[set];
			loadResource(bgImageId);
			// Level 2: segment 3 is set 2 of 30 rows, so (30 / 15 - 1 - 3 + 3) * 15 = 15 gives the
			// second band.
			int firstRow = (curTileRows / 15 - 1 - columnMap[0] + tileRowOffsets[set]) * 15;
			for (int row = 0; row < 15; row++) {
				for (int col = 0; col < curTileCols; col++) {
					int tile = tileIndexGrid[firstRow + row][col];
					g.setClip(col * tileWidth, row * tileHeight, tileWidth, tileHeight);
					// Shifts the tile image so that tile t lands in this cell. Tile 7 reads from
					// (112, 0).
					g.drawImage(sprites[bgImageId], col * tileWidth - (tile % tileStride) * tileWidth,
							row * tileHeight - (tile / tileStride) * tileHeight, 0);
				}
			}
		} else {
			drawSprite(g, levelBackgrounds[level], 0, 0, 0, 0, 240, 240);
		}
		// Tracks 1-5 belong to levels 0-4.
		playTrack(level + 1);
	}

	private static boolean hasBriefing() {
		String[] lines = GameScreen.currentScreen.dialogLines[level];
		return lines.length > 0 && lines[0].length() > 0;
	}

	/** A new entity of the kind at (x, y) px, on the kind's layer; null when the layer is full. */
	static Entity spawn(int kind, int x, int y) {
		// Positions are kept in 1/8 px. A full layer gives null, which every caller has to check.
		int[] k = kinds[kind];
		Entity[] list = entities[k[5]];
		for (int slot = 0; slot < list.length; slot++) {
			if (list[slot] == null) {
				Entity e = new Entity();
				e.kind = (byte) kind;
				e.layer = (byte) k[5];
				e.spriteId = (short) k[0];
				e.drawWidth = (short) k[1];
				e.drawHeight = (short) k[2];
				e.life = k[3];
				e.bonus = (short) k[4];
				e.hitRadius = (short) k[6];
				// Group 0 is the player and shots, 1 is the enemies, and 2 is every kind from
				// BULLET on.
				e.group = (byte) (kind == PLAYER || kind == SHOT ? 0 : (kind >= BULLET ? 2 : 1));
				// For example, x 120 px is stored as 960.
				e.x = x << 3;
				e.y = y << 3;
				place(e);
				list[slot] = e;
				entityCounts[k[5]]++;
				return e;
			}
		}
		return null;
	}

	private static void place(Entity e) {
		e.centerX = (short) (e.x >> 3);
		e.centerY = (short) (e.y >> 3);
	}

	private static void remove(Entity e) {
		// Sets removed as well, so entities that keep a reference (target, children) see it.
		Entity[] list = entities[e.layer];
		for (int slot = 0; slot < list.length; slot++) {
			if (list[slot] == e) {
				list[slot] = null;
				entityCounts[e.layer]--;
			}
		}
		e.removed = true;
	}

	/** An enemy that counts towards the level's kill rate and keeps the level going. */
	private static Entity spawnEnemy(int kind, int x, int y) {
		Entity e = spawn(kind, x, y);
		// Icebergs do not count, so they never hold a level open.
		if (e != null && kind != ICEBERG) {
			enemiesAlive++;
			enemiesTotal++;
		}
		return e;
	}

	private static void spawnWave(int kind, int x) {
		// Starts above the top edge: -40 px for the bomber, -80 for the submarine, -20 for the
		// rest.
		Entity e = spawnEnemy(kind, x, kind == BOMBER ? -40 : (kind == SUBMARINE ? -80 : -20));
		if (e == null) {
			return;
		}
		switch (kind) {
		case BOMBER:
			// Speeds are in 1/8 px a frame, so 8 is 1 px a frame.
			e.velX = 8;
			e.velY = 8;
			for (int i = 0; i < bomberGuns.length; i++) {
				addChild(e, GUN, bomberGuns[i]);
			}
			break;
		case SUBMARINE:
			e.velY = 8;
			for (int i = 0; i < subTurrets.length; i++) {
				addChild(e, TURRET, subTurrets[i]);
			}
			break;
		case ICEBERG:
			e.velY = 16;
			break;
		default:
			// Fighters fall 3 px a frame and zigzags 2. The first shot comes after 20 to 39
			// frames.
			e.velY = (short) (kind == FIGHTER ? 24 : 16);
			e.startX = (short) x;
			e.delay = (short) (20 + random.nextInt(20));
			break;
		}
	}

	private static void addChild(Entity parent, int kind, int[] offset) {
		Entity child = spawnEnemy(kind, parent.x >> 3, parent.y >> 3);
		if (child == null) {
			return;
		}
		child.parent = parent;
		child.offsetX = (short) offset[0];
		child.offsetY = (short) offset[1];
		// The children fire 10, 17, 24 and 31 frames in, not all at once.
		child.delay = (short) (10 + parent.count * 7);
		parent.children[parent.count++] = child;
	}
	// ---------------------------------------------------------------- play

	/** One step of play: scroll, the player, the waves, every entity, and the level's end. */
	static void stepGame() {
		long held;
		synchronized (stateLock) {
			// A tap released before this frame still counts as held for it.
			held = heldKeys | keyState;
		}
		levelTimer++;
		elapsedTime += GameScreen.frameTime - GameScreen.lastFrameTime;
		// scrollOffset stays within one band (1/8 px); crossing it moves on to the next band.
		scrollSteps = 2;
		// 16 a frame is 2 px. A band of 1920 takes 120 frames.
		scrollOffset += scrollSteps * 8;
		if (scrollOffset > 240 * 8) {
			scrollOffset -= 240 * 8;
			scrollColumn++;
		}
		// After 45 frames (about 3 s) the dialog goes and the briefing, if any, starts to scroll.
		if (levelTimer == 45) {
			showDialog = false;
			scrollingText = hasBriefing();
		}
		if (scrollingText && scrollLine >= GameScreen.currentScreen.dialogLines[level].length && scrollPos >= 0) {
			scrollingText = false;
		}
		if (shakeTime > 0) {
			shakeTime--;
		}
		if ((keyState & 0x10L) != 0L) {
			pause();
		}
		// The player moves first, so shots and hits this frame use its new place.
		stepPlayer(held);
		int[][] waves = levelWaves[level];
		// The waves must stay sorted by frame. Several due in the same frame all spawn in it.
		while (waveIndex < waves.length && waves[waveIndex][0] <= levelTimer) {
			spawnWave(waves[waveIndex][1], waves[waveIndex][2]);
			waveIndex++;
		}
		for (int layer = 0; layer < 10; layer++) {
			Entity[] list = entities[layer];
			for (int slot = 0; slot < list.length; slot++) {
				if (list[slot] != null && list[slot] != player) {
					stepEntity(list[slot]);
				}
			}
		}
		// Checked against play, so a run lost during this step cannot also win the level.
		if (gameState == 1 && levelTimer >= levelEnds[level] && enemiesAlive == 0) {
			levelWon();
		}
	}

	private static void stepPlayer(long held) {
		if (player.delay > 0) {
			player.delay--;
			// Blinks while it cannot be hit: every two frames the sprite id turns -1.
			player.spriteId = (short) (player.delay % 4 < 2 ? 4 : -1);
		} else {
			player.spriteId = 4;
		}
		int dx = ((held & 0x20L) != 0L ? 6 : 0) - ((held & 0x4L) != 0L ? 6 : 0);
		int dy = ((held & 0x40L) != 0L ? 6 : 0) - ((held & 0x2L) != 0L ? 6 : 0);
		// The player moves 6 px a frame, kept within 12-228 px across and 14-226 px down.
		player.x = clamp(player.x + (dx << 3), 12 << 3, 228 << 3);
		player.y = clamp(player.y + (dy << 3), 14 << 3, 226 << 3);
		place(player);
		boolean fire = (held & 0x100L) != 0L;
		if (shotDelay > 0) {
			shotDelay--;
		}
		// Shots come only on a fresh press, at least 3 frames apart, and rise 12 px a frame.
		if (fire && !fireHeld && shotDelay == 0) {
			Entity shot = spawn(SHOT, player.centerX, player.centerY - 14);
			if (shot != null) {
				shot.velY = -96;
			}
			shotDelay = 3;
		}
		// Holding fire charges up to 19. Letting go with 6 or more fires the beam.
		if (fire && fireHeld && chargeLevel < 19) {
			chargeLevel++;
		} else if (!fire) {
			if (chargeLevel >= 6) {
				fireBeam();
			}
			chargeLevel = 0;
		}
		fireHeld = fire;
		if ((keyState & 0x88L) != 0L && bombs > 0) {
			megaBomb();
		}
	}

	/** The charged beam: a column above the player, as wide as the charge, hits all it crosses. */
	static void fireBeam() {
		flashTime = 24;
		flashWidth = chargeLevel;
		// A charge of 19 gives a half width of 9 px, plus each target's radius, and does 19
		// damage.
		int half = flashWidth / 2;
		// Layers 8 and 9 hold no enemy.
		for (int layer = 0; layer < 8; layer++) {
			Entity[] list = entities[layer];
			for (int slot = 0; slot < list.length; slot++) {
				Entity e = list[slot];
				if (e != null && e.group == 1 && e.centerY < player.centerY
						&& Math.abs(e.centerX - player.centerX) <= half + e.hitRadius) {
					hit(e, chargeLevel);
				}
			}
		}
	}

	/** Spends a bomb: the screen shakes, every enemy on screen is hit and their fire is gone. */
	static void megaBomb() {
		bombs--;
		blinkFlag = true;
		shakeTime = 30;
		for (int layer = 0; layer < 8; layer++) {
			Entity[] list = entities[layer];
			for (int slot = 0; slot < list.length; slot++) {
				Entity e = list[slot];
				// Only entities on screen are hit or cleared.
				if (e != null && e.centerY > 0 && e.centerY < 240) {
					if (e.group == 1) {
						hit(e, 10);
					} else if (e.group == 2) {
						remove(e);
					}
				}
			}
		}
	}

	private static void stepEntity(Entity e) {
		e.frame++;
		switch (e.kind) {
		case SHOT:
			move(e);
			// Guns and turrets (layers 4 and 1) are hit before the boss under them.
			for (int layer = 4; layer >= 0 && !e.removed; layer--) {
				Entity[] list = entities[layer];
				for (int slot = 0; slot < list.length; slot++) {
					Entity t = list[slot];
					if (t != null && t.group == 1 && touches(e, t)) {
						hit(t, 1);
						// One hit per shot. The break leaves the layer, and the removed test stops
						// the others.
						remove(e);
						break;
					}
				}
			}
			break;
		case FIGHTER:
		case ZIGZAG:
			if (e.kind == ZIGZAG) {
				// The x is set from startX each frame, not added to.
				e.x = (e.startX + waveTable[(e.frame / 2) % waveTable.length] * 4) << 3;
			}
			move(e);
			aimAndFire(e, 40);
			break;
		case LASER_SHIP:
			stepLaserShip(e);
			break;
		case BOMBER:
		case SUBMARINE:
			// Comes down into view, then the bomber sweeps from side to side.
			if (e.centerY < (e.kind == BOMBER ? 50 : 80)) {
				e.y += e.velY;
			} else if (e.kind == BOMBER) {
				// Turns around outside 70-170 px, at 1 px a frame.
				if (e.centerX < 70 || e.centerX > 170) {
					e.velX = (short) -e.velX;
				}
				e.x += e.velX;
			}
			place(e);
			break;
		case GUN:
		case TURRET:
			// Follows its parent at a fixed offset and fires only once it is on screen.
			e.x = e.parent.x + (e.offsetX << 3);
			e.y = e.parent.y + (e.offsetY << 3);
			place(e);
			if (e.centerY > 0) {
				aimAndFire(e, e.kind == GUN ? 20 : 30);
			}
			break;
		case ICEBERG:
		case MEDAL:
		case BULLET:
			move(e);
			break;
		case LASER:
			// Its ship moves it.
			break;
		case EXPLOSION:
			// Frames 24 px apart, two frames each. It is gone after 12 frames.
			e.frameX = (short) ((e.frame / 2) * 24);
			if (e.frame >= 12) {
				remove(e);
			}
			break;
		default:
			break;
		}
		// Medals are taken at any time. Other contact costs a life only outside the blink time,
		// and only bullets are used up by it.
		if (!e.removed && e.kind != SHOT && e.kind != EXPLOSION && e.kind != LASER && touches(e, player)) {
			if (e.kind == MEDAL) {
				medals++;
				points += e.bonus;
				remove(e);
			} else if (player.delay == 0) {
				playerHit();
				if (e.kind == BULLET) {
					remove(e);
				}
			}
		}
		// The top edge counts only for entities moving up, so spawns above it survive.
		if (!e.removed && (e.centerY > 280 || (e.velY < 0 && e.centerY < -30) || e.centerX < -60 || e.centerX > 300)) {
			// An enemy that leaves counts as gone, so it cannot keep the level open.
			if (e.group == 1 && e.kind != ICEBERG) {
				enemiesAlive--;
			}
			remove(e);
		}
		if (debugOverlay && e.group == 1) {
			e.text = "" + e.life;
		}
	}

	private static void move(Entity e) {
		e.x += e.velX;
		e.y += e.velY;
		place(e);
	}

	/** Counts down the entity's delay and fires a bullet at the player when it runs out. */
	private static void aimAndFire(Entity e, int interval) {
		// Counts down every frame but fires only between 0 and 200 px down.
		if (--e.delay > 0 || e.centerY < 0 || e.centerY > 200) {
			return;
		}
		e.delay = (short) interval;
		Entity b = spawn(BULLET, e.centerX, e.centerY);
		if (b != null) {
			int dx = player.centerX - e.centerX;
			int dy = player.centerY - e.centerY;
			// The speed is split by the sum of both distances, so |velX| + |velY| is near 48. For
			// dx 30 and dy 40 that is 20 and 27. max(1, ...) covers a shooter on top of the
			// player.
			int distance = Math.max(1, Math.abs(dx) + Math.abs(dy));
			b.velX = (short) (dx * 48 / distance);
			b.velY = (short) (dy * 48 / distance);
		}
	}

	/** Comes in, aims its laser (converging lines), fires it (a red band), then leaves. */
	private static void stepLaserShip(Entity e) {
		// It flies down to 40 px, then aims for 24 frames, fires for 20 and leaves.
		if (e.centerY < 40 && e.target == null) {
			move(e);
			return;
		}
		if (e.target == null) {
			e.target = spawn(LASER, e.centerX, e.centerY);
			if (e.target == null) {
				return;
			}
			e.target.health = 50200;
			e.delay = 0;
		}
		Entity laser = e.target;
		e.delay++;
		laser.centerX = e.centerX;
		laser.centerY = (short) (e.centerY + e.drawHeight / 2);
		// anim runs from 0 to 7 while aiming.
		if (e.delay <= 24) {
			laser.anim = (short) (e.delay * 7 / 24);
		} else if (e.delay <= 44) {
			laser.anim = -16;
			// Only the x distance is tested, so the beam hits at any height within 20 px (12 plus
			// the player's 8).
			if (player.delay == 0 && Math.abs(player.centerX - laser.centerX) < 12 + player.hitRadius) {
				playerHit();
			}
		} else {
			// target keeps pointing at the removed laser, so the ship never aims again.
			remove(laser);
			e.velY = -16;
			move(e);
		}
	}

	private static boolean touches(Entity a, Entity b) {
		// A square test on the centres. A shot (3) and a fighter (10) touch within 13 px.
		int reach = a.hitRadius + b.hitRadius;
		return Math.abs(a.centerX - b.centerX) < reach && Math.abs(a.centerY - b.centerY) < reach;
	}

	/** Takes hit points; a boss is shielded while its guns or turrets stand. */
	static void hit(Entity e, int damage) {
		// Removed entities are skipped, so a beam and a bomb in one frame cannot count a kill
		// twice.
		if (e.removed || e.kind == ICEBERG || (e.count > 0 && hasChildren(e))) {
			return;
		}
		e.life -= damage;
		if (e.life > 0) {
			return;
		}
		remove(e);
		enemiesAlive--;
		enemiesDefeated++;
		points += e.bonus;
		Entity boom = spawn(EXPLOSION, e.centerX, e.centerY);
		if (boom != null) {
			boom.drawWidth = e.kind == BOMBER || e.kind == SUBMARINE ? (short) 48 : (short) 24;
		}
		if (e.kind == ZIGZAG || e.kind == LASER_SHIP) {
			Entity medal = spawn(MEDAL, e.centerX, e.centerY);
			if (medal != null) {
				medal.velY = 8;
			}
		}
		// The laser goes with its ship.
		if (e.target != null) {
			remove(e.target);
		}
		// Any child still standing falls with its boss and is counted and scored.
		for (int i = 0; i < e.count; i++) {
			if (!e.children[i].removed) {
				e.children[i].life = 0;
				hit(e.children[i], 1);
			}
		}
	}

	private static boolean hasChildren(Entity e) {
		for (int i = 0; i < e.count; i++) {
			if (!e.children[i].removed) {
				return true;
			}
		}
		return false;
	}

	/** Costs a life, with a vibration; the last one ends the game. */
	static void playerHit() {
		// Only play takes lives, so further hits after a game over are ignored.
		if (gameState != 1) {
			return;
		}
		lives--;
		blinkFlag = true;
		chargeLevel = 0;
		spawn(EXPLOSION, player.centerX, player.centerY);
		if (vibrationOn) {
			Display.getDisplay(CMIDlet.instance).vibrate(300);
		}
		if (lives <= 0) {
			lives = 0;
			player.spriteId = -1;
			gameState = 7;
			fadeTimer = 0;
			playTrack(7);
			return;
		}
		// Back at the start point with 30 frames of blink.
		player.x = 120 << 3;
		player.y = 210 << 3;
		player.delay = 30;
		place(player);
	}

	/** The level's kill rate adds to the run's efficiency, then the stats screen comes up. */
	private static void levelWon() {
		// Adds 0-10 per level. For example, 7 of 9 gives 70 / 9 = 7. A level with no counted
		// enemies adds nothing.
		if (enemiesTotal > 0) {
			efficiency += enemiesDefeated * 10 / enemiesTotal;
		}
		// Moved on before the stats screen, so the next build is the next level.
		level++;
		chargeLevel = 0;
		flashTime = 0;
		shakeTime = 0;
		gameState = 5;
		screenState = 6;
		playTrack(6);
	}
	// ---------------------------------------------------------------- music

	/** Makes n the track the game is at and plays it unless the sound is off. */
	public static void playTrack(int n) {
		// Kept even with the sound off, so turning it on resumes the right track.
		wantedTrack = n;
		applyMusic();
	}

	/** Stops the music while the sound is off; otherwise plays the wanted track if it isn't already. */
	public static void applyMusic() {
		if (musicOff || wantedTrack < 0) {
			stopMusic();
			return;
		}
		if (currentTrack == wantedTrack && music != null) {
			return;
		}
		stopMusic();
		try {
			InputStream in = Game.class.getResourceAsStream("/" + wantedTrack + ".mid");
			music = Manager.createPlayer(in, "audio/midi");
			music.addPlayerListener(CMIDlet.instance);
			// -1 loops forever.
			music.setLoopCount(-1);
			music.start();
			currentTrack = wantedTrack;
		} catch (Exception e) {
			System.out.println("no music: " + e);
			stopMusic();
		}
	}

	private static void stopMusic() {
		if (music != null) {
			try {
				music.close();
			} catch (Exception e) {
			}
		}
		// currentTrack -1 makes applyMusic start the wanted track afresh.
		music = null;
		currentTrack = -1;
	}
}
