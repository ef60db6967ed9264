/*
 * Reads a delivery status report out of a received frame and exposes its event type, ids, event,
 * reason, date and login through getters. Each getter looks up the slot under the first set of
 * names and, if absent, under the second set, returning -1 for numbers or null for objects when
 * neither is present. No state is kept beyond the wrapped frame, which the getters only read.
 */
package com.zalnevan.nsmessaging;

import com.zalnevan.agendpoint.CAGFrame;
import com.zalnevan.agendpoint.iAGConstants;

import java.util.GregorianCalendar;

/**
 * Class to manage delivery status reports
 */
public class SR implements iAGConstants {
    
    /**
     * Slot names tried first by every getter.
     */
    protected static String AGSMS_EVENT_TYPE = "Evt";
    protected static String AGSMS_NOTIFICATION_EVENT = "NotifEvent";
    protected static String AGSMS_NOTIFICATION_REASON = "NotifReason";
    protected static String AGSMS_NOTIFICATION_DATE = "NotifDate";
    protected static String AGSMS_NOTIFICATION_ID = "NotifId";
    protected static String AGSMS_NOTIFICATION_EXT_ID = "NotifExtId";
    protected static String AGSMS_NOTIFICATION_LOGIN = "LOGIN";
    /**
     * Slot names tried second, only when the matching first-set slot is missing.
     */
    protected static String NMG_EVENT_TYPE = "Evt";
    protected static String NMG_MMS_SR_EVENT = "MMSSREvent";
    protected static String NMG_MMS_SR_REASON = "MMSSRReason";
    protected static String NMG_MMS_SR_DATE = "MMSSRDate";
    protected static String NMG_MMS_SR_ID = "MMSSRId";
    protected static String NMG_MMS_SR_EXT_ID = "MMSSRExtId";
    protected static String NMG_MMS_SR_LOGIN = "MMSSRLogin";
    
    /**
     * The report being read; the getters dereference it without a null check, so it must be set
     * through the frame-taking constructor.
     */
    private CAGFrame m_SrFrame;

    /**
     * Leaves the frame unset, so calling any getter on this instance needs a frame that is never
     * supplied here.
     */
    public SR() {
    }
    
    /**
     * Keeps the given frame as is rather than copying it, so later changes to that frame show
     * through the getters.
     */
    public SR(CAGFrame frame){
        m_SrFrame = frame;
    }
    
    public int getType(){
        // HasSlot reports a present slot with 0, which is why each test compares against zero.
        if (m_SrFrame.HasSlot(AGSMS_EVENT_TYPE) == 0){
            return m_SrFrame.GetIntValue(AGSMS_EVENT_TYPE);
        }
        else if (m_SrFrame.HasSlot(NMG_EVENT_TYPE) == 0){
            return m_SrFrame.GetIntValue(NMG_EVENT_TYPE);
        }
        // -1 marks that neither slot name was found.
        return -1;
    }
    
    public int getId(){
        if (m_SrFrame.HasSlot(AGSMS_NOTIFICATION_ID) == 0){
            return m_SrFrame.GetIntValue(AGSMS_NOTIFICATION_ID);
        }
        else if (m_SrFrame.HasSlot(NMG_MMS_SR_ID) == 0){
            return m_SrFrame.GetIntValue(NMG_MMS_SR_ID);
        }
        return -1;
    }
    
    public String getExtId(){
        if (m_SrFrame.HasSlot(AGSMS_NOTIFICATION_EXT_ID) == 0){
            return m_SrFrame.GetStringValue(AGSMS_NOTIFICATION_EXT_ID);
        }
        else if (m_SrFrame.HasSlot(NMG_MMS_SR_EXT_ID) == 0){
            return m_SrFrame.GetStringValue(NMG_MMS_SR_EXT_ID);
        }
        return null;
    }
    
    public int getEvent(){
        if (m_SrFrame.HasSlot(AGSMS_NOTIFICATION_EVENT) == 0){
            return m_SrFrame.GetIntValue(AGSMS_NOTIFICATION_EVENT);
        }
        else if (m_SrFrame.HasSlot(NMG_MMS_SR_EVENT) == 0){
            return m_SrFrame.GetIntValue(NMG_MMS_SR_EVENT);
        }
        return -1;
    }
    
    public int getReason(){
        if (m_SrFrame.HasSlot(AGSMS_NOTIFICATION_REASON) == 0){
            return m_SrFrame.GetIntValue(AGSMS_NOTIFICATION_REASON);
        }
        else if (m_SrFrame.HasSlot(NMG_MMS_SR_REASON) == 0){
            return m_SrFrame.GetIntValue(NMG_MMS_SR_REASON);
        }
        return -1;
    }
    
    public GregorianCalendar getDate(){
        if (m_SrFrame.HasSlot(AGSMS_NOTIFICATION_DATE) == 0){
            // The frame's date-time value is turned into a GregorianCalendar for callers.
            return m_SrFrame.GetDateTimeValue(AGSMS_NOTIFICATION_DATE).GetCalendar();
        }
        else if (m_SrFrame.HasSlot(NMG_MMS_SR_DATE) == 0){
            return m_SrFrame.GetDateTimeValue(NMG_MMS_SR_DATE).GetCalendar();
        }
        return null;
    }
    
    public String getLogin(){
        if (m_SrFrame.HasSlot(AGSMS_NOTIFICATION_LOGIN) == 0){
            return m_SrFrame.GetStringValue(AGSMS_NOTIFICATION_LOGIN);
        }
        else if (m_SrFrame.HasSlot(NMG_MMS_SR_LOGIN) == 0){
            return m_SrFrame.GetStringValue(NMG_MMS_SR_LOGIN);
        }
        return null;
    }
    
    public String ToString(){
        // Returns the frame's full dump, including slots with no getter.
        return m_SrFrame.Dump();
    }

}
