// Stand-in for the analytics library's hit builders: each builds the map of a screen view or an event hit.
package com.google.android.gms.analytics;

import java.util.HashMap;
import java.util.Map;

public class HitBuilders {

    /**
     * Maps use plain keys and carry no hit type, unlike the library's &cd, &ec, &ea and &t
     * parameters.
     */
    public static class HitBuilder<T extends HitBuilder<T>> {
        final Map<String, String> params = new HashMap<>();

        @SuppressWarnings("unchecked")
        public T setCustomDimension(int index, String dimension) {
            params.put("cd" + index, dimension);
            return (T) this;
        }

        public Map<String, String> build() { return new HashMap<>(params); }
    }

    public static class ScreenViewBuilder extends HitBuilder<ScreenViewBuilder> {
    }

    public static class EventBuilder extends HitBuilder<EventBuilder> {

        public EventBuilder setCategory(String category) {
            params.put("category", category);
            return this;
        }

        public EventBuilder setAction(String action) {
            params.put("action", action);
            return this;
        }
    }
}
