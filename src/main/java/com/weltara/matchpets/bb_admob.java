package com.weltara.matchpets;

/**
 * Declares no members; the admob module adds no routines here.
 */
class bb_admob{
}
