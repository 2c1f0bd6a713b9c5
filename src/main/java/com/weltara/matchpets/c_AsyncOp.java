/*
 * Abstract socket operation with a background execute step and a later completion step.
 */
package com.weltara.matchpets;

abstract class c_AsyncOp
{
	public abstract void p_Complete( c_Socket source );
	public abstract void p_Execute__UNSAFE__( c_Socket source );
}
