// Stand-in for SmartCropper's CropImageView (JitPack only): an ImageView that holds the picture
// to crop; crop() returns that picture (the whole image: the stand-in has no edge detection and
// no draggable corners).
package me.pqpo.smartcropperlib.view;

import android.content.Context;
import android.graphics.Bitmap;
import android.util.AttributeSet;
import android.widget.ImageView;

public class CropImageView extends ImageView {

    private Bitmap source;

    public CropImageView(Context context) {
        super(context);
    }

    public CropImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public CropImageView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public void setImageToCrop(Bitmap bitmap) {
        source = bitmap;
        setImageBitmap(bitmap);
    }

    public Bitmap crop() {
        return source == null ? null : source.copy(Bitmap.Config.ARGB_8888, false);
    }
}
