/*
 * Stand-in for the client library com.zalnevan.agendpoint, which can't be had: written from the
 * callers in src/main, with only the members that they call.
 */
package com.zalnevan.agendpoint;

import java.io.Serializable;
import java.util.GregorianCalendar;
import java.util.LinkedHashMap;
import java.util.Map;

/**
 * Named slots kept in insertion order. A dotted name "A.B" is slot B of the sub-frame A, made on
 * set; "A.2" is element 2 of the array A.
 */
public class CAGFrame implements Serializable
{
    LinkedHashMap<String, Object> m_Slots = new LinkedHashMap<String, Object>();

    /**
     * Stores value under name; a null value removes the slot.
     */
    public void SetSlotValue(String name, Object value)
    {
        if (value instanceof GregorianCalendar)
            value = new CAGDateTime((GregorianCalendar) value);
        int dot = name.indexOf('.');
        if (dot >= 0)
        {
            Object sub = m_Slots.get(name.substring(0, dot));
            if (!(sub instanceof CAGFrame))
            {
                sub = new CAGFrame();
                m_Slots.put(name.substring(0, dot), sub);
            }
            ((CAGFrame) sub).SetSlotValue(name.substring(dot + 1), value);
        }
        else if (value == null)
            m_Slots.remove(name);
        else
            m_Slots.put(name, value);
    }

    /**
     * Returns 0 when the slot is there, -1 when it is not.
     */
    public int HasSlot(String name)
    {
        return Resolve(this, name) != null ? 0 : -1;
    }

    public void RemoveSlot(String name)
    {
        int dot = name.lastIndexOf('.');
        Object parent = dot < 0 ? this : Resolve(this, name.substring(0, dot));
        if (parent instanceof CAGFrame)
            ((CAGFrame) parent).m_Slots.remove(name.substring(dot + 1));
    }

    public Object GetSlotValue(String name)
    {
        return Resolve(this, name);
    }

    public String GetStringValue(String name)
    {
        Object value = Resolve(this, name);
        return value == null ? null : value.toString();
    }

    public int GetIntValue(String name)
    {
        return IntOf(Resolve(this, name));
    }

    public boolean GetBoolValue(String name)
    {
        return Boolean.TRUE.equals(Resolve(this, name));
    }

    public CAGArray GetArrayValue(String name)
    {
        return As(Resolve(this, name), CAGArray.class);
    }

    public CAGFrame GetFrameValue(String name)
    {
        return As(Resolve(this, name), CAGFrame.class);
    }

    public CAGBuffer GetBufferValue(String name)
    {
        return As(Resolve(this, name), CAGBuffer.class);
    }

    public CAGFileRef GetFileRefValue(String name)
    {
        return As(Resolve(this, name), CAGFileRef.class);
    }

    public CAGDateTime GetDateTimeValue(String name)
    {
        return As(Resolve(this, name), CAGDateTime.class);
    }

    /**
     * A readable text of every slot, one a line, the slots of sub-frames and arrays indented.
     */
    public String Dump()
    {
        StringBuilder out = new StringBuilder();
        for (Map.Entry<String, Object> slot : m_Slots.entrySet())
            Dump(out, "", slot.getKey(), slot.getValue());
        return out.toString();
    }

    public static String GetErrorString(int error)
    {
        switch (error)
        {
            case 0:
                return "Success";
            case CAGEndpoint.AG_ERROR_CONNECT:
                return "Unable to connect to the broker";
            case CAGEndpoint.AG_ERROR_PROXY:
                return "The proxy refused to connect to the broker";
            case CAGEndpoint.AG_ERROR_SEND:
                return "Unable to send to the broker";
            case CAGEndpoint.AG_ERROR_RECEIVE:
                return "The broker closed the connection";
            case CAGEndpoint.AG_ERROR_NO_MESSAGE:
                return "No message waiting";
            default:
                return "Unknown error [" + error + "]";
        }
    }

    private static void Dump(StringBuilder out, String indent, String name, Object value)
    {
        out.append(indent).append(name);
        if (value instanceof CAGFrame)
        {
            out.append(" {\n");
            for (Map.Entry<String, Object> slot : ((CAGFrame) value).m_Slots.entrySet())
                Dump(out, indent + "    ", slot.getKey(), slot.getValue());
            out.append(indent).append("}\n");
        }
        else if (value instanceof CAGArray)
        {
            out.append(" [\n");
            for (int i = 0; i < ((CAGArray) value).Length(); i++)
                Dump(out, indent + "    ", String.valueOf(i), ((CAGArray) value).GetSlotValue(i));
            out.append(indent).append("]\n");
        }
        else
            out.append(" = ").append(value instanceof String ? "\"" + value + "\"" : value).append("\n");
    }

    /**
     * Walks a dotted path through frames (by slot name) and arrays (by index); null when a step
     * is not there.
     */
    static Object Resolve(Object node, String path)
    {
        for (String step : path.split("\\."))
        {
            if (node instanceof CAGFrame)
                node = ((CAGFrame) node).m_Slots.get(step);
            else if (node instanceof CAGArray && step.matches("\\d{1,9}"))
                node = ((CAGArray) node).GetSlotValue(Integer.parseInt(step));
            else
                return null;
        }
        return node;
    }

    /**
     * Returns value as the given type, or null when it is not of that type.
     */
    static <T> T As(Object value, Class<T> type)
    {
        return type.isInstance(value) ? type.cast(value) : null;
    }

    static int IntOf(Object value)
    {
        return value instanceof Number ? ((Number) value).intValue() : 0;
    }
}
