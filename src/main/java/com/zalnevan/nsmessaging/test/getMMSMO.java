package com.zalnevan.nsmessaging.test;

import com.zalnevan.nsmessaging.GetMmsMOResult;
import com.zalnevan.nsmessaging.MmsMO;
import com.zalnevan.nsmessaging.MsgManager;

public class getMMSMO {

	public static void main(String [] args)
	{
		// manager stays null if CreateManager throws, and then Close in the finally block throws
		// as well.
		getMMSMO myMO = new getMMSMO();
		MsgManager manager = null;
		try
		{
			//Creating the manager
			manager = myMO.CreateManager();
			
			//Getting MMS
			myMO.getMMSMO(manager);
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
		manager.setMOEndpointName("NSGClientMO^MyMmsEndpoint");
		manager.setGatewayHostName("mms.gateway.example");
		manager.setGatewayPort(38000);
		// The directory ends with a separator, so file names can be appended to it directly.
		manager.setMmsFileDirectory("C:\\tmp\\MMS\\");
		
		return manager;
	}

	public void getMMSMO(MsgManager manager) throws Exception
	{
		GetMmsMOResult result = manager.GetMMS();
		// GetMMS returns null once no MMS is waiting, and that ends the polling loop.
		while(result != null)
		{
			//Analyzing MMS's MO
			for (int i = 0; i < result.getSize(); i++) 
			{
				// Each MMS is given the manager's file directory before its files are read.
				MmsMO mms = result.getValue(i);
				
				//Setting MmsFileDirectory
				mms.setMmsFileDirectory(manager.getMmsFileDirectory());
				
				//Accessing Files information
				for (int j = 0; j < mms.getFilesCount(); j++) 
				{
					mms.Files.getValue(j);	
				}

				//Printing MO as string
				System.out.println(mms.ToString());
			}		

			//Getting next MMS
			result = manager.GetMMS();
		}
	}
}
