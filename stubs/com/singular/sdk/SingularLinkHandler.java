// Stand-in for the Singular attribution SDK (com.singular.sdk), not the real SDK: offline; events and
// ad revenue are kept in order for tests to read, nothing is sent.
package com.singular.sdk;

public interface SingularLinkHandler {
    void onResolved(SingularLinkParams params);
}
