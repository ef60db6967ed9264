/*
 * Sends text SMS through MsgManager to the gateway that GatewayTestBase starts, either directly or
 * through the one-connection proxy of StartProxy(). The tests check per-target tickets,
 * SendMulti() giving one SendResult per message, and TextSMS's multipart splitting and Unicode
 * encoding. They also check how failures show: a wrong login or an unreachable gateway or proxy
 * throws AGException, while a bad or missing target comes back inside the results.
 */
package com.zalnevan.nsmessaging;

import static org.junit.jupiter.api.Assertions.assertArrayEquals;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNotEquals;
import static org.junit.jupiter.api.Assertions.assertThrows;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.zalnevan.nsmessaging.test.sendSMSSimple;

import java.io.ByteArrayOutputStream;
import java.net.ServerSocket;
import java.util.Arrays;

import org.junit.jupiter.api.Test;

/**
 * Text SMS, several in one call, multipart and flash through a proxy, unicode.
 */
class SendSMSTest extends GatewayTestBase
{
    @Test
    void SendsTextSmsWithOptionsToTwoTargets() throws Exception
    {
        MsgManager manager = CreateManager("myPassword");
        TextSMS sms = new TextSMS();
        sms.setMessage("myMessage");
        // The spaces, dash and dot must be gone from the result's target, which is expected as
        // +33600000001.
        sms.AddTarget("+33 600-000.001");
        sms.AddTarget("+33600000002");
        sms.setNotificationLevel(1);
        sms.setDispatchPrice("0.00");
        sms.setMessageClass(0);
        sms.setExtId("ext-1");
        sms.setOADC("36123");

        SendResult result = manager.Send(sms);
        manager.Close();

        assertEquals(MsgErrorHandling.SmsError.agSuccess.value(), result.getSendResultCode());
        assertEquals(2, result.getSize());
        AssertTicket(result.getValue(0), "+33600000001");
        AssertTicket(result.getValue(1), "+33600000002");
        assertNotEquals(result.getValue(0).getIdTicket(), result.getValue(1).getIdTicket());
        // DumpLastResult() gives a printable form of the last answer, and that form holds the
        // ticket field.
        assertTrue(manager.DumpLastResult().contains("ID_TICKET"));
    }

    @Test
    void SendMultiGivesOneResultPerMessage() throws Exception
    {
        MsgManager manager = CreateManager("myPassword");
        TextSMS first = new TextSMS();
        first.setMessage("first");
        first.setTarget("+33600000001");
        TextSMS second = new TextSMS();
        second.setMessage("second");
        second.setTarget("+33600000002");

        SendResult[] results = manager.SendMulti(new TextSMS[] { first, second });
        manager.Close();

        assertEquals(2, results.length);
        AssertTicket(results[0].getValue(0), "+33600000001");
        AssertTicket(results[1].getValue(0), "+33600000002");
    }

    @Test
    void ResetKeepsTheSettingsForTheNextSend() throws Exception
    {
        MsgManager manager = CreateManager("myPassword");
        // Open() and then Reset() come before any send, yet the send below must still reach the
        // gateway with the settings made by CreateManager().
        manager.Open();
        manager.Reset();
        TextSMS sms = new TextSMS();
        sms.setMessage("after reset");
        sms.setTarget("+33600000001");

        SendResult result = manager.Send(sms);
        manager.Close();

        AssertTicket(result.getValue(0), "+33600000001");
    }

    @Test
    void SendsLongTextAsPartsAndFlashMessageThroughProxy() throws Exception
    {
        MsgManager manager = CreateManager("myPassword");
        // StartProxy(null) asks for no authentication, and the request line it records must name
        // the gateway's own port.
        manager.setProxy("localhost", StartProxy(null));

        SendResult[] results = new sendSMSSimple().Send(manager);
        manager.Close();

        assertEquals("CONNECT localhost:" + m_Port + " HTTP/1.1", m_ProxyRequest);
        // the long text makes two parts, then comes the flash message
        assertEquals(3, results.length);
        for (SendResult result : results)
            AssertTicket(result.getValue(0), "+33600000002");
    }

    @Test
    void MultipartPartsCarryConcatenationHeaderAndWholeText() throws Exception
    {
        String text = "0123456789".repeat(40);
        TextSMS sms = new TextSMS();
        sms.setTarget("+33600000001");
        // The reference is read before the split, and each part's header is expected to carry it
        // high byte first.
        short reference = TextSMS.MULTI_PART_ID;
        TextSMS[] parts = sms.setMultipartMessage(text);

        assertEquals(3, parts.length);
        ByteArrayOutputStream whole = new ByteArrayOutputStream();
        // 400 characters give three parts. Each buffer starts with a 7-byte header that ends in 3
        // and the 1-based part number, and the rest of each buffer, joined in order, decodes back
        // to the whole text in Windows-1252.
        for (int i = 0; i < parts.length; i++)
        {
            byte[] part = parts[i].getBufferMessage();
            byte[] header = { 6, 8, 4, (byte) (reference >> 8), (byte) reference, 3, (byte) (i + 1) };
            assertArrayEquals(header, Arrays.copyOf(part, 7));
            assertTrue(parts[i].getTPUDHI());
            assertEquals("+33600000001", parts[i].getTarget());
            whole.write(part, 7, part.length - 7);
        }
        assertEquals(text, whole.toString("Windows-1252"));

        // a text under 160 bytes stays whole in the message itself
        TextSMS shortSms = new TextSMS();
        assertEquals(shortSms, shortSms.setMultipartMessage("short text")[0]);
        assertEquals("short text", shortSms.getMessage());
    }

    @Test
    void SendsUnicodeTextAndRefusesTooLongOne() throws Exception
    {
        MsgManager manager = CreateManager("myPassword");
        TextSMS sms = new TextSMS();
        sms.setUnicodeMessage("Привет");
        sms.setTarget("+33600000001");
        assertEquals("FEFF041F04400438043204350442", sms.getUnicodeMessage());

        SendResult result = manager.Send(sms);
        manager.Close();
        AssertTicket(result.getValue(0), "+33600000001");

        // The flag is static and shared by every TextSMS, so it is switched back in finally, so
        // that other tests never see it set.
        TextSMS.setLaunchExceptionOnLongMessage(true);
        try
        {
            // 71 Unicode characters and 161 plain characters are each over the limit.
            assertThrows(MessageTooLongException.class, () -> new TextSMS().setUnicodeMessage("é".repeat(71)));
            assertThrows(MessageTooLongException.class, () -> new TextSMS().setMessage("x".repeat(161)));
        }
        finally
        {
            TextSMS.setLaunchExceptionOnLongMessage(false);
        }
        // With the flag off, the same 71 characters are taken without an exception, and the
        // encoded text comes to 280 characters.
        TextSMS cut = new TextSMS();
        cut.setUnicodeMessage("é".repeat(71));
        assertEquals(280, cut.getUnicodeMessage().length());
    }

    @Test
    void WrongPasswordIsALoginError()
    {
        // With the wrong password, MsgManager throws at Send. OtaManager in SendWapPushTest
        // returns the login error in its result instead.
        MsgManager manager = CreateManager("wrongPassword");
        TextSMS sms = new TextSMS();

        AGException error = assertThrows(AGException.class, () -> manager.Send(sms));
        manager.Close();
        assertTrue(error.getMessage().startsWith("Login error [10100]. Message: "), error.getMessage());
        assertTrue(error.getMessage().contains(". Error reason: "), error.getMessage());
    }

    @Test
    void GatewayThatCannotBeReachedIsAnOpeningError() throws Exception
    {
        MsgManager manager = CreateManager("myPassword");
        // Binding port 0 and closing the socket at once gives a port where nothing listens.
        try (ServerSocket free = new ServerSocket(0))
        {
            manager.setGatewayPort(free.getLocalPort());
        }

        AGException error = assertThrows(AGException.class, () -> manager.Send(new TextSMS()));
        assertTrue(error.getMessage().startsWith("Error while opening connection: "), error.getMessage());
    }

    @Test
    void MalformedTargetGetsItsOwnErrorAndMissingTargetFailsTheMessage() throws Exception
    {
        MsgManager manager = CreateManager("myPassword");
        TextSMS sms = new TextSMS();
        sms.setMessage("myMessage");
        // A target that is not a number fails alone with its own error, while the other target
        // still gets a ticket. A message with no target at all fails as a whole and gets no
        // per-target results.
        sms.AddTarget("myNumber");
        sms.AddTarget("+33600000001");
        TextSMS noTarget = new TextSMS();
        noTarget.setMessage("myMessage");

        SendResult[] results = manager.SendMulti(new TextSMS[] { sms, noTarget });
        manager.Close();

        SmsResult malformed = results[0].getValue(0);
        assertEquals("myNumber", malformed.getTarget());
        assertEquals(MsgErrorHandling.SmsError.NSMessagingInvalidMSISDNFormat.value(), malformed.getError());
        assertNotEquals(null, malformed.getMessage());
        assertNotEquals(null, malformed.getErrorReason());
        AssertTicket(results[0].getValue(1), "+33600000001");

        AssertSendError(results[1], MsgErrorHandling.SmsError.agsmsMissingParameter);
        assertEquals(0, results[1].getSize());
    }

    @Test
    void ProxyLoginIsSentAndAWrongOneRefused() throws Exception
    {
        MsgManager manager = CreateManager("myPassword");
        // StartProxy() expects exactly "login:password" as its Basic credentials. Each proxy
        // serves a single connection, hence a second proxy for the refused manager.
        manager.setProxy("localhost", StartProxy("proxyUser:proxyPassword"), "proxyUser", "proxyPassword");
        TextSMS sms = new TextSMS();
        sms.setMessage("myMessage");
        sms.setTarget("+33600000001");

        SendResult result = manager.Send(sms);
        manager.Close();
        AssertTicket(result.getValue(0), "+33600000001");

        MsgManager refused = CreateManager("myPassword");
        // The proxy answers the wrong password with 407, and the caller sees this as an opening
        // error, like an unreachable gateway.
        refused.setProxy("localhost", StartProxy("proxyUser:proxyPassword"), "proxyUser", "wrong");
        AGException error = assertThrows(AGException.class, () -> refused.Send(sms));
        assertTrue(error.getMessage().startsWith("Error while opening connection: "), error.getMessage());
    }
}
