/*
 * Paints a promotion screen for other games on a 240x320 display: a black background, one of three
 * promo images, a logo, side arrows, prompts, wrapped tagline text and soft-key labels. Images
 * load on first use from fixed resource paths into the shared static images cache and are reused
 * after that; one that fails to load is not drawn. GameText.languageIndex and
 * GameScreen.selectedLanguage choose the line breaks and sprite positions. Every draw method
 * writes to GameScreen.currentGraphics, which must be set before any of them runs.
 */
import javax.microedition.lcdui.Image;

public final class MoreGamesMenu extends MenuScreen
{
  private static int screenWidth = 240;
  private static int screenHeight = 320;
  /**
   * Lazy cache indexed like imagePaths. A slot stays null until loadImage succeeds, so a failed
   * load is tried again on the next call.
   */
  public static Image[] images = { null, null, null, null, null, null, null, null };
  /**
   * These finals are computed once, at class init, from the two static fields above, so they must
   * stay declared below them. Later changes to screenWidth or screenHeight do not move them. Here
   * rightArrowX = 225, centerY = 160, messageY = 180, bottomY = 292 and bodyY = 80.
   */
  private static final int rightArrowX = screenWidth - 15;
  private static final int centerX = screenWidth >> 1;
  private static final int centerY = screenHeight >> 1;
  private static final int messageX = screenWidth >> 1;
  private static final int messageY = (screenHeight >> 1) + 20;
  private static final int logoX = screenWidth >> 1;
  private static final int columnX = screenWidth >> 1;
  private static final int bottomY = screenHeight - 28;
  private static final int wideColumnX = screenWidth >> 1;
  private static final int bodyY = (screenHeight >> 1) - 80;
  /**
   * Slots 0-2 are the items showItem can draw, slot 3 is the logo, and slots 4 and 5 are the left
   * and right arrows.
   */
  private static final String[] imagePaths = {
    "/IGP1.png", "/IGP2.png", "/IGP3.png", "/gameloft.png", "/LeftArrow.png", "/RightArrow.png", "/Press5GetIt.png", "/Press5Visite.png" };
  private static final String[] appPropertyKeys = { "URL-ASP2", "URL-MMPB", "URL-RF06", "URL-OPERATOR" };
  /**
   * Extra height for drawPage's first and second strips. Only selectedLanguage 5 sets them;
   * otherwise they keep their last values, starting at 0.
   */
  public static int offsetA = 0;
  public static int offsetB = 0;

  public final void showItem(int index)
  {
    // Only items 0-2 have images, so any other index returns without drawing.
    if ((index < 0) || (index > 2)) {
      return;
    }
    loadImage(index);
    if (images[index] != null)
      try
      {
        // Anchor 17 is HCENTER|TOP, which centres the image at x 120 with its top 50 px down. Any
        // exception from drawing is ignored.
        GameScreen.currentGraphics.drawImage(images[index], screenWidth >> 1, 50, 17);
      }
      catch (Exception e) {
      }
  }

  public final void drawLogo()
  {
    loadImage(3);
    if (images[3] != null)
      GameScreen.currentGraphics.drawImage(images[3], logoX, 10, 17);
  }

  public final void prepare()
  {
    GameScreen.currentGraphics.setColor(0);
    // The clip is reset first so the fill covers the whole 240x320 area even if an earlier draw
    // narrowed it.
    GameScreen.currentGraphics.setClip(0, 0, screenWidth, screenHeight);
    GameScreen.currentGraphics.fillRect(0, 0, screenWidth, screenHeight);
  }

  public final void drawLeftArrow(int offset)
  {
    loadImage(4);
    // Anchor 24 is RIGHT|TOP, so the arrow's right edge lands at 15 + offset, 95 px down.
    if (images[4] != null)
      GameScreen.currentGraphics.drawImage(images[4], 15 + offset, 95, 24);
  }

  public final void drawRightArrow(int offset)
  {
    loadImage(5);
    // Anchor 20 is LEFT|TOP, so the arrow's left edge lands at 225 + offset, mirroring the left
    // arrow's 15 px margin.
    if (images[5] != null)
      GameScreen.currentGraphics.drawImage(images[5], rightArrowX + offset, 95, 20);
  }

  public final void drawDownloadPrompt()
  {
    GameScreen.currentGraphics.setColor(16777215);
    // Anchor 33 is HCENTER|BOTTOM, so the string ends at y 160, just above the visit prompt whose
    // bottom is at 180.
    GameScreen.currentGraphics.drawString(GameText.downloadPromptText, centerX, centerY, 33);
  }

  public final void drawVisitPrompt()
  {
    GameScreen.currentGraphics.setColor(16777215);
    GameScreen.currentGraphics.drawString(GameText.visitPromptText, messageX, messageY, 33);
  }

  /**
   * Draws texts[index] in white. Index 3 is broken into several lines using a table chosen by
   * languageIndex; every other index is split into two lines at splitAt. Lines are 14 px apart.
   */
  public final void drawLines(int index, String[] texts)
  {
    byte splitAt = 0;
    GameScreen.currentGraphics.setColor(16777215);
    int x;
    int y;

    if (index == 3) {
      x = wideColumnX;
      y = bodyY;
    } else {
      x = columnX;
      // Two-line texts start at y 277 (292 - 15), and the second line's top is at 291.
      y = bottomY - 15;
      // With splitAt 25, characters 0-24 go on the first line and the rest on the second. The text
      // must have at least splitAt characters.
      if (index == 0)
        splitAt = 25;
      else if (index == 1)
        splitAt = 25;
      else
        splitAt = 26;
    }

      // A null entry draws nothing.
      if (texts[index] == null) {
          return;
      }

      if (index == 3)
    {
      // line break offsets of the long text depend on the text layout
      int[] breaks;
      int line;
      // Each table lists ascending start offsets, ending with the text length, so n entries give n
      // - 1 lines. Every offset must be no larger than the text length, or drawSubstring throws. A
      // language outside 0-5 draws nothing.
      switch (GameText.languageIndex)
      {
      case 0:
        // Language 0 draws three lines: characters 0-21, 22-33, and 34 to the end.
        breaks = new int[] { 0, 22, 34, texts[index].length() };

        // Line n draws breaks[n+1] - breaks[n] characters starting at offset breaks[n], with its
        // top 14 px below the previous line.
        for (line = 0; line < breaks.length - 1; line++)
          GameScreen.currentGraphics.drawSubstring(texts[index], breaks[line], breaks[(line + 1)] - breaks[line], x, y + line * 14, 17);

        break;
      case 1:
        // Language 1 draws five lines, so its last line's top is at 80 + 4 * 14 = 136.
        breaks = new int[] { 0, 21, 34, 51, 60, texts[index].length() };

        for (line = 0; line < breaks.length - 1; line++)
          GameScreen.currentGraphics.drawSubstring(texts[index], breaks[line], breaks[(line + 1)] - breaks[line], x, y + line * 14, 17);

        break;
      case 2:
        breaks = new int[] { 0, 20, 41, 58, texts[index].length() };

        for (line = 0; line < breaks.length - 1; line++)
          GameScreen.currentGraphics.drawSubstring(texts[index], breaks[line], breaks[(line + 1)] - breaks[line], x, y + line * 14, 17);

        break;
      case 3:
        breaks = new int[] { 0, 20, 41, 56, texts[index].length() };

        for (line = 0; line < breaks.length - 1; line++)
          GameScreen.currentGraphics.drawSubstring(texts[index], breaks[line], breaks[(line + 1)] - breaks[line], x, y + line * 14, 17);

        break;
      case 4:
        breaks = new int[] { 0, 21, 41, 58, texts[index].length() };

        for (line = 0; line < breaks.length - 1; line++)
          GameScreen.currentGraphics.drawSubstring(texts[index], breaks[line], breaks[(line + 1)] - breaks[line], x, y + line * 14, 17);

        break;
      // Languages 4 and 5 use the same table: characters 0-20, 21-40, 41-57, and 58 to the end.
      case 5:
        breaks = new int[] { 0, 21, 41, 58, texts[index].length() };

        for (line = 0; line < breaks.length - 1; line++)
          GameScreen.currentGraphics.drawSubstring(texts[index], breaks[line], breaks[(line + 1)] - breaks[line], x, y + line * 14, 17);
      }

    }
    else
    {
      GameScreen.currentGraphics.drawSubstring(texts[index], 0, splitAt, x, y, 17);
      GameScreen.currentGraphics.drawSubstring(texts[index], splitAt, texts[index].length() - splitAt, x, y + 14, 17);
    }
  }

  /**
   * Paints the two image strips of a page over a black background. languageIndex moves the first
   * strip up and adds height; selectedLanguage nudges both strips. index picks which of the
   * regions 43 and 44 goes on top.
   */
  public final void drawPage(int index)
  {
    int extraHeight = 0;
    int layoutShift = 0;
    // Language 2 moves the first strip up 20 px and language 3 moves it up 5 px; both add 2 to the
    // height argument.
    if ((GameText.languageIndex == 2)) {
      // layoutShift is added to the first strip's 101 argument, and extraHeight to the last
      // argument of both strips.
      extraHeight = 2;
      layoutShift = -20;
    }
    if ((GameText.languageIndex == 3)) {
      extraHeight = 2;
      layoutShift = -5;
    }
    int secondShift = 0;
    int firstShift = 0;
    // firstShift adds to the first strip's 101 argument and secondShift to the second strip's 84.
    // With selectedLanguage 1 and languageIndex 2, these become 101 - 20 - 7 = 74 and 84 - 8 = 76.
    if (GameScreen.selectedLanguage == 2)
    {
      firstShift = 5;
      secondShift = -12;
    }
    else if (GameScreen.selectedLanguage == 1)
    {
      secondShift = -8;
      firstShift = -7;
    }
    else if (GameScreen.selectedLanguage == 3)
    {
      secondShift = -10;
      firstShift = -8;
    }
    else if (GameScreen.selectedLanguage == 4)
    {
      secondShift = -7;
      firstShift = -3;
    }
    else if (GameScreen.selectedLanguage == 5)
    {
      firstShift = -7;

      secondShift = -4;
    }

    if (GameScreen.selectedLanguage == 5)
    {
      // Region 43 always gets the extra 4: index 0 puts 43 first (offsetA 4), and index 1 puts it
      // second (offsetB 4). With the fixed +4 below, region 43's last argument becomes 11 +
      // extraHeight + 8 and region 44's becomes 11 + extraHeight + 4.
      if (index == 1)
      {
        offsetA = 0;
        offsetB = 4;
      } else {
        offsetA = 4;
        offsetB = 0;
      }
    }
    // Unlike prepare, this does not reset the clip, so the fill only covers the current clip area.
    GameScreen.currentGraphics.setColor(0);
    GameScreen.currentGraphics.fillRect(0, 0, screenWidth, screenHeight);
    if (GameScreen.selectedLanguage == 2)
    {
      // Language 2 uses the fixed values 486 or 959 and 60 in place of the slot tables. Index 1
      // picks region 44, and any other index picks region 43.
      if (index == 1)
      {
        Game.drawSprite(GameScreen.currentGraphics, 44, 101 + layoutShift + firstShift, 145, 486, 0, 60, 11 + extraHeight + offsetA);
      }
      else
      {
        Game.drawSprite(GameScreen.currentGraphics, 43, 101 + layoutShift + firstShift, 145, 959, 0, 60, 11 + extraHeight + offsetA);
      }
    }
    else if (GameScreen.selectedLanguage == 5)
      Game.drawSprite(GameScreen.currentGraphics, (
              index == 0 ? 43 : 44), 101 + layoutShift + firstShift, 145, GameScreen.slotY[GameText.languageIndex][0], 0, GameScreen
              .slotHeights[GameText.languageIndex][0], 11 + extraHeight + offsetA + 4);
    else {
      // The first strip reads column 0 of row languageIndex in GameScreen.slotY and slotHeights,
      // and the second strip reads column 3. languageIndex must therefore be a valid row.
      Game.drawSprite(GameScreen.currentGraphics, (
              index == 0 ? 43 : 44), 101 + layoutShift + firstShift, 145, GameScreen.slotY[GameText.languageIndex][0], 0, GameScreen
              .slotHeights[GameText.languageIndex][0], 11 + extraHeight + offsetA);
    }

    if (GameScreen.selectedLanguage == 5)
      Game.drawSprite(GameScreen.currentGraphics, (
              index == 1 ? 43 : 44), 84 + secondShift, 162, GameScreen.slotY[GameText.languageIndex][3], 0, GameScreen
              .slotHeights[GameText.languageIndex][3], 11 + extraHeight + offsetB + 4);
    else if (GameScreen.selectedLanguage == 3)
    {
      // Language 3 uses the fixed values 395 or 867 and 79 for the second strip, and index 0 picks
      // region 44.
      if (index == 0)
      {
        Game.drawSprite(GameScreen.currentGraphics, 44, 84 + secondShift, 162, 395, 0, 79, 11 + extraHeight + offsetB);
      }
      else
      {
        Game.drawSprite(GameScreen.currentGraphics, 43, 84 + secondShift, 162, 867, 0, 79, 11 + extraHeight + offsetB);
      } } else {
      Game.drawSprite(GameScreen.currentGraphics, (
              index == 1 ? 43 : 44), 84 + secondShift, 162, GameScreen.slotY[GameText.languageIndex][3], 0, GameScreen
              .slotHeights[GameText.languageIndex][3], 11 + extraHeight + offsetB);
    }
  }

  private static void loadImage(int index) {
    // Out-of-range indices are ignored, and an image already loaded is never reloaded.
    if ((index < 0) || (index > images.length - 1)) {
      return;
    }
    if (images[index] == null)
      try
      {
        // Image.createImage throws IOException when the resource is missing; the exception is
        // swallowed and the slot stays null.
        images[index] = Image.createImage(imagePaths[index]);
      }
      catch (Exception e)
      {
      }
  }

  public final void onReset()
  {
    // Only clears the shared flag; loaded images stay in the static cache.
    GameScreen.igpMenuActive = false;
  }

  public final String[] createLabels() {
    String[] labels = new String[4];
    for (int i = 0; i < 4; i++) {
      // getAppProperty returns null for a key missing from both the descriptor and the manifest,
      // which leaves that label null.
      labels[i] = CMIDlet.instance.getAppProperty(appPropertyKeys[i]);
    }
    return labels;
  }

  public final String[] createTexts() {
    String[] texts = new String[4];

    for (int i = 0; i < 4; i++)
      texts[i] = GameText.taglines[i];
    return texts;
  }

  public final void drawSoftKeys(boolean open)
  {
    GameScreen.currentGraphics.setClip(0, 0, screenWidth, screenHeight);
    GameScreen.currentGraphics.setColor(16777215);
    // Anchor 36 is LEFT|BOTTOM and anchor 40 is RIGHT|BOTTOM, which puts the labels in the lower
    // corners.
    if (open)
    {
      GameScreen.currentGraphics.drawString(GameText.okText, 0, 
        screenHeight, 36);
      GameScreen.currentGraphics.drawString(GameText.backText, screenWidth, 
        screenHeight, 40);
    } else {
      if (busy) {
        GameScreen.currentGraphics.drawString(GameText.okText, 0, 
          screenHeight, 36);
      }
      GameScreen.currentGraphics.drawString(GameText.menuText, screenWidth, 
        screenHeight, 40);
    }
  }

  public MoreGamesMenu() {
  }
}
