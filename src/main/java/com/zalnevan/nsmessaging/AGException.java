/*
 * Checked exception with a message only; IMsgManager's send methods declare it.
 */
package com.zalnevan.nsmessaging;

public class AGException extends Exception {

	public AGException(String msg) {
		super(msg);
	}

}
