package com.zalnevan.nsmessaging;

import com.zalnevan.agendpoint.CAGArray;
import com.zalnevan.agendpoint.CAGEndpoint;
import com.zalnevan.agendpoint.CAGFileRef;
import com.zalnevan.agendpoint.CAGFrame;
import com.zalnevan.agendpoint.iAGConstants;
import com.zalnevan.agendpoint.iAGEndpointConstants;

import java.io.File;
import java.io.FileNotFoundException;

public class MmsMT extends MTMessage implements iAGConstants, iAGEndpointConstants
{
	/// Creates a new MMS MT message.
	public MmsMT()
	{
		m_SMSFrame = new CAGFrame();
		m_SMSFrame.SetSlotValue(CAGEndpoint.AG_EXTENSION_REQUEST, "r_s_mms");

		// The separator is static and is resolved once, by the first instance built.
		if (SEPARATOR == null)
		{
			try
			{
				SEPARATOR = System.getProperty("file.separator");
			}
			catch (SecurityException se)
			{
				// Used when the security manager forbids reading the system property.
				SEPARATOR = "/";
			}
		}
	}

	/// Reinitializes ALL data about the MMS, the target(s) and the attached files.
	public void ResetInfo()
	{
		// Replaces the whole frame, dropping target, subject, class and files, but keeps the
		// request type that the constructor sets.
		m_SMSFrame = new CAGFrame();
		m_SMSFrame.SetSlotValue(CAGEndpoint.AG_EXTENSION_REQUEST, "r_s_mms");
	}

	/// The phone number of the target.
	public String getTarget()
	{
		if (m_SMSFrame.HasSlot("MmsTarget") == 0)
			return m_SMSFrame.GetStringValue("MmsTarget");
		else
			return null;
	}

	public void setTarget(String value)
	{
		String target = CheckTarget(value);
		m_SMSFrame.SetSlotValue("MmsTarget", target);
	}

	/**
	 * Overrides this method to show that MMS doesn't support multi-target sending.
	 * If you try to add a second target, it will throw an UnsupportedOperationException.
	 */
	public void AddTarget(String target)
	{
		// Only one target is allowed; the second call throws instead of replacing the first.
		if (getTarget() == null)
			setTarget(target);
		else
			throw new UnsupportedOperationException("A target is already defined. MMS doesn't support multi-target sending. Use the MsgManager.SendMulti(MmsMT[]) method instead.");
	}

	/// The subject to display on the client, if it is applicable
	public String getSubject()
	{
		if (m_SMSFrame.HasSlot("MmsSubject") == 0)
			return m_SMSFrame.GetStringValue("MmsSubject");
		else
			return null;
	}

	public void setSubject(String value)
	{
		m_SMSFrame.SetSlotValue("MmsSubject", value);
	}
	
    /// Adds a file to the attached files to send with this MMS.
	public void AddFile(String filePath) throws Exception
    {
		AddFile(filePath, null);
    }

    /// Adds a file to the attached files to send with this MMS.
	/// @param filePath The local path to the file
	/// @param publicName The public name of the file, as it will appear in the mail client.
	public void AddFile(String filePath, String publicName) throws Exception
    {
        CAGArray data = null;
        
        File file = new File(filePath);
        
		if (!file.exists())
			throw new FileNotFoundException("The specified file doesn't exist: " + filePath);
       
        // Reuses the existing array so each call appends rather than replacing earlier
        // attachments.
        if (m_SMSFrame.HasSlot("MmsData") == 0)
            data = (CAGArray)(m_SMSFrame.GetSlotValue("MmsData"));
        else
            data = new CAGArray();

        String fileName = publicName;

        if (fileName == null) 
        {
            // The public name defaults to the text after the last separator, for example
            // "/tmp/pic.jpg" gives "pic.jpg"; with no separator the whole path is used.
            fileName = filePath;
            int pos = filePath.lastIndexOf(SEPARATOR);
            if (pos >= 0)
                fileName = filePath.substring(pos+1);
        }

        data.AddArraySlot(new CAGFileRef(filePath, fileName));
        // The array is stored back so that a newly created one becomes part of the frame.
        m_SMSFrame.SetSlotValue("MmsData", data);
    }

	/// The MMS class : Normal or Spec1
	/// This value is 0 for normal MMS or 1 for Spec1 MMS format. 
	/// Another class value (Personal) is available for the field see getMmsClass
	public int getMessageClass()
	{
		// Shares the "MmsClass" slot with getMmsClass, so both setters overwrite the same value.
		if (m_SMSFrame.HasSlot("MmsClass") == 0)
			return m_SMSFrame.GetIntValue("MmsClass");
		else
			return 0;
	}
	public void setMessageClass(int value)
	{
		m_SMSFrame.SetSlotValue("MmsClass", value);
	}


	/// The MMS Class : can be Personal (=0), Advertisement (=1) or Information (=2)
	public MmsClass getMmsClass()
	{
		// The slot holds the class's value(), which is turned back into its constant.
		if (m_SMSFrame.HasSlot("MmsClass") == 0)
			for (MmsClass mmsClass : MmsClass.values())
				if (mmsClass.value() == m_SMSFrame.GetIntValue("MmsClass"))
					return mmsClass;
		return MmsClass.Personal;
	}
	public void setMmsClass(MmsClass value)
	{
		m_SMSFrame.SetSlotValue("MmsClass", value.value());
	}

	/// The level of notification sent by the carrier to alert the subscriber of the availability of the messages on the MMS-proxyrelay.
	/// It gives an overview of the target location to be notified.
    /// Possible values: <br />
	/// 0 = No notification <br />
	/// 1 = Over sms <br />
    /// Any greater value is stored as 1
	public int getNotificationLevel()
	{
		if (m_SMSFrame.HasSlot("MmsNotification") == 0)
			return m_SMSFrame.GetIntValue("MmsNotification");
		else
			return 0;
	}
	public void setNotificationLevel(int value)
	{
		int notif = value;
		// Values above 1 are clamped to 1, for example 5 is stored as 1; negative values are
		// stored unchanged.
		if (notif > 1)
			notif = 1;
		m_SMSFrame.SetSlotValue("MmsNotification", notif);
	}


	/// The priority of the message.
	public int getPriority()
	{
		if (m_SMSFrame.HasSlot("MmsPriority") == 0)
			return m_SMSFrame.GetIntValue("MmsPriority");
		else
			return 0;
	}
	public void setPriority(int value)
	{
		m_SMSFrame.SetSlotValue("MmsPriority", value);
	}


	/// Type of this message: always MMS
	@Override
	protected SMSType getType()
	{
		return SMSType.MMS;
	}

	protected static String SEPARATOR;
}
