package net.sylenix.campus;

import android.os.Looper;

import java.lang.reflect.Field;
import java.lang.reflect.Modifier;
import java.util.function.BooleanSupplier;

import net.sylenix.campus.android.App;
import net.sylenix.campus.android.urls.ApiUrls;
import net.sylenix.campus.core.model.University;
import net.sylenix.campus.coreImplementation.ServiceRegistry;
import net.sylenix.campus.database.CalendarDatabase;
import net.sylenix.campus.loader.net.HttpClient;
import net.sylenix.campus.loader.parse.UniversityParser;
import net.sylenix.campus.server.BackendServer;
import net.sylenix.campus.university.UniversitySaver;

import org.json.JSONObject;

import static org.robolectric.Shadows.shadowOf;

/** What the tests share: the backend stand-in, a clean app state, and waiting for background work. */
public final class AppHarness {
  private static BackendServer server;

  private AppHarness() {}

  /**
   * Starts the backend stand-in once per sandbox, points the app's HTTP at it, and forgets the
   * services and the database that an earlier test in the same sandbox left in static fields.
   */
  public static void setUp() throws Exception {
    if (server == null) {
      server = BackendServer.start(0);
      System.setProperty("http.proxyHost", "127.0.0.1");
      System.setProperty("http.proxyPort", String.valueOf(server.port()));
    }
    for (Class<?> owner : new Class<?>[] {ServiceRegistry.class, CalendarDatabase.class, App.class}) {
      for (Field field : owner.getDeclaredFields()) {
        if (Modifier.isStatic(field.getModifiers()) && !Modifier.isFinal(field.getModifiers())
            && !field.getType().isPrimitive() && !field.getName().equals("instance")) {
          field.setAccessible(true);
          field.set(null, null);
        }
      }
    }
  }

  /** Saves the university at that place in the backend stand-in's list (0: Northgate), as the choice screen does. */
  public static University saveUniversity(int index) throws Exception {
    String json = HttpClient.fetch(ApiUrls.getUniversitiesUrl());
    University university = (University) UniversityParser.parseUniversities(new JSONObject(json)).get(index);
    UniversitySaver.saveUniversity(university);
    return university;
  }

  /** Runs the main looper, letting background tasks finish, until the condition holds (10 s at most). */
  public static boolean waitFor(BooleanSupplier condition) throws InterruptedException {
    for (int i = 0; i < 200; i++) {
      shadowOf(Looper.getMainLooper()).idle();
      if (condition.getAsBoolean()) return true;
      Thread.sleep(50);
    }
    return false;
  }

  /** Runs the main looper for a moment, so that background tasks started now have finished. */
  public static void settle() throws InterruptedException {
    for (int i = 0; i < 20; i++) {
      shadowOf(Looper.getMainLooper()).idle();
      Thread.sleep(50);
    }
  }
}
