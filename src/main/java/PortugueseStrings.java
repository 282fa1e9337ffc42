//  ############################################################
//                   Strings in portuguese
//  ############################################################

final public class PortugueseStrings
        extends GameText
{
    public PortugueseStrings()
    {
        // languageIndex is static, so this assignment applies to the whole class and is
        // overwritten by whichever language constructor runs last.
        GameText.languageIndex=5;
        // The labels and taglines depend on no other field, so setting them before the layout
        // values changes nothing.
        okText="OK";
        backText="VOLTAR";
        menuText="MENU";

        visitPromptText="5 PARA CONHECER";
        downloadPromptText="5 PARA OBTER!";

        // Four taglines at indexes 0 to 3, matching the French count.
        taglines=new String[4];
        taglines[0]="Corrida urbana de carros radicais!";
        taglines[1]="Domine os flippers! Saia com vida!";
        taglines[2]="Seja um Campeao Mundial em 2006!";
        taglines[3]="VISITE SEU PORTAL DE JOGOS PARA FAZER DOWNLOAD DE MAIS JOGOS ACME!";

        // These are plain constants; only the title and menu values below are chained.
        loadingSpriteId=42;
        loadingWidth=60;
        loadingHeight=11;

        titleSpriteId=64;
        // Starts the title chain: 88 + 33 gives scoresTitleX = 121, and pauseTitleX then becomes
        // 121 + 72 = 193.
        stageLabelX=88;
        stageLabelWidth=33;

        // The sum is computed in int and narrowed by the cast; all the values here stay far below
        // 32767, so nothing wraps.
        scoresTitleX=(short)(stageLabelX+stageLabelWidth);
        scoresTitleWidth=72;
        pauseTitleX=(short)(scoresTitleX+scoresTitleWidth);
        pauseTitleWidth=35;

        // 193 + 35 = 228, and gameOverTitleX below becomes 228 + 82 = 310.
        bannerTitleX=(short)(pauseTitleX+pauseTitleWidth);
        bannerTitleWidth=82;
        gameOverTitleX=(short)(bannerTitleX+bannerTitleWidth);
        gameOverTitleWidth=43;
        // This value is fixed rather than chained, so helpTitleX is 501 + 76 = 577 and does
        // not depend on gameOverTitleX or gameOverTitleWidth.
        buttonSpacingE=501;
        buttonSpacingF=76;
        helpTitleX=(short)(buttonSpacingE+buttonSpacingF);

        helpTitleWidth=38;
        titleHeight=17;
        highlightSpriteId=44;
        labelSpriteId=43;

        menuOriginX=0;
        // With the origin at 0, menuItemXA is 57; then menuItemXC = 57 + 37 = 94, menuItemXE = 94
        // + 82 = 176 and menuItemXI = 176 + 47 = 223.
        menuStepX=57;

        menuItemXA=(short)(menuOriginX+menuStepX);
        menuItemXB=37;
        menuItemXC=(short)(menuItemXA+menuItemXB);
        menuItemXD=82;
        menuItemXE=(short)(menuItemXC+menuItemXD);
        menuItemXF=47;
        menuItemXI=(short)(menuItemXE+menuItemXF);
        menuItemXJ=17;
        // 223 + 17 = 240, then 240 + 25 = 265 for menuItemXM and 265 + 74 = 339 for menuItemXO.
        menuItemXK=(short)(menuItemXI+menuItemXJ);
        menuItemXL=25;
        menuItemXM=(short)(menuItemXK+menuItemXL);
        menuItemXN=74;
        menuItemXO=(short)(menuItemXM+menuItemXN);
        menuItemXP=63;
        // 339 + 63 = 402, then 402 + 48 = 450 for menuItemXS and 450 + 38 = 488 for menuItemXU.
        menuItemXQ=(short)(menuItemXO+menuItemXP);
        menuItemXR=48;
        menuItemXS=(short)(menuItemXQ+menuItemXR);
        menuItemXT=38;
        menuItemXU=(short)(menuItemXS+menuItemXT);
        menuItemXV=49;
        // 488 + 49 = 537, then 537 + 31 = 568 for menuItemXY.
        menuItemXW=(short)(menuItemXU+menuItemXV);
        menuItemXX=31;
        menuItemXY=(short)(menuItemXW+menuItemXX);
        menuItemXZ=21;
        // A fixed value rather than a sum, so neither menuItemXY nor menuItemXZ feeds into
        // menuItemXG, which becomes 619 + 56 = 675.
        menuItemXAA=619;

        menuItemXAB=56;
        menuItemXG=(short)(menuItemXAA+menuItemXAB);
        menuItemXH=35;
        // 14 here, against 11 in the French strings.
        labelHeight=14;

        congratsText="Parabéns!";
        missionCompleteText="Etapa concluída!";
        enemiesDefeatedLabel="Derrubou:";
        efficiencyLabel="Taxa de mortes:";
        pointsLabel="Pontos:";
        rankLabel="Ranking:";
        medalsLabel="Medalhas:";

        gotTheText="Your score is in";
        positionLabel="Posição:";
        playerNameLabel="Nome:";

        wantGameText="Ativar o som ?";

        confirmText="TEM CERTEZA?";
        yesText="LIG.";
        noText="DESL.";

        rankNames=new String[5];
        rankNames[0]="Sargento";
        rankNames[1]="Capitão";
        rankNames[2]="Major";
        rankNames[3]="Colonel";
        rankNames[4]="General";

        creditLines=new String[8];

        creditLines[0]="Siberian Strike";
        // Requires CMIDlet.instance to be non-null when this constructor runs; a missing property
        // comes back from getAppProperty as null, which the concatenation renders as "version
        // null".
        creditLines[1]="version "+CMIDlet.instance.getAppProperty("MIDlet-Version");
        creditLines[2]="Direitos Autorais";
        creditLines[3]=" © 2003 Acme";
        creditLines[4]="";
        creditLines[5]="inf. e suporte:";
        creditLines[6]="www.acme.example";
        creditLines[7]="support@acme.example";

        // Every one of the 70 slots is assigned, so none is null; only indexes 0 to 22 carry text,
        // and the rest are empty strings.
        staffCredits=new String[70];

        staffCredits[0]="Equipe de Palm Pilot:";
        staffCredits[1]="";
        staffCredits[2]="Programador";
        staffCredits[3]="Paul Lambert";
        staffCredits[4]="";
        staffCredits[5]="Projeto do Jogo";
        staffCredits[6]="Marc Petit";
        staffCredits[7]="";
        staffCredits[8]="Gráficos";
        staffCredits[9]="Luc Bernard";
        staffCredits[10]="";
        staffCredits[11]="Projeto de Som";
        staffCredits[12]="Hugo Moreau";
        staffCredits[13]="";
        staffCredits[14]="Gerente de Projeto";
        staffCredits[15]="Luc Bernard";
        staffCredits[16]="";
        staffCredits[17]="";
        staffCredits[18]="";
        staffCredits[19]="";
        staffCredits[20]="";
        staffCredits[21]="Produtor Acme";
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

        // Eleven entries with five lines each, one more per entry than the French strings; entries
        // 0, 2 and 5 to 10 hold only empty strings.
        dialogLines=new String[11][5];

        dialogLines[0][0]="";
        dialogLines[0][1]="";
        dialogLines[0][2]="";
        dialogLines[0][3]="";
        dialogLines[0][4]="";

        // Entry 1 uses all five lines, and entries 3 and 4 do the same.
        dialogLines[1][0]="Detectei um enorme";
        dialogLines[1][1]="bombardeiro na";
        dialogLines[1][2]="sua frente.";
        dialogLines[1][3]="Tente usar primeiro";
        dialogLines[1][4]="as metralhadoras!";

        dialogLines[2][0]="";
        dialogLines[2][1]="";
        dialogLines[2][2]="";
        dialogLines[2][3]="";
        dialogLines[2][4]="";

        dialogLines[3][0]="A marinha russa";
        dialogLines[3][1]="tem um";
        dialogLines[3][2]="submarino secreto!";
        dialogLines[3][3]="Tente ficar longe";
        dialogLines[3][4]="de suas torres...";

        dialogLines[4][0]="Estamos num vale";
        dialogLines[4][1]="de gelo...";
        dialogLines[4][2]="evite os";
        dialogLines[4][3]="icebergs e";
        dialogLines[4][4]="explodir o avião!";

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

        // Twelve lines, one fewer than the French help; indexes 1, 2, 4, 5 and 6 are empty
        // strings.
        controlsHelp=new String[12];

        controlsHelp[0]="  Movimentos do avião:";
        controlsHelp[1]="";
        controlsHelp[2]="";
        controlsHelp[3]="Fogo:";
        controlsHelp[4]="";
        controlsHelp[5]="";
        controlsHelp[6]="";
        controlsHelp[7]="Mega Bomba:";
        controlsHelp[8]=" - tc virtual esq.";
        controlsHelp[9]=" ou 0";
        controlsHelp[10]="Menu";
        controlsHelp[11]="Tc virtual dir.";

        // Fifteen lines, the same count as in French, with blank rows at indexes 1, 2, 11 and 12.
        endingText=new String[15];

        endingText[0]="Muito bom!";
        endingText[1]="";
        endingText[2]="";
        endingText[3]="Acabou de terminar a primeira";
        endingText[4]="fase de batalha!";
        endingText[5]="Está na entrada";
        endingText[6]="do arsenal do inimigo.";
        endingText[7]="Será muito difícil!";
        endingText[8]="mas o destino do mundo";
        endingText[9]="está nas suas mãos...";
        endingText[10]="Não pode desistir agora!";
        endingText[11]="";
        endingText[12]="";
        endingText[13]="Termine a batalha em";
        endingText[14]="Siberian Strike - Ep II!";
    }
}
