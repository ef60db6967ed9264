/*
 * Builds one MMS with a subject, one recipient, a notification level and five files, sends it
 * through a MsgManager set up with an MT endpoint, login, password, host and port, and then checks
 * the outcome. main runs CreateManager, Send and AnalyseResult in that order and calls Close in
 * finally.
 */
package com.zalnevan.nsmessaging.test;

import com.zalnevan.nsmessaging.MmsMT;
import com.zalnevan.nsmessaging.MsgErrorHandling;
import com.zalnevan.nsmessaging.MsgManager;
import com.zalnevan.nsmessaging.SendResult;

public class sendMMS {

	public static void main(String [] args)
	{
		sendMMS myMMS = new sendMMS();
		MsgManager manager = null;
		try
		{
			//Creating the manager
			manager = myMMS.CreateManager();
			
			//Sending the MMS
			SendResult result = myMMS.Send(manager);
			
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
		manager.setMTEndpointName("NSGClientMT^MyMmsEndpoint");
		manager.setLogin("MMS_LOGIN");
		manager.setPassword("MMS_PASSWORD");
		manager.setGatewayHostName("mms.gateway.example");
		manager.setGatewayPort(38000);
		
		return manager;
	}

	public SendResult Send(MsgManager manager) throws Exception
	{
		MmsMT mmsmt = new MmsMT();

		//Setting the subject
		mmsmt.setSubject("Test MMS SFR 1");

		//Setting the target
		mmsmt.setTarget("+33600000001");

		//Setting the notification level
		mmsmt.setNotificationLevel(1);

		//Add Multimedia content
		mmsmt.AddFile("D:\\Temp\\PREZ.smil");
		
		// These AddFile calls give each image a second name after its path, while the SMIL file
		// above is added with the path alone.
		mmsmt.AddFile("D:\\Temp\\image1.gif","img1.gif");
		mmsmt.AddFile("D:\\Temp\\image2.gif","img2.gif");
		mmsmt.AddFile("D:\\Temp\\image3.gif","img3.gif");
		mmsmt.AddFile("D:\\Temp\\image4.gif","img4.gif");

		//Sending the message
		return manager.Send(mmsmt);
	}

	public void AnalyseResult(SendResult result)
	{
		// The result is read at two levels: the overall send code is compared with agSuccess
		// first, and the per-target entries are examined only when that overall code is a success.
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
				 // For each target, a success code means a ticket id is read; any other code means
				 // a message and an error reason are read instead.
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
