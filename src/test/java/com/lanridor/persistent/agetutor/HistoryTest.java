/*
 * Seeds the database with two patients: Ann (P1) with two readings and Bob (P2) with one. It then
 * drives HistoryActivity: opening it from the main menu, keeping the list across rotation, tapping
 * a row to reach ResultDisplayActivity, deleting through a yes/no dialog, and pressing Up.
 */
package com.lanridor.persistent.agetutor;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.lanridor.persistent.agetutor.activity.AGEActivity;
import com.lanridor.persistent.agetutor.activity.HistoryActivity;
import com.lanridor.persistent.agetutor.activity.ResultDisplayActivity;
import com.lanridor.persistent.agetutor.database.DBUtils;
import com.lanridor.persistent.agetutor.objects.A_A_Gradient_Result;
import com.lanridor.persistent.agetutor.objects.PatientInfo;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;

/** History: the patients, a patient's readings, deleting a patient, Up. */
@RunWith(RobolectricTestRunner.class)
public class HistoryTest extends AppTestBase {

    /**
     * Kept so assertions can read the store directly after an activity changes it.
     */
    private DBUtils db;

    @Before
    public void storePatients() {
        db = DBUtils.createDBUtils(RuntimeEnvironment.getApplication());
        addPatient("P1", "Ann");
        addPatient("P2", "Bob");
        addReading("P1", "196.5", "0.5");
        addReading("P1", "95.0", "0.3");
        addReading("P2", "50.0", "0.25");
    }

    private void addPatient(String id, String name) {
        PatientInfo patient = new PatientInfo();
        patient.setPatientId(id);
        patient.setPatientName(name);
        db.addDataToTables(patient);
    }

    /**
     * Every reading shares PaCO2 40 and PaO2 110; only the gradient and FiO2 differ, and all are
     * passed as strings.
     */
    private void addReading(String id, String gradient, String fio2) {
        A_A_Gradient_Result reading = new A_A_Gradient_Result();
        reading.setPatientId(id);
        reading.setA_A_Result(gradient);
        reading.setFIO2(fio2);
        reading.setPACO2("40");
        reading.setPAO2("110");
        db.addDataToAAResult(reading);
    }

    private static View row(ListView list, int position) {
        return list.getAdapter().getView(position, null, list);
    }

    /**
     * Opens the confirm dialog from a row's delete view, presses the given button, then idles the
     * main looper. The idle lets work posted by the click finish before the caller asserts.
     */
    private static void answerDelete(ListView list, int position, int button) {
        row(list, position).findViewById(R.id.delete).performClick();
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        dialog.getButton(button).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void historyFromTheMenuListsThePatientsAndSurvivesRotation() {
        AGEActivity main = startMain().get();
        shadowOf(main).clickMenuItem(R.id.action_history);
        Intent started = shadowOf(main).getNextStartedActivity();
        ActivityController<HistoryActivity> controller = Robolectric.buildActivity(HistoryActivity.class, started).setup();
        ListView list = controller.get().findViewById(R.id.listView);
        // Rows follow the order in which the patients were added, Ann then Bob.
        assertEquals(2, list.getAdapter().getCount());
        assertEquals("Ann", ((TextView) row(list, 0).findViewById(R.id.patientName)).getText().toString());
        assertEquals("Bob", ((TextView) row(list, 1).findViewById(R.id.patientName)).getText().toString());

        RuntimeEnvironment.setQualifiers("+land");
        controller.configurationChange();
        // The list is looked up again because a configuration change may replace the activity and
        // its views.
        list = controller.get().findViewById(R.id.listView);
        assertEquals(2, list.getAdapter().getCount());
    }

    @Test
    public void tappingARowShowsThatPatientsReadings() {
        // Built without an intent, since the patient list comes from the database.
        HistoryActivity history = Robolectric.buildActivity(HistoryActivity.class).setup().get();
        ListView list = history.findViewById(R.id.listView);
        row(list, 0).performClick();
        Intent intent = shadowOf(history).getNextStartedActivity();
        assertEquals(ResultDisplayActivity.class.getName(), intent.getComponent().getClassName());

        ResultDisplayActivity readings = Robolectric.buildActivity(ResultDisplayActivity.class, intent).setup().get();
        // Row 0 is Ann, so the readings screen is for P1 and lists her two readings in insertion
        // order, the second being 95.0 at FiO2 0.3.
        assertEquals("Ann (P1)", text(readings, R.id.user_name));
        ListView rows = readings.findViewById(R.id.list);
        assertEquals(2, rows.getAdapter().getCount());
        View second = row(rows, 1);
        // Readings appear exactly as stored, so FiO2 stays 0.3 here, unlike the percentage shown
        // in the history-record rows.
        assertEquals("95.0", ((TextView) second.findViewById(R.id.a_a_res)).getText().toString());
        assertEquals("0.3", ((TextView) second.findViewById(R.id.fio2)).getText().toString());
        assertEquals("40", ((TextView) second.findViewById(R.id.paco2)).getText().toString());
        assertEquals("110", ((TextView) second.findViewById(R.id.pao2)).getText().toString());
        assertEquals("FiO2", ((TextView) second.findViewById(R.id.headingfio2)).getText().toString());
        assertEquals("PaCO2", ((TextView) second.findViewById(R.id.headingpaco2)).getText().toString());
        assertEquals("PaO2", ((TextView) second.findViewById(R.id.headingpao2)).getText().toString());
    }

    @Test
    public void deleteAsksFirstAndYesRemovesThePatientAndReadings() {
        HistoryActivity history = Robolectric.buildActivity(HistoryActivity.class).setup().get();
        ListView list = history.findViewById(R.id.listView);
        // Answering no leaves the list, both patients and P1's readings untouched.
        answerDelete(list, 0, DialogInterface.BUTTON_NEGATIVE);
        assertEquals(2, list.getAdapter().getCount());
        assertEquals(2, db.getPatientNameList().size());
        assertEquals(2, db.getAAList("P1").size());

        // Yes removes Ann and both her readings, keeps Bob's single reading, and shrinks the
        // visible list without reopening the activity.
        answerDelete(list, 0, DialogInterface.BUTTON_POSITIVE);
        assertEquals(1, list.getAdapter().getCount());
        assertEquals("Bob", db.getPatientNameList().get(0).getPatientName());
        assertEquals(1, db.getPatientNameList().size());
        assertEquals(0, db.getAAList("P1").size());
        assertEquals(1, db.getAAList("P2").size());
    }

    @Test
    public void aPatientWithoutReadingsIsDeletedToo() {
        // Cy, added after the seeded patients, is row 2 and has no readings; deleting him still
        // removes his patient row.
        addPatient("P3", "Cy");
        HistoryActivity history = Robolectric.buildActivity(HistoryActivity.class).setup().get();
        ListView list = history.findViewById(R.id.listView);
        answerDelete(list, 2, DialogInterface.BUTTON_POSITIVE);
        assertEquals(2, list.getAdapter().getCount());
        assertEquals(2, db.getPatientNameList().size());
    }

    @Test
    public void upGoesBackToTheMainScreen() {
        HistoryActivity history = Robolectric.buildActivity(HistoryActivity.class).setup().get();
        // android.R.id.home is the Up item; its handler starts the main screen and finishes the
        // history activity.
        shadowOf(history).clickMenuItem(android.R.id.home);
        Intent intent = shadowOf(history).getNextStartedActivity();
        assertEquals(AGEActivity.class.getName(), intent.getComponent().getClassName());
        assertTrue(history.isFinishing());
    }
}
