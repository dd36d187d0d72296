/*
 * Robolectric tests of the streaming text views, run on the main looper's paused clock. Chunks are
 * fed with setTypingText, time is moved on with runFor, and getMMainText is then checked. setUp
 * gives every test a fresh themed context and a FrameLayout content root to add the views to. The
 * ChineseNumberEditText test checks instead that setText keeps the input whole and which length
 * its listener receives.
 */
package com.ixleno.aigwxz.utils.widget;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.os.Looper;
import android.view.ContextThemeWrapper;
import android.widget.FrameLayout;

import com.hjq.toast.Iu4e28IL11;
import com.ixleno.aigwxz.R;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

/**
 * The text widgets of the writing screens: the typewriters that append streamed chunks, and the
 * input that keeps pasted text whole and reports its length.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class WidgetRulesTest {

    private Context context;
    private FrameLayout root;

    @Before
    public void setUp() {
        // The Iu4e28IL11 call is made with the application before any activity or view is built.
        Iu4e28IL11.I丨L1I(RuntimeEnvironment.getApplication());
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        // Views are built on the activity wrapped in the app's AppTheme style.
        context = new ContextThemeWrapper(activity, R.style.AppTheme);
        root = new FrameLayout(context);
        activity.setContentView(root);
    }

    private static void runFor(long millis) {
        // Moves the paused main looper's clock on by millis and runs every task due by then, so
        // typing delays pass without real waiting.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis));
    }

    @Test
    public void streamEditTextTypesQueuedChunksInOrderAndSkipsARepeatedChunk() {
        StreamEditText view = new StreamEditText(context);
        root.addView(view);
        List<String> events = new ArrayList<>();
        view.setOnStreamListener(new StreamEditText.OnStreamListener() {
            @Override
            public void onClose() {
                events.add("close");
            }
        });

        view.setTypingText("你好");
        view.setTypingText("世界");
        // 1000 ms covers both short chunks, and the close listener fires once for the pair.
        runFor(1000);
        assertEquals("你好世界", view.getMMainText());
        assertEquals(1, events.size());

        // After setSend(true), the same chunk sent again must leave the text unchanged.
        view.setSend(true);
        view.setTypingText("世界");
        runFor(1000);
        assertEquals("你好世界", view.getMMainText());
    }

    @Test
    public void aTypewriterClearedMidChunkTypesOnlyTheNewReply() {
        StreamEditText view = new StreamEditText(context);
        root.addView(view);
        // 120 ms in, part of the long chunk is typed; the clear must drop it so that only the new
        // chunk remains. StreamEditText is also given setText("") here, while V1 is checked with
        // clearTypingText alone.
        view.setTypingText("旧的回答很长");
        runFor(120);
        view.clearTypingText();
        view.setText("");
        view.setTypingText("新");
        runFor(1000);
        assertEquals("新", view.getMMainText());

        StreamEditTextV1 first = new StreamEditTextV1(context);
        root.addView(first);
        first.setTypingText("旧的回答很长");
        runFor(120);
        first.clearTypingText();
        first.setTypingText("新");
        runFor(1000);
        assertEquals("新", first.getMMainText());
    }

    @Test
    public void streamEditTextV2TypesEveryChunkAndClosesHalfASecondAfterTheLast() {
        StreamEditTextV2 view = new StreamEditTextV2(context);
        root.addView(view);
        List<String> events = new ArrayList<>();
        view.setOnStreamListener(new StreamEditTextV2.OnStreamListener() {
            @Override
            public void onClose() {
                events.add("close");
            }
        });

        view.setTypingText("ab");
        runFor(300);
        assertEquals("ab", view.getMMainText());
        // Unlike StreamEditText, V2 appends a repeated chunk: "ab" twice gives "abab".
        view.setTypingText("ab");
        runFor(300);
        assertEquals("abab", view.getMMainText());
        // At 600 ms, 300 after the last chunk, there is no close yet. 600 more passes the half
        // second after that chunk.
        assertEquals(0, events.size());
        runFor(600);
        assertEquals(1, events.size());
    }

    @Test
    public void chineseNumberEditTextKeepsPastedTextAndReportsItsLength() {
        ChineseNumberEditText view = new ChineseNumberEditText(context);
        root.addView(view);
        List<Integer> lengths = new ArrayList<>();
        view.setOnEditListener(lengths::add);

        view.setText("5G公文12，x\nAI");
        assertEquals("5G公文12，x\nAI", view.getText().toString());
        // The length counts every character of the string, the newline and the full-width comma
        // included: 11.
        assertEquals(Integer.valueOf(11), lengths.get(lengths.size() - 1));
        // Pasting this text must show no toast.
        runFor(10);
        assertEquals(null, ShadowToast.getTextOfLatestToast());
    }
}
