package com.zalnevan.nsmessaging;

import com.zalnevan.agendpoint.CAGFrame;

import java.util.GregorianCalendar;

/**
 * 
* It is a type of WapPush SMS message.
 *
 */
public class WapPush extends MTMessage
{
	/**
	 * A WapPush keeps all its fields as slots of its own CAGFrame, so each instance starts from an
	 * empty frame.
	 */
	public WapPush()
	{
		super();
		super.m_SMSFrame = new CAGFrame();		
	}

	/**
	 * Clearing the message means dropping the whole frame; every slot set before, targets
	 * included, is gone.
	 */
	@Override
	public void ResetInfo()
	{
		super.m_SMSFrame = new CAGFrame();
	}

	/**
	 * Gets the target number of the message
	 * @return The target of the message
	 */
	@Override
	public String getTarget()
	{
		// HasSlot returns 0 when the slot is present, so the test reads "exists" and not
		// "missing".
		if(super.m_SMSFrame.HasSlot("WapPushServiceIndicationConfig.Target") == 0)
		{
			return super.m_SMSFrame.GetStringValue("WapPushServiceIndicationConfig.Target");
		}
		// An unset target yields null, not an empty string.
		return null;
	}
	/**
	 * Sets the target number of the message
	 * @param value The target of the message
	 */
	@Override
	public void setTarget(String value)
	{
		// Each target passes through CheckTarget before it is stored, so the stored value may
		// differ from the one given.
		String target = CheckTarget(value);

		// This replaces any list of targets built up by AddTarget.
		super.m_SMSFrame.SetSlotValue("WapPushServiceIndicationConfig.Target", target);
	}
	
	/**
	 * Adds a target number to the message
	 * @param target The target to add
	 */
	@Override
	public void AddTarget(String target)
	{
		target = CheckTarget(target);
		String link = ""; 

		// A nonzero HasSlot means no target is stored yet, so the new one becomes the whole list.
		if(super.m_SMSFrame.HasSlot("WapPushServiceIndicationConfig.Target") != 0)
		{
			link = target;
		}
		else
		{
			// Targets are joined with ';'
			link = super.m_SMSFrame.GetSlotValue("WapPushServiceIndicationConfig.Target") + ";" + target;
		}

		// For example, adding "+33600000002" after "+33600000001" stores
		// "+33600000001;+33600000002".
		super.m_SMSFrame.SetSlotValue("WapPushServiceIndicationConfig.Target", link);
	}

	/**
	 * Gets the title of the WapPush
	 * @return The title of the WapPush
	 */
	public String getTitle()
	{
		if(super.m_SMSFrame.HasSlot("WapPushServiceIndicationConfig.Name") == 0)
		{
			return super.m_SMSFrame.GetStringValue("WapPushServiceIndicationConfig.Name");
		}
		return null;
	}
	
	/**
	 * Sets the title of the WapPush
	 * @param value The title of the WapPush
	 */
	public void setTitle(String value)
	{
		super.m_SMSFrame.SetSlotValue("WapPushServiceIndicationConfig.Name", value);
	}
	
	/**
	 * Gets the URL of the WapPush
	 * @return The URL of the WapPush
	 */
	public String getURL()
	{
		if(super.m_SMSFrame.HasSlot("WapPushServiceIndicationConfig.URL") == 0)
		{
			return super.m_SMSFrame.GetStringValue("WapPushServiceIndicationConfig.URL");
		}
		return null;
	}
	
	/**
	 * Sets the URL of the WapPush
	 * @param value The URL of the WapPush               
	 */
	public void setURL(String value)
	{
		super.m_SMSFrame.SetSlotValue("WapPushServiceIndicationConfig.URL", value);
	}
	
	/**
	 * Gets the ID of the WapPush
	 * @return The ID of the WapPush
	 */
	public String getID()
	{
		if(super.m_SMSFrame.HasSlot("WapPushServiceIndicationConfig.Id") == 0)
		{
			return super.m_SMSFrame.GetStringValue("WapPushServiceIndicationConfig.Id");
		}
		return null;
	}
	
	/**
	 * Sets the ID of the WapPush
	 * @param value The ID of the WapPush               
	 */
	public void setID(String value)
	{
		super.m_SMSFrame.SetSlotValue("WapPushServiceIndicationConfig.Id", value);
	}
	
	/**
	 * Gets the Creation date of the WapPush
	 * @return The Creation date of the WapPush
	 */
	public GregorianCalendar getCreation()
	{
		// The frame holds a date-time slot; the getter converts it to a GregorianCalendar only
		// when it is present.
		if(super.m_SMSFrame.HasSlot("WapPushServiceIndicationConfig.Creation") == 0)
		{
			return super.m_SMSFrame.GetDateTimeValue("WapPushServiceIndicationConfig.Creation").GetCalendar();
		}
		return null;
	}
	
	/**
	 * Sets the Creation date of the WapPush
	 * @param value The Creation date of the WapPush
	 */
	public void setCreation(GregorianCalendar value)
	{
		super.m_SMSFrame.SetSlotValue("WapPushServiceIndicationConfig.Creation", value);
	}
	
	/**
	 * Gets the Validity date of the WapPush
	 * @return The Validity date of the WapPush
	 */
	public GregorianCalendar getValidity()
	{
		if(super.m_SMSFrame.HasSlot("WapPushServiceIndicationConfig.Validity") == 0)
		{
			return super.m_SMSFrame.GetDateTimeValue("WapPushServiceIndicationConfig.Validity").GetCalendar();
		}
		return null;
	}
	
	/**
	 * Sets the Validity date of the WapPush
	 * @param value The Validity date of the WapPush
	 */
	public void setValidity(GregorianCalendar value)
	{
		super.m_SMSFrame.SetSlotValue("WapPushServiceIndicationConfig.Validity", value);
	}
	
	/**
	 * Gets the Action of the WapPush
	 * @return The Action of the WapPush
	 */
	public NSMessage.WapPushAction getAction()
	{
		// The stored slot value is cast straight to WapPushAction, so the slot must only ever be
		// set through setAction.
		if(super.m_SMSFrame.HasSlot("WapPushServiceIndicationConfig.Action") == 0)
		{
			return (NSMessage.WapPushAction)super.m_SMSFrame.GetSlotValue("WapPushServiceIndicationConfig.Action");
		}
		// An absent action reads as ns_wpaSignalNone, never as null.
		return NSMessage.WapPushAction.ns_wpaSignalNone;
	}
	
	/**
	 * Sets the Action of the WapPush
	 * @param value The Action of the WapPush
	 */
	public void setAction(NSMessage.WapPushAction value)
	{
		super.m_SMSFrame.SetSlotValue("WapPushServiceIndicationConfig.Action", value);
	}

	/**
	 * Gets the Delay date of the WapPush
	 * @return The Delay date of the WapPush
	 */
	@Override
	public GregorianCalendar getDelayDate()
	{
		// Delay and validity for the gateway live under the NSG slots, apart from the Validity
		// slot of the service indication.
		if(super.m_SMSFrame.HasSlot("NSG.DelayDate") == 0)
			return super.m_SMSFrame.GetDateTimeValue("NSG.DelayDate").GetCalendar();
		else
			return null;
	}
	
	
	/**
	 * Sets the Delay date of the WapPush
	 * @param value The Delay date of the WapPush
	 */
	@Override
	public void setDelayDate(GregorianCalendar value)
	{
		super.m_SMSFrame.SetSlotValue("NSG.DelayDate", value);
	}
	
	/**
	 * Gets the Validity date of the WapPush
	 * @return The Validity date of the WapPush
	 */
	@Override
	public GregorianCalendar getValidityDate()
	{
		if(super.m_SMSFrame.HasSlot("NSG.ValidityDate") == 0)
			return super.m_SMSFrame.GetDateTimeValue("NSG.ValidityDate").GetCalendar();
		else
			return null;
	}
	
	/**
	 * Sets the Validity date of the WapPush
	 * @param value The Validity date of the WapPush
	 */
	@Override
	public void setValidityDate(GregorianCalendar value)
	{
		super.m_SMSFrame.SetSlotValue("NSG.ValidityDate", value);
	}

	/**
	 * A WapPush reports itself as an SMS type to MTMessage.
	 */
	@Override
	protected MTMessage.SMSType getType()
	{
		return MTMessage.SMSType.SMS;
	}
}
