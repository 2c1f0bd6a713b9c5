/*
 * Package-private class with an empty body and no members declared.
 */
package com.weltara.matchpets;

class bb_driver{
}
