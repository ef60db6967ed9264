package com.zalnevan.nsmessaging;

import com.zalnevan.agendpoint.CAGBuffer;

import java.io.UnsupportedEncodingException;
import java.util.Random;

/**
 * Object to send a text/unicode message via the SmsManager.
 */
public class TextSMS extends MTMessage implements Cloneable {
    /**
     * Static, so setLaunchExceptionOnLongMessage() changes the limit behaviour for all instances.
     */
    protected static boolean EXCEPTION_ON_LONG_MSG = false;
    /**
     * Static reference number shared by all instances for concatenated parts; 0 means not yet
     * drawn.
     */
    protected static short MULTI_PART_ID = 0;

    private boolean _isUnicode = false;

    /**
     * Creates a new instance of the <code>TextSMS</code> class.
     */
    public TextSMS() {
        if (MULTI_PART_ID == 0){
            // Draws a start value from 1 to 65000; values above 32767 wrap negative in a short,
            // but the two header bytes still hold the same 16 bits.
            MULTI_PART_ID = (short) (new Random().nextInt(65000) + 1);
        }
    }

    /**
     * Gets the text content of the message.
     * @return The text message.
     */
    public String getMessage() {
        return m_SMSFrame.GetStringValue("MESSAGE");
    }

    /**
     * Sets a text (ascii) message. 
     * @param value The text message to set.
     * @throws MessageTooLongException Thrown if the message is too long 
     * and {@link #getLaunchExceptionOnLongMessage() } is true.
     */
    public void setMessage(String value) throws MessageTooLongException {
        // The 160-character check applies only to plain text; hex-encoded content is not measured
        // here.
        if ((getHexString() == 0) && (value.length() > SMS_MAX_SIZE) && (getLaunchExceptionOnLongMessage() == true)) {
            throw new MessageTooLongException("Text message too long: "
                    + value.length() + " characters. The message should not exceed " + SMS_MAX_SIZE
                    + " characters. Use the MultipartMessage field to define long message.");
        }

        // Set intermediate property
        m_SMSFrame.SetSlotValue("MESSAGE", value);

        // Switching back from unicode removes the slots that setUnicodeMessage() added, so the
        // text is not sent as hex or binary.
        if (_isUnicode) {
            _isUnicode = false;
            m_SMSFrame.RemoveSlot("BINARY");
            m_SMSFrame.RemoveSlot("HexString");
            m_SMSFrame.RemoveSlot("EXTENDED.ENCODING");
        }
    }

    /**
     * Gets the unicode content of the message.
     * @return The text message.
     */
    public String getUnicodeMessage() {
        return getMessage();
    }

    /**
     * Sets an unicode message.
     * @param value The text message to set.
     * @throws MessageTooLongException Thrown if the message is too long
     * and {@link #getLaunchExceptionOnLongMessage() } is true.
     */
    public void setUnicodeMessage(String value) throws MessageTooLongException, UnsupportedEncodingException {
        // Set intermediate property
        _isUnicode = true;

        // need to prepare the SMS to be written in unicode format
        this.setBinary(2);
        this.setHexString(1);
        this.SetExtraParameter("EXTENDED.ENCODING", 1);
        // Each character becomes four hex digits, so the 70-character limit is 280 digits.
        String message = getHexaString(value);

        // check message length
        if (message.length() > SMS_UNICODE_MAX_SIZE_HEXA_STRING) {
            if (getLaunchExceptionOnLongMessage()) {
                throw new MessageTooLongException("Unicode message too long: "
                        + (message.length() / 4) + " characters. The message should not exceed " + 70 + " characters.");
            } else {
                // Silently cut to 280 hex digits, which is 70 characters, when exceptions are off.
                message = message.substring(0, SMS_UNICODE_MAX_SIZE_HEXA_STRING);
            }
        }

        m_SMSFrame.SetSlotValue("MESSAGE", message);
    }

    public void setBufferMessage(byte[] value) {
        CAGBuffer myBuffer = null;
        // A null array stores a null slot value, which clears the message.
        if (value != null) {
            myBuffer = new CAGBuffer(value);
        }

        m_SMSFrame.SetSlotValue("MESSAGE", myBuffer);
    }

    public byte[] getBufferMessage() {
        // Throws NullPointerException if no buffer message has been stored.
        return ((byte[]) m_SMSFrame.GetBufferValue("MESSAGE").GetBuffer());
    }

    public TextSMS[] setMultipartMessage(String multipartMessage) throws UnsupportedEncodingException {
        // Get the byte[] to send from the string (depends on the encoding)
        byte[] binaryPart = multipartMessage.getBytes("Windows-1252");

        TextSMS[] smss = null;
        // Check the length of the multipart message
        if (binaryPart.length < SMS_MAX_SIZE) {
            m_SMSFrame.SetSlotValue("MESSAGE", multipartMessage);
            smss = new TextSMS[1];
            smss[0] = this;
        } else {
            // more than one part is needed
            int nb = binaryPart.length / SMS_PART_MAX_SIZE; // a part of the presentation array is maximum 152 characters long, so the number of parts is length/152
            // Uses the character count, not the byte count, to decide on a partial last part; in
            // Windows-1252 the two are equal.
            if (multipartMessage.length() % SMS_PART_MAX_SIZE != 0) {
                // the last part should not be included in this calculation (if the message length is exactly a multiple of 152, having one more part is not necessary)
                nb += 1;
            }

            smss = new TextSMS[nb];
            int len;
            for (int i = 0; i < nb; i++) {
                // Create content of the udh (part of user data)
                TextSMS sms = new TextSMS();
                // Copies only set options from this message; the message text itself is not
                // copied.
                CloneForMultiPart(sms);
                sms.setTPUDHI(true);
                sms.setBufferMessage(null);
                sms.setBinary(1);
                // a part contains a 7-bytes header and up to 152 characters (i.e. 159 bytes in total)
                len = Math.min(SMS_PART_MAX_SIZE, binaryPart.length - i * SMS_PART_MAX_SIZE); // 152 maximum characters per part
                byte[] binaryMsg = new byte[len + 7];  // add a 7-bytes header
                // Use GSM standard (enclosed in a byte field of length up to 159)
                binaryMsg[0] = 6;     // Header length (in bytes, 6)
                binaryMsg[1] = 8;     // EF ID  (to indicate the IE Concatenated short messages, 8)
                binaryMsg[2] = 4;    // indicates here the length of the following data (in bytes, 4)
                // Bytes 3 and 4 hold the high and low byte of the 16-bit reference, shared by all
                // parts of one message.
                binaryMsg[3] = (byte) (MULTI_PART_ID >> 8);    // MSB of Ref ID
                binaryMsg[4] = (byte) ((MULTI_PART_ID << 8) >> 8);    // LSB of Ref ID
                // The part count is a single byte, so more than 255 parts would wrap.
                binaryMsg[5] = (byte) nb;    // total number of SMS messages to receive
                binaryMsg[6] = (byte) (i + 1);    // Message index within set of Ref ID
                System.arraycopy(binaryPart, i * SMS_PART_MAX_SIZE, binaryMsg, 7, len);

                // define the content of the SMS to send
                sms.setBufferMessage(binaryMsg);
                // add this SMS to the array
                smss[i] = sms;
            }
            // increment the MULTI_PART_ID, so that the next multipart SMS will have a different identifier
            setNextMultipartID();
        }
        return smss;
    }

    private void setNextMultipartID() {
        // Next identifier: previous one modulo 65000, plus 1, kept on the two bytes of the Ref ID
        MULTI_PART_ID = (short) (MULTI_PART_ID % 65000 + 1);
    }

    private void CloneForMultiPart(TextSMS sms) {
        // Only options that differ from their defaults (non-zero, non-null or positive) are copied
        // to each part.
        if (this.getMessageClass() != 0) {
            sms.setMessageClass(this.getMessageClass());
        }
        if (this.getDelayDate() != null) {
            sms.setDelayDate(this.getDelayDate());
        }
        if (this.getDispatchApplication() != null) {
            sms.setDispatchApplication(this.getDispatchApplication());
        }
        if (this.getDispatchMessageType() != null) {
            sms.setDispatchMessageType(this.getDispatchMessageType());
        }
        if (this.getDispatchOperator() != 0) {
            sms.setDispatchOperator(this.getDispatchOperator());
        }
        if (this.getDispatchPrice() != null) {
            sms.setDispatchPrice(this.getDispatchPrice());
        }
        if (this.getDispatchShortCode() != null) {
            sms.setDispatchShortCode(this.getDispatchShortCode());
        }
        if (this.getExtId() != null) {
            sms.setExtId(this.getExtId());
        }
        if (this.getNotificationLevel() > 0) {
            sms.setNotificationLevel(this.getNotificationLevel());
        }
        if (this.getOADC() != null) {
            sms.setOADC(this.getOADC());
        }
        if (this.getPriority() > 0) {
            sms.setPriority(this.getPriority());
        }
        if (this.getRequestID() != null) {
            sms.setRequestID(this.getRequestID());
        }
        if (this.getTarget() != null) {
            sms.setTarget(this.getTarget());
        }
        if (this.getValidityDate() != null) {
            sms.setValidityDate(this.getValidityDate());
        }
        if (this.getAppType() != 0) {
            sms.setAppType(this.getAppType());
        }
    }

    @Override
    protected SMSType getType() {
        return SMSType.SMS;
    }

    /**
     * Gets the value of the TP UDHI settings of the message.
     * NOTE : Update a TP UDHI makes TP UDL.
     * @return The value of the TP UDHI parameter.
     * @see #getBufferMessage() 
     * @see #setBufferMessage(byte[]) 
     */
    public boolean getTPUDHI() {
        if (m_SMSFrame.HasSlot("EXTENDED.TPUDHI") == 0) {
            return m_SMSFrame.GetBoolValue("EXTENDED.TPUDHI");
        } else {
            return false;
        }
    }

    /**
     * Sets the value of the TP UDHI settings of the message.
     * NOTE : Update a TP UDHI makes TP UDL.
     * @param value The default value of the TP UDHI parameter.
     * @see #getBufferMessage() 
     * @see #setBufferMessage(byte[]) 
     */
    public void setTPUDHI(boolean value) {
        m_SMSFrame.SetSlotValue("EXTENDED.TPUDHI", value);
    }

    /**
     * Gets the hexa message option of this message
     * @return The value of the hexa message option
     */
    public int getHexString() {
        if (m_SMSFrame.HasSlot("HexString") == 0) {
            return m_SMSFrame.GetIntValue("HexString");
        } else {
            return 0;
        }
    }

    /**
     * Defines the hexa message option of this message.
     * @param value The value of the hexa message option.
     */
    public void setHexString(int value) {
        m_SMSFrame.SetSlotValue("HexString", value);
    }

    /**
     * Gets the binary message option of this message
     * @return The value of the binary message option
     */
    public int getBinary() {
        if (m_SMSFrame.HasSlot("BINARY") == 0) {
            return m_SMSFrame.GetIntValue("BINARY");
        } else {
            return 0;
        }
    }

    /**
     * Defines the binary message option of this message.
     * @param value The value of the binary message option.
     */
    public void setBinary(int value) {
        m_SMSFrame.SetSlotValue("BINARY", value);
    }

    public static boolean getLaunchExceptionOnLongMessage() {
        return EXCEPTION_ON_LONG_MSG;
    }

    public static void setLaunchExceptionOnLongMessage(boolean value) {
        EXCEPTION_ON_LONG_MSG = value;
    }
}
