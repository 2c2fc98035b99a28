/*
 * Picasso transformation that cuts a fixed 150-pixel band off the top of each image; the source
 * must be taller than 150 pixels for createBitmap to accept the region.
 */
package net.sylenix.campus.android.views.activities.main.whatsOn;

import android.graphics.Bitmap;

import com.squareup.picasso.Transformation;

class CropTopTransformation implements Transformation
{
	final FeaturedRow row;

	CropTopTransformation(FeaturedRow row) {
		this.row = row;
	}

	@Override
	public Bitmap transform(Bitmap source) {
		final int height = 150;
        
        Bitmap result = Bitmap.createBitmap(source, 0, height, source.getWidth(), source.getHeight() - height);
        if (result != source) {
            // createBitmap may return the source itself, so the input is recycled only when a new
            // bitmap was made.
            source.recycle();
        }
        return result;
    }

    @Override
    public String key() {
        // The key includes the crop height so cached results stay separate from those of other
        // transformations.
        return "CropTop" + 150;
    }
}
