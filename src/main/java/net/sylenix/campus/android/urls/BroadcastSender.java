/*
 * Sends in-process broadcasts through LocalBroadcastManager, so only receivers registered in this
 * app see them. Two actions are page-change signals with no extras; the third asks for a message
 * dialog and carries "title" and "message" extras.
 */
package net.sylenix.campus.android.urls;

import android.content.Context;
import android.content.Intent;
import android.support.v4.content.LocalBroadcastManager;

import net.sylenix.campus.android.App;

public final class BroadcastSender {

    public static void sendTodayPageChange(Context context) {
        final Intent intent = new Intent("net.sylenix.campus.TodayPageChangeBroadcast");
        final LocalBroadcastManager localBroadcastManager = LocalBroadcastManager.getInstance(context);
        localBroadcastManager.sendBroadcast(intent);
    }

    /**
     * Takes no Context and uses the application context instead, so callers without one can still
     * show a dialog.
     */
    public static void sendMessageDialog(String title, String message) {
        Intent intent = new Intent("net.sylenix.campus.messageDialogBroadcast");
        intent.putExtra("title", title);
        intent.putExtra("message", message);
        LocalBroadcastManager localBroadcastManager =
                LocalBroadcastManager.getInstance(App.getAppContext());
        localBroadcastManager.sendBroadcast(intent);

    }

    public static void sendWhatsOnPageChange(Context context) {
        final Intent intent = new Intent("net.sylenix.campus.WhatsOnPageChangeBroadcast");
        final LocalBroadcastManager localBroadcastManager = LocalBroadcastManager.getInstance(context);
        localBroadcastManager.sendBroadcast(intent);
    }

}
