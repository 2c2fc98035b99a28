// Stand-in for the support library's TaskStackBuilder, over android.app.TaskStackBuilder.
package android.support.v4.app;

import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;

public final class TaskStackBuilder {
    private final android.app.TaskStackBuilder builder;

    private TaskStackBuilder(Context context) { builder = android.app.TaskStackBuilder.create(context); }

    public static TaskStackBuilder create(Context context) { return new TaskStackBuilder(context); }

    public TaskStackBuilder addNextIntent(Intent intent) {
        builder.addNextIntent(intent);
        return this;
    }

    public PendingIntent getPendingIntent(int requestCode, int flags) {
        // Android 12 and later require every PendingIntent to state its mutability.
        return builder.getPendingIntent(requestCode, flags | PendingIntent.FLAG_IMMUTABLE);
    }
}
