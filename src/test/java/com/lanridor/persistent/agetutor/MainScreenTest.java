/*
 * Starts the main screen from AppTestBase's reset defaults and drives it through buttons, slider
 * progress, touch events and a configuration change. It also calls surfaceChanged directly so that
 * the drawing lands in a bitmap. Expected figures fit A = FiO2 × (PB − 47) − PaCO2 / RQ and
 * gradient = A − PaO2, shown to at most two places.
 */
package com.lanridor.persistent.agetutor;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Rect;
import android.os.SystemClock;
import android.text.Html;
import android.view.MotionEvent;
import android.view.Surface;
import android.view.SurfaceHolder;
import android.view.View;
import android.widget.SeekBar;

import com.lanridor.persistent.agetutor.activity.AGEActivity;
import com.lanridor.persistent.agetutor.verticalseekbar.VerticalSeekBar;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.GraphicsMode;

/** The A-a gradient screen: defaults, the FiO2 stepper, the sliders in both orientations, the arc. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class MainScreenTest extends AppTestBase {

    @Test
    public void startsWithDefaultsAndTheNotSustainableText() {
        AGEActivity activity = startMain().get();
        assertEquals("21", text(activity, R.id.tv_plus_minus_fio2));
        assertEquals("110", text(activity, R.id.tvPaO2Val));
        assertEquals("40", text(activity, R.id.tvPaCO2Val));
        assertEquals("760", text(activity, R.id.txt_pb_val));
        assertEquals("0.8", text(activity, R.id.txt_rq_val));
        // 0.21 × 713 − 40 / 0.8 = 149.73 − 50 = 99.73.
        assertEquals("99.73", text(activity, R.id.tvFlaskPAO2));
        // At these defaults A − a is 99.73 − 110, below zero, and the screen shows the
        // not-sustainable text with the table hidden. Html.fromHtml yields the plain text the view
        // holds.
        assertEquals(Html.fromHtml(activity.getString(R.string.life_not_sustainable)).toString(), text(activity, R.id.AaResult));
        assertEquals(View.VISIBLE, activity.findViewById(R.id.AaResult).getVisibility());
        assertEquals(View.INVISIBLE, activity.findViewById(R.id.tblAaValues).getVisibility());
    }

    @Test
    public void stepperMovesFiO2WithinItsRangeAndFillsTheTable() {
        ActivityController<AGEActivity> controller = startMain();
        AGEActivity activity = controller.get();
        // Minus at 21 leaves 21, the stepper's lower end.
        activity.findViewById(R.id.imageButtonMinusFiO2).performClick();
        assertEquals("21", text(activity, R.id.tv_plus_minus_fio2));

        stepFiO2To(activity, 53);
        // Pausing and resuming must keep the 53 already set.
        controller.pause().resume();
        assertEquals("53", text(activity, R.id.tv_plus_minus_fio2));

        stepFiO2To(activity, 50);
        assertEquals(View.VISIBLE, activity.findViewById(R.id.tblAaValues).getVisibility());
        assertEquals(View.INVISIBLE, activity.findViewById(R.id.AaResult).getVisibility());
        // 0.5 × 713 − 50 = 306.5, the gradient is 306.5 − 110 = 196.5, and the ratio is 110 / 0.5
        // = 220.0; the flask shows the same A.
        assertEquals("306.5", text(activity, R.id.table_row_A_val));
        assertEquals("306.5", text(activity, R.id.tvFlaskPAO2));
        assertEquals("110", text(activity, R.id.table_row_a_val));
        assertEquals("196.5", text(activity, R.id.table_row_gradient_val));
        assertEquals("110", text(activity, R.id.table_row_pao_val));
        assertEquals("0.5", text(activity, R.id.table_row_Fio2_val));
        assertEquals("220.0", text(activity, R.id.table_row_ratio_val));
        assertEquals("PaO2", text(activity, R.id.table_pao2_heading));

        stepFiO2To(activity, 100);
        // Plus at 100 leaves 100, the stepper's upper end.
        activity.findViewById(R.id.imageButtonPlusFiO2).performClick();
        assertEquals("100", text(activity, R.id.tv_plus_minus_fio2));
    }

    @Test
    public void portraitSlidersSetTheReadings() {
        AGEActivity activity = startMain().get();
        VerticalSeekBar paO2 = activity.findViewById(R.id.SeekBarPaO2);
        VerticalSeekBar paCO2 = activity.findViewById(R.id.SeekBarPaCO2);
        assertEquals(110, paO2.getProgress());

        // setProgress reaches the listener without a touch, so the readout follows: 149.73 − 20 /
        // 0.8 = 124.73, and 124.73 − 110 = 14.73.
        paCO2.setProgress(20);
        assertEquals("20", text(activity, R.id.tvPaCO2Val));
        assertEquals("124.73", text(activity, R.id.tvFlaskPAO2));
        assertEquals("14.73", text(activity, R.id.table_row_gradient_val));

        // A drag to the top of the upright bar is its maximum.
        long now = SystemClock.uptimeMillis();
        float x = paO2.getWidth() / 2f;
        // The touch goes down at mid-height, then moves and lifts at y = 0. setProgressFromY maps
        // y = 0 to getMax(), so the expected 714 is the bar's maximum. With PaO2 714 above A =
        // 99.73, the not-sustainable text shows again.
        paO2.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, x, paO2.getHeight() / 2f, 0));
        paO2.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_MOVE, x, 0, 0));
        paO2.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_UP, x, 0, 0));
        assertEquals(714, paO2.getProgress());
        assertEquals("714", text(activity, R.id.tvPaO2Val));
        assertEquals(View.VISIBLE, activity.findViewById(R.id.AaResult).getVisibility());
    }

    @Test
    public void rotationLoadsTheLandscapeSliders() {
        ActivityController<AGEActivity> controller = startMain();
        AGEActivity activity = controller.get();
        stepFiO2To(activity, 50);
        RuntimeEnvironment.setQualifiers("+land");
        controller.configurationChange();
        // The same instance survives, so the activity handles the change itself, yet it swaps to
        // the landscape layout while keeping FiO2 at 50.
        assertSame(activity, controller.get());
        assertTrue(activity.findViewById(R.id.SeekBarPaO2) == null);
        assertEquals("50", text(activity, R.id.tv_plus_minus_fio2));

        SeekBar paO2 = activity.findViewById(R.id.SeekBarPaO2Land);
        SeekBar paCO2 = activity.findViewById(R.id.SeekBarPaCO2Land);
        // Landscape uses a plain horizontal SeekBar, started at the current PaO2 of 110.
        assertFalse(paO2 instanceof VerticalSeekBar);
        assertEquals(110, paO2.getProgress());
        paO2.setProgress(200);
        paCO2.setProgress(30);
        assertEquals("200", text(activity, R.id.tvPaO2Val));
        assertEquals("30", text(activity, R.id.tvPaCO2Val));
        // 0.5 × 713 − 30 / 0.8 = 356.5 − 37.5 = 319.0, and the gradient is 319.0 − 200 = 119.0.
        assertEquals("319.0", text(activity, R.id.table_row_A_val));
        assertEquals("119.0", text(activity, R.id.table_row_gradient_val));
    }

    @Test
    public void arcWidthFollowsTheGradient() {
        AGEActivity activity = startMain().get();
        // The stroke measured at FiO2 50, where the gradient is 196.5, is wider than at the
        // defaults.
        assertEquals(4, arcThickness(activity));
        stepFiO2To(activity, 50);
        assertEquals(20, arcThickness(activity));
    }

    /** Draws the surface onto a bitmap and counts the dark pixels down the middle of its lower half. */
    private static int arcThickness(AGEActivity activity) {
        // Calling surfaceChanged with a bitmap-backed holder makes the activity draw into memory.
        // The 200 × 320 size fixes the geometry that the pixel counts depend on.
        Bitmap bitmap = Bitmap.createBitmap(200, 320, Bitmap.Config.ARGB_8888);
        activity.surfaceChanged(new BitmapHolder(bitmap), 0, 200, 320);
        int dark = 0;
        // Only column 100 of the lower half is scanned, and a pixel counts as dark when its red
        // channel is below 128.
        for (int y = 160; y < 320; y++) {
            if (Color.red(bitmap.getPixel(100, y)) < 128) {
                dark++;
            }
        }
        return dark;
    }

    /**
     * A minimal SurfaceHolder whose canvas draws straight into the bitmap, so unlockCanvasAndPost
     * has nothing to post. Callbacks and sizing are ignored, and getSurface returns null.
     */
    private static class BitmapHolder implements SurfaceHolder {
        private final Bitmap bitmap;

        BitmapHolder(Bitmap bitmap) {
            this.bitmap = bitmap;
        }

        @Override public Canvas lockCanvas() { return new Canvas(bitmap); }
        /**
         * The dirty rectangle is ignored and the whole bitmap is handed out.
         */
        @Override public Canvas lockCanvas(Rect dirty) { return lockCanvas(); }
        @Override public void unlockCanvasAndPost(Canvas canvas) { }
        @Override public void addCallback(Callback callback) { }
        @Override public void removeCallback(Callback callback) { }
        @Override public boolean isCreating() { return false; }
        @Override public void setType(int type) { }
        @Override public void setFixedSize(int width, int height) { }
        @Override public void setSizeFromLayout() { }
        @Override public void setFormat(int format) { }
        @Override public void setKeepScreenOn(boolean screenOn) { }
        @Override public Rect getSurfaceFrame() { return new Rect(0, 0, bitmap.getWidth(), bitmap.getHeight()); }
        @Override public Surface getSurface() { return null; }
    }
}
