package com.zalnevan.nsmessaging;

import java.util.ArrayList;

/**
 * Object containing the results of a send operation. 
 */
public class SendResult {
    /**
     * Holds one SmsResult per target, in the order the gateway listed the addresses.
     */
    private ArrayList m_Results = new ArrayList();
    /**
     * Starts as success; Send() overwrites the code with the login or send outcome.
     */
    private int m_SendCode = MsgErrorHandling.SmsError.agSuccess.value();
    /**
     * Empty strings, not null, when no error was reported.
     */
    private String m_SendMessage = "";
    private String m_ErrorReason = "";

    /**
     * Gets one of the results of the send operation.
     * @param index Index of the result to retrieve.
     * @return Result at the specified index.
     */
    public SmsResult getValue(int index) {
        // Throws IndexOutOfBoundsException for indexes outside 0 to getSize()-1; results are empty
        // when login or sending failed.
        return (SmsResult) m_Results.get(index);
    }

    /**
     * Gets the send result code returned by the gateway.
     * @return The result code.
     */
    public int getSendResultCode() {
        return m_SendCode;
    }

    /**
     * Gets the send result message returned by the gateway.
     * @return The result message.
     */
    public String getSendResultMessage() {
        return m_SendMessage;
    }

    /**
     * Gets the reason of send errors.
     * @return The reason of send errors.
     */
    public String getSendErrorReason() {
        return m_ErrorReason;
    }

    /**
     * Gets the number of different results for the send operation.
     * @return Number of results.
     */
    public int getSize() {
        return m_Results.size();
    }

    protected void setResultCode(int code) {
        m_SendCode = code;
    }

    protected void setMessage(String message) {
        m_SendMessage = message;
    }

    protected void AddResult(SmsResult result) {
        m_Results.add(result);
    }

    protected void setErrorReason(String error) {
        m_ErrorReason = error;
    }
}
