/*
 * Interactive alveolar–arterial oxygen gradient calculator. The user sets FiO2 with plus/minus
 * buttons, PaO2 and PaCO2 with two seek bars, and barometric pressure (PB) and respiratory
 * quotient (RQ) through dialogs that persist to SharedPreferences. Every change funnels into
 * calculateFormulas, which computes alveolar PAO2, subtracts PaO2, fills a result table or a
 * warning text, and redraws a SurfaceView showing a body image with an arc whose stroke width
 * grows with the gradient. The three blood-gas values live in static fields, so they outlive a
 * single activity instance; setToDefault fills them only while they are zero. The save menu stores
 * the current reading under a new or existing patient, and init must run right after
 * setContentView because every later step reads the views and geometry it sets up.
 */
package com.lanridor.persistent.agetutor.activity;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.res.Configuration;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.PixelFormat;
import android.graphics.Rect;
import android.graphics.RectF;
import android.os.Bundle;
import android.text.Editable;
import android.text.Html;
import android.text.TextWatcher;
import android.util.Log;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuItem;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.SeekBar;
import android.widget.Spinner;
import android.widget.TableLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.lanridor.persistent.agetutor.R;
import com.lanridor.persistent.agetutor.database.DBUtils;
import com.lanridor.persistent.agetutor.database.SQLiteDBHelper;
import com.lanridor.persistent.agetutor.objects.A_A_Gradient_Result;
import com.lanridor.persistent.agetutor.objects.PatientInfo;
import com.lanridor.persistent.agetutor.utils.Constants;
import com.lanridor.persistent.agetutor.utils.Util;
import com.lanridor.persistent.agetutor.verticalseekbar.VerticalSeekBar;

import java.text.DateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;
import java.util.List;

/**
 * Implements SurfaceHolder.Callback so the arc can be drawn once the surface gets a size, and
 * View.OnClickListener so the two FiO2 step buttons share the onClick below.
 */
public class AGEActivity extends Activity implements SurfaceHolder.Callback, View.OnClickListener {

	public String TAG = "AGE";
		
	/**
	 * Static, so the values survive rotation and new instances of this activity; zero means unset
	 * and is replaced by a Constants default in setToDefault. mFiO2 is a fraction, so a displayed
	 * 53 percent is kept as 0.53.
	 */
	private static int mPaCO2 = 0;
	private static int mPaO2 = 0;
	private static float mFiO2 = 0;

	// bitmap
	private Bitmap bitmapHuman;
	/**
	 * The SurfaceView is drawn both from surfaceChanged and from the end of calculateFormulas,
	 * always through onDraw.
	 */
	private SurfaceView view;

	private TextView mTvPaO2, mTvPaCO2, mAaResult, mtvFlaskPAO2, mTvFiO2Val;
	private ImageButton mBtnFio2Minus, mBtnFio2Plus;

	/**
	 * Last computed gradient, rounded to two places; the save menu accepts a reading only when
	 * this is above zero and writes it as text.
	 */
	private float AaGradient;
	
	private TableLayout tblAaResult;
	private TextView tbl_a_val,tbl_A_val,tbl_Gradient_val,tbl_PaO2_val,tbl_FiO2_val,tbl_Ratio_val,tbl_pao2_head,tbl_fio2_head;
	private DBUtils dbUtils;
	// shared pref 
	SharedPreferences pref;
	/**
	 * Replaced with a fresh pref.edit() before each save in the PB and RQ dialogs.
	 */
	SharedPreferences.Editor editor;
	
	/**
	 * Label and value views for PB and RQ; each view in a group opens the same dialog.
	 */
	TextView btn_rqVal, btn_bpVal, txt_rqVal, txt_bpVal;
	LinearLayout layout_pb_container;
	LinearLayout layout_rq_container;
	LinearLayout buttonLayout;
	LinearLayout newFormLayout;
	LinearLayout updateFormLayout;
	int bp_val;
	/**
	 * RQ last chosen in the RQ dialog's spinner, copied into Constants.R_COEFF on save.
	 */
	float rqValue;
	/**
	 * Patient id picked in the update form's spinner; read when a reading is added to an existing
	 * patient.
	 */
	String patientIdToAddNewData = null;
	/**
	 * Set in init from the current configuration; chooses the arc geometry and which pair of seek
	 * bars is wired.
	 */
	private boolean isPortrait=false;
	/**
	 * Circle bounds in bitmap pixels; these starting values are overwritten in init from the
	 * decoded image size.
	 */
	int heightCircle=286;
	int widthCircle=286;
	float leftCircle=100;
	float topCircle=475;
	
	/**
	 * Chosen by calculateFormulas from the gradient band and read by onDraw when the arc is
	 * painted.
	 */
	private int arcStrokeWidth=5;
/**
 * Inflates the layout and runs init, which needs the views from that layout to exist.
 */
@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		
		setContentView(R.layout.activity_age);
		Log.d(TAG, "oncretateeeeeeeeeeeeeeeeeeeeeeeeee");
		init();
	}
	
	
		
	/**
	 * Wires the PB and RQ dialogs, labels, FiO2 buttons, result table and arc geometry. It then
	 * shows the current values, computes once, and attaches the seek bars, in that order, because
	 * calculateFormulas reads views found earlier here.
	 */
	private void init()
	{
		
		getActionBar();
		
		pref = getApplicationContext().getSharedPreferences("MyPref", MODE_PRIVATE);
		editor = pref.edit();
		
		// PB and RQ are loaded into Constants before any calculation; with nothing stored they
		// start at 760 and 0.8, the same keys the dialogs write.
		Constants.BP=pref.getInt("BP", 760);
		Constants.R_COEFF=pref.getFloat("RQ", 0.8f);
		btn_rqVal = (TextView) findViewById(R.id.btn_rqVal);
		btn_bpVal = (TextView) findViewById(R.id.btn_bpVal);
		btn_bpVal.setText(Html.fromHtml("P<sub><small>B</small></sub>"));
		txt_bpVal = (TextView) findViewById(R.id.txt_pb_val);
		txt_rqVal = (TextView) findViewById(R.id.txt_rq_val);
		
		layout_rq_container= (LinearLayout) findViewById(R.id.layout_rq_container);
		layout_pb_container= (LinearLayout) findViewById(R.id.layout_pb_container);
		
		txt_bpVal.setText(""+Constants.BP);
		txt_rqVal.setText("" + Constants.R_COEFF);
		
		// Builds a fresh PB dialog on each tap. A text watcher keeps Save enabled only while the
		// field holds an integer from 150 to 760, and Save stores the value, updates Constants.BP
		// and recalculates.
		final View.OnClickListener txt_bpValListener = new View.OnClickListener() {
			@Override
			public void onClick(View v) {

				AlertDialog.Builder builder = new AlertDialog.Builder(AGEActivity.this);
				FrameLayout frameView = new FrameLayout(AGEActivity.this);
				builder.setView(frameView);

				final AlertDialog alertDialog = builder.create();
				
				LayoutInflater inflater = alertDialog.getLayoutInflater();
			    final  View dialoglayout = inflater.inflate(R.layout.layout_bp, frameView);

				final Button save=(Button) dialoglayout.findViewById(R.id.save);
			    
			    final TextView dialogHeading=(TextView) dialoglayout.findViewById(R.id.txt_pb_dialog_heading);
			    final TextView range_txt=(TextView) dialoglayout.findViewById(R.id.txt_pb_dialog_range);
			    
			    final String heading="P<sub><small>B</small></sub> Range";
			    final String range_message="P<sub><small>B</small></sub> Range: 150 - 760";
			    
			    
			    dialogHeading.setText(Html.fromHtml(heading));
			    range_txt.setText(Html.fromHtml(range_message));
				
				
				
			    // Kept in a field so the anonymous watcher and the Save handler can read it; a new
			    // EditText replaces it each time the dialog opens.
			    bp_ed = (EditText) dialoglayout.findViewById(R.id.bptext);
			    bp_ed.setText(""+ Constants.BP);
			    bp_ed.addTextChangedListener(new TextWatcher()
			    {

					@Override
					public void beforeTextChanged(CharSequence s, int start, int count, int after) 
					{
					}

					@Override
					public void onTextChanged(CharSequence s, int start, int before,int count) 
					{
						// An empty or all-space field disables Save. Otherwise, for example, 500
						// turns the text black and enables Save, while 1000 parses but turns it
						// dark red and disables Save.
						if(bp_ed.getText().toString().trim().length() > 0 )
						{
							int bp_value;
							try
							{
								bp_value= Integer.parseInt(bp_ed.getText().toString());
							}catch (NumberFormatException e) {
								// too many digits or a stray space: treated as out of range
								bp_value=-1;
							}
							if(bp_value >=150 && bp_value <=760 )
							{
								bp_ed.setTextColor(Color.parseColor("#000000"));
								save.setEnabled(true);
								save.setBackgroundResource(R.drawable.button_rounded_corner);
			    			
							}else
							{
								bp_ed.setTextColor(Color.parseColor("#990000"));
								save.setEnabled(false);
								save.setBackgroundResource(R.drawable.button_rounded_corner_disable);
							}
							
						}else
						{
							save.setEnabled(false);
							save.setBackgroundResource(R.drawable.button_rounded_corner_disable);

						}
						
						
					}

					@Override
					public void afterTextChanged(Editable s) {
					}
			    	
			    });
		    	

		    	save.setOnClickListener(new View.OnClickListener() {
																
					@Override
					public void onClick(View v) {
						
						if(bp_ed.getText().toString().trim() == null && !btn_rqVal.getText().toString().trim().isEmpty())
						{
							Toast.makeText(AGEActivity.this, "PB is not in range (Range from 150 to 760 )." , Toast.LENGTH_LONG).show();
							
						}else
						{
							int val=150;
							try
							{
								val=Integer.parseInt(bp_ed.getText().toString());
								
							}catch (Exception e) {
							}
						    if(val<150 || val>760)
						    {
						    	Toast.makeText(AGEActivity.this, "PB is not in range (Range from 150 to 760 )." , Toast.LENGTH_LONG).show();
						    		
						    }
						    else
						    {
						    	//save bpValue
								editor=pref.edit();
								// commit writes synchronously, so the stored PB is in place before
								// Constants.BP changes and calculateFormulas runs with the new
								// pressure.
								editor.putInt("BP", val);
								editor.commit();
								
								Constants.BP=val;
								Toast.makeText(AGEActivity.this, "PB: " + val, Toast.LENGTH_LONG).show();
								txt_bpVal.setText(""+ val);
								
								alertDialog.dismiss();
								//call calculation function
								calculateFormulas();
						    }
						  }
				   	 alertDialog.dismiss();
					}
			    	});
		    	 Button cancel = (Button) dialoglayout.findViewById(R.id.cancel);
			    
				cancel.setOnClickListener(new View.OnClickListener() {

					@Override
					public void onClick(View v) {
						alertDialog.dismiss();
					}
				});

		    	alertDialog.show();
			}
		};
		
		// Builds a fresh RQ dialog whose spinner lists R.array.rq_array; Save parses the selected
		// entry, stores it under "RQ", updates Constants.R_COEFF and recalculates.
		final View.OnClickListener txt_rqValListener = new View.OnClickListener() {

			@Override
			public void onClick(View v) {

				AlertDialog.Builder builder = new AlertDialog.Builder(AGEActivity.this);
				FrameLayout frameView = new FrameLayout(AGEActivity.this);
				builder.setView(frameView);

				final AlertDialog alertDialog = builder.create();
				
				LayoutInflater inflater = alertDialog.getLayoutInflater();
			    View dialoglayout = inflater.inflate(R.layout.layout_rq, frameView);

				final Spinner rqSpinner = (Spinner) dialoglayout.findViewById(R.id.rqspin);
				
				 ArrayAdapter<CharSequence> adapter = ArrayAdapter.createFromResource(AGEActivity.this,
	                		
			            R.array.rq_array, android.R.layout.simple_spinner_item);
			    adapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
			    rqSpinner.setAdapter(adapter);
			    
			    String rqText=Constants.R_COEFF+"";
		        String[] rqValues =AGEActivity.this.getResources().getStringArray(R.array.rq_array);
		        // Preselection matches the entry text against the float's string form, so 0.8f
		        // finds only an entry written exactly "0.8".
		        int index = Arrays.asList(rqValues).indexOf(rqText);
		        rqSpinner.setSelection(index);
			    
				rqSpinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {

					@Override
					public void onItemSelected(AdapterView<?> parent, View view,
							int position, long id) {
						Log.i("Value selected ",rqSpinner .getSelectedItem().toString());
					}

					@Override
					public void onNothingSelected(AdapterView<?> parent) {
					}
				});

				
				Button save = (Button) dialoglayout.findViewById(R.id.save);
				
				save.setOnClickListener(new View.OnClickListener() {
															
					@Override
					public void onClick(View v) {
				    // The spinner text becomes the RQ directly, so every array entry must parse as
				    // a float or this handler throws.
				    rqValue= Float.parseFloat(rqSpinner.getSelectedItem().toString());
				
					//save RQValue
				    editor=pref.edit();
					editor.putFloat("RQ", rqValue);
					editor.commit();
					
					Constants.R_COEFF=rqValue;
					Toast.makeText(AGEActivity.this, "RQ : " + rqValue, Toast.LENGTH_LONG).show();
					
					txt_rqVal.setText(""+ Constants.R_COEFF);
					alertDialog.dismiss();
					
					//call calculation function
					calculateFormulas();
					}
				});
				
				Button cancel = (Button) dialoglayout.findViewById(R.id.cancel);
			    
				cancel.setOnClickListener(new View.OnClickListener() {
	
					@Override
					public void onClick(View v) {
						alertDialog.dismiss();
					}
				});
				
						
				alertDialog.show();
				
			}
		};
		
		
		// The label, the value and their container share one listener, so a tap anywhere on the PB
		// or RQ row opens its dialog.
		txt_bpVal.setOnClickListener(txt_bpValListener);
		btn_bpVal.setOnClickListener(txt_bpValListener);
		layout_pb_container.setOnClickListener(txt_bpValListener);
		
		layout_rq_container.setOnClickListener(txt_rqValListener);
		txt_rqVal.setOnClickListener(txt_rqValListener);
		btn_rqVal.setOnClickListener(txt_rqValListener);

		
		
		TextView tvFiO2 = (TextView) findViewById(R.id.tvFiO2);
		TextView tv_pao2 = (TextView) findViewById(R.id.text_pao2_stepper);
		tvFiO2.setText(Html.fromHtml(getResources().getString(R.string.fiaO2)));
		tv_pao2.setText(Html.fromHtml(getResources().getString(R.string.PAO2)));
		
		TextView tvPaO2 = (TextView) findViewById(R.id.tvPaO2);
		tvPaO2.setText(Html.fromHtml(getResources().getString(R.string.PaO2)));

		TextView tvPaCO2 = (TextView) findViewById(R.id.tvPaCO2);
		tvPaCO2.setText(Html.fromHtml(getResources().getString(R.string.PaCO2)));

		

		mtvFlaskPAO2 = (TextView) findViewById(R.id.tvFlaskPAO2);
		mTvFiO2Val = (TextView) findViewById(R.id.tv_plus_minus_fio2);
		// Both step buttons route to this activity's onClick, which tells them apart by view id.
		mBtnFio2Minus = (ImageButton) findViewById(R.id.imageButtonMinusFiO2);
		mBtnFio2Minus.setOnClickListener(this);
		mBtnFio2Plus = (ImageButton) findViewById(R.id.imageButtonPlusFiO2);
		mBtnFio2Plus.setOnClickListener(this);
		
		tblAaResult = (TableLayout) findViewById(R.id.tblAaValues);
		tbl_A_val = (TextView) findViewById(R.id.table_row_A_val);
		tbl_a_val = (TextView) findViewById(R.id.table_row_a_val);
		tbl_Gradient_val = (TextView) findViewById(R.id.table_row_gradient_val);
		tbl_PaO2_val = (TextView) findViewById(R.id.table_row_pao_val);
		tbl_FiO2_val = (TextView) findViewById(R.id.table_row_Fio2_val);
		tbl_Ratio_val = (TextView) findViewById(R.id.table_row_ratio_val);
		
		tbl_pao2_head = (TextView) findViewById(R.id.table_pao2_heading);
		tbl_fio2_head = (TextView) findViewById(R.id.table_fio2_heading);
		
		
		
		/************* Code for arc ****************************************************************/
		int orientation=getResources().getConfiguration().orientation;
		// Any orientation other than landscape, including an undefined one, is treated as
		// portrait.
		if (orientation == Configuration.ORIENTATION_LANDSCAPE) {
			isPortrait=false;
		} else {
			isPortrait = true;
		}
		view = (SurfaceView) findViewById(R.id.sv_arc);
		view.getHolder().addCallback(this);
		view.getHolder().setFormat(PixelFormat.RGBA_8888);
		// The surface is fixed to the bitmap's size, so all arc coordinates below are in bitmap
		// pixels and onDraw can draw the image at 0,0 unscaled.
		bitmapHuman = BitmapFactory.decodeResource(getResources(),R.drawable.bg_human);
		int imgW = bitmapHuman.getWidth();
		int imgH = bitmapHuman.getHeight();
		
		view.setBackgroundColor(Color.TRANSPARENT);
		if(isPortrait){
			view.getHolder().setFixedSize(imgW, imgH);
			// Portrait centres a circle 58% of the image width near the bottom. For a 500×800
			// image: circleFromBottom 48, width and height 290, left (500−290)/2 = 105, top
			// 800−(290+48) = 462.
			int circleFromBottom =(int)(imgH *  0.06);
			 heightCircle=(int)(imgW *  0.58);
			 widthCircle=(int)(imgW *  0.58);
			leftCircle=(imgW-widthCircle)/2;
			topCircle=imgH-(heightCircle+circleFromBottom);
			Log.v(TAG, "For portrait #############:: imgW " + imgW + " imgH " + imgH+  " circleFromBottom  " + circleFromBottom + " heightCircle " + heightCircle+"leftCircle " + leftCircle +" topCircle"+topCircle);
		
			
		}
		else
		{
			view.getHolder().setFixedSize(imgW, imgH);
			// Landscape puts a circle 51% of the image width at 20% from the left. For a 600×400
			// image: circleFromBottom 26, width 306, left 120, top 400−(306+26) = 68.
			int circleFromBottom = (int)(imgH * 0.067);
			heightCircle=(int)(imgW*0.51);
			widthCircle=(int)(imgW * 0.51);
			leftCircle=(int)(imgW * 0.2);
			topCircle=imgH-(heightCircle+circleFromBottom);
			Log.v(TAG, "For landscape ############:: imgW " + imgW + " imgH " + imgH+  " circleFromBottom  " + circleFromBottom + " heightCircle " + heightCircle+"leftCircle " + leftCircle +" topCircle"+topCircle);
			
		}
		
		
		mAaResult = (TextView) findViewById(R.id.AaResult);
		mTvPaO2 = (TextView) findViewById(R.id.tvPaO2Val);
		mTvPaCO2 = (TextView) findViewById(R.id.tvPaCO2Val);
		
		/************************ End code for arc *******************************************/
		setToDefault();
		// Must follow setToDefault so the gradient is computed from the filled-in defaults, and
		// must precede the seek bars so they start at the displayed values.
		calculateFormulas();
		handlingSeekbarEvent();
		
		
	}
	
	  /**
	   * Re-inflates the layout and reruns init, so the orientation-specific layout, geometry and
	   * seek bars are rebuilt while the static blood-gas values carry over.
	   */
	  @Override
		public void onConfigurationChanged(Configuration newConfig) {
			super.onConfigurationChanged(newConfig);
			
			setContentView(R.layout.activity_age);
			Log.d(TAG, "oncretateeeeeeeeeeeeeeeeeeeeeeeeee");
			init();
		}
	  
	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		// Inflate the menu; this adds items to the action bar if it is present.
		getMenuInflater().inflate(R.menu.menu_age, menu);
		return true;
	}

	@Override
	
	public boolean onOptionsItemSelected(MenuItem item) {
		// Save returns true itself, while history, about and any other item fall through to the
		// superclass call at the end.
		int id = item.getItemId();

		if (id == R.id.action_save)
		{
			
						
			// A reading is offered for storage only with FiO2 in range and a positive gradient;
			// otherwise one of the two toasts below explains why.
			if (isFiO2InValidRange() && AaGradient > 0)
			{
				
				
				System.out.println("If values are correct than Display a box to get input here ");
				
				// getWritableDatabase creates or upgrades the database if needed before DBUtils
				// queries it; the helper is then closed.
				SQLiteDBHelper sqLiteDBHelper=new SQLiteDBHelper(this);
				sqLiteDBHelper.getWritableDatabase();
				sqLiteDBHelper.close();
				
				AlertDialog.Builder builder = new AlertDialog.Builder(this).setTitle(getString(R.string.storedate));

				FrameLayout frameView = new FrameLayout(this);
				builder.setView(frameView);

			    final AlertDialog alertDialog = builder.create();
			    
			    LayoutInflater inflater = alertDialog.getLayoutInflater();
			    final View dialoglayout = inflater.inflate(R.layout.layout_data_save, frameView);
			    
			// The dialog holds three sections, a button row, a new-patient form and an update
			// form, and the handlers below switch between them by visibility.
			alertDialog.show();
			    
			
			final Button create = (Button) dialoglayout.findViewById(R.id.create);
			final Button update = (Button) dialoglayout.findViewById(R.id.updatedata);
			   buttonLayout =(LinearLayout) dialoglayout.findViewById(R.id.buttonlayout);
			   newFormLayout = (LinearLayout) dialoglayout.findViewById(R.id.newform);
			   updateFormLayout = (LinearLayout) dialoglayout.findViewById(R.id.updateform);
			   
			    DBUtils dbUtils=DBUtils.createDBUtils(this);
			    List<PatientInfo> pinfoList=dbUtils.getPatientNameList();
				   // Adding to an existing patient is possible only when at least one patient is
				   // stored.
				   if (pinfoList.size()>0)
				   {
					   update.setEnabled(true);

				   update.setBackgroundResource(R.drawable.button_rounded_corner);
			    
			    } else
			    {
			    	update.setEnabled(false);
			    	update.setBackgroundResource(R.drawable.button_rounded_corner_disable);
			    }
			    
				 		 // Hides the button row and shows the new-patient form, whose Save is
				 		 // enabled only while both id and name contain non-space text.
				 		 create.setOnClickListener(new View.OnClickListener() {
				
					 					@Override
					 					public void onClick(View v) {
					 						buttonLayout.setVisibility(View.GONE);
					        			    newFormLayout.setVisibility(View.VISIBLE);
					        			    final EditText id=(EditText) dialoglayout.findViewById(R.id.pIdnew);
			
					        			    final EditText name=(EditText) dialoglayout.findViewById(R.id.newpName);
					        			    Button saveData=(Button) dialoglayout.findViewById(R.id.save);
					        			    Button cancel=(Button) dialoglayout.findViewById(R.id.newcancel);
					        			    
					        			     // Both watchers run the same two-field test, so
					        			     // editing either field re-evaluates Save.
					        			     id.addTextChangedListener(new TextWatcher()
					        				    {

					        						@Override
					        						public void beforeTextChanged(CharSequence s, int start, int count, int after) 
					        						{
					        						}

					        						@Override
					        						public void onTextChanged(CharSequence s, int start, int before,int count) 
					        						{
					        							if(name.getText().toString().trim().length() > 0 && id.getText().toString().trim().length()>0)
					        							{
					        								
														saveData.setEnabled(true);
										    			saveData.setBackgroundResource(R.drawable.button_rounded_corner);
					        							}
					        							else
					        							{
					        								saveData.setEnabled(false);
					        								saveData.setBackgroundResource(R.drawable.button_rounded_corner_disable);
					        							}
					        							
					        							

					        						}
		
					        						@Override
					        						public void afterTextChanged(Editable s) {
					        						}
					        				    	
					        				    });
					        				    
					        			    name.addTextChangedListener(new TextWatcher()
					        			    {

						      						@Override
						      						public void beforeTextChanged(CharSequence s, int start, int count, int after) 
						      						{
						      						}

						      						@Override
						      						public void onTextChanged(CharSequence s, int start, int before,int count) 
						      						{
						      							if(name.getText().toString().trim().length() > 0 && id.getText().toString().trim().length()>0)
							    							{
														saveData.setEnabled(true);
										    			saveData.setBackgroundResource(R.drawable.button_rounded_corner);
							    							}
							    							else
							    							{
							    								saveData.setEnabled(false);
							    								saveData.setBackgroundResource(R.drawable.button_rounded_corner_disable);
							    							}
						      							
						      							

						      						}

						      						@Override
						      						public void afterTextChanged(Editable s) {
						      						}
						      				    	
						      				    });
			
															cancel.setOnClickListener(new  View.OnClickListener() {
															
															@Override
															public void onClick(View v) {
															alertDialog.dismiss();
															
														}
													});
			
				 		 saveData.setOnClickListener(new View.OnClickListener() {
					 			    
															
					 					@Override
					 					public void onClick(View v) {
					 						
					 					
					 						
					 						// Checks again on click with trimmed lengths; the
					 						// patient row is inserted first, and the reading is
					 						// stored only when that insert returns a positive row
					 						// id.
					 						if(id.getText() !=null && name.getText() != null && id.getText().toString().trim().length() >0 && name.getText().toString().trim().length() >0 )
					 						{
					 						
					 						 DBUtils dbUtils=DBUtils.createDBUtils(AGEActivity.this);
					 						 PatientInfo pInfo=new PatientInfo();
					 						 
					 						 pInfo.setPatientId(id.getText().toString());
					 						 pInfo.setPatientName(name.getText().toString());
					 						 
					 						 
					 						 // Judging by the messages below, -1 means the insert
					 						 // failed and -2 means the id already exists. The
					 						 // dialog is dismissed in all three outcomes.
					 						 long  result=dbUtils.addDataToTables(pInfo);
					 						 Log.i("Result of e here ",result+"");
					 						 if(result >0)
					 						 {
					 							    A_A_Gradient_Result aa_Result=new A_A_Gradient_Result();
					 							 	aa_Result.setPatientId(id.getText().toString());
					 							 	aa_Result.setFIO2(""+ mFiO2);
					 							 	aa_Result.setPACO2(""+ mPaCO2);
					 							 	aa_Result.setPAO2(""+ mPaO2);
					 							 	aa_Result.setA_A_Result(""+ AaGradient);
					 							 	
					 							 	// The time is stored as a locale-formatted date-time
					 							 	// string, not as a timestamp.
					 							 	String currentDateTimeString = DateFormat.getDateTimeInstance().format(new Date());
					 							 	aa_Result.setTIME(currentDateTimeString);
					 							 	
					 							 	 long readingRowId=dbUtils.addDataToAAResult(aa_Result);
					 							 	
					 							 	if (readingRowId != -1)
					 		        			      {
					 		        			    	 Toast.makeText(AGEActivity.this, "Data Stored.", Toast.LENGTH_SHORT).show();
					 		        			      }
					 		        			      else
					 		        			      {
					 		        			    	 Toast.makeText(AGEActivity.this, "Please try Again! ", Toast.LENGTH_SHORT).show();
					 				    	
					 		        			      }
					 						 	
					 						 }
					 						 else if (result == -1 )
					 						 {
					 							 Toast.makeText(AGEActivity.this, "Please try Again! ", Toast.LENGTH_SHORT).show();
					 						 } else if (result == -2 )
					 						 {
					 							 Toast.makeText(AGEActivity.this, id.getText().toString()+ " Aleredy Exist! ", Toast.LENGTH_SHORT).show();
					 						 }
					 						 
					 						 
					 						 alertDialog.dismiss();
					 						}
					 						else if(id.getText().toString().length()==0 && name.getText().toString().length()>0)
					 						{
					 							// These branches compare untrimmed lengths, so an id
					 							// of two spaces with a name "Bob" passes neither and
					 							// ends in the combined message.
					 							Toast.makeText(AGEActivity.this, "Please Enter the Patient Id. ", Toast.LENGTH_SHORT).show();
					 						}
					 						else if(name.getText().toString().length()==0 && id.getText().toString().length()>0)
					 						{
					 							Toast.makeText(AGEActivity.this, "Please Enter the Patient Name. ", Toast.LENGTH_SHORT).show();
					 						}
					 						else
					 						{
					 							Toast.makeText(AGEActivity.this, "Please Enter the Patient Id and Name. ", Toast.LENGTH_SHORT).show();
					 						}
					 						
					 						
					 						

					 					}
					 				});
					 					}
					 				});
					 		 // Shows the update form, fills a spinner with stored patient ids, and
					 		 // shows the name of the selected patient; its button appends the
					 		 // current reading to that patient.
					 		 update.setOnClickListener(new View.OnClickListener() {
						 		
					 					@Override
					 					public void onClick(View v) {
					 						buttonLayout.setVisibility(View.GONE);
					 						updateFormLayout.setVisibility(View.VISIBLE);
					 						 DBUtils dbUtils=DBUtils.createDBUtils(AGEActivity.this);
					 						 Spinner pSpinnerId=(Spinner) dialoglayout.findViewById(R.id.pId);
					 						 final TextView pName=(TextView) dialoglayout.findViewById(R.id.pName);
					 						 Button addNewData=(Button) dialoglayout.findViewById(R.id.update);
					 						 	addNewData.setOnClickListener(new View.OnClickListener() {
												
													@Override
													public void onClick(View v) {
														// The patient id comes from patientIdToAddNewData,
														// which only the spinner's selection listener below
														// assigns.
														A_A_Gradient_Result aa_Result=new A_A_Gradient_Result();
							 							 	aa_Result.setPatientId(patientIdToAddNewData.toString());
							 							 	aa_Result.setFIO2(""+ mFiO2);
							 							 	aa_Result.setPACO2(""+ mPaCO2);
							 							 	aa_Result.setPAO2(""+ mPaO2);
							 							 	aa_Result.setA_A_Result(""+ AaGradient);
							 							 	
							 							 	String currentDateTimeString = DateFormat.getDateTimeInstance().format(new Date());
							 							 	aa_Result.setTIME(currentDateTimeString);
							 							 	
							 							 	 long readingRowId=dbUtils.addDataToAAResult(aa_Result);
							 							 	 if(readingRowId!=-1){
							 				        			    	 Toast.makeText(AGEActivity.this, "Data Stored", Toast.LENGTH_SHORT).show();
							 				        			    	 alertDialog.dismiss();
							 							 	 }else{
							 							 		 Toast.makeText(AGEActivity.this, "Please try Again ", Toast.LENGTH_SHORT).show();
							 							 	 }
													}
												});
					 						 
					 						
					 							
					 						 	Button cancelupdate=(Button) dialoglayout.findViewById(R.id.cancel);
					 			    
					 			        	 cancelupdate.setOnClickListener(new View.OnClickListener() {
					 			
					 			        								@Override
					 			        								public void onClick(View v) {
					 			        								alertDialog.dismiss();
					 			        												}
					 			        									});
					 						 
					 						 
					 						 
					 						 
					 						 ArrayList<String> patientIds=new ArrayList<String>();
					 						// Ids are copied in list order, so spinner positions
					 						// line up with pinfo indices.
					 						List<PatientInfo> pinfo =dbUtils.getSpinnerPatientNameList();
					 						for(int i=0;i<pinfo.size();i++)
					 						{
					 							String pId=pinfo.get(i).getPatientId().toString();
					 							patientIds.add(pId);
					 							
					 						}
					 						
										 ArrayAdapter<String> adapter = new ArrayAdapter<String>(AGEActivity.this,
							                		
										            android.R.layout.simple_spinner_item,patientIds);
									    adapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
									    pSpinnerId.setAdapter(adapter);
									    
									    pSpinnerId.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {

								    			@Override
												public void onItemSelected(AdapterView<?> parent, View view,
														int position, long id) {
													 // position indexes pinfo directly, because patientIds
													 // was built from it in the same order.
													 pName.setText(pinfo.get(position).getPatientName());
													 patientIdToAddNewData=pinfo.get(position).getPatientId();
													
												}

								    			@Override
												public void onNothingSelected(AdapterView<?> parent) {
												}
								    			});
					     
					 						
					 						
					 						
					 					}
					 				});
			
		}
			else if (!isFiO2InValidRange())
			{
				// FiO2 outside its range takes precedence over a non-positive gradient when
				// choosing the message.
				Toast.makeText(this, getResources().getString(R.string.fio2_out_of_range), Toast.LENGTH_LONG).show();
			}
			else
			{
				// Reached when FiO2 is in range but the gradient is zero or negative.
				Toast.makeText(this, getResources().getString(R.string.value_not_saved), Toast.LENGTH_LONG).show();
			}
 			
			return true;

		}
		else if (id == R.id.action_history) {

			// Opens the history screen; the return still passes through the superclass call.
			Intent intent = new Intent(AGEActivity.this, HistoryActivity.class);
			startActivity(intent);
		} 
		
		else if (id == R.id.action_about) {

			Intent intent = new Intent(AGEActivity.this, AboutActivity.class);
			startActivity(intent);
		}

		return super.onOptionsItemSelected(item);
	}

	/**
	 * Re-shows the retained static values and requests a redraw of the surface.
	 */
	@Override
	protected void onResume() {
		Log.d(TAG, "onResume " + mFiO2);
		super.onResume();
		setToDefault();
		if (view != null) {
			view.invalidate();
		}

	}

	/**
	 * Reads the displayed percent and steps it by one, never above 100 on plus or below 21 on
	 * minus; for example 21 with minus stays 21. It then stores the fraction and recalculates only
	 * when isFiO2InValidRange agrees. Any exception, such as non-numeric text, is swallowed and
	 * leaves the values unchanged.
	 */
	@Override
	public void onClick(View v) {
		try
		{
			String valFiO2= (String) mTvFiO2Val.getText();
			int fiO2Percent=Integer.parseInt(valFiO2);
			
		
			if ( v.getId() == mBtnFio2Plus.getId() ) {
			if (fiO2Percent < 100)
				fiO2Percent++;
			} else if (v.getId() == mBtnFio2Minus.getId() ) {
					if(fiO2Percent > 21 )
					fiO2Percent--;
		
			}
					mFiO2=(float)fiO2Percent/100;
					mTvFiO2Val.setText( fiO2Percent + "");
			if(isFiO2InValidRange())
			{
				calculateFormulas();
			}
			else
			{
				Toast.makeText(this, getString(R.string.fio2_out_of_range) , Toast.LENGTH_LONG).show();
			}
		} catch(Exception e)
		{
			
		}
	
	}
	@Override
	public void surfaceCreated(SurfaceHolder holder) {
		Log.v(TAG, "surfaceCreated");
	}

	/**
	 * Draws once the surface has its fixed size. A null canvas makes onDraw throw, which is
	 * caught, and the finally block unlocks only a canvas it actually received.
	 */
	@Override
	public void surfaceChanged(SurfaceHolder holder, int format, int width, int height) {
		Log.v(TAG, "surfaceChanged");
		Canvas canvas = null;
		try {
			canvas = holder.lockCanvas();
			synchronized (holder) {
				Paint paint = new Paint();
				onDraw(canvas, paint);
			}
		} catch (Exception e) {
			e.printStackTrace();
		} finally {
			if (canvas != null) {
				holder.unlockCanvasAndPost(canvas);
			}
		}
	}	
	
	@Override
	public void surfaceDestroyed(SurfaceHolder holder) {
		Log.v(TAG, "surfaceDestroyed");

	}
	
	/**
	 * Clears to white, draws the bitmap unscaled at 0,0, then strokes an open arc. Angles run
	 * clockwise from three o'clock, so start 40 with sweep 140 spans from the lower right, under
	 * the bottom, to nine o'clock.
	 */
	private void onDraw(Canvas canvas, Paint paint) {
		
		canvas.drawColor(Color.WHITE);
		Rect bitmapRect = new Rect(0, 0, bitmapHuman.getWidth(), bitmapHuman.getHeight());
       
        paint.setFilterBitmap(true);
       
		canvas.drawBitmap(bitmapHuman, null, bitmapRect, paint);
		
		 int strokeW = arcStrokeWidth;
		 int padding = 3;
		 float right = leftCircle + widthCircle;
		 float bottom = topCircle + heightCircle;
		  // The rectangle is nudged by half or a quarter of the stroke plus 3 px padding. With
		  // stroke 8 it becomes left+1, top−5, right+1, bottom−1 of the circle bounds.
		  final RectF arcRect = new RectF(leftCircle + (strokeW >> 1) - padding, topCircle - (strokeW >> 2) - padding, right  - (strokeW >> 2) + padding, bottom - (strokeW >> 1) + padding);
		 		  
		// reset drops the bitmap filter flag so the arc paint starts from defaults.
		paint.reset();
		paint.setAntiAlias(true);
		 paint.setColor(Color.BLACK);
		 paint.setStrokeWidth(strokeW);
		  paint.setStyle(Paint.Style.STROKE);
		  canvas.drawArc(arcRect, 40, 140, false, paint);
		
	}
	
	/**
	 * Fills only the unset (zero) values, so values chosen earlier survive onResume and rotation,
	 * then mirrors all three into their text views.
	 */
	private void setToDefault() {	
		Log.d(TAG, "setToDefault");
		if(mFiO2 == 0)
		mFiO2=Constants.FiO2_DEFAULT;
		
		if(mPaO2 == 0){
			mPaO2 = (int) Constants.PaO2_DEFAULT;
			} 
		if(mPaCO2 == 0){
			mPaCO2 = (int) Constants.PaCO2_DEFAULT;
		}	
		
		// Rounded, since 0.53F * 100 is a little under 53.
		mTvFiO2Val.setText(Math.round(mFiO2*100) + "");
		mTvPaO2.setText(mPaO2 + "");
		mTvPaCO2.setText(mPaCO2 + "");
		
		Log.v(TAG, "Setting to default :: mFiO2:: "+ " " + mFiO2 + " mPaO2 " + mPaO2 + " " + mPaO2);
		
	}
	/**
	 * Computes PAO2 and the rounded gradient, updates the table or the warning text, picks the
	 * stroke width, then redraws. For example, with BP 760, RQ 0.8, FiO2 0.5, PaCO2 40 and PaO2
	 * 90: PAO2 = 713 × 0.5 − 50 = 306.5, the gradient is 216.5, the ratio is 180 and the stroke is
	 * 20.
	 */
	private  void calculateFormulas() {

		float PAO2 = getPAO2(mFiO2, mPaCO2);
		AaGradient = (float) Util.round(getA_aGradient(PAO2, mPaO2), 2);
		Log.v(TAG, "Calculating formulas mFiO2:: " + " " + mFiO2 + " mPaO2 " + mPaO2+ " PAO2 " + PAO2+" AaGradient " + AaGradient);
		
		// Guards against running before init has found the result views.
		if (mAaResult != null)
		{
			mtvFlaskPAO2.setText(Util.round(PAO2, 2)+"");
			if (AaGradient > 0)
			{
				mAaResult.setVisibility(View.INVISIBLE);
				tblAaResult.setVisibility(View.VISIBLE);
				tbl_pao2_head.setText(Html.fromHtml(getResources().getString(R.string.PaO2)));
				tbl_fio2_head.setText(Html.fromHtml(getResources().getString(R.string.fiaO2)));
				
				tbl_A_val.setText(Util.round(PAO2, 2)+"");
				tbl_a_val.setText(mPaO2+"");
				tbl_Gradient_val.setText(AaGradient+"");
				tbl_PaO2_val.setText(mPaO2+"");
				tbl_FiO2_val.setText(mFiO2+"");
				// This branch requires PAO2 above mPaO2, and the seek bars keep mPaO2 at zero or
				// more, so PAO2 is positive here. The variable is then reused for PaO2/FiO2, for
				// example 90 / 0.5 = 180.
				PAO2=(PAO2>0)?(mPaO2/mFiO2):(PAO2);
				tbl_Ratio_val.setText(Util.round(PAO2, 2)+"");
				
			}
			else
			{
				// A zero or negative gradient hides the table and shows the warning text in the
				// smallest text size.
				mAaResult.setVisibility(View.VISIBLE);
				tblAaResult.setVisibility(View.INVISIBLE);	
				mAaResult.setTextSize(TypedValue.COMPLEX_UNIT_PX, getResources().getDimensionPixelSize(R.dimen.text_smallest));
				mAaResult.setText(Html.fromHtml(getResources().getString(R.string.life_not_sustainable)));
			}
		}
		
		// arc stroke width grows with the A-a gradient
		if (AaGradient<10)
			arcStrokeWidth=4;
		else if(AaGradient<50)
			arcStrokeWidth=8;
		else if(AaGradient<100)
					arcStrokeWidth=12;
		else if(AaGradient<150)
			arcStrokeWidth=16;
		else 
			arcStrokeWidth=20;

// arcStrokeWidth is set just above, so this redraw uses the new stroke width. A gradient below 10 gives
// 4, below 50 gives 8, below 100 gives 12, below 150 gives 16, and anything else gives 20. A
// negative gradient gets 4.
Canvas canvas = null;
// lockCanvas returns null while the surface is not ready, as during init before surfaceChanged, so
// drawing is skipped then; surfaceChanged paints it later.
try {
	canvas = view.getHolder().lockCanvas();
	synchronized (view.getHolder()) {
		if(canvas !=null){
		 Paint paint = new Paint();
		onDraw(canvas, paint);
		}
	}
} catch (Exception e) {
	e.printStackTrace();
} finally {
	if (canvas != null) {
		view.getHolder().unlockCanvasAndPost(canvas);
	}
}
	
		
	}

	// alveolar gas equation: PAO2 = (PB - 47) * FiO2 - PaCO2 / RQ
	private float getPAO2(float FiO2, float PCO2) {

		// PH2O, 47, is the water vapour pressure at body temperature in mmHg, so BP is taken in mmHg.
		// With the defaults BP 760, FiO2 0.21, PaCO2 40 and RQ 0.8 this gives 713 × 0.21 − 40 /
		// 0.8 = 149.73 − 50 = 99.73.
		return ((Constants.BP - Constants.PH2O) * FiO2) - (PCO2 / Constants.R_COEFF);
	}

	/**
	 * Positive when alveolar oxygen exceeds arterial; for example 99.73 − 90 = 9.73.
	 */
	private float getA_aGradient(float PAO2, float PaO2) {

		return PAO2 - PaO2;
	}	
	
	/**
	 * Attaches listeners to the portrait VerticalSeekBars or the landscape SeekBars. Each of the
	 * three callbacks copies the progress into the static field, shows it and recalculates, so
	 * every drag step redraws the arc.
	 */
	private void handlingSeekbarEvent()
	{	
		if (isPortrait)
		{	

		VerticalSeekBar vSeekBarPaCO2= (VerticalSeekBar) findViewById(R.id.SeekBarPaCO2);
		// The maximum comes from Constants and the progress from the current static value, so the
		// bar starts where the displayed number is.
		vSeekBarPaCO2.setMax((int) Constants.PaCO2_MAX);
		vSeekBarPaCO2.setProgress(mPaCO2);
		
		vSeekBarPaCO2.setOnSeekBarChangeListener(new VerticalSeekBar.OnSeekBarChangeListener() {
			
			
			@Override
			public void onStopTrackingTouch(VerticalSeekBar seekBar) {
				Log.v(TAG, " onStopTrackingTouch :: " + seekBar.getProgress());
				mPaCO2=seekBar.getProgress();
				mTvPaCO2.setText( mPaCO2 + "");
				calculateFormulas();
			}
			
			@Override
			public void onStartTrackingTouch(VerticalSeekBar seekBar) {
				Log.v(TAG, " onStartTrackingTouch :: " + seekBar.getProgress());
				mPaCO2=seekBar.getProgress();
				mTvPaCO2.setText(mPaCO2 +"");
				calculateFormulas();
			}
			
			@Override
			public void onProgressChanged(VerticalSeekBar seekBar, int progress, boolean fromUser) {
				Log.v(TAG, " onProgressChanged :: " + progress);
				mPaCO2=progress;
				mTvPaCO2.setText( mPaCO2 + "");
				calculateFormulas();
				
			}
		});

		// Same wiring for PaO2, whose maximum is Constants.PaO2_MAX.
		VerticalSeekBar vSeekBarPaO2= (VerticalSeekBar) findViewById(R.id.SeekBarPaO2);
		
		vSeekBarPaO2.setMax((int) Constants.PaO2_MAX);
		vSeekBarPaO2.setProgress(mPaO2);
		
		vSeekBarPaO2.setOnSeekBarChangeListener( new VerticalSeekBar.OnSeekBarChangeListener() {
			
			
			@Override
			public void onStopTrackingTouch(VerticalSeekBar seekBar) {
				Log.v(TAG, " onStopTrackingTouch :: " + seekBar.getProgress());
				mPaO2=seekBar.getProgress();
				mTvPaO2.setText( mPaO2 + "");
				calculateFormulas();
			}
			
			@Override
			public void onStartTrackingTouch(VerticalSeekBar seekBar) {
				Log.v(TAG, " onStartTrackingTouch :: " + seekBar.getProgress());
				mPaO2=seekBar.getProgress();
				mTvPaO2.setText(mPaO2 +"");
				calculateFormulas();
			}
			
			@Override
			public void onProgressChanged(VerticalSeekBar seekBar, int progress, boolean fromUser) {
				Log.v(TAG, " onProgressChanged :: " + progress);
				mPaO2=progress;
				mTvPaO2.setText(mPaO2 + "");
				calculateFormulas();
				
			}
		});
	}
		else {
			  // Landscape uses the Land ids with plain SeekBars. As in portrait, calculateFormulas
			  // refreshes mtvFlaskPAO2.
			  SeekBar vSeekBarPaCO2= (SeekBar) findViewById(R.id.SeekBarPaCO2Land);
				// Set before the listener is attached, so the initial progress does not trigger a
				// recalculation through it.
				vSeekBarPaCO2.setMax((int) Constants.PaCO2_MAX);
				vSeekBarPaCO2.setProgress(mPaCO2);
				vSeekBarPaCO2.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
					
					@Override
					public void onStopTrackingTouch(SeekBar seekBar) {
						Log.v(TAG, " onStopTrackingTouch Land:: " + seekBar.getProgress());
						mPaCO2=seekBar.getProgress();
						mTvPaCO2.setText( mPaCO2 + "");
						calculateFormulas();
					}
					
					@Override
					public void onStartTrackingTouch(SeekBar seekBar) {
						Log.v(TAG, " onStartTrackingTouch :: " + seekBar.getProgress());
						mPaCO2=seekBar.getProgress();
						mTvPaCO2.setText( mPaCO2 + "");
						calculateFormulas();
					}
					
					@Override
					public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
						Log.v(TAG, " onProgressChanged Land :: " + progress);
						mPaCO2=progress;
						mTvPaCO2.setText( mPaCO2 + "");
						calculateFormulas();
						
					}
				});

				 // Same landscape wiring for PaO2 using the Land id.
				 SeekBar  vSeekBarPaO2 = (SeekBar) findViewById(R.id.SeekBarPaO2Land);
				
				vSeekBarPaO2.setMax((int) Constants.PaO2_MAX);
				vSeekBarPaO2.setProgress(mPaO2);
				vSeekBarPaO2.setOnSeekBarChangeListener( new SeekBar.OnSeekBarChangeListener() {
					
					@Override
					public void onStopTrackingTouch(SeekBar seekBar) {
						Log.v(TAG, " onStopTrackingTouch Land:: " + seekBar.getProgress());
						mPaO2=seekBar.getProgress();
						mTvPaO2.setText( mPaO2 + "");
						calculateFormulas();
					}
					
					@Override
					public void onStartTrackingTouch(SeekBar seekBar) {
						Log.v(TAG, " onStartTrackingTouch Land:: " + seekBar.getProgress());
						mPaO2=seekBar.getProgress();
						mTvPaO2.setText(mPaO2 + "");
						calculateFormulas();
					}
					
					@Override
					public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
						Log.v(TAG, " onProgressChanged Land :: " + progress);
						mPaO2=progress;
						mTvPaO2.setText(mPaO2 + "");
						calculateFormulas();
						
					}
				});
			}
	

		
	}
	/**
	 * Field holding the PB dialog's input, shared by its watcher and Save handler.
	 */
	EditText bp_ed;

	
	/**
	 * Inclusive range check, with Constants.FiO2_DEFAULT serving as the lower bound and
	 * Constants.FiO2_MAX as the upper one.
	 */
	public boolean isFiO2InValidRange()
	{
		Log.i("ValFio2 ",""+ mFiO2);
		Log.v(TAG, "mFiO2:: "   + mFiO2 + " Constants.FiO2_DEFAULT: " + Constants.FiO2_DEFAULT + " Constants.FIO2_MAX" +  Constants.FiO2_MAX) ;

		return mFiO2 >= Constants.FiO2_DEFAULT && mFiO2 <= Constants.FiO2_MAX;
	}
	
	
	
}
