package com.zalnevan.nsmessaging;

import com.zalnevan.agendpoint.CAGArray;
import com.zalnevan.agendpoint.CAGFileRef;
import com.zalnevan.agendpoint.CAGFrame;
import com.zalnevan.agendpoint.iAGConstants;

import java.io.File;
import java.io.IOException;
import java.util.Enumeration;
import java.util.GregorianCalendar;

/// This class represents an MMS received from a remote contact.
/// You shouldn't instantiate this class yourself. If you receive an SMS whose type is MMS (MsgType==MsgMO::SMSType::MMS), it is an MMS.
public class MmsMO extends NSMessage implements iAGConstants
{
	/// Attached files manager
	public FileList Files;

	
	public class FileList
	{
		private MmsMO _mms;
		
		protected FileList(MmsMO mms)
		{
			_mms = mms;
		}
		
		/**
		 * The first call moves the attachment; a later call for the same index finds the source
		 * path already moved and returns the same File.
		 */
		public File getValue(int index)
		{
			// Only indexes at or past the count get the descriptive message; the count is read
			// from the frame on each call.
			int count = _mms.getFilesCount();
			
			if (index >= count)
			{
				if (count == 0)
				{
					throw new IndexOutOfBoundsException("The MMS has no file attached.");
				}
				else if (count == 1)
				{
					throw new IndexOutOfBoundsException("The MMS has only one file attached. Invalid index [" +  index +  "]");
				}
				else
				{
					throw new IndexOutOfBoundsException("The MMS has only " + count +  " files attached. Invalid index [" +  index +  "]");
				}
			}
			
			CAGArray array = _mms.m_SMSFrame.GetArrayValue("MMSMOData");
			CAGFileRef fileRef = array.GetFileRefValue(index);
			
			// Move the received file into the configured directory under its public name
			File receivedFile = new File(fileRef.GetFileFullPath());
			File destination = new File (getMmsFileDirectory() + fileRef.GetFilePublicName());
			// The directory string is joined to the public name with no separator, so a directory
			// value must end with one to place files inside it.
			if (!isInsideFileDirectory(String.valueOf(getMmsFileDirectory()), destination))
				throw new IllegalArgumentException("The attached file name points outside the MMS file directory: " + fileRef.GetFilePublicName());
			// A move that fails leaves the file where it was, and getValue says so.
			if (receivedFile.exists() && !receivedFile.renameTo(destination))
				throw new IllegalStateException("The attached file could not be moved to " + destination);
			
			return destination;
		}
		
		/**
		 * Returns true only when the canonical destination lies under the directory that the
		 * concatenated path really uses.
		 */
		private boolean isInsideFileDirectory(String prefix, File destination)
		{
			try
			{
				// Without a trailing separator, "/data/mms" + "a.jpg" gives "/data/mmsa.jpg",
				// which lives in "/data", so the parent becomes the base.
				File base = new File(prefix).getAbsoluteFile();
				if (!prefix.isEmpty() && !prefix.endsWith("/") && !prefix.endsWith(File.separator))
					base = base.getParentFile();
				// The parent is null for a root or single-element path, and that case is treated
				// as outside.
				if (base == null)
					return false;
				// Canonical paths resolve "..", "." and links on both sides so the prefix test
				// compares real locations.
				String basePath = base.getCanonicalPath();
				// The trailing separator stops "/data/mms2/x" from matching a base of "/data/mms".
				if (!basePath.endsWith(File.separator))
					basePath += File.separator;
				return destination.getCanonicalPath().startsWith(basePath);
			}
			catch (IOException e)
			{
				// Any failure to resolve a path counts as outside, so getValue refuses the file.
				return false;
			}
		}
	}
	
	/**
	 * Files is bound to this instance, so its lookups always read this message's frame and
	 * directory.
	 */
	public MmsMO(CAGFrame frame)
	{
		m_SMSFrame = frame;
		Files = new FileList(this);
	}

	/// Returns the number of files attached to this message.
	public int getFilesCount()
	{
		// If there is no attached file
		if (m_SMSFrame.GetArrayValue("MMSMOData") == null)
			return 0;
		
		return m_SMSFrame.GetArrayValue("MMSMOData").Length();
	}


	/// Get the subject of the MMS.
	public String getSubject()
	{
		// Every accessor here treats a HasSlot result of 0 as "slot present" and falls back to
		// null, -1 or false otherwise.
		if (m_SMSFrame.HasSlot("MMSMOSubject") == 0)
			return m_SMSFrame.GetStringValue("MMSMOSubject");
		else
			return null;
	}


	/// The Mobile Country Code of the sender.
	public int getMCC()
	{
		if (m_SMSFrame.HasSlot("MMSMOOperatorMCC") == 0)
			return m_SMSFrame.GetIntValue("MMSMOOperatorMCC");
		else
			return -1;
	}


	/// The Mobile Network Code of the sender.
	public int getMNC()
	{
		if (m_SMSFrame.HasSlot("MMSMOOperatorMNC") == 0)
			return m_SMSFrame.GetIntValue("MMSMOOperatorMNC");
		else
			return -1;
	}


	/// Get the MMS ID.
	public String getID()
	{
		if (m_SMSFrame.HasSlot("MMSMOId") == 0)
			return m_SMSFrame.GetStringValue("MMSMOId");
		else
			return null;
	}


	/// Get the delivery or completion date of the MMS. The date and time is precise to the second.
	public GregorianCalendar getDeliveryDate()
	{
		if (m_SMSFrame.HasSlot("MMSMODeliveryDate") == 0)
			return m_SMSFrame.GetDateTimeValue("MMSMODeliveryDate").GetCalendar();
		else
			return null;
	}


	/// Get the message received date.
	public GregorianCalendar getReceivalDate()
	{
		if (m_SMSFrame.HasSlot("MMSMOReceivalDate") == 0)
			return m_SMSFrame.GetDateTimeValue("MMSMOReceivalDate").GetCalendar();
		else
			return null;
	}


	/// The date and time of the MMS creation or the sent date.
	public GregorianCalendar getDate()
	{
		if (m_SMSFrame.HasSlot("MMSMODate") == 0)
			return m_SMSFrame.GetDateTimeValue("MMSMODate").GetCalendar();
		else
			return null;
	}




	/// Gets the first word of the MMS.
	public String getFirstWord()
	{
		if (m_SMSFrame.HasSlot("MMSMOFirstWord") == 0)
			return m_SMSFrame.GetStringValue("MMSMOFirstWord");
		else
			return null;
	}


	/// Gets the second word of the MMS.
	public String getSecondWord()
	{
		if (m_SMSFrame.HasSlot("MMSMOSecondWord") == 0)
			return m_SMSFrame.GetStringValue("MMSMOSecondWord");
		else
			return null;
	}


	/// A conversation ID generated by the platform.
	/// When your customers are using "Reply" on message boards, a conversation is created between both the customer and you.
	/// This conversation is uniquely identified through this ID.
	/// You can use this ID if you choose to send an answer to an SMS you've received.
	public String getRequestID()
	{
		if (m_SMSFrame.HasSlot("MMSMOExtendedParams.REQUESTID") == 0)
			return m_SMSFrame.GetStringValue("MMSMOExtendedParams.REQUESTID");
		else
			return null;
	}


	/// Associated MSISDN address of the alias (short code or long code).
	public String getDestinationAddress()
	{
		if (m_SMSFrame.HasSlot("MMSMODestinationAddress") == 0)
			return m_SMSFrame.GetStringValue("MMSMODestinationAddress");
		else
			return null;
	}



	/// Account username of the destination / source account of the MMS.
	public String getLogin()
	{
		if (m_SMSFrame.HasSlot("MMSMOLogin") == 0)
			return m_SMSFrame.GetStringValue("MMSMOLogin");
		else
			return null;
	}


	/// Alias of the destination (short code or long code) / source of the MMS.
	public String getAlias()
	{
		if (m_SMSFrame.HasSlot("MMSMOAlias") == 0)
			return m_SMSFrame.GetStringValue("MMSMOAlias");
		else
			return null;
	}


	/// Alias which was processed on the network.
	/// For example, if you receive the MMS on your HTTP Provider Account "myaccount", your alias would be "123". If the MMS was received, for example, on short code "45555", the destination Alias would be "myaccount45555".
	public String getAliasProcessed()
	{
		if (m_SMSFrame.HasSlot("MMSMOAliasProcessed") == 0)
			return m_SMSFrame.GetStringValue("MMSMOAliasProcessed");
		else
			return null;
	}





	/// Get the message source if identifiable (for example, a phone number)
	public String getOrigin()
	{
		if (m_SMSFrame.HasSlot("MMSMOOrigin") == 0)
			return m_SMSFrame.GetStringValue("MMSMOOrigin");
		else
			return null;
	}


	/// The identifer of the large account to which this account belongs, if any.
	public String getLargeAccount()
	{
		if (m_SMSFrame.HasSlot("MMSMOLargeAccount") == 0)
			return m_SMSFrame.GetStringValue("MMSMOLargeAccount");
		else
			return null;
	}


	/// The subject received for the mms
	public String getSubjectReceived()
	{
		if (m_SMSFrame.HasSlot("MMSMOSubjectReceived") == 0)
			return m_SMSFrame.GetStringValue("MMSMOSubjectReceived");
		else
			return null;
	}


	/// The full message typed.
	public String getMessageTyped()
	{
		if (m_SMSFrame.HasSlot("MMSMOSubjectTyped") == 0)
			return m_SMSFrame.GetStringValue("MMSMOSubjectTyped");
		else
			return null;
	}


	/// If you are primarly using this with a Cellular Network, to identify which operator sent you the MMS.
	public int getContext()
	{
		if (m_SMSFrame.HasSlot("MMSMOContext") == 0)
			return m_SMSFrame.GetIntValue("MMSMOContext");
		else
			return -1;
	}


	/// Was the menu "keyword" found.
	public boolean getIsKeywordFound()
	{
		if (m_SMSFrame.HasSlot("MMSMOKeywordFound") == 0)
			return m_SMSFrame.GetBoolValue("MMSMOKeywordFound");
		else
			return false;
	}


	/// The keyword, as recognized by the system.
	/// 
	/// Example: "@nsupdate" or "@nsupdate.mymagicmenu"
	public String getKeywordProcessed()
	{
		if (m_SMSFrame.HasSlot("MMSMOKeywordProcessed") == 0)
			return m_SMSFrame.GetStringValue("MMSMOKeywordProcessed");
		else
			return null;
	}


	/// The local keyword.
	/// 
	/// Example: "@magic", "@music" or "@mystuff.blah"
	public String getKeywordLocal()
	{
		if (m_SMSFrame.HasSlot("MMSMOKeywordLocal") == 0)
			return m_SMSFrame.GetStringValue("MMSMOKeywordLocal");
		else
			return null;
	}


	/// Level of access received. If the MMS was sent on a veiled number, it is possible to know the level of access. 
	/// Note: In such a scenario, the phone number will not be available for reply. 
	/// The level of access is a number between 0 and 4. 0 is no access (someone spamming) and 4 is the best level of access.
	public int getParentalControlLevel()
	{
		// -1 means the slot is absent, which is distinct from level 0.
		if (m_SMSFrame.HasSlot("MMSMOExtendedParams.PARENTAL_CONTROL_LEVEL") == 0)
			return m_SMSFrame.GetIntValue("MMSMOExtendedParams.PARENTAL_CONTROL_LEVEL");
		else
			return -1;
	}


	/// The TAC of the sending device, if available.
	public String getTAC()
	{
		if (m_SMSFrame.HasSlot("MMSMOExtendedParams.TAC") == 0)
			return m_SMSFrame.GetStringValue("MMSMOExtendedParams.TAC");
		else
			return null;
	}


	/// Status of the mms send to iMode (Japan)
	public String getiModeStatus()
	{
		if (m_SMSFrame.HasSlot("MMSMOExtendedParams.IMODESTATUS") == 0)
			return m_SMSFrame.GetStringValue("MMSMOExtendedParams.IMODESTATUS");
		else
			return null;
	}
	
	/// Get / set the directory where to save the attached files.
	/// Note: this directory must exist, the file won't be created.
	public String getMmsFileDirectory() 
    {
        return m_FileDirectory;
    }

    /**
     * The value is used verbatim as a path prefix, so it should end with a file separator.
     */
    public void setMmsFileDirectory(String value)
    {
        m_FileDirectory = value;
    }
    
	public Enumeration GetEnumerator()
	{
		// Returns null instead of an empty enumeration when no attachment array is present.
		if (m_SMSFrame.GetArrayValue("MMSMOData") == null)
			return null;
		
		return new FileEnumerator(this);
	}
	
	public class FileEnumerator implements Enumeration
	{
		private MmsMO	_mo = null;
		/**
		 * Starts before the first element, so MoveNext must be called before getCurrent.
		 */
		private int		_currentIndex = -1;
		
		protected FileEnumerator(MmsMO mo)
		{
			_mo = mo;
		}
		
		public void Reset() 
		{
			_currentIndex = -1;
		}
		
		public Object getCurrent() 
		{
			if (_currentIndex == _mo.m_SMSFrame.GetArrayValue("MMSMOData").Length())
				throw new UnsupportedOperationException("Past end of list of Files");
			
			CAGFileRef fileRef = _mo.m_SMSFrame.GetFileRefValue("MMSMOData." + _currentIndex);
			
			return new File(fileRef.GetFileFullPath());
		}

		public boolean MoveNext()
		{
			if (_currentIndex > _mo.m_SMSFrame.GetArrayValue("MMSMOData").Length())
				throw new UnsupportedOperationException("Past end of list of Files");
			
			// Advances first, then reports whether the new index is still within the array length.
			return (++_currentIndex < _mo.m_SMSFrame.GetArrayValue("MMSMOData").Length());
		}

		@Override
		public boolean hasMoreElements() {
			return _currentIndex + 1 < _mo.m_SMSFrame.GetArrayValue("MMSMOData").Length();
		}

		@Override
		public Object nextElement() {
			MoveNext();
			return getCurrent();
		}	
	}
    
	private String m_FileDirectory = null;
}
