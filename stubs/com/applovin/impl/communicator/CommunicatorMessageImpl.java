// Stand-in for AppLovin SDK: CommunicatorMessageImpl.
package com.applovin.impl.communicator;

public class CommunicatorMessageImpl {
}
