/*
 * Sends two MMS in one SendMulti call, each with its own target, the same subject and two files,
 * then walks the array of results that comes back. main chains CreateManager, Send and
 * AnalyseResult and calls Close in the finally block.
 */
package com.zalnevan.nsmessaging.test;

import com.zalnevan.nsmessaging.MmsMT;
import com.zalnevan.nsmessaging.MsgErrorHandling;
import com.zalnevan.nsmessaging.MsgManager;
import com.zalnevan.nsmessaging.SendResult;

public class sendMultiMMS {

	public static void main(String [] args)
	{
		sendMultiMMS myMMS = new sendMultiMMS();
		MsgManager manager = null;
		try
		{
			//Creating the manager
			manager = myMMS.CreateManager();
			
			//Sending the MMS
			SendResult[] result = myMMS.Send(manager);
			
			//Analyzing the result
			myMMS.AnalyseResult(result);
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

		//Setting MMS gateway connection properties
		manager.setMTEndpointName("myEndPoint");
		manager.setLogin("myLogin");
		manager.setPassword("myPassword");
		manager.setGatewayHostName("GateWayHostName");
		manager.setGatewayPort(38000);
		
		return manager;
	}

	public SendResult[] Send(MsgManager manager) throws Exception
	{
		MmsMT mmsmt1 = new MmsMT();

		//Setting the target
		mmsmt1.setTarget("myNumber1");

		//Setting the subject
		mmsmt1.setSubject("mySubject");

		//Add Multimedia content
		mmsmt1.AddFile("mySMILFile1");
		mmsmt1.AddFile("myOtherFile1");

		MmsMT mmsmt2 = new MmsMT();

		//Setting the target
		mmsmt2.setTarget("myNumber2");

		//Setting the subject
		mmsmt2.setSubject("mySubject");

		//Add Multimedia content
		mmsmt2.AddFile("mySMILFile2");
		mmsmt2.AddFile("myOtherFile2");
		
    	// Both messages go in one array so a single SendMulti call carries them, in this order.
    	MmsMT [] mmsmt = {mmsmt1, mmsmt2};
    	
		//Sending the message
    	return manager.SendMulti(mmsmt);
	}

	public void AnalyseResult(SendResult [] list)
	{
		// Results are checked in list order; the first whose overall code is not agSuccess prints
		// its message and reason, and the return leaves every later result unread. Example: with
		// two results where the first fails, only the first is printed and the second is never
		// looked at.
		for(int n = 0; n < list.length; n++)
		{
			SendResult result = list[n];
			
			if(result.getSendResultCode() != MsgErrorHandling.SmsError.agSuccess.value())
			{
				//Stops at the first failed send
				System.out.print(result.getSendResultMessage() + "\r\n" + result.getSendErrorReason());
				return;
			}
			else
			{
				 // For an overall success, each target entry gives either a ticket id on success
				 // or a message and reason on error.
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
