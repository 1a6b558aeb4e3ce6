// Stand-in for the Singular attribution SDK (com.singular.sdk), not the real SDK: offline; events and
// ad revenue are kept in order for tests to read, nothing is sent.
package com.singular.sdk;

import android.content.Intent;

public final class SingularConfig {
    final String apiKey;
    final String secret;
    SingularDeviceAttributionHandler attributionHandler;
    Intent linkIntent;
    SingularLinkHandler linkHandler;

    public SingularConfig(String apiKey, String secret) {
        this.apiKey = apiKey;
        this.secret = secret;
    }

    public SingularConfig withSingularDeviceAttribution(SingularDeviceAttributionHandler handler) {
        attributionHandler = handler;
        return this;
    }

    public SingularConfig withSingularLink(Intent intent, SingularLinkHandler handler) {
        linkIntent = intent;
        linkHandler = handler;
        return this;
    }
}
