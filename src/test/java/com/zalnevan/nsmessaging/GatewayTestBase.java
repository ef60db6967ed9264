package com.zalnevan.nsmessaging;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNotEquals;

import com.zalnevan.agendpoint.gateway.GatewayStandIn;

import java.io.BufferedReader;
import java.io.File;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.ServerSocket;
import java.net.Socket;
import java.nio.charset.StandardCharsets;
import java.util.Base64;
import java.util.Properties;

import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.io.TempDir;

/**
 * Starts the gateway stand-in on a free port for each test, with its inbox in a temporary folder.
 */
abstract class GatewayTestBase
{
    protected static final String SR_ENDPOINT = "NSGClientSR^TestStatusEndpoint";

    @TempDir
    protected File m_Folder;
    protected GatewayStandIn m_Gateway;
    protected int m_Port;
    /** The request line that the last CONNECT through StartProxy() asked for. */
    protected volatile String m_ProxyRequest;

    @BeforeEach
    void StartGateway() throws IOException
    {
        Properties config = new Properties();
        // Port 0 lets the system pick a free port; Start() returns the one bound, and every test
        // connects to that.
        config.setProperty("port", "0");
        config.setProperty("inbox", "inbox");
        // ReceiveTest reads status reports from this same endpoint, so reports for messages sent
        // in a test land where it looks.
        config.setProperty("sr.endpoint", SR_ENDPOINT);
        // This is the only account configured, so any password other than myPassword for myLogin
        // fails the login.
        config.setProperty("account.myLogin", "myPassword");
        m_Gateway = new GatewayStandIn(config, m_Folder);
        m_Port = m_Gateway.Start();
    }

    @AfterEach
    void StopGateway() throws IOException
    {
        m_Gateway.Stop();
    }

    /**
     * Checks that the message went to target and got a ticket.
     */
    protected static void AssertTicket(SmsResult result, String target)
    {
        assertEquals(target, result.getTarget());
        assertEquals(MsgErrorHandling.SmsError.agSuccess.value(), result.getError());
        // A ticket of "0" is not accepted as a ticket.
        assertNotEquals("0", result.getIdTicket());
    }

    /**
     * Checks that the whole message failed with error, and that the error is explained.
     */
    protected static void AssertSendError(SendResult result, MsgErrorHandling.SmsError error)
    {
        assertEquals(error.value(), result.getSendResultCode());
        // An error counts as explained only when both the message and the reason are non-empty.
        assertNotEquals("", result.getSendResultMessage());
        assertNotEquals("", result.getSendErrorReason());
    }

    protected MsgManager CreateManager(String password)
    {
        return Configure(new MsgManager(), password);
    }

    /**
     * Sets up a manager of either kind as the examples set theirs, pointed at the gateway stand-in.
     */
    protected <T extends IMsgManager> T Configure(T manager, String password)
    {
        // The timeout is in milliseconds: 10 seconds.
        manager.setConnectionTimeout(10 * 1000);
        manager.setMTEndpointName("myEndPoint");
        manager.setLogin("myLogin");
        manager.setPassword(password);
        manager.setGatewayHostName("localhost");
        manager.setGatewayPort(m_Port);
        return manager;
    }

    /**
     * Starts an HTTP CONNECT proxy on a free port for one connection: it asks for Basic
     * authentication with credentials ("login:password") when they are not null, then tunnels to
     * the gateway stand-in.
     */
    protected int StartProxy(String credentials) throws IOException
    {
        // Backlog 1 on loopback. The server closes after its one accept, so each StartProxy()
        // serves exactly one connection, and a second manager needs a new proxy.
        ServerSocket server = new ServerSocket(0, 1, InetAddress.getLoopbackAddress());
        Thread thread = new Thread(() -> {
            try (server; Socket client = server.accept())
            {
                BufferedReader reader = new BufferedReader(new InputStreamReader(client.getInputStream(), StandardCharsets.ISO_8859_1));
                m_ProxyRequest = reader.readLine();
                String authorization = null;
                // Reads headers up to the blank line that ends them. 27 is the length of
                // "Proxy-Authorization: Basic ", so the substring is the Base64 text.
                for (String line = reader.readLine(); !line.isEmpty(); line = reader.readLine())
                    if (line.startsWith("Proxy-Authorization: Basic "))
                        authorization = new String(Base64.getDecoder().decode(line.substring(27)), StandardCharsets.UTF_8);
                OutputStream out = client.getOutputStream();
                // With credentials null, every CONNECT is tunnelled, whether or not it carries an
                // authorization header.
                if (credentials != null && !credentials.equals(authorization))
                {
                    // Returning closes the client socket, so the client sees the refusal as a
                    // failed connection.
                    out.write("HTTP/1.1 407 Proxy Authentication Required\r\n\r\n".getBytes(StandardCharsets.ISO_8859_1));
                    return;
                }
                try (Socket gateway = new Socket(InetAddress.getLoopbackAddress(), m_Port))
                {
                    // The 200 line must reach the client before any byte from the gateway, so the
                    // copying thread starts only after it.
                    out.write("HTTP/1.1 200 Connection established\r\n\r\n".getBytes(StandardCharsets.ISO_8859_1));
                    // Gateway-to-client copying runs on its own thread while this one copies
                    // client-to-gateway. Each copy ends when its source closes.
                    Thread back = new Thread(() -> {
                        try
                        {
                            gateway.getInputStream().transferTo(out);
                        }
                        catch (IOException e)
                        {
                            // the tunnel is closed
                        }
                    });
                    back.start();
                    client.getInputStream().transferTo(gateway.getOutputStream());
                }
            }
            catch (IOException e)
            {
                // the tunnel is closed
            }
        });
        // Daemon, so a tunnel left open does not keep the test JVM running.
        thread.setDaemon(true);
        thread.start();
        // The server is already bound, so the caller may connect at once; the backlog holds the
        // connection until accept().
        return server.getLocalPort();
    }
}
