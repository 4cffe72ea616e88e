// Stand-in for InMobi SDK: InMobiUserDataModel.
package com.inmobi.unifiedId;

public class InMobiUserDataModel {
}
