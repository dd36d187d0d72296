// Stand-in for the Snowplow analytics tracker (plain: one tracker per namespace that keeps its app id and sends nothing).
package com.snowplowanalytics.snowplow;

import java.util.HashMap;
import java.util.Map;

public class Snowplow {

    private static final Map<String, Tracker> TRACKERS = new HashMap<>();

    public static synchronized Tracker getTracker(String namespace) {
        Tracker tracker = TRACKERS.get(namespace);
        // An unknown namespace gets a new tracker here, while Snowplow's getTracker returns null
        // for it.
        if (tracker == null) {
            tracker = new Tracker();
            TRACKERS.put(namespace, tracker);
        }
        return tracker;
    }

    public static class Tracker {
        private String appId;

        public void setAppId(String appId) {
            this.appId = appId;
        }
    }
}
