// Stand-in for InMobi SDK: SdkInitializationListener.
package com.inmobi.sdk;

public interface SdkInitializationListener {
}
