/*
 * Checked exception carrying only a message string, with no extra fields.
 */
package com.zalnevan.nsmessaging;

public class EmptyTargetException extends Exception {

	public EmptyTargetException(String strMsg) {
		super(strMsg);
	}

}
