/*
 * Sends WAP push messages through an OtaManager that is set up by the same Configure() as
 * MsgManager in the other tests. Besides per-target tickets, the tests check that OtaManager
 * reports a missing target or a wrong login as a failed SendResult instead of an exception.
 * SendMulti() of a push without a target throws AGException.
 */
package com.zalnevan.nsmessaging;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNotEquals;
import static org.junit.jupiter.api.Assertions.assertThrows;

import com.zalnevan.nsmessaging.test.sendWapPush;

import org.junit.jupiter.api.Test;

/**
 * WAP push service indication.
 */
class SendWapPushTest extends GatewayTestBase
{
    /**
     * Same settings as CreateManager(), so the push reaches the test gateway with the given
     * password.
     */
    private OtaManager CreateOtaManager(String password)
    {
        return Configure(new OtaManager(), password);
    }

    @Test
    void SendsWapPushToTwoTargets() throws Exception
    {
        OtaManager manager = CreateOtaManager("myPassword");
        WapPush push = new WapPush();
        push.setTitle("Test WapPush");
        push.setURL("http://www.vendor.example/");
        push.setAction(NSMessage.WapPushAction.ns_wpaSignalHigh);
        push.setCreation(new java.util.GregorianCalendar());
        push.AddTarget("+33600000001");
        push.AddTarget("+33600000002");

        SendResult result = manager.Send(push);
        manager.Close();

        assertEquals(MsgErrorHandling.SmsError.agSuccess.value(), result.getSendResultCode());
        assertEquals(2, result.getSize());
        AssertTicket(result.getValue(0), "+33600000001");
        AssertTicket(result.getValue(1), "+33600000002");
        assertNotEquals(result.getValue(0).getIdTicket(), result.getValue(1).getIdTicket());
    }

    @Test
    void ExamplePushReachesItsTargetAndPushWithoutTargetOrWithWrongLoginFails() throws Exception
    {
        OtaManager manager = CreateOtaManager("myPassword");
        SendResult example = new sendWapPush().Send(manager);
        // A push with no target goes over the same manager right after the example.
        SendResult noTarget = manager.Send(new WapPush());
        manager.Close();
        AssertTicket(example.getValue(0), "+33600000001");
        AssertSendError(noTarget, MsgErrorHandling.SmsError.agsmsMissingParameter);

        OtaManager wrong = CreateOtaManager("wrongPassword");
        SendResult refused = new sendWapPush().Send(wrong);
        wrong.Close();
        AssertSendError(refused, MsgErrorHandling.SmsError.agsmsLoginInvalidLoginOrPassword);

        // Send() returned a failed result above for a push without a target, while SendMulti() of
        // one such push is expected to throw.
        assertThrows(AGException.class, () -> manager.SendMulti(new MTMessage[] { new WapPush() }));
    }
}
