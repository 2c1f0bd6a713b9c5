/*
 * Declares an empty package-private class with no members at all.
 */
package com.weltara.matchpets;

class bb_asyncimageloader{
}
