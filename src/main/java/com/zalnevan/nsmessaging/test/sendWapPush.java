/*
 * Sends one WapPush with a title and URL to a single target through an OtaManager, then checks the
 * result. CreateManager builds an OtaManager but returns it as IMsgManager, so main casts it back
 * to OtaManager for Send, whose parameter needs that type.
 */
package com.zalnevan.nsmessaging.test;

import com.zalnevan.nsmessaging.IMsgManager;
import com.zalnevan.nsmessaging.MsgErrorHandling;
import com.zalnevan.nsmessaging.OtaManager;
import com.zalnevan.nsmessaging.SendResult;
import com.zalnevan.nsmessaging.WapPush;

public class sendWapPush {

	public static void main(String [] args)
	{
		sendWapPush myWP = new sendWapPush();
		IMsgManager manager = null;
		try
		{
			//Creating the manager
			manager = myWP.CreateManager();
			
			//Sending the WapPush
			SendResult result = myWP.Send((OtaManager)manager);
			
			//Analyzing the result
			myWP.AnalyseResult(result);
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
		IMsgManager manager = new OtaManager();
		
		//Setting the global timeout
		manager.setConnectionTimeout(15 * 1000);
	
		//Setting SMS gateway connection properties
		manager.setMTEndpointName("NSGClientMT^WAPPUSH_ENDPOINT");
		manager.setLogin("WAPPUSH_LOGIN");
		manager.setPassword("WAPPUSH_PASSWORD");
		manager.setGatewayHostName("sms.gateway.example");
		manager.setGatewayPort(38000);
		
		return manager;
	}
	
	public SendResult Send(OtaManager manager) throws Exception
	{
		// A new WapPush has no Target slot yet, so the AddTarget below stores the checked number
		// alone; a second AddTarget would join it to the first with ';'.
		WapPush wp = new WapPush();
		//Adding the target
		wp.AddTarget("+33600000001");
		wp.setTitle("Test WapPush n1");
		wp.setURL("http://www.vendor.example/");
		wp.setNotificationLevel(7);
		wp.setMessageClass(1);

		return manager.Send(wp);
	}
	
	public void AnalyseResult(SendResult result)
	{
		// The overall code decides first; only on agSuccess is each target checked, giving a
		// ticket id on success or a message and reason on error.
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
