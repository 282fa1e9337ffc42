/**
 * Fills the fields inherited from GameText with German text and layout values, all in one
 * constructor. The fields cover menu labels, taglines, high-score labels, rank names, credits,
 * dialogs, help and ending text. Some fields are written through the GameText class name and
 * others unqualified. Horizontal positions are built as running sums, each X adding the previous X
 * and a width, so those assignments must keep their order. Every array is allocated here with a
 * fixed length, and every slot in it is assigned, with empty strings where a slot carries no text.
 */
public final class GermanStrings extends GameText {

  public GermanStrings() {

    // Misc strings used on menus.
    GameText.languageIndex = 2;
    GameText.okText = "OK";
    GameText.backText = "ZUR.";
    GameText.menuText = "MENU";
    GameText.visitPromptText = "5: SPIELE SUCHEN";
    GameText.downloadPromptText = "DRUCK 5 UND HOLS DIR!";

    // Promotional taglines
    GameText.taglines = new String[4];
    GameText.taglines[0] = "Vorstadt-Rennen und ultimative Wagen!";
    GameText.taglines[1] = "Meistere die Flipper und uberlebe!";
    GameText.taglines[2] = "Hol dir den Weltmeister-Titel!";
    GameText.taglines[3] = "LADE DIR AUF DEINEM SPIELPORTAL NOCH MEHR POLARSOFT-SPIELE HERUNTER!";


    // Layout values
    loadingSpriteId = 42;
    loadingWidth = 36;
    loadingHeight = 11;
    titleSpriteId = 64;

    // Running totals are built from the preceding value plus a step
    stageLabelX = 88;
    stageLabelWidth = 36;
    scoresTitleX = (short) (stageLabelX + stageLabelWidth);
    scoresTitleWidth = 60;
    // Chains on scoresTitleX, so 124 + 60 gives 184; changing stageLabelX or stageLabelWidth shifts
    // every value derived from this one.
    pauseTitleX = (short) (scoresTitleX + scoresTitleWidth);
    pauseTitleWidth = 34;
    // 184 + 34 gives 218, and gameOverTitleX below adds 111 to give 329.
    bannerTitleX = (short) (pauseTitleX + pauseTitleWidth);
    bannerTitleWidth = 111;
    gameOverTitleX = (short) (bannerTitleX + bannerTitleWidth);
    gameOverTitleWidth = 52;
    // These spacings and helpTitleX are set directly rather than chained, so they do not move when
    // the title chain above changes.
    buttonSpacingE = 525;
    buttonSpacingF = 76;
    helpTitleX = 460;
    helpTitleWidth = 62;
    titleHeight = 16;
    highlightSpriteId = 44;
    labelSpriteId = 43;
    // The menu positions alternate between a width and a running sum. For example, menuItemXA is 0
    // + 93 = 93, menuItemXC is 93 + 47 = 140, and menuItemXE is 140 + 89 = 229.
    menuOriginX = 0;
    menuStepX = 93;
    menuItemXA = (short) (menuOriginX + menuStepX);
    menuItemXB = 47;
    menuItemXC = (short) (menuItemXA + menuItemXB);
    menuItemXD = 89;
    menuItemXE = (short) (menuItemXC + menuItemXD);
    menuItemXF = 69;
    // 229 + 69 gives 298. Inserting or changing a width anywhere in this chain shifts every later
    // position by the same amount.
    menuItemXI = (short) (menuItemXE + menuItemXF);
    menuItemXJ = 16;
    menuItemXK = (short) (menuItemXI + menuItemXJ);
    menuItemXL = 20;
    menuItemXM = (short) (menuItemXK + menuItemXL);
    menuItemXN = 46;
    menuItemXO = (short) (menuItemXM + menuItemXN);
    menuItemXP = 51;
    // 380 + 51 gives 431, and menuItemXS below adds 54 to reach 485.
    menuItemXQ = (short) (menuItemXO + menuItemXP);
    menuItemXR = 54;
    menuItemXS = (short) (menuItemXQ + menuItemXR);
    menuItemXT = 33;
    menuItemXU = (short) (menuItemXS + menuItemXT);
    menuItemXV = 58;
    menuItemXW = (short) (menuItemXU + menuItemXV);
    menuItemXX = 25;
    menuItemXY = (short) (menuItemXW + menuItemXX);
    menuItemXZ = 32;
    menuItemXAA = (short) (menuItemXY + menuItemXZ);
    menuItemXAB = 55;
    // Ends the chain: menuItemXAA at 633 plus 55 gives 688. menuItemXH, which follows, is only
    // assigned and feeds no sum in this constructor.
    menuItemXG = (short) (menuItemXAA + menuItemXAB);
    menuItemXH = 45;
    labelHeight = 14;

    /*************************************/
    /* High Score Constants              */
    /*************************************/

    // High Score strings
    congratsText = "Herzlichen Gl\u00fcckwunsch!";
    missionCompleteText = "Phase abgeschlossen!";
    enemiesDefeatedLabel = "Abschusse:";
    efficiencyLabel = "Feinde vernichtet:";
    pointsLabel = "Punkte:";
    rankLabel = "Dienstgrad:";
    medalsLabel = "Orden:";
    gotTheText = "Dein Punktestand in";
    positionLabel = "Position !";
    playerNameLabel = "Dein Name:";
    wantGameText = "Ton einschalten ?";
    confirmText = "BIST DU SICHER?";
    yesText = "Ja";
    noText = "Nein";

    // Other text
    rankNames = new String[5];
    rankNames[0] = "Sergeant";
    rankNames[1] = "Captain";
    rankNames[2] = "Major";
    rankNames[3] = "Oberst";
    rankNames[4] = "General";

    creditLines = new String[7];
    creditLines[0] = "Siberian Strike";
    // Reads the version from the application descriptor through the MIDlet held in CMIDlet.instance,
    // so that field has to be set before this constructor runs. getAppProperty returns null when
    // the property is missing, and string concatenation then prints "null".
    creditLines[1] = "version " + CMIDlet.instance.getAppProperty("MIDlet-Version");
    creditLines[2] = "copyright \u00a9 2003 Polarsoft";
    creditLines[3] = "";
    creditLines[4] = "info & support :";
    creditLines[5] = "www.polarsoft.example";
    creditLines[6] = "support@polarsoft.example";

    // Seventy slots are allocated and every one is assigned. All text sits in indices 0 to 22, and
    // indices 23 to 69 are each an empty string, so the array length, not the text, sets how many
    // entries exist.
    staffCredits = new String[70];
    staffCredits[0] = "Ursprungliches Palm Team:";
    staffCredits[1] = "";
    staffCredits[2] = "Programmierung";
    staffCredits[3] = "Jean Dupont";
    staffCredits[4] = "";
    staffCredits[5] = "Spieldesign";
    staffCredits[6] = "Marc Lefevre";
    staffCredits[7] = "";
    staffCredits[8] = "Grafikdesign";
    staffCredits[9] = "Luc Moreau";
    staffCredits[10] = "";
    staffCredits[11] = "Sound-Design";
    staffCredits[12] = "Henri Blanc";
    staffCredits[13] = "";
    staffCredits[14] = "Projektmanager";
    staffCredits[15] = "Luc Moreau";
    staffCredits[16] = "";
    staffCredits[17] = "";
    staffCredits[18] = "";
    staffCredits[19] = "";
    staffCredits[20] = "";
    staffCredits[21] = "Producer Polarsoft";
    staffCredits[22] = "Pierre Roux";
    staffCredits[23] = "";
    staffCredits[24] = "";
    staffCredits[25] = "";
    staffCredits[26] = "";
    staffCredits[27] = "";
    staffCredits[28] = "";
    staffCredits[29] = "";
    staffCredits[30] = "";
    staffCredits[31] = "";
    staffCredits[32] = "";
    staffCredits[33] = "";
    staffCredits[34] = "";
    staffCredits[35] = "";
    staffCredits[36] = "";
    staffCredits[37] = "";
    staffCredits[38] = "";
    staffCredits[39] = "";
    staffCredits[40] = "";
    staffCredits[41] = "";
    staffCredits[42] = "";
    staffCredits[43] = "";
    staffCredits[44] = "";
    staffCredits[45] = "";
    staffCredits[46] = "";
    staffCredits[47] = "";
    staffCredits[48] = "";
    staffCredits[49] = "";
    staffCredits[50] = "";
    staffCredits[51] = "";
    staffCredits[52] = "";
    staffCredits[53] = "";
    staffCredits[54] = "";
    staffCredits[55] = "";
    staffCredits[56] = "";
    staffCredits[57] = "";
    staffCredits[58] = "";
    staffCredits[59] = "";
    staffCredits[60] = "";
    staffCredits[61] = "";
    staffCredits[62] = "";
    staffCredits[63] = "";
    staffCredits[64] = "";
    staffCredits[65] = "";
    staffCredits[66] = "";
    staffCredits[67] = "";
    staffCredits[68] = "";
    staffCredits[69] = "";

    // In-game dialogs: four lines each
    dialogLines = new String[11][4];

    dialogLines[0][0] = "";
    dialogLines[0][1] = "";
    dialogLines[0][2] = "";
    dialogLines[0][3] = "";
    dialogLines[1][0] = "Ein riesiger Bomber";
    dialogLines[1][1] = "vor dir. Versuche,";
    dialogLines[1][2] = "zuerst die MGs";
    dialogLines[1][3] = "auszuschalten!";
    dialogLines[2][0] = "";
    dialogLines[2][1] = "";
    dialogLines[2][2] = "";
    dialogLines[2][3] = "";
    dialogLines[3][0] = "Die russische Marine hat";
    dialogLines[3][1] = "ein geheimes U-Boot!";
    dialogLines[3][2] = "Halte dich von seinen";
    // Two Unicode escapes supply the umlauts in this line.
    dialogLines[3][3] = "Gesch\u00fctzt\u00fcrmen fern ..";
    dialogLines[4][0] = "Wir sind in";
    dialogLines[4][1] = "einem Eiscanon...";
    dialogLines[4][2] = "Meide die Eisberge!";
    dialogLines[4][3] = "";
    dialogLines[5][0] = "";
    dialogLines[5][1] = "";
    dialogLines[5][2] = "";
    dialogLines[5][3] = "";
    dialogLines[6][0] = "";
    dialogLines[6][1] = "";
    dialogLines[6][2] = "";
    dialogLines[6][3] = "";
    dialogLines[7][0] = "";
    dialogLines[7][1] = "";
    dialogLines[7][2] = "";
    dialogLines[7][3] = "";
    dialogLines[8][0] = "";
    dialogLines[8][1] = "";
    dialogLines[8][2] = "";
    dialogLines[8][3] = "";
    dialogLines[9][0] = "";
    dialogLines[9][1] = "";
    dialogLines[9][2] = "";
    dialogLines[9][3] = "";
    dialogLines[10][0] = "";
    dialogLines[10][1] = "";
    dialogLines[10][2] = "";
    dialogLines[10][3] = "";

    // Help screen
    controlsHelp = new String[10];
    controlsHelp[0] = "Flugzeugsteuerung :";
    controlsHelp[1] = "Steuerkreuz oder";
    controlsHelp[2] = "2,4,6,8";
    controlsHelp[3] = "Feuer : Taste 5";
    controlsHelp[4] = "Halte Taste gedruckt";
    controlsHelp[5] = "um den Strahl aufzuladen.";
    controlsHelp[6] = "Megabombe : linke";
    controlsHelp[7] = "Select Taste oder 0.";
    controlsHelp[8] = "Menu :";
    controlsHelp[9] = "Rechte Select Taste.";

    // Ending sequence
    endingText = new String[15];
    endingText[0] = "Gut gemacht!";
    endingText[1] = "Du hast soeben die";
    endingText[2] = "erste Phase des";
    endingText[3] = "Kampfes abgeschlossen!";
    endingText[4] = "Du stehst an der";
    endingText[5] = "Schwelle des";
    endingText[6] = "feindlichen Arsenals.";
    endingText[7] = "Das wird eine schwere";
    endingText[8] = "Schlacht, aber das";
    endingText[9] = "Schicksal der Welt";
    endingText[10] = "liegt in deinen Handen...";
    endingText[11] = "Du kannst jetzt nicht";
    endingText[12] = "aufgeben! ";
    endingText[13] = "Beende den Kampf in";
    endingText[14] = "Siberian Strike- Teil II!";


  }

}
