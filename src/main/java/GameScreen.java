/*
 * Draws each frame of the game and runs its menus from one static entry point, render. render
 * switches on Game.gameState and, inside state 5, on Game.screenState, to show the splash, the
 * language and sound prompts, the title and options menus, the credits, scores and name entry, the
 * pause and quit prompts, the results page, the ending and the in-play view with its HUD. Most
 * branches also read Game.keyState in the same frame to move a cursor or change state.
 * Per-language strings and sprite-sheet offsets come from currentScreen, which is swapped whenever
 * a language is chosen. During play, Game.stepGame runs first, then scrollBackground paints the
 * newly exposed tile rows into the wrapping Game.mapImage that render blits. Scores, settings,
 * language and the visit flag each persist as a fixed byte layout in their own RecordStore.
 */
import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;
import javax.microedition.rms.RecordStore;

public final class GameScreen {
	/**
	 * Must be true for the title-menu icon to blink. It is cleared when the title menu hands over
	 * to gameState 13.
	 */
	public static boolean animating = true;
	/**
	 * Counts even-tick frames while the icon is eligible. The icon is drawn only when the value
	 * before the increment is a multiple of 5.
	 */
	public static int iconBlinkTicks = 0;
	/**
	 * Source x of each title-menu label in sprite sheet 43, indexed
	 * [GameText.languageIndex][slot]. selectedIndex 0-4 use slots 0-4, and 6 and 7 use slots 5 and
	 * 6. selectedIndex 5 reads currentScreen instead of this table.
	 */
	public static final short[][] slotX = new short[][] { { 387, 38, 582, 783, 687, 466, 151 }, { 710, 53, 746, 802, 636, 848, 178 }, { 485, 93, 633, 856, 733, 915, 229 }, { 380, 54, 530, 740, 619, 448, 949 }, { 848, 43, 878, 923, 750, 517, 158 }, { 451, 57, 619, 488, 710, 775, 176 } };
	/**
	 * Label widths that pair entry for entry with slotX. The title menu centres each label at (240
	 * - width) / 2, so a width of 42 puts it at x 99.
	 */
	public static final short[][] slotWidths = new short[][] { { 33, 42, 51, 58, 95, 41, 52 }, { 35, 42, 55, 37, 73, 45, 42 }, { 33, 47, 55, 57, 119, 42, 69 }, { 32, 46, 55, 42, 121, 30, 79 }, { 29, 38, 43, 38, 95, 22, 22 }, { 36, 37, 55, 48, 63, 46, 23 } };
	public static final short[][] slotY = new short[][] { { 0, 507, 235, 80, 151, 203, 217, 184 }, { 0, 521, 257, 95, 178, 220, 237, 179 }, { 0, 601, 334, 140, 229, 298, 314, 184 }, { 0, 495, 198, 100, 304, 173, 184, 139 }, { 0, 555, 262, 81, 158, 230, 244, 184 }, { 0, 568, 265, 95, 176, 223, 240, 193 } };
	public static final short[][] slotHeights = new short[][] { { 38, 32, 46, 71, 52, 14, 18, 35 }, { 53, 20, 47, 83, 42, 17, 20, 35 }, { 93, 32, 46, 89, 69, 16, 20, 35 }, { 54, 35, 51, 73, 28, 11, 14, 36 }, { 43, 32, 73, 77, 72, 14, 18, 36 }, { 56, 21, 73, 80, 23, 16, 24, 36 } };
	/**
	 * Two-letter tag set together with currentScreen whenever a language is applied. The sound
	 * prompt in gameState 10 tests it to pick the Spanish layout.
	 */
	public static String languageCode = "EN";
	/**
	 * Strings and sprite-sheet offsets for the active language. Every language choice replaces it
	 * with a new GameText subclass, and most screens read their text and label positions from it.
	 */
	public static GameText currentScreen;
	/**
	 * Subtracted from the HUD's y coordinates. At 0 it leaves them unchanged.
	 */
	static final int headerOffset = 0;
	/**
	 * Set by the first pass through screenState 1, which resets lives, bombs and score. Later
	 * passes keep those values. The quit prompts also use it: when it is set, backing out of a
	 * prompt returns to the pause menu instead of the title menu. Each title-menu frame clears it.
	 */
	static boolean runStarted = false;
	/**
	 * Set on every game-over frame. The scores screen then draws sprite 3 in the bottom corner
	 * instead of sprite 10.
	 */
	static boolean afterGameOver = false;
	// Key sequence that toggles the debug flag on the options screen
	static final int[] keyMasks = new int[] { 512, 4096, 64, 4 };
	/**
	 * Index into keyMasks of the next mask expected. It resets to 0 after more than a second
	 * without a match and after the fourth match.
	 */
	static int keyStep;
	/**
	 * Loaded with 10 when the key sequence completes, then counted down once per options frame. On
	 * odd values the whole screen is filled black, so the options screen flickers for a few frames
	 * as feedback.
	 */
	static int keyWaitTimer;
	/**
	 * Time of the last matched mask in the key sequence. The one-second reset in the options
	 * screen is measured from it.
	 */
	static long keyTimestamp;
	public static boolean isPaused = false;
	/**
	 * Start time shared by the timed screens: the splash waits 4 s, the static credits page 4.5 s
	 * and the finished ending 5 s.
	 */
	public static long stateStartTime;
	/**
	 * The title menu ignores keys while this is above 0 and decrements it every title frame.
	 * Setting it to 3 when returning from another screen stops the same key press from acting
	 * again on the menu.
	 */
	public static int inputCooldown = 0;
	/**
	 * Running total of rows scrolled by scrollBackground. It is folded back below 240 before each
	 * add and reset to the last step height when the drawing position wraps.
	 */
	public static int frameCounter = 0;
	/**
	 * Frame counter for the scores and name-entry screens. It drives the scores banner's slide-in
	 * and the blink of the new entry and of the cursor letter.
	 */
	public static int menuTicks = 0;
	/**
	 * Incremented each time screenState 6 hands over to the results page.
	 */
	public static int exitCounter = 0;
	/**
	 * Read at index j + 9, where j runs from -flashWidth/2 to +flashWidth/2 across the flash
	 * column. It shortens each column of the flash by its entry, and it only supports half-widths
	 * up to 9.
	 */
	static final int[] curveOffsets = new int[] { 6, 4, 3, 2, 1, 1, 0, 0, 0, 0, 0, 0, 0,
			1, 1, 2, 3, 4, 6 };
	/**
	 * Options cursor. 0 and 1 are the two bottom choices that key bit 8 acts on, 2 and 3 set
	 * chosenMusicOff to false and true, and 4 and 5 set chosenVibrationOn to true and false.
	 */
	static int optionIndex = 0;
	/**
	 * Language index 0-5, in the order English, French, German, Spanish, Italian, Portuguese, as
	 * the language switches show. Several menus test it to pick language-specific sprite offsets.
	 */
	public static byte selectedLanguage = 0;
	/**
	 * Cursor on the first-launch language list, 0-5. It is copied to selectedLanguage in gameState
	 * 12, and saveLanguage stores it.
	 */
	static byte settingsIndex = 0;
	/**
	 * Credits phase counter. At 0 the screen has just been entered, and 1 marks that the timer has
	 * started. After 4.5 s it rises by 2 each frame and drives the scroll.
	 */
	public static int idleCounter = 0;
	/**
	 * 240x320 off-screen image, created on demand. It holds a frozen frame that the pause menu and
	 * the quit prompts draw from, and it is set to null again to release the memory.
	 */
	static Image backBuffer = null;
	/**
	 * Rank 0-7 of the entry being named on the scores screens, or -1 when there is no new entry.
	 */
	public static int newScoreRank = 0;
	/**
	 * Which of the three name letters is being edited. Reaching 3 ends name entry.
	 */
	public static int letterCursor;
	/**
	 * The three letters being edited. They are copied into Game.highScoreNames every name-entry
	 * frame.
	 */
	public static char[] nameChars = new char[3];
	/**
	 * Ending-text frame counter. Lines appear one per 12 frames, and the value becomes -1 once the
	 * text has finished.
	 */
	public static int pageIndex = 0;
	/**
	 * Moves the two ending sprites 2 px per frame from opposite screen edges.
	 */
	public static int creditsScroll;
	/**
	 * Frames spent on the options screen. At 0 the hidden key sequence and its timers are reset.
	 */
	public static int transitionFrames = 0;
	/**
	 * Advances by 6 per frame while vibration is the pending choice. The marks beside the options
	 * art cycle through 25 px with it.
	 */
	public static int wobbleTick = 0;
	/**
	 * Pending music choice on the options screen. It is copied to Game.musicOff only when option 0
	 * is confirmed.
	 */
	public static boolean chosenMusicOff;
	public static boolean chosenVibrationOn;
	/**
	 * HUD frame counter. Every eighth tick sets Game.blinkFlag, which forces the HUD to redraw.
	 */
	public static int animTick = 0;
	public static byte[] tileMap = new byte[] { 0, 1, 2, 3, 4, 2, 3, 4, 2, 3, 4, 2, 3, 4, 2, 3, 4, 2, 3, 4, 4, 5, 6, 7, 15, 16, 14, 15, 16,
			14, 15, 16, 14, 15, 16, 14, 15, 16, 14, 15, 16, 14, 15, 19, 20, 8, 9, 10, 8, 9, 10, 8, 9, 10, 8, 9, 10,
			8, 9, 10, 8, 9, 10, 8, 9, 21, 22, 11, 12, 13, 11, 12, 13, 11, 12, 13, 11, 12, 13, 11, 12, 13, 11, 12,
			13, 11, 12, 17, 18, 14, 15, 16, 14, 15, 16, 14, 15, 16, 14, 15, 16, 14, 15, 16, 14, 15, 16, 14, 15, 19,
			20, 8, 9, 10, 8, 9, 10, 8, 9, 10, 8, 9, 10, 8, 9, 10, 8, 9, 10, 8, 9, 21, 22, 11, 12, 13, 11, 12, 13,
			11, 12, 13, 11, 12, 13, 11, 12, 13, 11, 12, 13, 11, 12, 17, 18, 14, 15, 16, 14, 15, 16, 14, 15, 16, 14,
			15, 16, 14, 15, 16, 14, 15, 16, 14, 15, 19, 20, 8, 9, 10, 8, 9, 10, 8, 9, 10, 8, 9, 10, 8, 9, 10, 8, 9,
			10, 8, 9, 21, 22, 11, 12, 13, 11, 12, 13, 11, 12, 13, 11, 12, 13, 11, 12, 13, 11, 12, 13, 11, 12, 17,
			18, 14, 15, 16, 14, 15, 16, 14, 15, 16, 14, 15, 16, 14, 15, 16, 14, 15, 16, 14, 15, 19, 20, 8, 9, 10, 8,
			9, 10, 8, 9, 10, 8, 9, 10, 8, 9, 10, 8, 9, 10, 8, 9, 21, 22, 11, 12, 13, 11, 12, 13, 11, 12, 13, 11, 12,
			13, 11, 12, 13, 11, 12, 13, 11, 12, 17, 18, 14, 15, 16, 14, 15, 16, 14, 15, 16, 14, 15, 16, 14, 15, 16,
			14, 15, 16, 14, 15, 19, 20, 8, 9, 10, 8, 9, 10, 8, 9, 10, 8, 9, 10, 8, 9, 10, 8, 9, 10, 8, 9, 21, 22,
			11, 12, 13, 11, 12, 13, 11, 12, 13, 11, 12, 13, 11, 12, 13, 11, 12, 13, 11, 12, 17, 18, 14, 15, 16, 14,
			15, 16, 14, 15, 16, 14, 15, 16, 14, 15, 16, 14, 15, 16, 14, 15, 19, 20, 8, 9, 10, 8, 9, 10, 8, 9, 10, 8,
			9, 10, 8, 9, 10, 8, 9, 10, 8, 9, 21, 22, 11, 12, 13, 11, 12, 13, 11, 12, 13, 11, 12, 13, 11, 12, 13, 11,
			12, 13, 11, 12, 17, 18, 14, 15, 16, 14, 15, 16, 14, 15, 16, 14, 15, 16, 14, 15, 16, 14, 15, 16, 14, 15,
			19, 20, 8, 9, 10, 8, 9, 10, 8, 9, 10, 8, 9, 10, 8, 9, 10, 8, 9, 10, 8, 9, 21, 22, 11, 12, 13, 11, 12,
			13, 11, 12, 13, 11, 12, 13, 11, 12, 13, 11, 12, 13, 11, 12, 17, 18, 14, 15, 16, 14, 15, 16, 14, 15, 16,
			14, 15, 16, 14, 15, 16, 14, 15, 16, 14, 15, 19, 20, 8, 9, 10, 8, 9, 10, 8, 9, 10, 8, 9, 10, 8, 9, 10, 8,
			9, 10, 8, 9, 21, 22, 11, 12, 13, 11, 12, 13, 11, 12, 13, 11, 12, 13, 11, 12, 13, 11, 12, 13, 11, 23, 24,
			25, 26, 27, 28, 26, 27, 28, 26, 27, 28, 26, 27, 28, 26, 27, 28, 26, 27, 28, 26, 29, 30 };
	/**
	 * Pixel advance of each glyph, indexed by character code minus 32. measureText adds nothing
	 * for characters outside the table.
	 */
	static final byte[] glyphWidths = new byte[] { 4, 5, 5, 7, 7, 8, 7, 4, 5, 5, 7, 7, 4, 5,
			3, 6, 7, 7, 7, 7, 7, 7, 7, 7, 7, 7, 3, 4, 7, 5, 7, 6, 8, 7, 7, 7, 7, 7, 7, 7,
			7, 5, 6, 7, 7, 7, 7, 7, 7, 7, 7, 7, 7, 7, 7, 7, 7, 7, 7, 4, 6, 4, 7, 8, 4, 7,
			7, 7, 7, 7, 6, 7, 7, 3, 4, 7, 3, 7, 7, 7, 7, 7, 7, 7, 5, 7, 7, 7, 7, 7, 7, 5,
			8, 5, 6, 8 };
	/**
	 * Ensures the results page calls System.gc once per visit. It is cleared when the page is
	 * left.
	 */
	public static boolean gcDone = false;
	/**
	 * Starts at -1 and rises once per splash frame. The splash ends only after more than 9 frames
	 * and more than 4 s.
	 */
	static int splashTicks = -1;
	/**
	 * gameState 11 draws the language list only while this is false.
	 */
	private static boolean drawn = false;
	/**
	 * While true, gameState 14 forwards keys to Game.currentMenu. Once false, the next gameState
	 * 14 frame sets it back to true, saves the visit flag and returns to the title menu.
	 */
	public static boolean igpMenuActive = true;
	/**
	 * Where the current frame draws. It is the screen Graphics, or backBuffer's Graphics while
	 * Game.redrawMode is above 0.
	 */
	public static Graphics currentGraphics;
	/**
	 * Start time of the previous render call. It is -1 until the first call, which gives it that
	 * call's own start time.
	 */
	public static long lastFrameTime = -1L;
	public static long frameTime = -1L;
	/**
	 * Marker shown by the play-screen debug overlay. It is set to 100 when leaving gameState 0, to
	 * 200 on splash frames and to 0 when scores load from the store.
	 */
	static int debugValue = -1;
	/**
	 * When true, the title menu does not start track 9.
	 */
	public static boolean introShown = false;
	/**
	 * Set when the first launch reaches the language picker. The title-menu icon needs it to be
	 * true.
	 */
	public static boolean cursorBlink = false;

	/**
	 * Clears the whole 240x320 screen to black and centres sprite 30 on it. Anchor 3 is HCENTER |
	 * VCENTER, so the sprite's centre sits at (120, 160).
	 */
	private static void drawBlackSplash(Graphics graphics) {
		graphics.setColor(0);
		graphics.setClip(0, 0, 240, 320);
		graphics.fillRect(0, 0, 240, 320);
		graphics.drawImage(Game.sprites[30], 120, 160, 3);
	}

	/**
	 * Clears the screen to black, centres the language's loading graphic at y 164, and draws a bar
	 * from 4-px blocks starting at x 65.
	 */
	private static void drawLoadingBar(Graphics graphics) {
		int barFilledWidth;
		int stepX;
		graphics.setColor(0);
		graphics.setClip(0, 0, 240, 320);
		graphics.fillRect(0, 0, 240, 320);
		graphics.setClip(0, 0, 240, 320);
		Game.drawSprite(graphics, currentScreen.loadingSpriteId, (240 - currentScreen.loadingWidth) / 2, 164, 0, 0, currentScreen.loadingWidth, currentScreen.loadingHeight);
		// Fill width is 109 px at full progress. For example, loadProgress 50 gives 54 px, drawn
		// as 14 blocks at offsets 0, 4, ... 52.
		barFilledWidth = (109 * Game.loadProgress) / 100;
		graphics.setClip(0, 0, 240, 320);
		stepX = 0;
		// With loadProgress 0 the width is 0 and the loop never runs, so the division below is
		// never reached by zero. Red falls from 255 at the left toward 65 at the right end.
		while (stepX < barFilledWidth) {
			graphics.setColor(255 - ((190 * stepX) / barFilledWidth), 0, 0);
			graphics.fillRect(stepX + 65, 177, 4, 5);
			stepX += 4;
		}
	}

	/**
	 * Pause overlay with five rows, which also handles its own keys. Row 0 returns to play
	 * (gameState 1), saves scores and drops backBuffer. Rows 1 and 2 toggle music and vibration.
	 * Rows 3 and 4 open the quit prompts, screenState 13 and 11, under gameState 5. The rows are
	 * drawn over a 12x12 grid of sprite-32 tiles laid on the top 240x240 area.
	 */
	private static void drawPauseMenu(Graphics graphics) {
		int textWidth1;
		int itemX;
		int yPos;
		int checkHit;
		int textX1;
		graphics.setColor(0);
		graphics.setClip(0, 0, 240, 320);
		graphics.fillRect(0, 280, 240, 40);
		// Restores the frozen top 240x240 from backBuffer every frame, so highlights from the
		// previous frame are erased.
		Game.drawImageRegion(graphics, backBuffer, 0, 0, 0, 0, 240, 240);
		// A redrawMode of -1 asks for one full repaint from backBuffer. Under the two quit prompts
		// it stops at y 280, so the prompt's softkey strip is kept.
		if (Game.redrawMode == -1) {
			if (Game.screenState == 11 || Game.screenState == 13) {
				System.out.println("display after interupt");
				Game.drawImageRegion(graphics, backBuffer, 0, 0, 0, 0, 240, 280);
			} else {
				Game.drawImageRegion(graphics, backBuffer, 0, 0, 0, 0, 240, 320);
			}
			Game.redrawMode = 0;
		}
		// Key precedence: bit 0x40 moves down the list, bit 2 moves up, and any of bits 0x188 acts
		// on the selected row. Only one of these is handled per frame.
		if ((Game.keyState & 0x40L) != 0L) {
			Game.selectedIndex++;
		} else if ((Game.keyState & 2L) != 0L) {
			Game.selectedIndex--;
		} else if ((Game.keyState & 0x188L) != 0L) {
			// Each action row saves scores, so the music and vibration settings stored with them
			// are written out before leaving play.
			switch (Game.selectedIndex) {
			case 0:
				Game.gameState = 1;
				saveScores();
				Game.elapsedTime = 0L;
				backBuffer = null;
				System.gc();
				break;
			case 1:
				Game.drawImageRegion(graphics, backBuffer, 0, 0, 0, 0, 240, 240);
				Game.musicOff = !Game.musicOff;
				Game.applyMusic();
				break;
			case 2:
				Game.drawImageRegion(graphics, backBuffer, 0, 0, 0, 0, 240, 240);
				Game.vibrationOn = !Game.vibrationOn;
				// Level 4 changes vibrationOn without updating vibrationPref.
				if (Game.level != 4) {
					Game.vibrationPref = Game.vibrationOn;
				}
				break;
			case 3:
				Game.gameState = 5;
				Game.screenState = 13;
				inputCooldown = 3;
				saveScores();
				break;
			case 4:
				Game.gameState = 5;
				Game.screenState = 11;
				saveScores();
				break;
			default:
				break;
			}
		}
		// The cursor wraps over rows 0-4: moving down from 4 goes to 0, and moving up from 0 goes
		// to 4.
		if (Game.selectedIndex >= 5) {
			Game.selectedIndex = 0;
		}
		if (Game.selectedIndex < 0) {
			Game.selectedIndex = 4;
		}
		// Covers 240x240 from viewX/viewY with 20-px cells of sprite 32. Each cell is clipped to
		// its own square.
		itemX = 0;
		while (itemX < 12) {
			yPos = 0;
			while (yPos < 12) {
				graphics.setClip(Game.viewX + (itemX * 20), (yPos * 20) + Game.viewY, 20, 20);
				Game.loadResource(32);
				graphics.drawImage(
						Game.sprites[32],
						Game.viewX + (itemX * 20),
						(yPos * 20) + Game.viewY,
						0);
				++yPos;
			}
			++itemX;
		}
		// Loads sheet 64 before the pause rows are drawn, in addition to sheet 1.
		Game.loadResource(1);
		Game.loadResource(64);
		Game.drawSprite(graphics, 1, 5, 287, 0, 0, 60, 18);
		Game.drawSprite(graphics, currentScreen.titleSpriteId,
				Game.viewX + ((240 - currentScreen.pauseTitleWidth) / 2),
				15 + Game.viewY, currentScreen.pauseTitleX, 0,
				currentScreen.pauseTitleWidth, currentScreen.titleHeight);
		// Row y is 48 + row * 12. The selected row draws from sheet 44 and the others from sheet
		// 43, so the highlight comes from the sheet and not from a colour.
		int textX = 0;
		int textWidth = 0;
		yPos = 0;
		while (yPos < 5) {
			switch (yPos) {
				case 0:
					textX = currentScreen.menuOriginX;
					textWidth = currentScreen.menuStepX;
					break;
				case 1:
					textX = currentScreen.menuItemXY;
					textWidth = currentScreen.menuItemXZ;
					break;
				case 2:
					// Language 4 uses fixed offsets in the sheet for the vibration label instead
					// of the currentScreen values.
					if (selectedLanguage == 4) {
						textX = 962;
						textWidth = 47;
					} else {
						textX = currentScreen.menuItemXM;
						textWidth = currentScreen.menuItemXN;
					}
					break;
				case 3:
					textX = currentScreen.menuItemXC;
					textWidth = currentScreen.menuItemXD;
					break;
				case 4:
					textX = currentScreen.menuItemXE;
					textWidth = currentScreen.menuItemXF;
					break;
				default:
					break;
			}
			// Rows 1 and 2 draw a label and a state word as one centred pair with an 8-px gap. The
			// state word comes from XI/XJ when the setting is on and from XK/XL when it is off.
			if (yPos == 2) {
				if (Game.vibrationOn) {
					textX1 = currentScreen.menuItemXI;
					textWidth1 = currentScreen.menuItemXJ;
				} else {
					textX1 = currentScreen.menuItemXK;
					textWidth1 = currentScreen.menuItemXL;
				}
				// Example: a 60-px label and a 20-px word give (240 - 88) / 2 = 76. The label is
				// drawn at x 76 and the word at x 144.
				checkHit = (240 - (textWidth + textWidth1 + 8)) / 2;
				// Languages 4 and 3 take the state word from fixed sheet offsets and sizes instead
				// of XI-XL. Every other language uses the values picked above.
				if (selectedLanguage == 4) {
					if (Game.vibrationOn) {
						if (yPos == Game.selectedIndex) {
							Game.drawSprite(graphics, 44, Game.viewX
									+ checkHit + textWidth + 8, 48 + (yPos * 12)
									+ Game.viewY, 448, 0, 14, 14);
						} else {
							Game.drawSprite(graphics, 43, Game.viewX + checkHit
									+ textWidth + 8, 48 + (yPos * 12) + Game.viewY, 640, 0,
									14, 14);
						}
					} else if (yPos == Game.selectedIndex) {
						Game.drawSprite(graphics, 44, Game.viewX
								+ checkHit + textWidth + 8, 48 + (yPos * 12) + Game.viewY,
								524, 0, textWidth1, 17);
					} else {
						Game.drawSprite(graphics, 43, Game.viewX + checkHit
								+ textWidth + 8, 48 + (yPos * 12) + Game.viewY, 1011, 0, 17,
								14);
					}
				} else if (selectedLanguage == 3) {
					if (Game.vibrationOn) {
						if (yPos == Game.selectedIndex) {
							Game.drawSprite(graphics, 44, Game.viewX
									+ checkHit + textWidth + 8, 48 + (yPos * 12)
									+ Game.viewY, 381, 0, 14, 14);
						} else {
							Game.drawSprite(graphics, 43, Game.viewX + checkHit
									+ textWidth + 8, 48 + (yPos * 12) + Game.viewY, 173, 0,
									11, 14);
						}
					} else if (yPos == Game.selectedIndex) {
						Game.drawSprite(graphics, 44, Game.viewX
								+ checkHit + textWidth + 8, 48 + (yPos * 12) + Game.viewY,
								184, 0, 14, 17);
					} else {
						Game.drawSprite(graphics, 43, Game.viewX + checkHit
								+ textWidth + 8, 48 + (yPos * 12) + Game.viewY, 184, 0, 14,
								14);
					}
				} else if (yPos == Game.selectedIndex) {
					Game.drawSprite(graphics, 44, Game.viewX + checkHit
							+ textWidth + 8, 48 + (yPos * 12) + Game.viewY, textX1, 0,
							textWidth1, 14);
				} else {
					Game.drawSprite(graphics, 43, Game.viewX + checkHit
							+ textWidth + 8, 48 + (yPos * 12) + Game.viewY, textX1, 0,
							textWidth1, 14);
				}
				// The label half of the pair always draws unhighlighted from sheet 43. Only the
				// state word shows the selection.
				Game.drawSprite(graphics, 43, Game.viewX + checkHit, 48
						+ (yPos * 12) + Game.viewY, textX, 0, textWidth, 14);
			} else if (yPos == 3) {
				if (selectedLanguage == 3) {
					if (yPos == Game.selectedIndex) {
						Game.drawSprite(graphics, 44, Game.viewX + 80,
								48 + (yPos * 12) + Game.viewY, 395, 0, 79, 14);
					} else {
						Game.drawSprite(graphics, 43, Game.viewX + 80, 48
								+ (yPos * 12) + Game.viewY, 867, 0, 79, 14);
					}
				} else if (yPos == Game.selectedIndex) {
					Game.drawSprite(graphics, 44, Game.viewX
							+ ((240 - textWidth) / 2), 48 + (yPos * 12) + Game.viewY, textX,
							0, textWidth, 14);
				} else {
					Game.drawSprite(graphics, 43, Game.viewX
							+ ((240 - textWidth) / 2), 48 + (yPos * 12) + Game.viewY, textX,
							0, textWidth, 14);
				}
			} else if (yPos == 1) {
				// Like the vibration row: XI/XJ while the sound plays, XK/XL when it is off.
				if (!Game.musicOff) {
					textX1 = currentScreen.menuItemXI;
					textWidth1 = currentScreen.menuItemXJ;
				} else {
					textX1 = currentScreen.menuItemXK;
					textWidth1 = currentScreen.menuItemXL;
				}
				checkHit = (240 - (textWidth + textWidth1 + 8)) / 2;
				if (selectedLanguage == 4) {
					if (!Game.musicOff) {
						if (yPos == Game.selectedIndex) {
							Game.drawSprite(graphics, 44, Game.viewX
									+ checkHit + textWidth + 8, 48 + (yPos * 12)
									+ Game.viewY, 448, 0, 14, 14);
						} else {
							Game.drawSprite(graphics, 43, Game.viewX + checkHit
									+ textWidth + 8, 48 + (yPos * 12) + Game.viewY, 640, 0,
									14, 14);
						}
					} else if (yPos == Game.selectedIndex) {
						Game.drawSprite(graphics, 44, Game.viewX
								+ checkHit + textWidth + 8, 48 + (yPos * 12) + Game.viewY,
								524, 0, textWidth1, 17);
					} else {
						Game.drawSprite(graphics, 43, Game.viewX + checkHit
								+ textWidth + 8, 48 + (yPos * 12) + Game.viewY, 1011, 0, 17,
								14);
					}
				} else if (selectedLanguage == 3) {
					if (!Game.musicOff) {
						if (yPos == Game.selectedIndex) {
							Game.drawSprite(graphics, 44, Game.viewX
									+ checkHit + textWidth + 8, 48 + (yPos * 12)
									+ Game.viewY, 381, 0, 14, 14);
						} else {
							Game.drawSprite(graphics, 43, Game.viewX + checkHit
									+ textWidth + 8, 48 + (yPos * 12) + Game.viewY, 173, 0,
									11, 14);
						}
					} else if (yPos == Game.selectedIndex) {
						Game.drawSprite(graphics, 44, Game.viewX
								+ checkHit + textWidth + 8, 48 + (yPos * 12) + Game.viewY,
								184, 0, 14, 17);
					} else {
						Game.drawSprite(graphics, 43, Game.viewX + checkHit
								+ textWidth + 8, 48 + (yPos * 12) + Game.viewY, 184, 0, 14,
								14);
					}
				} else if (yPos == Game.selectedIndex) {
					Game.drawSprite(graphics, 44, Game.viewX + checkHit
							+ textWidth + 8, 48 + (yPos * 12) + Game.viewY, textX1, 0,
							textWidth1, 14);
				} else {
					Game.drawSprite(graphics, 43, Game.viewX + checkHit
							+ textWidth + 8, 48 + (yPos * 12) + Game.viewY, textX1, 0,
							textWidth1, 14);
				}
				Game.drawSprite(graphics, 43, Game.viewX + checkHit, 48
						+ (yPos * 12) + Game.viewY, textX, 0, textWidth, 14);
			} else if (yPos == 0) {
				if (selectedLanguage == 2) {
					if (yPos == Game.selectedIndex) {
						Game.drawSprite(graphics, 44, Game.viewX + 90,
								48 + (yPos * 12) + Game.viewY, 486, 0, 60, 14);
					} else {
						Game.drawSprite(graphics, 43, Game.viewX + 90, 48
								+ (yPos * 12) + Game.viewY, 960, 2, 60, 14);
					}
				} else if (yPos == Game.selectedIndex) {
					Game.drawSprite(graphics, 44, Game.viewX
							+ ((240 - textWidth) / 2), 48 + (yPos * 12) + Game.viewY, textX,
							0, textWidth, 14);
				} else {
					Game.drawSprite(graphics, 43, Game.viewX
							+ ((240 - textWidth) / 2), 48 + (yPos * 12) + Game.viewY, textX,
							0, textWidth, 14);
				}
			} else if (yPos == 4) {
				// Languages 4 and 3 place row 4 at fixed positions. Language 4 uses the same
				// source region for both the selected and plain looks.
				if (selectedLanguage == 4) {
					if (yPos == Game.selectedIndex) {
						Game.drawSprite(graphics, 44, Game.viewX + 109,
								48 + (yPos * 12) + Game.viewY, 383, 0, 21, 14);
					} else {
						Game.drawSprite(graphics, 43, Game.viewX + 109, 48
								+ (yPos * 12) + Game.viewY, 383, 0, 21, 14);
					}
				} else if (selectedLanguage == 3) {
					if (yPos == Game.selectedIndex) {
						Game.drawSprite(graphics, 44, Game.viewX + 80,
								48 + (yPos * 12) + Game.viewY, 476, 0, 80, 14);
					} else {
						Game.drawSprite(graphics, 43, Game.viewX + 80, 48
								+ (yPos * 12) + Game.viewY, 948, 0, 80, 14);
					}
				} else if (yPos == Game.selectedIndex) {
					Game.drawSprite(graphics, 44, Game.viewX
							+ ((240 - textWidth) / 2), 48 + (yPos * 12) + Game.viewY, textX,
							0, textWidth, 14);
				} else {
					Game.drawSprite(graphics, 43, Game.viewX
							+ ((240 - textWidth) / 2), 48 + (yPos * 12) + Game.viewY, textX,
							0, textWidth, 14);
				}
			} else if (yPos == Game.selectedIndex) {
				Game.drawSprite(graphics, 44, Game.viewX
						+ ((240 - textWidth) / 2), 48 + (yPos * 12) + Game.viewY, textX,
						0, textWidth, 14);
			} else {
				Game.drawSprite(graphics, 43, Game.viewX + ((240 - textWidth) / 2),
						48 + (yPos * 12) + Game.viewY, textX, 0, textWidth, 14);
			}
			++yPos;
		}
	}

	/**
	 * First-launch language list with six rows 40 px apart from y 60. The row at settingsIndex
	 * draws from sheet 67 and the others from sheet 66. It draws no background, so the caller
	 * clears the screen first.
	 */
	private static void drawLanguageSelect(final Graphics graphics) {
		// Arrow y is the selected row's y. Outside 0-5 it stays 0.
		int rowYpos = 0;
		switch (settingsIndex) {
		case 0:
			rowYpos = 60;
			break;
		case 1:
			rowYpos = 100;
			break;
		case 2:
			rowYpos = 140;
			break;
		case 3:
			rowYpos = 180;
			break;
		case 4:
			rowYpos = 220;
			break;
		case 5:
			rowYpos = 260;
			break;
		default:
			break;
		}
		// The heading is 84 px wide here. drawLanguageMenu draws 110 px of the same sheet.
		Game.drawSprite(graphics, 68, 78, 30, 0, 0, 84, 11);
		if (settingsIndex == 0) {
			Game.drawSprite(graphics, 67, 100, 60, 0, 0, 38, 11);
		} else {
			Game.drawSprite(graphics, 66, 100, 60, 0, 0, 38, 11);
		}
		if (settingsIndex == 1) {
			Game.drawSprite(graphics, 67, 100, 100, 41, 0, 39, 11);
		} else {
			Game.drawSprite(graphics, 66, 100, 100, 41, 0, 39, 11);
		}
		if (settingsIndex == 2) {
			Game.drawSprite(graphics, 67, 100, 140, 81, 0, 44, 11);
		} else {
			Game.drawSprite(graphics, 66, 100, 140, 81, 0, 44, 11);
		}
		if (settingsIndex == 3) {
			Game.drawSprite(graphics, 67, 100, 180, 128, 0, 42, 11);
		} else {
			Game.drawSprite(graphics, 66, 100, 180, 128, 0, 42, 11);
		}
		if (settingsIndex == 4) {
			Game.drawSprite(graphics, 67, 100, 220, 170, 0, 43, 11);
		} else {
			Game.drawSprite(graphics, 66, 100, 220, 170, 0, 43, 11);
		}
		if (settingsIndex == 5) {
			Game.drawSprite(graphics, 67, 100, 260, 216, 0, 55, 11);
		} else {
			Game.drawSprite(graphics, 66, 100, 260, 216, 0, 55, 11);
		}
		Game.drawSprite(graphics, 1, 0, 288, 0, 0, 60, 20);
		// arrowAnim cycles 0-10, so the arrow's x moves between 70 and 65. The arrow draws 5 px
		// above the row.
		Game.drawSprite(graphics, 13, 70 - (Game.arrowAnim / 2),
				rowYpos - 5, 11, 0, 10, 17);
		Game.arrowAnim++;
		if (Game.arrowAnim > 10) {
			Game.arrowAnim = 0;
		}
	}

	/**
	 * The same six-row list as drawLanguageSelect, reached from the title menu. It draws the menu
	 * background and follows selectedLanguage instead of settingsIndex.
	 */
	private static void drawLanguageMenu(Graphics graphics) {
		int rowYPos;
		drawMenuBackground(graphics);
		rowYPos = 0;
		switch (selectedLanguage) {
		case 0:
			rowYPos = 60;
			break;
		case 1:
			rowYPos = 100;
			break;
		case 2:
			rowYPos = 140;
			break;
		case 3:
			rowYPos = 180;
			break;
		case 4:
			rowYPos = 220;
			break;
		case 5:
			rowYPos = 260;
			break;
		default:
			break;
		}
		Game.drawSprite(graphics, 68, 78, 30, 0, 0, 110, 11);
		if (selectedLanguage == 0) {
			Game.drawSprite(graphics, 67, 100, 60, 0, 0, 38, 11);
		} else {
			Game.drawSprite(graphics, 66, 100, 60, 0, 0, 38, 11);
		}
		if (selectedLanguage == 1) {
			Game.drawSprite(graphics, 67, 100, 100, 41, 0, 39, 11);
		} else {
			Game.drawSprite(graphics, 66, 100, 100, 41, 0, 39, 11);
		}
		if (selectedLanguage == 2) {
			Game.drawSprite(graphics, 67, 100, 140, 81, 0, 44, 11);
		} else {
			Game.drawSprite(graphics, 66, 100, 140, 81, 0, 44, 11);
		}
		if (selectedLanguage == 3) {
			Game.drawSprite(graphics, 67, 100, 180, 128, 0, 42, 11);
		} else {
			Game.drawSprite(graphics, 66, 100, 180, 128, 0, 42, 11);
		}
		if (selectedLanguage == 4) {
			Game.drawSprite(graphics, 67, 100, 220, 170, 0, 43, 11);
		} else {
			Game.drawSprite(graphics, 66, 100, 220, 170, 0, 43, 11);
		}
		if (selectedLanguage == 5) {
			Game.drawSprite(graphics, 67, 100, 260, 216, 0, 55, 11);
		} else {
			Game.drawSprite(graphics, 66, 100, 260, 216, 0, 55, 11);
		}
		Game.drawSprite(graphics, 1, 0, 288, 0, 0, 60, 20);
		Game.drawSprite(graphics, 13, 70 - (Game.arrowAnim / 2), rowYPos - 5,
				11, 0, 10, 17);
		Game.arrowAnim++;
		if (Game.arrowAnim > 10) {
			Game.arrowAnim = 0;
		}
	}

	/**
	 * Options page with a vibration row at y 120 and a music row at y 160, each with an on and an
	 * off word, the options art, and two bottom choices at y 240. The words matching the pending
	 * chosenVibrationOn and chosenMusicOff values draw highlighted. The arrow is placed by
	 * optionIndex.
	 */
	private static void drawOptionsMenu(Graphics graphics) {
		drawMenuBackground(graphics);
		// Title centred by its own width from the title sheet. The row label at y 97 reuses the
		// XM/XN offsets that the pause menu uses for its vibration label.
		Game.drawSprite(graphics, currentScreen.titleSpriteId, (240 - currentScreen.menuItemXB) / 2,
				19, currentScreen.menuItemXA, 0, currentScreen.menuItemXB,
				currentScreen.titleHeight);
		Game.drawSprite(graphics, currentScreen.labelSpriteId, 30,
				97, currentScreen.menuItemXM, 0, currentScreen.menuItemXN,
				currentScreen.labelHeight);

		// The sprite argument selects highlight or plain text: highlightSpriteId for the active choice
		// and labelSpriteId for the other one.
		if (chosenVibrationOn) {
			// Both branches draw the same "on" word. Only the language-4 case below, for the
			// unhighlighted "off" word, differs.
			if (selectedLanguage == 2 || selectedLanguage == 3) {
				Game.drawSprite(graphics, currentScreen.highlightSpriteId, 30, 120, currentScreen.menuItemXI,
						0, currentScreen.menuItemXJ, currentScreen.labelHeight);
			} else {
				Game.drawSprite(graphics, currentScreen.highlightSpriteId, 30, 120, currentScreen.menuItemXI,
						0, currentScreen.menuItemXJ, currentScreen.labelHeight);
			}
			if (selectedLanguage == 4) {
				Game.drawSprite(graphics, currentScreen.labelSpriteId, 70, 120, 1010, 0,
						18, currentScreen.labelHeight);
			} else {
				Game.drawSprite(graphics, currentScreen.labelSpriteId, 59, 120,
						currentScreen.menuItemXK, 0, currentScreen.menuItemXL,
						currentScreen.labelHeight);
			}

		} else {
			Game.drawSprite(graphics, currentScreen.labelSpriteId, 30, 120, currentScreen.menuItemXI,
					0, currentScreen.menuItemXJ, currentScreen.labelHeight);

			if (selectedLanguage == 2 || selectedLanguage == 3) {
				Game.drawSprite(graphics, currentScreen.highlightSpriteId, 70, 120,
						currentScreen.menuItemXK, 0, currentScreen.menuItemXL,
						currentScreen.labelHeight);
			} else if (selectedLanguage == 4) {
				Game.drawSprite(graphics, currentScreen.highlightSpriteId, 70, 120, 524, 0,
						18, currentScreen.labelHeight);
			} else {
				Game.drawSprite(graphics, currentScreen.highlightSpriteId, 70, 120,
						currentScreen.menuItemXK, 0, currentScreen.menuItemXL,
						currentScreen.labelHeight);
			}
		}

		// Language 4 takes the music label from a fixed 30-px sheet region. Other languages use
		// XY/XZ.
		if (selectedLanguage == 4) {
			Game.drawSprite(graphics, currentScreen.labelSpriteId, 30, 160, 1030, 0,
					30, currentScreen.labelHeight);
		} else {
			Game.drawSprite(graphics, currentScreen.labelSpriteId, 30, 160, currentScreen.menuItemXY,
					0, currentScreen.menuItemXZ, currentScreen.labelHeight);
		}

		if (!chosenMusicOff) {
			if (selectedLanguage == 2 || selectedLanguage == 3) {
				Game.drawSprite(graphics, currentScreen.highlightSpriteId, 110, 160,
						currentScreen.menuItemXI, 0, currentScreen.menuItemXJ,
						currentScreen.labelHeight);
			} else {
				Game.drawSprite(graphics, currentScreen.highlightSpriteId, 110, 160,
						currentScreen.menuItemXI, 0, currentScreen.menuItemXJ,
						currentScreen.labelHeight);
			}
			if (selectedLanguage == 4) {
				Game.drawSprite(graphics, currentScreen.labelSpriteId, 150, 160, 1010,
						0, 18, currentScreen.labelHeight);
			} else {
				Game.drawSprite(graphics, currentScreen.labelSpriteId, 150, 160,
						currentScreen.menuItemXK, 0, currentScreen.menuItemXL,
						currentScreen.labelHeight);
			}
		} else {
			Game.drawSprite(graphics, currentScreen.labelSpriteId, 110, 160,
					currentScreen.menuItemXI, 0, currentScreen.menuItemXJ,
					currentScreen.labelHeight);
			if (selectedLanguage == 2 || selectedLanguage == 3) {
				Game.drawSprite(graphics, currentScreen.highlightSpriteId, 150, 160, currentScreen.menuItemXK,
						0, currentScreen.menuItemXL, currentScreen.labelHeight);
			} else if (selectedLanguage == 4) {
				Game.drawSprite(graphics, currentScreen.highlightSpriteId, 150, 160, 524, 0,
						18, currentScreen.labelHeight);
			} else {
				Game.drawSprite(graphics, currentScreen.highlightSpriteId, 150, 160, currentScreen.menuItemXK,
						0, currentScreen.menuItemXL, currentScreen.labelHeight);
			}
		}

		// Two frames of sprite 7 side by side at y 190, 25 and 27 px tall.
		Game.drawSprite(graphics, 7, 110, 190, 0, 0, 30, 25);
		Game.drawSprite(graphics, 7, 150, 190, 0, 25, 30, 27);
		// Bottom-left choice (optionIndex 0). It is highlighted only while the cursor is on it.
		if (optionIndex == 0) {
			if (selectedLanguage == 2 || selectedLanguage == 3) {
				Game.drawSprite(graphics, currentScreen.highlightSpriteId, 30, 240,
						currentScreen.menuItemXO, 0, currentScreen.menuItemXP,
						currentScreen.labelHeight);
			} else {
				Game.drawSprite(graphics, currentScreen.highlightSpriteId, 30, 240,
						currentScreen.menuItemXO, 0, currentScreen.menuItemXP,
						currentScreen.labelHeight);
			}
		} else {
			Game.drawSprite(graphics, currentScreen.labelSpriteId, 30, 240,
					currentScreen.menuItemXO, 0, currentScreen.menuItemXP,
					currentScreen.labelHeight);
		}

		if (optionIndex == 1) {
			if (selectedLanguage == 2 || selectedLanguage == 3) {
				Game.drawSprite(graphics, currentScreen.highlightSpriteId, 150, 240, currentScreen.menuItemXQ, 0, currentScreen.menuItemXR, currentScreen.labelHeight);
			} else {
				Game.drawSprite(graphics, currentScreen.highlightSpriteId, 150, 240, currentScreen.menuItemXQ, 0, currentScreen.menuItemXR, currentScreen.labelHeight);
			}
		} else {
			Game.drawSprite(graphics, currentScreen.labelSpriteId, 150, 240, currentScreen.menuItemXQ, 0, currentScreen.menuItemXR, currentScreen.labelHeight);
		}

		Game.drawSprite(graphics, 1, 2, 290, 0, 0, 60, 20);
		// Arrow positions for optionIndex 0-5. Values 0/1 sit at y 240, 2/3 at y 160 and 4/5 at y
		// 120. Any other value draws the arrow at (0, 0).
		int rowXpos = 0;
		int rowYpos = 0;
		switch (optionIndex) {
		case 0:
			rowXpos = 20;
			rowYpos = 240;
			break;
		case 1:
			rowXpos = 140;
			rowYpos = 240;
			break;
		case 2:
			rowXpos = 100;
			rowYpos = 160;
			break;
		case 3:
			rowXpos = 140;
			rowYpos = 160;
			break;
		case 4:
			rowXpos = 20;
			rowYpos = 120;
			break;
		case 5:
			rowXpos = 60;
			rowYpos = 120;
			break;
		default:
			break;
		}
		// arrowAnim still advances here, but this arrow's x does not use it.
		Game.drawSprite(graphics, 13, rowXpos, rowYpos, 11, 0, 10, 17);
		Game.arrowAnim++;
		if (Game.arrowAnim > 10) {
			Game.arrowAnim = 0;
		}
	}

	// Draws newly scrolled-in background tile rows into the map image
	private static void scrollBackground() {
		// Returns at once on levels 3 and 4 and on frames with no scroll. Otherwise it draws
		// scrollSteps pixel rows, never crossing a tile or image boundary inside one pass. Each
		// pass reads the tile set for its column, which changes Game.curTileCols, curTileRows,
		// tileIndexGrid and bgImageId as side effects.
		int columnIdx;
		int localY;
		if (Game.level == 3 || Game.level == 4) {
			return;
		}
		if (Game.scrollSteps == 0) {
			return;
		}
		if (Game.scrollEnabled) {
			columnIdx = Game.scrollColumn + 1;
			// scrollOffset is in 1/8 px. The modulo maps the top of the view into the 0..239 band
			// of the wrapping map image, whatever the offset.
			localY = (240 - Game.scrollOffset / 8 % 240) % 240;
			// frameCounter is reduced by 240 before adding, so it stays below 240 + scrollSteps.
			if (frameCounter >= 240) {
				frameCounter -= 240;
			}
			frameCounter += Game.scrollSteps;
			int stepSize = 0;
			// Drawing goes into mapImage, which render blits each frame, so tile rows drawn here
			// persist.
			Graphics layerGraphics = Game.mapImage.getGraphics();
			Game.loadResource(Game.bgImageId);
			Image bgImage = Game.sprites[Game.bgImageId];
			while (stepSize < Game.scrollSteps) {
				// columnIdx drops by one at each 240-px wrap and can leave the table's range, so
				// it is clamped to 0..columnCount - 1.
				int colIdx = Game.clamp(columnIdx, 0, Game.columnCount - 1);
				int curTileColsVal = Game.columnSource[Game.columnMap[colIdx]];
				Game.curTileCols = Game.tileColsOf[curTileColsVal];
				Game.curTileRows = Game.tileRowsOf[curTileColsVal];
				Game.tileIndexGrid = Game.tileDataSets[curTileColsVal];
				Game.bgImageId = Game.bgSpriteIds[curTileColsVal];
				// Picks which 240-px band of the tile grid feeds this column. The band count is
				// curTileRows / (240 / tileHeight), adjusted by columnMap and the set's row
				// offset. idxY then adds the tile row within the band.
				int rowId = (Game.curTileRows / (240 / Game.tileHeight)) - 1
						- Game.columnMap[colIdx] + Game.tileRowOffsets[curTileColsVal];
				// Tile row that holds localY. deltaY is how far it is to the bottom of that tile,
				// capped by the rows still to draw and by the 240 edge.
				int colId = localY / Game.tileHeight;
				// Example with tileHeight 16, localY 230 and scrollSteps 8: colId is 14 and deltaY
				// is 15 * 16 - 230 = 10, capped to 8, so image rows 230-237 are drawn.
				int deltaY = ((colId + 1) * Game.tileHeight) - localY;
				if (deltaY > Game.scrollSteps) {
					deltaY = Game.scrollSteps;
				}
				// Example with localY 236: deltaY becomes 4, localY reaches 240 and wraps to 0.
				// The remaining 4 px are drawn in a second pass from the column before.
				if ((deltaY + localY) > 240) {
					deltaY = 240 - localY;
				}
				int idxY = colId + (rowId * (240 / Game.tileHeight));
				for (int localX = 0; localX < Game.curTileCols; localX++) {
					int tileIdx = Game.tileIndexGrid[idxY][localX];
					// The tile's position in the sheet, tileStride tiles per row. The whole sheet
					// is drawn shifted by this offset, so only that tile shows through the clip.
					int offsetX = (tileIdx % Game.tileStride) * Game.tileWidth;
					int offsetY = (tileIdx / Game.tileStride) * Game.tileHeight;
					// The clip is one tile wide and deltaY tall, so a partial tile row draws only
					// the newly exposed strip.
					layerGraphics.setClip(localX * Game.tileWidth, localY, Game.tileWidth, deltaY);
					layerGraphics.drawImage(bgImage, (localX * Game.tileWidth) - offsetX,
							(colId * Game.tileHeight) - offsetY, 0);
				}
				stepSize += deltaY;
				localY += deltaY;
				// On reaching the bottom of the image, drawing continues from the top with the
				// previous column's tile set.
				if (localY >= 240) {
					localY -= 240;
					--columnIdx;
					frameCounter = deltaY;
				}
			}
		}
	}

	/**
	 * Width in pixels of text as drawn by Game.drawText. Each character is folded to its plain
	 * letter first. Callers centre text with (240 - width) / 2.
	 */
	private static int measureText(String text) {
		int textLength = text.length();
		int totalWidth = 0;
		for (int i = 0; i < textLength; i++) {
			// Characters below code 32 or past the table's end give an index outside 0..length - 1
			// and add no width.
			int charCode = plainGlyph(text.charAt(i)) - 32;
			if (charCode >= 0 && charCode < glyphWidths.length) {
				totalWidth += glyphWidths[charCode];
			}
		}
		return totalWidth;
	}

	/**
	 * The glyph that Game.drawText draws for a character, from its low byte: accented letters are
	 * measured and drawn as their plain counterparts.
	 */
	static int plainGlyph(char c) {
		// Only the low byte is kept, so any character above U+00FF is measured as the Latin-1
		// character with the same low byte. For example, 'é' (0xE9) becomes 'e', and 0xBF becomes
		// a space.
		int charCode = c & 0x00FF;
		switch (charCode) {
		case 0x00BF:
			charCode = ' ';
			break;
		case 0x00C9:
			charCode = 'E';
			break;
		case 0x00E0:
		case 0x00E1:
		case 0x00E3:
		case 0x00E4:
			charCode = 'a';
			break;
		case 0x00E7:
			charCode = 'c';
			break;
		case 0x00E8:
		case 0x00E9:
		case 0x00EA:
		case 0x00EB:
			charCode = 'e';
			break;
		case 0x00ED:
		case 0x00EF:
			charCode = 'i';
			break;
		case 0x00F1:
			charCode = 'n';
			break;
		case 0x00F3:
		case 0x00F6:
			charCode = 'o';
			break;
		case 0x00FA:
		case 0x00FB:
		case 0x00FC:
			charCode = 'u';
			break;
		default:
			break;
		}
		return charCode;
	}

	/**
	 * Loads sheet 8 if needed and draws it over the whole 240x320 screen. Most menus call this
	 * first.
	 */
	private static void drawMenuBackground(Graphics graphics) {
		Game.loadResource(8);
		graphics.setClip(0, 0, 240, 320);
		Game.drawSprite(graphics, 8, 0, 0, 0, 0, 240, 320);
	}

	/**
	 * Frame entry point. It records frame times, returns early if a previous render is still
	 * running, and runs Game.updateState. It then draws the current gameState, handling that
	 * screen's keys, and clears Game.rendering before Game.endFrame. The play state also clears
	 * Game.rendering itself before each early return.
	 */
	public static void render(Graphics graphics) {
		currentGraphics = graphics;
		// On the first call both timestamps become the current time. After that, lastFrameTime
		// takes the previous frameTime.
		if (lastFrameTime < 0L) {
			lastFrameTime = System.currentTimeMillis();
		} else {
			lastFrameTime = frameTime;
		}
		frameTime = System.currentTimeMillis();
		// This 176x1 black line is painted even on calls that then return because a render is
		// already in progress.
		currentGraphics.setClip(0, 0, 176, 220);
		currentGraphics.setColor(0);
		currentGraphics.fillRect(0, 0, 176, 1);
		// Re-entry guard: a call made while another is still drawing leaves everything else
		// untouched.
		if (Game.rendering) {
			return;
		}
		Game.rendering = true;
		// State changes made by updateState take effect in this same frame's switch.
		Game.updateState();

		// While redrawMode is positive, the frame draws into backBuffer instead of the screen. The
		// play state uses this to freeze a frame for the pause menu.
		if (Game.redrawMode > 0) {
			if (backBuffer == null) {
				backBuffer = Image.createImage(240, 320);
			}
			currentGraphics = backBuffer.getGraphics();
		}

		switch (Game.gameState) {
			// First frame only. It starts two transitions, paints the screen white and moves to
			// the splash, gameState 8, with its timer started.
			case 0:
				Game.startTransition(30, 0);
				Game.startTransition(0, 2);
				currentGraphics.setColor(255, 255, 255);
				currentGraphics.setClip(0, 0, 240, 320);
				currentGraphics.fillRect(0, 0, 240, 320);
				Game.gameState = 8;
				stateStartTime = System.currentTimeMillis();
				debugValue = 100;
				break;
			// In-play frame. It draws the HUD, runs one or two game steps and the background
			// scroll, then draws the map, the entities in 10 layers, the overlays, scrolling text
			// and the stage banner.
			case 1:
				currentGraphics.setColor(0, 0, 0);
				currentGraphics.fillRect(0, 0, 240, 10);
				currentGraphics.fillRect(0, 310, 240, 10);
				// The HUD bands are redrawn only when the score changed or blinkFlag is set, which
				// avoids repainting them every frame.
				if (Game.blinkFlag || (Game.lastPoints != Game.points)) {
					Game.lastPoints = Game.points;
					String scoreStr = "";
					int tempScore = Game.points;
					// Builds a zero-padded five-digit score. For example, 1234 becomes "01234".
					// Only the lowest five digits of larger scores are shown.
					for (int scoreDigitIndex = 0; scoreDigitIndex < 5; scoreDigitIndex++) {
						scoreStr = (tempScore % 10) + scoreStr;
						tempScore /= 10;
					}
					Game.drawSprite(currentGraphics, 35, 0, 10, 0, 0, 240, 30);
					Game.drawSprite(currentGraphics, 35, 0, 280, 0, 0, 240, 30);
					currentGraphics.setColor(0, 0, 0);
					currentGraphics.fillRect(0, 0, 240, 10);
					currentGraphics.fillRect(0, 310, 240, 10);
					Game.drawText(currentGraphics, scoreStr, 37, 26 - headerOffset, 0);
					int displayedLives = Game.lives;
					// At most four life icons are shown, 18 px apart leftward from x 220. Bombs
					// are capped the same way below.
					if (Game.lives > 4) {
						displayedLives = 4;
					}
					for (int livesDrawn = 0; livesDrawn < displayedLives; livesDrawn++) {
						Game.drawSprite(currentGraphics, 45,
								220 - (livesDrawn * 18), 21 - headerOffset, 0, 0, 18, 14);
					}
					int displayedBombs = Game.bombs > 4 ? 4 : Game.bombs;
					for (int bombsDrawn = 0; bombsDrawn < displayedBombs; bombsDrawn++) {
						Game.drawSprite(currentGraphics, 46,
								215 - (bombsDrawn * 21), 287 - headerOffset, 0, 0, 19, 18);
					}
					Game.drawSprite(currentGraphics, 0, 10, 16 - headerOffset, 0, 0, 50, 19);
					Game.drawSprite(currentGraphics, 3, 2, 288, 0, 0, 58, 20);
					Game.blinkFlag = false;
				}
				// blinkFlag is set when animTick % 16 is 0 or 8, so the HUD redraws at least every
				// 8 frames.
				animTick++;
				if (animTick % 16 == 0 || animTick % 16 == 8) {
					Game.blinkFlag = true;
				}
				currentGraphics.setClip(Game.viewX, Game.viewY, 240, 240);

				if (Game.gameState != 6) {
					// When shakeTime is positive and even, the game advances two steps in this
					// frame instead of one.
					int stepIndex = 1;
					if (Game.shakeTime > 0 && Game.shakeTime % 2 == 0) {
						stepIndex = 2;
					}
					try {
						// If a step changes gameState, or reaches screenState 6 under gameState 5,
						// the frame stops without drawing. The next frame then shows the new
						// state.
						final int gameStateBeforeUpdate = Game.gameState;
						for (int i = 0; i < stepIndex; ++i) {
							Game.stepGame();
							if ((Game.screenState == 6) && (Game.gameState == 5)) {
								Game.rendering = false;
								return;
							}
							scrollBackground();
							if (gameStateBeforeUpdate != Game.gameState) {
								Game.rendering = false;
								return;
							}
						}
					} catch (final Exception error) {
						// A failed step shows the error page (state 3) instead of drawing play.
						Game.debugText1 = error.toString();
						Game.gameState = 3;
						Game.rendering = false;
						return;
					}
				}
				try {
					// Shake effect: the map is drawn in 2-px strips, each shifted sideways by
					// waveTable * shakeTime / 15. The part pushed off one side is drawn again at
					// the other, so the strip wraps around. For example, at shakeTime 30 each
					// shift is twice the table value.
					if (Game.shakeTime > 0) {
						int scrollY = 240 - Game.scrollOffset / 8 % 240;
						int waveIndex = Game.shakeTime / 2;
						for (int lineY = 0; lineY < 240; lineY += 2) {
							int offset;
							// mapImage wraps vertically. Screen rows above 240 - scrollY come from
							// the first copy, and the rest from the copy placed 240 px lower.
							if (lineY < 240 - scrollY) {
								offset = Game.viewY - scrollY;
							} else {
								offset = Game.viewY - scrollY + 240;
							}
							waveIndex = (waveIndex + 1) % Game.waveTable.length;
							int shift = Game.waveTable[waveIndex] * Game.shakeTime / 15;
							currentGraphics.setClip(Game.viewX, lineY + Game.viewY, 240, 2);
							currentGraphics.drawImage(Game.mapImage, Game.viewX + shift, offset, 0);
							if (shift > 0) {
								currentGraphics.setClip(Game.viewX, lineY + Game.viewY, shift, 2);
								currentGraphics.drawImage(Game.mapImage, Game.viewX + shift - 240, offset, 0);
							} else {
								currentGraphics.setClip(Game.viewX + shift + 240, lineY + Game.viewY, -shift, 2);
								currentGraphics.drawImage(Game.mapImage, Game.viewX + shift + 240, offset, 0);
							}
						}
					} else {
						// Example: scrollOffset 800 gives 800 / 8 = 100 and scrollY 140. The two
						// copies land at viewY - 140 and viewY + 100, so image row 140 is at the
						// top of the view.
						int scrollY = 240 - Game.scrollOffset / 8 % 240;
						currentGraphics.drawImage(Game.mapImage, Game.viewX, Game.viewY - scrollY, 0);
						currentGraphics.drawImage(Game.mapImage, Game.viewX, Game.viewY - scrollY + 240, 0);
					}
					// Layers draw in index order, so entities in higher layers appear on top.
					for (int layer = 0; layer < 10; ++layer) {
						int renderedCount = 0;
						// Visits only entityCounts[layer] non-null slots per layer. Empty slots
						// are skipped without counting; a spriteId of -1 counts but draws nothing.
						for (int slot = 0; slot < Game.entities[layer].length && renderedCount < Game.entityCounts[layer]; slot++) {
							final Entity entity1;
							if ((entity1 = Game.entities[layer][slot]) == null) {
								continue;
							}
							if (entity1.spriteId != -1) {
								// Entities with health 50200 in group 2 also get red vertical
								// lines from their centre down to the bottom of the view. This is
								// drawn before the sprite.
								if (entity1.health == 50200 && entity1.group == 2) {
									currentGraphics.setClip(Game.viewX, Game.viewY, 240, 240);
									// For anim 0-7, two lines are drawn 7 - anim px either side of
									// centre and meet at the centre when anim reaches 7.
									if (entity1.anim >= 0) {
										currentGraphics.setColor(255, 0, 0);
										int lineX = Game.viewX + entity1.centerX + (7 - entity1.anim);
										currentGraphics.drawLine(lineX, entity1.centerY + Game.viewY, lineX, Game.viewY + 240);
										lineX = Game.viewX + entity1.centerX + (entity1.anim - 7);
										currentGraphics.drawLine(lineX, entity1.centerY + Game.viewY, lineX, Game.viewY + 240);
									} else {
										// Negative anim draws 4-px red columns across a width that
										// grows with -anim. Example: anim -16 gives halfBeam -12,
										// so k runs -12 to 8. The shade is 105 at the edge and 255
										// at the centre.
										int halfBeam = entity1.anim * 3 / 4;
										for (int k = halfBeam; k < -halfBeam; k += 4) {
											currentGraphics.setColor(255 - Math.abs(k) * 200 / 16, 0, 0);
											currentGraphics.fillRect(Game.viewX + k + entity1.centerX, entity1.centerY + Game.viewY,
													4, 240 + Game.viewY - entity1.centerY);
										}
									}
								}
								// A null image only records its id in debugText1. The error page,
								// gameState 3, shows that text.
								Game.loadResource(entity1.spriteId);
								final Image levelEntityImage;
								if ((levelEntityImage = Game.sprites[entity1.spriteId]) == null) {
									Game.debugText1 = "bitmap = " + entity1.spriteId;
								}
								// The sprite is centred on (centerX, centerY) and clipped to the
								// 240x240 play area. frameX and frameY are subtracted as the frame
								// offset inside the sprite sheet.
								final int clippedX = entity1.centerX - entity1.drawWidth / 2;
								final int clippedY;
								int clippedHeight;
								int clipTop;
								// Example: drawHeight 20 at centerY 5 gives clippedY -5, so the
								// clip starts at 0 and is 15 px tall.
								if ((clippedY = entity1.centerY - entity1.drawHeight / 2) < 0) {
									clippedHeight = entity1.drawHeight + clippedY;
									clipTop = 0;
								} else if (clippedY + entity1.drawHeight > 240) {
									clipTop = clippedY;
									clippedHeight = 240 - clippedY;
								} else {
									clipTop = clippedY;
									clippedHeight = entity1.drawHeight;
								}
								int clippedWidth;
								int clipLeft;
								// The same trimming is done horizontally. Example: drawWidth 30 at
								// centerX 235 gives clippedX 220, so clippedWidth is 20.
								if (clippedX < 0) {
									clippedWidth = entity1.drawWidth + clippedX;
									clipLeft = 0;
								} else if (clippedX + entity1.drawWidth > 240) {
									clipLeft = clippedX;
									clippedWidth = 240 - clippedX;
								} else {
									clipLeft = clippedX;
									clippedWidth = entity1.drawWidth;
								}
								// A sprite lying entirely outside the view gets a negative size
								// and is skipped.
								if (clippedWidth >= 0 && clippedHeight >= 0) {
									currentGraphics.setClip(clipLeft + Game.viewX, clipTop + Game.viewY, clippedWidth, clippedHeight);
									currentGraphics.drawImage(levelEntityImage, Game.viewX + clippedX - entity1.frameX,
											clippedY - entity1.frameY + Game.viewY, 0);
								}
							}
							++renderedCount;
						}
						// On level 8, once stageCounter reaches 55, the 90x36 region at (35, 0) of
						// mapImage is copied over the view's top after layer 5. Layers 6-9 still
						// draw over it.
						if (Game.level == 8 && Game.stageCounter >= 55 && layer == 5) {
							Game.drawImageRegion(currentGraphics, Game.mapImage, Game.viewX + 35,
									Game.viewY, 35, 0, 90, 36);
						}
					}
				} catch (Exception exception) {
					Game.gameState = 3;
				}
				// Debug overlay: each visible entity with a cooldown other than -1 shows its label
				// to the left and its text to the right.
				if (Game.debugOverlay) {
					currentGraphics.setClip(0, 0, 120, 240);
					for (int layer = 0; layer < 10; layer++) {
						for (int j1 = 0; j1 < Game.entities[layer].length && 0 < Game.entityCounts[layer]; j1++) {
							final Entity entity3;
							if (Game.entities[layer][j1] != null && (entity3 = Game.entities[layer][j1]).spriteId != -1
									&& entity3.cooldown != -1) {
								currentGraphics.setColor(0, 0, 0);
								currentGraphics.drawString("" + entity3.label,
										Game.viewX + entity3.centerX - entity3.drawWidth / 2 - 16,
										entity3.centerY + Game.viewY, 0);
								currentGraphics.drawString("" + entity3.text,
										Game.viewX + entity3.centerX + entity3.drawWidth / 2,
										entity3.centerY + Game.viewY, 0);
							}
						}
					}
				}
				// Charge bar appears from chargeLevel 6. Example: chargeLevel 19 clamps to 13,
				// which gives 13 * 18 / 13 = 18 segments of 2 px inside the 40-px black box.
				if (Game.chargeLevel >= 6) {
					int charge = Game.clamp(Game.chargeLevel - 6, 0, 13);
					currentGraphics.setClip(Game.viewX, Game.viewY, 240, 240);
					currentGraphics.setColor(0, 0, 0);
					currentGraphics.fillRect(Game.viewX + 3, Game.viewY + 240 - 20, 40, 10);
					currentGraphics.setColor(0, 0, 0);
					// Green drops from 255 as segments are added, so the bar shades from yellow
					// toward red.
					int energyBarWidth = charge * 18 / 13;
					for (int chargeSegment = 0; chargeSegment < energyBarWidth; chargeSegment++) {
						currentGraphics.setColor(255, 255 - ((255 * chargeSegment) / 18), 0);
						currentGraphics.fillRect(Game.viewX + 5 + (chargeSegment * 2),
								Game.viewY + 240 - 18, 2, 6);
					}
				}
				// Flash column from the top of the view down to 16 px above the player, drawn 1 px
				// at a time across flashWidth. The centre is white and the edges turn toward
				// orange (255, 169, 0). It is skipped when the player is within 16 px of the top.
				if (Game.flashTime > 0) {
					currentGraphics.setClip(Game.viewX, Game.viewY, 240, 240);
					if (Game.player.centerY > 16) {
						int flashHalfWidth;
						for (int j = -(flashHalfWidth = Game.flashWidth / 2); j <= flashHalfWidth; ++j) {
							int abs = Math.abs(j);
							currentGraphics.setColor(
									255, 255 - ((abs * 86) / flashHalfWidth),
									255 - ((abs * 255) / flashHalfWidth));
							currentGraphics.fillRect(
									Game.viewX + Game.player.centerX + j, Game.viewY,
									1, Game.player.centerY - 16 - curveOffsets[j + 9]);
						}
					}
					// The flash lasts flashTime / 4 frames and never goes below 0. While it runs,
					// the charge sprite below is not drawn.
					Game.flashTime -= 4;
					if (Game.flashTime < 0) {
						Game.flashTime = 0;
					}
				} else if (Game.chargeLevel > 0) {
					// The charge sprite sits drawWidth px above the player's centre. If that is
					// above the view, its height shrinks by the overflow.
					int h = 21;
					int spriteTop;
					if ((spriteTop = Game.player.centerY - Game.player.drawWidth) < 0) {
						h = 21 + spriteTop;
						spriteTop = 0;
					}
					// The frame is (3 - chargeLevel % 4) * 21, so the sprite cycles through four
					// frames as the charge rises.
					Game.drawSprite(currentGraphics, 25,
							Game.viewX + Game.player.centerX - 10,
							spriteTop + Game.viewY,
							(3 - Game.chargeLevel % 4) * 21, 0, 21, h);
				}

				if (Game.debugOverlay) {
					currentGraphics.setColor(255, 0, 0);
					currentGraphics.setClip(0, 0, 240, 320);
					currentGraphics.drawString("" + Game.elapsedTime, 20, 50, 0);
					currentGraphics.drawString("" + debugValue, 20, 65, 0);
				}
				// Scrolling dialog for the level. Lines are rendered two at a time into
				// scrollBuffer, and the buffer is drawn centred vertically in the view every frame
				// while scrollingText is on.
				if (Game.scrollingText) {
					// Number of line pairs, rounded up. For 5 lines this is 3, so each pair takes
					// scrollStep / 3 off scrollPos.
					int linePairs = (currentScreen.dialogLines[Game.level].length + 1) / 2;
					int scrollDelta = Game.scrollStep / linePairs;
					// A new pair is rendered only while scrollPos is not negative and lines
					// remain. scrollPos grows again by scrollSteps every frame.
					if (Game.scrollPos >= 0
							&& Game.scrollLine < currentScreen.dialogLines[Game.level].length) {
						Game.scrollPos -= scrollDelta;
						final Graphics bufferGraphics;
						(bufferGraphics = Game.scrollBuffer.getGraphics()).setColor(0, 0, 0);
						bufferGraphics.setClip(0, 0, Game.scrollBuffer.getWidth(),
								Game.scrollBuffer.getHeight());
						bufferGraphics.fillRect(0, 0, Game.scrollBuffer.getWidth(),
								Game.scrollBuffer.getHeight());

						// Each line is centred by (240 - width) >> 1, because the shift binds
						// after the subtraction. A lone last line is drawn at y 6 instead of at 3
						// and 19.
						if (Game.scrollLine + 1 < currentScreen.dialogLines[Game.level].length) {
							Game.drawText(bufferGraphics, currentScreen.dialogLines[Game.level][Game.scrollLine],
									240
											- measureText(currentScreen.dialogLines[Game.level][Game.scrollLine]) >> 1,
									3, 1);
							Game.drawText(
									bufferGraphics,
									currentScreen.dialogLines[Game.level][Game.scrollLine + 1],
									240
											- measureText(currentScreen.dialogLines[Game.level][Game.scrollLine + 1]) >> 1,
									19, 1);
						} else {
							Game.drawText(bufferGraphics, currentScreen.dialogLines[Game.level][Game.scrollLine],
									240
											- measureText(currentScreen.dialogLines[Game.level][Game.scrollLine]) >> 1,
									6, 1);
						}
						Game.scrollLine += 2;
					}
					currentGraphics.setClip(Game.viewX, Game.viewY, 240, 240);
					Game.drawImageRegion(
							currentGraphics,
							Game.scrollBuffer,
							Game.viewX,
							Game.viewY + ((240 - Game.scrollBuffer.getHeight()) / 2),
							0,
							0,
							240,
							240);
					Game.scrollPos += Game.scrollSteps;
				}
				// Stage banner: the title centred 24 px above the view's middle, then the stage
				// label, the stage number from levelInfo[level][0], and for levelInfo[level][1] of
				// 1 or 2 a suffix image. The scores screen turns that same field into "A" or "B".
				if (Game.showDialog) {
					// The suffix widens the centred group by 25 px for 1 and 26 px for 2. The
					// number adds 10, 14 or 13 px depending on its value.
					final int k = Game.levelInfo[Game.level][1];
					int labelWidth = currentScreen.stageLabelWidth + 6;
					if (k == 1) {
						labelWidth += 25;
					}
					if (k == 2) {
						labelWidth += 26;
					}
					int totalWidth;
					if (Game.levelInfo[Game.level][0] <= 1) {
						totalWidth = labelWidth + 10;
					} else if (Game.levelInfo[Game.level][0] <= 2) {
						totalWidth = labelWidth + 14;
					} else {
						totalWidth = labelWidth + 13;
					}
					int gridY2;
					if ((gridY2 = (240 - totalWidth) / 2) - ((240 - currentScreen.bannerTitleWidth) / 2) >= -2
							&& gridY2 - ((240 - currentScreen.bannerTitleWidth) / 2) <= 2) {
						gridY2 = (240 - totalWidth) / 2;
					}
					int bannerY = Game.viewY + 120;
					Game.drawSprite(
							currentGraphics,
							currentScreen.titleSpriteId,
							Game.viewX + ((240 - currentScreen.bannerTitleWidth) / 2),
							bannerY - 24,
							currentScreen.bannerTitleX,
							0,
							currentScreen.bannerTitleWidth,
							currentScreen.titleHeight);
					Game.drawSprite(currentGraphics, currentScreen.titleSpriteId, Game.viewX + gridY2,
							bannerY, currentScreen.stageLabelX, 0,
							currentScreen.stageLabelWidth, currentScreen.titleHeight);
					// The number starts 5 px after the label, and the suffix 9 px after the
					// number. The number's frame in sheet 64 is at x 9 * (n - 1).
					int gridY = gridY2 + (currentScreen.stageLabelWidth + 5);
					if (selectedLanguage == 5) {
						Game.drawSprite(currentGraphics, 64, Game.viewX + gridY, bannerY,
								0 + 9 * (Game.levelInfo[Game.level][0] - 1), 0, 7, 16);
						gridY += 9;
					} else {
						Game.drawSprite(currentGraphics, 64, Game.viewX + gridY, bannerY,
								0 + 9 * (Game.levelInfo[Game.level][0] - 1), 0, 8, 16);
						gridY += 9;
					}
					// Languages 1, 4 and 5 use narrower suffix regions, and language 4 also shifts
					// the suffix 3 px right.
					if (k != 0) {
						if (k == 1) {
							if (selectedLanguage == 1) {
								Game.drawSprite(currentGraphics, 64, Game.viewX + gridY, bannerY, 54, 0, 14, 16);
							} else if (selectedLanguage == 4) {
								Game.drawSprite(currentGraphics, 64, Game.viewX + gridY + 3, bannerY, 54, 0, 16, 16);
							} else {
								Game.drawSprite(currentGraphics, 64, Game.viewX + gridY, bannerY, 54, 0, 17, 16);
							}
						} else if (selectedLanguage == 1) {
							Game.drawSprite(currentGraphics, 64, Game.viewX + gridY, bannerY, 68, 0, 14, 16);
						} else if (selectedLanguage == 4) {
							Game.drawSprite(currentGraphics, 64, Game.viewX + gridY + 3, bannerY, 70, 0, 17, 16);
						} else if (selectedLanguage == 5) {
							Game.drawSprite(currentGraphics, 64, Game.viewX + gridY, bannerY, 70, 0, 17, 16);
						} else {
							Game.drawSprite(currentGraphics, 64, Game.viewX + gridY, bannerY, 70, 0, 18, 16);
						}
					}
				}
				// Pause hand-off: redrawMode 2 is set to 1 after one buffered frame. On the next
				// frame, mode 1 copies backBuffer to the real screen and switches to the pause
				// state, 6.
				if (Game.redrawMode == 1) {
					Game.drawImageRegion(graphics, backBuffer, 0, 0, 0, 0, 240, 320);
					Game.gameState = 6;
					Game.redrawMode = 0;
					break;
				}
				if (Game.redrawMode == 2) {
					Game.redrawMode = 1;
				}
				break;
			// Error page: white screen with the two debug strings, if they are set.
			case 3:
				currentGraphics.setClip(0, 0, 240, 320);
				currentGraphics.setColor(255, 255, 255);
				currentGraphics.fillRect(0, 0, 240, 320);
				currentGraphics.setColor(0, 0, 0);
				if (Game.debugText1 != null) {
					currentGraphics.drawString(Game.debugText1, 0, Game.viewY, 0);
				}
				if (Game.debugText2 != null) {
					currentGraphics.drawString(Game.debugText2, 0, Game.viewY + 20, 0);
				}
				break;
			// Menu and transition screens, selected by screenState. Game.loading stays true for
			// the rest of the frame.
			case 5:
				Game.loading = true;
				switch (Game.screenState) {
				// Title menu: background, music, the selected label between two animated arrows,
				// and key handling. A key press changes the item or enters the screen that
				// Game.menuTargets maps the item to.
				case 0: {
					runStarted = false;
					afterGameOver = false;
					// For item 4 the arrows move outward, to x 33, or 23 for language index 3.
					int arrowX = 58;
					if (Game.selectedIndex == 4) {
						switch (GameText.languageIndex) {
						case 3:
							arrowX = 23;
							break;
						default:
							arrowX = 33;
							break;
						}
					}
					Game.loadResource(37);
					Game.drawSprite(currentGraphics, 37, 0, 0, 0, 0, 240, 320);
					// Starts track 9 unless music is off, it is already the current track, or
					// introShown is set.
					if (!runStarted && !Game.musicOff && Game.currentTrack != 9 && !introShown) {
						Game.playTrack(9);
					}
					Game.drawSprite(currentGraphics, 1, 0, 300, 0, 0, 60, 20);
					// While the item-4 target has not been visited, the icon is drawn on even
					// ticks when iconBlinkTicks hits a multiple of 5. Anchor 24 is TOP | RIGHT, so
					// the icon's right edge is at x 190, or 200 for language index 2 or 3.
					if (!Game.igpVisited && Game.selectedIndex == 4) {
						if (!Game.igpIconVisible) {
							Game.igpIconVisible = true;
						}
						currentGraphics.setClip(0, 0, 240, 320);
						if (Game.tickCount % 2L == 0L) {
							int iconShift = 0;
							if (GameText.languageIndex == 2 || GameText.languageIndex == 3) {
								iconShift = 10;
							}
							if (iconBlinkTicks++ % 5 == 0 && animating && cursorBlink) {
								currentGraphics.drawImage(Game.igpIcon, 190 + iconShift, 255, 24);
							}
						}
					}
					if (Game.igpIconVisible) {
						Game.igpIconVisible = false;
					}
					// Both arrows move outward with arrowAnim / 2, so they pulse away from the
					// label and back.
					Game.drawSprite(currentGraphics, 13, arrowX - Game.arrowAnim / 2 - 8, 269, 0, 0, 10, 17);
					Game.drawSprite(currentGraphics, 13, 240 - arrowX - 10 + 6 + Game.arrowAnim / 2, 269, 10, 0, 10, 17);
					Game.arrowAnim++;
					if (Game.arrowAnim > 10) {
						Game.arrowAnim = 0;
					}
					// For 4 frames after a cursor move, sprite 16 is drawn in place of the label.
					if (Game.menuNavDelay > 0) {
						Game.drawSprite(currentGraphics, 16, 82, 269, 0, 0, 75, 18);
						Game.menuNavDelay--;
					} else {
						int labelWidth = 0;
						int labelX = 0;
						switch (Game.selectedIndex) {
						case 0:
							labelX = slotX[GameText.languageIndex][0];
							labelWidth = slotWidths[GameText.languageIndex][0];
							break;
						case 1:
							labelX = slotX[GameText.languageIndex][1];
							labelWidth = slotWidths[GameText.languageIndex][1];
							break;
						case 2:
							labelX = slotX[GameText.languageIndex][2];
							labelWidth = slotWidths[GameText.languageIndex][2];
							break;
						case 3:
							labelX = slotX[GameText.languageIndex][3];
							labelWidth = slotWidths[GameText.languageIndex][3];
							break;
						case 4:
							labelX = slotX[GameText.languageIndex][4];
							labelWidth = slotWidths[GameText.languageIndex][4];
							break;
						case 5:
							labelX = currentScreen.menuItemXU;
							labelWidth = currentScreen.menuItemXV;
							break;
						case 6:
							labelX = slotX[GameText.languageIndex][5];
							labelWidth = slotWidths[GameText.languageIndex][5];
							break;
						case 7:
							labelX = slotX[GameText.languageIndex][6];
							labelWidth = slotWidths[GameText.languageIndex][6];
							break;
						default:
							break;
						}
						// Label y depends on the language: 269 for indices 2, 3 and 5, and 272 for
						// the others. Index 5 also uses a fixed height of 17.
						if (GameText.languageIndex != 2 && GameText.languageIndex != 3) {
							if (GameText.languageIndex == 5) {
								Game.drawSprite(currentGraphics, 43, (240 - labelWidth) / 2, 269, labelX, 0, labelWidth, 17);
							} else {
								Game.drawSprite(currentGraphics, 43, (240 - labelWidth) / 2, 272, labelX, 0, labelWidth, currentScreen.labelHeight);
							}
						} else {
							Game.drawSprite(currentGraphics, 43, (240 - labelWidth) / 2, 269, labelX, 0, labelWidth, currentScreen.labelHeight);
						}
					}
					// Bit 0x20 moves to the next item, wrapping at menuItemCount, and bit 4 moves
					// to the previous one. Bits 8, 0x100 or 0x80 enter the mapped screen. Each
					// move sets the 4-frame label delay.
					if (inputCooldown <= 0) {
						if ((Game.keyState & 0x20L) != 32L) {
							if ((Game.keyState & 4L) != 4L) {
								if ((Game.keyState & 8L) == 8L || (Game.keyState & 0x100L) == 256L || (Game.keyState & 0x80L) == 128L) {
									// Setup for the target screen: screenState 1 preselects index
									// 1, and 4 shows the scores with no blinking entry. 2 copies
									// the live settings into the pending options, and 11 paints a
									// title-menu snapshot into backBuffer for the exit prompt. 3
									// restarts the credits, and 14 starts the menu in gameState
									// 13.
									Game.screenState = Game.menuTargets[Game.selectedIndex];
									Game.menuNavDelay = 0;
									Game.selectedIndex = 0;
									if (Game.screenState == 1) {
										Game.selectedIndex = 1;
									} else if (Game.screenState == 4) {
										menuTicks = 0;
										newScoreRank = -1;
									} else if (Game.screenState == 2) {
										transitionFrames = 0;
										chosenMusicOff = Game.musicOff;
										chosenVibrationOn = Game.vibrationOn;
										optionIndex = 0;
									} else if (Game.screenState == 11) {
										if (backBuffer == null) {
											backBuffer = Image.createImage(240, 320);
										}
										Graphics bufferGraphics;
										Game.drawSprite(bufferGraphics = backBuffer.getGraphics(), 37, 0, 0, 0, 0, 240, 320);
										Game.drawSprite(bufferGraphics, 1, 144, 207, 0, 0, 27, 10);
										Game.drawSprite(bufferGraphics, 13, 43 - Game.arrowAnim / 2, 178, 0, 0, 7, 11);
										Game.drawSprite(bufferGraphics, 13, 190 + Game.arrowAnim / 2, 178, 7, 0, 7, 11);
										if (Game.menuNavDelay > 0) {
											Game.drawSprite(bufferGraphics, 16, 95, 178, 0, 0, 50, 12);
										} else {
											Game.drawSprite(bufferGraphics, 43, (240 - currentScreen.menuItemXF) / 2, 178, currentScreen.menuItemXE, 0, currentScreen.menuItemXF, 11);
										}
									} else if (Game.screenState == 3) {
										idleCounter = 0;
									} else if (Game.screenState != 10 && Game.screenState != 12 && Game.screenState == 14) {
										Game.gameState = 13;
										animating = false;
									}
								}
							} else {
								Game.selectedIndex--;
								if (Game.selectedIndex < 0) {
									Game.selectedIndex = Game.menuItemCount - 1;
								}
								Game.menuNavDelay = 4;
							}
						} else {
							Game.selectedIndex++;
							Game.menuNavDelay = 4;
							if (Game.selectedIndex == Game.menuItemCount) {
								Game.selectedIndex = 0;
							}
						}
					}
					// Decremented on every title frame, so it keeps falling below 0 while the menu
					// is idle.
					inputCooldown--;
					break;
				}
				// Starts or continues a run and hands over to the loading screen, screenState 5.
				// Level 4 sets difficulty 0, and any other level sets 1.
				case 1:
					if (Game.level == 4) {
						Game.difficulty = 0;
					} else {
						Game.difficulty = 1;
					}
					// The first pass resets the run (3 lives, 1 bomb, score 0, level 0) and sets
					// runStarted. The next pass keeps those values and only flags a reload
					// with a cleared level.
					if (!runStarted) {
						runStarted = true;
						Game.screenState = 5;
						Game.pendingFill = true;
						Game.pendingScroll = true;
						Game.lives = 3;
						Game.bombs = 1;
						Game.efficiency = 0;
						Game.medals = 0;
						Game.resetCounter = 0;
						Game.points = 0;
						Game.loadProgress = 0;
						Game.level = 0;
						break;
					}
					Game.screenState = 5;
					Game.pendingFill = true;
					Game.loadProgress = 0;
					Game.pendingScroll = true;
					Game.pendingClear = true;
					// Collects garbage before the next level's resources are loaded.
					System.gc();
					break;
				// Options screen: hidden key sequence, page drawing, cursor moves, and commit or
				// cancel.
				case 2:
					if (keyWaitTimer > 0) {
						keyWaitTimer--;
					}
					// Odd values of the countdown started by a completed sequence blank the
					// screen, which skips the rest of the frame.
					if (keyWaitTimer % 2 == 1) {
						currentGraphics.setColor(0, 0, 0);
						currentGraphics.setClip(0, 0, 240, 320);
						currentGraphics.fillRect(0, 0, 240, 320);
						break;
					}
					if (transitionFrames == 0) {
						keyStep = 0;
						keyTimestamp = 0L;
						keyWaitTimer = 0;
					}
					// A frame holding the expected mask advances the sequence. Otherwise, more
					// than a second since the last match starts it over. All four masks in order
					// toggle Game.debugOverlay.
					if ((Game.keyState & keyMasks[keyStep]) != 0L) {
						keyStep++;
						keyTimestamp = System.currentTimeMillis();
					} else if (System.currentTimeMillis() - keyTimestamp > 1000L) {
						keyStep = 0;
					}
					if (keyStep == 4) {
						Game.debugOverlay = !Game.debugOverlay;
						keyStep = 0;
						keyWaitTimer = 10;
					}
					drawOptionsMenu(currentGraphics);
					// While vibration is the pending choice, two columns of sprite-22 marks at
					// rows 30, 55 and 80 cycle upward through 25 px. Odd rows use the second 5-px
					// frame.
					if (chosenVibrationOn) {
						for (int rowY = 30; rowY < 82; rowY += 25) {
							Game.drawSprite(currentGraphics, 22, 178, rowY + (15 - wobbleTick % 25),
									rowY % 2 * 5, 0, 5, 14);
							Game.drawSprite(currentGraphics, 22, 185, rowY + (15 - wobbleTick % 25),
									rowY % 2 * 5, 0, 5, 14);
						}
						wobbleTick += 6;
					}
					Game.drawSprite(currentGraphics, 6, 160, 104, 138, 0, 46, 39);
					// Bits 0x24 flip optionIndex's low bit, moving between the two choices of a
					// row: 0 and 1, 2 and 3, or 4 and 5.
					if ((Game.keyState & 0x24L) != 0L) {
						optionIndex ^= 1;
					} else if ((Game.keyState & 2L) != 0L) {
						if (optionIndex < 4) {
							if (optionIndex < 2) {
								if (chosenMusicOff) {
									optionIndex = 3;
								} else {
									optionIndex = 2;
								}
							} else if (chosenVibrationOn) {
								optionIndex = 4;
							} else {
								optionIndex = 5;
							}
						}
					} else if ((Game.keyState & 0x40L) != 0L) {
						if (optionIndex > 1) {
							if (optionIndex > 3) {
								if (chosenMusicOff) {
									optionIndex = 3;
								} else {
									optionIndex = 2;
								}
							} else {
								optionIndex -= 2;
							}
						}
					} else if ((Game.keyState & 8L) != 0L) {
						// Bit 8 on choice 0 copies the pending settings to Game and saves them,
						// and on choice 1 leaves without applying them. Both return to the title
						// menu with one frame of input cooldown.
						switch (optionIndex) {
						case 0:
							Game.screenState = 0;
							inputCooldown = 1;
							Game.selectedIndex = 0;
							Game.vibrationOn = chosenVibrationOn;
							Game.musicOff = chosenMusicOff;
							// applyMusic is called here only when the committed setting is music
							// off.
							if (Game.musicOff) {
								Game.applyMusic();
							}
							saveScores();
							break;
						case 1:
							Game.screenState = 0;
							Game.selectedIndex = 0;
							inputCooldown = 1;
							break;
						default:
							break;
						}
					}
					// The cursor position is itself the choice: moving onto a music or vibration
					// word sets that pending value at once.
					switch (optionIndex) {
					case 2:
						chosenMusicOff = false;
						break;
					case 3:
						chosenMusicOff = true;
						break;
					case 4:
						chosenVibrationOn = true;
						break;
					case 5:
						chosenVibrationOn = false;
						break;
					default:
						break;
					}
					++transitionFrames;
					break;
				// Credits: a centred static page for 4.5 s, then a scrolling staff list. Bit 0x10
				// returns to the title menu and releases sheets 65 and 12.
				case 3:
					if (idleCounter == 0) {
						stateStartTime = System.currentTimeMillis();
						idleCounter = 1;
					}
					if (System.currentTimeMillis() - stateStartTime < 4500L) {
						drawMenuBackground(currentGraphics);
						// The page is centred vertically with room for 24 px below. For example,
						// 10 lines give (320 - 120 - 24) / 2 = 88.
						int top = (320 - currentScreen.creditLines.length * 12 - 24) / 2;
						for (int k = 0; k < currentScreen.creditLines.length; ++k) {
							Game.drawText(currentGraphics, currentScreen.creditLines[k],
									(240 - measureText(currentScreen.creditLines[k])) / 2, top + (k * 12), 1);
						}
						Game.drawSprite(currentGraphics, 10, 180, 298, 0, 0, 58, 20);
					} else {
						drawMenuBackground(currentGraphics);
						// The first row shows line idleCounter / 12 - 22. Negative indices leave
						// rows blank, so the list enters from below. Lines wrap modulo the list
						// length, so the list repeats.
						int lineIndex = (idleCounter / 12) - 32 + 10;
						for (int k = 0; k < 21; ++k) {
							if (lineIndex >= 0) {
								lineIndex %= currentScreen.staffCredits.length;
								Game.drawText(
										currentGraphics,
										currentScreen.staffCredits[lineIndex],
										(240 - measureText(currentScreen.staffCredits[lineIndex])) / 2,
										12 + (12 * k) + (11 - idleCounter % 12), 1);
							}
							++lineIndex;
						}
						Game.drawSprite(currentGraphics, 10, 180, 298, 0, 0, 58, 20);
						idleCounter += 2;
					}
					// The release and gc happen only on leaving the credits.
					if ((Game.keyState & 0x10L) != 0L) {
						Game.selectedIndex = 0;
						Game.screenState = 0;
						inputCooldown = 3;
						Game.releaseResource(65);
						Game.releaseResource(12);
						System.gc();
					}
					break;
				// High-score table: a title banner that slides up, and up to 8 rows of name, level
				// and five-digit score. Any key releases most sheets and returns to the title
				// menu.
				case 4: {
					drawMenuBackground(currentGraphics);
					int bannerY;
					// The banner starts at y 256 and rises 2 px per tick until it stops at 16. For
					// example, menuTicks 60 gives 136.
					if ((bannerY = 16 + (240 - menuTicks * 2)) < 16) {
						bannerY = 16;
					}
					int rowYPos = bannerY + 10;
					Game.drawSprite(currentGraphics, currentScreen.titleSpriteId, (240 - currentScreen.scoresTitleWidth) / 2, rowYPos,
							currentScreen.scoresTitleX, 0, currentScreen.scoresTitleWidth, currentScreen.titleHeight);
					if (!afterGameOver) {
						Game.drawSprite(currentGraphics, 10, 180, 290, 0, 0, 58, 20);
					} else {
						Game.drawSprite(currentGraphics, 3, 2, 288, 0, 0, 58, 20);
					}
					rowYPos += 52;
					// Rows start 62 px below the banner and are 24 px apart. The loop stops after
					// 8 ranks or at y 300, and rows at y 280 or lower are not drawn, so the
					// banner's slide hides the lower rows at first.
					for (int rank = 0; rank < 8 && rowYPos < 300; rowYPos += 24, ++rank) {
						String display = "";
						int nextScore = Game.highScores[rank];
						for (int digit = 0; digit < 5; digit++) {
							display = nextScore % 10 + display;
							nextScore /= 10;
						}
						// The new entry at rank newScoreRank blinks on even ticks. newScoreRank -1
						// means no new entry.
						if (rank == newScoreRank && menuTicks % 2 == 0 || rank != newScoreRank) {
							String levelName = "Level " + Game.levelInfo[Game.highScoreLevels[rank]][0];
							if (Game.levelInfo[Game.highScoreLevels[rank]][1] == 1) {
								levelName = levelName + "A";
							} else if (Game.levelInfo[Game.highScoreLevels[rank]][1] == 2) {
								levelName = levelName + "B";
							}
							if (rowYPos < 280) {
								Game.drawText(currentGraphics, "" + Game.highScoreNames[rank], 27, rowYPos, 1);
								Game.drawText(currentGraphics, levelName, 77, rowYPos, 1);
								Game.drawText(currentGraphics, display, 167, rowYPos, 1);
							}
						}
					}
					++menuTicks;
					// Any key releases sheets 0-63 except 12, 8, 43 and 7, then reloads the title
					// background, 37.
					if (Game.keyState != 0L) {
						for (int resource = 0; resource < 64; ++resource) {
							if (resource != 12 && resource != 8 && resource != 43 && resource != 7) {
								Game.releaseResource(resource);
							}
						}
						Game.loadResource(37);
						Game.screenState = 0;
						inputCooldown = 3;
						Game.selectedIndex = 0;
					}
					break;
				}
				// Shows the loading bar while pendingClear is set and Game.loadFinished is still
				// false. Otherwise it loads the HUD and menu sheets and enters play with the HUD
				// marked for redraw.
				case 5:
					if (Game.pendingClear && !Game.loadFinished) {
						if (Game.pendingFill) {
							Game.pendingFill = false;
						}
						drawLoadingBar(currentGraphics);
						break;
					}
					Game.loadResource(1);
					Game.loadResource(10);
					Game.loadResource(64);
					Game.loadResource(43);
					Game.loadResource(44);
					Game.loadResource(3);
					Game.blinkFlag = true;
					Game.loadFinished = false;
					Game.gameState = 1;
					break;
				// Hands over to the results page and clears keyState, so the key that ended the
				// level does not also skip the results.
				case 6:
					Game.screenState = 7;
					Game.keyState = 0L;
					Game.levelTimer = 0;
					++exitCounter;
					break;
				// Results page: enemies defeated, efficiency (shown only when enemiesTotal is
				// positive), points, rank, medals and medal icons. The continue keys are 0x10, 8
				// or 0x100.
				case 7: {
					drawMenuBackground(currentGraphics);
					Game.drawSprite(currentGraphics, 9, 2, 298, 0, 0, 58, 20);
					Game.drawText(currentGraphics, currentScreen.congratsText,
							(240 - measureText(currentScreen.congratsText)) / 2, 16, 1);
					Game.drawText(currentGraphics, currentScreen.missionCompleteText,
							(240 - measureText(currentScreen.missionCompleteText)) / 2, 34, 1);
					Game.drawText(currentGraphics, "* " + currentScreen.enemiesDefeatedLabel, 16, 70, 1);
					final String enemyCount = "" + Game.enemiesDefeated;
					Game.drawText(currentGraphics, enemyCount, 224 - measureText(enemyCount), 70, 1);
					int rowX2 = 88;
					if (Game.enemiesTotal > 0) {
						Game.drawText(currentGraphics, "* " + currentScreen.efficiencyLabel, 16, 88, 1);
						String efficiencyStr;
						if (Game.enemiesDefeated == 0) {
							efficiencyStr = "0";
						} else {
							// Example: 45 of 60 enemies gives 45 * 100 / 60 = 75, shown as "75%".
							// The check above keeps the division from seeing a zero total.
							efficiencyStr = (Game.enemiesDefeated * 100 / Game.enemiesTotal) + "%";
						}
						Game.drawText(currentGraphics, efficiencyStr, 224 - measureText(efficiencyStr), 88, 1);
						rowX2 = 106;
					}
					Game.drawText(currentGraphics, "* " + currentScreen.pointsLabel, 16, rowX2, 1);
					String points = "" + Game.points;
					Game.drawText(currentGraphics, points, 224 - measureText(points), rowX2, 1);
					rowX2 += 18;
					Game.drawText(currentGraphics, "* " + currentScreen.rankLabel, 16, rowX2, 1);
					// The rank comes from Game.efficiency with cut-offs 10, 15, 25 and 30. For
					// example, 20 falls in index 2 of rankNames.
					int rankIndex;
					if (Game.efficiency < 10) {
						rankIndex = 0;
					} else if (Game.efficiency < 15) {
						rankIndex = 1;
					} else if (Game.efficiency < 25) {
						rankIndex = 2;
					} else if (Game.efficiency < 30) {
						rankIndex = 3;
					} else {
						rankIndex = 4;
					}
					String rank = currentScreen.rankNames[rankIndex];
					Game.drawText(currentGraphics, rank, 224 - measureText(rank), rowX2, 1);
					rowX2 += 18;
					Game.drawText(currentGraphics, "* " + currentScreen.medalsLabel, 16, rowX2, 1);
					String medalsStr = "" + Game.medals;
					Game.drawText(currentGraphics, medalsStr, 224 - measureText(medalsStr), rowX2, 1);
					rowX2 += 21;
					// At most 32 medal icons, 8 per row, 24 px across and 25 px down.
					int shownMedals;
					if ((shownMedals = Game.medals) > 32) {
						shownMedals = 32;
					}
					for (int k = 0; k < shownMedals; ++k) {
						Game.drawSprite(currentGraphics, 17, 24 + (k % 8 * 24), rowX2 + (k / 8 * 25), 192, 0, 24, 24);
					}
					if (!gcDone) {
						System.gc();
						gcDone = true;
					}
					// The page stays until one of the continue bits is set.
					if ((Game.keyState & 0x10L) != 16L && (Game.keyState & 8L) != 8L
							&& (Game.keyState & 0x100L) == 0L) {
						break;
					}
					gcDone = false;
					// Levels 0-3 go straight to loading, and level 4 goes through screenState 1.
					// Level 5 and above go to the ending, screenState 9, with its counters reset.
					if (Game.level < 5) {
						if (Game.level != 4 && Game.level != 5
								&& Game.level != 7 && Game.level != 9) {
							Game.screenState = 5;
							Game.pendingFill = true;
							Game.loadProgress = 0;
							Game.pendingScroll = true;
							Game.pendingClear = true;
							break;
						}
						Game.screenState = 1;
						break;
					}
					Game.screenState = 9;
					pageIndex = 0;
					creditsScroll = 0;
					break;
				}
				// Name entry for a new high score. It shows the rank with an ordinal suffix and
				// three letters with the edited one blinking, and it edits them from keys.
				case 8: {
					drawMenuBackground(currentGraphics);
					Game.drawSprite(currentGraphics, currentScreen.titleSpriteId,
							(240 - currentScreen.scoresTitleWidth) / 2, 56,
							currentScreen.scoresTitleX, 0, currentScreen.scoresTitleWidth,
							currentScreen.titleHeight);
					Game.drawSprite(currentGraphics, 1, 2, 298, 0, 0, 60, 20);
					Game.drawText(
							currentGraphics,
							currentScreen.missionCompleteText,
							(240 - measureText(currentScreen.missionCompleteText)) / 2,
							110,
							1);
					Game.drawText(
							currentGraphics,
							currentScreen.gotTheText,
							(240 - measureText(currentScreen.gotTheText)) / 2,
							128,
							1);
					// Example: rank 0 shows "1" followed by ordinalSuffixes[0]. With rank -1 it
					// shows "0" without a suffix.
					String level = "" + (newScoreRank + 1);
					if (newScoreRank >= 0 && newScoreRank <= 7) {
						level = level + GameText.ordinalSuffixes[newScoreRank];
					}
					Game.drawText(currentGraphics, level,
							(240 - measureText(level)) / 2, 146, 1);
					Game.drawText(
							currentGraphics,
							currentScreen.positionLabel,
							(240 - measureText(currentScreen.positionLabel)) / 2,
							164,
							1);
					Game.drawText(
							currentGraphics,
							currentScreen.playerNameLabel,
							(240 - measureText(currentScreen.playerNameLabel)) / 2,
							200,
							1);
					// The letters are drawn at x 103, 114 and 125, between a leading "*" at 86 and
					// a closing "*" at 142.
					int rowYPos = 86;
					Game.drawText(currentGraphics, "* ", 86, 220, 1);
					Game.drawText(currentGraphics, " ", 98, 220, 1);
					rowYPos += 17;
					final String currentName = new String(nameChars, 0, nameChars.length);
					for (int letter = 0; letter < 3; ++letter) {
						// The letter under the cursor is hidden for 4 of every 8 ticks.
						if (letter != letterCursor || menuTicks % 8 < 4) {
							Game.drawText(currentGraphics, currentName.substring(letter, letter + 1), rowYPos, 220, 1);
						}
						rowYPos += 11;
					}
					Game.drawText(currentGraphics, " ", rowYPos, 220, 1);
					Game.drawText(currentGraphics, "*", rowYPos + 6, 220, 1);
					// Bit 4 moves the cursor left and bit 0x20 moves it right, within 0-2. Bit 2
					// steps the letter up, wrapping Z to A, and bit 0x40 steps it down, wrapping A
					// to Z.
					if ((Game.keyState & 4L) != 0L) {
						if (letterCursor > 0) {
							--letterCursor;
						}
					} else if ((Game.keyState & 0x20L) != 0L && letterCursor < 2) {
						++letterCursor;
					} else if ((Game.keyState & 2L) != 0L) {
						if (nameChars[letterCursor] == 'Z') {
							nameChars[letterCursor] = 'A';
						} else {
							++nameChars[letterCursor];
						}
					} else if ((Game.keyState & 0x40L) != 0L) {
						if (nameChars[letterCursor] == 'A') {
							nameChars[letterCursor] = 'Z';
						} else {
							--nameChars[letterCursor];
						}
					} else if (Game.keyState != 0L) {
						++letterCursor;
						if (letterCursor == 3) {
							saveScores();
							Game.screenState = 4;
							menuTicks = -1;
						}
					}
					// Writes the edited name into the table every frame, so the saved entry always
					// matches the letters on screen.
					Game.highScoreNames[newScoreRank] = new String(nameChars);
					++menuTicks;
					break;
				}
				// Ending: two sprites slide in from opposite edges, and text lines are revealed
				// one per 12 frames while scrolling up 1 px per frame. Keys are accepted after 10
				// frames, and the ending leaves by itself 5 s after the text finishes.
				case 9:
					if (pageIndex >= 0) {
						currentGraphics.setColor(0, 0, 0);
						currentGraphics.setClip(0, 0, 240, 320);
						currentGraphics.fillRect(0, 0, 240, 320);
						Game.drawSprite(currentGraphics, 2, 20, creditsScroll * 2 - 42, 168, 0, 42, 42);
						Game.drawSprite(currentGraphics, 2, 178, 320 - creditsScroll * 2, 0, 0, 42, 42);
						++creditsScroll;
						Game.drawSprite(currentGraphics, 9, 2, 298, 0, 0, 58, 20);
						int rowX = 320 - pageIndex - 20;
						int line = 0;
						while (line < currentScreen.endingText.length && line < pageIndex / 12) {
							if (rowX < 282) {
								Game.drawText(
										currentGraphics,
										currentScreen.endingText[line],
										(240 - measureText(currentScreen.endingText[line])) / 2,
										rowX,
										1);
							}
							++line;
							rowX += 12;
						}
						// After 270 frames the text stops at -1 and the 5-s wait starts.
						if (pageIndex > 270) {
							pageIndex = -1;
							stateStartTime = System.currentTimeMillis();
						} else {
							++pageIndex;
						}
					}
					// Leaving sets fadeTimer far above 60, so the game-over state skips its fade
					// and goes straight to score ranking.
					if ((Game.keyState != 0L && (pageIndex > 10 || pageIndex == -1))
							|| (pageIndex == -1
									&& System.currentTimeMillis() - stateStartTime > 5000L)) {
						Game.fadeTimer = 10000;
						Game.gameState = 7;
						Game.level = 4;
					}
					break;
				case 10:
					drawMenuBackground(currentGraphics);
					if (selectedLanguage == 5) {
						Game.drawSprite(currentGraphics, currentScreen.titleSpriteId,
								(240 - currentScreen.helpTitleWidth) / 2, 19, 432, 0, 64,
								currentScreen.titleHeight);
					} else {
						Game.drawSprite(currentGraphics, currentScreen.titleSpriteId,
								(240 - currentScreen.helpTitleWidth) / 2, 19,
								currentScreen.helpTitleX, 0, currentScreen.helpTitleWidth,
								currentScreen.titleHeight);
					}
					for (int line = 0; line < currentScreen.controlsHelp.length; ++line) {
						Game.drawText(currentGraphics, currentScreen.controlsHelp[line],
								22, 59 + (line * 18), 1);
					}
					Game.drawSprite(currentGraphics, 10, 180, 298, 0, 0, 58, 20);
					if ((Game.keyState & 0x10L) != 0L) {
						Game.screenState = 0;
						inputCooldown = 3;
					}
					break;
				// Exit prompt over the frozen frame, with yes and no text in the bottom strip. Bit
				// 8 sets gameState 2, and bit 0x10 goes back to the pause menu or the title menu.
				case 11:
					// A redrawMode of -1 repaints the background once, from the pause menu during
					// a run or from backBuffer otherwise.
					if (Game.redrawMode == -1) {
						if (runStarted) {
							System.out.println("confirm quit");
							drawPauseMenu(currentGraphics);
						} else {
							Game.drawImageRegion(currentGraphics, backBuffer, 0, 0, 0, 0, 240, 320);
						}
						Game.redrawMode = 0;
					}
					currentGraphics.setColor(0);
					currentGraphics.setClip(0, 0, 240, 320);
					currentGraphics.fillRect(0, 280, 240, 40);
					Game.drawText(currentGraphics, currentScreen.yesText, 2, 305, 1);
					if (selectedLanguage == 5) {
						Game.drawText(currentGraphics, currentScreen.noText, 207, 305, 1);
					} else {
						Game.drawText(currentGraphics, currentScreen.noText, 217, 305, 1);
					}
					if ((Game.keyState & 8L) != 0L) {
						Game.gameState = 2;
						break;
					}
					// During a run, going back asks the pause state, 6, for a full repaint.
					// Outside a run, the snapshot buffer is dropped.
					if ((Game.keyState & 0x10L) != 0L) {
						if (runStarted) {
							Game.redrawMode = -1;
							Game.gameState = 6;
						} else {
							backBuffer = null;
							System.gc();
							Game.screenState = 0;
						}
					}
					break;
				// Language list opened from the title menu. Bits 2 and 0x40 move the cursor,
				// wrapping over 0-5. Bits 0x108 apply the choice.
				case 12:
					drawLanguageMenu(currentGraphics);
					if ((Game.keyState & 2L) != 0L) {
						if (selectedLanguage > 0) {
							--selectedLanguage;
						} else if (selectedLanguage == 0) {
							selectedLanguage = 5;
						}
					} else if ((Game.keyState & 0x40L) != 0L) {
						if (selectedLanguage < 5) {
							++selectedLanguage;
						} else if (selectedLanguage == 5) {
							selectedLanguage = 0;
						}
					} else if ((Game.keyState & 0x108L) != 0L) {
						switch (selectedLanguage) {
						case 0:
							Game.screenState = 0;
							languageCode = "EN";
							currentScreen = null;
							System.gc();
							currentScreen = new EnglishStrings();
							break;
						case 1:
							Game.screenState = 0;
							languageCode = "FR";
							System.gc();
							currentScreen = null;
							currentScreen = new FrenchStrings();
							break;
						case 2:
							Game.screenState = 0;
							languageCode = "GE";
							currentScreen = null;
							System.gc();
							currentScreen = new GermanStrings();
							break;
						case 3:
							Game.screenState = 0;
							languageCode = "SP";
							currentScreen = null;
							System.gc();
							currentScreen = new SpanishStrings();
							break;
						case 4:
							Game.screenState = 0;
							languageCode = "IT";
							currentScreen = null;
							System.gc();
							currentScreen = new ItalianStrings();
							break;
						case 5:
							Game.screenState = 0;
							languageCode = "PT";
							currentScreen = null;
							System.gc();
							currentScreen = new PortugueseStrings();
							break;
						default:
							break;
						}
						// saveLanguage writes settingsIndex, so it must be synced before the call.
						settingsIndex = selectedLanguage;
						saveLanguage();
						loadScreenAssets();
					}
					break;
				// Quit-to-title prompt, drawn like the exit prompt. Bit 8 drops the run's
				// snapshot, returns to the title menu and releases the current level's resource
				// list.
				case 13:
					if (Game.redrawMode == -1) {
						if (runStarted) {
							drawPauseMenu(currentGraphics);
						} else {
							Game.drawImageRegion(currentGraphics, backBuffer, 0, 0, 0, 0, 240, 320);
						}
						Game.redrawMode = 0;
					}
					currentGraphics.setColor(0);
					currentGraphics.setClip(0, 0, 240, 320);
					currentGraphics.fillRect(0, 280, 240, 40);
					Game.drawText(currentGraphics, currentScreen.yesText, 2, 305, 1);
					if (selectedLanguage == 5) {
						Game.drawText(currentGraphics, currentScreen.noText, 207, 305, 1);
					} else {
						Game.drawText(currentGraphics, currentScreen.noText, 215, 305, 1);
					}
					if ((Game.keyState & 8L) != 0L) {
						backBuffer = null;
						System.gc();
						Thread.yield();
						Game.selectedIndex = 0;
						Game.screenState = 0;
						System.out.println("current level: " + Game.level);
						// Only levels 0-3 have a release list here. Other levels release nothing.
						switch (Game.level) {
						case 0:
							for (int item = 0; item < Game.level0Items.length; ++item) {
								Game.releaseResource(Game.level0Items[item]);
							}
							break;
						case 1:
							for (int item = 0; item < Game.level1Items.length; ++item) {
								Game.releaseResource(Game.level1Items[item]);
							}
							break;
						case 2:
							for (int item = 0; item < Game.level2Items.length; ++item) {
								Game.releaseResource(Game.level2Items[item]);
							}
							break;
						case 3:
							for (int item = 0; item < Game.level3Items.length; ++item) {
								Game.releaseResource(Game.level3Items[item]);
							}
							break;
						default:
							break;
						}
						System.gc();
						Thread.yield();
						break;
					}
					if ((Game.keyState & 0x10L) != 0L) {
						if (runStarted) {
							Game.redrawMode = -1;
							Game.gameState = 6;
						} else {
							backBuffer = null;
							System.gc();
							Game.screenState = 0;
						}
					}
					break;
				default:
					break;
				}
				break;
			// Pause state: redraws the pause overlay and handles its keys every frame.
			case 6:
				Game.loading = true;
				drawPauseMenu(currentGraphics);
				break;
			// Game over. A white square grows from the view's centre with the game-over title
			// while fadeTimer counts up. After that, the score is ranked into the table and the
			// screen switches to name entry or the scores.
			case 7: {
				afterGameOver = true;
				Game.loadResource(64);
				// The fade runs for fadeTimer up to 60, and a key press cuts it short once
				// fadeTimer passes 30. k = 2 * fadeTimer, so the square reaches the full 240 px at
				// fadeTimer 60.
				if (Game.fadeTimer <= 60 && (Game.keyState == 0L || Game.fadeTimer <= 30)) {
					int k = Game.fadeTimer * 2;
					if (k <= 120) {
						currentGraphics.setColor(255, 255, 255);
						currentGraphics.setClip(Game.viewX + 120 - k,
								120 - k + Game.viewY, k * 2, k * 2);
						currentGraphics.fillRect(Game.viewX + 120 - k,
								120 - k + Game.viewY, k * 2, k * 2);
						Game.drawSprite(currentGraphics, currentScreen.titleSpriteId,
								(240 - currentScreen.gameOverTitleWidth) / 2, Game.viewY + 120 - 6,
								currentScreen.gameOverTitleX, 0,
								currentScreen.gameOverTitleWidth, currentScreen.titleHeight);
					}
					String scoreStr = "";
					int tempScore = Game.points;
					for (int digit = 0; digit < 5; digit++) {
						scoreStr = tempScore % 10 + scoreStr;
						tempScore /= 10;
					}
					Game.drawSprite(currentGraphics, 35, 0, 10, 0, 0, 240, 30);
					Game.drawSprite(currentGraphics, 35, 0, 280, 0, 0, 240, 30);
					Game.drawText(currentGraphics, scoreStr, 28, 9, 0);
					Game.drawSprite(currentGraphics, 9, 2, 288, 0, 0, 58, 20);
					++Game.fadeTimer;
					break;
				}
				// Reached once the fade is over or skipped. This ranking runs in a single frame
				// because gameState changes to 5.
				int tempScore = Game.points;
				Game.gameState = 5;
				int k;
				// Finds the first rank whose score is lower than the new one. An equal score goes
				// below the existing entry. For example, with 900 and 800 in ranks 0 and 1, 850
				// lands at rank 1.
				for (k = 0; k < 8 && tempScore <= Game.highScores[k]; ++k) {
				}
				if (k < 8) {
					Game.screenState = 8;
					newScoreRank = k;
					// Shifts ranks k..6 down one place, which drops the old rank-7 entry.
					for (int currentScore1 = 6; currentScore1 >= k; --currentScore1) {
						Game.highScoreNames[currentScore1 + 1] = Game.highScoreNames[currentScore1];
						Game.highScoreLevels[currentScore1 + 1] = Game.highScoreLevels[currentScore1];
						Game.levelDifficulties[currentScore1 + 1] = Game.levelDifficulties[currentScore1];
						Game.highScores[currentScore1 + 1] = Game.highScores[currentScore1];
					}
					// The new entry starts with the name it pushed down. That name is loaded into
					// nameChars as the default for editing.
					Game.highScoreNames[k] = new String(Game.highScoreNames[k]);
					Game.levelDifficulties[k] = Game.difficulty;
					Game.highScores[k] = tempScore;
					Game.highScoreLevels[k] = Game.level;
					letterCursor = 0;
					nameChars[0] = Game.highScoreNames[k].charAt(0);
					nameChars[1] = Game.highScoreNames[k].charAt(1);
					nameChars[2] = Game.highScoreNames[k].charAt(2);
				} else {
					newScoreRank = -1;
					Game.screenState = 4;
				}
				menuTicks = 0;
				break;
			}
			// Splash: stays for more than 9 frames and 4 s. It then goes to the sound prompt,
			// gameState 10, when a language was already stored, or to the language picker,
			// gameState 11.
			case 8:
				drawBlackSplash(currentGraphics);
				++splashTicks;
				if (splashTicks > 9 && System.currentTimeMillis() - stateStartTime > 4000L) {
					Game.startTransition(30, 1);
					if (loadLanguage()) {
						Game.gameState = 10;
					} else {
						Game.gameState = 11;
						cursorBlink = true;
					}
				}
				debugValue = 200;
				break;
			// Sound prompt: bit 0x10 turns music off and bit 8 turns it on, and both continue into
			// state 5. Anchor 17 is TOP | HCENTER, and 24 is TOP | RIGHT for the right-hand
			// softkey text.
			case 10:
				currentGraphics.setClip(0, 0, 240, 320);
				currentGraphics.setColor(0);
				currentGraphics.fillRect(0, 0, 240, 320);
				currentGraphics.setColor(-1);
				// The Spanish layout adds a second line and centres both lines by assuming 6 px
				// per character.
				if (languageCode == "SP") {
					currentGraphics.drawString(currentScreen.wantGameText,
							(240 - (currentScreen.wantGameText.length() * 6)) / 2, 150, 0);
					currentGraphics.drawString(currentScreen.withSoundText,
							(240 - (currentScreen.withSoundText.length() * 6)) / 2, 170, 0);
					currentGraphics.drawString(currentScreen.yesText, 10, 290, 0);
					currentGraphics.drawString(currentScreen.noText, 225, 290, 24);
				} else {
					currentGraphics.drawString(currentScreen.wantGameText, 120, 150, 17);
					currentGraphics.drawString(currentScreen.yesText, 10, 290, 0);
					currentGraphics.drawString(currentScreen.noText, 225, 290, 24);
				}
				if ((Game.keyState & 0x10L) == 16L) {
					Game.musicOff = true;
					Game.gameState = 5;
					break;
				}
				if ((Game.keyState & 8L) == 8L) {
					Game.musicOff = false;
					Game.gameState = 5;
				}
				break;
			// First-launch language picker. Bits 2 and 0x40 move through 0-5 with wraparound, and
			// bits 0x108 go to the confirmation, gameState 12.
			case 11:
				Game.loading = true;
				if (!drawn) {
					currentGraphics.setClip(0, 0, 240, 320);
					currentGraphics.setColor(0);
					currentGraphics.fillRect(0, 0, 240, 320);
					currentGraphics.setColor(-1);
					drawLanguageSelect(currentGraphics);
				}
				if ((Game.keyState & 2L) != 0L) {
					if (settingsIndex > 0) {
						--settingsIndex;
					} else if (settingsIndex == 0) {
						settingsIndex = 5;
					}
				} else if ((Game.keyState & 0x40L) != 0L) {
					if (settingsIndex < 5) {
						++settingsIndex;
					} else if (settingsIndex == 5) {
						settingsIndex = 0;
					}
				} else if ((Game.keyState & 0x108L) != 0L) {
					Game.gameState = 12;
				}
				break;
			// Confirmation: rebuilds currentScreen from settingsIndex every frame and shows the
			// confirm text in that language. Bit 0x10 goes back to the picker, and bits 0x108
			// reload the sheets, store the choice and move on to the sound prompt.
			case 12:
				selectedLanguage = settingsIndex;
				switch (selectedLanguage) {
				case 0:
					currentScreen = null;
					System.gc();
					languageCode = "EN";
					currentScreen = new EnglishStrings();
					break;
				case 1:
					currentScreen = null;
					System.gc();
					languageCode = "FR";
					currentScreen = new FrenchStrings();
					break;
				case 2:
					currentScreen = null;
					System.gc();
					languageCode = "GE";
					currentScreen = new GermanStrings();
					break;
				case 3:
					currentScreen = null;
					System.gc();
					languageCode = "SP";
					currentScreen = new SpanishStrings();
					break;
				case 4:
					currentScreen = null;
					System.gc();
					languageCode = "IT";
					currentScreen = new ItalianStrings();
					break;
				case 5:
					currentScreen = null;
					System.gc();
					languageCode = "PT";
					currentScreen = new PortugueseStrings();
					break;
				default:
					break;
				}
				currentGraphics.setClip(0, 0, 240, 320);
				currentGraphics.setColor(0);
				currentGraphics.fillRect(0, 0, 240, 320);
				currentGraphics.setColor(-1);
				currentGraphics.drawString(currentScreen.confirmText, 120, 150, 17);
				currentGraphics.drawString(currentScreen.yesText, 10, 290, 0);
				currentGraphics.drawString(currentScreen.noText, 230, 290, 24);
				if ((Game.keyState & 0x10L) != 0L) {
					Game.gameState = 11;
					break;
				}
				if ((Game.keyState & 0x108L) != 0L) {
					loadScreenAssets();
					Game.gameState = 10;
					saveLanguage();
				}
				break;
			case 13:
				// Each entry builds a new MoreGamesMenu and reloads the visit flag before input is
				// handled in state 14.
				Game.currentMenu = new MoreGamesMenu();
				// Music is applied before the menu's first update, and the stored visit flag is
				// read into Game.igpVisited.
				Game.applyMusic();
				loadIgpVisitFlag();
				Game.gameState = 14;
				break;
			// Forwards one key per frame to Game.currentMenu, with left first, then right, up,
			// down, fire, select and back, and updates the menu every frame.
			case 14:
				if (igpMenuActive) {
					if ((Game.keyState & 4L) != 0L) {
						Game.currentMenu.pressLeft();
					} else if ((Game.keyState & 0x20L) != 0L) {
						Game.currentMenu.pressRight();
					} else if ((Game.keyState & 2L) != 0L) {
						Game.currentMenu.pressUp();
					} else if ((Game.keyState & 0x40L) != 0L) {
						Game.currentMenu.pressDown();
					} else if ((Game.keyState & 0x100L) != 0L) {
						Game.currentMenu.pressFire();
					} else if ((Game.keyState & 8L) != 0L) {
						// Bit 8 selects while MenuScreen.menuOpen is set and acts as fire
						// otherwise.
						if (MenuScreen.menuOpen) {
							Game.currentMenu.pressSelect();
						} else {
							Game.currentMenu.pressFire();
						}
					} else if ((Game.keyState & 0x10L) != 0L) {
						Game.currentMenu.pressBack();
					}
					Game.currentMenu.update();
					break;
				}
				// Leaving the menu records the visit, so the title-menu icon stops, and returns to
				// the title menu with track 12.
				igpMenuActive = true;
				if (Game.igpIconVisible) {
					Game.igpIconVisible = false;
				}
				saveIgpVisitFlag(true);
				Game.gameState = 5;
				Game.screenState = 0;
				Game.rendering = false;
				Game.playTrack(12);
				break;
			default:
				break;
			}
		// Normal end of every frame. It clears the re-entry flag before Game.endFrame and drops
		// the loading flag after it.
		Game.rendering = false;
		Game.endFrame();
		Game.loading = false;
	}

	/**
	 * Releases and then loads the same nine sheet ids, so each one is loaded again rather than
	 * kept from before. Callers run it right after replacing currentScreen.
	 */
	private static void loadScreenAssets() {
		Game.releaseResource(1);
		Game.releaseResource(10);
		Game.releaseResource(3);
		Game.releaseResource(42);
		Game.releaseResource(43);
		Game.releaseResource(44);
		Game.releaseResource(64);
		Game.releaseResource(9);
		Game.releaseResource(68);
		Game.loadResource(1);
		Game.loadResource(10);
		Game.loadResource(3);
		Game.loadResource(42);
		Game.loadResource(43);
		Game.loadResource(44);
		Game.loadResource(64);
		Game.loadResource(9);
		Game.loadResource(68);
	}

	/**
	 * Overwrites record 1, which loadLanguage creates on first launch, or adds it when the store
	 * is empty. Failures are only logged.
	 */
	private static void saveLanguage() {
		try {
			final RecordStore store1 = RecordStore.openRecordStore("Language_", true);
			byte[] data;
			(data = new byte[1])[0] = settingsIndex;
			// Record 1 is the only one written, so an existing store is always updated in place.
			if (store1.getNumRecords() > 0) {
				store1.setRecord(1, data, 0, 1);
			} else {
				store1.addRecord(data, 0, 1);
			}
			store1.closeRecordStore();
		} catch (final Exception ignored) {
			System.out.println("eroare 54");
		}
	}

	/**
	 * Reads the stored language into selectedLanguage and builds its strings. It returns true when
	 * a stored choice existed. On first launch it stores 0 and returns false, which sends the
	 * splash to the picker. Sheets are reloaded only for languages other than 0.
	 */
	private static boolean loadLanguage() {
		boolean result2;
		result2 = false;
		RecordStore store;
		store = null;
		try {
			// Opening with create set to true makes an empty store on first launch instead of
			// failing.
			if ((store = RecordStore.openRecordStore("Language_", true)).getNumRecords() > 0) {
				final byte[] record;
				selectedLanguage = (record = store.getRecord(1))[0];
				result2 = true;
			} else {
				byte[] data;
				(data = new byte[1])[0] = 0;
				selectedLanguage = data[0];
				store.addRecord(data, 0, 1);
				result2 = false;
			}
			switch (selectedLanguage) {
			case 0:
				currentScreen = null;
				System.gc();
				languageCode = "EN";
				currentScreen = new EnglishStrings();
				break;
			case 1:
				currentScreen = null;
				System.gc();
				languageCode = "FR";
				currentScreen = new FrenchStrings();
				break;
			case 2:
				currentScreen = null;
				System.gc();
				languageCode = "GE";
				currentScreen = new GermanStrings();
				break;
			case 3:
				currentScreen = null;
				System.gc();
				languageCode = "SP";
				currentScreen = new SpanishStrings();
				break;
			case 4:
				currentScreen = null;
				System.gc();
				languageCode = "IT";
				currentScreen = new ItalianStrings();
				break;
			case 5:
				currentScreen = null;
				System.gc();
				languageCode = "PT";
				currentScreen = new PortugueseStrings();
				break;
			default:
				break;
			}
			if (selectedLanguage != 0) {
				loadScreenAssets();
			}
			store.closeRecordStore();
		} catch (final Exception error) {
			System.out.println("eroare 52");
			System.out.println(error.getMessage());
			if (store != null) {
				try {
					store.closeRecordStore();
					RecordStore.deleteRecordStore("Language_");
				} catch (final Exception ignored) {
					System.out.println("eroare 53");
				}
			}
		}
		return result2;
	}

	/**
	 * Loads the high-score table and the sound and vibration settings from record 1 of the scores
	 * store. On first launch it fills in the defaults and writes them out. On a read failure it
	 * deletes the store and restores the default table, leaving the settings as they were.
	 */
	public static void loadOrInitScores() {
		RecordStore store = null;
		try {
			// Record layout is 74 bytes: 8 entries of 9 bytes each, then a vibration byte at
			// offset 72 and a music-off byte at 73.
			if ((store = RecordStore.openRecordStore("SibScores_", true)).getNumRecords() > 0) {
				debugValue = 0;
				final byte[] byteData = store.getRecord(1);
				int pos1 = 0;
				// Each entry holds a 4-byte little-endian score, 3 name bytes, a level byte and a
				// difficulty byte. Example: 1234 is stored as D2 04 00 00.
				for (int i = 0; i < 8; ++i) {
					Game.highScores[i] = byteData[pos1] & 0xFF
							| (byteData[pos1 + 1] & 0xFF) << 8
							| (byteData[pos1 + 2] & 0xFF) << 16
							| (byteData[pos1 + 3] & 0xFF) << 24;
					pos1 += 4;
					Game.highScoreNames[i] = new String(byteData, pos1, 3);
					pos1 += 3;
					Game.highScoreLevels[i] = byteData[pos1] & 0xFF;
					pos1++;
					Game.levelDifficulties[i] = byteData[pos1] & 0xFF;
					pos1++;
				}
				// A byte of exactly 1 means true, and any other value means false.
				Game.vibrationOn = byteData[pos1] == 1;
				Game.musicOff = byteData[++pos1] == 1;
			} else {
				for (int i = 0; i < 8; ++i) {
					Game.highScores[i] = Game.defaultScores[i];
					Game.highScoreLevels[i] = Game.defaultLevels[i];
					Game.highScoreNames[i] = Game.defaultNames[i];
					Game.levelDifficulties[i] = Game.defaultDifficulties[i];
				}
				Game.vibrationOn = false;
				Game.musicOff = false;
				// The default record is built in the same layout that saveScores writes. Names are
				// stored as the low byte of each character.
				final byte[] byteData = new byte[74];
				int pos = 0;
				for (int i = 0; i < 8; ++i) {
					final int score = Game.highScores[i];
					byteData[pos] = (byte) (score & 0xFF);
					byteData[pos + 1] = (byte) (score >> 8 & 0xFF);
					byteData[pos + 2] = (byte) (score >> 16 & 0xFF);
					byteData[pos + 3] = (byte) (score >> 24 & 0xFF);
					pos += 4;
					byteData[pos] = (byte) Game.highScoreNames[i].charAt(0);
					byteData[pos + 1] = (byte) Game.highScoreNames[i].charAt(1);
					byteData[pos + 2] = (byte) Game.highScoreNames[i].charAt(2);
					pos += 3;
					byteData[pos] = (byte) Game.highScoreLevels[i];
					++pos;
					byteData[pos] = (byte) Game.levelDifficulties[i];
					++pos;
				}
				if (Game.vibrationOn) {
					byteData[pos] = 1;
				} else {
					byteData[pos] = 0;
				}
				++pos;
				if (Game.musicOff) {
					byteData[pos] = 1;
				} else {
					byteData[pos] = 0;
				}
				store.addRecord(byteData, 0, byteData.length);
			}
			store.closeRecordStore();
		} catch (final Exception error3) {
			System.out.println("eroare 12");
			if (store != null) {
				try {
					store.closeRecordStore();
					RecordStore.deleteRecordStore("SibScores_");
				} catch (final Exception ignored) {
					System.out.println("eroare 13");
				}
			}
			for (int i = 0; i < 8; ++i) {
				Game.highScores[i] = Game.defaultScores[i];
				Game.highScoreLevels[i] = Game.defaultLevels[i];
				Game.highScoreNames[i] = Game.defaultNames[i];
				Game.levelDifficulties[i] = Game.defaultDifficulties[i];
			}
		}
	}

	/**
	 * Writes the table and the two settings into record 1 in the 74-byte layout read by
	 * loadOrInitScores, or adds the record if the store is empty. Every name must have at least 3
	 * characters; otherwise an exception skips the whole write.
	 */
	private static void saveScores() {
		try {
			final RecordStore recorder;
			final byte[] byteData2;
			int pos, i;
			recorder = RecordStore.openRecordStore("SibScores_", true);
			byteData2 = new byte[74];
			pos = 0;
			for (i = 0; i < 8; ++i) {
				final int score = Game.highScores[i];
				byteData2[pos] = (byte) (score & 0xFF);
				byteData2[pos + 1] = (byte) (score >> 8 & 0xFF);
				byteData2[pos + 2] = (byte) (score >> 16 & 0xFF);
				byteData2[pos + 3] = (byte) (score >> 24 & 0xFF);
				pos += 4;
				byteData2[pos] = (byte) Game.highScoreNames[i].charAt(0);
				byteData2[pos + 1] = (byte) Game.highScoreNames[i].charAt(1);
				byteData2[pos + 2] = (byte) Game.highScoreNames[i].charAt(2);
				pos += 3;
				byteData2[pos] = (byte) Game.highScoreLevels[i];
				++pos;
				byteData2[pos] = (byte) Game.levelDifficulties[i];
				++pos;
			}
			if (Game.vibrationOn) {
				byteData2[pos] = 1;
			} else {
				byteData2[pos] = 0;
			}
			++pos;
			if (Game.musicOff) {
				byteData2[pos] = 1;
			} else {
				byteData2[pos] = 0;
			}
			if (recorder.getNumRecords() > 0) {
				recorder.setRecord(1, byteData2, 0, byteData2.length);
			} else {
				recorder.addRecord(byteData2, 0, byteData2.length);
			}
			recorder.closeRecordStore();
		} catch (final Exception ignored) {
			System.out.println("eroare 14");
			return;
		}
	}

	/**
	 * Overwrites record 1, the one loadIgpVisitFlag reads, or adds it when the store is empty.
	 */
	private static void saveIgpVisitFlag(final boolean visit) {
		// Stored as one byte, 1 for visited and 0 otherwise.
		final byte[] flag = new byte[1];
		if (visit) {
			flag[0] = 1;
		} else {
			flag[0] = 0;
		}
		try {
			RecordStore recorder;
			if ((recorder = RecordStore.openRecordStore("SibIGPVisit_", true)).getNumRecords() > 0) {
				recorder.setRecord(1, flag, 0, 1);
			} else {
				recorder.addRecord(flag, 0, 1);
			}
			recorder.closeRecordStore();
		} catch (final Exception ignored) {
			System.out.println("add IGP Visit Flag error.");
		}
	}

	/**
	 * Reads record 1 into Game.igpVisited. An empty store leaves the byte at 0, so visited is
	 * false. On an exception Game.igpVisited keeps its previous value.
	 */
	private static void loadIgpVisitFlag() {
		final byte[] flag = new byte[1];
		try {
			RecordStore store;
			if ((store = RecordStore.openRecordStore("SibIGPVisit_", true)).getNumRecords() > 0) {
				store.getRecord(1, flag, 0);
			}
			if (flag[0] == 1) {
				Game.igpVisited = true;
			} else {
				Game.igpVisited = false;
			}
			store.closeRecordStore();
		} catch (final Exception ignored) {
			System.out.println("load IGP Visit Flag error.");
		}
	}
}
