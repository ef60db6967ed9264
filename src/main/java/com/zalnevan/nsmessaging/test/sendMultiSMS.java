/*
 * Sends two text SMS in one SendMulti call, each with a message and a target, then scans the
 * returned results. The manager gets a 15 second timeout, an MT endpoint, login, password, host
 * and port, and is closed in main's finally block.
 */
package com.zalnevan.nsmessaging.test;

import com.zalnevan.nsmessaging.MsgErrorHandling;
import com.zalnevan.nsmessaging.MsgManager;
import com.zalnevan.nsmessaging.SendResult;
import com.zalnevan.nsmessaging.TextSMS;

public class sendMultiSMS {

	public static void main(String [] args)
	{
		sendMultiSMS mySMS = new sendMultiSMS();
		MsgManager manager = null;
		try
		{
			//Creating the manager
			manager = mySMS.CreateManager();
			
			//Sending the SMS
			SendResult[] result = mySMS.Send(manager);
			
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

	public MsgManager CreateManager()
	{
		MsgManager manager = new MsgManager();

		//Setting the global timeout
		manager.setConnectionTimeout(15 * 1000);

		//Setting SMS gateway connection properties
		manager.setMTEndpointName("myEndPointName");
		manager.setLogin("myLogin");
		manager.setPassword("myPassword");
		manager.setGatewayHostName("GateWayHostName");
		manager.setGatewayPort(38000);
		
		return manager;
	}

	public SendResult[] Send(MsgManager manager) throws Exception
	{
		//Mass sending
		TextSMS smsmt1 = new TextSMS();
		smsmt1.setMessage("myMessage");			
         //Adding the target
         smsmt1.setTarget("myNumber");
		
		TextSMS smsmt2 = new TextSMS();
		smsmt2.setMessage("myMessage");			
         //Adding the target
         smsmt2.setTarget("myNumber");

		
    	// Both messages are placed in one array so that a single SendMulti call sends them
    	// together.
    	TextSMS [] smsmt = {smsmt1, smsmt2};
    	
		//Sending the message
    	return manager.SendMulti(smsmt);
	}

	public void AnalyseResult(SendResult [] list)
	{
		for(int n = 0; n < list.length; n++)
		{
			SendResult result = list[n];
			
			// A failed overall code ends the whole analysis at this result, so results after it
			// are never examined; a success moves on to the per-target entries.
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
					 // Per target, agSuccess means a ticket id is available; any other code means
					 // the entry holds an error message and reason.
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
