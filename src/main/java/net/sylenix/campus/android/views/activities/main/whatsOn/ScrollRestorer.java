/*
 * Runnable that reapplies a saved list scroll position, a first visible row index and its pixel
 * offset, after a reload has set the new adapter.
 */
package net.sylenix.campus.android.views.activities.main.whatsOn;

class ScrollRestorer implements Runnable
{
	final WhatsOnFragment fragment;
	final int firstPosition;
	final int topOffset;
	
	ScrollRestorer(WhatsOnFragment fragment, int firstPosition, int topOffset)
	{
		this.fragment = fragment;
		this.firstPosition = firstPosition;
		this.topOffset = topOffset;
	}

	@Override
	public void run()
	{
		fragment.restoreScroll(firstPosition, topOffset);
	}
}
