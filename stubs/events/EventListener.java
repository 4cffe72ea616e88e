// Stands in for a Flutter internal (renamed in this tree): called members only, no work.
package events;

import bridge.CallResult;
import channel.CallPair;

public interface EventListener {
    void onMethodCall(CallPair call, CallResult result) throws java.io.IOException;
}
