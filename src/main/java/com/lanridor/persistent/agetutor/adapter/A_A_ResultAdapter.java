/*
 * Binds a list of A_A_Gradient_Result objects to rows of the a_a_list layout. Each row shows the
 * result and its three input values, plus three headings built from HTML string resources. It uses
 * a view holder: the TextViews are looked up once when a row is inflated, stored in the row's tag,
 * and reused when the ListView recycles that row. The adapter reads from the caller's own list
 * object, so changes to that list appear after notifyDataSetChanged.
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
import com.lanridor.persistent.agetutor.objects.A_A_Gradient_Result;

import java.util.ArrayList;
import java.util.List;

public class A_A_ResultAdapter extends ArrayAdapter{

	private LayoutInflater layoutInflater;
	private ArrayList<A_A_Gradient_Result> resultList = new ArrayList<A_A_Gradient_Result> ();
	private Context ctx;

	public A_A_ResultAdapter(Context context, int layoutResourceId,
			List objects) {
		super(context, layoutResourceId, objects);
		ctx = context;
		// The cast requires the caller to pass an ArrayList; any other List type throws
		// ClassCastException. Keeping the same reference means the adapter and its ArrayAdapter
		// base read the same list.
		resultList = (ArrayList<A_A_Gradient_Result>) objects;
		layoutInflater = LayoutInflater.from(context);

	}
	
	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		
		View row = convertView;
		HistoryHolder holder = null;
		// convertView is null when no recycled row is available; a recycled row already carries
		// its holder in its tag.
		if (convertView == null) {
			row = layoutInflater.inflate(R.layout.a_a_list,
					parent, false);
			holder = new HistoryHolder();
			holder.a_a_res = (TextView)row.findViewById(R.id.a_a_res);
			holder.fio2 = (TextView)row.findViewById(R.id.fio2);
			holder.paco2 = (TextView)row.findViewById(R.id.paco2);
			holder.pao2 = (TextView)row.findViewById(R.id.pao2);
			holder.headingFio2 = (TextView) row.findViewById(R.id.headingfio2);
			holder.headingPaCo2 = (TextView) row.findViewById(R.id.headingpaco2);
			holder.headingPao2 = (TextView) row.findViewById(R.id.headingpao2);
			row.setTag(holder);
		} else {
			holder = (HistoryHolder) row.getTag();
		}

		A_A_Gradient_Result result = resultList.get(position);
		holder.a_a_res.setText(result.getA_A_Result());
		holder.fio2.setText(result.getFIO2());
		holder.paco2.setText(result.getPACO2());
		holder.pao2.setText(result.getPAO2());
		// The string resources hold HTML markup, which Html.fromHtml turns into styled text. The
		// headings are set on every bind, not only when a row is inflated.
		holder.headingFio2.setText(Html.fromHtml(ctx.getResources().getString(R.string.fiaO2)));
		holder.headingPaCo2.setText(Html.fromHtml(ctx.getResources().getString(R.string.PaCO2)));
		holder.headingPao2.setText(Html.fromHtml(ctx.getResources().getString(R.string.PaO2)));
		
		return row;
	}
	@Override
	public int getViewTypeCount() {
		return super.getViewTypeCount();
	}
	
	@Override
	public int getItemViewType(int position) {
		return super.getItemViewType(position);
	}

	/**
	 * The count comes from resultList, so it always matches the list that getView indexes with
	 * get(position).
	 */
	public int getCount() {
		return resultList.size();
	}

	public ArrayList<A_A_Gradient_Result> getResultList() {
		return resultList;
	}
	
	/**
	 * Caches a row's TextViews so findViewById runs only once for each inflated row.
	 */
	static class HistoryHolder {

		TextView a_a_res = null;
		TextView fio2 = null;
		TextView paco2 = null;
		TextView pao2 = null;
		TextView headingFio2 = null;
		TextView headingPaCo2 = null;
		TextView headingPao2 = null;
	}
}
