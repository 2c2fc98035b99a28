/*
 * Wraps a caller's callback so loaded items are refreshed from the config store and grouped by
 * title before delivery.
 */
package net.sylenix.campus.sync.lessons;

import java.util.List;

import net.sylenix.campus.core.model.Callback;

final class CallbackWrapper implements Callback {

    final Callback callback;

    CallbackWrapper(Callback callback) {
        this.callback = callback;
    }

    @Override
    public void onError(Object errorPayload) {
        this.callback.onError(errorPayload);
    }


    public void onLoaded(List items) {
        // Refreshing runs first, so grouping uses the stored versions of the items.
        items = ListLoader.refreshItems(items);
        items = ListLoader.groupByKey(items);
        callback.onSuccess(items);
    }

    @Override
    public void onSuccess(Object data) {
        onLoaded((List) data);
    }
}
