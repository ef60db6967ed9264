/*
 * Sends MMS through MsgManager to the gateway that GatewayTestBase starts. CreateMms() builds a
 * one-target MMS from two zero-filled files written to the test folder. The tests check one ticket
 * per MMS, the file summary that the send prints, and what MmsMT refuses before any send.
 */
package com.zalnevan.nsmessaging;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNotEquals;
import static org.junit.jupiter.api.Assertions.assertThrows;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileNotFoundException;
import java.io.PrintStream;
import java.nio.file.Files;

import org.junit.jupiter.api.Test;

/**
 * MMS with attached files, one or several in a call.
 */
class SendMMSTest extends GatewayTestBase
{
    /**
     * The files are size and 2 × size bytes long, and their names carry size, so two MMS of
     * different sizes in one test keep separate files. With size 10 they are PREZ10.smil of 10
     * bytes and image10.gif of 20 bytes.
     */
    private MmsMT CreateMms(String target, int size) throws Exception
    {
        File smil = new File(m_Folder, "PREZ" + size + ".smil");
        Files.write(smil.toPath(), new byte[size]);
        File image = new File(m_Folder, "image" + size + ".gif");
        Files.write(image.toPath(), new byte[size * 2]);
        MmsMT mms = new MmsMT();
        mms.setSubject("Test MMS");
        mms.setTarget(target);
        mms.setNotificationLevel(1);
        mms.setPriority(2);
        mms.setMmsClass(NSMessage.MmsClass.Informational);
        mms.AddFile(smil.getPath());
        // The second file goes out as img1.gif instead of its own name, which the printed summary
        // checks.
        mms.AddFile(image.getPath(), "img1.gif");
        return mms;
    }

    @Test
    void SendsMmsWithItsFiles() throws Exception
    {
        MsgManager manager = CreateManager("myPassword");
        MmsMT mms = CreateMms("+33600000001", 10);
        PrintStream out = System.out;
        ByteArrayOutputStream printed = new ByteArrayOutputStream();
        SendResult result;
        // Output is captured so the printed summary can be checked, and System.out is restored in
        // finally even when Send throws.
        System.setOut(new PrintStream(printed, true));
        try
        {
            result = manager.Send(mms);
        }
        finally
        {
            System.setOut(out);
            manager.Close();
        }

        assertEquals(1, result.getSize());
        AssertTicket(result.getValue(0), "+33600000001");
        assertTrue(printed.toString().contains("file PREZ10.smil (10 bytes), file img1.gif (20 bytes)"), printed.toString());
    }

    @Test
    void SendMultiGivesOneResultPerMms() throws Exception
    {
        MsgManager manager = CreateManager("myPassword");

        SendResult[] results = manager.SendMulti(new MmsMT[] { CreateMms("+33600000001", 10), CreateMms("+33600000002", 20) });
        manager.Close();

        assertEquals(2, results.length);
        AssertTicket(results[0].getValue(0), "+33600000001");
        AssertTicket(results[1].getValue(0), "+33600000002");
        assertNotEquals(results[0].getValue(0).getIdTicket(), results[1].getValue(0).getIdTicket());
    }

    @Test
    void MmsRefusesMissingFileAndSecondTargetAndKeepsItsClass() throws Exception
    {
        MmsMT mms = CreateMms("+33600000001", 10);

        // A missing file is refused when it is added, not when the MMS is sent.
        assertThrows(FileNotFoundException.class, () -> mms.AddFile(new File(m_Folder, "missing.gif").getPath()));
        assertThrows(UnsupportedOperationException.class, () -> mms.AddTarget("+33600000002"));
        assertEquals(NSMessage.MmsClass.Informational, mms.getMmsClass());
        mms.setMmsClass(NSMessage.MmsClass.Auto);
        assertEquals(NSMessage.MmsClass.Auto, mms.getMmsClass());
        assertEquals(NSMessage.MmsClass.Auto.value(), mms.getMessageClass());
    }
}
