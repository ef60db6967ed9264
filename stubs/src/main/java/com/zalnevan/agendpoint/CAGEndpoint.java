/*
 * Stand-in for the client library com.zalnevan.agendpoint, which can't be had: written from the
 * callers in src/main, with only the members that they call. It reaches the gateway by TCP, through
 * an HTTP CONNECT proxy when the proxy slots are set, and exchanges CAGFrames as serialized objects.
 * The system property agendpoint.broker, when set, replaces the broker host of every Open().
 */
package com.zalnevan.agendpoint;

import java.io.IOException;
import java.io.InputStream;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.net.InetSocketAddress;
import java.net.Socket;
import java.net.SocketTimeoutException;
import java.nio.charset.StandardCharsets;
import java.util.Base64;

public class CAGEndpoint implements iAGConstants, iAGEndpointConstants
{
    static final int AG_ERROR_CONNECT = 1;
    static final int AG_ERROR_PROXY = 2;
    static final int AG_ERROR_SEND = 3;
    static final int AG_ERROR_RECEIVE = 4;
    static final int AG_ERROR_NO_MESSAGE = 32;

    private Socket m_Socket;
    private ObjectOutputStream m_Out;
    private ObjectInputStream m_In;
    private boolean m_Receive;

    /**
     * Connects to the broker that the frame names and hands it the frame. Returns 0, or an error
     * code that CAGFrame.GetErrorString() explains; never throws.
     */
    public int Open(CAGFrame frame)
    {
        String host = System.getProperty("agendpoint.broker", frame.GetStringValue(AG_BROKER_ADDRESS_PARAM));
        int port = frame.GetIntValue(AG_BROKER_PORT_PARAM);
        int timeout = frame.GetIntValue(AG_TIMEOUT_PARAM);
        Socket socket = new Socket();
        try
        {
            if (frame.HasSlot(AG_PROXY_ADDRESS_PARAM) == 0)
            {
                socket.connect(new InetSocketAddress(frame.GetStringValue(AG_PROXY_ADDRESS_PARAM), frame.GetIntValue(AG_PROXY_PORT_PARAM)), timeout);
                socket.setSoTimeout(timeout);
                if (!Connect(socket, host + ":" + port, frame.GetStringValue(AG_PROXY_USER_LOGIN), frame.GetStringValue(AG_PROXY_USER_PASSWORD)))
                {
                    socket.close();
                    return AG_ERROR_PROXY;
                }
            }
            else
            {
                socket.connect(new InetSocketAddress(host, port), timeout);
                socket.setSoTimeout(timeout);
            }
            m_Out = new ObjectOutputStream(socket.getOutputStream());
            m_Out.writeObject(frame);
            m_Out.flush();
            m_In = new ObjectInputStream(socket.getInputStream());
        }
        catch (IOException | RuntimeException e)
        {
            try
            {
                socket.close();
            }
            catch (IOException closeError)
            {
                // nothing more to release
            }
            return AG_ERROR_CONNECT;
        }
        m_Receive = frame.GetIntValue(AG_COMMUNICATION_MODE_PARAM) == 1;
        m_Socket = socket;
        return 0;
    }

    public boolean IsOpen()
    {
        return m_Socket != null && !m_Socket.isClosed();
    }

    public int Send(CAGFrame frame)
    {
        try
        {
            m_Out.writeObject(frame);
            m_Out.flush();
            // forget what was written, so that a frame sent again goes whole with its changes
            m_Out.reset();
            return 0;
        }
        catch (IOException e)
        {
            return AG_ERROR_SEND;
        }
    }

    /**
     * Fills frame with the next answer of the broker. On a receive endpoint it asks for the next
     * waiting message and returns 32 at once when none is waiting. When the broker has closed the
     * connection it returns an error code; a read that outlasts AG_TIMEOUT_PARAM throws
     * IllegalStateException.
     */
    public int Get(CAGFrame frame)
    {
        try
        {
            if (m_Receive && Send(new CAGFrame()) != 0)
                return AG_ERROR_SEND;
            CAGFrame answer = (CAGFrame) m_In.readObject();
            if (m_Receive && answer.m_Slots.isEmpty())
                return AG_ERROR_NO_MESSAGE;
            frame.m_Slots.clear();
            frame.m_Slots.putAll(answer.m_Slots);
            return 0;
        }
        catch (SocketTimeoutException | ClassNotFoundException e)
        {
            throw new IllegalStateException("Error while reading from the broker: " + e, e);
        }
        catch (IOException e)
        {
            return AG_ERROR_RECEIVE;
        }
    }

    public void Close()
    {
        try
        {
            if (m_Socket != null)
                m_Socket.close();
        }
        catch (IOException e)
        {
            // the connection is gone either way
        }
        m_Socket = null;
    }

    /**
     * Asks an HTTP proxy for a tunnel to target, with Basic authentication when login and
     * password are set; true when the proxy answers 200.
     */
    private static boolean Connect(Socket socket, String target, String login, String pwd) throws IOException
    {
        String request = "CONNECT " + target + " HTTP/1.1\r\nHost: " + target + "\r\n";
        if (login != null && pwd != null)
            request += "Proxy-Authorization: Basic " + Base64.getEncoder().encodeToString((login + ":" + pwd).getBytes(StandardCharsets.UTF_8)) + "\r\n";
        socket.getOutputStream().write((request + "\r\n").getBytes(StandardCharsets.ISO_8859_1));
        socket.getOutputStream().flush();
        // the answer's header is read byte by byte, so that nothing past it is taken from the tunnel
        InputStream in = socket.getInputStream();
        StringBuilder header = new StringBuilder();
        int c;
        while (!header.toString().endsWith("\r\n\r\n") && (c = in.read()) >= 0)
            header.append((char) c);
        return header.toString().matches("HTTP/1\\.[01] 200[\\s\\S]*");
    }
}
