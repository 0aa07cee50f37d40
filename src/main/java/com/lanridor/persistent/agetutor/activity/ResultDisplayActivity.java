/*
 * Shows a heading taken from the "name" extra. Below it, it lists the readings that
 * DBUtils.getAAList returns for the "id" extra, and A_A_ResultAdapter builds each row from the
 * a_a_list layout.
 */
package com.lanridor.persistent.agetutor.activity;

import android.app.Activity;
import android.os.Bundle;
import android.widget.ListView;
import android.widget.TextView;

import com.lanridor.persistent.agetutor.R;
import com.lanridor.persistent.agetutor.adapter.A_A_ResultAdapter;
import com.lanridor.persistent.agetutor.database.DBUtils;

/**
 * Shows one patient's stored readings. PatientInfoAdapter passes "name" as "Name (id)" and "id" as
 * the patient id.
 */
public class ResultDisplayActivity extends Activity {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_result_display);

		TextView userName = (TextView) findViewById(R.id.user_name);
		// A missing extra gives null, which TextView shows as empty text.
		userName.setText(getIntent().getStringExtra("name"));

		ListView listView = (ListView) findViewById(R.id.list);
		DBUtils dbUtils = DBUtils.createDBUtils(this);
		// The adapter receives the list as it stands when the activity is created.
		listView.setAdapter(new A_A_ResultAdapter(this, R.layout.a_a_list, dbUtils.getAAList(getIntent().getStringExtra("id"))));
	}
}
