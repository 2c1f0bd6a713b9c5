/*
 * Runs one puzzle screen per frame through p_OnLoop. It loads the pet tiles when g_loadJson is
 * set, builds a grid and word list when g_startPlay is set, then draws the grid and tray, drives
 * touch or demo selection, and shows the prize overlay, the end panel or the back button. The
 * selection travels between frames in shared fields: the touch code and the demo block set the
 * anchor, end cell, m_dir and m_respostaLen, and p_DrawEscolha turns them into m_formada for
 * p_DrawGrade to compare. Progress, stars and locks go into bb_gameContext's language entry, and
 * m_salvar requests a save at the end of the frame.
 */
package com.weltara.matchpets;

/**
 * Word-search phase on a square grid of pet tiles. Each cell holds a pet index; adding
 * m_ajusteLetra turns it into a char, so words are compared as strings. Index 0 is the background
 * tile, and its size is used as the cell size everywhere.
 */
class c_Play extends c_gamePhaseObj{
	/**
	 * Highlight sprites indexed by word length. Only slots 2..10 are loaded, so every placed word
	 * must be 2 to 10 cells long.
	 */
	c_Sprite[] m_vert = new c_Sprite[14];
	/**
	 * The horizontal and both diagonal sets use the same length indexing as m_vert, and
	 * p_GeraGrade rescales all four with the tiles so highlights stay aligned with the scaled
	 * cells.
	 */
	c_Sprite[] m_hor = new c_Sprite[14];
	c_Sprite[] m_diag_b = new c_Sprite[14];
	c_Sprite[] m_diag_c = new c_Sprite[14];
	/**
	 * End panel, centred on the device; the star row, the time text and the three end buttons are
	 * all placed relative to its position.
	 */
	c_Sprite m_boxEnd = null;
	/**
	 * Index 0 replays the same grid, index 1 jumps to the highest unlocked screen and leaves
	 * through state 9, and index 2 moves on to the next puzzle; see the end-panel branch of
	 * p_OnLoop.
	 */
	c_ButtonControl[] m_btBoxEnd = new c_ButtonControl[3];
	/**
	 * Shown only when m_debug is true; a click marks every word found.
	 */
	c_ButtonControl m_direita = null;
	c_Image m_btTitulo = null;
	/**
	 * Two frames: frame 1 draws an earned star and frame 0 an unearned one.
	 */
	c_Image m_star = null;
	/**
	 * Tint per word index for the found-word highlights; see p_colorPalavra.
	 */
	int[] m_r = new int[20];
	int[] m_g = new int[20];
	int[] m_b = new int[20];
	c_Image m_barra = null;
	c_Image m_barraFrutas = null;
	c_Image m_fundo = null;
	c_Image m_cursor = null;
	/**
	 * Pet definitions for the current difficulty, loaded from json/pet_<difficulty>.txt;
	 * p_MaxItens is the last valid item index, and every loop that uses it includes it.
	 */
	c_SimpleJson m_definicaoTecla = null;
	/**
	 * Image name per pet index, used to build each tile's file path.
	 */
	String[] m_nome = bb_std_lang.stringArray(20);
	int[] m_valor = new int[20];
	/**
	 * Tile buttons by pet index. Every value placed in m_letraGrade indexes this array, and after
	 * p_GeraGrade the size of entry 0 serves as the on-screen cell pitch.
	 */
	c_ButtonControl[] m_tecla = new c_ButtonControl[50];
	/**
	 * Unscaled width of tile 0; the grid scale and the tray spacing are both derived from it.
	 */
	float m_initSize = .0f;
	/**
	 * Frames counted after the last word is found: the results are recorded at 15 and the end
	 * panel replaces the board from 40 on.
	 */
	int m_pauseCont = 0;
	/**
	 * Grid column and row of the selection anchor, which is the first cell touched or, in the
	 * demo, the current word's start cell.
	 */
	int m_firstX = 0;
	int m_firstY = 0;
	/**
	 * Grid cell the selection currently ends on; together with the anchor it decides m_dir and
	 * m_respostaLen.
	 */
	int m_secondX = 0;
	int m_secondY = 0;
	/**
	 * Screen position of the enlarged prize pet; the row starts at -300 and eases toward
	 * CalcLow(320) while the overlay shows.
	 */
	int m_liberaFrutaX = 0;
	int m_liberaFrutaY = 0;
	/**
	 * Grid side length for this start and the previous one; growth between two starts triggers the
	 * prize check.
	 */
	int m_grade = 0;
	int m_gradeAnterior = 0;
	/**
	 * Pet index shown and marked as owned while m_liberaFruta keeps the prize overlay up.
	 */
	int m_liberaFrutaId = 0;
	boolean m_liberaFruta = false;
	/**
	 * Word length bounds for p_SetaPalavras; m_max+5 also bounds the pet values p_GeraGrade puts
	 * in cells.
	 */
	int m_max = 0;
	int m_min = 0;
	/**
	 * Highest word slot index. It is set to m_grade, so grid 7 places 8 words in slots 0..7 and a
	 * grid of 10 places 11, within the 20 slots.
	 */
	int m_maxPalavras = 0;
	/**
	 * Set true by the back, list, continue and demo-end paths; a normal finish clears it so the
	 * replay button reuses the board.
	 */
	boolean m_reload = true;
	/**
	 * Border in design units; CalcLow(m_borda) is taken off the width when fitting the grid, and
	 * half of it becomes the grid's left margin.
	 */
	float m_borda = 10.0f;
	/**
	 * Tile and highlight scale from p_GeraGrade, also used when drawing the background tiles, pets
	 * and demo cursor.
	 */
	float m_scale = .0f;
	/**
	 * Tray slot for each letter of the current word, fixed for the grid.
	 */
	int[] m_frutaX = new int[20];
	int[] m_frutaY = new int[20];
	/**
	 * Current eased tray position of each letter. It starts low on the screen and is not reset
	 * between words, so each new word's pets rise from where the last ones left.
	 */
	int[] m_fx = new int[20];
	int[] m_fy = new int[20];
	/**
	 * Demo cursor distance in pixels per word index, grown by CalcLow(6) each demo frame and
	 * cleared when the demo ends.
	 */
	int[] m_frutaCont = new int[20];
	/**
	 * Pet value per cell, indexed [column][row], as are all grid reads in this class.
	 */
	int[][] m_letraGrade = new int[0][];
	/**
	 * Start time in seconds from HorsToSecs(Hora()); the elapsed time shown and used for stars is
	 * measured from it.
	 */
	int m_tempoInicial = 0;
	/**
	 * Words still to find; the end sequence starts when it reaches 0.
	 */
	int m_resta = 0;
	/**
	 * Number of words found, which is also the index of the word being sought, since words must be
	 * found in slot order.
	 */
	int m_acerto = 0;
	/**
	 * Concatenated text of the words found on this screen.
	 */
	String m_totalFrutas = "";
	/**
	 * Found flag per word slot; m_resta and m_acerto are recounted from these flags.
	 */
	boolean[] m_encontrada = new boolean[20];
	/**
	 * Word text as chars made from cell values, reversed when the slot's m_reverse is 1.
	 */
	String[] m_palavra = bb_std_lang.stringArray(20);
	/**
	 * Cell count of each word, drawn in p_SetaPalavras.
	 */
	int[] m_pLen = new int[20];
	int[] m_reverse = new int[20];
	/**
	 * Placement direction of each word: horizontal, vertical, diagonal_b going down-right or
	 * diagonal_c going up-right from its start cell.
	 */
	String[] m_direction = bb_std_lang.stringArray(20);
	/**
	 * Start cell of each word; for diagonal_c this is the bottom-left cell.
	 */
	int[] m_posY = new int[20];
	int[] m_posX = new int[20];
	/**
	 * Offset between a cell value and its char: value 1 becomes (char)65 and value 3 becomes
	 * (char)67. It must match the subtraction used when drawing the tray.
	 */
	int m_ajusteLetra = 64;
	/**
	 * Screen y of the grid's top edge, set by p_DrawGrade each frame before anything reads it.
	 */
	float m_ajusteY = .0f;
	/**
	 * Letters under the current selection, read from the anchor outward.
	 */
	String m_formada = "";
	/**
	 * Selection direction name set by the touch or demo code and read by p_DrawEscolha; an empty
	 * value means no direction.
	 */
	String m_dir = "";
	/**
	 * Cell distance from anchor to end, so the selection covers one more cell than this; 0 when
	 * there is no straight or 45-degree line.
	 */
	int m_respostaLen = 0;
	/**
	 * True once an anchor cell is set; a frame without a touch clears it.
	 */
	boolean m_first = false;
	/**
	 * m_formada reversed, so a drag from either end of a word can match.
	 */
	String m_formadaReverso = "";
	/**
	 * True while a found word's pets ease out of the tray toward the bottom centre.
	 */
	boolean m_saida = false;
	/**
	 * When 1, the tray pets are skipped for the frame; only demo mode toggles it.
	 */
	int m_pisca = 0;
	/**
	 * Frame counter for the demo tray blink.
	 */
	int m_contPisca = 0;
	/**
	 * Save request, served once at the end of p_OnLoop.
	 */
	boolean m_salvar = false;
	/**
	 * Enables the shortcut button that marks all words found.
	 */
	boolean m_debug = false;
	public c_Play(){
	}
	/**
	 * true gives fixed tints to words 0..10 and random ones to 11..13, leaving slots 14..19 as
	 * they were. false sets all 20 to white.
	 */
	public final int p_colorPalavra(boolean t_tipo){
		if(t_tipo){
			this.m_r[0] = 255;
			this.m_g[0] = 0;
			this.m_b[0] = 0;
			this.m_r[1] = 0;
			this.m_g[1] = 255;
			this.m_b[1] = 0;
			this.m_r[2] = 0;
			this.m_g[2] = 0;
			this.m_b[2] = 255;
			this.m_r[3] = 255;
			this.m_g[3] = 255;
			this.m_b[3] = 0;
			this.m_r[4] = 255;
			this.m_g[4] = 0;
			this.m_b[4] = 255;
			this.m_r[5] = 70;
			this.m_g[5] = 70;
			this.m_b[5] = 70;
			this.m_r[6] = 22;
			this.m_g[6] = 98;
			this.m_b[6] = 16;
			this.m_r[7] = 166;
			this.m_g[7] = 100;
			this.m_b[7] = 24;
			this.m_r[8] = 80;
			this.m_g[8] = 20;
			this.m_b[8] = 20;
			this.m_r[9] = 0;
			this.m_g[9] = 255;
			this.m_b[9] = 255;
			this.m_r[10] = 255;
			this.m_g[10] = 255;
			this.m_b[10] = 255;
			// Random channels come from Rnd2(0,255) truncated to int, so these three tints change
			// with every true call while tints 0..10 stay fixed.
			this.m_r[11] = (int)(bb_random.g_Rnd2(.0f,255.0f));
			this.m_g[11] = (int)(bb_random.g_Rnd2(.0f,255.0f));
			this.m_b[11] = (int)(bb_random.g_Rnd2(.0f,255.0f));
			this.m_r[12] = (int)(bb_random.g_Rnd2(.0f,255.0f));
			this.m_g[12] = (int)(bb_random.g_Rnd2(.0f,255.0f));
			this.m_b[12] = (int)(bb_random.g_Rnd2(.0f,255.0f));
			this.m_r[13] = (int)(bb_random.g_Rnd2(.0f,255.0f));
			this.m_g[13] = (int)(bb_random.g_Rnd2(.0f,255.0f));
			this.m_b[13] = (int)(bb_random.g_Rnd2(.0f,255.0f));
		}else{
			// Every slot becomes white, so found words get untinted highlights.
			for(int t_cor=0;t_cor<=19;t_cor=t_cor+1){
				this.m_r[t_cor] = 255;
				this.m_g[t_cor] = 255;
				this.m_b[t_cor] = 255;
			}
		}
		return 0;
	}
	/**
	 * Loads every asset the phase draws except the pet tiles, which p_OnLoop loads per difficulty:
	 * highlight sprites for lengths 2..10 at half alpha, the end panel and its buttons, the star
	 * strip, the bars, the prize background and the demo cursor.
	 */
	public final c_Play m_Play_new(){
		super.m_gamePhaseObj_new();
		for(int t_img=2;t_img<=10;t_img=t_img+1){
			this.m_vert[t_img] = new c_Sprite().m_Sprite_new();
			// The file name carries the length, so vertical4.png is the highlight for a 4-cell
			// vertical word.
			this.m_vert[t_img].p_ImgLoad(bb_gameContext.g_GRAPH_PATH+"destaque/vertical"+String.valueOf(t_img)+".png");
			this.m_vert[t_img].m_alpha = 0.5f;
			this.m_hor[t_img] = new c_Sprite().m_Sprite_new();
			this.m_hor[t_img].p_ImgLoad(bb_gameContext.g_GRAPH_PATH+"destaque/horizontal"+String.valueOf(t_img)+".png");
			this.m_hor[t_img].m_alpha = 0.5f;
			this.m_diag_b[t_img] = new c_Sprite().m_Sprite_new();
			this.m_diag_b[t_img].p_ImgLoad(bb_gameContext.g_GRAPH_PATH+"destaque/diagonal_b"+String.valueOf(t_img)+".png");
			this.m_diag_b[t_img].m_alpha = 0.5f;
			this.m_diag_c[t_img] = new c_Sprite().m_Sprite_new();
			this.m_diag_c[t_img].p_ImgLoad(bb_gameContext.g_GRAPH_PATH+"destaque/diagonal_c"+String.valueOf(t_img)+".png");
			this.m_diag_c[t_img].m_alpha = 0.5f;
		}
		this.m_boxEnd = new c_Sprite().m_Sprite_new();
		this.m_boxEnd.p_ImgLoad(bb_gameContext.g_GRAPH_PATH+"gameplay/boxGameCompleto.png");
		// End box centred on the device; its three buttons sit in a row CalcLow(140) apart.
		this.m_boxEnd.m_x = (bb_autofit.g_VDeviceWidth()-this.m_boxEnd.m_width)/2.0f;
		this.m_boxEnd.m_y = (bb_autofit.g_VDeviceHeight()-this.m_boxEnd.m_height)/2.0f;
		this.m_btBoxEnd[0] = new c_ButtonControl().m_ButtonControl_new(1,1);
		this.m_btBoxEnd[0].p_AttachImage(bb_gameContext.g_GRAPH_PATH+"gameplay/reload.png");
		this.m_btBoxEnd[0].m_x = this.m_boxEnd.m_x+bb_gameFunction.g_CalcLow(80.0f);
		this.m_btBoxEnd[0].m_y = this.m_boxEnd.m_y+bb_gameFunction.g_CalcLow(280.0f);
		this.m_btBoxEnd[1] = new c_ButtonControl().m_ButtonControl_new(1,1);
		this.m_btBoxEnd[1].p_AttachImage(bb_gameContext.g_GRAPH_PATH+"gameplay/lista.png");
		this.m_btBoxEnd[1].m_x = this.m_btBoxEnd[0].m_x+bb_gameFunction.g_CalcLow(140.0f);
		this.m_btBoxEnd[1].m_y = this.m_btBoxEnd[0].m_y;
		this.m_btBoxEnd[2] = new c_ButtonControl().m_ButtonControl_new(1,1);
		this.m_btBoxEnd[2].p_AttachImage(bb_gameContext.g_GRAPH_PATH+"gameplay/continue.png");
		this.m_btBoxEnd[2].m_x = this.m_btBoxEnd[1].m_x+bb_gameFunction.g_CalcLow(140.0f);
		this.m_btBoxEnd[2].m_y = this.m_btBoxEnd[0].m_y;
		this.m_direita = new c_ButtonControl().m_ButtonControl_new(1,1);
		this.m_direita.p_AttachImage(bb_gameContext.g_GRAPH_PATH+"categoria/direita2.png");
		this.m_direita.m_x = bb_gameFunction.g_CalcLow(10.0f);
		this.m_direita.m_y = bb_gameFunction.g_CalcLow(890.0f);
		this.m_btTitulo = bb_graphics.g_LoadImage(bb_gameContext.g_GRAPH_PATH+"gameplay/btTitulo.png",1,c_Image.m_DefaultFlags);
		if(bb_gameContext.g_modoGrafico.compareTo("HI")==0){
			// Star strip with two frames, 100 px square in the HI graphics mode and 33 px
			// otherwise.
			this.m_star = bb_graphics.g_LoadImage2(bb_gameContext.g_GRAPH_PATH+"gameplay/estrela.png",100,100,2,c_Image.m_DefaultFlags);
		}else{
			this.m_star = bb_graphics.g_LoadImage2(bb_gameContext.g_GRAPH_PATH+"gameplay/estrela.png",33,33,2,c_Image.m_DefaultFlags);
		}
		// Highlight tints are set before any word can be drawn.
		this.p_colorPalavra(true);
		this.m_barra = bb_graphics.g_LoadImage(bb_gameContext.g_GRAPH_PATH+"gameplay/barra.png",1,c_Image.m_DefaultFlags);
		this.m_barraFrutas = bb_graphics.g_LoadImage(bb_gameContext.g_GRAPH_PATH+"gameplay/barraFrutas.png",1,c_Image.m_DefaultFlags);
		this.m_fundo = bb_graphics.g_LoadImage(bb_gameContext.g_GRAPH_PATH+"categoria/fundo.png",1,c_Image.m_DefaultFlags);
		this.m_cursor = bb_graphics.g_LoadImage(bb_gameContext.g_GRAPH_PATH+"interface/cursor.png",1,c_Image.m_DefaultFlags);
		return this;
	}
	/**
	 * Builds a fresh random grid. It must run before p_SetaPalavras, because words are read off
	 * the cells placed here rather than written into them. It needs m_initSize and m_tecla, which
	 * are set when the pet list is loaded.
	 */
	public final int p_GeraGrade(float t_gx,float t_gy){
		float t_tx = t_gx*this.m_initSize;
		// Reseeding from the clock gives a different grid and word set on each call.
		bb_random.g_Seed=bb_app.g_Millisecs();
		// Fits the grid to the screen width less the border. For example, if CalcLow(10) were 10,
		// a 640-wide device with 100 px tiles and 6 columns gives 630/600 = 1.05.
		this.m_scale = (bb_autofit.g_VDeviceWidth()-bb_gameFunction.g_CalcLow(this.m_borda))/t_tx;
		// The tiles are rescaled here, which is why p_OnLoop reads m_initSize before the first
		// call; the drawing code then uses tile 0's size as the cell pitch.
		for(int t_y=0;t_y<=this.m_definicaoTecla.p_MaxItens();t_y=t_y+1){
			this.m_tecla[t_y].p_SetScale2(this.m_scale,9999.0f);
		}
		for(int t_item=0;t_item<=19;t_item=t_item+1){
			// Tray slots for the current word's pets, spaced 0.6 tile widths apart to match the
			// 0.6 draw scale in p_OnLoop. fx/fy start low on the screen so the pets ease up into
			// their slots.
			this.m_frutaX[t_item] = (int)(this.m_initSize*0.6f*t_item);
			this.m_frutaY[t_item] = (int)(bb_gameFunction.g_CalcLow(818.0f));
			this.m_fx[t_item] = (int)(bb_gameFunction.g_CalcLow(480.0f));
			this.m_fy[t_item] = (int)(bb_gameFunction.g_CalcLow(960.0f));
			this.m_frutaCont[t_item] = 0;
		}
		this.m_letraGrade = (int[][])bb_gameFunction.g_IntArray2D((int)(t_gx),(int)(t_gy));
		// Highlights take the same scale as the tiles so they stay aligned with the scaled cells.
		for(int t_img2=2;t_img2<=10;t_img2=t_img2+1){
			this.m_hor[t_img2].p_SetScale(this.m_scale);
			this.m_vert[t_img2].p_SetScale(this.m_scale);
			this.m_diag_b[t_img2].p_SetScale(this.m_scale);
			this.m_diag_c[t_img2].p_SetScale(this.m_scale);
		}
		// The puzzle timer starts when the grid is built.
		this.m_tempoInicial = bb_gameFunction.g_HorsToSecs(bb_gameFunction.g_Hora());
		float t_y2=0.0f;
		while(t_y2<=t_gy-1.0f){
			float t_x=0.0f;
			while(t_x<=t_gx-1.0f){
				// Only empty cells are filled. Values start at 1 so tile 0 stays reserved for the
				// background. Truncation keeps them below m_max+5, that is up to grade+5, and each
				// value must be a loaded m_tecla index.
				if(this.m_letraGrade[(int)(t_x)][(int)(t_y2)]==0){
					int t_digito = (int)(bb_random.g_Rnd2(1.0f,this.m_max+5));
					this.m_letraGrade[(int)(t_x)][(int)(t_y2)]=t_digito;
				}
				t_x=t_x+1.0f;
			}
			t_y2=t_y2+1.0f;
		}
		return 0;
	}
	/**
	 * Picks m_maxPalavras+1 words (slots 0..m_maxPalavras, at most 20) and records the start cell,
	 * length, direction and text of each. It loops until every slot is placed, retrying random
	 * positions whenever one is rejected.
	 */
	public final int p_SetaPalavras(float t_gx,float t_gy){
		// t_sai ends the outer loop, t_mudaDir is the direction counter and t_contPalavra the next
		// slot to fill. The counter is kept across words, so consecutive words rotate through the
		// directions.
		int t_sai = 0;
		int t_mudaDir = 0;
		int t_contPalavra = 0;
		this.m_resta = 20;
		this.m_acerto = 0;
		this.m_totalFrutas = "";
		// All 20 slots are cleared, not only the ones placed below, so texts from a larger earlier
		// grid do not linger.
		for(int t_pal=0;t_pal<=19;t_pal=t_pal+1){
			this.m_encontrada[t_pal] = false;
			this.m_palavra[t_pal] = "";
		}
		// All flags were just cleared, so this count is 0.
		this.m_acerto = 0;
		for(int t_y=0;t_y<=this.m_maxPalavras;t_y=t_y+1){
			if(this.m_encontrada[t_y]){
				this.m_acerto=this.m_acerto+1;
			}
		}
		// With nothing found yet, this is m_maxPalavras+1, the number of words still to find.
		this.m_resta = this.m_maxPalavras-this.m_acerto+1;
		while(t_sai==0){
			int t_sai2 = 0;
			while(t_sai2==0){
				// A new length is drawn on every attempt, so a rejected try changes both length
				// and direction.
				this.m_pLen[t_contPalavra] = (int)(bb_random.g_Rnd2(this.m_min,this.m_max));
				boolean t_existe = false;
				// The direction counter steps before it is used, and also on rejected attempts, so
				// the very first try is vertical. Difficulty 0 alternates horizontal and vertical;
				// 1 and 2 cycle through all four.
				if(bb_gameContext.g_idDificult==0){
					t_mudaDir=t_mudaDir+1;
					if(t_mudaDir>1){
						t_mudaDir=0;
					}
				}else{
					if(bb_gameContext.g_idDificult==1){
						t_mudaDir=t_mudaDir+1;
						if(t_mudaDir>3){
							t_mudaDir=0;
						}
					}else{
						if(bb_gameContext.g_idDificult==2){
							t_mudaDir=t_mudaDir+1;
							if(t_mudaDir>3){
								t_mudaDir=0;
							}
							// Only difficulty 2 draws a reverse flag (0 or 1); the other levels
							// keep whatever the slot already held.
							this.m_reverse[t_contPalavra] = (int)(bb_random.g_Rnd2(.0f,2.0f));
						}
					}
				}
				if(t_mudaDir==0){
					this.m_direction[t_contPalavra] = "horizontal";
				}
				if(t_mudaDir==1){
					this.m_direction[t_contPalavra] = "vertical";
				}
				if(t_mudaDir==2){
					this.m_direction[t_contPalavra] = "diagonal_b";
				}
				if(t_mudaDir==3){
					this.m_direction[t_contPalavra] = "diagonal_c";
				}
				if(this.m_direction[t_contPalavra].compareTo("horizontal")==0){
					// The start column range keeps the word inside the grid. For example, with 6
					// columns and length 4, Rnd2(0,3) truncates to 0..2, and a start at column 2
					// ends at column 5.
					int t_sx = (int)(bb_random.g_Rnd2(.0f,(int)(t_gx-this.m_pLen[t_contPalavra]+1.0f)));
					int t_sy = (int)(bb_random.g_Rnd2(.0f,t_gy));
					// Rejects only when the new start cell falls inside the span of an earlier
					// word with the same direction on the same row. Crossings with words in other
					// directions are allowed.
					for(int t_verifica=0;t_verifica<=t_contPalavra;t_verifica=t_verifica+1){
						if(this.m_direction[t_contPalavra].compareTo(this.m_direction[t_verifica])==0){
							if(t_sy==this.m_posY[t_verifica]){
								if(t_sx>=this.m_posX[t_verifica] && t_sx<this.m_posX[t_verifica]+this.m_pLen[t_verifica]){
									t_existe=true;
								}
							}
						}
					}
					if(!t_existe){
						this.m_posX[t_contPalavra] = t_sx;
						this.m_posY[t_contPalavra] = t_sy;
						// Cell values become chars by adding m_ajusteLetra, so cells 2, 5 and 1
						// give "BEA".
						for(int t_len=0;t_len<=this.m_pLen[t_contPalavra]-1;t_len=t_len+1){
							int t_letra = this.m_posX[t_contPalavra]+t_len;
							this.m_palavra[t_contPalavra] = this.m_palavra[t_contPalavra]+String.valueOf((char)(this.m_letraGrade[t_letra][this.m_posY[t_contPalavra]]+this.m_ajusteLetra));
						}
						// A reversed word keeps its grid cells; only the stored text is flipped,
						// and the match check accepts the selection either way.
						if(this.m_reverse[t_contPalavra]==1){
							String t_tempReverse = "";
							// Reverses by appending from the last char back, so "BEA" becomes
							// "AEB".
							int t_len2 = this.m_palavra[t_contPalavra].length()-1;
							while(t_len2>=0){
								t_tempReverse=t_tempReverse+String.valueOf(this.m_palavra[t_contPalavra].charAt(t_len2));
								t_len2=t_len2-1;
							}
							this.m_palavra[t_contPalavra] = t_tempReverse;
						}
						t_contPalavra=t_contPalavra+1;
						t_sai2=1;
					}
				}else{
					if(this.m_direction[t_contPalavra].compareTo("vertical")==0){
						// The horizontal bound applied to rows: 6 rows and length 6 give
						// Rnd2(0,1), so the word can only start on row 0.
						int t_maxy = (int)(t_gy-this.m_pLen[t_contPalavra]+1.0f);
						int t_sx2 = (int)(bb_random.g_Rnd2(.0f,t_gx));
						int t_sy2 = (int)(bb_random.g_Rnd2(.0f,t_maxy));
						for(int t_verifica2=0;t_verifica2<=t_contPalavra;t_verifica2=t_verifica2+1){
							if(this.m_direction[t_contPalavra].compareTo(this.m_direction[t_verifica2])==0){
								// Only same-direction words in the same column are compared, with
								// the same start-inside-span rule as the horizontal case.
								if(t_sx2==this.m_posX[t_verifica2]){
									if(t_sy2>=this.m_posY[t_verifica2] && t_sy2<this.m_posY[t_verifica2]+this.m_pLen[t_verifica2]){
										t_existe=true;
									}
								}
							}
						}
						if(!t_existe){
							this.m_posX[t_contPalavra] = t_sx2;
							this.m_posY[t_contPalavra] = t_sy2;
							for(int t_len3=0;t_len3<=this.m_pLen[t_contPalavra]-1;t_len3=t_len3+1){
								int t_letra2 = this.m_posY[t_contPalavra]+t_len3;
								this.m_palavra[t_contPalavra] = this.m_palavra[t_contPalavra]+String.valueOf((char)(this.m_letraGrade[this.m_posX[t_contPalavra]][t_letra2]+this.m_ajusteLetra));
							}
							if(this.m_reverse[t_contPalavra]==1){
								String t_tempReverse2 = "";
								int t_len4 = this.m_palavra[t_contPalavra].length()-1;
								while(t_len4>=0){
									t_tempReverse2=t_tempReverse2+String.valueOf(this.m_palavra[t_contPalavra].charAt(t_len4));
									t_len4=t_len4-1;
								}
								this.m_palavra[t_contPalavra] = t_tempReverse2;
							}
							t_contPalavra=t_contPalavra+1;
							t_sai2=1;
						}
					}else{
						// diagonal_b runs down-right, so both start coordinates leave room for the
						// full length.
						if(this.m_direction[t_contPalavra].compareTo("diagonal_b")==0){
							int t_maxx = (int)(t_gx-this.m_pLen[t_contPalavra]+1.0f);
							int t_maxy2 = (int)(t_gy-this.m_pLen[t_contPalavra]+1.0f);
							int t_sx3 = (int)(bb_random.g_Rnd2(.0f,t_maxx));
							int t_sy3 = (int)(bb_random.g_Rnd2(.0f,t_maxy2));
							for(int t_verifica3=0;t_verifica3<=t_contPalavra;t_verifica3=t_verifica3+1){
								if(this.m_direction[t_contPalavra].compareTo(this.m_direction[t_verifica3])==0){
									// Diagonal words are rejected when the new start falls inside
									// the square spanned by an earlier same-direction word, even
									// off its diagonal: an earlier word at (1,1) with length 3
									// rejects a start at (2,3).
									if(t_sx3>=this.m_posX[t_verifica3] && t_sx3<this.m_posX[t_verifica3]+this.m_pLen[t_verifica3]){
										if(t_sy3>=this.m_posY[t_verifica3] && t_sy3<this.m_posY[t_verifica3]+this.m_pLen[t_verifica3]){
											t_existe=true;
										}
									}
								}
							}
							if(!t_existe){
								this.m_posX[t_contPalavra] = t_sx3;
								this.m_posY[t_contPalavra] = t_sy3;
								for(int t_len5=0;t_len5<=this.m_pLen[t_contPalavra]-1;t_len5=t_len5+1){
									int t_letra3 = this.m_posX[t_contPalavra]+t_len5;
									int t_letra4 = this.m_posY[t_contPalavra]+t_len5;
									this.m_palavra[t_contPalavra] = this.m_palavra[t_contPalavra]+String.valueOf((char)(this.m_letraGrade[t_letra3][t_letra4]+this.m_ajusteLetra));
								}
								if(this.m_reverse[t_contPalavra]==1){
									String t_tempReverse3 = "";
									int t_len6 = this.m_palavra[t_contPalavra].length()-1;
									while(t_len6>=0){
										t_tempReverse3=t_tempReverse3+String.valueOf(this.m_palavra[t_contPalavra].charAt(t_len6));
										t_len6=t_len6-1;
									}
									this.m_palavra[t_contPalavra] = t_tempReverse3;
								}
								t_contPalavra=t_contPalavra+1;
								t_sai2=1;
							}
						}else{
							if(this.m_direction[t_contPalavra].compareTo("diagonal_c")==0){
								int t_sx4 = (int)(bb_random.g_Rnd2(.0f,(int)(t_gx-this.m_pLen[t_contPalavra]+1.0f)));
								// diagonal_c runs up-right from its start, so the start row is at
								// least length-1. For example, length 4 on 6 rows gives a start
								// row of 3..5 and an end row of start-3 >= 0. m_posY holds the
								// bottom cell.
								int t_sy4 = (int)(bb_random.g_Rnd2(this.m_pLen[t_contPalavra]-1,t_gy));
								for(int t_verifica4=0;t_verifica4<=t_contPalavra;t_verifica4=t_verifica4+1){
									if(this.m_direction[t_contPalavra].compareTo(this.m_direction[t_verifica4])==0){
										if(t_sx4>=this.m_posX[t_verifica4] && t_sx4<this.m_posX[t_verifica4]+this.m_pLen[t_verifica4]){
											if(t_sy4>=this.m_posY[t_verifica4] && t_sy4<this.m_posY[t_verifica4]+this.m_pLen[t_verifica4]){
												t_existe=true;
											}
										}
									}
								}
								if(!t_existe){
									this.m_posX[t_contPalavra] = t_sx4;
									this.m_posY[t_contPalavra] = t_sy4;
									for(int t_len7=0;t_len7<=this.m_pLen[t_contPalavra]-1;t_len7=t_len7+1){
										int t_letra5 = this.m_posX[t_contPalavra]+t_len7;
										// The row decreases as the column increases, so a word
										// starting at (0,5) with length 3 reads (0,5), (1,4) and
										// (2,3).
										int t_letra6 = this.m_posY[t_contPalavra]-t_len7;
										this.m_palavra[t_contPalavra] = this.m_palavra[t_contPalavra]+String.valueOf((char)(this.m_letraGrade[t_letra5][t_letra6]+this.m_ajusteLetra));
									}
									if(this.m_reverse[t_contPalavra]==1){
										String t_tempReverse4 = "";
										int t_len8 = this.m_palavra[t_contPalavra].length()-1;
										while(t_len8>=0){
											t_tempReverse4=t_tempReverse4+String.valueOf(this.m_palavra[t_contPalavra].charAt(t_len8));
											t_len8=t_len8-1;
										}
										this.m_palavra[t_contPalavra] = t_tempReverse4;
									}
									t_sai2=1;
									t_contPalavra=t_contPalavra+1;
								}
							}
						}
					}
				}
			}
			// Slot indices run 0..m_maxPalavras, so the grid gets m_maxPalavras+1 words.
			if(t_contPalavra>this.m_maxPalavras){
				t_sai=1;
			}
		}
		return 0;
	}
	/**
	 * Draws the current selection and reads the letters it covers into m_formada and
	 * m_formadaReverso. It uses m_dir, m_respostaLen and the anchor cells set during the previous
	 * frame's touch or demo handling.
	 */
	public final int p_DrawEscolha(){
		// Each ellipse radius is half a cell less CalcLow(12), so the outline sits inside the
		// cells.
		float t_reduz = bb_gameFunction.g_CalcLow(12.0f);
		float t_width = this.m_tecla[0].m_width;
		float t_height = this.m_tecla[0].m_height;
		// Cell centres in screen space. m_ajusteY must already have been set by p_DrawGrade.
		float t_rx = this.m_firstX*t_width+bb_gameFunction.g_CalcLow(this.m_borda)/2.0f+t_width/2.0f;
		float t_ry = this.m_firstY*t_height+this.m_ajusteY+t_height/2.0f;
		float t_lx = this.m_secondX*t_width+bb_gameFunction.g_CalcLow(this.m_borda)/2.0f+t_width/2.0f;
		float t_ly = this.m_secondY*t_height+this.m_ajusteY+t_height/2.0f;
		this.m_formada = "";
		// The selection is drawn in green; white is restored at the end so later draws are
		// untinted.
		bb_graphics.g_SetColor(50.0f,255.0f,50.0f);
		// These direction strings must match the ones written in p_DrawGrade and the demo code
		// letter for letter.
		if(this.m_dir.compareTo("horinzontal_e")==0){
			// Inclusive loop: m_respostaLen is the cell distance, so distance+1 letters are read.
			for(int t_l=0;t_l<=this.m_respostaLen;t_l=t_l+1){
				// This branch reads leftward from the anchor: anchor column 5 with length 2 reads
				// columns 5, 4 and 3.
				this.m_formada=this.m_formada+String.valueOf((char)(this.m_letraGrade[this.m_firstX-t_l][this.m_firstY]+this.m_ajusteLetra));
			}
			// 61 lines join points on two half ellipses around the first and last cells, forming a
			// capsule outline. The cap angles make each half face away from the other end.
			for(int t_r=0;t_r<=180;t_r=t_r+3){
				bb_graphics.g_DrawLine(t_rx+(float)Math.cos((t_r-90)*bb_std_lang.D2R)*(t_width/2.0f-t_reduz),t_ry+(float)Math.sin((t_r-90)*bb_std_lang.D2R)*(t_height/2.0f-t_reduz),t_lx+(float)Math.cos((270-t_r)*bb_std_lang.D2R)*(t_width/2.0f-t_reduz),t_ly+(float)Math.sin((270-t_r)*bb_std_lang.D2R)*(t_height/2.0f-t_reduz));
			}
		}else{
			if(this.m_dir.compareTo("horinzontal_d")==0){
				for(int t_l2=0;t_l2<=this.m_respostaLen;t_l2=t_l2+1){
					// Reads rightward from the anchor column.
					this.m_formada=this.m_formada+String.valueOf((char)(this.m_letraGrade[this.m_firstX+t_l2][this.m_firstY]+this.m_ajusteLetra));
				}
				for(int t_r2=0;t_r2<=180;t_r2=t_r2+3){
					bb_graphics.g_DrawLine(t_rx+(float)Math.cos((270-t_r2)*bb_std_lang.D2R)*(t_width/2.0f-t_reduz),t_ry+(float)Math.sin((270-t_r2)*bb_std_lang.D2R)*(t_height/2.0f-t_reduz),t_lx+(float)Math.cos((t_r2+270)*bb_std_lang.D2R)*(t_width/2.0f-t_reduz),t_ly+(float)Math.sin((t_r2+270)*bb_std_lang.D2R)*(t_height/2.0f-t_reduz));
				}
			}else{
				if(this.m_dir.compareTo("vertical_c")==0){
					for(int t_l3=0;t_l3<=this.m_respostaLen;t_l3=t_l3+1){
						// Reads upward, the row decreasing from the anchor.
						this.m_formada=this.m_formada+String.valueOf((char)(this.m_letraGrade[this.m_firstX][this.m_firstY-t_l3]+this.m_ajusteLetra));
					}
					for(int t_r3=0;t_r3<=180;t_r3=t_r3+3){
						bb_graphics.g_DrawLine(t_rx+(float)Math.cos(t_r3*bb_std_lang.D2R)*(t_width/2.0f-t_reduz),t_ry+(float)Math.sin(t_r3*bb_std_lang.D2R)*(t_height/2.0f-t_reduz),t_lx+(float)Math.cos((360-t_r3)*bb_std_lang.D2R)*(t_width/2.0f-t_reduz),t_ly+(float)Math.sin((360-t_r3)*bb_std_lang.D2R)*(t_height/2.0f-t_reduz));
					}
				}else{
					if(this.m_dir.compareTo("vertical_b")==0){
						for(int t_l4=0;t_l4<=this.m_respostaLen;t_l4=t_l4+1){
							// Reads downward, the row increasing from the anchor.
							this.m_formada=this.m_formada+String.valueOf((char)(this.m_letraGrade[this.m_firstX][this.m_firstY+t_l4]+this.m_ajusteLetra));
						}
						for(int t_r4=0;t_r4<=180;t_r4=t_r4+3){
							bb_graphics.g_DrawLine(t_rx+(float)Math.cos((360-t_r4)*bb_std_lang.D2R)*(t_width/2.0f-t_reduz),t_ry+(float)Math.sin((360-t_r4)*bb_std_lang.D2R)*(t_height/2.0f-t_reduz),t_lx+(float)Math.cos(t_r4*bb_std_lang.D2R)*(t_width/2.0f-t_reduz),t_ly+(float)Math.sin(t_r4*bb_std_lang.D2R)*(t_height/2.0f-t_reduz));
						}
					}else{
						if(this.m_dir.compareTo("diagonal_ce")==0){
							for(int t_l5=0;t_l5<=this.m_respostaLen;t_l5=t_l5+1){
								// Reads up-left, both coordinates decreasing together.
								this.m_formada=this.m_formada+String.valueOf((char)(this.m_letraGrade[this.m_firstX-t_l5][this.m_firstY-t_l5]+this.m_ajusteLetra));
							}
							for(int t_r5=0;t_r5<=180;t_r5=t_r5+3){
								bb_graphics.g_DrawLine(t_rx+(float)Math.cos((135-t_r5)*bb_std_lang.D2R)*(t_width/2.0f-t_reduz),t_ry+(float)Math.sin((135-t_r5)*bb_std_lang.D2R)*(t_height/2.0f-t_reduz),t_lx+(float)Math.cos((t_r5+135)*bb_std_lang.D2R)*(t_width/2.0f-t_reduz),t_ly+(float)Math.sin((t_r5+135)*bb_std_lang.D2R)*(t_height/2.0f-t_reduz));
							}
						}else{
							if(this.m_dir.compareTo("diagonal_cd")==0){
								for(int t_l6=0;t_l6<=this.m_respostaLen;t_l6=t_l6+1){
									// Reads up-right, the path a diagonal_c word takes from its
									// bottom start cell.
									this.m_formada=this.m_formada+String.valueOf((char)(this.m_letraGrade[this.m_firstX+t_l6][this.m_firstY-t_l6]+this.m_ajusteLetra));
								}
								for(int t_r6=0;t_r6<=180;t_r6=t_r6+3){
									bb_graphics.g_DrawLine(t_rx+(float)Math.cos((225-t_r6)*bb_std_lang.D2R)*(t_width/2.0f-t_reduz),t_ry+(float)Math.sin((225-t_r6)*bb_std_lang.D2R)*(t_height/2.0f-t_reduz),t_lx+(float)Math.cos((t_r6+225)*bb_std_lang.D2R)*(t_width/2.0f-t_reduz),t_ly+(float)Math.sin((t_r6+225)*bb_std_lang.D2R)*(t_height/2.0f-t_reduz));
								}
							}else{
								if(this.m_dir.compareTo("diagonal_be")==0){
									for(int t_l7=0;t_l7<=this.m_respostaLen;t_l7=t_l7+1){
										// Reads down-left, the column decreasing as the row
										// increases.
										this.m_formada=this.m_formada+String.valueOf((char)(this.m_letraGrade[this.m_firstX-t_l7][this.m_firstY+t_l7]+this.m_ajusteLetra));
									}
									for(int t_r7=0;t_r7<=180;t_r7=t_r7+3){
										bb_graphics.g_DrawLine(t_rx+(float)Math.cos((45-t_r7)*bb_std_lang.D2R)*(t_width/2.0f-t_reduz),t_ry+(float)Math.sin((45-t_r7)*bb_std_lang.D2R)*(t_height/2.0f-t_reduz),t_lx+(float)Math.cos((t_r7+45)*bb_std_lang.D2R)*(t_width/2.0f-t_reduz),t_ly+(float)Math.sin((t_r7+45)*bb_std_lang.D2R)*(t_height/2.0f-t_reduz));
									}
								}else{
									if(this.m_dir.compareTo("diagonal_bd")==0){
										for(int t_l8=0;t_l8<=this.m_respostaLen;t_l8=t_l8+1){
											// Reads down-right, the path of a diagonal_b word.
											this.m_formada=this.m_formada+String.valueOf((char)(this.m_letraGrade[this.m_firstX+t_l8][this.m_firstY+t_l8]+this.m_ajusteLetra));
										}
										for(int t_r8=0;t_r8<=180;t_r8=t_r8+3){
											bb_graphics.g_DrawLine(t_rx+(float)Math.cos((315-t_r8)*bb_std_lang.D2R)*(t_width/2.0f-t_reduz),t_ry+(float)Math.sin((315-t_r8)*bb_std_lang.D2R)*(t_height/2.0f-t_reduz),t_lx+(float)Math.cos((t_r8+315)*bb_std_lang.D2R)*(t_width/2.0f-t_reduz),t_ly+(float)Math.sin((t_r8+315)*bb_std_lang.D2R)*(t_height/2.0f-t_reduz));
										}
									}else{
										// No direction yet, so lines through opposite points (r
										// and r+180) fill an ellipse over the anchor cell only.
										if(this.m_first){
											for(int t_r9=0;t_r9<=180;t_r9=t_r9+3){
												bb_graphics.g_DrawLine(t_rx+(float)Math.cos(t_r9*bb_std_lang.D2R)*(t_width/2.0f-t_reduz),t_ry+(float)Math.sin(t_r9*bb_std_lang.D2R)*(t_height/2.0f-t_reduz),t_rx+(float)Math.cos((t_r9+180)*bb_std_lang.D2R)*(t_width/2.0f-t_reduz),t_ry+(float)Math.sin((t_r9+180)*bb_std_lang.D2R)*(t_height/2.0f-t_reduz));
											}
										}
									}
								}
							}
						}
					}
				}
			}
		}
		this.m_formadaReverso = "";
		// With no selection both strings stay empty.
		for(int t_l9=0;t_l9<=this.m_formada.length()-1;t_l9=t_l9+1){
			this.m_formadaReverso=this.m_formadaReverso+String.valueOf(this.m_formada.charAt(this.m_formada.length()-1-t_l9));
		}
		bb_graphics.g_SetColor(255.0f,255.0f,255.0f);
		return 0;
	}
	/**
	 * Draws the highlight for one found word, tinted with its index's colour, using the sprite
	 * chosen by word length.
	 */
	public final int p_DrawAcertos(int t_pal){
		// Top-left of the start cell relative to the grid origin, using tile 0's scaled size as
		// the cell pitch.
		int t_lx = (int)(this.m_posX[t_pal]*this.m_tecla[0].m_width);
		int t_ly = (int)(this.m_posY[t_pal]*this.m_tecla[0].m_height);
		// Unfound words draw nothing, so the loop in p_DrawGrade can call this for every slot.
		if(this.m_encontrada[t_pal]){
			bb_graphics.g_SetColor(this.m_r[t_pal],this.m_g[t_pal],this.m_b[t_pal]);
			// Text length equals the word's cell count and selects the sprite of that span.
			int t_LEN = this.m_palavra[t_pal].length();
			if(this.m_direction[t_pal].compareTo("horizontal")==0){
				this.m_hor[t_LEN].m_x = t_lx+bb_gameFunction.g_CalcLow(this.m_borda)/2.0f;
				this.m_hor[t_LEN].m_y = t_ly+this.m_ajusteY;
				this.m_hor[t_LEN].p_PutSprite(0);
			}else{
				if(this.m_direction[t_pal].compareTo("vertical")==0){
					this.m_vert[t_LEN].m_x = t_lx+bb_gameFunction.g_CalcLow(this.m_borda)/2.0f;
					this.m_vert[t_LEN].m_y = t_ly+this.m_ajusteY;
					this.m_vert[t_LEN].p_PutSprite(0);
				}else{
					if(this.m_direction[t_pal].compareTo("diagonal_b")==0){
						this.m_diag_b[t_LEN].m_x = t_lx+bb_gameFunction.g_CalcLow(this.m_borda)/2.0f;
						this.m_diag_b[t_LEN].m_y = t_ly+this.m_ajusteY;
						this.m_diag_b[t_LEN].p_PutSprite(0);
					}else{
						if(this.m_direction[t_pal].compareTo("diagonal_c")==0){
							this.m_diag_c[t_LEN].m_x = t_lx+bb_gameFunction.g_CalcLow(this.m_borda)/2.0f;
							// The highlight sprite is drawn from its top-left corner, but a
							// diagonal_c word starts at its bottom cell, so the sprite moves up
							// length-1 rows. For length 4 that is three rows.
							this.m_diag_c[t_LEN].m_y = t_ly+this.m_ajusteY-(this.m_palavra[t_pal].length()-1)*this.m_tecla[0].m_height;
							this.m_diag_c[t_LEN].p_PutSprite(0);
						}
					}
				}
			}
			bb_graphics.g_SetColor(255.0f,255.0f,255.0f);
		}
		return 0;
	}
	/**
	 * Draws the board, the selection, the found words and the tiles, and handles touch selection.
	 * Words must be found in order, since only m_palavra[m_acerto] is checked.
	 */
	public final int p_DrawGrade(float t_gx,float t_gy){
		// Fixed top offset, stored before p_DrawEscolha and p_DrawAcertos read it.
		this.m_ajusteY = bb_gameFunction.g_CalcLow(145.0f);
		float t_y=0.0f;
		// Background tiles are drawn first, so the selection outline, the highlights and the pets
		// land on top in that order.
		while(t_y<=t_gy-1.0f){
			float t_x=0.0f;
			while(t_x<=t_gx-1.0f){
				bb_graphics.g_DrawImage2(this.m_tecla[0].m_img,t_x*this.m_tecla[0].m_width+bb_gameFunction.g_CalcLow(this.m_borda)/2.0f,t_y*this.m_tecla[0].m_height+this.m_ajusteY,0.0f,this.m_scale,this.m_scale,0);
				t_x=t_x+1.0f;
			}
			t_y=t_y+1.0f;
		}
		this.p_DrawEscolha();
		// A match only marks the word and starts the tray exit. m_acerto advances later in
		// p_OnLoop, once the pets have left.
		if(this.m_formada.compareTo(this.m_palavra[this.m_acerto])==0 || this.m_formadaReverso.compareTo(this.m_palavra[this.m_acerto])==0){
			this.m_totalFrutas = this.m_totalFrutas+this.m_palavra[this.m_acerto];
			this.m_encontrada[this.m_acerto] = true;
			this.m_saida = true;
			this.m_pisca = 0;
		}
		for(int t_y2=0;t_y2<=this.m_maxPalavras;t_y2=t_y2+1){
			this.p_DrawAcertos(t_y2);
		}
		// Cleared before the touch handling, so a drag that is neither straight nor exactly 45
		// degrees gives a zero-length selection.
		this.m_respostaLen = 0;
		float t_y3=0.0f;
		while(t_y3<=t_gy-1.0f){
			float t_x2=0.0f;
			while(t_x2<=t_gx-1.0f){
				// Each tile is placed by its own width and height, so the grid only lines up when
				// every tile has the same scaled size.
				float t_xx = this.m_tecla[this.m_letraGrade[(int)(t_x2)][(int)(t_y3)]].m_width*t_x2+bb_gameFunction.g_CalcLow(this.m_borda)/2.0f;
				float t_yy = this.m_tecla[this.m_letraGrade[(int)(t_x2)][(int)(t_y3)]].m_height*t_y3+this.m_ajusteY;
				bb_graphics.g_DrawImage2(this.m_tecla[this.m_letraGrade[(int)(t_x2)][(int)(t_y3)]].m_img,t_xx,t_yy,0.0f,this.m_scale,this.m_scale,0);
				// The check runs per cell. The first touched cell becomes the anchor and stays
				// while the finger is down. Cell bounds are strict, so a touch exactly on an edge
				// hits neither cell.
				if(bb_input.g_TouchDown(0)!=0){
					if(bb_autofit.g_VTouchX(0,true)>t_xx && bb_autofit.g_VTouchX(0,true)<this.m_tecla[this.m_letraGrade[(int)(t_x2)][(int)(t_y3)]].m_width+t_xx){
						if(bb_autofit.g_VTouchY(0,true)>t_yy && bb_autofit.g_VTouchY(0,true)<this.m_tecla[this.m_letraGrade[(int)(t_x2)][(int)(t_y3)]].m_height+t_yy){
							if(!this.m_first){
								this.m_first = true;
								this.m_firstX = (int)(t_x2);
								this.m_firstY = (int)(t_y3);
							}else{
								// The end cell follows the finger and the direction is recomputed
								// from scratch on each hit. Anchor (5,2) and finger (2,2) give
								// horinzontal_e with length 3, covering four cells.
								this.m_secondX = (int)(t_x2);
								this.m_secondY = (int)(t_y3);
								this.m_dir = "";
								if(this.m_firstX>this.m_secondX && this.m_firstY==this.m_secondY){
									this.m_dir = "horinzontal_e";
									this.m_respostaLen = this.m_firstX-this.m_secondX;
								}else{
									if(this.m_firstX<this.m_secondX && this.m_firstY==this.m_secondY){
										this.m_dir = "horinzontal_d";
										this.m_respostaLen = this.m_secondX-this.m_firstX;
									}else{
										if(this.m_firstY>this.m_secondY && this.m_firstX==this.m_secondX){
											this.m_dir = "vertical_c";
											this.m_respostaLen = this.m_firstY-this.m_secondY;
										}else{
											if(this.m_firstY<this.m_secondY && this.m_firstX==this.m_secondX){
												this.m_dir = "vertical_b";
												this.m_respostaLen = this.m_secondY-this.m_firstY;
											}
										}
									}
								}
								// The diagonal tests run after the straight ones, and the two
								// cannot both hold, since a straight line shares one coordinate.
								// m_dir is set for any diagonal drag, but m_respostaLen only when
								// the drag is exactly 45 degrees.
								if(this.m_firstX>this.m_secondX && this.m_firstY>this.m_secondY){
									this.m_dir = "diagonal_ce";
									if(this.m_firstX-this.m_secondX==this.m_firstY-this.m_secondY){
										this.m_respostaLen = this.m_firstX-this.m_secondX;
									}
								}else{
									if(this.m_firstX<this.m_secondX && this.m_firstY>this.m_secondY){
										this.m_dir = "diagonal_cd";
										if(this.m_secondX-this.m_firstX==this.m_firstY-this.m_secondY){
											this.m_respostaLen = this.m_secondX-this.m_firstX;
										}
									}else{
										if(this.m_firstX>this.m_secondX && this.m_firstY<this.m_secondY){
											this.m_dir = "diagonal_be";
											if(this.m_firstX-this.m_secondX==this.m_secondY-this.m_firstY){
												this.m_respostaLen = this.m_firstX-this.m_secondX;
											}
										}else{
											// Anchor (1,1) and finger (4,4) give diagonal_bd with
											// length 3; finger (4,3) gives the same name with
											// length 0, so nothing is read.
											if(this.m_firstX<this.m_secondX && this.m_firstY<this.m_secondY){
												this.m_dir = "diagonal_bd";
												if(this.m_secondX-this.m_firstX==this.m_secondY-this.m_firstY){
													this.m_respostaLen = this.m_secondX-this.m_firstX;
												}
											}
										}
									}
								}
							}
						}
					}
				}else{
					// Any frame without a touch drops the selection.
					this.m_first = false;
					this.m_firstX = 0;
					this.m_firstY = 0;
					this.m_secondX = 0;
					this.m_secondY = 0;
					this.m_dir = "";
				}
				t_x2=t_x2+1.0f;
			}
			t_y3=t_y3+1.0f;
		}
		return 0;
	}
	/**
	 * Runs one frame in a fixed order: load, start, grid and selection check, tray, demo input for
	 * the next frame, prize overlay, end panel or timer and back button, then the save.
	 */
	@Override
	public final int p_OnLoop(){
		bb_gameFunction.g_Delay2();
		super.p_OnLoop();
		bb_graphics.g_Cls(142.0f,151.0f,186.0f);
		// The pet list loads before the play setup below in the same frame, because p_GeraGrade
		// needs m_initSize and m_tecla.
		if(bb_gameContext.g_loadJson){
			bb_gameContext.g_loadJson=false;
			// A new reader is made for each load, so the items come only from the current
			// difficulty's file.
			this.m_definicaoTecla = new c_SimpleJson().m_SimpleJson_new();
			this.m_definicaoTecla.p_Load3("json/pet_"+String.valueOf(bb_gameContext.g_idDificult)+".txt");
			// The loop includes p_MaxItens. m_nome and m_valor hold 20 entries and m_tecla holds
			// 50. Integer.parseInt throws NumberFormatException when "valor" is not a plain
			// integer.
			for(int t_x=0;t_x<=this.m_definicaoTecla.p_MaxItens();t_x=t_x+1){
				this.m_nome[t_x] = this.m_definicaoTecla.p_GetValue(t_x,"pet",false);
				this.m_valor[t_x] = Integer.parseInt(this.m_definicaoTecla.p_GetValue(t_x,"valor",false).trim());
				this.m_tecla[t_x] = new c_ButtonControl().m_ButtonControl_new(1,1);
				this.m_tecla[t_x].p_AttachImage(bb_gameContext.g_GRAPH_PATH+"pet/"+String.valueOf(bb_gameContext.g_idDificult)+"/"+this.m_nome[t_x]+".png");
				this.m_tecla[t_x].m_isVisible = true;
			}
			// Native width of tile 0, read before p_GeraGrade rescales the tiles.
			this.m_initSize = this.m_tecla[0].m_width;
		}
		if(bb_gameContext.g_startPlay){
			bb_gameContext.g_startPlay = false;
			this.m_pauseCont = 0;
			this.m_firstX = 0;
			this.m_firstY = 0;
			this.m_secondX = 0;
			this.m_secondY = 0;
			// The prize pet starts above the screen and drops into place while the overlay shows.
			this.m_liberaFrutaX = (int)(bb_autofit.g_VDeviceWidth()/2.0f-bb_gameFunction.g_CalcLow(120.0f));
			this.m_liberaFrutaY = -300;
			// Grid size grows linearly from 4 to 10 across all screens. For example, maxPagina 4
			// gives 100 screens and a factor of 0.06, so screen 50 gives (int)(3+4) = 7.
			float t_maxPuzzle = bb_gameContext.g_maxPagina*25;
			float t_minLenPalavra = 4.0f;
			float t_maxLenPalavra = 10.0f;
			float t_fatorPagina = (t_maxLenPalavra-t_minLenPalavra)/t_maxPuzzle;
			// The grid size is also published in g_resultClassId[1].
			bb_gameContext.g_resultClassId[1] = (int)(bb_gameContext.g_lingua[bb_gameContext.g_linguagem].m_atualTela[bb_gameContext.g_idDificult]*t_fatorPagina+t_minLenPalavra);
			this.m_gradeAnterior = this.m_grade;
			this.m_grade = bb_gameContext.g_resultClassId[1];
			// The prize check reads m_premio before the refresh loop below updates it, so it sees
			// the values from the previous start.
			if(this.m_gradeAnterior!=this.m_grade && this.m_gradeAnterior>0 && this.m_gradeAnterior<this.m_grade){
				if(!bb_gameContext.g_autoDemo){
					// Reads the flag for the screen being started, as refreshed at the previous
					// start.
					int t_premio = bb_gameContext.g_lingua[bb_gameContext.g_linguagem].m_premio[bb_gameContext.g_lingua[bb_gameContext.g_linguagem].m_atualTela[bb_gameContext.g_idDificult]];
					if(t_premio==0){
						// The pet unlocked on growing to grid size n is index n+5, the same top
						// value p_GeraGrade can place for that grid.
						this.m_liberaFrutaId = this.m_grade+5;
						// The overlay opens only when that pet is not yet owned for this
						// difficulty.
						if(bb_gameContext.g_lingua[bb_gameContext.g_linguagem].m_itens[this.m_liberaFrutaId][bb_gameContext.g_idDificult]==0){
							this.m_liberaFruta = true;
						}
					}
				}
			}
			// Refreshes m_premio to 1 for unlocked screens and 0 for locked ones, so the next
			// growth check offers a prize only when the screen was still locked at the previous
			// start.
			for(int t_lib=1;t_lib<=bb_gameContext.g_maxPagina*25+1;t_lib=t_lib+1){
				if(bb_gameContext.g_lingua[bb_gameContext.g_linguagem].m_lock[t_lib][bb_gameContext.g_idDificult]==0){
					bb_gameContext.g_lingua[bb_gameContext.g_linguagem].m_premio[t_lib] = 1;
				}else{
					bb_gameContext.g_lingua[bb_gameContext.g_linguagem].m_premio[t_lib] = 0;
				}
			}
			// Word lengths are drawn from [m_min, m_max) and truncated, so they never exceed the
			// grid; grid 7 gives lengths 4..7. Up to grid 5 every word spans the full grid, so
			// grid 5 gives only length 5.
			if(this.m_grade>5){
				this.m_max = this.m_grade+1;
				this.m_min = this.m_max/2;
			}else{
				this.m_max = this.m_grade+1;
				this.m_min = this.m_max-1;
			}
			this.m_maxPalavras = this.m_grade;
			// With m_reload false, the previous grid and words are kept, so a restart replays the
			// same puzzle.
			if(this.m_reload){
				this.p_GeraGrade(this.m_grade,this.m_grade);
				this.p_SetaPalavras(this.m_grade,this.m_grade);
			}
		}
		// The grid is square, m_grade by m_grade.
		this.p_DrawGrade(this.m_grade,this.m_grade);
		bb_graphics.g_DrawImage(this.m_barra,bb_autofit.g_VDeviceWidth()/2.0f-this.m_barra.p_Width()/2,bb_gameFunction.g_CalcLow(115.0f),0);
		bb_graphics.g_DrawImage(this.m_barra,bb_autofit.g_VDeviceWidth()/2.0f-this.m_barra.p_Width()/2,bb_gameFunction.g_CalcLow(775.0f),0);
		bb_graphics.g_DrawImage(this.m_barraFrutas,bb_autofit.g_VDeviceWidth()/2.0f-this.m_barraFrutas.p_Width()/2,bb_gameFunction.g_CalcLow(810.0f),0);
		// Left edge that centres the current word's pets, each 0.6 tile widths wide.
		int t_px = (int)((bb_autofit.g_VDeviceWidth()-this.m_initSize*0.6f*this.m_palavra[this.m_acerto].length())/2.0f);
		for(int t_x2=0;t_x2<=this.m_palavra[this.m_acerto].length()-1;t_x2=t_x2+1){
			// Converts a char code back to a pet index: 'C' is 67, and minus 64 gives m_tecla[3].
			int t_letra = this.m_palavra[this.m_acerto].charAt(t_x2);
			if(!this.m_saida){
				// g_easy's result is added to the position each frame, moving each pet part of the
				// way to its slot.
				this.m_fx[t_x2] = this.m_fx[t_x2]+bb_gameFunction.g_easy(this.m_frutaX[t_x2],this.m_fx[t_x2],4);
				this.m_fy[t_x2] = this.m_fy[t_x2]+bb_gameFunction.g_easy(this.m_frutaY[t_x2],this.m_fy[t_x2],4);
			}else{
				// The target x is the screen centre less t_px, and the pet is drawn at fx plus
				// t_px, so the leaving pets converge on the screen's horizontal centre.
				this.m_fx[t_x2] = this.m_fx[t_x2]+bb_gameFunction.g_easy((int)(bb_autofit.g_VDeviceWidth()/2.0f-t_px),this.m_fx[t_x2],4);
				this.m_fy[t_x2] = this.m_fy[t_x2]+bb_gameFunction.g_easy((int)(bb_gameFunction.g_CalcLow(960.0f)),this.m_fy[t_x2],4);
				// A zero easing step means the pets have arrived at the bottom. Only then is
				// m_acerto recounted, which moves the tray on to the next word.
				if(bb_gameFunction.g_easy((int)(bb_gameFunction.g_CalcLow(960.0f)),this.m_fy[t_x2],4)==0){
					this.m_saida = false;
					// Recounting from the flags, rather than adding one, keeps m_acerto equal to
					// the number of words found.
					this.m_acerto = 0;
					for(int t_y=0;t_y<=this.m_maxPalavras;t_y=t_y+1){
						if(this.m_encontrada[t_y]){
							this.m_acerto=this.m_acerto+1;
						}
					}
					// fx and fy are not reset here, so the next word's pets rise from the bottom
					// centre into their slots.
					this.m_resta = this.m_maxPalavras-this.m_acerto+1;
				}
			}
			// m_pisca 1 hides the tray for the frame; outside demo mode it is forced back to 0
			// below.
			if(this.m_pisca==0){
				bb_graphics.g_DrawImage2(this.m_tecla[t_letra-this.m_ajusteLetra].m_img,this.m_fx[t_x2]+t_px,this.m_fy[t_x2],0.0f,0.6f,0.6f,0);
			}
		}
		if(bb_gameContext.g_autoDemo){
			// In demo mode, once the first pet settles, the tray blinks, toggling every 6 frames.
			if(bb_gameFunction.g_easy(this.m_frutaY[0],this.m_fy[0],4)==0){
				if(this.m_contPisca<5){
					this.m_contPisca=this.m_contPisca+1;
				}else{
					this.m_contPisca = 0;
					if(this.m_pisca==1){
						this.m_pisca = 0;
					}else{
						this.m_pisca = 1;
					}
				}
			}
		}else{
			this.m_pisca = 0;
		}
		// Demo play: a cursor glides along the current word by CalcLow(6) per frame, and the cell
		// it has reached becomes the second selection point. The direction code below mirrors
		// p_DrawGrade and must stay in step with it.
		if(bb_gameContext.g_autoDemo){
			// m_first is cleared and set again in the branch for the word's direction, so an
			// unknown direction leaves no selection.
			this.m_first = false;
			// Only the current word's counter grows, so each word's cursor run starts from 0.
			this.m_frutaCont[this.m_acerto] = (int)(this.m_frutaCont[this.m_acerto]+bb_gameFunction.g_CalcLow(6.0f));
			float t_width = this.m_tecla[0].m_width;
			float t_height = this.m_tecla[0].m_height;
			float t_rx = 0.0f;
			float t_ry = 0.0f;
			if(this.m_direction[this.m_acerto].compareTo("horizontal")==0){
				this.m_first = true;
				this.m_firstX = this.m_posX[this.m_acerto];
				this.m_firstY = this.m_posY[this.m_acerto];
				// Pixels travelled divided by cell width gives the whole cells passed. Once this
				// reaches length-1, the selection covers the word and p_DrawGrade marks it on the
				// next frame.
				this.m_secondX = this.m_firstX+(int)(this.m_frutaCont[this.m_acerto]/this.m_tecla[0].m_width);
				this.m_secondY = this.m_firstY;
				// The cursor moves in pixels, so it glides smoothly while the selection end jumps
				// one cell at a time.
				t_rx = this.m_firstX*t_width+bb_gameFunction.g_CalcLow(this.m_borda)/2.0f+this.m_frutaCont[this.m_acerto];
				t_ry = this.m_firstY*t_height+this.m_ajusteY+t_height/4.0f;
			}else{
				if(this.m_direction[this.m_acerto].compareTo("vertical")==0){
					this.m_first = true;
					this.m_firstX = this.m_posX[this.m_acerto];
					this.m_firstY = this.m_posY[this.m_acerto];
					this.m_secondX = this.m_firstX;
					this.m_secondY = this.m_firstY+(int)(this.m_frutaCont[this.m_acerto]/this.m_tecla[0].m_width);
					t_rx = this.m_firstX*t_width+bb_gameFunction.g_CalcLow(this.m_borda)/2.0f+t_width/4.0f;
					t_ry = this.m_firstY*t_height+this.m_ajusteY+this.m_frutaCont[this.m_acerto];
				}else{
					if(this.m_direction[this.m_acerto].compareTo("diagonal_b")==0){
						this.m_first = true;
						this.m_firstX = this.m_posX[this.m_acerto];
						this.m_firstY = this.m_posY[this.m_acerto];
						// With 100-px cells and 250 px travelled, the end cell is 2 columns and 2
						// rows past the start.
						this.m_secondX = this.m_firstX+(int)(this.m_frutaCont[this.m_acerto]/this.m_tecla[0].m_width);
						this.m_secondY = this.m_firstY+(int)(this.m_frutaCont[this.m_acerto]/this.m_tecla[0].m_width);
						t_rx = this.m_firstX*t_width+bb_gameFunction.g_CalcLow(this.m_borda)/2.0f+this.m_frutaCont[this.m_acerto];
						t_ry = this.m_firstY*t_height+this.m_ajusteY+this.m_frutaCont[this.m_acerto];
					}else{
						if(this.m_direction[this.m_acerto].compareTo("diagonal_c")==0){
							this.m_first = true;
							this.m_firstX = this.m_posX[this.m_acerto];
							this.m_firstY = this.m_posY[this.m_acerto];
							this.m_secondX = this.m_firstX+(int)(this.m_frutaCont[this.m_acerto]/this.m_tecla[0].m_width);
							// diagonal_c goes up from its bottom start cell, so the row decreases.
							this.m_secondY = this.m_firstY-(int)(this.m_frutaCont[this.m_acerto]/this.m_tecla[0].m_width);
							t_rx = this.m_firstX*t_width+bb_gameFunction.g_CalcLow(this.m_borda)/2.0f+this.m_frutaCont[this.m_acerto]+t_width/4.0f;
							t_ry = this.m_firstY*t_height+this.m_ajusteY-this.m_frutaCont[this.m_acerto]+t_height/4.0f;
						}
					}
				}
			}
			bb_graphics.g_DrawImage2(this.m_cursor,t_rx,t_ry,0.0f,this.m_scale,this.m_scale,0);
			this.m_dir = "";
			// Direction and length are worked out here and consumed by the next frame's
			// p_DrawEscolha.
			if(this.m_firstX>this.m_secondX && this.m_firstY==this.m_secondY){
				this.m_dir = "horinzontal_e";
				this.m_respostaLen = this.m_firstX-this.m_secondX;
			}else{
				if(this.m_firstX<this.m_secondX && this.m_firstY==this.m_secondY){
					this.m_dir = "horinzontal_d";
					this.m_respostaLen = this.m_secondX-this.m_firstX;
				}else{
					if(this.m_firstY>this.m_secondY && this.m_firstX==this.m_secondX){
						this.m_dir = "vertical_c";
						this.m_respostaLen = this.m_firstY-this.m_secondY;
					}else{
						if(this.m_firstY<this.m_secondY && this.m_firstX==this.m_secondX){
							this.m_dir = "vertical_b";
							this.m_respostaLen = this.m_secondY-this.m_firstY;
						}
					}
				}
			}
			if(this.m_firstX>this.m_secondX && this.m_firstY>this.m_secondY){
				this.m_dir = "diagonal_ce";
				if(this.m_firstX-this.m_secondX==this.m_firstY-this.m_secondY){
					this.m_respostaLen = this.m_firstX-this.m_secondX;
				}
			}else{
				if(this.m_firstX<this.m_secondX && this.m_firstY>this.m_secondY){
					this.m_dir = "diagonal_cd";
					if(this.m_secondX-this.m_firstX==this.m_firstY-this.m_secondY){
						this.m_respostaLen = this.m_secondX-this.m_firstX;
					}
				}else{
					if(this.m_firstX>this.m_secondX && this.m_firstY<this.m_secondY){
						this.m_dir = "diagonal_be";
						if(this.m_firstX-this.m_secondX==this.m_secondY-this.m_firstY){
							this.m_respostaLen = this.m_firstX-this.m_secondX;
						}
					}else{
						if(this.m_firstX<this.m_secondX && this.m_firstY<this.m_secondY){
							this.m_dir = "diagonal_bd";
							if(this.m_secondX-this.m_firstX==this.m_secondY-this.m_firstY){
								this.m_respostaLen = this.m_secondX-this.m_firstX;
							}
						}
					}
				}
			}
		}
		// Prize overlay: until it is tapped, the timer update and back button below are skipped.
		// The item is marked as owned on every frame the overlay shows.
		if(this.m_liberaFruta){
			bb_graphics.g_SetColor(.0f,.0f,.0f);
			bb_graphics.g_SetAlpha(0.7f);
			bb_graphics.g_DrawRect(0.0f,0.0f,bb_autofit.g_VDeviceWidth(),bb_autofit.g_VDeviceHeight());
			bb_graphics.g_SetAlpha(1.0f);
			bb_graphics.g_SetColor(255.0f,255.0f,255.0f);
			bb_graphics.g_DrawImage(this.m_fundo,bb_autofit.g_VDeviceWidth()/2.0f-this.m_fundo.p_Width()/2,bb_autofit.g_VDeviceHeight()/2.0f-this.m_fundo.p_Height()/2,0);
			// Any touch inside the screen closes the overlay once g_delay passes 20.
			if(bb_input.g_TouchDown(0)!=0){
				// g_delay debounces a tap that may still be held over from the grid.
				if(bb_gameFunction.g_delay>20){
					if(bb_autofit.g_VTouchX(0,true)>0.0f && bb_autofit.g_VTouchX(0,true)<bb_autofit.g_VDeviceWidth()){
						if(bb_autofit.g_VTouchY(0,true)>0.0f && bb_autofit.g_VTouchY(0,true)<bb_autofit.g_VDeviceHeight()){
							bb_gameFunction.g_delay=0;
							this.m_liberaFruta = false;
						}
					}
				}
			}
			bb_graphics.g_DrawImage(this.m_btBoxEnd[0].m_img,bb_gameFunction.g_CalcLow(530.0f),bb_gameFunction.g_CalcLow(850.0f),0);
			bb_gameContext.g_lingua[bb_gameContext.g_linguagem].m_itens[this.m_grade+5][bb_gameContext.g_idDificult] = 1;
			// The pet falls from y -300 toward CalcLow(320) and is drawn at 2.5 times its tile
			// size.
			this.m_liberaFrutaY = this.m_liberaFrutaY+bb_gameFunction.g_easy((int)(bb_gameFunction.g_CalcLow(320.0f)),this.m_liberaFrutaY,4);
			bb_graphics.g_DrawImage2(this.m_tecla[this.m_liberaFrutaId].m_img,this.m_liberaFrutaX,this.m_liberaFrutaY,0.0f,2.5f,2.5f,0);
			bb_graphics.g_SetColor(255.0f,.0f,.0f);
			// Texts 6 and 7 are centred by subtracting their measured width from the device width.
			String t_txt = bb_gameContext.g_texto[6][bb_gameContext.g_linguagem];
			int t_tt = (int)((bb_autofit.g_VDeviceWidth()-bb_gameContext.g_txtGame.p_wordSize(t_txt,0.0f))/2.0f);
			bb_gameContext.g_txtGame.p_Text(t_txt,t_tt,bb_gameFunction.g_CalcLow(660.0f));
			t_txt = bb_gameContext.g_texto[7][bb_gameContext.g_linguagem];
			t_tt = (int)((bb_autofit.g_VDeviceWidth()-bb_gameContext.g_txtGame.p_wordSize(t_txt,0.0f))/2.0f);
			bb_gameContext.g_txtGame.p_Text(t_txt,t_tt,bb_gameFunction.g_CalcLow(700.0f));
			bb_graphics.g_SetColor(255.0f,255.0f,255.0f);
		}
		// All words found. The board stays for 40 frames, the one-off results run at frame 15, and
		// then the end box is drawn.
		if(this.m_resta==0){
			// The counter stops at 40; from then on the end-panel branch runs every frame.
			if(this.m_pauseCont<40){
				this.m_pauseCont=this.m_pauseCont+1;
				if(this.m_pauseCont==15){
					// Demo finished: switch to real play, reset the counters and demo progress,
					// and leave through state 9.
					if(bb_gameContext.g_autoDemo){
						bb_gameContext.g_startPlay = true;
						this.m_reload = true;
						bb_gameContext.g_loading = false;
						this.m_salvar = true;
						bb_gameContext.g_autoDemo = false;
						this.m_resta = 20;
						this.m_acerto = 0;
						bb_gameContext.g_state = 9;
						this.m_totalFrutas = "";
						this.m_tempoInicial = bb_gameFunction.g_HorsToSecs(bb_gameFunction.g_Hora());
						for(int t_pal2=0;t_pal2<=19;t_pal2=t_pal2+1){
							this.m_encontrada[t_pal2] = false;
							this.m_frutaCont[t_pal2] = 0;
						}
					}else{
						this.m_salvar = true;
						// Unlocks the next screen.
						bb_gameContext.g_lingua[bb_gameContext.g_linguagem].m_lock[bb_gameContext.g_lingua[bb_gameContext.g_linguagem].m_atualTela[bb_gameContext.g_idDificult]+1][bb_gameContext.g_idDificult] = 0;
						// Stars by elapsed seconds: under 61 gives three, 61..119 two, 120..179
						// one, and anything longer none.
						if(bb_gameContext.g_atualTempo<61){
							bb_gameContext.g_lingua[bb_gameContext.g_linguagem].m_star[bb_gameContext.g_lingua[bb_gameContext.g_linguagem].m_atualTela[bb_gameContext.g_idDificult]][bb_gameContext.g_idDificult] = 3;
						}else{
							if(bb_gameContext.g_atualTempo>=61 && bb_gameContext.g_atualTempo<120){
								bb_gameContext.g_lingua[bb_gameContext.g_linguagem].m_star[bb_gameContext.g_lingua[bb_gameContext.g_linguagem].m_atualTela[bb_gameContext.g_idDificult]][bb_gameContext.g_idDificult] = 2;
							}else{
								if(bb_gameContext.g_atualTempo>=120 && bb_gameContext.g_atualTempo<180){
									bb_gameContext.g_lingua[bb_gameContext.g_linguagem].m_star[bb_gameContext.g_lingua[bb_gameContext.g_linguagem].m_atualTela[bb_gameContext.g_idDificult]][bb_gameContext.g_idDificult] = 1;
								}else{
									bb_gameContext.g_lingua[bb_gameContext.g_linguagem].m_star[bb_gameContext.g_lingua[bb_gameContext.g_linguagem].m_atualTela[bb_gameContext.g_idDificult]][bb_gameContext.g_idDificult] = 0;
								}
							}
						}
						// Keeps this grid so the end box's first button replays it.
						this.m_reload = false;
						this.m_firstX = 0;
						this.m_firstY = 0;
						this.m_secondX = 0;
						this.m_secondY = 0;
						bb_gameContext.g_lingua[bb_gameContext.g_linguagem].m_totalTela[bb_gameContext.g_idDificult] = 0;
						// Counts the unlocked screens in 1..maxPagina*25+1.
						for(int t_s=1;t_s<=bb_gameContext.g_maxPagina*25+1;t_s=t_s+1){
							if(bb_gameContext.g_lingua[bb_gameContext.g_linguagem].m_lock[t_s][bb_gameContext.g_idDificult]==0){
								bb_gameContext.g_lingua[bb_gameContext.g_linguagem].m_totalTela[bb_gameContext.g_idDificult] = bb_gameContext.g_lingua[bb_gameContext.g_linguagem].m_totalTela[bb_gameContext.g_idDificult]+1;
							}
						}
					}
				}
			}else{
				// Clearing again hides the board and tray drawn earlier in the frame.
				bb_graphics.g_Cls(142.0f,151.0f,186.0f);
				String t_txt2 = "";
				// The panel title depends on the difficulty, texts 17 to 19.
				if(bb_gameContext.g_idDificult==0){
					t_txt2 = bb_gameContext.g_texto[17][bb_gameContext.g_linguagem];
				}
				if(bb_gameContext.g_idDificult==1){
					t_txt2 = bb_gameContext.g_texto[18][bb_gameContext.g_linguagem];
				}
				if(bb_gameContext.g_idDificult==2){
					t_txt2 = bb_gameContext.g_texto[19][bb_gameContext.g_linguagem];
				}
				this.m_boxEnd.p_PutSprite(0);
				bb_graphics.g_DrawImage(this.m_btTitulo,bb_autofit.g_VDeviceWidth()/2.0f-this.m_btTitulo.p_Width()/2,bb_gameFunction.g_CalcLow(260.0f),0);
				int t_tt2 = (int)(bb_autofit.g_VDeviceWidth()/2.0f-bb_gameContext.g_txtBranca.p_wordSize(t_txt2,0.0f)/2.0f);
				bb_gameContext.g_txtBranca.p_Text(t_txt2,t_tt2,bb_gameFunction.g_CalcLow(275.0f));
				this.m_btBoxEnd[0].p_ShowImage();
				this.m_btBoxEnd[1].p_ShowImage();
				this.m_btBoxEnd[2].p_ShowImage();
				bb_graphics.g_SetColor(255.0f,.0f,.0f);
				// Elapsed seconds are formatted by g_SegsToHors and centred inside the panel.
				t_txt2 = bb_gameContext.g_texto[14][bb_gameContext.g_linguagem]+":"+bb_gameFunction.g_SegsToHors(String.valueOf(bb_gameContext.g_atualTempo));
				bb_gameContext.g_txtRecord.p_Text(t_txt2,this.m_boxEnd.m_x+(this.m_boxEnd.m_width-bb_gameContext.g_txtRecord.p_wordSize(t_txt2,0.0f))/2.0f,this.m_boxEnd.m_y+bb_gameFunction.g_CalcLow(210.0f));
				bb_graphics.g_SetColor(255.0f,255.0f,255.0f);
				for(int t_x3=0;t_x3<=2;t_x3=t_x3+1){
					int t_bty = 0;
					// The outer stars get a 42 offset and the middle one 21, so the middle star
					// sits higher.
					if(t_x3==1){
						t_bty = (int)(bb_gameFunction.g_CalcLow(21.0f));
					}else{
						t_bty = (int)(bb_gameFunction.g_CalcLow(42.0f));
					}
					// Earned stars use frame 1 of the strip and the rest use frame 0. With 2
					// stars, the first two are filled and the third is empty.
					if(t_x3<=bb_gameContext.g_lingua[bb_gameContext.g_linguagem].m_star[bb_gameContext.g_lingua[bb_gameContext.g_linguagem].m_atualTela[bb_gameContext.g_idDificult]][bb_gameContext.g_idDificult]-1){
						// Stars are spaced one star width plus CalcLow(33) apart, starting
						// CalcLow(85) in; if CalcLow returned its argument and the star were 100
						// wide, they would sit at 85, 218 and 351 past the panel's left edge.
						bb_graphics.g_DrawImage(this.m_star,this.m_boxEnd.m_x+t_x3*(this.m_star.p_Width()+bb_gameFunction.g_CalcLow(33.0f))+bb_gameFunction.g_CalcLow(85.0f),this.m_boxEnd.m_y+bb_gameFunction.g_CalcLow(45.0f)+t_bty,1);
					}else{
						bb_graphics.g_DrawImage(this.m_star,this.m_boxEnd.m_x+t_x3*(this.m_star.p_Width()+bb_gameFunction.g_CalcLow(33.0f))+bb_gameFunction.g_CalcLow(85.0f),this.m_boxEnd.m_y+bb_gameFunction.g_CalcLow(45.0f)+t_bty,0);
					}
				}
				// Replay leaves m_reload as it is, so after a normal finish the same grid is used
				// again with its found flags cleared.
				if(this.m_btBoxEnd[0].p_Clicked()){
					// g_delay must pass 10 before a button acts and is zeroed afterward, so one
					// tap cannot trigger two actions.
					if(bb_gameFunction.g_delay>10){
						bb_gameContext.g_startPlay = true;
						bb_gameContext.g_loading = false;
						bb_gameContext.g_soundBank.p_Play(0,false,99);
						this.m_salvar = true;
						this.m_resta = 20;
						this.m_acerto = 0;
						this.m_totalFrutas = "";
						this.m_tempoInicial = bb_gameFunction.g_HorsToSecs(bb_gameFunction.g_Hora());
						for(int t_pal2=0;t_pal2<=19;t_pal2=t_pal2+1){
							this.m_encontrada[t_pal2] = false;
						}
						bb_gameFunction.g_delay=0;
					}
				}
				// The list button always leaves the phase through state 9 with a fresh puzzle
				// requested.
				if(this.m_btBoxEnd[1].p_Clicked()){
					if(bb_gameFunction.g_delay>10){
						bb_gameContext.g_startPlay = true;
						this.m_reload = true;
						bb_gameContext.g_loading = false;
						bb_gameFunction.g_delay=0;
						bb_gameContext.g_soundBank.p_Play(0,false,99);
						this.m_salvar = true;
						this.m_totalFrutas = "";
						// Jumps to the highest unlocked screen. Passing the last screen marks this
						// difficulty done once and sets all three page values to 1.
						bb_gameContext.g_lingua[bb_gameContext.g_linguagem].m_atualTela[bb_gameContext.g_idDificult] = bb_gameContext.g_lingua[bb_gameContext.g_linguagem].m_totalTela[bb_gameContext.g_idDificult];
						if(bb_gameContext.g_lingua[bb_gameContext.g_linguagem].m_totalTela[bb_gameContext.g_idDificult]>bb_gameContext.g_maxPagina*25){
							if(bb_gameContext.g_lingua[bb_gameContext.g_linguagem].m_concluido[bb_gameContext.g_idDificult]==0){
								bb_gameContext.g_lingua[bb_gameContext.g_linguagem].m_concluido[bb_gameContext.g_idDificult] = 1;
								bb_gameContext.g_lingua[bb_gameContext.g_linguagem].m_pagina[0] = 1;
								bb_gameContext.g_lingua[bb_gameContext.g_linguagem].m_pagina[1] = 1;
								bb_gameContext.g_lingua[bb_gameContext.g_linguagem].m_pagina[2] = 1;
							}
						}
						bb_gameContext.g_state = 9;
					}
				}
				// Continue works like the list button, but leaves the phase only when every screen
				// is done. Otherwise the next startPlay builds the next puzzle here.
				if(this.m_btBoxEnd[2].p_Clicked()){
					if(bb_gameFunction.g_delay>10){
						bb_gameContext.g_startPlay = true;
						this.m_reload = true;
						bb_gameContext.g_loading = false;
						bb_gameFunction.g_delay=0;
						bb_gameContext.g_soundBank.p_Play(0,false,99);
						this.m_salvar = true;
						this.m_totalFrutas = "";
						bb_gameContext.g_lingua[bb_gameContext.g_linguagem].m_atualTela[bb_gameContext.g_idDificult] = bb_gameContext.g_lingua[bb_gameContext.g_linguagem].m_totalTela[bb_gameContext.g_idDificult];
						if(bb_gameContext.g_lingua[bb_gameContext.g_linguagem].m_totalTela[bb_gameContext.g_idDificult]>bb_gameContext.g_maxPagina*25){
							if(bb_gameContext.g_lingua[bb_gameContext.g_linguagem].m_concluido[bb_gameContext.g_idDificult]==0){
								bb_gameContext.g_lingua[bb_gameContext.g_linguagem].m_concluido[bb_gameContext.g_idDificult] = 1;
								bb_gameContext.g_lingua[bb_gameContext.g_linguagem].m_pagina[0] = 1;
								bb_gameContext.g_lingua[bb_gameContext.g_linguagem].m_pagina[1] = 1;
								bb_gameContext.g_lingua[bb_gameContext.g_linguagem].m_pagina[2] = 1;
							}
							// Leaving after the last screen also sets g_fluxoJogo to 0.
							bb_gameContext.g_fluxoJogo = 0;
							bb_gameContext.g_loading = false;
							bb_gameContext.g_state = 9;
						}
					}
				}
				// Page holding the last unlocked screen, 25 screens per page, capped at maxPagina.
				// For example, 25 gives page 1 and 26 gives page 2.
				bb_gameContext.g_lingua[bb_gameContext.g_linguagem].m_pagina[bb_gameContext.g_idDificult] = (bb_gameContext.g_lingua[bb_gameContext.g_linguagem].m_totalTela[bb_gameContext.g_idDificult]-1)/25+1;
				if(bb_gameContext.g_lingua[bb_gameContext.g_linguagem].m_pagina[bb_gameContext.g_idDificult]>bb_gameContext.g_maxPagina){
					bb_gameContext.g_lingua[bb_gameContext.g_linguagem].m_pagina[bb_gameContext.g_idDificult] = bb_gameContext.g_maxPagina;
				}
			}
		}else{
			if(this.m_resta!=0){
				if(!this.m_liberaFruta){
					// Elapsed seconds since m_tempoInicial. The value is not refreshed while the
					// prize overlay shows, but the overlay time is still counted once it closes.
					bb_gameContext.g_atualTempo = bb_gameFunction.g_HorsToSecs(bb_gameFunction.g_Hora())-this.m_tempoInicial;
					// The back button is placed on every frame it is shown.
					bb_gameContext.g_retorno.m_x = bb_gameFunction.g_CalcLow(570.0f);
					bb_gameContext.g_retorno.m_y = bb_gameFunction.g_CalcLow(890.0f);
					if(!bb_gameContext.g_autoDemo){
						if(this.m_debug){
							this.m_direita.p_ShowImage();
							if(this.m_direita.p_Clicked()){
								// Debug shortcut: marks every word found, so m_resta drops to 0.
								for(int t_y2=0;t_y2<=this.m_maxPalavras;t_y2=t_y2+1){
									this.m_encontrada[t_y2] = true;
								}
								this.m_acerto = 0;
								for(int t_y3=0;t_y3<=this.m_maxPalavras;t_y3=t_y3+1){
									if(this.m_encontrada[t_y3]){
										this.m_acerto=this.m_acerto+1;
									}
								}
								this.m_resta = this.m_maxPalavras-this.m_acerto+1;
							}
						}
						// Back requests a fresh puzzle, saves and leaves through state 9.
						if(bb_gameContext.g_retorno.p_Clicked()){
							if(bb_gameFunction.g_delay>10){
								bb_gameFunction.g_delay=0;
								bb_gameContext.g_startPlay = true;
								this.m_reload = true;
								this.m_salvar = true;
								bb_gameContext.g_loading = false;
								bb_gameContext.g_soundBank.p_Play(0,false,99);
								bb_gameContext.g_state = 9;
							}
						}
						bb_gameContext.g_retorno.p_ShowImage();
					}
				}
			}
		}
		// Saves once per request, after all of this frame's state changes.
		if(this.m_salvar){
			this.m_salvar = false;
			bb_gameContext.g_GenericSaveState(false);
		}
		return 0;
	}
}
