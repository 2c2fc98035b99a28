package net.sylenix.campus.android.views.activities.main.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import java.util.Date;

import net.sylenix.campus.R;
import net.sylenix.campus.android.services.EventSyncService;
import net.sylenix.campus.android.sync.ReminderScheduler;
import net.sylenix.campus.android.views.activities.main.today.TodayPagerFragment;
import net.sylenix.campus.android.views.activities.main.whatsOn.WhatsOnFragment;
import net.sylenix.campus.android.views.activities.universityChoice.UniversityChoiceActivity;
import net.sylenix.campus.android.views.components.CampusActivity;
import net.sylenix.campus.core.model.Callback;
import net.sylenix.campus.setup.SetupChecker;
import net.sylenix.campus.sync.ReminderChecker;
import net.sylenix.campus.sync.notify.MessageSender;
import net.sylenix.campus.university.UniversityStore;

/**
 * The launcher. Without a saved university, or while set-up is not complete, it hands over to
 * university choice; otherwise it shows Today or What's On, switched by the two buttons of its layout.
 */
public class MainActivity extends CampusActivity implements Callback<Object> {
    private TodayPagerFragment todayFragment;
    private WhatsOnFragment whatsOnFragment;
    private boolean whatsOnShown;

    private void showFragment(boolean whatsOn) {
        whatsOnShown = whatsOn;
        findViewById(R.id.today_fragment).setVisibility(whatsOn ? View.GONE : View.VISIBLE);
        findViewById(R.id.whats_on_fragment).setVisibility(whatsOn ? View.VISIBLE : View.GONE);
        MessageSender.send(whatsOn ? "What's On" : "Today");
    }

    public void onTodayClick(View v) {
        showFragment(false);
    }

    public void onWhatsOnClick(View v) {
        showFragment(true);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // The fragments are not restored by the framework (their inner lists have no empty
        // constructors); their state comes back through onSaveInstanceState's bundle instead.
        super.onCreate(null);
        if (UniversityStore.getUniversity() == null || SetupChecker.isSetupPending()) {
            startActivity(new Intent(this, UniversityChoiceActivity.class));
            finish();
            return;
        }
        getSupportActionBar().hide();
        setContentView(R.layout.activity_main);

        todayFragment = new TodayPagerFragment();
        whatsOnFragment = new WhatsOnFragment();
        if (savedInstanceState != null) {
            todayFragment.setSelectedPosition(savedInstanceState.getInt("position"));
            whatsOnFragment.restoreState(savedInstanceState.getBundle("whatsOn"));
        }
        // Both stay added, so their views (and the receivers they register) are made once.
        getSupportFragmentManager().beginTransaction().replace(R.id.today_fragment, todayFragment).replace(R.id.whats_on_fragment, whatsOnFragment).commit();
        showFragment(savedInstanceState != null && savedInstanceState.getBoolean("whatsOnShown"));

        startService(new Intent(this, EventSyncService.class));
        ReminderScheduler.scheduleReminders(this);
        ReminderChecker.check();
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putInt("position", todayFragment.getSelectedPosition());
        outState.putBundle("whatsOn", whatsOnFragment.saveState());
        outState.putBoolean("whatsOnShown", whatsOnShown);
    }

    /**
     * Back first brings the day pager to today; only from today does it leave.
     */
    @Override
    public void onBackPressed() {
        if (todayFragment != null && todayFragment.isAdded() && !todayFragment.isToday()) {
            todayFragment.scrollToDate(new Date());
        } else {
            super.onBackPressed();
        }
    }

    /**
     * Rescheduling reminders needs no follow-up here.
     */
    @Override
    public void onSuccess(Object result) {
    }

    @Override
    public void onError(Object error) {
    }
}
