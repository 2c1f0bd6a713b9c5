/*
 * Declares an empty package-private class with no fields or methods.
 */
package com.weltara.matchpets;

class bb_graphicsdevice {
}
