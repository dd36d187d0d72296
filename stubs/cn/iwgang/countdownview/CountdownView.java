// Stand-in for countdownview's CountdownView (not on Maven Central): a TextView that counts a time span
// down on a CountDownTimer, shows it in the units its DynamicConfig chooses and tells a listener at the
// end. start carries the obfuscated name the app calls.
package cn.iwgang.countdownview;

import android.content.Context;
import android.os.CountDownTimer;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatTextView;

import java.util.Locale;

public class CountdownView extends AppCompatTextView {

    public interface OnCountdownEndListener {
        void onEnd(CountdownView cv);
    }

    private DynamicConfig config = new DynamicConfig.Builder().IliI丨丨LIl(true).build();
    private OnCountdownEndListener onCountdownEndListener;
    private CountDownTimer timer;
    private long remainTime;

    public CountdownView(Context context) {
        super(context);
    }

    public CountdownView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public CountdownView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public void dynamicShow(DynamicConfig config) {
        if (config != null) {
            this.config = config;
            show(remainTime);
        }
    }

    public void setOnCountdownEndListener(OnCountdownEndListener listener) {
        this.onCountdownEndListener = listener;
    }

    /** Obfuscated name of start: counts down from millisecond; nothing happens for a span of 0 or less. */
    public void iiIlLlIIl(long millisecond) {
        if (millisecond <= 0) {
            return;
        }
        if (timer != null) {
            timer.cancel();
        }
        show(millisecond);
        timer = new CountDownTimer(millisecond, config.showMillisecond ? 10 : 1000) {
            @Override
            public void onTick(long millisUntilFinished) {
                show(millisUntilFinished);
            }

            @Override
            public void onFinish() {
                show(0);
                if (onCountdownEndListener != null) {
                    onCountdownEndListener.onEnd(CountdownView.this);
                }
            }
        };
        timer.start();
    }

    private void show(long ms) {
        remainTime = ms;
        // A unit that is hidden passes its amount on to the next smaller shown unit.
        long days = ms / 86_400_000L;
        long hours = ms / 3_600_000L;
        long minutes = ms / 60_000L;
        long seconds = ms / 1000L;
        StringBuilder text = new StringBuilder();
        if (config.showDay) {
            text.append(days).append("天");
            hours %= 24;
        }
        if (config.showHour) {
            append(text, hours);
            minutes %= 60;
        }
        if (config.showMinute) {
            append(text, minutes);
            seconds %= 60;
        }
        if (config.showSecond) {
            append(text, seconds);
        }
        if (config.showMillisecond) {
            text.append('.').append(String.format(Locale.US, "%02d", ms % 1000 / 10));
        }
        setText(text);
    }

    private static void append(StringBuilder text, long value) {
        if (text.length() > 0 && text.charAt(text.length() - 1) != '天') {
            text.append(':');
        }
        text.append(String.format(Locale.US, "%02d", value));
    }
}
