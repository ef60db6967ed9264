package com.zalnevan.nsmessaging;

/**
 * Result of a send operation for one target.
 */
public class SmsResult {
    private String m_Target;
    private String m_Message;
    private int m_IdTicket;
    /**
     * Defaults to success, so getError() reports success until Send() stores the status code.
     */
    private int m_Error = MsgErrorHandling.SmsError.agSuccess.value();
    /**
     * Stays null on success, or on failure when the gateway sent no reason slot.
     */
    private String m_ErrorReason;

    /**
     * The constructor of this class.
     */
    protected SmsResult() {
    }

    /**
     * Gets the target of the message.
     * @return Target address.
     */
    public String getTarget() {
        return m_Target;
    }

    /**
     * Gets the result of the operation on this target.
     * @return Result code, AG_SUCCESS if everything went fine.
     */
    public int getError() {
        return m_Error;
    }

    /**
     * Gets the description of this result.
     * @return Message of this result. null in case of success.
     */
    public String getMessage() {
        return m_Message;
    }

    /**
     * Gets the identification of the message to the operator.
     * @return Operator's identification of the message.
     */
    public String getIdTicket() {
        // Zero until Send() copies the ticket from the gateway answer.
        return String.valueOf(m_IdTicket);
    }

    /**
     * Gets the error description
     * @return Description of the error which occured, if any.
     */
    public String getErrorReason() {
        return m_ErrorReason;
    }

   
    protected void SetError(int error) {
        m_Error = error;
    }

    protected void SetMessage(String message) {
        m_Message = message;
    }

    protected void SetTarget(String target) {
        m_Target = target;
    }

    protected void SetIdTicket(int idTicket) {
        m_IdTicket = idTicket;
    }

    protected void SetErrorReason(String errorReason) {
        m_ErrorReason = errorReason;
    }
}
