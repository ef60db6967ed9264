package com.zalnevan.nsmessaging;

/**
 * Thrown when a read operation times out and no more information
 * is available to read.
 */
public class SentAnswerTimeoutException extends Exception {

    /**
     * Constructs an instance of <code>SentAnswerTimeoutException</code> with the specified detail message.
     * @param msg the detail message.
     */
    public SentAnswerTimeoutException(String msg) {
        // Only the detail message is kept; no cause is attached.
        super(msg);
    }
}
