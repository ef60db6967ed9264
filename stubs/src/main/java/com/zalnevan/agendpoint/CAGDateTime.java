/*
 * Stand-in for the client library com.zalnevan.agendpoint, which can't be had: written from the
 * callers in src/main, with only the members that they call.
 */
package com.zalnevan.agendpoint;

import java.io.Serializable;
import java.util.GregorianCalendar;

/**
 * A date-time slot value; CAGFrame.SetSlotValue() stores every GregorianCalendar as one.
 */
public class CAGDateTime implements Serializable
{
    private GregorianCalendar m_Calendar;

    public CAGDateTime(GregorianCalendar calendar)
    {
        m_Calendar = calendar;
    }

    public GregorianCalendar GetCalendar()
    {
        return m_Calendar;
    }

    @Override
    public String toString()
    {
        return String.format("%tF %<tT", m_Calendar);
    }
}
