/*
 * Declares an empty class with no fields or methods.
 */
package com.weltara.matchpets;

class bb_tcpstream
{
}
