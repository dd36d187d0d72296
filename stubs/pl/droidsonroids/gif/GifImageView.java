// Stand-in for android-gif-drawable's GifImageView: a plain ImageView that shows still images. The
// served AAR decodes GIFs in native code built for Android ABIs only, which Robolectric's JVM cannot
// load (a GIF src would throw UnsatisfiedLinkError).
package pl.droidsonroids.gif;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ImageView;

/**
 * setImageResource and setImageURI fall to ImageView, not the library's GIF-decoding overrides.
 */
public class GifImageView extends ImageView {

    public GifImageView(Context context) {
        super(context);
    }

    public GifImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public GifImageView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }
}
