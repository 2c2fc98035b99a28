/*
 * Mirrors an edit field into the add-event activity's request: after each change, the field's full
 * text replaces request.location, while the two earlier callbacks do nothing.
 */
package net.sylenix.campus.android.views.activities.addEvent;

import android.text.Editable;
import android.text.TextWatcher;

/**
 * Copies the location into the request.
 */
class LocationWatcher implements TextWatcher {
    final CreateEventMainActivity activity;

    LocationWatcher(CreateEventMainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
    }

    @Override
    public void afterTextChanged(Editable s) {
        // An emptied field stores an empty string, not null.
        activity.request.location = s.toString();
    }
}
