/*
 * Polls an SMS gateway for incoming messages, prints each one, then prints the run time in
 * milliseconds. main builds a MsgManager with CreateManager, passes it to getSMSMO, and calls
 * Close in the finally block whether or not reading threw.
 */
package com.zalnevan.nsmessaging.test;

import com.zalnevan.nsmessaging.GetMOResult;
import com.zalnevan.nsmessaging.MOMessage;
import com.zalnevan.nsmessaging.MsgManager;

public class getSMSMO {

	public static void main(String [] args)
	{
		// Start time is taken before setup, so the printed figure covers building, polling and
		// closing.
		long start = System.currentTimeMillis();
		getSMSMO myMO = new getSMSMO();
		MsgManager manager = null;
		try
		{
			//Creating the manager
			manager = myMO.CreateManager();
			
			//Getting SMS
			myMO.getSMSMO(manager);
		}
		catch(Exception ex)
		{
			ex.printStackTrace();	
		}
		finally
		{
			manager.Close();
		}
		long end = System.currentTimeMillis();
		System.out.println(end - start);
		

	}

	public MsgManager CreateManager()
	{
		MsgManager manager = new MsgManager();

		//Setting the global timeout
		manager.setConnectionTimeout(15 * 1000);

		//Setting SMS gateway connection properties
		manager.setMOEndpointName("myEndPointName");
		manager.setGatewayHostName("GateWayHostName");
		manager.setGatewayPort(38000);
		
		return manager;
	}

	public void getSMSMO(MsgManager manager) throws Exception
	{
		GetMOResult result = manager.GetSMS();
		// GetSMS is called until it returns null; each non-null result is a batch printed entry by
		// entry.
		while(result != null)
		{
			//Analyzing SMS's MO
			for (int i = 0; i < result.getSize(); i++) 
			{
				MOMessage sms = result.getValue(i);

				//Printing MO as string
				System.out.println(sms.ToString());
			}		

			//Getting next SMS
			result = manager.GetSMS();
		}
	}
}
