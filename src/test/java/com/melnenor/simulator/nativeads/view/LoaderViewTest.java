/*
 * Robolectric tests for LoaderView's continue button and visibility. They check where the button
 * is placed in portrait and landscape and what is logged under the "OrientNative" tag. They also
 * check that a click notifies the listener before the loader hides, and that the overlay absorbs
 * taps without closing. Each test builds a new loader and runs delayed work by idling the main
 * looper.
 */
package com.melnenor.simulator.nativeads.view;

import static android.view.View.GONE;
import static android.view.View.VISIBLE;
import static android.widget.RelativeLayout.*;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.widget.TextView;
import com.melnenor.simulator.R;
import java.time.Duration;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowLog;

@RunWith(RobolectricTestRunner.class)
public class LoaderViewTest {
    private final LoaderView loader = new LoaderView(RuntimeEnvironment.getApplication());
    private final TextView button = loader.findViewById(R.id.continueTEXT);

    /**
     * Expects the button to be centred in portrait or aligned right in landscape, and the
     * orientation name to be the first log entry under the tag.
     */
    private void assertShown(String orientation, int rule) {
        assertEquals(TRUE, ((LayoutParams) button.getLayoutParams()).getRule(rule));
        assertEquals(VISIBLE, button.getVisibility());
        assertEquals("Continue", button.getText().toString());
        assertEquals(orientation, ShadowLog.getLogsForTag("OrientNative").get(0).msg);
    }

    /**
     * Advancing the paused main looper by 50 ms runs any delayed posts, so the check sees
     * visibility after the close delay.
     */
    private void assertAfter50ms(int expected) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
        assertEquals(expected, loader.getVisibility());
    }

    @Test
    public void showsPortraitLayout() {
        assertShown("ORIENTATION_PORTRAIT", CENTER_HORIZONTAL);
    }

    @Test
    @Config(qualifiers = "land")
    public void showsLandscapeLayout() {
        assertShown("ORIENTATION_LANDSCAPE", ALIGN_PARENT_RIGHT);
    }

    @Test
    public void continueTellsListenerThenCloses() {
        // A one-element array lets the lambda record a value.
        int[] seen = {GONE};
        loader.setOnContinueClickListener(() -> seen[0] = loader.getVisibility());
        button.performClick();
        // VISIBLE here shows the listener runs before the loader hides.
        assertEquals(VISIBLE, seen[0]);
        assertAfter50ms(GONE);
        // A null listener must not stop the close.
        loader.setOnContinueClickListener(null);
        loader.ShowLoader();
        button.performClick();
        assertAfter50ms(GONE);
    }

    @Test
    public void showLoaderShowsClosedLoader() {
        loader.setVisibility(GONE);
        loader.ShowLoader();
        assertEquals(VISIBLE, loader.getVisibility());
    }

    @Test
    public void overlayTakesTaps() {
        // Returning true means the overlay has a click listener, yet it stays visible.
        assertTrue(loader.performClick());
        assertAfter50ms(VISIBLE);
    }

    @Test
    public void onPauseShowsButtonOnly() {
        button.setVisibility(GONE);
        loader.setVisibility(GONE);
        // onPause restores the button but leaves the loader hidden.
        loader.onPause();
        assertEquals(VISIBLE, button.getVisibility());
        assertEquals(GONE, loader.getVisibility());
    }
}
