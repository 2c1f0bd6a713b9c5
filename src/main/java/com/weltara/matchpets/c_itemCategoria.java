/*
 * Holds per-category progress as fixed-size arrays plus lock, star and item grids. The first
 * constructor builds each grid from t_x and t_y. The second leaves the grids as zero-length
 * arrays.
 */
package com.weltara.matchpets;

class c_itemCategoria{
    int[] m_atualTela = new int[4];
    int[] m_pagina = new int[22];
    int[] m_concluido = new int[4];
    int[] m_totalTela = new int[4];
    int[][] m_lock = new int[0][];
    int[][] m_star = new int[0][];
    int[][] m_itens = new int[0][];
    int[] m_premio = new int[504];
    int[] m_trofeu = new int[5];
    public final c_itemCategoria m_itemCategoria_new(int t_x,int t_y){
        m_lock = bb_gameFunction.g_IntArray2D(t_x,t_y);
        m_star = bb_gameFunction.g_IntArray2D(t_x,t_y);
        m_itens = bb_gameFunction.g_IntArray2D(t_x,t_y);
        return this;
    }
    
    public final c_itemCategoria m_itemCategoria_new2(){
        return this;
    }
}
