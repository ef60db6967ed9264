/*
 * Ordered, growable holder of received MOMessage objects, read back by position from 0 to
 * getSize() minus one.
 */
package com.zalnevan.nsmessaging;

import com.zalnevan.agendpoint.iAGConstants;
import com.zalnevan.agendpoint.iAGEndpointConstants;
import com.zalnevan.agendpoint.iAGType;

import java.util.ArrayList;

public class GetMOResult implements iAGConstants, iAGType, iAGEndpointConstants
{
	private ArrayList m_Results = new ArrayList();
	
	public int getSize()
	{
		return m_Results.size();
	}
	
	public void Add(MOMessage sms)
	{	
		m_Results.add(sms);
	}
	
	public void Clear()
	{
		m_Results.clear();
	}
	
	public MOMessage getValue(int i)
	{
		// An index outside 0 to getSize()-1 makes ArrayList.get throw IndexOutOfBoundsException.
		return (MOMessage) m_Results.get(i);
	}
}
