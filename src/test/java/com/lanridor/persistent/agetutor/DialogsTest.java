/*
 * Drives the PB and RQ dialogs of the main screen through Robolectric's latest-dialog shadow. Each
 * test opens a dialog from its view, edits or picks a value, and presses save or cancel. It then
 * checks the screen text, the MyPref preferences and a newly started main screen.
 */
package com.lanridor.persistent.agetutor;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.AlertDialog;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.widget.Button;
import android.widget.EditText;
import android.widget.Spinner;

import com.lanridor.persistent.agetutor.activity.AGEActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;

/** The PB and RQ dialogs of the main screen. */
@RunWith(RobolectricTestRunner.class)
public class DialogsTest extends AppTestBase {

    private static SharedPreferences prefs(AGEActivity activity) {
        // Mode 0 is Context.MODE_PRIVATE, and MyPref must be the preferences file the activity
        // writes.
        return activity.getApplicationContext().getSharedPreferences("MyPref", 0);
    }

    @Test
    public void pbDialogSavesAndRecalculates() {
        AGEActivity activity = startMain().get();
        // FiO2 goes to 50 first so the table shows figures; at the default 21 it is hidden behind
        // the not-sustainable text.
        stepFiO2To(activity, 50);
        activity.findViewById(R.id.txt_pb_val).performClick();
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        EditText pb = dialog.findViewById(R.id.bptext);
        assertEquals("760", pb.getText().toString());
        pb.setText("500");
        dialog.findViewById(R.id.save).performClick();

        assertFalse(dialog.isShowing());
        assertEquals("500", text(activity, R.id.txt_pb_val));
        assertEquals(500, prefs(activity).getInt("BP", 0));
        // The expected values fit A = FiO2 × (PB − 47) − PaCO2 / RQ. Here 0.5 × 453 − 40 / 0.8 =
        // 226.5 − 50 = 176.5, and 176.5 − 110 = 66.5.
        assertEquals("176.5", text(activity, R.id.table_row_A_val));
        assertEquals("66.5", text(activity, R.id.table_row_gradient_val));

        // A second main screen in the same test still shows 500, so the saved value outlives the
        // first activity.
        AGEActivity again = startMain().get();
        assertEquals("500", text(again, R.id.txt_pb_val));
    }

    @Test
    public void pbOutOfRangeOrEmptyDisablesSaveAndCancelKeepsTheValue() {
        AGEActivity activity = startMain().get();
        // The PB button opens the same dialog as the value text used in the test above.
        activity.findViewById(R.id.btn_bpVal).performClick();
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        EditText pb = dialog.findViewById(R.id.bptext);
        Button save = dialog.findViewById(R.id.save);

        // 100 and 761 are rejected and 150 is accepted. Blank and non-numeric input such as "7 0"
        // are rejected too, and rejected input turns the text #990000.
        pb.setText("100");
        assertFalse(save.isEnabled());
        assertEquals(Color.parseColor("#990000"), pb.getCurrentTextColor());
        pb.setText("761");
        assertFalse(save.isEnabled());
        pb.setText("");
        assertFalse(save.isEnabled());
        pb.setText("7 0");
        assertFalse(save.isEnabled());
        assertEquals(Color.parseColor("#990000"), pb.getCurrentTextColor());
        pb.setText("150");
        assertTrue(save.isEnabled());
        assertEquals(Color.BLACK, pb.getCurrentTextColor());

        // Cancel closes without writing anything: the screen keeps 760 and no BP key is stored.
        dialog.findViewById(R.id.cancel).performClick();
        assertFalse(dialog.isShowing());
        assertEquals("760", text(activity, R.id.txt_pb_val));
        assertFalse(prefs(activity).contains("BP"));
    }

    @Test
    public void rqDialogOpensOnTheCurrentValueAndSaves() {
        AGEActivity activity = startMain().get();
        activity.findViewById(R.id.layout_rq_container).performClick();
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        Spinner rq = dialog.findViewById(R.id.rqspin);
        assertEquals("0.8", rq.getSelectedItem().toString());

        dialog.findViewById(R.id.cancel).performClick();
        assertEquals("0.8", text(activity, R.id.txt_rq_val));

        activity.findViewById(R.id.txt_rq_val).performClick();
        dialog = ShadowAlertDialog.getLatestAlertDialog();
        rq = dialog.findViewById(R.id.rqspin);
        // Selects the entry whose text is 1.0; if none matched, the spinner would stay on 0.8 and
        // the checks below would fail.
        for (int i = 0; i < rq.getCount(); i++) {
            if (rq.getItemAtPosition(i).toString().equals("1.0")) {
                rq.setSelection(i);
            }
        }
        dialog.findViewById(R.id.save).performClick();

        assertFalse(dialog.isShowing());
        assertEquals("1.0", text(activity, R.id.txt_rq_val));
        assertEquals(1.0f, prefs(activity).getFloat("RQ", 0), 0);
        // With RQ 1.0 at FiO2 21: 0.21 × 713 − 40 / 1.0 = 149.73 − 40 = 109.73.
        assertEquals("109.73", text(activity, R.id.tvFlaskPAO2));

        AGEActivity again = startMain().get();
        assertEquals("1.0", text(again, R.id.txt_rq_val));
    }
}
