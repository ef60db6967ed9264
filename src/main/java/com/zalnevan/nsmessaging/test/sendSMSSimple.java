package com.zalnevan.nsmessaging.test;

import com.zalnevan.nsmessaging.IMsgManager;
import com.zalnevan.nsmessaging.MsgErrorHandling;
import com.zalnevan.nsmessaging.MsgManager;
import com.zalnevan.nsmessaging.SendResult;
import com.zalnevan.nsmessaging.TextSMS;

public class sendSMSSimple {

	public static void main(String [] args)
	{
		sendSMSSimple mySMS = new sendSMSSimple();
		IMsgManager manager = null;
		try
		{
			//Creating the manager
			manager = mySMS.CreateManager();

			//Sending the SMS
			SendResult[] result = mySMS.Send((MsgManager)manager);

			//Analyzing the result
			mySMS.AnalyseResult(result);
		}
		catch(Exception ex)
		{
			ex.printStackTrace();	
		}
		finally
		{
			manager.Close();
		}

	}

	public IMsgManager CreateManager()
	{
		IMsgManager manager = new MsgManager();

		//Setting the global timeout
		manager.setConnectionTimeout(15 * 1000);

		//Setting SMS gateway connection properties
		manager.setMTEndpointName("NSGClientMT^DEMO_ENDPOINT");
		manager.setLogin("DEMO_LOGIN");
		manager.setPassword("DEMO_PASSWORD");
		manager.setGatewayHostName("sms.gateway.example");
		manager.setGatewayPort(38000);

		//Setting Proxy
		manager.setProxy("127.0.0.1",8081);

		return manager;
	}

	public SendResult[] Send(MsgManager manager) throws Exception
	{
		TextSMS smsmt1 = new TextSMS();
		TextSMS[] parts = null;

		//Adding the target, before the parts are made so that each part has it
		smsmt1.AddTarget("+33600000002");

		//Sending one long SMS, namely for message on more than 160 caracters

		parts = smsmt1.setMultipartMessage("Message super long de la mort qui tue et qui permet d'envoyer plus de 160 cqs lkjqs dfmi mki le qmi qmlkj qmdfil lei mqkdi fmkjaei mlkud mke lsl id lei lq mi ld ei ld li melsjd.");

		//Adding the message class
		smsmt1.setMessageClass(1);

		//Sending Flash message
		String message = "Test de message flash";
		// setMessage replaces the text of smsmt1, so the flash text is what is finally sent.
		smsmt1.setMessage(message);

		//Creating array of TextSMS messages: the parts of the long SMS, then the flash message
		TextSMS [] smsmt = new TextSMS[parts.length + 1];
		System.arraycopy(parts, 0, smsmt, 0, parts.length);
		smsmt[parts.length] = smsmt1;

		//Sending the message
		return manager.SendMulti(smsmt);
	}

	public void AnalyseResult(SendResult [] list)
	{
		for(int n = 0; n < list.length; n++)
		{
			SendResult result = list[n];

			// Checking stops at the first failed SendResult.
			if(result.getSendResultCode() != MsgErrorHandling.SmsError.agSuccess.value())
			{
				//Stops at the first failed send
				System.out.print(result.getSendResultMessage() + "\r\n" + result.getSendErrorReason());
				return;
			}
			else
			{
				for (int i = 0; i < result.getSize(); i++) 
				{
					final String target = result.getValue(i).getTarget();
					final int error = result.getValue(i).getError();
					if(error == MsgErrorHandling.SmsError.agSuccess.value())
					{
						final String idTicket = result.getValue(i).getIdTicket();
					}
					else
					{
						final String message = result.getValue(i).getMessage();
						final String errorReason = result.getValue(i).getErrorReason();
					}
				}		
			}
		}	
	}
}
