//  ############################################################
//                     Strings in french
//  ############################################################

final public class FrenchStrings
        extends GameText
{
    public FrenchStrings()
    {
        // Assigned through the class name, so languageIndex is static state of GameText that every
        // instance shares; this constructor sets it to 1 for the French strings.
        GameText.languageIndex=1;
        // These three values are plain constants, unlike the title and menu values below, which
        // are built by chaining starts and widths.
        loadingSpriteId=42;
        loadingWidth=56;
        loadingHeight=11;

        titleSpriteId=64;
        // Starts the title chain: each start below equals the previous start plus the width
        // assigned just before it, so the spans sit end to end and changing one width shifts every
        // later start.
        stageLabelX=83;
        stageLabelWidth=35;

        // The sum is computed in int and narrowed back by the cast; here it gives 83 + 35 = 118,
        // far below the short limit of 32767, so nothing wraps.
        scoresTitleX=(short)(stageLabelX+stageLabelWidth);
        scoresTitleWidth=61;
        // 118 + 61 = 179; this must run after scoresTitleWidth is set, or it would add whatever
        // value that field held before.
        pauseTitleX=(short)(scoresTitleX+scoresTitleWidth);
        pauseTitleWidth=35;

        // 179 + 35 = 214, and gameOverTitleX on the next lines becomes 214 + 60 = 274.
        bannerTitleX=(short)(pauseTitleX+pauseTitleWidth);
        bannerTitleWidth=60;
        gameOverTitleX=(short)(bannerTitleX+bannerTitleWidth);
        gameOverTitleWidth=47;
        // Continues the chain: 274 + 47 = 321, so this value moves whenever any earlier title
        // width changes.
        buttonSpacingE=(short)(gameOverTitleX+gameOverTitleWidth);
        buttonSpacingF=103;
        // 321 + 103 = 424, the last start in this chain; helpTitleWidth is set afterwards and
        // nothing here reads it.
        helpTitleX=(short)(buttonSpacingE+buttonSpacingF);

        helpTitleWidth=64;
        titleHeight=16;
        highlightSpriteId=44;
        labelSpriteId=43;

        // With the origin at 0, menuItemXA equals the step, 52, and each later menu start adds the
        // width set just before it.
        menuOriginX=0;
        menuStepX=52;

        menuItemXA=(short)(menuOriginX+menuStepX);
        menuItemXB=42;
        // 52 + 42 = 94, then menuItemXE = 94 + 84 = 178 and menuItemXI = 178 + 42 = 220.
        menuItemXC=(short)(menuItemXA+menuItemXB);
        menuItemXD=84;
        menuItemXE=(short)(menuItemXC+menuItemXD);
        menuItemXF=42;
        menuItemXI=(short)(menuItemXE+menuItemXF);
        menuItemXJ=17;
        // 220 + 17 = 237, then 237 + 20 = 257 for menuItemXM and 257 + 47 = 304 for menuItemXO.
        menuItemXK=(short)(menuItemXI+menuItemXJ);
        menuItemXL=20;
        menuItemXM=(short)(menuItemXK+menuItemXL);
        menuItemXN=47;
        menuItemXO=(short)(menuItemXM+menuItemXN);
        menuItemXP=66;
        // 304 + 66 = 370, then 370 + 42 = 412 for menuItemXS and 412 + 31 = 443 for menuItemXU.
        menuItemXQ=(short)(menuItemXO+menuItemXP);
        menuItemXR=42;
        menuItemXS=(short)(menuItemXQ+menuItemXR);
        menuItemXT=31;
        menuItemXU=(short)(menuItemXS+menuItemXT);
        menuItemXV=37;
        // 443 + 37 = 480, then 480 + 41 = 521 for menuItemXY.
        menuItemXW=(short)(menuItemXU+menuItemXV);
        menuItemXX=41;
        menuItemXY=(short)(menuItemXW+menuItemXX);
        menuItemXZ=20;
        // 521 + 20 = 541, which closes this stretch of the chain.
        menuItemXAA=(short)(menuItemXY+menuItemXZ);

        menuItemXAB=57;
        // Reads menuItemXAA, so it must stay after that assignment despite its earlier letter; the
        // result is 541 + 57 = 598.
        menuItemXG=(short)(menuItemXAA+menuItemXAB);
        menuItemXH=38;
        labelHeight=11;

        congratsText="Félicitations !";
        missionCompleteText="Mission accomplie !";
        enemiesDefeatedLabel="Abattus :";
        efficiencyLabel="Ratio :";
        pointsLabel="Score :";
        rankLabel="Classement :";
        medalsLabel="Médailles :";

        gotTheText="Score en";
        positionLabel="position !";
        playerNameLabel="Votre nom :";

        wantGameText="Activer les sons ?";

        confirmText="ES-TU SÛR ?";
        yesText="Oui";
        noText="Non";

        // Exactly five ranks at indexes 0 to 4; any index outside that range throws
        // ArrayIndexOutOfBoundsException.
        rankNames=new String[5];
        rankNames[0]="Sergent";
        rankNames[1]="Capitaine";
        rankNames[2]="Major";
        rankNames[3]="Colonel";
        rankNames[4]="Général";

        // Seven credit lines here, while the Portuguese strings use eight, so the count depends on
        // the language.
        creditLines=new String[7];

        creditLines[0]="Siberian Strike";
        // Needs CMIDlet.instance to be set before this constructor runs, or the call throws
        // NullPointerException; if the property is absent, getAppProperty returns null and the
        // line reads "version null".
        creditLines[1]="version "+CMIDlet.instance.getAppProperty("MIDlet-Version");
        creditLines[2]="copyright 2003 © Acme";
        creditLines[3]="";
        creditLines[4]="info & support :";
        creditLines[5]="www.acme.example";
        creditLines[6]="support@acme.example";

        // All 70 slots are assigned, so no element is null; only indexes 0 to 22 hold any text,
        // and everything from 23 to 69 is an empty string.
        staffCredits=new String[70];

        staffCredits[0]="Équipe Palm originale";
        staffCredits[1]="";
        staffCredits[2]="Programmation";
        staffCredits[3]="Paul Lambert";
        staffCredits[4]="";
        staffCredits[5]="Game Design";
        staffCredits[6]="Marc Petit";
        staffCredits[7]="";
        staffCredits[8]="Design Graphique";
        staffCredits[9]="Luc Bernard";
        staffCredits[10]="";
        staffCredits[11]="Design Son";
        staffCredits[12]="Hugo Moreau";
        staffCredits[13]="";
        staffCredits[14]="Chef de projet";
        staffCredits[15]="Luc Bernard";
        staffCredits[16]="";
        staffCredits[17]="";
        staffCredits[18]="";
        staffCredits[19]="";
        staffCredits[20]="";
        staffCredits[21]="Producer Acme";
        staffCredits[22]="Eric Dubois";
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

        // Eleven entries of four lines each, while the Portuguese strings use five lines per
        // entry; only entries 1, 3 and 4 hold text, and every other slot is an empty string rather
        // than null.
        dialogLines=new String[11][4];

        dialogLines[0][0]="";
        dialogLines[0][1]="";
        dialogLines[0][2]="";
        dialogLines[0][3]="";

        dialogLines[1][0]="Un énorme bombardier";
        dialogLines[1][1]="arrive droit devant !";
        dialogLines[1][2]="Tire d'abord sur";
        dialogLines[1][3]="les mitrailleuses !";

        dialogLines[2][0]="";
        dialogLines[2][1]="";
        dialogLines[2][2]="";
        dialogLines[2][3]="";

        dialogLines[3][0]="Un sous-marin";
        dialogLines[3][1]="secret de la";
        dialogLines[3][2]="marine Russe !";
        dialogLines[3][3]="Evite ses tourelles !";

        dialogLines[4][0]="On entre dans";
        dialogLines[4][1]="un canyon de glace...";
        dialogLines[4][2]="essaye d'éviter";
        dialogLines[4][3]="les icebergs !";

        dialogLines[5][0]="";
        dialogLines[5][1]="";
        dialogLines[5][2]="";
        dialogLines[5][3]="";

        dialogLines[6][0]="";
        dialogLines[6][1]="";
        dialogLines[6][2]="";
        dialogLines[6][3]="";

        dialogLines[7][0]="";
        dialogLines[7][1]="";
        dialogLines[7][2]="";
        dialogLines[7][3]="";

        dialogLines[8][0]="";
        dialogLines[8][1]="";
        dialogLines[8][2]="";
        dialogLines[8][3]="";

        dialogLines[9][0]="";
        dialogLines[9][1]="";
        dialogLines[9][2]="";
        dialogLines[9][3]="";

        dialogLines[10][0]="";
        dialogLines[10][1]="";
        dialogLines[10][2]="";
        dialogLines[10][3]="";

        // Thirteen help lines, with empty strings at indexes 2, 6 and 10 separating the groups.
        controlsHelp=new String[13];

        controlsHelp[0]="Déplacement:";
        controlsHelp[1]="Pad ou touches 2, 4, 6, 8";
        controlsHelp[2]="";
        controlsHelp[3]="Tir : touche 5";
        controlsHelp[4]="Laisser appuyépour";
        controlsHelp[5]="charger le megaray.";
        controlsHelp[6]="";
        controlsHelp[7]="Megabombe:";
        controlsHelp[8]="touche de selection gauche";
        controlsHelp[9]="ou touche 0";
        controlsHelp[10]="";
        controlsHelp[11]="Menu:";
        controlsHelp[12]="touche de sélection droite";

        // Fifteen lines; indexes 1, 2, 11 and 12 are empty strings that leave blank rows between
        // the text blocks.
        endingText=new String[15];

        endingText[0]="Bravo !";
        endingText[1]="";
        endingText[2]="";
        endingText[3]="Vous avez fini la";
        endingText[4]="première partie du combat !";
        endingText[5]="Vous êtes désormais aux";
        endingText[6]="portes de l'arsenal ennemi!";
        endingText[7]="La suite de la bataille";
        endingText[8]="sera rude, mais le sort du";
        endingText[9]="monde est entre vos mains...";
        endingText[10]="vous ne pouvez pas abandonner !";
        endingText[11]="";
        endingText[12]="";
        endingText[13]="Finissez le combat dans";
        endingText[14]="Siberian Strike - Part II !";


        // These three assignments read none of the layout values, so their place in the
        // constructor has no effect on the result.
        okText="OK";
        backText="RETOUR";
        menuText="MENU";

        visitPromptText="5 POUR VISITER";
        downloadPromptText="5 : SE LE PROCURER";

        // Four taglines at indexes 0 to 3, the same count as in the Portuguese strings.
        taglines=new String[4];
        taglines[0]="Courses extremes et bolides ultimes !";
        taglines[1]="Maitrisez le flipper ! Sortez vivant !";
        taglines[2]="En 2006, deviens Champion du Monde !";
        taglines[3]="VISITEZ VOTRE PORTAIL DE JEUX POUR TELECHARGER PLUS DE JEUX ACME !";
    }

}
