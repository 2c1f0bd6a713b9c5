/*
 * Declares a class body that contains no members of any kind.
 */
package com.weltara.matchpets;

class bb_databuffer{
}
