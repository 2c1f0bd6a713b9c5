/*
 * Unchecked exception type whose every instance carries one fixed message.
 */
package com.weltara.matchpets;

class ThrowableObject extends RuntimeException{

	ThrowableObject(){
		super( "Uncaught Monkey Exception" );
	}

};
