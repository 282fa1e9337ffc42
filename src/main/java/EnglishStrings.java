/**
 * Fills the English text table inherited from GameText: sprite ids and pixel geometry for titles
 * and menu items, then the English strings. Most X positions are chained, each set to the previous
 * X plus the previous width, so changing one width shifts every later position. Everything is
 * assigned in this constructor, and creditLines reads the application version through
 * CMIDlet.instance, so the MIDlet must already be constructed.
 */
public final class EnglishStrings extends GameText {

   public EnglishStrings() {

	   loadingSpriteId=42;
	   loadingWidth=36;
	   loadingHeight=11;
	   titleSpriteId=64;
	   stageLabelX=88;
	   stageLabelWidth=35;
	   // Title chain: 88+35 gives 123 here, then 123+61=184 for pause, 184+35=219 for the banner,
	   // 219+71=290 for game over, 290+47=337 and 337+78=415 for help. The cast narrows Java's int
	   // sum; none of these values come near the short limit of 32767.
	   scoresTitleX=(short)(stageLabelX+stageLabelWidth);
	   scoresTitleWidth=61;
	   pauseTitleX=(short)(scoresTitleX+scoresTitleWidth);
	   pauseTitleWidth=35;
	   bannerTitleX=(short)(pauseTitleX+pauseTitleWidth);
	   bannerTitleWidth=71;
	   gameOverTitleX=(short)(bannerTitleX+bannerTitleWidth);
	   gameOverTitleWidth=47;
	   // buttonSpacingE takes the chained value 337, and buttonSpacingF is added to it in the same
	   // way as the title widths.
	   buttonSpacingE=(short)(gameOverTitleX+gameOverTitleWidth);
	   buttonSpacingF=78;
	   helpTitleX=(short)(buttonSpacingE+buttonSpacingF);
	   helpTitleWidth=58;
	   titleHeight=13;
	   highlightSpriteId=44;
	   labelSpriteId=43;
	   menuOriginX=0;
	   menuStepX=38;
	   // Menu chain from menuOriginX 0: 0+38=38, then 80, 151, 203, 217, 235, 281, 351, 387, 420,
	   // 466 and 507 for menuItemXY, each adding the width set on the line before.
	   menuItemXA=(short)(menuOriginX+menuStepX);
	   menuItemXB=42;
	   menuItemXC=(short)(menuItemXA+menuItemXB);
	   menuItemXD=71;
	   menuItemXE=(short)(menuItemXC+menuItemXD);
	   menuItemXF=52;
	   menuItemXI=(short)(menuItemXE+menuItemXF);
	   menuItemXJ=14;
	   menuItemXK=(short)(menuItemXI+menuItemXJ);
	   menuItemXL=18;
	   menuItemXM=(short)(menuItemXK+menuItemXL);
	   menuItemXN=46;
	   menuItemXO=(short)(menuItemXM+menuItemXN);
	   menuItemXP=70;
	   menuItemXQ=(short)(menuItemXO+menuItemXP);
	   menuItemXR=36;
	   menuItemXS=(short)(menuItemXQ+menuItemXR);
	   menuItemXT=33;
	   menuItemXU=(short)(menuItemXS+menuItemXT);
	   menuItemXV=46;
	   menuItemXW=(short)(menuItemXU+menuItemXV);
	   menuItemXX=41;
	   menuItemXY=(short)(menuItemXW+menuItemXX);
	   // menuItemXZ is set on its own and no later sum uses it; the next chain restarts at the
	   // fixed 582, so menuItemXG is 582+52=634, while menuItemXH is again a lone value.
	   menuItemXZ=32;
	   menuItemXAA=582;
	   menuItemXAB=52;
	   menuItemXG=(short)(menuItemXAA+menuItemXAB);
	   menuItemXH=49;
	   labelHeight=14;
	   congratsText="Congratulations !";
	   missionCompleteText="Stage clear !";
	   enemiesDefeatedLabel="Shot Down:";
	   efficiencyLabel="Kill Rate:";
	   pointsLabel="Score:";
	   rankLabel="Rank:";
	   medalsLabel="Medals:";
	   gotTheText="Your score is in";
	   positionLabel="position !";
	   playerNameLabel="Your name:";
	   wantGameText="Enable sound ?";
	   confirmText="ARE YOU SURE?";
	   yesText="Yes";
	   noText="No";
	   // Five rank names, so valid indices are 0 to 4.
	   rankNames = new String[5];
	   rankNames[0]="Sergeant";
	   rankNames[1]="Captain";
	   rankNames[2]="Major";
	   rankNames[3]="Colonel";
	   rankNames[4]="General";
	   creditLines = new String[7];
	   creditLines[0]="Siberian Strike";
	   // getAppProperty reads the MIDlet-Version attribute from the descriptor or manifest; if it
	   // is absent the call returns null and concatenation yields the text "version null".
	   // CMIDlet.instance must be set first, which the CMIDlet constructor does.
	   creditLines[1]="version "+CMIDlet.instance.getAppProperty("MIDlet-Version");
	   creditLines[2]="copyright © 2003 Northwind";
	   creditLines[3]="";
	   creditLines[4]="info & support :";
	   creditLines[5]="www.northwind.example";
	   creditLines[6]="support@northwind.example";
	   // All 70 slots are assigned, 23 through 69 with empty strings, so no entry is null when the
	   // array is walked.
	   staffCredits = new String[70];
	   staffCredits[0]="Original Palm Team:";
	   staffCredits[1]="";
	   staffCredits[2]="PROGRAMMERS";
	   staffCredits[3]="Jean Dupont";
	   staffCredits[4]="";
	   staffCredits[5]="Game Design";
	   staffCredits[6]="Marc Leroy";
	   staffCredits[7]="";
	   staffCredits[8]="Graphic Design";
	   staffCredits[9]="Luc Bernard";
	   staffCredits[10]="";
	   staffCredits[11]="Sound Design";
	   staffCredits[12]="Hugo Mercier";
	   staffCredits[13]="";
	   staffCredits[14]="Project Manager";
	   staffCredits[15]="Luc Bernard";
	   staffCredits[16]="";
	   staffCredits[17]="";
	   staffCredits[18]="";
	   staffCredits[19]="";
	   staffCredits[20]="";
	   staffCredits[21]="Producer Northwind";
	   staffCredits[22]="Remi Fontaine";
	   staffCredits[23]="";
	   staffCredits[24]="";
	   staffCredits[25]="";
	   staffCredits[26]="";
	   staffCredits[27]="";
	   staffCredits[28]="";
	   staffCredits[29]="";
	   staffCredits[30]="";
	   staffCredits[31]="";
	   staffCredits[32]="";
	   staffCredits[33]="";
	   staffCredits[34]="";
	   staffCredits[35]="";
	   staffCredits[36]="";
	   staffCredits[37]="";
	   staffCredits[38]="";
	   staffCredits[39]="";
	   staffCredits[40]="";
	   staffCredits[41]="";
	   staffCredits[42]="";
	   staffCredits[43]="";
	   staffCredits[44]="";
	   staffCredits[45]="";
	   staffCredits[46]="";
	   staffCredits[47]="";
	   staffCredits[48]="";
	   staffCredits[49]="";
	   staffCredits[50]="";
	   staffCredits[51]="";
	   staffCredits[52]="";
	   staffCredits[53]="";
	   staffCredits[54]="";
	   staffCredits[55]="";
	   staffCredits[56]="";
	   staffCredits[57]="";
	   staffCredits[58]="";
	   staffCredits[59]="";
	   staffCredits[60]="";
	   staffCredits[61]="";
	   staffCredits[62]="";
	   staffCredits[63]="";
	   staffCredits[64]="";
	   staffCredits[65]="";
	   staffCredits[66]="";
	   staffCredits[67]="";
	   staffCredits[68]="";
	   staffCredits[69]="";
	   // Eleven entries of five lines each; only entries 1, 3 and 4 carry text and the rest hold
	   // five empty strings, so every element is non-null.
	   dialogLines = new String[11][5];
	   dialogLines[0][0]="";
	   dialogLines[0][1]="";
	   dialogLines[0][2]="";
	   dialogLines[0][3]="";
	   dialogLines[0][4]="";
	   dialogLines[1][0]="I've detected a";
	   dialogLines[1][1]="huge bomber in";
	   dialogLines[1][2]="front of you.";
	   dialogLines[1][3]="Try to shoot the";
	   dialogLines[1][4]="M-guns first!";
	   dialogLines[2][0]="";
	   dialogLines[2][1]="";
	   dialogLines[2][2]="";
	   dialogLines[2][3]="";
	   dialogLines[2][4]="";
	   dialogLines[3][0]="The Russian navy";
	   dialogLines[3][1]="has a";
	   dialogLines[3][2]="secret U-boat!";
	   dialogLines[3][3]="try to stay away";
	   dialogLines[3][4]="from its turrets ...";
	   dialogLines[4][0]="We're now in an ice";
	   dialogLines[4][1]="canyon ...";
	   dialogLines[4][2]="Avoid the icebergs";
	   dialogLines[4][3]="and don't crash";
	   dialogLines[4][4]="your plane!";
	   dialogLines[5][0]="";
	   dialogLines[5][1]="";
	   dialogLines[5][2]="";
	   dialogLines[5][3]="";
	   dialogLines[5][4]="";
	   dialogLines[6][0]="";
	   dialogLines[6][1]="";
	   dialogLines[6][2]="";
	   dialogLines[6][3]="";
	   dialogLines[6][4]="";
	   dialogLines[7][0]="";
	   dialogLines[7][1]="";
	   dialogLines[7][2]="";
	   dialogLines[7][3]="";
	   dialogLines[7][4]="";
	   dialogLines[8][0]="";
	   dialogLines[8][1]="";
	   dialogLines[8][2]="";
	   dialogLines[8][3]="";
	   dialogLines[8][4]="";
	   dialogLines[9][0]="";
	   dialogLines[9][1]="";
	   dialogLines[9][2]="";
	   dialogLines[9][3]="";
	   dialogLines[9][4]="";
	   dialogLines[10][0]="";
	   dialogLines[10][1]="";
	   dialogLines[10][2]="";
	   dialogLines[10][3]="";
	   dialogLines[10][4]="";
	   // Twelve lines laid out as heading, description, blank, with the fire entry taking two
	   // description lines.
	   controlsHelp = new String[12];
	   controlsHelp[0]="Plane movements :";
	   controlsHelp[1]="pad or keys 2,4,6,8";
	   controlsHelp[2]="";
	   controlsHelp[3]="Fire :";
	   controlsHelp[4]="key 5. Keep 5 pressed";
	   controlsHelp[5]="to charge beam";
	   controlsHelp[6]="";
	   controlsHelp[7]="Mega-bomb:";
	   controlsHelp[8]="left soft key or 0";
	   controlsHelp[9]="";
	   controlsHelp[10]="Menu";
	   controlsHelp[11]="right select key";
	   // Fifteen lines, with blank spacer rows at indices 1, 2, 11 and 12.
	   endingText = new String[15];
	   endingText[0]="Well done!";
	   endingText[1]="";
	   endingText[2]="";
	   endingText[3]="You just finished the first";
	   endingText[4]="phase of the combat!";
	   endingText[5]="You're now at the threshold";
	   endingText[6]="of the enemy arsenal.";
	   endingText[7]="It's gonna be tough!";
	   endingText[8]="but the fate of the world";
	   endingText[9]="is in your hands ...";
	   endingText[10]="you can't give up now!";
	   endingText[11]="";
	   endingText[12]="";
	   endingText[13]="Complete the combat in";
	   endingText[14]="Siberian Strike - Ep II!";
	   languageIndex=0;
	   okText="OK";
	   backText="BACK";
	   menuText="MENU";
	   visitPromptText="PRESS 5 TO VISIT";
	   downloadPromptText="PRESS 5 TO GET IT!";
	   // Four taglines, indices 0 to 3.
	   taglines = new String[4];
	   taglines[0]="Extreme urban racing and ultimate cars!";
	   taglines[1]="Master the flippers! Get out alive!";
	   taglines[2]="Become a World Champion in 2006!";
	   taglines[3]="VISIT YOUR GAME PORTAL TO DOWNLOAD MORE NORTHWIND GAMES!";
	   
   }
}
