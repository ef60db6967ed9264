/*
 * Sends one text SMS with extra settings, namely a notification level, a dispatch price and a
 * message class, and checks the result. CreateManager returns the manager as IMsgManager, so main
 * casts it to MsgManager before Send, whose parameter needs the concrete type.
 */
package com.zalnevan.nsmessaging.test;

import com.zalnevan.nsmessaging.IMsgManager;
import com.zalnevan.nsmessaging.MsgErrorHandling;
import com.zalnevan.nsmessaging.MsgManager;
import com.zalnevan.nsmessaging.SendResult;
import com.zalnevan.nsmessaging.TextSMS;

public class sendSMSAdvanced {

	public static void main(String [] args)
	{
		sendSMSAdvanced mySMS = new sendSMSAdvanced();
		IMsgManager manager = null;
		try
		{
			//Creating the manager
			manager = mySMS.CreateManager();
			
			//Sending the SMS
			SendResult result = mySMS.Send((MsgManager)manager);
			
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
		manager.setMTEndpointName("myEndPoint");
		manager.setLogin("myLogin");
		manager.setPassword("myPassword");
		manager.setGatewayHostName("GateWayHostName");
		manager.setGatewayPort(38000);
		
		return manager;
	}
	
	public SendResult Send(MsgManager manager) throws Exception
	{
		TextSMS smsmt = new TextSMS();

		//Setting the message
		smsmt.setMessage("myMessage");

		//Adding the target
		smsmt.setTarget("myNumber");
		
        //Set the notification level
        smsmt.setNotificationLevel(1);
		
        //Setting the price
        smsmt.setDispatchPrice("0.00");

		// The message class is the last setting applied; every setting has to be in place before
		// the Send call below, which takes the message as it stands then.
		smsmt.setMessageClass(0);

		//Sending the message
		return manager.Send(smsmt);
	}
	
	public void AnalyseResult(SendResult result)
	{
		// The overall send code is checked first; only when it equals agSuccess are the per-target
		// entries read, each giving a ticket id on success or a message and reason on error.
		if(result.getSendResultCode() != MsgErrorHandling.SmsError.agSuccess.value())
		{
			System.out.print(result.getSendResultMessage() + "\r\n" + result.getSendErrorReason());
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
