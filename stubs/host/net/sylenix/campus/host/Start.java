// The start: runs the app in its host, Robolectric, against the backend stand-in, and prints what the screen shows.
// Its arguments, if any, are texts to tap one after another (a row, a button, a dialog button or a menu item).
package net.sylenix.campus.host;

import android.app.ActionBar;
import android.app.Activity;
import android.app.Dialog;
import android.app.Service;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.Menu;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.webkit.WebView;
import android.widget.AdapterView;
import android.widget.TextView;
import android.widget.Toolbar;

import net.sylenix.campus.server.BackendServer;

import org.junit.Test;
import org.junit.runner.JUnitCore;
import org.junit.runner.Result;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;

import java.io.FileOutputStream;
import java.time.Duration;

import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class Start {

  public static void main(String[] args) throws Exception {
    BackendServer server = BackendServer.start(0);
    System.setProperty("http.proxyHost", "127.0.0.1");
    System.setProperty("http.proxyPort", String.valueOf(server.port()));
    System.setProperty("start.taps", String.join("\n", args));
    Result result = JUnitCore.runClasses(Start.class);
    result.getFailures().forEach(failure -> System.out.println(failure.getTrace()));
    server.stop();
    System.exit(result.wasSuccessful() ? 0 : 1);
  }

  @Test
  public void start() throws Exception {
    Intent launch = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER)
        .setPackage(RuntimeEnvironment.getApplication().getPackageName());
    ResolveInfo info = RuntimeEnvironment.getApplication().getPackageManager().queryIntentActivities(launch, 0).get(0);
    Intent intent = launch.setClassName(info.activityInfo.packageName, info.activityInfo.name);
    Activity activity = follow(Robolectric.buildActivity(Class.forName(info.activityInfo.name).asSubclass(Activity.class), intent).setup().get());
    for (String text : System.getProperty("start.taps", "").split("\n")) {
      if (text.isEmpty()) continue;
      show(activity);
      System.out.println("-> tap \"" + text + "\"");
      tap(activity, text);
      activity = follow(activity);
    }
    show(activity);
    View decor = activity.getWindow().getDecorView();
    Bitmap bitmap = Bitmap.createBitmap(Math.max(decor.getWidth(), 1), Math.max(decor.getHeight(), 1), Bitmap.Config.ARGB_8888);
    decor.draw(new Canvas(bitmap));
    try (FileOutputStream out = new FileOutputStream("target/start.png")) {
      bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
    }
    System.out.println("(screenshot: target/start.png)");
  }

  /** Settles, runs the services started so far as Android would, then follows the screens that the activity opens. */
  private static Activity follow(Activity activity) throws Exception {
    settle();
    runServices();
    for (Intent next; (next = shadowOf(activity).getNextStartedActivity()) != null && next.getComponent() != null; ) {
      activity = Robolectric.buildActivity(Class.forName(next.getComponent().getClassName()).asSubclass(Activity.class), next).setup().get();
      settle();
      runServices();
    }
    return activity;
  }

  private static void runServices() throws Exception {
    for (Intent started; (started = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedService()) != null; ) {
      System.out.println("(service " + started.getComponent().getShortClassName() + " runs)");
      Robolectric.buildService(Class.forName(started.getComponent().getClassName()).asSubclass(Service.class), started).create().startCommand(0, 1);
      settle();
    }
  }

  private static void show(Activity activity) {
    ActionBar bar = activity.getActionBar();
    System.out.println("== " + activity.getClass().getSimpleName() + (bar != null && bar.isShowing() ? " \"" + activity.getTitle() + "\"" : ""));
    print(activity.getWindow().getDecorView());
    Dialog dialog = ShadowDialog.getLatestDialog();
    if (dialog != null && dialog.isShowing()) {
      System.out.println("== dialog");
      print(dialog.getWindow().getDecorView());
    }
  }

  /** Taps what shows the text: in the open dialog, on the screen, or in the screen's menu. */
  private static void tap(Activity activity, String text) {
    Dialog dialog = ShadowDialog.getLatestDialog();
    if (dialog != null && dialog.isShowing() && click(dialog.getWindow().getDecorView(), text)) return;
    if (click(activity.getWindow().getDecorView(), text)) return;
    Menu menu = shadowOf(activity).getOptionsMenu();
    for (int i = 0; menu != null && i < menu.size(); i++) {
      if (text.contentEquals(menu.getItem(i).getTitle())) {
        activity.onMenuItemSelected(Window.FEATURE_OPTIONS_PANEL, menu.getItem(i));
        return;
      }
    }
    throw new IllegalArgumentException("Nothing to tap shows \"" + text + "\"");
  }

  private static boolean click(View view, String text) {
    if (view.getVisibility() != View.VISIBLE) return false;
    if (view instanceof Toolbar) {
      Menu menu = ((Toolbar) view).getMenu();
      for (int i = 0; i < menu.size(); i++) {
        if (text.contentEquals(menu.getItem(i).getTitle())) return menu.performIdentifierAction(menu.getItem(i).getItemId(), 0);
      }
    }
    if (view instanceof TextView && text.contentEquals(((TextView) view).getText())) {
      for (View v = view; v.getParent() instanceof View; v = (View) v.getParent()) {
        if (v.getParent() instanceof AdapterView) {
          AdapterView<?> list = (AdapterView<?>) v.getParent();
          int position = list.getPositionForView(v);
          return list.performItemClick(v, position, list.getItemIdAtPosition(position));
        }
        if (v.isClickable()) return v.performClick();
      }
    }
    if (view instanceof ViewGroup) {
      for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
        if (click(((ViewGroup) view).getChildAt(i), text)) return true;
      }
    }
    return false;
  }

  /** Lets the main looper and the background tasks settle, with the clock moving as they wait. */
  private static void settle() throws InterruptedException {
    for (int i = 0; i < 30; i++) {
      shadowOf(android.os.Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
      Thread.sleep(100);
    }
  }

  private static void print(View view) {
    if (view instanceof WebView) System.out.println("[web page " + ((WebView) view).getUrl() + "]");
    if (view.getVisibility() != View.VISIBLE) return;
    if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
      System.out.println(((TextView) view).getText());
    }

    if (view instanceof ViewGroup) {
      for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) print(((ViewGroup) view).getChildAt(i));
    }
  }
}
