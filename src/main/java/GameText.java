/**
 * Holds the localized texts and layout numbers. The instance fields belong to each language set;
 * the static fields are shared by all and are read directly by MoreGamesMenu.
 */
public class GameText
{
  public String congratsText;
  public String missionCompleteText;
  public String enemiesDefeatedLabel;
  public String efficiencyLabel;
  public String pointsLabel;
  public String rankLabel;
  public String medalsLabel;
  public String gotTheText;
  public String positionLabel;
  public String playerNameLabel;
  public String wantGameText;
  public String withSoundText;
  public String yesText;
  public String noText;
  public String confirmText;
  public String[] rankNames;
  public String[] creditLines;
  public String[] staffCredits;
  public String[][] dialogLines;
  public String[] controlsHelp;
  public String[] endingText;
  public byte loadingSpriteId;
  public short loadingWidth;
  public short loadingHeight;
  public byte titleSpriteId;
  /**
   * Entries 0-2 are st, nd and rd, and entries 3-7 are th; an index outside 0-7 throws
   * ArrayIndexOutOfBoundsException. The array reference is final, but its elements can still be
   * reassigned.
   */
  public static final String[] ordinalSuffixes = { "st", "nd", "rd", "th", "th", "th", "th", "th" };
  public short stageLabelX;
  public short stageLabelWidth;
  public short scoresTitleX;
  public short scoresTitleWidth;
  public short pauseTitleX;
  public short pauseTitleWidth;
  public short bannerTitleX;
  public short bannerTitleWidth;
  public short gameOverTitleX;
  public short gameOverTitleWidth;
  public short buttonSpacingE;
  public short buttonSpacingF;
  public short helpTitleX;
  public short helpTitleWidth;
  public short titleHeight;
  public byte highlightSpriteId;
  public byte labelSpriteId;
  public short menuOriginX;
  public short menuStepX;
  public short menuItemXA;
  public short menuItemXB;
  public short menuItemXC;
  public short menuItemXD;
  public short menuItemXE;
  public short menuItemXF;
  public short menuItemXG;
  public short menuItemXH;
  public short menuItemXI;
  public short menuItemXJ;
  public short menuItemXK;
  public short menuItemXL;
  public short menuItemXM;
  public short menuItemXN;
  public short menuItemXO;
  public short menuItemXP;
  public short menuItemXQ;

  public short menuItemXR;

  public short menuItemXS;

  public short menuItemXT;

  public short menuItemXU;

  public short menuItemXV;

  public short menuItemXW;

  public short menuItemXX;

  public short menuItemXY;

  public short menuItemXZ;

  public short menuItemXAA;

  public short menuItemXAB;

  public short labelHeight;

  /**
   * The language's place in selectedLanguage's order. Picks the line-break table in
   * MoreGamesMenu.drawLines and the shifts in drawPage. Only values 0-5 have a line-break table.
   */
  public static byte languageIndex;

  /**
   * drawSoftKeys draws this in the bottom-left corner while the menu is open, and when it is
   * closed only while busy is set.
   */
  public static String okText;

  /**
   * drawSoftKeys draws this in the bottom-right corner, but only while the menu is open.
   */
  public static String backText;

  /**
   * drawSoftKeys shows this in the bottom-right corner when it is called with open false.
   */
  public static String menuText;

  /**
   * drawVisitPrompt centres this horizontally, with its bottom edge 20 px below the screen's
   * middle line.
   */
  public static String visitPromptText;

  /**
   * drawDownloadPrompt centres this with its bottom edge on the screen's middle line, directly
   * above the visit prompt.
   */
  public static String downloadPromptText;

  /**
   * createTexts copies entries 0-3, so at least four are needed. drawLines splits entry 3 at fixed
   * per-language offsets, and each offset must not exceed that entry's length.
   */
  public static String[] taglines;
}
