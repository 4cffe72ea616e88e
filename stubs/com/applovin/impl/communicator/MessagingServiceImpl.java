// Stand-in for AppLovin SDK: MessagingServiceImpl.
package com.applovin.impl.communicator;

public class MessagingServiceImpl {
    public static void d(com.applovin.impl.communicator.CommunicatorMessageImpl p0) {
    }
}
