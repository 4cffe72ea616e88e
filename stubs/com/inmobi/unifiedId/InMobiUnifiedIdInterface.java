// Stand-in for InMobi SDK: InMobiUnifiedIdInterface.
package com.inmobi.unifiedId;

public interface InMobiUnifiedIdInterface {
}
