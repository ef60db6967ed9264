/*
 * Checked exception whose only state is the message passed to Exception.
 */
package com.zalnevan.nsmessaging;

public class MessageTooLongException extends Exception {

	public MessageTooLongException(String message) {
		super(message);
	}

}
