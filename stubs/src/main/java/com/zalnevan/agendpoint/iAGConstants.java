/*
 * Stand-in for the client library com.zalnevan.agendpoint, which can't be had: written from the
 * callers in src/main, it holds only the names that they use.
 */
package com.zalnevan.agendpoint;

/**
 * Slot names of the extension requests and of their results.
 */
public interface iAGConstants
{
    public static final String AG_EXTENSION_REQUEST = "AGRequest";
    public static final String AG_EXTENSION_RESULT = "AGResult";
    public static final String AG_EXTENSION_RESULT_CODE = "AGResultCode";
    public static final String AG_EXTENSION_RESULT_MESSAGE = "AGResultMessage";
    public static final String AG_EXTENSION_RESULT_REASON = "AGResultReason";
}
