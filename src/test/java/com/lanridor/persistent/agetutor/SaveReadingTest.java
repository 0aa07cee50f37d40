/*
 * Drives the Save menu of the main activity under Robolectric and checks, through DBUtils, what
 * the database holds afterwards. Each test starts the activity and moves FiO2 with the base class
 * helper, then works the save dialog: openSave clicks the menu item and returns the dialog, and
 * saveNew uses it to enter a new patient. Toast text and the stored patient and reading rows are
 * what the tests check, so the expected strings must match the app's text exactly.
 */
package com.lanridor.persistent.agetutor;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.os.Looper;
import android.widget.EditText;
import android.widget.Spinner;

import com.lanridor.persistent.agetutor.activity.AGEActivity;
import com.lanridor.persistent.agetutor.database.DBUtils;
import com.lanridor.persistent.agetutor.objects.A_A_Gradient_Result;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.List;

/** The Save menu item: a reading stored for a new or an existing patient. */
@RunWith(RobolectricTestRunner.class)
public class SaveReadingTest extends AppTestBase {

    /**
     * Returns the most recently shown alert dialog; this is null if the click opened none, as the
     * first test expects.
     */
    private static AlertDialog openSave(AGEActivity activity) {
        shadowOf(activity).clickMenuItem(R.id.action_save);
        return ShadowAlertDialog.getLatestAlertDialog();
    }

    /**
     * Each call opens a fresh dialog, so calls in a row are separate save attempts.
     */
    private static void saveNew(AGEActivity activity, String id, String name) {
        AlertDialog dialog = openSave(activity);
        dialog.findViewById(R.id.create).performClick();
        ((EditText) dialog.findViewById(R.id.pIdnew)).setText(id);
        ((EditText) dialog.findViewById(R.id.newpName)).setText(name);
        dialog.findViewById(R.id.save).performClick();
    }

    @Test
    public void nothingIsSavedWhileTheGradientIsNotPositive() {
        AGEActivity activity = startMain().get();
        // FiO2 is left at its start value here, so the menu click shows a toast instead of a
        // dialog.
        shadowOf(activity).clickMenuItem(R.id.action_save);
        assertNull(ShadowAlertDialog.getLatestAlertDialog());
        assertEquals(activity.getString(R.string.value_not_saved), ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void newPatientIsStoredWithTheReading() {
        AGEActivity activity = startMain().get();
        stepFiO2To(activity, 50);
        AlertDialog dialog = openSave(activity);
        // Update is disabled while no patient is stored; once two patients exist, the last test
        // expects it to be enabled.
        assertFalse(dialog.findViewById(R.id.updatedata).isEnabled());
        saveNew(activity, "P1", "Ann");

        assertEquals("Data Stored.", ShadowToast.getTextOfLatestToast());
        DBUtils db = DBUtils.createDBUtils(activity);
        assertEquals("P1", db.getPatientNameList().get(0).getPatientId());
        assertEquals("Ann", db.getPatientNameList().get(0).getPatientName());
        List<A_A_Gradient_Result> readings = db.getAAList("P1");
        assertEquals(1, readings.size());
        // FiO2 stepped to 50 is stored as the fraction 0.5, and stepping to 60 later gives 0.6.
        assertEquals("0.5", readings.get(0).getFIO2());
        assertEquals("40", readings.get(0).getPACO2());
        assertEquals("110", readings.get(0).getPAO2());
        // 196.5 agrees with 0.5 × 713 − 40 / 0.8 − 110 = 356.5 − 50 − 110 for the stored FiO2,
        // PaCO2 and PaO2.
        assertEquals("196.5", readings.get(0).getA_A_Result());
        assertFalse(readings.get(0).getTIME().isEmpty());
    }

    @Test
    public void duplicateIdAndEmptyFieldsAreRefused() {
        AGEActivity activity = startMain().get();
        stepFiO2To(activity, 50);
        saveNew(activity, "P1", "Ann");
        saveNew(activity, "P1", "Bob");
        // The duplicate id is refused with this exact text, trailing space included, and the name
        // Bob is not stored.
        assertEquals("P1 Aleredy Exist! ", ShadowToast.getTextOfLatestToast());
        saveNew(activity, "", "Bob");
        assertEquals("Please Enter the Patient Id. ", ShadowToast.getTextOfLatestToast());
        saveNew(activity, "P2", "");
        assertEquals("Please Enter the Patient Name. ", ShadowToast.getTextOfLatestToast());
        saveNew(activity, "", "");
        assertEquals("Please Enter the Patient Id and Name. ", ShadowToast.getTextOfLatestToast());

        DBUtils db = DBUtils.createDBUtils(activity);
        // None of the four refused attempts added a patient or a reading, so both counts stay at
        // one.
        assertEquals(1, db.getPatientNameList().size());
        assertEquals("Ann", db.getPatientNameList().get(0).getPatientName());
        assertEquals(1, db.getAAList("P1").size());
    }

    @Test
    public void existingPatientGetsAnotherReading() {
        AGEActivity activity = startMain().get();
        stepFiO2To(activity, 50);
        saveNew(activity, "P1", "Ann");
        saveNew(activity, "P2", "Bob");
        stepFiO2To(activity, 60);

        AlertDialog dialog = openSave(activity);
        assertTrue(dialog.findViewById(R.id.updatedata).isEnabled());
        dialog.findViewById(R.id.updatedata).performClick();
        Spinner ids = dialog.findViewById(R.id.pId);
        // Both stored patients appear in the spinner, and index 1 is the second one saved, P2.
        assertEquals(2, ids.getCount());
        ids.setSelection(1);
        // Running the main looper lets the spinner selection reach the dialog, which then shows
        // the matching name.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("Bob", ((android.widget.TextView) dialog.findViewById(R.id.pName)).getText().toString());
        dialog.findViewById(R.id.update).performClick();

        // Update reports this text without the final period that a new save shows, and it closes
        // the dialog.
        assertEquals("Data Stored", ShadowToast.getTextOfLatestToast());
        assertFalse(dialog.isShowing());
        List<A_A_Gradient_Result> readings = DBUtils.createDBUtils(activity).getAAList("P2");
        assertEquals(2, readings.size());
        // The new reading comes after the first, so index 1 holds 0.6, while P1 keeps its single
        // reading.
        assertEquals("0.6", readings.get(1).getFIO2());
        assertEquals(1, DBUtils.createDBUtils(activity).getAAList("P1").size());
    }
}
