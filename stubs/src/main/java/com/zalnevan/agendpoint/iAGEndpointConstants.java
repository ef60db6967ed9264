/*
 * Stand-in for the client library com.zalnevan.agendpoint, which can't be had: written from the
 * callers in src/main, it holds only the names that they use.
 */
package com.zalnevan.agendpoint;

/**
 * Slot names of the frame that CAGEndpoint.Open() takes.
 */
public interface iAGEndpointConstants
{
    public static final String AG_BROKER_ADDRESS_PARAM = "BrokerAddress";
    public static final String AG_BROKER_PORT_PARAM = "BrokerPort";
    public static final String AG_TIMEOUT_PARAM = "Timeout";
    public static final String AG_PEER_NAME_PARAM = "PeerName";
    public static final String AG_ENDPOINT_NAME_PARAM = "EndpointName";
    public static final String AG_ENDPOINT_PWD_PARAM = "EndpointPassword";
    /**
     * 0 sends requests and reads their answers, 1 receives what the gateway holds for the endpoint.
     */
    public static final String AG_COMMUNICATION_MODE_PARAM = "CommunicationMode";
    public static final String AG_CHANNEL_TYPE_PARAM = "ChannelType";
    public static final String AG_ENCRYPTION_PARAM = "Encryption";
    public static final String AG_PROXY_ADDRESS_PARAM = "ProxyAddress";
    public static final String AG_PROXY_PORT_PARAM = "ProxyPort";
    public static final String AG_PROXY_USER_LOGIN = "ProxyLogin";
    public static final String AG_PROXY_USER_PASSWORD = "ProxyPassword";
}
