// Stand-in for the support library's NotificationCompat (obfuscated member names), over android.app.Notification.Builder.
package android.support.v4.app;

import android.app.Notification;
import android.app.PendingIntent;
import android.content.Context;
import android.net.Uri;

public final class NotificationCompat {

    public static class Builder {
        private final Notification.Builder builder;

        public Builder(Context context) { builder = new Notification.Builder(context); }

        public Builder a(CharSequence title) { builder.setContentTitle(title); return this; }

        public Builder b(CharSequence text) { builder.setContentText(text); return this; }

        public Builder c(CharSequence ticker) { builder.setTicker(ticker); return this; }

        public Builder a(int icon) { builder.setSmallIcon(icon); return this; }

        public Builder c(int color) { builder.setColor(color); return this; }

        public Builder a(long when) { builder.setWhen(when); return this; }

        public Builder a(boolean autoCancel) { builder.setAutoCancel(autoCancel); return this; }

        public Builder b(int priority) { builder.setPriority(priority); return this; }

        public Builder setLights(int argb, int onMs, int offMs) { builder.setLights(argb, onMs, offMs); return this; }

        public Builder a(String category) { builder.setCategory(category); return this; }

        public Builder d(int visibility) { builder.setVisibility(visibility); return this; }

        public Builder a(PendingIntent intent) { builder.setContentIntent(intent); return this; }

        public Builder setSound(Uri sound) { builder.setSound(sound); return this; }

        public Notification a() { return builder.build(); }
    }
}
