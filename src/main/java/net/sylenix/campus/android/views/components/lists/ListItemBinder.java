package net.sylenix.campus.android.views.components.lists;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import net.sylenix.campus.R;
import net.sylenix.campus.android.sync.ViewReplacer;

/**
 * Fills a layout's line1 to line3 text views from a TextItemModel and swaps its left and right
 * placeholders for the model's views.
 */
public final class ListItemBinder {

	/**
	 * Inflate a list item straight from a TextItemModel.
	 */
	public static View inflateItem(int layoutId, TextItemModel textItemModel, Context context) {
		View inflatedLayout = View.inflate(context, layoutId, null);
		ViewHolder holder = bindViews(inflatedLayout);
		bindItem(holder, textItemModel);
		return inflatedLayout;
	}

	/**
	 * Use to bind the generic views in the list item to the viewholder.
	 *
	 * @param itemView inflated layout for item
	 * @return bound view holder
	 */
	private static ViewHolder bindViews(View itemView) {
		// Ids missing from the layout leave the matching holder field null.
		ViewHolder viewHolder = new ViewHolder();

		viewHolder.line1 = (TextView) itemView.findViewById(R.id.line1);
		viewHolder.line2 = (TextView) itemView.findViewById(R.id.line2);
		viewHolder.line3 = (TextView) itemView.findViewById(R.id.line3);
		viewHolder.leftView = itemView.findViewById(R.id.leftView);
		viewHolder.rightView = itemView.findViewById(R.id.rightView);

		return viewHolder;
	}

	/**
	 * Init the item with the items in the supplied model.
	 */
	private static void bindItem(ViewHolder holder, TextItemModel model) {

		// A field is applied only when the layout has the view and the model has a value.
		// Otherwise the layout's own content stays.
		if (holder.line1 != null && model.line1 != null) {
			holder.line1.setText(model.line1);
		}
		if (holder.line2 != null && model.line2 != null) {
			holder.line2.setText(model.line2);
		}
		if (holder.line3 != null && model.line3 != null) {
			holder.line3.setText(model.line3);
		}
		if (holder.leftView != null && model.leftView != null) {
			swapView(holder, true, model.leftView);
		}
		if (holder.rightView != null && model.rightView != null) {
			swapView(holder, false, model.rightView);
		}
	}

	/**
	 * Replaces the placeholder through ViewReplacer and points the holder at the new view now in
	 * the layout.
	 */
	private static void swapView(ViewHolder holder, boolean left, View newView) {
		View viewToReplace = left ? holder.leftView : holder.rightView;
		ViewReplacer.replaceView(viewToReplace, newView);
		if (left) {
			holder.leftView = newView;
		} else {
			holder.rightView = newView;
		}
	}
}
