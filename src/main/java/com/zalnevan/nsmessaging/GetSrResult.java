/*
 * Ordered list of SR objects, appended to and read back by position.
 */
package com.zalnevan.nsmessaging;

import java.util.ArrayList;

public class GetSrResult
{
	private ArrayList m_Results = new ArrayList();
			
	public GetSrResult()
	{
	}
	
	public int getSize()
	{
		return m_Results.size();
	}
	
	public void Add(SR sr)
	{	
		m_Results.add(sr);
	}
	
	public void Clear()
	{
		m_Results.clear();
	}
	
	public SR getValue(int i)
	{
		// Valid indexes run from 0 to getSize()-1; any other index makes ArrayList.get throw
		// IndexOutOfBoundsException.
		return (SR) m_Results.get(i);
	}	
}
