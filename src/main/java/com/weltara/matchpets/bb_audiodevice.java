/*
 * A bare class declaration holding no fields and no methods.
 */
package com.weltara.matchpets;

class bb_audiodevice{
}
