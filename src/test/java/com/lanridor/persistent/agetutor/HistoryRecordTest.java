/*
 * Calls the history-record methods of DBUtils directly on the application context, with no
 * activity involved. It then renders rows through HistoryListAdapter to check how each stored
 * field is formatted for display.
 */
package com.lanridor.persistent.agetutor;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.lanridor.persistent.agetutor.adapter.HistoryListAdapter;
import com.lanridor.persistent.agetutor.database.DBUtils;
import com.lanridor.persistent.agetutor.objects.HistoryObject;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.List;

/** The history-record store in history_table and HistoryListAdapter's rows. */
@RunWith(RobolectricTestRunner.class)
public class HistoryRecordTest extends AppTestBase {

    @Test
    public void storeAddsListsEditsDeletesAndClears() {
        DBUtils db = DBUtils.createDBUtils(RuntimeEnvironment.getApplication());
        // historyRecordsConfigured is false while history_table is empty and true once a record is
        // stored.
        assertFalse(db.historyRecordsConfigured());
        HistoryObject first = new HistoryObject("A-a", 196.5f, "fio2", 0.5f, "paco2", 40, "pao2", 110);
        long firstId = db.addHistoryRecord(first);
        long secondId = db.addHistoryRecord(new HistoryObject("A-a", 12.25f, "fio2", 0.21f, "paco2", 35, "pao2", 90));
        // addHistoryRecord returns the new row id, which is positive and grows with each insert.
        assertTrue(firstId > 0 && secondId > firstId);
        assertTrue(db.historyRecordsConfigured());

        List<HistoryObject> all = db.getAllHistoryRecords();
        assertEquals(2, all.size());
        // getAllHistoryRecords returns rows in insertion order, so index 0 is the first record
        // added.
        assertEquals(196.5f, all.get(0).getAaResultVal(), 0);
        assertEquals(0.21f, all.get(1).getFiO2Val(), 0);
        assertEquals(35, all.get(1).getPaCO2Val());
        assertEquals(90, all.get(1).getPaO2Val());

        // The edit reports one changed row. FiO2 stays 0.5 instead of the 0.9 passed, so FiO2 is
        // not among the columns an edit replaces.
        assertEquals(1, db.editHistoryRecord(new HistoryObject("edited", 5f, "fio2", 0.9f, "paco2", 1, "pao2", 1), (int) firstId));
        all = db.getAllHistoryRecords();
        assertEquals("edited", all.get(0).getAaResultText());
        assertEquals(5f, all.get(0).getAaResultVal(), 0);
        assertEquals(0.5f, all.get(0).getFiO2Val(), 0);

        // The row removed is the one whose id is passed, here the second, whatever record object
        // accompanies it; repeating the call finds nothing and returns 0.
        assertEquals(1, db.deleteHistoryRecord(first, (int) secondId));
        assertEquals(0, db.deleteHistoryRecord(first, (int) secondId));
        assertEquals(1, db.getAllHistoryRecords().size());

        db.deleteAllHistoryRecords();
        assertFalse(db.historyRecordsConfigured());
        assertEquals(0, db.getAllHistoryRecords().size());
    }

    @Test
    public void adapterShowsEachRecordWithRenderedHeadings() {
        Context context = RuntimeEnvironment.getApplication();
        ArrayList<HistoryObject> records = new ArrayList<>();
        records.add(new HistoryObject("A-a", 196.5f, "fio2", 0.5f, "paco2", 40, "pao2", 110));
        records.add(new HistoryObject("A-a gradient", 12.25f, "fio2", 0.21f, "paco2", 35, "pao2", 90));
        ListView list = new ListView(context);
        HistoryListAdapter adapter = new HistoryListAdapter(context, R.layout.layout_history_list_tests, records);
        list.setAdapter(adapter);
        assertEquals(2, adapter.getCount());

        // A null convertView makes the adapter inflate a fresh row from layout_history_list_tests.
        View row = adapter.getView(1, null, list);
        assertEquals("A-a gradient", cell(row, R.id.AaResultTableRow));
        assertEquals("12.25", cell(row, R.id.AaResultValueTableRow));
        // FiO2 0.21 is shown as the whole percentage 21, while PaCO2 and PaO2 appear as stored.
        assertEquals("21", cell(row, R.id.tvFio2ValTableCol));
        assertEquals("35", cell(row, R.id.tvPaCO2ValTableCol));
        assertEquals("90", cell(row, R.id.tvPaO2ValTableCol));
        // getText().toString() drops any styling spans, so the headings compare as plain
        // characters.
        assertEquals("FiO2", cell(row, R.id.tvFio2TableCol));
        assertEquals("PaCO2", cell(row, R.id.tvPACO2TableCol));
        assertEquals("PaO2", cell(row, R.id.tvPaO2TableCol));
    }

    private static String cell(View row, int id) {
        return ((TextView) row.findViewById(id)).getText().toString();
    }
}
