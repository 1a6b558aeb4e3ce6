// Stand-in for the Singular attribution SDK (com.singular.sdk), not the real SDK: offline; events and
// ad revenue are kept in order for tests to read, nothing is sent.
package com.singular.sdk;

import org.json.JSONException;
import org.json.JSONObject;

/** Ad revenue of one impression, kept as JSON so it can also go out as an event's attributes. */
public final class SingularAdData extends JSONObject {
    public SingularAdData(String adPlatform, String currency, double revenue) {
        set("ad_platform", adPlatform);
        set("ad_currency", currency);
        set("ad_revenue", revenue);
    }

    public SingularAdData withAdPlacementName(String name) { return set("ad_placement_name", name); }
    public SingularAdData withAdType(String type) { return set("ad_type", type); }

    private SingularAdData set(String name, Object value) {
        try {
            super.put(name, value);
        } catch (JSONException e) {
            throw new IllegalArgumentException(e);
        }
        return this;
    }
}
