package net.sylenix.campus.android.services;

import net.sylenix.campus.core.model.Callback;

class ConnectivityCallback implements Callback<Boolean> {

    final EventSyncService service;

    ConnectivityCallback(EventSyncService service) {
        this.service = service;
    }

        /**
         * Starts the syncs.
         * @param connected is true when there is network connectivity
         */
    @Override
    public void onSuccess(Boolean connected) {
        if (connected) {
            service.startSyncs();
      }
    }

    @Override
    public void onError(Object error) {
    }
}
