/*
 * Binds PatientInfo objects to rows that show the patient name and a delete button. Tapping a row
 * opens ResultDisplayActivity, passing "name" (for example "X (12)" for name X and id 12) and "id"
 * as extras. The delete button asks for confirmation. On Yes, it deletes the patient's AA results
 * and then the patient row through DBUtils. On success it removes the entry from
 * HistoryActivity.patientInfoList by position and refreshes. That removal only shows in this
 * adapter because HistoryActivity passes that same list object in.
 */
package com.lanridor.persistent.agetutor.adapter;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ImageButton;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import com.lanridor.persistent.agetutor.R;
import com.lanridor.persistent.agetutor.activity.HistoryActivity;
import com.lanridor.persistent.agetutor.activity.ResultDisplayActivity;
import com.lanridor.persistent.agetutor.database.DBUtils;
import com.lanridor.persistent.agetutor.objects.PatientInfo;

import java.util.ArrayList;
import java.util.List;

public class PatientInfoAdapter extends ArrayAdapter{

	private LayoutInflater layoutInflater;
	private ArrayList<PatientInfo> patientInfo = new ArrayList<PatientInfo> ();
	private Context ctx;
	ListView myList;

	public PatientInfoAdapter(Context context, int layoutResourceId,
			List objects, ListView mylist) {
		super(context, layoutResourceId, objects);
		ctx = context;
		myList = mylist;
		// The cast requires an ArrayList. Holding the caller's list is what lets removals from
		// HistoryActivity.patientInfoList change what this adapter shows.
		patientInfo = (ArrayList<PatientInfo>) objects;
		layoutInflater = LayoutInflater.from(context);

	}

	@Override
	public View getView(final int position, View convertView, ViewGroup parent) {

		View row = convertView;
		HistoryHolder holder = null;
		if (convertView == null) {
			row = layoutInflater.inflate(R.layout.patientinfolist,
					parent, false);
			holder = new HistoryHolder();
			holder.patientName = (TextView)row.findViewById(R.id.patientName);
			holder.deleteButton = (ImageButton)row.findViewById(R.id.delete);
			row.setTag(holder);
		} else {
			holder = (HistoryHolder) row.getTag();
		}

		final PatientInfo patient = patientInfo.get(position);
		holder.patientName.setText(patient.getPatientName());

		final String text = patient.getPatientName()+" ("+patient.getPatientId()+")";
		final String id = patient.getPatientId();
		holder.deleteButton.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View view) {
				DialogInterface.OnClickListener dialogClickListener = new DialogInterface.OnClickListener() {
					@Override
					public void onClick(DialogInterface dialog, int which) {
						switch (which){
						case DialogInterface.BUTTON_POSITIVE:
							DBUtils dbUtils = DBUtils.createDBUtils(ctx);
							// AA results are deleted first, then the patient row; a patient with no
							// results has none to delete and is removed all the same.
							dbUtils.deleteFromAAResult(id);
							// A returned count above zero means at least one patient row was
							// deleted; zero is reported as an error and the list is left
							// unchanged.
							if(dbUtils.deleteFromPatient(id)>0) {
								Toast.makeText(ctx, "Data deleted successfully", Toast.LENGTH_SHORT).show();
								// Removing by position shrinks the shared list that getCount
								// reads, and notifyDataSetChanged redraws the rows.
								HistoryActivity.patientInfoList.remove(position);
								notifyDataSetChanged();
							} else {
								Toast.makeText(ctx, "Error to data deleted ", Toast.LENGTH_SHORT).show();
							}
							break;

						case DialogInterface.BUTTON_NEGATIVE:
							// No is a plain dismiss; nothing is deleted.
							dialog.dismiss();
							break;
						}
					}
				};

				AlertDialog.Builder builder = new AlertDialog.Builder(ctx);
				builder.setMessage("Are you sure you want to Delete?").setPositiveButton("Yes", dialogClickListener)
				.setNegativeButton("No", dialogClickListener).show();

			}
		});

		row.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				// The ImageButton handles its own clicks, so tapping delete opens the confirmation
				// dialog rather than this screen.
				Intent i = new Intent(ctx, ResultDisplayActivity.class);
				i.putExtra("name", text);
				i.putExtra("id", id);
				ctx.startActivity(i);
			}
		});
		return row;
	}

	/**
	 * Reads the live size of the shared list, so a deletion is counted as soon as it is removed.
	 */
	public int getCount() {
		return patientInfo.size();
	}

	public ArrayList<PatientInfo> getPatientInfo() {
		return patientInfo;
	}

	static class HistoryHolder {

		TextView patientName = null;
		ImageButton deleteButton = null;
	}
}
