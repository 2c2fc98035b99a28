/*
 * Checks off the main thread whether syncing can go ahead, then delivers the answer on the main
 * thread. doInBackground keeps the first callback. It returns true when CloudLoadTask.useAssets is
 * set, or when a network is connected and a request for the universities URL returns non-null.
 * onPostExecute then passes that Boolean to onSuccess.
 */
package net.sylenix.campus.android.sync;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.AsyncTask;

import java.io.IOException;

import net.sylenix.campus.android.App;
import net.sylenix.campus.android.urls.ApiUrls;
import net.sylenix.campus.core.model.Callback;
import net.sylenix.campus.loader.tasks.CloudLoadTask;
import net.sylenix.campus.loader.net.HttpClient;

public class ConnectivityCheckTask extends AsyncTask<Callback, Void, Boolean> {

    private Callback callback;

    private boolean isOnline() {

        ConnectivityManager connectivityManager =
                (ConnectivityManager) App.getAppContext().getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo networkInfo = connectivityManager.getActiveNetworkInfo();
        // Short-circuit: the HTTP request is made only when the device reports a connected
        // network.
        return networkInfo != null && networkInfo.isConnected() && isBackendReachable();
    }

    private static boolean isBackendReachable() {

        try {
            return HttpClient.fetch(ApiUrls.getUniversitiesUrl()) != null;
        } catch (IOException e) {
            return false;
        }

    }

    @Override
    protected Boolean doInBackground(Callback... callbacks) {

        // Only the first callback is used, and calling execute with none throws
        // ArrayIndexOutOfBoundsException.
        callback = callbacks[0];
        return CloudLoadTask.useAssets || isOnline();

    }

    @Override
    protected void onPostExecute(Boolean connected) {

        super.onPostExecute(connected);
        callback.onSuccess(connected);

    }

}
