package com.zalnevan.nsmessaging.test;

import com.zalnevan.nsmessaging.GetSrResult;
import com.zalnevan.nsmessaging.MsgManager;
import com.zalnevan.nsmessaging.SR;

public class getSR {

	public static void main(String [] args)
	{
		long start = System.currentTimeMillis();
		getSR mySR = new getSR();
		// If CreateManager throws, manager stays null and the finally block calls Close on null.
		MsgManager manager = null;
		try
		{
			//Creating the manager
			manager = mySR.CreateManager();
			
			//Getting the status report
			mySR.getSR(manager);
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
		manager.setSREndpointName("NSGClientSR^MyStatusEndpoint");
		manager.setGatewayHostName("mms.gateway.example");
		manager.setGatewayPort(38000);
		
		return manager;
	}

	public void getSR(MsgManager manager) throws Exception
	{
		// Only the first report is read; GetStatusReport returns null when none is waiting.
		GetSrResult result = manager.GetStatusReport();
		if (result == null)
		{
			System.out.println("No status report waiting");
			return;
		}

		//Analyzing the first status report
		SR sr = result.getValue(0);

		//Printing SR as string and its fields
		System.out.println(sr.ToString());
		System.out.println(sr.getEvent());
		System.out.println(sr.getDate());
		System.out.println(sr.getType());
		System.out.println(sr.getLogin());
		System.out.println(sr.getExtId());
		System.out.println(sr.getReason());
		System.out.println(sr.getId());
	}
}
