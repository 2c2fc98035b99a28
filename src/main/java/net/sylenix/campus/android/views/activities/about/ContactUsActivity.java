package net.sylenix.campus.android.views.activities.about;

import android.os.Bundle;

import net.sylenix.campus.android.views.components.lists.ItemAdapter;
import net.sylenix.campus.android.views.components.lists.ListActivity;
import net.sylenix.campus.sync.notify.MessageSender;

/**
 * Contact screen opened from the about list. ContactItems.buildItems builds its header, subheaders
 * and rows, in display order, with this activity as context.
 */
public class ContactUsActivity extends ListActivity {
    /**
     * Called when the activity is first created.
     * @param savedInstanceState If the activity is being re-initialized after
     *     previously being shut down then this Bundle contains the data it most
     *     recently supplied in onSaveInstanceState(Bundle). <b>Note: Otherwise it is null.</b>
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        MessageSender.send("Contact Us");
        setAdapter(new ItemAdapter(ContactItems.buildItems(this), this));
    }
}
