/*
 * Stand-in for the client library com.zalnevan.agendpoint, which can't be had: written from the
 * callers in src/main, with only the members that they call.
 */
package com.zalnevan.agendpoint;

import java.io.Serializable;

/**
 * A slot value holding raw bytes.
 */
public class CAGBuffer implements Serializable
{
    private byte[] m_Buffer;

    public CAGBuffer(byte[] buffer)
    {
        m_Buffer = buffer;
    }

    public byte[] GetBuffer()
    {
        return m_Buffer;
    }

    @Override
    public String toString()
    {
        return "<" + m_Buffer.length + " bytes>";
    }
}
