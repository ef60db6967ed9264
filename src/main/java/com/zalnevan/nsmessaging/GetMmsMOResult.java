/*
 * Ordered list of MmsMO objects, appended to and read back by position.
 */
package com.zalnevan.nsmessaging;

import java.util.ArrayList;

public class GetMmsMOResult {

	private ArrayList m_Results = new ArrayList();
		
	public GetMmsMOResult() {
	}
	
	public int getSize()
	{
		return m_Results.size();
	}
	
	public void Add(MmsMO mms)
	{	
		m_Results.add(mms);
	}
	
	public void Clear()
	{
		m_Results.clear();
	}
	
	/**
	 * Hands out the internal list itself, so edits through it alter this result.
	 */
	public ArrayList getM_Results() {
		return m_Results;
	}
		
	public MmsMO getValue(int i)
	{
		return (MmsMO) m_Results.get(i);
	}	
}
