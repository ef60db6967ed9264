/*
 * Stand-in for the client library com.zalnevan.agendpoint, which can't be had: written from the
 * callers in src/main, with only the members that they call.
 */
package com.zalnevan.agendpoint;

import java.io.Serializable;
import java.util.ArrayList;

/**
 * Slot values kept by index. A path "i.slot" reads slot of the frame at index i.
 */
public class CAGArray implements Serializable
{
    private ArrayList<Object> m_Slots = new ArrayList<Object>();

    public void AddArraySlot(Object value)
    {
        m_Slots.add(value);
    }

    public int Length()
    {
        return m_Slots.size();
    }

    /**
     * Returns null for an index outside 0 to Length()-1.
     */
    public Object GetSlotValue(int index)
    {
        return index >= 0 && index < m_Slots.size() ? m_Slots.get(index) : null;
    }

    public int GetIntValue(int index)
    {
        return CAGFrame.IntOf(GetSlotValue(index));
    }

    public CAGFrame GetFrameValue(int index)
    {
        return CAGFrame.As(GetSlotValue(index), CAGFrame.class);
    }

    public CAGFileRef GetFileRefValue(int index)
    {
        return CAGFrame.As(GetSlotValue(index), CAGFileRef.class);
    }

    public Object GetSlotValue(String path)
    {
        return CAGFrame.Resolve(this, path);
    }

    public int GetIntValue(String path)
    {
        return CAGFrame.IntOf(CAGFrame.Resolve(this, path));
    }

    public int HasSlot(String path)
    {
        return CAGFrame.Resolve(this, path) != null ? 0 : -1;
    }
}
