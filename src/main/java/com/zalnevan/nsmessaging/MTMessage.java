package com.zalnevan.nsmessaging;

import com.zalnevan.agendpoint.CAGEndpoint;
import com.zalnevan.agendpoint.CAGFrame;
import com.zalnevan.agendpoint.iAGConstants;
import com.zalnevan.agendpoint.iAGEndpointConstants;

import java.util.GregorianCalendar;

/**
 * Outgoing message abstraction
 * mainly responsible for holding addressing and delivery info
 * the valuable information (text, encoding, etc) is in subclasses
 * 
 */
public abstract class MTMessage extends NSMessage 
    implements iAGConstants, iAGEndpointConstants {

	/**
	 * Each subclass reports whether it is an SMS or an MMS.
	 */
	protected abstract SMSType getType ();

	protected enum SMSType {
		SMS,
		MMS
	}

	public MTMessage() {
		// Every new message starts on a fresh frame, with the extension request slot set to
		// "r_s_sms".
		m_SMSFrame = new CAGFrame();
		m_SMSFrame.SetSlotValue(CAGEndpoint.AG_EXTENSION_REQUEST, "r_s_sms");
	}

	public void ResetInfo() {
		// Drops every slot set so far, including targets and dates, and rebuilds the constructor's
		// starting state.
		m_SMSFrame = new CAGFrame();
		m_SMSFrame.SetSlotValue(CAGEndpoint.AG_EXTENSION_REQUEST, "r_s_sms");
	}

	/*
	 * Cleans up the target phone number:
	 * 	- It will remove all ' ', . and - in the target strTarget
	 */
	protected String CheckTarget(String strTarget)
	{
		// Remove unecessary exotic characters in phone number
		strTarget = strTarget.replace(" ", "");
		// Only spaces, dashes and dots are removed; for example "06 12-34.56" becomes "06123456".
		// Other characters, such as '+', are kept. A null target throws NullPointerException.
		strTarget = strTarget.replace("-", "");
		strTarget = strTarget.replace(".", "");
		
		return strTarget;
	}
			
	/**
	 * 
	 * @return the value of the Target slot of this message
	 */
	public String getTarget() {
		if (m_SMSFrame.HasSlot("TARGET") == 0)
			return m_SMSFrame.GetStringValue("TARGET");
		else
			return null;
	}

	/**
	 * Sets the destination address for the message. Spaces, dashes and dots
	 * are removed from the destination string.
	 * 
	 * @param value
	 */
	public void setTarget(String value) {
		// Replaces any earlier targets; use AddTarget to append instead.
		String strTarget = CheckTarget(value);
		m_SMSFrame.SetSlotValue("TARGET", strTarget);
	}

	/**
	 * Add the destination address for the message. Spaces, dashes and dots
	 * are removed from the destination string; several targets are separated by ';'.
	 * 
	 * @param value
	 */
	public void AddTarget(String value) {
		String strTarget = CheckTarget(value);
		String strCurrent;
				
		// HasSlot returns nonzero when the slot is absent, so the first target is stored on its
		// own. Later targets are appended, for example "111;222". Duplicates are not filtered out.
		if (m_SMSFrame.HasSlot("TARGET") != 0)
			strCurrent = strTarget;
	  	else
	  		strCurrent = m_SMSFrame.GetStringValue("TARGET") + ";" + strTarget;
	  				
		m_SMSFrame.SetSlotValue("TARGET", strCurrent);
	}
	
	/**
	 * 
	 * @return the value of the NotificationLevel slot of this message
	 * notification level - 0 for no notification, up to 7
	 */
	public int getNotificationLevel() {
		// Returns 0, meaning no notification, when the slot is absent.
		if (m_SMSFrame.HasSlot("NOTIFICATION") == 0)
			return m_SMSFrame.GetIntValue("NOTIFICATION");
		else 
			return 0;
	}

	/**
	 * 
	 * @param _nLevel 
	 * sets the notification level - 0 for no notification, up to 7; other values are clamped
	 */
	public void setNotificationLevel(int _nLevel) {
		// Values are clamped into 0 to 7, so 9 is stored as 7 and -3 as 0.
		if (_nLevel > 7)
			_nLevel = 7;
		if (_nLevel < 0)
			_nLevel = 0;
		
		m_SMSFrame.SetSlotValue("NOTIFICATION", _nLevel);
	}
	
	/**
	 * 
	 * @return the value of the DispatchPrice slot of this message
	 */
	public String getDispatchPrice() 
    {
        if (m_SMSFrame.HasSlot("DISPATCH_PRICE") == 0)
            return m_SMSFrame.GetStringValue("DISPATCH_PRICE");
        else
            return null;
	}
	
	/**
	 * 
	 * @param _strDispatchPrice 
	 * sets the dispatch price of this message
	 */
	public void setDispatchPrice(String _strDispatchPrice) 
    {
        m_SMSFrame.SetSlotValue("DISPATCH_PRICE", _strDispatchPrice);
	}
	
	/**
	 * 
	 * @return the value of the Oadc slot of this message
	 */
	public String getOADC() 
    {
        if (m_SMSFrame.HasSlot("EXTENDED.OADC") == 0)
            return m_SMSFrame.GetStringValue("EXTENDED.OADC");
        else
            return null;
	}
	
	/**
	 * 
	 * @param _strOadc 
	 * sets the Oadc of this message
	 */
	public void setOADC(String _strOadc) 
    {
        m_SMSFrame.SetSlotValue("EXTENDED.OADC", _strOadc);
	}
	
	/**
	 * 
	 * @return the value of the request id slot of this message
	 */
	public String getRequestID() 
    {
        if (m_SMSFrame.HasSlot("EXTENDED.REQUESTID") == 0)
            return m_SMSFrame.GetStringValue("EXTENDED.REQUESTID");
        else
            return null;
	}
	
	/**
	 * 
	 * @param _strRequestId 
	 * sets the request id of this message
	 */
	public void setRequestID(String _strRequestId) 
    {
        m_SMSFrame.SetSlotValue("EXTENDED.REQUESTID", _strRequestId);
	}

	/**
	 * 
	 * @return the value of the priority slot of this message
	 */
	public int getPriority() 
    {
        if (m_SMSFrame.HasSlot("PRIORITY") == 0)
            return m_SMSFrame.GetIntValue("PRIORITY");
        else
            return 0;
	}

	/**
	 * 
	 * @param _nPriority 
	 * the priority of this message
	 */
	public void setPriority(int _nPriority) {
		// Priority is stored unchecked; the getter returns 0 when the slot is absent.
		m_SMSFrame.SetSlotValue("PRIORITY", _nPriority);
	}
	
	/**
	 * 
	 * @return the value of the Delay slot of this message.
	 */
	public GregorianCalendar getDelayDate() 
	{
        if (m_SMSFrame.HasSlot("DELAY_DATE") == 0) 
        {
            return m_SMSFrame.GetDateTimeValue("DELAY_DATE").GetCalendar();
        } 
        else 
        {
            return null;
        }
	}
	
	/**
	 * Sets the delay date for the message.
	 * 
	 * @param _sDelayDate
	 */
	public void setDelayDate(GregorianCalendar _sDelayDate) 
	{
        // The calendar is passed straight to the frame, so the frame, not this class, decides how
        // a null value is handled.
        m_SMSFrame.SetSlotValue("DELAY_DATE", _sDelayDate);
	}
	
	
    /**
     * @return the value of the Validity slot of this message.
     */
    public GregorianCalendar getValidityDate() 
    {
        if (m_SMSFrame.HasSlot("VALIDITY_DATE") == 0) 
        {
            return m_SMSFrame.GetDateTimeValue("VALIDITY_DATE").GetCalendar();
        } 
        else 
        {
            return null;
        }
    }
    
    /**
     * Sets the validity date for the message.
     * 
     * @param value
     */
    public void setValidityDate(GregorianCalendar value) 
    {
        m_SMSFrame.SetSlotValue("VALIDITY_DATE", value);
    }
	
	/**
	 * Message class of a mobile terminated message.
	 *
	 */
	public static enum MessageClassType 
	{
	    /**
	     * The numbers given to the constants are the integer values used by setMessageClass and
	     * getMessageClass.
	     */
	    nsg_mctImmediateMessage(0), 					// Unidentified message (displayed or stored in specific mailbox)
	    nsg_mctMobileSpecificMessage(1), 				// Message to be stored on mobile equipment ME or SIM
	    nsg_mctSIMSpecificMessage(2),					// Message to be stored on SIM
	    nsg_mctTerminalSpecificMessage(3),				// Message to be transferred to mobile equipment
	    nsg_mctNone(4);									// Value Not Present
	    
	    private final int value;

	    MessageClassType(int value) {
	        this.value = value;
	    }

	    public int value() {
	        return value;
	    }
	}

	/**
	 * Determines the message class of the message
     * 
     * @return the value of the MessageClass slot of this message.
     */
	public int getMessageClass()
    {
        // Returns 0 when the slot is absent, the same value as nsg_mctImmediateMessage.
        if (m_SMSFrame.HasSlot("CLASS_TYPE") == 0)
            return m_SMSFrame.GetIntValue("CLASS_TYPE");
        else
            return 0;
	}	
	
	/**
	 * Determines the message class of mobile terminated message
	 * 		    	nsg_mctImmediateMessage => Unidentified message (displayed or stored in specific mailbox)
	 *	    		nsg_mctMobileSpecificMessage => Message to be stored on mobile equipment ME or SIM
	 *	    		nsg_mctSIMSpecificMessage => Message to be stored on SIM
	 *	    		nsg_mctTerminalSpecificMessage => Message to be transferred to mobile equipment
	 * 
	 * @param value
	 */
	public void setMessageClass(int value)
    {
        // Takes a raw int and stores it without checking, so values outside the MessageClassType
        // range are accepted.
        m_SMSFrame.SetSlotValue("CLASS_TYPE", value);
	}	
	
    public String getExtId()
    {
        if (m_SMSFrame.HasSlot("SMS_EXT_ID") == 0)
            return m_SMSFrame.GetStringValue("SMS_EXT_ID");
        else
            return null;
    }	
    
    /**
     * Set the external ID of this message.
     * 
     * @param value
     */
    public void setExtId(String value)
    {
        m_SMSFrame.SetSlotValue("SMS_EXT_ID", value);
    }
    
    public String getDispatchShortCode()
    {
        if (m_SMSFrame.HasSlot("DISPATCH_SHORT_CODE") == 0)
            return m_SMSFrame.GetStringValue("DISPATCH_SHORT_CODE");
        else
            return null;
    }   
    
    public void setDispatchShortCode(String value)
    {
        m_SMSFrame.SetSlotValue("DISPATCH_SHORT_CODE", value);
    }
    
    public int getDispatchOperator()
    {
        // Returns -1 when no dispatch operator has been set.
        if (m_SMSFrame.HasSlot("DISPATCH_OPERATOR") == 0)
            return m_SMSFrame.GetIntValue("DISPATCH_OPERATOR");
        else
            return -1;
    }   
    
    public void setDispatchOperator(int value)
    {
        m_SMSFrame.SetSlotValue("DISPATCH_OPERATOR", value);
    }
    
    public String getDispatchApplication()
    {
        if (m_SMSFrame.HasSlot("DISPATCH_APPLICATION") == 0)
            return m_SMSFrame.GetStringValue("DISPATCH_APPLICATION");
        else
            return null;
    }   
    
    public void setDispatchApplication(String value)
    {
        m_SMSFrame.SetSlotValue("DISPATCH_APPLICATION", value);
    }
    
    public String getDispatchMessageType()
    {
        if (m_SMSFrame.HasSlot("DISPATCH_MESSAGE_TYPE") == 0)
            return m_SMSFrame.GetStringValue("DISPATCH_MESSAGE_TYPE");
        else
            return null;
    }   
    
    public void setDispatchMessageType(String value)
    {
        m_SMSFrame.SetSlotValue("DISPATCH_MESSAGE_TYPE", value);
    }
    
	/**
	 * @return the value of the APP_TYPE slot of this message, 0 if not set
	 */
    public int getAppType()
    {
        if (m_SMSFrame.HasSlot("APP_TYPE") == 0)
            return m_SMSFrame.GetIntValue("APP_TYPE");
        else
            return 0;
    }
    
	/**
	 * Sets the APP_TYPE slot of this message.
	 *
	 * @param _nType
	 */
    public void setAppType(int _nType)
    {
        m_SMSFrame.SetSlotValue("APP_TYPE", _nType);
    }
    
    public String getRealAlias()
    {
        // Reads the slot without a HasSlot check, unlike most getters here, so an absent slot
        // yields whatever GetStringValue returns.
        return m_SMSFrame.GetStringValue("REAL_ALIAS");
    }   
    
    /**
     * Sets the REAL_ALIAS slot of this message.
     *
     * @param value
     */
    public void setRealAlias(String value)
    {
        m_SMSFrame.SetSlotValue("REAL_ALIAS", value);
    }
    
    /**
     * Read from the REAL_ALIAS slot.
     * @return
     */
    public String getTimMessageType()
    {      
        // Shares the REAL_ALIAS slot with getRealAlias, so setting either value overwrites the
        // other.
        return m_SMSFrame.GetStringValue("REAL_ALIAS");
    }   
    
    /**
     * Message Type, stored in the REAL_ALIAS slot.
     * 
     * @param value
     */
    public void setTimMessageType(String value)
    {
        m_SMSFrame.SetSlotValue("REAL_ALIAS", value);
    }
    
    public String getContractID()
    {  
        // Paired with setContactID, which writes the same EXTENDED.CONTRACTID slot.
        return m_SMSFrame.GetStringValue("EXTENDED.CONTRACTID");
    }   
    
    /**
     * Contract ID used during a messaging activity.
     * 
     * @param value
     */
    public void setContactID(String value)
    {
        m_SMSFrame.SetSlotValue("EXTENDED.CONTRACTID", value);
    }
    
    public String getTPPID()
    {  
        return m_SMSFrame.GetStringValue("EXTENDED.TPPID");
    }   
    
    /**
     * Third party provider ID being assigned to the message.
     * 
     * @param value
     */
    public void setTPPID(String value)
    {
        m_SMSFrame.SetSlotValue("EXTENDED.TPPID", value);
    }
  
    public void setMediaType(int value)
    {
        m_SMSFrame.SetSlotValue("EXTENDED.MEDIA_TYPE", value);
    }
    
    public int getMediaType()
    {
        if (m_SMSFrame.HasSlot("EXTENDED.MEDIA_TYPE") == 0)
            return m_SMSFrame.GetIntValue("EXTENDED.MEDIA_TYPE");
        else
            return 0;   
    }
    
    public void setSubscriptionAction(int value)
    {
        m_SMSFrame.SetSlotValue("EXTENDED.SUBSCRIPTION_ACTION", value);
    }
    
    public int getSubscriptionAction()
    {
        if (m_SMSFrame.HasSlot("EXTENDED.SUBSCRIPTION_ACTION") == 0)
            return m_SMSFrame.GetIntValue("EXTENDED.SUBSCRIPTION_ACTION");
        else
            return 0;   
    }
    
    public String getContentType()
    {  
        return m_SMSFrame.GetStringValue("EXTENDED.CONTENTTYPE");
    }   
    
    /**
     * Content type being assigned to the message.
     * 
     * @param value
     */
    public void setContentType(String value)
    {
        m_SMSFrame.SetSlotValue("EXTENDED.CONTENTTYPE", value);
    }
    
    public void setRequestPIN(int value)
    {
        m_SMSFrame.SetSlotValue("EXTENDED.REQUEST_PIN", value);
    }
    
    public int getRequestPIN()
    {
        if (m_SMSFrame.HasSlot("EXTENDED.REQUEST_PIN") == 0)
            return m_SMSFrame.GetIntValue("EXTENDED.REQUEST_PIN");
        else
            return 0;   
    }
    
    public void setSubscriptionPIN(int value)
    {
        m_SMSFrame.SetSlotValue("EXTENDED.PIN", value);
    }
    
    public int getSubscriptionPIN()
    {
        if (m_SMSFrame.HasSlot("EXTENDED.PIN") == 0)
            return m_SMSFrame.GetIntValue("EXTENDED.PIN");
        else
            return 0;   
    }    
    
    /**
     * Set an extra parameter to the message. The value is stored as its string form.
     * 
     * @param value
     */
    public void SetExtraParameter(String key, Object value)
    {
        // Stores value.toString(), so a null value throws NullPointerException, and reading it
        // back gives the string form, not the original object.
        m_SMSFrame.SetSlotValue(key, value.toString());
    }
    
    /**
     * Get an extra parameter of the message. 
     * @param key
     * @return
     */
    public Object GetExtraParameter(String key)
    {
        // The key is any raw slot name, so it can read, and SetExtraParameter can overwrite, the
        // named slots used above.
        return m_SMSFrame.GetSlotValue(key);
    }
    
	public static enum MobileTerminatedEncoding 
	{
	    /**
	     * The numbers given to the constants are the encoding codes the gateway expects.
	     */
	    nsg_mteText(0),									// Ansi text
	    nsg_mteUCS2(1);									// Message is unicode

	    private final int value;

	    MobileTerminatedEncoding(int value) {
	        this.value = value;
	    }

	    public int value() {
	        return value;
	    }
	}
	
}
