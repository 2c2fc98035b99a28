package net.sylenix.campus.android.views.activities.about;

import android.os.Bundle;

import net.sylenix.campus.android.views.components.lists.ItemAdapter;
import net.sylenix.campus.android.views.components.lists.ListActivity;
import net.sylenix.campus.sync.notify.MessageSender;

/**
 * The about screen with helpful links like Terms of Use
 */
public class AboutActivity extends ListActivity {
    /**
     * Called when the activity is first created.
     * @param savedInstanceState If the activity is being re-initialized after
     *     previously being shut down then this Bundle contains the data it most
     *     recently supplied in onSaveInstanceState(Bundle). <b>Note: Otherwise it is null.</b>
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        MessageSender.send("Settings");
        // The rows and their order come from AboutItems.buildItems; this activity is the context
        // every row uses to inflate its view and start other screens.
        setAdapter(new ItemAdapter(AboutItems.buildItems(this), this));
    }
}
