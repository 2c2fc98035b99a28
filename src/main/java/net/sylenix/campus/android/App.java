/*
 * Keeps a static reference to the running Application so static code can reach the app context,
 * and lazily builds one shared analytics tracker. onCreate must run before getAppContext or
 * getTracker, because both read the instance it sets. The first getTracker call also puts a crash
 * reporter in front of the existing default uncaught-exception handler.
 */
package net.sylenix.campus.android;

import android.app.Application;
import android.content.Context;

import com.google.android.gms.analytics.ExceptionReporter;
import com.google.android.gms.analytics.GoogleAnalytics;
import com.google.android.gms.analytics.Tracker;

import java.util.Collections;

import net.sylenix.campus.loader.AppExceptionParser;
import net.sylenix.campus.loader.tasks.CloudLoadTask;
import net.sylenix.campus.core.AnalyticsIds;
import net.sylenix.campus.core.ComponentHolder;
import net.sylenix.campus.coreImplementation.ServiceRegistry;

public class App extends Application
{
  private static App instance;
  private static Tracker tracker;

  public static Context getAppContext()
  {
    return instance.getApplicationContext();
  }

  /**
   * Synchronized so that concurrent first calls build only one tracker and install the crash
   * handler once.
   */
  public static synchronized Tracker getTracker() {
    if (tracker == null) {
      tracker = GoogleAnalytics.getInstance(getAppContext()).newTracker(AnalyticsIds.primaryTrackingId);
      tracker.enableExceptionReporting(true);

      // The previous default handler is handed to the reporter so that uncaught exceptions still
      // reach it after being reported.
      ExceptionReporter exceptionHandler = new ExceptionReporter(tracker, Thread.getDefaultUncaughtExceptionHandler(), getAppContext());

      exceptionHandler.setExceptionParser(new AppExceptionParser(getAppContext(), Collections.singletonList("net.sylenix.campus")));
      Thread.setDefaultUncaughtExceptionHandler(exceptionHandler);
    }
    return tracker;
  }

  @Override
  public void onCreate()
  {
    super.onCreate();
    instance = this;
    CloudLoadTask.useAssets = false;
    ComponentHolder.setComponent(new ServiceRegistry());
  }
}
