/*
 * Plays whole levels through the UI: choosing a difficulty, paging and picking levels on the grid,
 * dragging across each hidden word using the game's own word data for start, length and direction,
 * then checking stars, unlocks and saved state, end-box choices, the pet won on a bigger grid, the
 * self-playing tutorial, the reset question and the back key's path through the screens. Helpers
 * build on each other: ToGrid starts from ToMenu, and FindWord, FinishLevel and FinishLevelFrom
 * need an open level.
 */
package com.weltara.matchpets;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.graphics.Color;

import java.util.Arrays;

import org.junit.Test;

public class PlayTest extends GameTestBase{
	static void ToGrid(int t_difficulty){
		ToMenu();
		// Difficulty buttons are 120 virtual units apart from y 305: 0 taps 305, 1 taps 425, 2
		// taps 545.
		Tap(320,305+120*t_difficulty);
		assertEquals(t_difficulty,bb_gameContext.g_idDificult);
		assertEquals(4,bb_gameContext.g_fluxoJogo);
	}

	/**
	 * Taps the box of level t_level (1..25) on the grid's page.
	 */
	static void TapLevel(int t_level){
		// Five columns 105 apart from 110,275; level 7 gives (6%5)=1 so x 215 and 6/5=1 so y 380.
		Tap(110+105*((t_level-1)%5),275+105*((t_level-1)/5));
		PlayGame.Frames(3);
	}

	static float[] Cell(int t_x,int t_y){
		float t_w=bb_.g_gPlay.m_tecla[0].m_width;
		// Cells are squares as wide as the first key, laid from 5,145, and the centre is returned;
		// with width 150, cell 1,2 gives 5+150+75=230 and 145+300+75=520.
		return new float[]{t_x*t_w+5+t_w/2,t_y*t_w+145+t_w/2};
	}

	/**
	 * Drags across word t_word, from its last cell when t_reverse, and waits for the tray.
	 */
	static void FindWord(int t_word,boolean t_reverse){
		c_Play t_play=bb_.g_gPlay;
		// Any direction but vertical steps right; horizontal has no vertical step, diagonal_c
		// steps up and every other direction steps down.
		int t_dx=t_play.m_direction[t_word].equals("vertical") ? 0 : 1;
		int t_dy=t_play.m_direction[t_word].equals("horizontal") ? 0 : t_play.m_direction[t_word].equals("diagonal_c") ? -1 : 1;
		// The last cell is length-1 steps from the first, so a four-letter horizontal word at 0,2
		// ends at 3,2.
		int t_n=t_play.m_pLen[t_word]-1;
		float[] t_a=Cell(t_play.m_posX[t_word],t_play.m_posY[t_word]);
		float[] t_b=Cell(t_play.m_posX[t_word]+t_dx*t_n,t_play.m_posY[t_word]+t_dy*t_n);
		if(t_reverse){
			Drag(t_b[0],t_b[1],t_a[0],t_a[1]);
		}else{
			Drag(t_a[0],t_a[1],t_b[0],t_b[1]);
		}
		assertTrue(t_play.m_encontrada[t_word]);
		// Waits up to 60 frames for m_acerto to pass this word's index, which holds only when
		// words are found in index order.
		for(int t_i=0;t_i<60 && t_play.m_acerto<=t_word;t_i++){
			PlayGame.Frames(1);
		}
	}

	static void FinishLevelFrom(int t_first){
		// m_maxPalavras is the last word's index, so the bound is inclusive.
		for(int t_word=t_first;t_word<=bb_.g_gPlay.m_maxPalavras;t_word++){
			FindWord(t_word,false);
		}
		PlayGame.Frames(45);
	}

	static void FinishLevel(){
		for(int t_word=0;t_word<=bb_.g_gPlay.m_maxPalavras;t_word++){
			// Odd words are dragged from their end to show a reversed drag also counts.
			FindWord(t_word,t_word%2==1);
		}
		PlayGame.Frames(45);
		// Every word found must leave m_resta at 0.
		assertEquals(0,bb_.g_gPlay.m_resta);
	}

	@Test
	public void menuOpensEachDifficultyAndTheGridPages(){
		ToGrid(1);
		Back();
		// After Back the tap at 545 picks difficulty 2.
		Tap(320,545);
		assertEquals(2,bb_gameContext.g_idDificult);
		c_itemCategoria t_item=bb_gameContext.g_lingua[1];
		assertColor(250,240,200,Pixel(75,245));
		assertColor(150,110,20,Pixel(215,275));
		// Each tap along y 820 must leave the expected page in m_pagina[2]: 2, then 4, then 2,
		// then 1.
		Tap(530,820);
		PlayGame.Frames(60);
		assertEquals(2,t_item.m_pagina[2]);
		Tap(430,820);
		PlayGame.Frames(60);
		assertEquals(4,t_item.m_pagina[2]);
		Tap(210,820);
		PlayGame.Frames(60);
		assertEquals(2,t_item.m_pagina[2]);
		Tap(110,820);
		PlayGame.Frames(60);
		assertEquals(1,t_item.m_pagina[2]);
		TapLevel(2);
		assertEquals(9,bb_gameContext.g_state);
		Tap(590,910);
		assertEquals(0,bb_gameContext.g_fluxoJogo);
		// The same point tapped a second time must leave g_fluxoJogo 0 for g_state 2.
		Tap(590,910);
		assertEquals(2,bb_gameContext.g_state);
	}

	@Test
	public void dragsFindTheWordsAndTheEndSavesStarsAndTheNextLevel(){
		ToGrid(0);
		TapLevel(1);
		c_Play t_play=bb_.g_gPlay;
		assertEquals(3,bb_gameContext.g_state);
		assertEquals(4,t_play.m_grade);
		for(int[] t_column : t_play.m_letraGrade){
			for(int t_pet : t_column){
				assertTrue(t_pet>=1 && t_pet<=9);
			}
		}
		assertEquals(4,t_play.m_palavra[0].length());
		// a full row that is not the word
		for(int t_row=0;t_row<4;t_row++){
			String t_line="";
			for(int t_x=0;t_x<4;t_x++){
				// Pets 1..9 plus 64 are the letters A to I, so a row can be compared with the word
				// as text.
				t_line+=(char)(t_play.m_letraGrade[t_x][t_row]+64);
			}
			// A row equal to the word either way is skipped, so the drag below must miss word 0.
			if(!t_line.equals(t_play.m_palavra[0]) && !new StringBuilder(t_line).reverse().toString().equals(t_play.m_palavra[0])){
				float[] t_a=Cell(0,t_row);
				float[] t_b=Cell(3,t_row);
				Drag(t_a[0],t_a[1],t_b[0],t_b[1]);
				break;
			}
		}
		assertFalse(t_play.m_encontrada[0]);
		FinishLevel();
		assertColor(245,235,200,Pixel(60,250));
		c_itemCategoria t_item=bb_gameContext.g_lingua[1];
		// Level 1 earns 3 stars and the entry after it has its lock cleared.
		assertEquals(3,t_item.m_star[1][0]);
		assertEquals(0,t_item.m_lock[2][0]);
		assertTrue(SavedState().contains("'LOCK10':'001"));
		assertTrue(SavedState().contains("'STAR10':'30"));
	}

	@Test
	public void endBoxReplaysListsOrContinues(){
		ToGrid(0);
		TapLevel(1);
		c_Play t_play=bb_.g_gPlay;
		FinishLevel();
		int[][] t_grid=t_play.m_letraGrade;
		// From the end box, 170,560 replays the same grid, 450,560 opens the next level on a new
		// grid and 310,560 returns to g_fluxoJogo 4.
		Tap(170,560);
		assertEquals(3,bb_gameContext.g_state);
		assertTrue(Arrays.deepEquals(t_grid,t_play.m_letraGrade));
		assertFalse(t_play.m_encontrada[0]);
		FinishLevel();
		Tap(450,560);
		assertEquals(3,bb_gameContext.g_state);
		assertEquals(2,bb_gameContext.g_lingua[1].m_atualTela[0]);
		// Compared by reference: a new level must bring a new grid array.
		assertFalse(t_grid==t_play.m_letraGrade);
		assertFalse(t_play.m_encontrada[0]);
		FinishLevel();
		Tap(310,560);
		assertEquals(9,bb_gameContext.g_state);
		assertEquals(4,bb_gameContext.g_fluxoJogo);
	}

	@Test
	public void biggerGridWinsAPetThatTheShelfShows(){
		ToMenu();
		c_itemCategoria t_item=bb_gameContext.g_lingua[1];
		// Levels 2..24 are unlocked and the total set to 24 so level 24 can be opened directly.
		for(int t_level=2;t_level<=24;t_level++){
			t_item.m_lock[t_level][0]=0;
		}
		t_item.m_totalTela[0]=24;
		Tap(320,305);
		TapLevel(24);
		c_Play t_play=bb_.g_gPlay;
		assertEquals(4,t_play.m_grade);
		FinishLevel();
		Tap(450,560);
		// The level after 24 has a 5-wide grid and sets m_liberaFruta until the tap at 320,480
		// clears it.
		assertEquals(5,t_play.m_grade);
		assertTrue(t_play.m_liberaFruta);
		Tap(320,480);
		assertFalse(t_play.m_liberaFruta);
		assertEquals(1,t_item.m_itens[10][0]);
		Back();
		Tap(320,900);
		assertEquals(3,bb_gameContext.g_fluxoJogo);
		assertColor(150,100,60,Pixel(76,584));
		// Expected colour built from HSV: hue 15/16 of 360, 337.5 degrees, saturation 0.55, value
		// 0.98.
		int t_fox=Color.HSVToColor(new float[]{15.0f/16.0f*360.0f,0.55f,0.98f});
		assertColor(Color.red(t_fox),Color.green(t_fox),Color.blue(t_fox),Pixel(476,454));
		Tap(590,910);
		assertEquals(4,bb_gameContext.g_fluxoJogo);
	}

	@Test
	public void tutorialFindsTheWordsItselfThenReturnsToTheMenu(){
		ToMenu();
		Tap(320,665);
		assertTrue(bb_gameContext.g_autoDemo);
		int t_leastLeft=20;
		// At most 3000 frames; the lowest m_resta seen shows every word was found before the
		// tutorial left g_state 3.
		for(int t_i=0;t_i<3000 && bb_gameContext.g_state==3;t_i++){
			PlayGame.Frames(1);
			t_leastLeft=Math.min(t_leastLeft,bb_.g_gPlay.m_resta);
		}
		assertEquals(0,t_leastLeft);
		assertEquals(9,bb_gameContext.g_state);
		assertEquals(0,bb_gameContext.g_fluxoJogo);
		assertFalse(bb_gameContext.g_autoDemo);
	}

	@Test
	public void resetAsksThenClearsTheDifficulty(){
		ToMenu();
		c_itemCategoria t_item=bb_gameContext.g_lingua[1];
		t_item.m_concluido[0]=1;
		t_item.m_lock[2][0]=0;
		t_item.m_star[1][0]=3;
		// A star string of "3" and 150 zeros, so the reset can be seen in the saved state.
		bb_gameContext.g_strStar[1][0]="3"+"0".repeat(150);
		Tap(525,303);
		assertEquals(5,bb_gameContext.g_fluxoJogo);
		// 420,475 must answer the question without changing anything, while 190,475 below clears
		// locks, stars and m_concluido.
		Tap(420,475);
		assertEquals(0,bb_gameContext.g_fluxoJogo);
		assertEquals(0,t_item.m_lock[2][0]);
		assertEquals(3,t_item.m_star[1][0]);
		Tap(525,303);
		Tap(190,475);
		assertEquals(4,bb_gameContext.g_fluxoJogo);
		assertEquals(1,t_item.m_lock[2][0]);
		assertEquals(0,t_item.m_lock[1][0]);
		assertEquals(0,t_item.m_star[1][0]);
		assertEquals(0,t_item.m_concluido[0]);
		assertTrue(SavedState().contains("'LC10':'0'"));
		assertTrue(SavedState().contains("'LOCK10':'01111"));
	}

	@Test
	public void backKeyStepsBackThroughTheScreens(){
		ToGrid(0);
		TapLevel(1);
		assertEquals(3,bb_gameContext.g_state);
		Back();
		assertEquals(9,bb_gameContext.g_state);
		assertEquals(4,bb_gameContext.g_fluxoJogo);
		Tap(320,900);
		assertEquals(3,bb_gameContext.g_fluxoJogo);
		Back();
		// From g_fluxoJogo 3, Back must return to 0.
		assertEquals(0,bb_gameContext.g_fluxoJogo);
		Tap(320,665);
		assertEquals(3,bb_gameContext.g_state);
		Back();
		assertEquals(9,bb_gameContext.g_state);
		assertEquals(0,bb_gameContext.g_fluxoJogo);
		assertFalse(bb_gameContext.g_autoDemo);
		Tap(320,305);
		// Back from the level grid returns to g_fluxoJogo 0, and once more to g_state 2.
		Back();
		assertEquals(0,bb_gameContext.g_fluxoJogo);
		Back();
		assertEquals(2,bb_gameContext.g_state);
	}
}
