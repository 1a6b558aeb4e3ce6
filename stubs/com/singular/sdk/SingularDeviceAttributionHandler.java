// Stand-in for the Singular attribution SDK (com.singular.sdk), not the real SDK: offline; events and
// ad revenue are kept in order for tests to read, nothing is sent.
package com.singular.sdk;

import java.util.Map;

public interface SingularDeviceAttributionHandler {
    void onDeviceAttributionInfoReceived(Map<String, Object> attributionInfo);
}
