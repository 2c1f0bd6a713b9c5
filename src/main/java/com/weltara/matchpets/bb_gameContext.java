/*
 * Holds the game's global state in static fields, plus the startup routines that fill it: display
 * mode and asset paths, fonts, button images, sounds, localized texts, the saved game, the banner
 * and user-id requests, and analytics page views. g_InitializeDisplay has to run first, because
 * fonts, sprites and the banner build their paths from g_FONTS_PATH and g_GRAPH_PATH. Progress in
 * g_lingua and the settings fields is turned into JSON strings in g_value by g_ajustaBancoSave,
 * then stored in g_genericGameState slots; g_GenericLoadState parses those slots back.
 * g_initializeInternet fetches the replies that g_initializeBanner parses, and both read what the
 * save loaded (g_usuario, g_loadIdBanner, g_contBanner, g_statusBanner), so the save is set up
 * before them.
 */
package com.weltara.matchpets;

class bb_gameContext {
    /**
     * Virtual canvas size chosen by g_InitializeDisplay; width and height swap with orientation.
     */
    static float g_ForceVirtualX;
    static float g_ForceVirtualY;
    static String g_GRAPH_PATH;
    static String g_FONTS_PATH;
    static String g_PROJETO_PATH;
    /**
     * Stored under key DI in settings slot 49; set to a fixed placeholder when the save has no
     * value.
     */
    static String g_dateInstalation;
    static String g_dateAtual;
    static boolean g_loading;
    static boolean g_startLoad;
    static boolean g_loadJson;
    static boolean g_startPlay;
    static boolean g_autoDemo;
    static int g_fluxoJogo;
    /**
     * Language index 1..3; it selects the g_lingua entry, the g_textLinguagem name and the column
     * of g_texto, whose column 0 stays unused.
     */
    static int g_linguagem;
    static int g_usuario;
    static String g_modoGrafico;
    static int g_idDificult;
    static int g_atualCategoria;
    static int g_atualTempo;
    static int g_state;
    /**
     * Banner counter: reset to 0 when a new banner id arrives, raised by one per startup while
     * g_statusBanner is 1, and cut back to 1 when the banner server cannot be reached.
     */
    static int g_contBanner;
    static int g_enableBanner;
    static int g_statusBanner;
    static String g_idBanner;
    /**
     * Banner id read from the save, kept apart from g_idBanner so g_initializeBanner can tell
     * whether the fetched banner changed.
     */
    static String g_loadIdBanner;
    static String g_resultIdBanner;
    static String g_resultUser;
    static String g_marketAndroidUrl;
    /**
     * Raw path of the last page view; compareTo is called on it, so it must be non-null before the
     * first g_SendAnalyticsPath call.
     */
    static String g_wViewPath;
    static String g_scriptUrl;
    static String g_dateBanner;
    static int[] g_resultClassId;
    static String g_pathImageWeb;
    static c_dcFont g_txtBranca;
    static c_dcFont g_txtGame;
    static c_dcFont g_boxGame;
    static c_dcFont g_txtRecord;
    static c_ButtonControl g_goBanner;
    static c_ButtonControl g_closedBanner;
    static c_ButtonControl g_retorno;
    static c_ButtonControl g_voltar;
    static c_ButtonControl g_jogar;
    static c_Image g_imageWeb;
    static c_SimpleJson g_bannerJson;
    static c_WebView g_wViewAnalytics;
    static c_BankSound g_soundBank;
    static c_Touch g_touch;
    static c_Control g_control;
    /**
     * Font scale multiplier: 2 in LOW mode, 1 in HI mode.
     */
    static float g_fatorFont;
    /**
     * Asset scale multiplier: one third in LOW mode, 1 in HI mode.
     */
    static float g_fatorLow;
    static String[] g_textLinguagem;
    /**
     * Row is the message id (0..21 filled) and column is the language index from g_linguagem.
     */
    static String[][] g_texto;
    /**
     * Per-language progress, indexed 1..3; index 0 is never filled here.
     */
    static c_itemCategoria[] g_lingua;
    /**
     * JSON strings per save slot; only slots 1..3 and 49 are built here, yet g_GenericSaveState
     * copies slots 0..49, so the array needs at least 50 entries.
     */
    static String[] g_value;
    static String[] g_genericGameData;
    static c_State g_genericGameState;
    /**
     * Per language and difficulty column, one digit per screen, in the same layout as the LOCK and
     * STAR save keys.
     */
    static String[][] g_strLock;
    static String[][] g_strStar;
    static int g_totalStar;
    /**
     * Sets how many screens each language has: g_maxPagina * 25 + 1, so 20 pages give screens
     * 1..501.
     */
    static int g_maxPagina;
    /**
     * Stay false, the Java default, when the matching request is never tried, so
     * g_initializeBanner skips parsing that reply.
     */
    static boolean g_connectBanner;
    static boolean g_connectUser;
    static c_HttpComunicator g_internetBanner;
    static c_HttpComunicator g_internetUser;

    /**
     * Picks portrait when height exceeds width, so a square screen takes the landscape branch;
     * then picks LOW or HI by pixel count. For example, 240x320 is 76800 pixels, which gives LOW
     * with a 213x320 canvas, while 480x800 is 384000 pixels, which gives HI with 640x960.
     */
    public static int g_InitializeDisplay() {
        // Devices with at most 320x240 pixels use the low-resolution assets
        if (bb_graphics.g_DeviceHeight() > bb_graphics.g_DeviceWidth()) {
            if (bb_graphics.g_DeviceWidth() * bb_graphics.g_DeviceHeight() <= 76800) {
                bb_gameContext.g_ForceVirtualX = 213.0f;
                bb_gameContext.g_ForceVirtualY = 320.0f;
                bb_gameContext.g_GRAPH_PATH = "graphics/low/";
                bb_gameContext.g_FONTS_PATH = "fonts/low/";
                bb_gameContext.g_fatorLow = 1.0f / 3.0f;
                bb_gameContext.g_fatorFont = 2.0f;
                bb_gameContext.g_modoGrafico = "LOW";
            } else {
                bb_gameContext.g_ForceVirtualX = 640.0f;
                bb_gameContext.g_ForceVirtualY = 960.0f;
                bb_gameContext.g_GRAPH_PATH = "graphics/hi/";
                bb_gameContext.g_FONTS_PATH = "fonts/hi/";
                bb_gameContext.g_fatorLow = 1.0f;
                bb_gameContext.g_fatorFont = 1.0f;
                bb_gameContext.g_modoGrafico = "HI";
            }
        } else {
            // Landscape mirror of the branch above, with width and height of the virtual canvas
            // swapped.
            if (bb_graphics.g_DeviceWidth() * bb_graphics.g_DeviceHeight() <= 76800) {
                bb_gameContext.g_ForceVirtualX = 320.0f;
                bb_gameContext.g_ForceVirtualY = 213.0f;
                bb_gameContext.g_GRAPH_PATH = "graphics/low/";
                bb_gameContext.g_FONTS_PATH = "fonts/low/";
                bb_gameContext.g_fatorLow = 1.0f / 3.0f;
                bb_gameContext.g_fatorFont = 2.0f;
                bb_gameContext.g_modoGrafico = "LOW";
            } else {
                bb_gameContext.g_ForceVirtualX = 960.0f;
                bb_gameContext.g_ForceVirtualY = 640.0f;
                bb_gameContext.g_GRAPH_PATH = "graphics/hi/";
                bb_gameContext.g_FONTS_PATH = "fonts/hi/";
                bb_gameContext.g_fatorLow = 1.0f;
                bb_gameContext.g_fatorFont = 1.0f;
                bb_gameContext.g_modoGrafico = "HI";
            }
        }
        return 0;
    }

    /**
     * All four fonts load the same face from the folder picked by g_InitializeDisplay and differ
     * only in scale; the font objects must already exist, because only p_Load is called on them.
     */
    public static int g_initializeFonts() {
        bb_gameContext.g_txtBranca.p_Load("arial_white_shadow", bb_gameContext.g_FONTS_PATH, false);
        bb_gameContext.g_txtBranca.p_SetScale(0.9f);
        bb_gameContext.g_txtGame.p_Load("arial_white_shadow", bb_gameContext.g_FONTS_PATH, false);
        bb_gameContext.g_txtGame.p_SetScale(0.5f);
        bb_gameContext.g_boxGame.p_Load("arial_white_shadow", bb_gameContext.g_FONTS_PATH, false);
        bb_gameContext.g_boxGame.p_SetScale(3.0f);
        bb_gameContext.g_txtRecord.p_Load("arial_white_shadow", bb_gameContext.g_FONTS_PATH, false);
        bb_gameContext.g_txtRecord.p_SetScale(0.6f);
        return 0;
    }

    /**
     * The three button objects must already be constructed, and g_GRAPH_PATH must be set, since
     * the image paths are built under it.
     */
    public static int g_InitializeSprite() {
        bb_gameContext.g_retorno.p_AttachImage(bb_gameContext.g_GRAPH_PATH + "interface/retorno.png");
        bb_gameContext.g_voltar.p_AttachImage(bb_gameContext.g_GRAPH_PATH + "interface/voltar.png");
        bb_gameContext.g_jogar.p_AttachImage(bb_gameContext.g_GRAPH_PATH + "interface/Jogar.png");
        return 0;
    }

    public static int g_initializeAudio() {
        // The numbers 0 and 5 are the bank slots that playback refers to; adding under an existing
        // slot would reuse that number.
        bb_gameContext.g_soundBank.p_AddSound(0, "audio/sounds/button");
        bb_gameContext.g_soundBank.p_AddSound(5, "audio/sounds/buzz");
        return 0;
    }

    /**
     * g_textLinguagem must already have at least 4 entries; these names are also upper-cased into
     * analytics page names.
     */
    public static int g_initializeMatrizCategorias() {
        bb_gameContext.g_textLinguagem[1] = "portugues";
        bb_gameContext.g_textLinguagem[2] = "espanhol";
        bb_gameContext.g_textLinguagem[3] = "ingles";
        // Allocates 25 rows by 4 columns; only rows 0..21 and columns 1..3 are filled below, and
        // the rest keep whatever g_StringArray2D puts there.
        bb_gameContext.g_texto = bb_gameFunction.g_StringArray2D(25, 4);
        bb_gameContext.g_texto[0][1] = "OPÇÕES";
        bb_gameContext.g_texto[0][2] = "OPCIONES";
        bb_gameContext.g_texto[0][3] = "OPTIONS";
        bb_gameContext.g_texto[1][1] = "SIM";
        bb_gameContext.g_texto[1][2] = "SÍ";
        bb_gameContext.g_texto[1][3] = "YES";
        bb_gameContext.g_texto[2][1] = "NÃO";
        bb_gameContext.g_texto[2][2] = "NO";
        bb_gameContext.g_texto[2][3] = "NO";
        bb_gameContext.g_texto[3][1] = "CATEGORIA";
        bb_gameContext.g_texto[3][2] = "CATEGORÍA";
        bb_gameContext.g_texto[3][3] = "CATEGORY";
        bb_gameContext.g_texto[4][1] = "RECUPERA TEMPO";
        bb_gameContext.g_texto[4][2] = "RECUPERAR EL TIEMPO";
        bb_gameContext.g_texto[4][3] = "RECOVER TIME";
        bb_gameContext.g_texto[5][1] = "CONSOME TEMPO";
        bb_gameContext.g_texto[5][2] = "CONSUME TIEMPO";
        bb_gameContext.g_texto[5][3] = "TIME CONSUMING";
        bb_gameContext.g_texto[6][1] = "PARABÉNS !!!";
        bb_gameContext.g_texto[6][2] = "PARABENS !!!";
        bb_gameContext.g_texto[6][3] = "TRANKS !!!";
        bb_gameContext.g_texto[7][1] = "Você ganhou um novo animal";
        bb_gameContext.g_texto[7][2] = "Usted ganó una nueva mascota";
        bb_gameContext.g_texto[7][3] = "You gained a new pet";
        bb_gameContext.g_texto[8][1] = "GALERIA";
        bb_gameContext.g_texto[8][2] = "GALERIA";
        bb_gameContext.g_texto[8][3] = "GALERY";
        bb_gameContext.g_texto[9][1] = "DESEJA CONTINUAR ?";
        bb_gameContext.g_texto[9][2] = "PARA CONTINUAR ?";
        bb_gameContext.g_texto[9][3] = "TO CONTINUE ?";
        bb_gameContext.g_texto[10][1] = "TUTORIAL";
        bb_gameContext.g_texto[10][2] = "TUTORIAL";
        bb_gameContext.g_texto[10][3] = "TUTORIAL";
        bb_gameContext.g_texto[11][1] = "DESEJA ZERAR ESSE NÍVEL?";
        bb_gameContext.g_texto[11][2] = "QUERES LIMPIAR ESTO NIVEL?";
        bb_gameContext.g_texto[11][3] = "WANT TO CLEAR THIS LEVEL?";
        bb_gameContext.g_texto[12][1] = "JOGAR COM TEMPO";
        bb_gameContext.g_texto[12][2] = "JUGAR CON EL TIEMPO";
        bb_gameContext.g_texto[12][3] = "PLAY WITH TIME";
        bb_gameContext.g_texto[13][1] = "TOQUE NA TELA";
        bb_gameContext.g_texto[13][2] = "PANTALLA TÁCTIL";
        bb_gameContext.g_texto[13][3] = "TOUCH SCREEN";
        bb_gameContext.g_texto[14][1] = "TEMPO";
        bb_gameContext.g_texto[14][2] = "TIEMPO";
        bb_gameContext.g_texto[14][3] = "TIME";
        bb_gameContext.g_texto[15][1] = "VIDA";
        bb_gameContext.g_texto[15][2] = "VIDA";
        bb_gameContext.g_texto[15][3] = "LIFE";
        bb_gameContext.g_texto[16][1] = "JOGAR";
        bb_gameContext.g_texto[16][2] = "JUGAR";
        bb_gameContext.g_texto[16][3] = "PLAY";
        bb_gameContext.g_texto[17][1] = "FÁCIL";
        bb_gameContext.g_texto[17][2] = "FÁCIL";
        bb_gameContext.g_texto[17][3] = "EASY";
        bb_gameContext.g_texto[18][1] = "MEDIO";
        bb_gameContext.g_texto[18][2] = "MEDIO";
        bb_gameContext.g_texto[18][3] = "MODERATE";
        bb_gameContext.g_texto[19][1] = "DIFÍCIL";
        bb_gameContext.g_texto[19][2] = "DIFICIL";
        bb_gameContext.g_texto[19][3] = "HARD";
        bb_gameContext.g_texto[20][1] = "AJUSTE VIDAS";
        bb_gameContext.g_texto[20][2] = "AJUSTE VIDAS";
        bb_gameContext.g_texto[20][3] = "FIT LIVES";
        bb_gameContext.g_texto[21][1] = "ACERTOU ";
        bb_gameContext.g_texto[21][2] = "ACERTOU ";
        bb_gameContext.g_texto[21][3] = "GOT IT RIGHT ";
        return 0;
    }

    public static int g_InitializeAnalytics() {
        // The 1x1 view sits at x = device width + 10, past the right edge, so it loads analytics
        // URLs without being visible.
        bb_gameContext.g_wViewAnalytics = new c_WebView().m_WebView_new(bb_graphics.g_DeviceWidth() + 10, 0, 1, 1, true, true, true, true);
        return 0;
    }

    // Builds the JSON save strings: slots 1..3 hold per-language progress, slot 49 the settings
    public static int g_ajustaBancoSave(boolean debug) {
        // Each language slot gets keys that combine the language index and difficulty column; for
        // example, language 2 and column 1 give AT21, PG21, LC21 and TT21.
        for (int i = 1; i <= 3; ++i) {
            bb_gameContext.g_value[i] = "";
            bb_gameContext.g_value[i] += "{";
            for (int j = 0; j <= 2; ++j) {
                bb_gameContext.g_value[i] += bb_gameFunction.g_Aspas("AT" + String.valueOf(i) + String.valueOf(j), String.valueOf(bb_gameContext.g_lingua[i].m_atualTela[j])) + ",";
                bb_gameContext.g_value[i] += bb_gameFunction.g_Aspas("PG" + String.valueOf(i) + String.valueOf(j), String.valueOf(bb_gameContext.g_lingua[i].m_pagina[j])) + ",";
                bb_gameContext.g_value[i] += bb_gameFunction.g_Aspas("LC" + String.valueOf(i) + String.valueOf(j), String.valueOf(bb_gameContext.g_lingua[i].m_concluido[j])) + ",";
                bb_gameContext.g_value[i] += bb_gameFunction.g_Aspas("TT" + String.valueOf(i) + String.valueOf(j), String.valueOf(bb_gameContext.g_lingua[i].m_totalTela[j])) + ",";
                String lockString = "";
                String starString = "";
                // Appends one String.valueOf per screen, so each lock or star value takes exactly
                // one character only while it stays within 0..9; loading reads back one character
                // per screen.
                for (int k = 1; k <= bb_gameContext.g_maxPagina * 25 + 1; ++k) {
                    lockString = lockString + String.valueOf(bb_gameContext.g_lingua[i].m_lock[k][j]);
                    starString = starString + String.valueOf(bb_gameContext.g_lingua[i].m_star[k][j]);
                }
                bb_gameContext.g_strLock[i][j] = lockString;
                bb_gameContext.g_strStar[i][j] = starString;
                bb_gameContext.g_value[i] += bb_gameFunction.g_Aspas("LOCK" + String.valueOf(i) + String.valueOf(j), bb_gameContext.g_strLock[i][j]) + ",";
                bb_gameContext.g_value[i] += bb_gameFunction.g_Aspas("STAR" + String.valueOf(i) + String.valueOf(j), bb_gameContext.g_strStar[i][j]) + ",";
                // PR keys carry only item index and column, without the language; they stay
                // distinct because each language is written into its own JSON string.
                for (int l = 0; l <= 16; ++l) {
                    bb_gameContext.g_value[i] += bb_gameFunction.g_Aspas("PR" + String.valueOf(l) + String.valueOf(j), String.valueOf(bb_gameContext.g_lingua[i].m_itens[l][j])) + ",";
                }
            }
            // Prize flags are stored once per screen, not per column, using the same screen range
            // as the lock and star strings.
            for (int n = 1; n <= bb_gameContext.g_maxPagina * 25 + 1; ++n) {
                bb_gameContext.g_value[i] += bb_gameFunction.g_Aspas("LP" + String.valueOf(i) + String.valueOf(n), String.valueOf(bb_gameContext.g_lingua[i].m_premio[n])) + ",";
            }
            // drop the trailing comma
            bb_gameContext.g_value[i] = bb_std_lang.slice(bb_gameContext.g_value[i], 0, bb_gameContext.g_value[i].length() - 1);
            bb_gameContext.g_value[i] += "}";
            if (debug) {
                bb_std_lang.print(bb_gameContext.g_value[i]);
            }
        }
        // Slot 49 holds the settings shared by all languages.
        bb_gameContext.g_value[49] = "";
        bb_gameContext.g_value[49] += "{";
        // The boolean is saved as 1 or 0; loading treats only "1" as true.
        bb_gameContext.g_value[49] += bb_gameFunction.g_Aspas("AD", String.valueOf(bb_gameContext.g_autoDemo ? 1 : 0)) + ",";
        bb_gameContext.g_value[49] += bb_gameFunction.g_Aspas("LG", String.valueOf(bb_gameContext.g_linguagem)) + ",";
        bb_gameContext.g_value[49] += bb_gameFunction.g_Aspas("US", String.valueOf(bb_gameContext.g_usuario)) + ",";
        bb_gameContext.g_value[49] += bb_gameFunction.g_Aspas("DI", bb_gameContext.g_dateInstalation) + ",";
        bb_gameContext.g_value[49] += bb_gameFunction.g_Aspas("CTB", String.valueOf(bb_gameContext.g_contBanner)) + ",";
        bb_gameContext.g_value[49] += bb_gameFunction.g_Aspas("IDB", bb_gameContext.g_idBanner) + ",";
        bb_gameContext.g_value[49] += bb_gameFunction.g_Aspas("STB", String.valueOf(bb_gameContext.g_statusBanner)) + ",";
        bb_gameContext.g_value[49] = bb_std_lang.slice(bb_gameContext.g_value[49], 0, bb_gameContext.g_value[49].length() - 1);
        bb_gameContext.g_value[49] += "}";
        if (debug) {
            bb_std_lang.print(bb_gameContext.g_value[49]);
        }
        return 0;
    }

    /**
     * Always rebuilds the strings without debug output, whatever the argument, then writes slots
     * 0..49 under keys state_0..state_49 with type S. Slots other than 1..3 and 49 carry whatever
     * g_value already holds.
     */
    public static int g_GenericSaveState(final boolean debug) {
        g_ajustaBancoSave(false);
        if (debug) {
            bb_std_lang.print("######### saved #########");
        }
        for (int i = 0; i <= 49; ++i) {
            bb_gameContext.g_genericGameData[i] = bb_gameContext.g_value[i];
            bb_gameContext.g_genericGameState.p_SetData("state_" + String.valueOf(i), "S", bb_gameContext.g_genericGameData[i], i);
            if (debug) {
                if (i > 0 && i < 4) {
                    bb_std_lang.print("------ linguagem " + bb_gameContext.g_textLinguagem[i] + " ------");
                } else {
                    bb_std_lang.print("----- vazio --- " + String.valueOf(i) + " -----");
                }
                bb_std_lang.print(bb_gameContext.g_genericGameData[i]);
            }
        }
        // Saves to storage only once, after every slot has been set.
        bb_gameContext.g_genericGameState.p_Save();
        return 0;
    }

    /**
     * p_Load2 must fill the state before any slot is read. Each settings key falls back to a
     * default when its value comes back empty: AD false, LG 1, US 0, CTB 0, STB 1.
     * Integer.parseInt throws NumberFormatException on non-numeric text, and nothing here catches
     * it.
     */
    public static int g_GenericLoadState(final boolean debug) {
        bb_gameContext.g_genericGameState.p_Load2();
        final c_SimpleJson ajusteJson = new c_SimpleJson().m_SimpleJson_new();
        ajusteJson.p_SetJsonString(bb_gameContext.g_genericGameState.p_GetDataById(49));
        String value = ajusteJson.p_GetValue(0, "AD", false);
        if (value.compareTo("") != 0) {
            if (value.compareTo("1") == 0) {
                bb_gameContext.g_autoDemo = true;
            } else {
                bb_gameContext.g_autoDemo = false;
            }
        } else {
            bb_gameContext.g_autoDemo = false;
        }
        value = ajusteJson.p_GetValue(0, "LG", false);
        if (value.compareTo("") != 0) {
            bb_gameContext.g_linguagem = Integer.parseInt(value.trim());
        } else {
            bb_gameContext.g_linguagem = 1;
        }
        value = ajusteJson.p_GetValue(0, "US", false);
        if (value.compareTo("") != 0) {
            bb_gameContext.g_usuario = Integer.parseInt(value.trim());
        } else {
            bb_gameContext.g_usuario = 0;
        }
        value = ajusteJson.p_GetValue(0, "DI", false);
        if (value.compareTo("") != 0) {
            bb_gameContext.g_dateInstalation = value;
        } else {
            bb_gameContext.g_dateInstalation = "00000000";
        }
        value = ajusteJson.p_GetValue(0, "CTB", false);
        if (value.compareTo("") != 0) {
            bb_gameContext.g_contBanner = Integer.parseInt(value.trim());
        } else {
            bb_gameContext.g_contBanner = 0;
        }
        value = ajusteJson.p_GetValue(0, "IDB", false);
        if (value.compareTo("") != 0) {
            // Goes into g_loadIdBanner rather than g_idBanner, so the id fetched later can be
            // compared with it.
            bb_gameContext.g_loadIdBanner = value;
        } else {
            bb_gameContext.g_loadIdBanner = "????";
        }
        value = ajusteJson.p_GetValue(0, "STB", false);
        if (value.compareTo("") != 0) {
            bb_gameContext.g_statusBanner = Integer.parseInt(value.trim());
        } else {
            bb_gameContext.g_statusBanner = 1;
        }
        final c_SimpleJson gameJson = new c_SimpleJson().m_SimpleJson_new();
        // Uses one parser for the three language slots, resetting its input with p_SetJsonString
        // for each slot.
        for (int i = 1; i <= 3; ++i) {
            gameJson.p_SetJsonString(bb_gameContext.g_genericGameState.p_GetDataById(i));
            for (int j = 1; j <= bb_gameContext.g_maxPagina * 25 + 1; ++j) {
                // Only the exact text "1" marks a prize; anything else, including a missing key,
                // stores 0.
                if (gameJson.p_GetValue(0, "LP" + String.valueOf(i) + String.valueOf(j), false).compareTo("1") == 0) {
                    bb_gameContext.g_lingua[i].m_premio[j] = 1;
                } else {
                    bb_gameContext.g_lingua[i].m_premio[j] = 0;
                }
            }
            for (int k = 0; k <= 2; ++k) {
                value = gameJson.p_GetValue(0, "AT" + String.valueOf(i) + String.valueOf(k), false);
                if (value.compareTo("") != 0) {
                    bb_gameContext.g_lingua[i].m_atualTela[k] = Integer.parseInt(value.trim());
                } else {
                    bb_gameContext.g_lingua[i].m_atualTela[k] = 0;
                }
                value = gameJson.p_GetValue(0, "PG" + String.valueOf(i) + String.valueOf(k), false);
                if (value.compareTo("") != 0) {
                    bb_gameContext.g_lingua[i].m_pagina[k] = Integer.parseInt(value.trim());
                } else {
                    bb_gameContext.g_lingua[i].m_pagina[k] = 0;
                }
                value = gameJson.p_GetValue(0, "LC" + String.valueOf(i) + String.valueOf(k), false);
                if (value.compareTo("") != 0) {
                    bb_gameContext.g_lingua[i].m_concluido[k] = Integer.parseInt(value.trim());
                } else {
                    bb_gameContext.g_lingua[i].m_concluido[k] = 0;
                }
                value = gameJson.p_GetValue(0, "TT" + String.valueOf(i) + String.valueOf(k), false);
                if (value.compareTo("") != 0) {
                    bb_gameContext.g_lingua[i].m_totalTela[k] = Integer.parseInt(value.trim());
                } else {
                    bb_gameContext.g_lingua[i].m_totalTela[k] = 0;
                }
                value = gameJson.p_GetValue(0, "LOCK" + String.valueOf(i) + String.valueOf(k), false);
                if (value.compareTo("") != 0) {
                    bb_gameContext.g_strLock[i][k] = value;
                } else {
                    bb_gameContext.g_strLock[i][k] = "";
                }
                // one digit per screen, screens numbered from 1
                for (int l = 0; l <= bb_gameContext.g_strLock[i][k].length() - 1; ++l) {
                    bb_gameContext.g_lingua[i].m_lock[l + 1][k] = Integer.parseInt(String.valueOf(bb_gameContext.g_strLock[i][k].charAt(l)).trim());
                }
                value = gameJson.p_GetValue(0, "STAR" + String.valueOf(i) + String.valueOf(k), false);
                if (value.compareTo("") != 0) {
                    bb_gameContext.g_strStar[i][k] = value;
                } else {
                    bb_gameContext.g_strStar[i][k] = "";
                }
                for (int n = 0; n <= bb_gameContext.g_strStar[i][k].length() - 1; ++n) {
                    bb_gameContext.g_lingua[i].m_star[n + 1][k] = Integer.parseInt(String.valueOf(bb_gameContext.g_strStar[i][k].charAt(n)).trim());
                }
                // Items 0..16 are reset to 0 when missing, which also overrides the defaults of 1
                // given to items 1..9.
                for (int n2 = 0; n2 <= 16; ++n2) {
                    value = gameJson.p_GetValue(0, "PR" + String.valueOf(n2) + String.valueOf(k), false);
                    if (value.compareTo("") != 0) {
                        bb_gameContext.g_lingua[i].m_itens[n2][k] = Integer.parseInt(value.trim());
                    } else {
                        bb_gameContext.g_lingua[i].m_itens[n2][k] = 0;
                    }
                }
            }
        }
        return 0;
    }

    /**
     * Builds default progress, overlays the stored save when one exists, then writes it back at
     * once. After this call a save always exists, and keys that were missing are stored with their
     * defaults. g_lingua must already be allocated with at least 4 entries.
     */
    public static int g_InitializeSaveState() {
        bb_gameContext.g_genericGameState = new c_State().m_State_new();
        bb_gameContext.g_usuario = 0;
        bb_gameContext.g_strLock = bb_gameFunction.g_StringArray2D(4, 4);
        bb_gameContext.g_strStar = bb_gameFunction.g_StringArray2D(4, 4);
        for (int i = 1; i <= 3; ++i) {
            bb_gameContext.g_lingua[i] = new c_itemCategoria().m_itemCategoria_new(505, 4);
            for (int j = 0; j <= 2; ++j) {
                // Screen 1 stays unlocked and every later screen starts locked.
                for (int k = 1; k <= bb_gameContext.g_maxPagina * 25 + 2; ++k) {
                    if (k > 1) {
                        bb_gameContext.g_lingua[i].m_lock[k][j] = 1;
                        bb_gameContext.g_lingua[i].m_totalTela[j]++;
                    }
                }
                // These fields default to 1; g_GenericLoadState overwrites them when a save
                // exists.
                bb_gameContext.g_lingua[i].m_pagina[j] = 1;
                bb_gameContext.g_lingua[i].m_totalTela[j] = 1;
                // Items 1..9 start at 1; items 0 and 10..16 keep their values from the
                // constructor.
                for (int l = 1; l <= 9; ++l) {
                    bb_gameContext.g_lingua[i].m_itens[l][j] = 1;
                }
            }
        }
        if (bb_gameContext.g_genericGameState.p_saveStateExist()) {
            g_GenericLoadState(false);
        }
        g_GenericSaveState(false);
        return 0;
    }

    /**
     * Requests the banner for the current orientation, portrait only when width is strictly less
     * than height, and stores the raw reply in g_resultIdBanner for g_initializeBanner to parse.
     * When the connection fails, g_resultIdBanner is not assigned here.
     */
    public static int g_initializeInternet() {
        bb_gameContext.g_internetBanner = new c_HttpComunicator().m_HttpComunicator_new("games.example", "80");
        bb_gameContext.g_connectBanner = bb_gameContext.g_internetBanner.p_Connect(false);
        if (bb_gameContext.g_connectBanner) {
            String orientation;
            if (bb_graphics.g_DeviceWidth() < bb_graphics.g_DeviceHeight()) {
                orientation = "PORTRAIT";
            } else {
                orientation = "LANDSCAPE";
            }
            bb_gameContext.g_resultIdBanner = bb_gameContext.g_internetBanner.p_GetContent("/" + bb_gameContext.g_PROJETO_PATH + "/ad.php?D=" + orientation, "idBanner");
        }
        // A user id is requested only when none was loaded from the save, that is, while g_usuario
        // is still 0.
        if (bb_gameContext.g_usuario == 0) {
            bb_gameContext.g_internetUser = new c_HttpComunicator().m_HttpComunicator_new("games.example", "80");
            bb_gameContext.g_connectUser = bb_gameContext.g_internetUser.p_Connect(false);
            if (bb_gameContext.g_connectUser) {
                bb_gameContext.g_resultUser = bb_gameContext.g_internetUser.p_GetContent("/" + bb_gameContext.g_PROJETO_PATH + "/us.php", "idUser");
            }
        }
        return 0;
    }

    /**
     * Must run after g_initializeInternet and g_InitializeSaveState, because it parses their reply
     * and compares it with the loaded banner state.
     */
    public static int g_initializeBanner() {
        bb_gameContext.g_goBanner = new c_ButtonControl().m_ButtonControl_new(1, 1);
        bb_gameContext.g_closedBanner = new c_ButtonControl().m_ButtonControl_new(1, 1);
        bb_gameContext.g_closedBanner.p_AttachImage(bb_gameContext.g_GRAPH_PATH + "title/closeBanner.png");
        bb_gameContext.g_closedBanner.p_CenterImage();
        bb_gameContext.g_dateAtual = bb_gameFunction.g_Data();
        // reorder the date into year, month, day
        bb_gameContext.g_dateAtual = bb_std_lang.slice(bb_gameContext.g_dateAtual, 6) + bb_std_lang.slice(bb_gameContext.g_dateAtual, 3, 5) + bb_std_lang.slice(bb_gameContext.g_dateAtual, 0, 2);
        (bb_gameContext.g_bannerJson = new c_SimpleJson().m_SimpleJson_new()).p_SetJsonString(bb_gameContext.g_resultIdBanner);
        bb_gameContext.g_dateBanner = bb_gameContext.g_bannerJson.p_GetValue(0, "date", false);
        if (bb_gameContext.g_bannerJson.p_GetValue(0, "date", false).compareTo("") == 0) {
            bb_gameContext.g_dateBanner = "0000000";
        }
        bb_gameContext.g_marketAndroidUrl = bb_gameContext.g_bannerJson.p_GetValue(0, "link", false);
        // Restores ':' wherever the reply carries '@'; a missing link is then replaced by a fixed
        // placeholder.
        bb_gameContext.g_marketAndroidUrl = bb_std_lang.replace(bb_gameContext.g_marketAndroidUrl, "@", ":");
        if (bb_gameContext.g_bannerJson.p_GetValue(0, "link", false).compareTo("") == 0) {
            bb_gameContext.g_marketAndroidUrl = "00000";
        }
        bb_gameContext.g_pathImageWeb = bb_gameContext.g_bannerJson.p_GetValue(0, "img", false);
        bb_gameContext.g_pathImageWeb = bb_std_lang.replace(bb_gameContext.g_pathImageWeb, "@", ":");
        if (bb_gameContext.g_bannerJson.p_GetValue(0, "img", false).compareTo("") == 0) {
            bb_gameContext.g_pathImageWeb = "00000";
        }
        String value = bb_gameContext.g_bannerJson.p_GetValue(0, "idBanner", false);
        if (value.compareTo("") != 0) {
            bb_gameContext.g_idBanner = value;
        } else {
            bb_gameContext.g_idBanner = "????";
        }
        value = bb_gameContext.g_bannerJson.p_GetValue(0, "enable", false);
        if (value.compareTo("") != 0) {
            bb_gameContext.g_enableBanner = Integer.parseInt(value.trim());
        } else {
            bb_gameContext.g_enableBanner = 0;
        }
        // For example, a saved id A with status 0 and a fetched id B resets status to 1 and the
        // count to 0, then raises the count to 1. Offline, a saved count of 5 drops to 1, and a
        // count of 0 or 1 is kept.
        if (bb_gameContext.g_connectBanner) {
            if (bb_gameContext.g_idBanner.compareTo(bb_gameContext.g_loadIdBanner) != 0) {
                bb_gameContext.g_statusBanner = 1;
                bb_gameContext.g_contBanner = 0;
            }
            if (bb_gameContext.g_statusBanner == 1) {
                bb_gameContext.g_contBanner++;
            }
        } else if (bb_gameContext.g_contBanner > 1) {
            bb_gameContext.g_contBanner = 1;
        }
        // The saved user id is replaced only when the user request connected; an empty idUser
        // resets it to 0.
        if (bb_gameContext.g_connectUser) {
            final c_SimpleJson userJson = new c_SimpleJson().m_SimpleJson_new();
            userJson.p_SetJsonString(bb_gameContext.g_resultUser);
            final String userId = userJson.p_GetValue(0, "idUser", false);
            if (userId.compareTo("") != 0) {
                bb_gameContext.g_usuario = Integer.parseInt(userId.trim());
            } else {
                bb_gameContext.g_usuario = 0;
            }
        }
        return 0;
    }

    /**
     * Strips only the accents Á, É, Í and Ã from the path, but compares the raw path with
     * g_wViewPath, so showing the same screen again sends nothing. For example, GALERIA in
     * language 3 for user 42 loads g_scriptUrl followed by GALERIA-INGLES-USER-42-ANDROID.
     */
    public static int g_SendAnalyticsPath(String path) {
        final String rawPath = path;
        final String platform = "ANDROID";
        path = bb_std_lang.replace(bb_std_lang.replace(bb_std_lang.replace(bb_std_lang.replace(path, "Á", "A"), "É", "E"), "Í", "I"), "Ã", "A");
        if (bb_gameContext.g_wViewPath.compareTo(rawPath) != 0) {
            final String page = path + "-" + bb_gameContext.g_textLinguagem[bb_gameContext.g_linguagem].toUpperCase() + "-USER-" + String.valueOf(bb_gameContext.g_usuario) + "-" + platform;
            bb_gameContext.g_wViewAnalytics.LoadUrlNative(bb_gameContext.g_scriptUrl + page, false);
        }
        // Updated even when no request was sent, so only a change of path triggers the next page
        // view.
        bb_gameContext.g_wViewPath = rawPath;
        return 0;
    }
}
