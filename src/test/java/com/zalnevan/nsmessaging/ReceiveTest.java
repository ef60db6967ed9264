/*
 * Checks the receive side of MsgManager against the gateway that GatewayTestBase starts.
 * InboxItem() drops files into the gateway's inbox under the MO endpoint's folder, and
 * CreateReceiveManager() reads them back one call at a time until null comes. Status reports come
 * from messages that a sending manager passes to the same gateway first. The last test uses a
 * server that hangs up, to check that a lost connection is an AGException and not an empty result.
 */
package com.zalnevan.nsmessaging;

import static org.junit.jupiter.api.Assertions.assertArrayEquals;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNotNull;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertThrows;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.zalnevan.agendpoint.CAGArray;
import com.zalnevan.agendpoint.CAGFileRef;
import com.zalnevan.agendpoint.CAGFrame;

import java.io.File;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.net.InetAddress;
import java.net.ServerSocket;
import java.net.Socket;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Enumeration;
import java.util.List;

import org.junit.jupiter.api.Test;

/**
 * Incoming SMS, incoming MMS with their files, status reports.
 */
class ReceiveTest extends GatewayTestBase
{
    /**
     * InboxItem() writes under this name and CreateReceiveManager() reads from it, so the two
     * always match.
     */
    private static final String MO_ENDPOINT = "NSGClientMO^TestEndpoint";

    /**
     * Writes content as UTF-8 to inbox/<MO endpoint>/name under the test folder and creates
     * missing folders, so name may hold a subfolder such as "mms1/...". The modified time is what
     * the SMS test reads back as the message date.
     */
    private File InboxItem(String name, String content, long modified) throws Exception
    {
        File item = new File(m_Folder, "inbox/" + MO_ENDPOINT + "/" + name);
        item.getParentFile().mkdirs();
        Files.write(item.toPath(), content.getBytes(StandardCharsets.UTF_8));
        item.setLastModified(modified);
        return item;
    }

    /**
     * Unlike Configure() in the base class, it sets no login, password or MT endpoint: only the
     * two receive endpoints, and SR_ENDPOINT is the one the gateway was configured with.
     */
    private MsgManager CreateReceiveManager()
    {
        MsgManager manager = new MsgManager();
        manager.setConnectionTimeout(10 * 1000);
        manager.setMOEndpointName(MO_ENDPOINT);
        manager.setSREndpointName(SR_ENDPOINT);
        manager.setGatewayHostName("localhost");
        manager.setGatewayPort(m_Port);
        return manager;
    }

    @Test
    void GetsIncomingSmsThenNull() throws Exception
    {
        // b is written first but given the later time (2000000000000 against 1000000000000 ms).
        // Even so, a is expected first, and its date must equal its file time.
        InboxItem("b.properties", "SMSOrigin=+33600000002\nSMSDestinationAddress=36123\nSMSMessage=Second\n", 2000000000000L);
        InboxItem("a.properties", "SMSOrigin=+33600000001\nSMSDestinationAddress=36123\nSMSMessage=Première\nSMSOperatorMCC=208\n", 1000000000000L);
        MsgManager manager = CreateReceiveManager();

        // Each call hands out one message at index 0. The third finds the inbox empty and gives
        // null instead of an empty result.
        MOMessage first = manager.GetSMS().getValue(0);
        MOMessage second = manager.GetSMS().getValue(0);
        GetMOResult none = manager.GetSMS();
        manager.Close();

        assertEquals("+33600000001", first.getOrigin());
        assertEquals("36123", first.getDestinationAddress());
        assertEquals("Première", first.getMessage());
        assertEquals(208, first.getMCC());
        assertEquals(1000000000000L, first.getDate().getTimeInMillis());
        assertNotNull(first.getReceivalDate());
        assertEquals("Second", second.getMessage());
        assertTrue(first.getID() != second.getID());
        assertNull(none);
        // A message that has been read is gone from the inbox, so it is not handed out twice.
        assertFalse(new File(m_Folder, "inbox/" + MO_ENDPOINT + "/a.properties").exists());
    }

    @Test
    void GetsIncomingMmsAndMovesItsFiles() throws Exception
    {
        // mms1 holds one MMS: mms.properties gives its fields and the other two files are its
        // attachments, so the count below is 2, not 3.
        InboxItem("mms1/mms.properties", "MMSMOOrigin=+33600000001\nMMSMOSubject=Photos\n", 1000000000000L);
        InboxItem("mms1/a.txt", "first file", 1000000000000L);
        InboxItem("mms1/b.gif", "second file", 1000000000000L);
        MsgManager manager = CreateReceiveManager();

        MmsMO mms = manager.GetMMS().getValue(0);
        assertNull(manager.GetMMS());
        manager.Close();

        assertEquals("+33600000001", mms.getOrigin());
        assertEquals("Photos", mms.getSubject());
        assertEquals(2, mms.getFilesCount());
        List<byte[]> walked = new ArrayList<byte[]>();
        // The files come out as File objects, a.txt before b.gif, as the byte checks below expect.
        for (Enumeration files = mms.GetEnumerator(); files.hasMoreElements();)
            walked.add(Files.readAllBytes(((File) files.nextElement()).toPath()));
        assertEquals(2, walked.size());
        assertArrayEquals("first file".getBytes(), walked.get(0));
        assertArrayEquals("second file".getBytes(), walked.get(1));

        File folder = new File(m_Folder, "mms");
        folder.mkdir();
        // The path must end with a separator. Files read through mms.Files afterwards come from
        // that folder under their own names, as the last check shows.
        mms.setMmsFileDirectory(folder.getPath() + File.separator);
        assertEquals("first file", Files.readString(mms.Files.getValue(0).toPath()));
        assertEquals("second file", Files.readString(mms.Files.getValue(1).toPath()));
        assertEquals("first file", Files.readString(new File(folder, "a.txt").toPath()));
    }

    @Test
    void MmsFileIndexPastCountNameOutsideFolderAndFailedMoveAreRefused() throws Exception
    {
        // The file lies directly in the endpoint folder and is referenced by hand as "../x", a
        // name that would leave the MMS folder; m_Folder/mms is never created in this test.
        File received = InboxItem("x", "outside", 1000000000000L);
        CAGArray files = new CAGArray();
        files.AddArraySlot(new CAGFileRef(received.getPath(), "../x"));
        CAGFrame frame = new CAGFrame();
        frame.SetSlotValue("MMSMOData", files);
        MmsMO mms = new MmsMO(frame);
        mms.setMmsFileDirectory(new File(m_Folder, "mms").getPath() + File.separator);

        // With one file attached, index 1 is past the count, and the message spells the count out.
        IndexOutOfBoundsException past = assertThrows(IndexOutOfBoundsException.class, () -> mms.Files.getValue(1));
        assertEquals("The MMS has only one file attached. Invalid index [1]", past.getMessage());
        assertThrows(IllegalArgumentException.class, () -> mms.Files.getValue(0));
        // a name inside the MMS folder, which is missing, so the file cannot be moved there
        CAGArray inside = new CAGArray();
        inside.AddArraySlot(new CAGFileRef(received.getPath(), "x"));
        // The test expects mms.Files to see this replacement slot on the frame the MMS was built
        // from. The folder is missing, so the move fails and the received file stays where it was.
        frame.SetSlotValue("MMSMOData", inside);
        assertThrows(IllegalStateException.class, () -> mms.Files.getValue(0));
        assertTrue(received.exists());
    }

    @Test
    void GetsStatusReportsOfSentMessages() throws Exception
    {
        // Two messages with distinct ext ids are sent first. Their tickets are the ids that the
        // status reports must carry, in the same order.
        MsgManager sender = CreateManager("myPassword");
        String[] tickets = new String[2];
        for (int i = 0; i < 2; i++)
        {
            TextSMS sms = new TextSMS();
            sms.setMessage("myMessage");
            sms.setTarget("+3360000000" + i);
            sms.setExtId("ext-" + i);
            tickets[i] = sender.Send(sms).getValue(0).getIdTicket();
        }
        sender.Close();
        MsgManager manager = CreateReceiveManager();

        for (int i = 0; i < 2; i++)
        {
            SR sr = manager.GetStatusReport().getValue(0);
            // getId() is numeric while the ticket is a string, hence the String.valueOf
            // comparison.
            assertEquals(tickets[i], String.valueOf(sr.getId()));
            assertEquals(MsgErrorHandling.SrEvent.Delivered.value(), sr.getEvent());
            assertEquals("ext-" + i, sr.getExtId());
            assertEquals("myLogin", sr.getLogin());
            assertNotNull(sr.getDate());
        }
        assertNull(manager.GetStatusReport());
        manager.Close();
    }

    @Test
    void GatewayThatHangsUpIsAReceiveErrorNotAMessage() throws Exception
    {
        // takes each endpoint's open frame, then closes the connection
        ServerSocket server = new ServerSocket(0, 3, InetAddress.getLoopbackAddress());
        // The object stream header is flushed before anything is read, because the client builds
        // its ObjectInputStream right after sending its open frame and would block without it.
        // Then the open frame is read and the socket is closed, so the client's next read fails.
        Thread thread = new Thread(() -> {
            // The loop ends once server.close() at the end of the test makes accept() throw.
            while (!server.isClosed())
                try (Socket client = server.accept())
                {
                    new ObjectOutputStream(client.getOutputStream()).flush();
                    new ObjectInputStream(client.getInputStream()).readObject();
                }
                catch (Exception e)
                {
                    // the server is closed
                }
        });
        thread.setDaemon(true);
        thread.start();
        MsgManager manager = CreateReceiveManager();
        manager.setGatewayPort(server.getLocalPort());

        // With the connection gone, each getter throws instead of returning null as it does for an
        // empty inbox.
        assertThrows(AGException.class, manager::GetSMS);
        assertThrows(AGException.class, manager::GetMMS);
        assertThrows(AGException.class, manager::GetStatusReport);
        manager.Close();
        server.close();
    }
}
