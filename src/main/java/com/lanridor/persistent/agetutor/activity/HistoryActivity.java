/*
 * Shows a list of stored patients loaded through DBUtils, one row per patient, and lets the user
 * leave through the action bar's up arrow. The list is held in a public static field, so
 * PatientInfoAdapter can remove a deleted patient from the same list object it displays. A
 * configuration change rebuilds the layout and reloads the list from the database.
 */
package com.lanridor.persistent.agetutor.activity;

import android.app.Activity;
import android.content.res.Configuration;
import android.os.Bundle;
import android.support.v4.app.NavUtils;
import android.view.MenuItem;
import android.widget.ListView;

import com.lanridor.persistent.agetutor.R;
import com.lanridor.persistent.agetutor.adapter.PatientInfoAdapter;
import com.lanridor.persistent.agetutor.database.DBUtils;
import com.lanridor.persistent.agetutor.objects.PatientInfo;

import java.util.ArrayList;
import java.util.List;

public class HistoryActivity extends Activity {

	private PatientInfoAdapter patientInfoAdapter;
	private ListView listView;
	private DBUtils dbUtils;
	/**
	 * init passes this same list object to the adapter, so a removal made here by
	 * PatientInfoAdapter shows in the list once notifyDataSetChanged runs.
	 */
	public static List<PatientInfo> patientInfoList = new ArrayList<PatientInfo>();
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_history);	
		init();
	}
	
	@SuppressWarnings("deprecation")
	private synchronized void init(){
		getActionBar().setDisplayHomeAsUpEnabled(true);
		listView = (ListView) findViewById(R.id.listView);
		dbUtils = DBUtils.createDBUtils(this);
		patientInfoList = dbUtils.getPatientNameList();
		patientInfoAdapter = new PatientInfoAdapter(this, R.layout.patientinfolist, patientInfoList, listView);
		listView.setAdapter(patientInfoAdapter);
		listView.invalidate();
	}
	
	@Override
	public void onConfigurationChanged(Configuration newConfig) {
		super.onConfigurationChanged(newConfig);
		// setContentView inflates new views, so init must run again to find the new ListView and
		// attach an adapter to it.
		setContentView(R.layout.activity_history);
		init();
	}
	
	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
	    boolean success = false;
	    switch (item.getItemId()) {
	        case android.R.id.home:
	            NavUtils.navigateUpFromSameTask(this);
	            // Returning true marks the up event as handled, so the superclass does not also
	            // act on it.
	            success = true;
	            break;
	        default:
	            success = super.onOptionsItemSelected(item);
	            break;
	    }
	    return success;
	}
	
	
}
