/*
 * Gateway stand-in: a plain stand-in for the messaging gateway, not a rebuild of it. It answers the
 * frames of CAGEndpoint on a port (default 38000), one thread a connection, and prints a line for
 * each message it takes, with its answer. Its settings are in stubs/gateway.properties: port,
 * accounts (account.LOGIN=PASSWORD), inbox (the folder of incoming messages, one sub-folder a
 * receive endpoint) and sr.endpoint (the receive endpoint that gets the status reports).
 */
package com.zalnevan.agendpoint.gateway;

import com.zalnevan.agendpoint.CAGArray;
import com.zalnevan.agendpoint.CAGFileRef;
import com.zalnevan.agendpoint.CAGFrame;
import com.zalnevan.agendpoint.iAGConstants;
import com.zalnevan.agendpoint.iAGEndpointConstants;

import java.io.EOFException;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.io.Reader;
import java.net.InetAddress;
import java.net.ServerSocket;
import java.net.Socket;
import java.nio.charset.StandardCharsets;
import java.util.Arrays;
import java.util.Comparator;
import java.util.GregorianCalendar;
import java.util.Properties;
import java.util.Queue;
import java.util.TreeSet;
import java.util.concurrent.ConcurrentLinkedQueue;
import java.util.concurrent.atomic.AtomicInteger;

public class GatewayStandIn implements iAGConstants, iAGEndpointConstants
{
    private static final String WAP_PUSH_REQUEST = "WapPushServiceIndication";

    private Properties m_Config;
    private File m_Inbox;
    private ServerSocket m_Server;
    private AtomicInteger m_NextTicket = new AtomicInteger(1);
    private AtomicInteger m_NextMessageId = new AtomicInteger(1);
    private Queue<CAGFrame> m_Reports = new ConcurrentLinkedQueue<CAGFrame>();

    /**
     * @param config the settings of gateway.properties
     * @param baseDir the folder that a relative inbox is taken from
     */
    public GatewayStandIn(Properties config, File baseDir)
    {
        m_Config = config;
        m_Inbox = baseDir.toPath().resolve(config.getProperty("inbox", "inbox")).toFile();
    }

    public static void main(String[] args) throws IOException
    {
        File file = new File(args.length > 0 ? args[0] : "stubs/gateway.properties");
        Properties config = new Properties();
        try (Reader reader = new InputStreamReader(new FileInputStream(file), StandardCharsets.UTF_8))
        {
            config.load(reader);
        }
        GatewayStandIn gateway = new GatewayStandIn(config, file.getAbsoluteFile().getParentFile());
        System.out.println("Gateway stand-in listening on port " + gateway.Start() + ", inbox " + gateway.m_Inbox);
    }

    /**
     * Listens on the configured port of this machine's loopback (0 takes a free one) and returns
     * the port.
     */
    public int Start() throws IOException
    {
        m_Server = new ServerSocket(Integer.parseInt(m_Config.getProperty("port", "38000")), 50, InetAddress.getLoopbackAddress());
        new Thread(this::Accept).start();
        return m_Server.getLocalPort();
    }

    public void Stop() throws IOException
    {
        m_Server.close();
    }

    private void Accept()
    {
        try
        {
            while (true)
            {
                Socket socket = m_Server.accept();
                Thread thread = new Thread(() -> Serve(socket));
                thread.setDaemon(true);
                thread.start();
            }
        }
        catch (IOException e)
        {
            // the server socket was closed by Stop()
        }
    }

    /**
     * The first frame of a connection is the endpoint's open frame; each later one is a request
     * (send endpoint) or a poll for the next waiting message (receive endpoint).
     */
    private void Serve(Socket socket)
    {
        try (socket)
        {
            ObjectOutputStream out = new ObjectOutputStream(socket.getOutputStream());
            out.flush();
            ObjectInputStream in = new ObjectInputStream(socket.getInputStream());
            CAGFrame open = (CAGFrame) in.readObject();
            String endpoint = String.valueOf(open.GetStringValue(AG_ENDPOINT_NAME_PARAM));
            boolean receive = open.GetIntValue(AG_COMMUNICATION_MODE_PARAM) == 1;
            while (true)
            {
                CAGFrame request = (CAGFrame) in.readObject();
                if (receive)
                    Deliver(endpoint, out);
                else
                    Write(out, Answer(request));
            }
        }
        catch (EOFException e)
        {
            // the client closed the connection
        }
        catch (IOException | ClassNotFoundException e)
        {
            System.out.println("Connection ended: " + e);
        }
    }

    private static void Write(ObjectOutputStream out, CAGFrame frame) throws IOException
    {
        out.writeObject(frame);
        out.flush();
        out.reset();
    }

    /**
     * An SMS or MMS send holds the array [login, message...] and is answered [login result,
     * message result...]; a WAP push holds its login in NSG and is answered [login result, push
     * result]. A failed login is answered by its result alone.
     */
    private CAGFrame Answer(CAGFrame request)
    {
        CAGFrame answer = new CAGFrame();
        CAGArray results = new CAGArray();
        answer.SetSlotValue(AG_EXTENSION_REQUEST, results);
        CAGArray requests = request.GetArrayValue(AG_EXTENSION_REQUEST);
        boolean push = WAP_PUSH_REQUEST.equals(request.GetStringValue(AG_EXTENSION_REQUEST));
        String login = push ? request.GetStringValue("NSG.UsrLogin") : requests.GetFrameValue(0).GetStringValue("LOGIN");
        String password = push ? request.GetStringValue("NSG.UsrPassword") : requests.GetFrameValue(0).GetStringValue("PASSWORD");
        CAGFrame loginResult = new CAGFrame();
        results.AddArraySlot(loginResult);
        if (password == null || !password.equals(m_Config.getProperty("account." + login)))
        {
            SetError(loginResult, 10100, "Invalid login or password", "No account [" + login + "] with this password");
            System.out.println("Login " + login + " -> 10100 Invalid login or password");
            return answer;
        }
        loginResult.SetSlotValue(AG_EXTENSION_RESULT_CODE, 0);
        if (push)
            results.AddArraySlot(SendMessage(login, request));
        else
            for (int i = 1; i < requests.Length(); i++)
                results.AddArraySlot(SendMessage(login, requests.GetFrameValue(i)));
        return answer;
    }

    /**
     * Gives each target a status and each accepted target a new ticket and a status report.
     */
    private CAGFrame SendMessage(String login, CAGFrame message)
    {
        String kind = message.GetStringValue(AG_EXTENSION_REQUEST);
        boolean mms = "r_s_mms".equals(kind);
        String targets = message.GetStringValue(mms ? "MmsTarget" : WAP_PUSH_REQUEST.equals(kind) ? "WapPushServiceIndicationConfig.Target" : "TARGET");
        StringBuilder line = new StringBuilder(kind + " from " + login);
        CAGArray files = message.GetArrayValue("MmsData");
        for (int i = 0; files != null && i < files.Length(); i++)
        {
            File file = new File(files.GetFileRefValue(i).GetFileFullPath());
            line.append(", file ").append(files.GetFileRefValue(i).GetFilePublicName()).append(" (").append(file.length()).append(" bytes)");
            file.delete();
        }
        CAGFrame result = new CAGFrame();
        if (targets == null || targets.isEmpty())
        {
            SetError(result, 10005, "Missing parameter", "The message has no target");
            System.out.println(line + " -> 10005 Missing parameter: no target");
            return result;
        }
        result.SetSlotValue(AG_EXTENSION_RESULT_CODE, 0);
        CAGArray addresses = new CAGArray();
        CAGArray tickets = new CAGArray();
        CAGArray statuses = new CAGArray();
        for (String target : targets.split(";"))
        {
            CAGFrame status = new CAGFrame();
            int ticket = 0;
            if (target.matches("\\+?\\d+"))
            {
                ticket = m_NextTicket.getAndIncrement();
                status.SetSlotValue(AG_EXTENSION_RESULT_CODE, 0);
                QueueReport(login, ticket, message.GetStringValue("SMS_EXT_ID"));
                line.append(" -> ").append(target).append(" ticket ").append(ticket);
            }
            else
            {
                SetError(status, 10231, "Invalid MSISDN format", "The target [" + target + "] is not an optional + followed by digits");
                line.append(" -> ").append(target).append(" 10231 Invalid MSISDN format");
            }
            addresses.AddArraySlot(target);
            tickets.AddArraySlot(ticket);
            statuses.AddArraySlot(status);
        }
        result.SetSlotValue(mms ? "MmsAddress" : "ADDRESS", addresses);
        result.SetSlotValue(mms ? "MmsIDTicket" : "ID_TICKET", tickets);
        result.SetSlotValue(mms ? "MmsStatus" : "STATUS", statuses);
        System.out.println(line);
        return result;
    }

    private static void SetError(CAGFrame result, int code, String message, String reason)
    {
        result.SetSlotValue(AG_EXTENSION_RESULT_CODE, code);
        result.SetSlotValue(AG_EXTENSION_RESULT_MESSAGE, message);
        result.SetSlotValue(AG_EXTENSION_RESULT_REASON, reason);
    }

    private void QueueReport(String login, int ticket, String extId)
    {
        CAGFrame report = new CAGFrame();
        report.SetSlotValue("NotifId", ticket);
        // 5 is the event "delivered", 0 the reason "no further info"
        report.SetSlotValue("NotifEvent", 5);
        report.SetSlotValue("NotifReason", 0);
        report.SetSlotValue("NotifDate", new GregorianCalendar());
        report.SetSlotValue("NotifExtId", extId);
        report.SetSlotValue("LOGIN", login);
        m_Reports.add(report);
    }

    /**
     * Writes the oldest message waiting for the endpoint and removes it, or an empty frame when
     * none waits: first the status reports (for the sr.endpoint), then the inbox sub-folder named
     * after the endpoint, where a *.properties file is an SMS and a sub-folder an MMS.
     */
    private synchronized void Deliver(String endpoint, ObjectOutputStream out) throws IOException
    {
        if (endpoint.equals(m_Config.getProperty("sr.endpoint")) && !m_Reports.isEmpty())
        {
            CAGFrame report = m_Reports.poll();
            System.out.println(endpoint + " <- status report of ticket " + report.GetIntValue("NotifId"));
            Write(out, report);
            return;
        }
        File[] items = new File(m_Inbox, endpoint).listFiles(f -> f.isDirectory() || f.getName().endsWith(".properties"));
        if (items == null || items.length == 0)
        {
            Write(out, new CAGFrame());
            return;
        }
        Arrays.sort(items, Comparator.comparingLong(File::lastModified).thenComparing(File::getName));
        File item = items[0];
        CAGFrame message = Read(item);
        System.out.println(endpoint + " <- " + (item.isDirectory() ? "MMS " : "SMS ") + item.getName());
        Write(out, message);
        if (item.isDirectory())
            for (File file : item.listFiles())
                file.delete();
        item.delete();
    }

    /**
     * Reads the slots of an incoming message; whole numbers are kept as ints.
     */
    private CAGFrame Read(File item) throws IOException
    {
        CAGFrame message = new CAGFrame();
        File slotsFile = item.isDirectory() ? new File(item, "mms.properties") : item;
        Properties slots = new Properties();
        if (slotsFile.exists())
            try (Reader reader = new InputStreamReader(new FileInputStream(slotsFile), StandardCharsets.UTF_8))
            {
                slots.load(reader);
            }
        for (String name : new TreeSet<String>(slots.stringPropertyNames()))
        {
            String value = slots.getProperty(name);
            message.SetSlotValue(name, value.matches("-?(0|[1-9]\\d{0,8})") ? (Object) Integer.valueOf(value) : value);
        }
        GregorianCalendar date = new GregorianCalendar();
        date.setTimeInMillis(item.lastModified());
        if (item.isDirectory())
        {
            CAGArray files = new CAGArray();
            File[] parts = item.listFiles(f -> !f.equals(slotsFile));
            Arrays.sort(parts);
            for (File part : parts)
                files.AddArraySlot(new CAGFileRef(part.getPath(), part.getName()));
            message.SetSlotValue("MMSMOData", files);
            message.SetSlotValue("MMSMOId", m_NextMessageId.getAndIncrement());
            message.SetSlotValue("MMSMODate", date);
        }
        else
        {
            message.SetSlotValue("SMSMessageId", m_NextMessageId.getAndIncrement());
            message.SetSlotValue("SMSDate", date);
            message.SetSlotValue("SMSRecvDate", new GregorianCalendar());
        }
        return message;
    }
}
