/*
 * Wraps a set of gateway endpoint connections to send outgoing messages and to pull incoming
 * messages and status reports. Three open-parameter frames, one each for the send, incoming and
 * status-report endpoints, collect connection settings through the setters, and each endpoint is
 * opened lazily from its frame. The login frame goes out first in every send request. The reply to
 * the most recent send or login stays in a shared result frame. Reset closes every endpoint and
 * builds fresh endpoint objects while keeping the configured frames.
 */
package com.zalnevan.nsmessaging;

import com.zalnevan.agendpoint.CAGArray;
import com.zalnevan.agendpoint.CAGEndpoint;
import com.zalnevan.agendpoint.CAGFrame;
import com.zalnevan.agendpoint.iAGConstants;
import com.zalnevan.agendpoint.iAGEndpointConstants;
import com.zalnevan.agendpoint.iAGType;

import java.util.logging.Level;
import java.util.logging.Logger;

    /** 
     * Responsibilities : 
     * Communicate with the gateway : send messages and retrieve MOs and SRs
     * Authentication management : login
     */
    public class MsgManager implements iAGEndpointConstants, iAGType, iAGConstants, IMsgManager
    {
        
        /**
         * Default peer name given to all three endpoints; the per-endpoint peer name setters can
         * replace it.
         */
        protected static String AGSMSEXT_PEER_NAME = "AGSMSExt^Netsize";  
        /**
         * Request name stored in the login frame under AG_EXTENSION_REQUEST by CreateEndpoints.
         */
        protected static String AGSMS_REQ_LOGIN = "r_l_sms";
        /**
         * Slot names in the login frame that hold the credentials written by setLogin and
         * setPassword and read back by their getters.
         */
        protected static String AGSMS_REQSLOT_LOGIN_NAME = "LOGIN";
        protected static String AGSMS_REQSLOT_LOGIN_PWD = "PASSWORD";
        protected static String AGSMS_RESSLOT_LOGIN_TIMESTAMP = "TIMESTAMP";
        protected static String AGSMS_REQSLOT_LOGIN_DIGEST = "DIGEST";
        
            // Internal AG connection objects
        private CAGEndpoint m_EndpointSend;
        private CAGEndpoint m_EndpointGetSMS;
        private CAGEndpoint m_EndpointGetSR;  
        
        /**
         * The login frame is shared by OpenSend and SendMulti, and both put it at index 0 of the
         * request array. The result frame holds the last reply read on the send endpoint, and
         * DumpLastResult prints it.
         */
        private CAGFrame m_LoginFrame = new CAGFrame();
        private CAGFrame m_ResultFrame = new CAGFrame();
        
        /**
         * Kept in fields so the getters return the configured name. The setters also copy the
         * value into the matching open frame.
         */
        private String m_SendPeerName = AGSMSEXT_PEER_NAME;
        private String m_MOPeerName = AGSMSEXT_PEER_NAME;
        private String m_SRPeerName = AGSMSEXT_PEER_NAME;
        
        /**
         * Stays null until setMmsFileDirectory is called; getMmsFileDirectory turns null into an
         * empty string.
         */
        private String m_FileDirectory = null;

 
        /**
         * The open parameters for each endpoint collect here from the setters. CAGEndpoint.Open
         * receives them, so they must be set before that endpoint is first opened.
         */
        private CAGFrame m_OpenMTFrame = new CAGFrame();
        private CAGFrame m_OpenMOFrame = new CAGFrame();
        private CAGFrame m_OpenSRFrame = new CAGFrame();
        
        /**
         * Only builds the endpoint objects and frames; no connection is made until Open or one of
         * the send or get methods runs.
         */
        public MsgManager()
        {
            CreateEndpoints();
        }
        
        /**
         * Creates new endpoint objects and writes the fixed slots (request name, peer name, mode,
         * channel) into the existing frames. Reset calls it again, and because the frames
         * themselves are not replaced, settings such as host, port, credentials and endpoint names
         * survive a Reset.
         */
        private void CreateEndpoints()
        {
        
            // prepares the  login request frame
            m_LoginFrame.SetSlotValue(CAGEndpoint.AG_EXTENSION_REQUEST, AGSMS_REQ_LOGIN);
    
                // prepares the sending part
            m_EndpointSend = new CAGEndpoint();
            m_OpenMTFrame.SetSlotValue(CAGEndpoint.AG_PEER_NAME_PARAM, m_SendPeerName);
            // The send endpoint opens with communication mode 0, while the incoming and
            // status-report endpoints below use mode 1.
            m_OpenMTFrame.SetSlotValue(CAGEndpoint.AG_COMMUNICATION_MODE_PARAM, (byte) 0);
            // Android Client Support
            m_OpenMTFrame.SetSlotValue(CAGEndpoint.AG_CHANNEL_TYPE_PARAM, (byte) 0);
            
    
                // prepares the gettting SMS part
            m_EndpointGetSMS = new CAGEndpoint();
            m_OpenMOFrame.SetSlotValue(CAGEndpoint.AG_PEER_NAME_PARAM, m_MOPeerName);
            m_OpenMOFrame.SetSlotValue(CAGEndpoint.AG_COMMUNICATION_MODE_PARAM, (byte) 1);
            // Android Client Support
            m_OpenMOFrame.SetSlotValue(CAGEndpoint.AG_CHANNEL_TYPE_PARAM, (byte) 0);
    
                // prepares the gettting SR part
            m_EndpointGetSR = new CAGEndpoint();
            m_OpenSRFrame.SetSlotValue(CAGEndpoint.AG_PEER_NAME_PARAM, m_SRPeerName);
            m_OpenSRFrame.SetSlotValue(CAGEndpoint.AG_COMMUNICATION_MODE_PARAM, (byte) 1);
            // Android Client Support
            m_OpenSRFrame.SetSlotValue(CAGEndpoint.AG_CHANNEL_TYPE_PARAM, (byte) 0);
	        
        }  
        
        /**
         * Close must run before CreateEndpoints, because CreateEndpoints replaces the endpoint
         * references and the old objects would otherwise stay open.
         */
        @Override
        public void Reset()
        {
            Close();
            CreateEndpoints();
        }
        
        /**
         * Opens exactly one endpoint, picked by which endpoint name is set. The send endpoint wins
         * whenever its name is non-null, then the incoming one, and the status-report endpoint is
         * the fallback even when its own name is null.
         */
        @Override
        public void Open() throws Exception
        {
            if (getMTEndpointName() != null)
                OpenSend();
            else
                if (getMOEndpointName() != null)
                    OpenGetSMS();
                else
                   OpenGetSR();
        }
            
        /**
         * Opens the send endpoint and logs in by sending a request array that holds only the login
         * frame. It then reads the reply into m_ResultFrame and checks the result code of its
         * first entry. Any open, transport or login failure becomes an exception, so returning
         * normally means the endpoint is open and the login succeeded.
         */
        private void OpenSend() throws AGException, SentAnswerTimeoutException
        {
            int iError;
            CAGFrame sendFrame;
            CAGArray sendArray;
            // An already open endpoint returns at once, so the separate login round trip happens
            // only on the first open after construction or Reset.
            if (m_EndpointSend.IsOpen())
                return;
            
            // Initialization
            iError = m_EndpointSend.Open(m_OpenMTFrame);
            if (iError != 0)
            {   
                throw new AGException("Error while opening connection: "+CAGFrame.GetErrorString(iError));
            }
            // prepares AGSMS_Send array to broker
            sendFrame = new CAGFrame();
            sendArray = new CAGArray();
            // The login frame is wrapped in an array because the broker expects
            // AG_EXTENSION_REQUEST to hold a list of request frames, with one reply entry per
            // element.
            sendArray.AddArraySlot(m_LoginFrame);
            sendFrame.SetSlotValue(AG_EXTENSION_REQUEST, sendArray);
            // sending
            iError = m_EndpointSend.Send(sendFrame);
        
			    //get the answer
			    try
			    {
			    	// Get is skipped when Send already failed, so iError carries the send error
			    	// into the check below.
			    	if (iError == 0)
			    		iError = m_EndpointSend.Get(m_ResultFrame);
		        } catch (Exception ioex)
		        {
		        	// Any exception thrown while waiting for the reply is reported as a
		        	// SentAnswerTimeoutException carrying the original message, separate from
		        	// AGException.
		        	throw new SentAnswerTimeoutException(ioex.getMessage());
		        }
			    if (iError != 0)
			    	throw new AGException("Error while sending login: "+CAGFrame.GetErrorString(iError));
			    // With no per-request array in the reply, the general AG_EXTENSION_RESULT frame,
			    // if present, supplies the error message for the exception.
			    CAGArray requests = (CAGArray)m_ResultFrame.GetSlotValue(AG_EXTENSION_REQUEST);
                   
                if (requests == null) {
                    CAGFrame generalResultFrame = (CAGFrame) m_ResultFrame.GetSlotValue(CAGEndpoint.AG_EXTENSION_RESULT);
                    if (generalResultFrame == null){
                        throw new AGException("Send: Result Error - Expected slot [AG_EXTENSION_REQUEST] not present in the response from the broker.");                        
                    }
                    else {
                        throw new AGException("Send error: " + generalResultFrame.GetStringValue("MESSAGE"));
                    }                        
                }
                // Entry 0 answers the login frame, the only request sent here.
                CAGFrame  resultFrame = requests.GetFrameValue(0);
                if (resultFrame == null){
                    throw new AGException("Send: No result received for login request.");                       
                }
                 
                // Any code other than agSuccess fails the open. The message slot is always added
                // to the error text, and the reason is added only when that slot is present.
                int smsError = resultFrame.GetIntValue(CAGEndpoint.AG_EXTENSION_RESULT_CODE);
                if (smsError != MsgErrorHandling.SmsError.agSuccess.value()){
                    String errorMsg = "Login error ["+smsError+"]. Message: "+resultFrame.GetSlotValue(CAGEndpoint.AG_EXTENSION_RESULT_MESSAGE).toString();
                    if (resultFrame.GetSlotValue(CAGEndpoint.AG_EXTENSION_RESULT_REASON) != null) {
                        errorMsg += ". Error reason: "+resultFrame.GetSlotValue(CAGEndpoint.AG_EXTENSION_RESULT_REASON).toString();
                    }
                    throw new AGException(errorMsg);
                }
                
            } 
            

    
        /**
         * Opens the incoming-message endpoint with no login exchange. Repeated calls return early
         * once it is open, so GetSMS and GetMMS can call it every time.
         */
        private void OpenGetSMS() throws Exception
        {
            int iError;
            if (m_EndpointGetSMS.IsOpen())
                return;
            
            // Initialization for Broker
            iError = m_EndpointGetSMS.Open(m_OpenMOFrame);
            if (iError != 0)
            {   
                throw new Exception("Error while opening connection: "+CAGFrame.GetErrorString(iError));
            }
        }
      
        /**
         * Same pattern as OpenGetSMS, applied to the status-report endpoint and its open frame.
         */
        private void OpenGetSR() throws Exception
        {
            int iError;
            if (m_EndpointGetSR.IsOpen())
                return;
            
            // Initialization for Broker
            iError = m_EndpointGetSR.Open(m_OpenSRFrame);
            if (iError != 0)
            {   
                throw new Exception("Error while opening connection: "+CAGFrame.GetErrorString(iError));
            }
        }
        
        /**
         * Closes each of the three endpoints that exists. The null checks only matter if
         * CreateEndpoints has not yet assigned them.
         */
        @Override
        public void Close()
        {
        if (m_EndpointSend != null) 
          m_EndpointSend.Close();
        if (m_EndpointGetSMS != null) 
          m_EndpointGetSMS.Close();
        if (m_EndpointGetSR != null) 
          m_EndpointGetSR.Close();
        }
        
        /**
         * Sends all non-null messages in one request whose array starts with the login frame, so
         * reply entry 0 is the login result and entry k answers the k-th message sent. A failed
         * login returns a one-element array holding that error. Otherwise one SendResult is
         * returned per reply entry after the first.
         */
        @Override
        public SendResult[] SendMulti(MTMessage[] smsArray) throws AGException, SentAnswerTimeoutException
        {
            CAGFrame sendFrame;
            CAGArray sendArray;
            int i;
            
            // A fresh result frame is used here, so DumpLastResult never shows a reply left over
            // from an earlier call, even if OpenSend returns early.
            m_ResultFrame = new CAGFrame();
            // opens connection if needed
            OpenSend();
            
            // prepares AGSMS_Send array to broker
            sendFrame = new CAGFrame();
            sendArray = new CAGArray(); 
            // The login frame always goes first, even when OpenSend has just logged in, because
            // the reply indexing below relies on position 0 being the login.
            sendArray.AddArraySlot(m_LoginFrame);
            
            
            // building sendFrame argument
            for (i = 0; i < smsArray.length; i++)
            {
                // Null entries are skipped, so results are packed. For example, input [a, null, b]
                // sends [login, a, b], and resultArray[0] answers a while resultArray[1] answers
                // b.
                if (smsArray[i] != null){
                    if (smsArray[i].getTarget() == null){
                        try {
                            throw new EmptyTargetException("Empty target. Specify a valid MSISDN.");
                        } catch (EmptyTargetException ex) {
                            Logger.getLogger(MsgManager.class.getName()).log(Level.SEVERE, null, ex);
                        }
                    }
                    // A message with a null target is still added after the log entry, so the
                    // broker receives it and reports on it.
                    sendArray.AddArraySlot(smsArray[i].getSMSFrame());
                }
                       
            }
            sendFrame.SetSlotValue(CAGEndpoint.AG_EXTENSION_REQUEST, sendArray);
            
            // sending request to AG
            int iError = m_EndpointSend.Send(sendFrame);
            
            // reception of AGSMS results from broker
            if (iError == 0)
                iError = m_EndpointSend.Get(m_ResultFrame);
            // Unlike OpenSend, transport errors here are thrown as AGException and no exception
            // from Get is turned into SentAnswerTimeoutException.
            if (iError != 0)
                throw new AGException("Send error: "+CAGFrame.GetErrorString(iError));
            
            // Missing per-request results are handled the same way as in OpenSend: the message
            // from the general result frame is used if present.
            CAGArray requests = m_ResultFrame.GetArrayValue(CAGEndpoint.AG_EXTENSION_REQUEST);
           
            if (requests == null) {
                CAGFrame generalResultFrame = m_ResultFrame.GetFrameValue(CAGEndpoint.AG_EXTENSION_RESULT);
                if (generalResultFrame == null){
                    throw new AGException("Send: Result Error - Expected slot [AG_EXTENSION_REQUEST] not present in the response from the broker.");                        
                }
                else {
                    throw new AGException("Send error: " + generalResultFrame.GetStringValue(CAGEndpoint.AG_EXTENSION_RESULT_MESSAGE));
                }                        
            }
            CAGFrame  resultFrame = requests.GetFrameValue(0);
            if (resultFrame == null){
                throw new AGException("Send: No result received for login request.");                       
            }
            
            
            
            /**
             * in case of an error in the login, only one result frame is returned containing the error
             */
            int error = resultFrame.GetIntValue(CAGEndpoint.AG_EXTENSION_RESULT_CODE);
            // A login failure short-circuits, so callers see a single result whose code is the
            // login error, and no per-message results.
            if (error != MsgErrorHandling.SmsError.agSuccess.value()){
                SendResult result = new SendResult();
                result.setResultCode(error);
                result.setMessage(resultFrame.GetSlotValue(CAGEndpoint.AG_EXTENSION_RESULT_MESSAGE).toString());
                if (resultFrame.HasSlot(CAGEndpoint.AG_EXTENSION_RESULT_REASON) == 0) {
                    result.setErrorReason(resultFrame.GetSlotValue(CAGEndpoint.AG_EXTENSION_RESULT_REASON).toString());
                } 
                SendResult[] resultArray = new SendResult[1];
                resultArray[0] = result;
                return resultArray;
            }
            /**
             * In case of proper login, an sms result frame is returned for each sms (starting from position 1 in the AGARray)
             */
            else {
                
                // There is one slot per sent message. For example, a reply array of length 3
                // (login plus two messages) gives a result array of length 2 filled from indices 1
                // and 2.
                SendResult[] resultArray = new SendResult[requests.Length()-1];
                for (i = 1; i < requests.Length(); i++){

                    SendResult result = new SendResult();

                    // Each entry is cast to CAGFrame. A missing entry aborts the whole call, so
                    // results already built are discarded.
                    resultFrame = (CAGFrame) requests.GetSlotValue(i);
                    if (resultFrame == null){
                        throw new AGException("Send: No result received for SendSMS request."); 
                    }

                    error = resultFrame.GetIntValue(CAGEndpoint.AG_EXTENSION_RESULT_CODE);
                    result.setResultCode(error);
                    // A failed entry only gets its code plus the message and reason, each set only
                    // when HasSlot reports 0, and no per-target results.
                    if (error != MsgErrorHandling.SmsError.agSuccess.value()) {  
                        if (resultFrame.HasSlot(CAGEndpoint.AG_EXTENSION_RESULT_MESSAGE) == 0) {  
                            result.setMessage(resultFrame.GetSlotValue(CAGEndpoint.AG_EXTENSION_RESULT_MESSAGE).toString());    
                        }
                            
                        if (resultFrame.HasSlot(CAGEndpoint.AG_EXTENSION_RESULT_REASON) == 0) {
                            result.setErrorReason(resultFrame.GetSlotValue(CAGEndpoint.AG_EXTENSION_RESULT_REASON).toString());
                        }
                        
                        resultArray[i-1] = result;
                    }
                    else{

                        CAGArray address 	= resultFrame.GetArrayValue("ADDRESS");
                        CAGArray id_tickets 	= resultFrame.GetArrayValue("ID_TICKET");
                        CAGArray status 	= resultFrame.GetArrayValue("STATUS");
                        // The plain array names are tried first. Only when all three are absent
                        // does the code fall back to the Mms-prefixed names, so a reply mixing the
                        // two naming sets is not merged.
                        if (address == null && id_tickets == null && status == null) {
                            address 	= resultFrame.GetArrayValue("MmsAddress");
                            id_tickets 	= resultFrame.GetArrayValue("MmsIDTicket");
                            status 	= resultFrame.GetArrayValue("MmsStatus");
                        }
                        if (address == null){
                            throw new AGException("No result found in Answer Frame");
                        }

                        // The three arrays are read in parallel by index j, which assumes each has
                        // at least address.Length() entries. Each target becomes one SmsResult
                        // holding its address, ticket and status code, and message or reason are
                        // added only on failure.
                        for (int j = 0; j < address.Length(); j++) {
                            SmsResult smsResult = new SmsResult();
                            smsResult.SetTarget(address.GetSlotValue(j).toString());
                            smsResult.SetIdTicket(id_tickets.GetIntValue(j));
                            CAGFrame resFrame = status.GetFrameValue(j);
                            int smsError = resFrame.GetIntValue(CAGEndpoint.AG_EXTENSION_RESULT_CODE);
                            smsResult.SetError(smsError);
                            if (smsError != MsgErrorHandling.SmsError.agSuccess.value()) {
                                if (resFrame.HasSlot(CAGEndpoint.AG_EXTENSION_RESULT_MESSAGE) == 0) 
                                    smsResult.SetMessage(resFrame.GetSlotValue(CAGEndpoint.AG_EXTENSION_RESULT_MESSAGE).toString());
                                if (resFrame.HasSlot(CAGEndpoint.AG_EXTENSION_RESULT_REASON) == 0) 
                                    smsResult.SetErrorReason(resFrame.GetSlotValue(CAGEndpoint.AG_EXTENSION_RESULT_REASON).toString());
                            }

                            result.AddResult(smsResult);
                        }
                        // A successful entry is stored even when the address array is empty,
                        // giving a result with no per-target entries.
                        resultArray[i-1] = result;
                    }
                }
                return resultArray;
            }
            
        }
     
        /**
         * Wraps one message in a one-element array for SendMulti. On a failed login the single
         * login-error result is returned as if it were the message's result.
         */
        @Override
        public SendResult Send(MTMessage sms) throws AGException, SentAnswerTimeoutException
        {
            MTMessage[] array = new MTMessage[1];
            array[0] = sms;
        
            SendResult[] results = this.SendMulti(array);
            // Returns null when SendMulti produces no result or more than one, for example when
            // sms is null and the reply holds only the login entry.
            if ((results != null) && (results.length == 1))
                return results[0];
            
            return null;
        }
        
        /**
         * Opens the incoming endpoint if needed and reads one frame with a single Get. It returns
         * null when Get reports code 32, throws on any other non-zero code, and otherwise wraps
         * the received messages in a GetMOResult.
         */
        public GetMOResult GetSMS() throws Exception
        {
            OpenGetSMS();
            
            CAGFrame getFrame = new CAGFrame();  
            
            {
                int iError = m_EndpointGetSMS.Get(getFrame);
                // Code 32 is checked before the general error test, so it gives a null result
                // instead of an exception. Callers must handle null separately from an empty
                // result.
                if(iError == 32) 
                    return null;
                if (iError != 0) {
                    throw new AGException("MsgManager.GetSMS: an error occured while retrieving SMS: "+CAGFrame.GetErrorString(iError));
                }
                else {
                    // Copy SMS to local object
                    GetMOResult result = new GetMOResult();
                    // A frame with an ArrayOfMessage slot is a batch and becomes one MOMessage per
                    // element. Otherwise the whole frame is treated as a single message.
                    if (getFrame.HasSlot("ArrayOfMessage") == 0) {
                        CAGArray arrayOfMessages = getFrame.GetArrayValue("ArrayOfMessage");
                        for (int i=0; i<arrayOfMessages.Length(); i++) {
                            MOMessage sms = new MOMessage(arrayOfMessages.GetFrameValue(i));
                            result.Add(sms);
                        }
                    }
                    else {
                        MOMessage sms = new MOMessage(getFrame);
                        result.Add(sms);
                    }
                    
                    return result;
                }
            } 
        } 
        
        /**
         * Does the same single Get and batch-or-single handling as GetSMS on the status-report
         * endpoint, building SR objects. Code 32 likewise returns null.
         */
        public GetSrResult GetStatusReport() throws AGException, Exception
        {
        	OpenGetSR();
            
            CAGFrame getFrame = new CAGFrame(); 
            int iError = m_EndpointGetSR.Get(getFrame);
            
            if(iError == 32) 
        	    return null;
                
            if (iError != 0){
                throw new AGException("MsgManager.GetStatusReport: an error occured while retrieving SR: "+CAGFrame.GetErrorString(iError));
            } 
            else{
            	GetSrResult result = new GetSrResult();

                if (getFrame.HasSlot("ArrayOfMessage") == 0){
 
                	CAGArray arrayOfMessages = getFrame.GetArrayValue("ArrayOfMessage");
                    
                	for(int i=0; i<arrayOfMessages.Length(); i++)
                	{
                		SR sr = new SR(arrayOfMessages.GetFrameValue(i));
                        result.Add(sr);
                    }
                }
                else{
                    SR sr = new SR(getFrame);
                    result.Add(sr);
                }
                
                return result;
            }
        } 
        
        /**
         * Reads from the same incoming endpoint as GetSMS, so each Get frame is consumed by
         * whichever of the two methods runs. Entries are parsed as MmsMO instead of MOMessage.
         */
        public GetMmsMOResult GetMMS()  throws AGException, Exception
        {
        	OpenGetSMS();
            
            CAGFrame getFrame = new CAGFrame(); 
            int iError = m_EndpointGetSMS.Get(getFrame);
            
            if(iError == 32) 
        	    return null;
                
            if (iError != 0){
                throw new AGException("MsgManager.GetMMS: an error occured while retrieving MMS: "+CAGFrame.GetErrorString(iError));
            } 
            else{
            	GetMmsMOResult result = new GetMmsMOResult();

                if (getFrame.HasSlot("ArrayOfMessage") == 0){
 
                	CAGArray arrayOfMessages = getFrame.GetArrayValue("ArrayOfMessage");
                    
                	for(int i=0; i<arrayOfMessages.Length(); i++)
                	{
                		MmsMO mms = new MmsMO(arrayOfMessages.GetFrameValue(i));
                        result.Add(mms);
                    }
                }
                else{
                	MmsMO mms = new MmsMO(getFrame);
                    result.Add(mms);
                }
                
                return result;
            }
        }
        
        /**
         * Reads only the send frame, and the setter below writes the same value to all three
         * frames, so the value is consistent as long as it is changed only through the setter.
         */
        @Override
        public String getGatewayHostName()
        {
          return m_OpenMTFrame.GetStringValue(AG_BROKER_ADDRESS_PARAM);
        }
          
        /**
         * Writes the host to every open frame, so it must be set before any endpoint opens for all
         * three connections to use it.
         */
        @Override
        public void setGatewayHostName(String value)
        {
          m_OpenMTFrame.SetSlotValue(AG_BROKER_ADDRESS_PARAM, value);
          m_OpenMOFrame.SetSlotValue(AG_BROKER_ADDRESS_PARAM, value);
          m_OpenSRFrame.SetSlotValue(AG_BROKER_ADDRESS_PARAM, value);
        }
        
        /**
         * The port follows the same rule as the host: read from the send frame, written to all
         * three frames.
         */
        @Override
        public int getGatewayPort()
        {
          return  m_OpenMTFrame.GetIntValue(AG_BROKER_PORT_PARAM);
        }
          
        @Override
        public void setGatewayPort(int value)
        {
          m_OpenMTFrame.SetSlotValue(AG_BROKER_PORT_PARAM, value);
          m_OpenMOFrame.SetSlotValue(AG_BROKER_PORT_PARAM, value);
          m_OpenSRFrame.SetSlotValue(AG_BROKER_PORT_PARAM, value);
        }
        
        /**
         * The endpoint password lives in the open frames, unlike the login password, which goes
         * into the login frame sent in each request.
         */
        public String getEndpointPassword()
        {
          return m_OpenMTFrame.GetStringValue(AG_ENDPOINT_PWD_PARAM);
        }
      
        public void setEndpointPassword(String value)
        {
          m_OpenMTFrame.SetSlotValue(AG_ENDPOINT_PWD_PARAM, value);
          m_OpenMOFrame.SetSlotValue(AG_ENDPOINT_PWD_PARAM, value);
          m_OpenSRFrame.SetSlotValue(AG_ENDPOINT_PWD_PARAM, value);
        }
        
        /**
         * The timeout is stored as an open parameter in all three frames and read back from the
         * send frame.
         */
        @Override
        public int getConnectionTimeout()
        {
          return  m_OpenMTFrame.GetIntValue(AG_TIMEOUT_PARAM);
        }
          
        @Override
        public void setConnectionTimeout(int value)
        {
          m_OpenMTFrame.SetSlotValue(AG_TIMEOUT_PARAM, value);
          m_OpenMOFrame.SetSlotValue(AG_TIMEOUT_PARAM, value);
          m_OpenSRFrame.SetSlotValue(AG_TIMEOUT_PARAM, value);
        }
        
        /**
         * Returns null when HasSlot reports the LOGIN slot is not 0, meaning setLogin has not
         * stored a value.
         */
        @Override
        public String getLogin()
        {
          if (m_LoginFrame.HasSlot(AGSMS_REQSLOT_LOGIN_NAME) == 0)
            return m_LoginFrame.GetStringValue(AGSMS_REQSLOT_LOGIN_NAME).toString();
          else
            return null;
        }
          
        @Override
        public void setLogin(String value)
        {
            m_LoginFrame.SetSlotValue(AGSMS_REQSLOT_LOGIN_NAME, value);
        }
        
        /**
         * Same check as getLogin, applied to the PASSWORD slot of the login frame.
         */
        @Override
        public String getPassword()
        {
            if (m_LoginFrame.HasSlot(AGSMS_REQSLOT_LOGIN_PWD) == 0)
                return m_LoginFrame.GetStringValue(AGSMS_REQSLOT_LOGIN_PWD).toString();
            else
                return null;
        } 
          
        @Override
        public void setPassword(String value)
        {
          m_LoginFrame.SetSlotValue(AGSMS_REQSLOT_LOGIN_PWD, value);
        } 
        
        /**
         * Casts whatever object the send frame holds, so it returns null when the encryption level
         * has never been set.
         */
        @Override
        public NSMessage.EncryptionLevel getEncryptionLevel()
        {
            return (NSMessage.EncryptionLevel) m_OpenMTFrame.GetSlotValue(AG_ENCRYPTION_PARAM);
        }
        
        @Override
        public void setEncryptionLevel(NSMessage.EncryptionLevel value)
        {
            m_OpenMTFrame.SetSlotValue(AG_ENCRYPTION_PARAM, value);
            m_OpenMOFrame.SetSlotValue(AG_ENCRYPTION_PARAM, value);
            m_OpenSRFrame.SetSlotValue(AG_ENCRYPTION_PARAM, value);
        }
    
        /**
         * Each endpoint name is stored only in its own frame. Open uses these names to choose
         * which endpoint to open.
         */
        @Override
        public String getMTEndpointName()
        {
          return m_OpenMTFrame.GetStringValue(AG_ENDPOINT_NAME_PARAM);
        }
          
        @Override
        public void setMTEndpointName(String value)
        {
            m_OpenMTFrame.SetSlotValue(AG_ENDPOINT_NAME_PARAM, value);
        }
          
        public String getMOEndpointName()
        {
            return m_OpenMOFrame.GetStringValue(AG_ENDPOINT_NAME_PARAM);
        }
          
        public void setMOEndpointName(String value)
        {
            m_OpenMOFrame.SetSlotValue(AG_ENDPOINT_NAME_PARAM, value);
        }
          
        public String getSREndpointName()
        {
            return m_OpenSRFrame.GetStringValue(AG_ENDPOINT_NAME_PARAM);
        }
          
        public void setSREndpointName(String value)
        {
            m_OpenSRFrame.SetSlotValue(AG_ENDPOINT_NAME_PARAM, value);
        }

    
        public String getMTPeerName()
        {
            return m_SendPeerName;
        }
        
        /**
         * Updates both the field and the frame slot, so getMTPeerName and the next open agree.
         * CreateEndpoints rewrites the slot from the field, so the value survives Reset.
         */
        public void setMTPeerName(String value)
        {
            m_SendPeerName = value;
            m_OpenMTFrame.SetSlotValue(CAGEndpoint.AG_PEER_NAME_PARAM, m_SendPeerName);
        }
        
        
        
        public String getMOPeerName()
        {
          return m_MOPeerName;
        }
          
        
        /**
         * Same pattern for the incoming endpoint: field and frame are kept in step.
         */
        public void setMOPeerName(String value)
        {
            m_MOPeerName = value;
            m_OpenMOFrame.SetSlotValue(CAGEndpoint.AG_PEER_NAME_PARAM, m_MOPeerName);
        }
        
        
        public String getSRPeerName()
        {
          return m_SRPeerName;
        }
          
        
        /**
         * Same pattern for the status-report endpoint.
         */
        public void setSRPeerName(String value)
        {
            m_SRPeerName = value;
            m_OpenSRFrame.SetSlotValue(CAGEndpoint.AG_PEER_NAME_PARAM, m_SRPeerName);
        }
        
        
        
        /**
         * Shows only the last reply on the send endpoint. Incoming and status-report reads use
         * local frames and never change it.
         */
        @Override
        public String DumpLastResult()
        {
            return m_ResultFrame.Dump();
        }

        
        /**
         * Returns an empty string instead of null when no directory has been set.
         */
        public String getMmsFileDirectory()
        {
            if (m_FileDirectory == null)
            {
                return "";
            }
            return m_FileDirectory;
            
        }
            
        public void setMmsFileDirectory(String value)
        {
            m_FileDirectory = value;
            
        }
        
        /**
         * The proxy address and port go into all three open frames and only take effect for
         * endpoints opened afterwards.
         */
        @Override
        public void setProxy(String proxyAddress, int proxyPort)
        {
            m_OpenMTFrame.SetSlotValue(AG_PROXY_ADDRESS_PARAM, proxyAddress     );
            m_OpenMTFrame.SetSlotValue(AG_PROXY_PORT_PARAM,    proxyPort);
            m_OpenMOFrame.SetSlotValue(AG_PROXY_ADDRESS_PARAM, proxyAddress     );
            m_OpenMOFrame.SetSlotValue(AG_PROXY_PORT_PARAM,    proxyPort);
            m_OpenSRFrame.SetSlotValue(AG_PROXY_ADDRESS_PARAM, proxyAddress     );
            m_OpenSRFrame.SetSlotValue(AG_PROXY_PORT_PARAM,    proxyPort);
        }

        /**
         * Reuses the two-argument overload for address and port, then adds the proxy credentials
         * to each frame.
         */
        @Override
        public void setProxy(String proxyAddress, int proxyPort, String login, String pwd)
        {
            setProxy(proxyAddress, proxyPort);
            m_OpenMTFrame.SetSlotValue(AG_PROXY_USER_LOGIN,    login);
            m_OpenMTFrame.SetSlotValue(AG_PROXY_USER_PASSWORD, pwd);
            m_OpenMOFrame.SetSlotValue(AG_PROXY_USER_LOGIN,    login);
            m_OpenMOFrame.SetSlotValue(AG_PROXY_USER_PASSWORD, pwd);
            m_OpenSRFrame.SetSlotValue(AG_PROXY_USER_LOGIN,    login);
            m_OpenSRFrame.SetSlotValue(AG_PROXY_USER_PASSWORD, pwd);
    
        }
 

    }
