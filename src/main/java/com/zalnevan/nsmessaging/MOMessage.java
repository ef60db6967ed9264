/*
 * Read-only view of an incoming message: each getter asks the wrapped CAGFrame whether a named
 * slot exists and, if so, returns its value, otherwise a fixed fallback. Strings and dates fall
 * back to null, int fields to -1 and boolean flags to false, so callers must check for those
 * values rather than expect an exception. There are no setters; all data comes from the frame
 * given to the constructor.
 */
package com.zalnevan.nsmessaging;

import com.zalnevan.agendpoint.CAGFrame;

import java.util.GregorianCalendar;

/**
 * Incoming message, read from the slots of a received frame
 *
 */
public class MOMessage extends NSMessage {
	/**
	 * Keeps a reference to the given frame rather than a copy, so later changes to that frame show
	 * up in every getter; a null frame makes each getter throw NullPointerException.
	 */
	public MOMessage(CAGFrame frame) {
		m_SMSFrame = frame;
	}

	public String getMessage() {
		// HasSlot returns 0 when the slot is present; any other result is treated as absent,
		// giving null here.
		if (m_SMSFrame.HasSlot("SMSMessage") == 0)
			return m_SMSFrame.GetStringValue("SMSMessage");
		else
			return null;
	}
	
	public String getMessageReceived() {
		if (m_SMSFrame.HasSlot("SMSMessageReceived") == 0)
			return m_SMSFrame.GetStringValue("SMSMessageReceived");
		else
			return null;
	}
	
	public String getMessageTyped() {
		if (m_SMSFrame.HasSlot("SMSMessageTyped") == 0)
			return m_SMSFrame.GetStringValue("SMSMessageTyped");
		else
			return null;
	}

	public String getAlias() {
		if (m_SMSFrame.HasSlot("SMSAlias") == 0)
			return m_SMSFrame.GetStringValue("SMSAlias");
		else
			return null;
	}
	
	public String getAliasProcessed() {
		if (m_SMSFrame.HasSlot("SMSAliasProcessed") == 0)
			return m_SMSFrame.GetStringValue("SMSAliasProcessed");
		else
			return null;
	}	
	
	public String getFirstWord() {
		if (m_SMSFrame.HasSlot("SMSFirstWord") == 0)
			return m_SMSFrame.GetStringValue("SMSFirstWord");
		else
			return null;
	}

	public String getOrigin() {
		if (m_SMSFrame.HasSlot("SMSOrigin") == 0)
			return m_SMSFrame.GetStringValue("SMSOrigin");
		else
			return null;
	}

	public GregorianCalendar getDeliveryDate() {
		if (m_SMSFrame.HasSlot("SMSDelivDate") == 0) { 
			// The slot's date-time value is turned into a GregorianCalendar through GetCalendar; a
			// missing slot gives null instead of a calendar.
			return m_SMSFrame.GetDateTimeValue("SMSDelivDate").GetCalendar();			
		}
		else
			return null;
	}

	public GregorianCalendar getIntegrationDate() {
		if (m_SMSFrame.HasSlot("SMSIntegrationDate") == 0) {
			return m_SMSFrame.GetDateTimeValue("SMSIntegrationDate").GetCalendar();			
		}
		else
			return null;
	}
	
	public GregorianCalendar getReceivalDate() {
		if (m_SMSFrame.HasSlot("SMSRecvDate") == 0) {
			return m_SMSFrame.GetDateTimeValue("SMSRecvDate").GetCalendar();
		}
		else
			return null;
	}

	public GregorianCalendar getDate() {
		if (m_SMSFrame.HasSlot("SMSDate") == 0) {
			return m_SMSFrame.GetDateTimeValue("SMSDate").GetCalendar();
		}
		else
			return null;
	}

	public String getLargeAccount() 
	{
		// getLargeAccount and getLargeAccountNumber read two different slots, SMSAccount and
		// SMSLargeAccountNumber.
		if (m_SMSFrame.HasSlot("SMSAccount") == 0)
			return m_SMSFrame.GetStringValue("SMSAccount");
		else
			return null;
	}


	public String getLargeAccountNumber() 
	{
		if (m_SMSFrame.HasSlot("SMSLargeAccountNumber") == 0)
			return m_SMSFrame.GetStringValue("SMSLargeAccountNumber");
		else
			return null;
	}

	/**
	 * -1 marks a missing slot, so a frame without SMSOperatorMCC yields -1 rather than 0; the same
	 * fallback applies to the MNC and originated MCC/MNC getters below.
	 */
	public int getMCC() {
		if (m_SMSFrame.HasSlot("SMSOperatorMCC") == 0)
			return m_SMSFrame.GetIntValue("SMSOperatorMCC");
		else
			return -1;
	}

	public int getMNC() {
		if (m_SMSFrame.HasSlot("SMSOperatorMNC") == 0)
			return m_SMSFrame.GetIntValue("SMSOperatorMNC");
		else
			return -1;
	}
	
	public int getOriginatedMCC() {
		if (m_SMSFrame.HasSlot("SMSOriginatedMCC") == 0)
			return m_SMSFrame.GetIntValue("SMSOriginatedMCC");
		else
			return -1;
	}

	public int getOriginatedMNC() {
		if (m_SMSFrame.HasSlot("SMSOriginatedMNC") == 0)
			return m_SMSFrame.GetIntValue("SMSOriginatedMNC");
		else
			return -1;
	}

	/**
	 * An absent slot and a slot holding false both return false, so this cannot tell the two cases
	 * apart.
	 */
	public boolean IsGenericKeyword() 
    {
        if (m_SMSFrame.HasSlot("SMSKeywordGeneric") == 0)
            return m_SMSFrame.GetBoolValue("SMSKeywordGeneric");
        else
            return false;
	}

	public String getSecondWord() 
    {
        if (m_SMSFrame.HasSlot("SMSSecondWord") == 0)
            return m_SMSFrame.GetStringValue("SMSSecondWord");
        else
            return null;
	}

	public String getLogin() 
    {
        if (m_SMSFrame.HasSlot("SMSLogin") == 0)
            return m_SMSFrame.GetStringValue("SMSLogin");
        else
            return null;
	}

	public int getContext() 
    {
        if (m_SMSFrame.HasSlot("SMSMOContext") == 0)
            return m_SMSFrame.GetIntValue("SMSMOContext");
        else
            return -1;
	}

	/**
	 * Reads the numeric SMSMessageId slot, -1 when absent; getSmsID below reads a different,
	 * string-valued slot, SMSMessageSMSId.
	 */
	public int getID() 
    {
        if (m_SMSFrame.HasSlot("SMSMessageId") == 0)
            return m_SMSFrame.GetIntValue("SMSMessageId");
        else
            return -1;
	}

	public String getSmsID() 
    {
        if (m_SMSFrame.HasSlot("SMSMessageSMSId") == 0)
            return m_SMSFrame.GetStringValue("SMSMessageSMSId");
        else
            return null;
	}

    /**
     * Slots prefixed EXTENDED. are looked up like any other slot, by their full dotted name.
     */
    public String getTAC() 
    {
        if (m_SMSFrame.HasSlot("EXTENDED.TAC") == 0)
            return m_SMSFrame.GetStringValue("EXTENDED.TAC");
        else
            return null;
    }	

	public boolean IsKeywordFound() 
    {
        if (m_SMSFrame.HasSlot("SMSKeywordFound") == 0)
            return m_SMSFrame.GetBoolValue("SMSKeywordFound");
        else
            return false;
	}

	public String getSeparator() 
    {
        if (m_SMSFrame.HasSlot("SMSSeparator") == 0)
            return m_SMSFrame.GetStringValue("SMSSeparator");
        else
            return null;
	}

	/**
	 * Reads SMSSeparator2, a slot apart from the SMSSeparator one read by getSeparator.
	 */
	public String getSecondSeparator() 
    {
        if (m_SMSFrame.HasSlot("SMSSeparator2") == 0)
            return m_SMSFrame.GetStringValue("SMSSeparator2");
        else
            return null;
	}

	public String getDestinationAddress()
    {
        if (m_SMSFrame.HasSlot("SMSDestinationAddress") == 0)
            return m_SMSFrame.GetStringValue("SMSDestinationAddress");
        else
            return null;
	}

	public String getKeywordProcessed() 
    {
        if (m_SMSFrame.HasSlot("SMSKeywordProcessed") == 0)
            return m_SMSFrame.GetStringValue("SMSKeywordProcessed");
        else
            return null;
	}
	
	public String getKeywordLocal() 
    {
        if (m_SMSFrame.HasSlot("SMSKeywordLocal") == 0)
            return m_SMSFrame.GetStringValue("SMSKeywordLocal");
        else
            return null;
	}
	
	public String getRequestID() 
    {
        if (m_SMSFrame.HasSlot("EXTENDED.REQUESTID") == 0)
            return m_SMSFrame.GetStringValue("EXTENDED.REQUESTID");
        else
            return null;
    }
	
	public String getiModeStatus() 
    {
        if (m_SMSFrame.HasSlot("EXTENDED.IMODEStatus") == 0)
            return m_SMSFrame.GetStringValue("EXTENDED.IMODEStatus");
        else
            return null;
    }

    public String getMmsStatus()
    {
        if (m_SMSFrame.HasSlot("EXTENDED.MMSStatus") == 0)
            return m_SMSFrame.GetStringValue("EXTENDED.MMSStatus");
        else
            return null;
    }
	
    /**
     * @return a dump of the underlying frame
     */
    @Override
    public String ToString()
    {
        // Returns the frame's Dump text; this overrides the capitalised ToString of the parent
        // hierarchy, which is separate from java.lang.Object's toString.
        return m_SMSFrame.Dump();
    }

}
