/*
 * Binds HistoryObject records to rows of layout_history_list_tests. Each row pairs a title with a
 * value for the A-a result, FiO2, PaCO2 and PaO2. The FiO2 value is scaled by 100 and shown as a
 * whole number. Rows are recycled with a view holder kept in the row's tag, and data is read from
 * the caller's list object.
 */
package com.lanridor.persistent.agetutor.adapter;

import android.content.Context;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import com.lanridor.persistent.agetutor.R;
import com.lanridor.persistent.agetutor.objects.HistoryObject;
import com.lanridor.persistent.agetutor.utils.Util;

import java.util.ArrayList;
import java.util.List;

public class HistoryListAdapter extends ArrayAdapter{

	private LayoutInflater layoutInflater;
	private ArrayList<HistoryObject> historyList = new ArrayList<HistoryObject> ();
	private Context context;
	
	public HistoryListAdapter(Context context, int layoutResourceId,
			List objects) {
		super(context, layoutResourceId, objects);
		this.context = context;
		// The cast requires an ArrayList. The adapter keeps the caller's list rather than a copy.
		this.historyList = (ArrayList<HistoryObject>) objects;
		layoutInflater = LayoutInflater.from(context);
	}
	
	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		
		View row = convertView;
		HistoryHolder holder = null;
		if (convertView == null) {
			row = layoutInflater.inflate(R.layout.layout_history_list_tests,
					parent, false);
			holder = new HistoryHolder();
			holder.tvAaResultTitle = (TextView)row.findViewById(R.id.AaResultTableRow);
			holder.tvAaResultValues = (TextView)row.findViewById(R.id.AaResultValueTableRow);
			holder.tvFiO2Title = (TextView)row.findViewById(R.id.tvFio2TableCol);
			holder.tvFiO2Values = (TextView)row.findViewById(R.id.tvFio2ValTableCol);
			holder.tvPaCO2Title = (TextView)row.findViewById(R.id.tvPACO2TableCol);
			holder.tvPaCO2Values = (TextView)row.findViewById(R.id.tvPaCO2ValTableCol);
			holder.tvPaO2Title = (TextView)row.findViewById(R.id.tvPaO2TableCol);
			holder.tvPaO2Values = (TextView)row.findViewById(R.id.tvPaO2ValTableCol);
			row.setTag(holder);
		} else {
			// On a recycled row every TextView below is overwritten, so no text from the row's
			// previous item remains.
			holder = (HistoryHolder) row.getTag();
		}

		HistoryObject historyObject = historyList.get(position);
		holder.tvAaResultTitle.setText(historyObject.getAaResultText());
		// Concatenating with "" turns the number into a String. Passing a bare int to setText
		// would be treated as a resource id instead.
		holder.tvAaResultValues.setText(""+historyObject.getAaResultVal());
		
		holder.tvFiO2Title.setText(Html.fromHtml(this.context.getResources().getString(R.string.fiaO2)));
		// The stored FiO2 is multiplied by 100 (0.5 becomes 50.0) and passed to Util.round with 0
		// as its second argument. The int cast then drops any fraction left, so the text never
		// holds a decimal point.
		holder.tvFiO2Values.setText(""+((int)Util.round((historyObject.getFiO2Val()*100.0F), 0)));
		
		holder.tvPaCO2Title.setText(Html.fromHtml(this.context.getResources().getString(R.string.PaCO2)));
		holder.tvPaCO2Values.setText(""+historyObject.getPaCO2Val());
		
		holder.tvPaO2Title.setText(Html.fromHtml(this.context.getResources().getString(R.string.PaO2)));
		holder.tvPaO2Values.setText(""+historyObject.getPaO2Val());
		
		return row;
	}

	/**
	 * The size comes from historyList, the same list getView reads by position.
	 */
	public int getCount() {
		return historyList.size();
	}

	public ArrayList<HistoryObject> getHistoryList() {
		return historyList;
	}
	
	/**
	 * Holds the title and value TextViews of one row, filled once when the row is inflated.
	 */
	static class HistoryHolder {

		TextView tvAaResultTitle = null;
		TextView tvAaResultValues = null;
		TextView tvFiO2Title = null;
		TextView tvFiO2Values = null;
		TextView tvPaCO2Title = null;
		TextView tvPaCO2Values = null;
		TextView tvPaO2Title = null;
		TextView tvPaO2Values = null;
		
	}
		
}
