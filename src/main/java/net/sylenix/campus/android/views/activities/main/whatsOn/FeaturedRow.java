/*
 * Banner row at the top of a What's On page. It loads the page image with Picasso, resized to the
 * screen width and 700 pixels high and center-cropped, then trimmed at the top by
 * CropTopTransformation. Tapping opens the linked event if there is one, otherwise the linked URL
 * in WebViewActivity, otherwise nothing.
 */
package net.sylenix.campus.android.views.activities.main.whatsOn;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.Display;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.ImageView;

import com.squareup.picasso.Picasso;

import net.sylenix.campus.android.views.activities.eventDetails.EventDetailActivity;
import net.sylenix.campus.android.views.components.webViews.WebViewActivity;
import net.sylenix.campus.android.views.components.lists.ListItem;
import net.sylenix.campus.core.model.BookingResult;
import net.sylenix.campus.coreImplementation.entities.AndroidEvent;

class FeaturedRow implements ListItem {
	private final BookingResult page;
	private final Context context;

	FeaturedRow(BookingResult page, Context context) {
		this.page = page;
		this.context = context;
	}

	@Override
	public View createView(View convertView, ViewGroup parent) {
		final ImageView result = new ImageView(this.context);
		final WindowManager wm = (WindowManager) this.context.getSystemService(Context.WINDOW_SERVICE);
		final Display display = wm.getDefaultDisplay();
		// Full display width in pixels, so the banner spans the list.
		int width = display.getWidth();
		// Picasso applies resize and centerCrop before custom transformations, so a
		// 1080-pixel-wide screen yields 1080x700, cropped to 1080x550. into() loads
		// asynchronously, so the returned ImageView stays empty until the image arrives.
		Picasso.with(this.context).load(this.page.imageUrl).transform(new CropTopTransformation(this)).resize(width, 700).centerCrop().into(result);
		return result;
	}

	@Override
	public void onItemClicked() {
		if (this.page.linkEvent != null) {
			Intent intent = new Intent(this.context, EventDetailActivity.class);
			intent.putExtra("event", (AndroidEvent) this.page.linkEvent);
			this.context.startActivity(intent);
			// An event link takes precedence; returning here stops the URL branch from also
			// opening.
			return;
		}
		if (this.page.linkUrl != null) {
			Bundle bundle = new Bundle();
			// The URL is nested in a Bundle stored under the "bundle" extra rather than placed
			// directly on the Intent.
			bundle.putString("url", this.page.linkUrl);
			Intent intent = new Intent(this.context, WebViewActivity.class);
			intent.putExtra("bundle", bundle);
			this.context.startActivity(intent);
		}
	}
}
