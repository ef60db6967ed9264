package com.zalnevan.nsmessaging;

import com.zalnevan.agendpoint.CAGArray;
import com.zalnevan.agendpoint.CAGEndpoint;
import com.zalnevan.agendpoint.CAGFrame;
import com.zalnevan.agendpoint.iAGConstants;
import com.zalnevan.agendpoint.iAGEndpointConstants;
import com.zalnevan.agendpoint.iAGType;

import java.util.concurrent.TimeoutException;
import java.util.logging.Level;
import java.util.logging.Logger;

/**
 * Holds one broker endpoint and two reusable frames; m_SendFrame carries connection settings, so
 * setters only take effect on the next Open().
 */
public class OtaManager implements iAGConstants, iAGType, iAGEndpointConstants, IMsgManager {

    /**
     * The endpoint is created once and reused across Reset(), so Close() finds it non-null.
     */
    private CAGEndpoint m_Endpoint = new CAGEndpoint();
    private CAGFrame m_SendFrame = new CAGFrame();
    private CAGFrame m_ResultFrame = new CAGFrame();
    String m_Login = null;
    String m_Pwd = null;

    /**
     * Default constructor
     */
    public OtaManager() {
        // Sets the fixed communication mode and peer name before any setter runs; setters called
        // later add to this same frame.
        CreateEndPoint();
    }

    /**
     * Clears the login and password that Send() forwards, so after Reset() they must be set again
     * before sending.
     */
    private void CreateEndPoint() {
        m_Login = null;
        m_Pwd = null;
        // Communication mode and peer name are written on every Reset(), while gateway, port,
        // timeout and proxy slots set earlier are left in the frame.
        m_SendFrame.SetSlotValue(AG_COMMUNICATION_MODE_PARAM, (byte) 0);
        m_SendFrame.SetSlotValue(AG_PEER_NAME_PARAM, "OTAExt^Netsize");
    }

    /**
     * Resets this OtaManager.
     */
    public void Reset() {
        // Close the endpoint
        Close();
        // Reinitialise the connection settings
        CreateEndPoint();
    }

    /**
     * Opens this OtaManager.
     * @throws AGException Appears if an error occurs while opening connection.
     */
    public void Open() throws AGException {
        // Open() is a no-op when already connected, so settings changed after the first Open() are
        // only used after Close() or Reset().
        if (m_Endpoint.IsOpen()) {
            return;
        }
        // The endpoint reports failure as a non-zero code rather than an exception, so the code is
        // turned into an AGException here.
        int error = m_Endpoint.Open(m_SendFrame);
        if (error != 0) {
            throw new AGException("Error while opening connection: " + CAGFrame.GetErrorString(error));
        }
    }

    /**
     * Closes the OtaManager.
     */
    public void Close() {
        if (m_Endpoint != null) {
            m_Endpoint.Close();
        }
    }

    /**
     * Always throws; multiple targets must be added to a single message instead.
     */
    public SendResult[] SendMulti(MTMessage[] smsArray) throws AGException {
        throw new AGException("OtaManager doesn't support SendMulti() operation. Please use AddTarget() on SmsMT instead.");
    }

    /**
     * Sends a SMS message. </br>
     * If the manager is not opened, tries to Open it.
     * @param sms Message to send.
     * @return The result of the send operation, with one entry per target.
     * @throws AGException Appears if an error occurs while sending the message.
     */
    public SendResult Send(com.zalnevan.nsmessaging.MTMessage sms) throws AGException {
        /*** Negotiate login */
        // Reset result
        m_ResultFrame = new CAGFrame();
        // Open the endpoint
        Open();
        // The request names the WAP push service and carries the login and password as extra
        // parameters; null values are passed as they stand.
        sms.SetExtraParameter(CAGEndpoint.AG_EXTENSION_REQUEST, "WapPushServiceIndication");
        sms.SetExtraParameter("NSG.UsrLogin", m_Login);
        sms.SetExtraParameter("NSG.UsrPassword", m_Pwd);

        // Send the frame and wait for the answer
        m_Endpoint.Send(sms.getSMSFrame());

        // A fresh frame ensures a failed Get() leaves no slots from a previous call for the
        // analysis below.
        m_ResultFrame = new CAGFrame();
        // A read failure is only logged, not rethrown; the empty result frame then makes the code
        // below throw the "slot not present" AGException.
        try {
            m_Endpoint.Get(m_ResultFrame);
        } catch (Exception ex) {
            try {
                throw new TimeoutException(ex.getMessage());
            } catch (TimeoutException ex1) {
                Logger.getLogger(OtaManager.class.getName()).log(Level.SEVERE, null, ex1);
            }
        }

        // Analyse result
        CAGArray requests = m_ResultFrame.GetArrayValue(CAGEndpoint.AG_EXTENSION_REQUEST);
        // With no request array, the broker sent either a general error in AG_EXTENSION_RESULT or
        // nothing usable; both cases end in an AGException.
        if (requests == null) {
            CAGFrame generalResultFrame = m_ResultFrame.GetFrameValue(CAGEndpoint.AG_EXTENSION_RESULT);
            if (generalResultFrame == null) {
                throw new AGException("Send: Result Error - Expected slot [AG_EXTENSION_REQUEST] not present in the response from the broker.");
            }
            throw new AGException("Send error: " + generalResultFrame.GetStringValue(CAGEndpoint.AG_EXTENSION_RESULT_MESSAGE));
        }

        // Index 0 of the request array holds the login outcome and index 1 the send outcome, in
        // that fixed order.
        CAGFrame resultFrame = requests.GetFrameValue(0);
        if (resultFrame == null) {
            throw new AGException("Send: No result received for login request.");
        }

        SendResult result = new SendResult();
        int error = resultFrame.GetIntValue(CAGEndpoint.AG_EXTENSION_RESULT_CODE);
        result.setResultCode(error);
        // A failed login returns a result with the error code and no per-target entries instead of
        // throwing.
        if (error != MsgErrorHandling.SmsError.agSuccess.value()) {
            result.setMessage(resultFrame.GetSlotValue(CAGEndpoint.AG_EXTENSION_RESULT_MESSAGE).toString());
            result.setErrorReason(resultFrame.GetSlotValue(CAGEndpoint.AG_EXTENSION_RESULT_REASON).toString());
            return result;
        }

        /*** Check result of SendSMS request */
        resultFrame = requests.GetFrameValue(1);
        if (resultFrame == null) {
            throw new AGException("Send: No result received for SendSMS request.");
        }

        // The send code overwrites the login code, so a successful SendResult always carries the
        // send request's code.
        error = resultFrame.GetIntValue(CAGEndpoint.AG_EXTENSION_RESULT_CODE);
        result.setResultCode(error);
        if (error != MsgErrorHandling.SmsError.agSuccess.value()) {
            result.setMessage(resultFrame.GetSlotValue(CAGEndpoint.AG_EXTENSION_RESULT_MESSAGE).toString());
            result.setErrorReason(resultFrame.GetSlotValue(CAGEndpoint.AG_EXTENSION_RESULT_REASON).toString());
            return result;
        }

        // ADDRESS, ID_TICKET and STATUS are parallel arrays indexed by target; the loop trusts
        // ADDRESS for the length.
        CAGArray address = resultFrame.GetArrayValue("ADDRESS");
        CAGArray id_tickets = resultFrame.GetArrayValue("ID_TICKET");
        CAGArray status = resultFrame.GetArrayValue("STATUS");

        SmsResult smsResult;
        for (int i = 0; i < address.Length(); i++) {
            smsResult = new SmsResult();
            smsResult.SetTarget(address.GetSlotValue(i).toString());
            smsResult.SetIdTicket(id_tickets.GetIntValue(i));
            // Status entries are read by path "i.slot", for example "2." plus the result code slot
            // for the third target.
            int smsError = status.GetIntValue(i + "." + CAGEndpoint.AG_EXTENSION_RESULT_CODE);
            smsResult.SetError(smsError);

            if (smsError != MsgErrorHandling.SmsError.agSuccess.value()) {
                smsResult.SetMessage(status.GetSlotValue(i + "." + CAGEndpoint.AG_EXTENSION_RESULT_MESSAGE).toString());
                // HasSlot returns 0 when the slot exists, so the reason is copied only when
                // present.
                if (status.HasSlot(i + "." + CAGEndpoint.AG_EXTENSION_RESULT_REASON) == 0) {
                    smsResult.SetErrorReason(status.GetSlotValue(i + "." + CAGEndpoint.AG_EXTENSION_RESULT_REASON).toString());
                }
            }
            result.AddResult(smsResult);
        }

        return result;
    }

    /**
     * These accessors read and write slots of m_SendFrame, which Open() passes to the endpoint.
     */
    public String getMTEndpointName() {
        return m_SendFrame.GetStringValue(AG_ENDPOINT_NAME_PARAM);
    }

    public void setMTEndpointName(String value) {
        m_SendFrame.SetSlotValue(AG_ENDPOINT_NAME_PARAM, value);
    }

    public String getGatewayHostName() {
        return m_SendFrame.GetStringValue(AG_BROKER_ADDRESS_PARAM);
    }

    /**
     * Sets the gateway address
     * @param value The gateway host name (address) to set
     */
    public void setGatewayHostName(String value) {
        m_SendFrame.SetSlotValue(AG_BROKER_ADDRESS_PARAM, value);
    }

    public int getGatewayPort() {
        return m_SendFrame.GetIntValue(AG_BROKER_PORT_PARAM);
    }

    public void setGatewayPort(int value) {
        m_SendFrame.SetSlotValue(AG_BROKER_PORT_PARAM, value);
    }

    public String getEndpointPassword() {
        return m_SendFrame.GetStringValue(AG_ENDPOINT_PWD_PARAM);
    }

    public void setEndpointPassword(String value) {
        m_SendFrame.SetSlotValue(AG_ENDPOINT_PWD_PARAM, value);
    }

    public int getConnectionTimeout() {
        return m_SendFrame.GetIntValue(AG_TIMEOUT_PARAM);
    }

    public void setConnectionTimeout(int value) {
        m_SendFrame.SetSlotValue(AG_TIMEOUT_PARAM, value);
    }

    /**
     * Gets the login for this OtaManager.
     * @return The OtaManager's login.
     */
    public String getLogin() {
        return m_Login;
    }

    /**
     * Sets the login for this OtaManager.
     * @param value The login to set for this OtaManager.
     */
    public void setLogin(String value) {
        m_Login = value;
    }

    /**
     * Gets the password for this OtaManager.
     * @return The OtaManager's password.
     */
    public String getPassword() {
        return m_Pwd;
    }

    /**
     * Sets the password for this OtaManager.
     * @param value The password to set for this OtaManager.
     */
    public void setPassword(String value) {
        m_Pwd = value;
    }

    /**
     * Gets the encryption level for this OtaManager.
     * @return Returns the encryption level.
     */
    public NSMessage.EncryptionLevel getEncryptionLevel() {
        // Returns whatever object was stored in the slot; the cast fails if something other than
        // an EncryptionLevel was set there.
        return (NSMessage.EncryptionLevel) m_SendFrame.GetSlotValue(AG_ENCRYPTION_PARAM);
    }

    /**
     * Sets the encryption level for this OtaManager.
     * @param value The encryption level to set.
     */
    public void setEncryptionLevel(NSMessage.EncryptionLevel value) {
        m_SendFrame.SetSlotValue(AG_ENCRYPTION_PARAM, value);
    }

    /**
     * Sets a proxy for this connection for Notifications.
     * NOTE: The SetProxy should not be called when the manager is openned.
     * @param proxyAddress The proxy address (host name or IP address).
     * @param proxyPort The proxy port.
     * @see IMsgManager#setProxy(java.lang.String, int, java.lang.String, java.lang.String)
     */
    public void setProxy(String proxyAddress, int proxyPort) {
        m_SendFrame.SetSlotValue(AG_PROXY_ADDRESS_PARAM, proxyAddress);
        m_SendFrame.SetSlotValue(AG_PROXY_PORT_PARAM, proxyPort);
    }

    /**
     * Sets a proxy for this connection for Notifications.
     * NOTE: The SetProxy should not be called when the manager is openned.
     * @param proxyAddress The proxy address (host name or IP address).
     * @param proxyPort The proxy port.
     * @param login The login for authentication against the proxy.
     * @param pwd The password for authentication against the proxy.
     */
    public void setProxy(String proxyAddress, int proxyPort, String login, String pwd) {
        // The proxy login and password are stored beside the address and port and used only on the
        // next Open().
        this.setProxy(proxyAddress, proxyPort);
        m_SendFrame.SetSlotValue(AG_PROXY_USER_LOGIN, login);
        m_SendFrame.SetSlotValue(AG_PROXY_USER_PASSWORD, pwd);
    }

    /**
     * Dumps the frame of the last Send(); it is empty if that call failed before the answer was
     * read.
     */
    public String DumpLastResult() {
        return m_ResultFrame.Dump();
    }
}
