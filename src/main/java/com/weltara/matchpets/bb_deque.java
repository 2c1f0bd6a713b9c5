/*
 * An empty class; it defines no state and no behaviour.
 */
package com.weltara.matchpets;

class bb_deque{
}
