package net.sylenix.campus.android.views.activities.main.whatsOn;

import android.graphics.Bitmap;

import com.a.a.ar;

class CropTopTransformation implements ar
{
	final FeaturedRow row;

	CropTopTransformation(FeaturedRow row) {
		this.row = row;
	}

	@Override
	public Bitmap a(Bitmap source) {
		final int height = 150;
        
        Bitmap result = Bitmap.createBitmap(source, 0, height, source.getWidth(), source.getHeight() - height);
        if (result != source) {
            source.recycle();
        }
        return result;
    }

    @Override
    public String a() {
        return "CropTop" + 150;
    }
}
