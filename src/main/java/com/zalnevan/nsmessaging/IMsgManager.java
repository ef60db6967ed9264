/*
 * Contract for a client of a message gateway: callers set the gateway host, port, connection
 * timeout, credentials, encryption level, MT endpoint name and an optional proxy, then open, send
 * MTMessage objects singly or in batches, and close. Each send yields SendResult data and can fail
 * with AGException or SentAnswerTimeoutException.
 */
package com.zalnevan.nsmessaging;

public interface IMsgManager {
	
	public void Open() throws Exception;
	
	public void Close();
	
	public void Reset();
	
	/**
	 * Send a message to the gateway.
     * 
     * @param msg the message to send
     * 
     * @return a SendResult containing relevant info on how the send went
     * 
     * @throws AGException
     * 
	 */
	public SendResult Send(MTMessage msg) throws AGException, SentAnswerTimeoutException;
	
	public SendResult[] SendMulti(MTMessage[] messages) throws AGException, SentAnswerTimeoutException;
	
	public String getGatewayHostName();
	public void setGatewayHostName(String strGatewayHostName);	
	public int getGatewayPort();	
	public void setGatewayPort(int nGatewayPort);	
	public int getConnectionTimeout();	
	public void setConnectionTimeout(int nConnectionTimeout);
	public String getLogin();
	public void setLogin(String strLogin);
	public String getPassword();
	public void setPassword(String strPassword);
	public NSMessage.EncryptionLevel getEncryptionLevel();
	public void setEncryptionLevel(NSMessage.EncryptionLevel eEncryptionLevel);
	public String getMTEndpointName();
	public void setMTEndpointName(String strMTEndpointName);
	public String DumpLastResult();
	
	public void setProxy(String strProxyHost, int nProxyPort);
	/**
	 * Overload of setProxy that also carries the proxy's username and password.
	 */
	public void setProxy(String strProxyHost, int nProxyPort,
			String strProxyUsername, String strProxyPassword);
}
