// Stand-in for the image loader's transformation (obfuscated name com.a.a.ar).
package com.a.a;

import android.graphics.Bitmap;

public interface ar {
    Bitmap a(Bitmap source);

    String a();
}
