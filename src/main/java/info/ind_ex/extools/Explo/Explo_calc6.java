/*
 * Screen that reads one number and shows a LOC result from exToolsCalcWrapper. Two radio groups
 * steer it: calcMode picks the N2/CO2 or CO2/N2 limit check, hint range and formula. matterType
 * picks the gas or dust formula and swaps two labels. When the field holds text, both groups'
 * listeners rerun calcButtonClick with a null view, so a toggle updates the result in place. On
 * that path, limit errors go into the result view instead of a dialog. The fields and both mode
 * ints are shared by onCreate's listeners, define and calcButtonClick.
 */
package info.ind_ex.extools.Explo;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Typeface;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.ScrollView;
import android.widget.TextView;

import info.ind_ex.extools.ExplosionActivity;
import info.ind_ex.extools.HomeActivity;
import info.ind_ex.extools.R;
import info.ind_ex.extools.Utils.FormatUtils;
import info.ind_ex.extools.Utils.TextviewUtils;
import info.ind_ex.extools.Utils.Utils;
import info.ind_ex.extools.exToolsCalcWrapper;

public class Explo_calc6 extends Activity 
{
	
	// 0 = N2/CO2, 1 = CO2/N2
	int calcMode = 0;
	// 0 = gas, 1 = dust
	int matterType = 0;
	
	/**
	 * These are fields because the radio listeners and calcButtonClick use them after onCreate
	 * returns. text2 and resultText are relabelled whenever matterType changes.
	 */
	private EditText editTxt1;
	private TextView text2, resultText;

	@Override
    protected void onCreate(Bundle savedInstanceState) 
	{
        super.onCreate(savedInstanceState);
        setContentView(R.layout.explo_calc6);
		
        		// font
				Typeface font = Typeface.createFromAsset(getAssets(), "FontAwesome.otf");
				
				// top bar button
				Button topBar_btn = (Button) findViewById(R.id.topBar_btn);
				topBar_btn.setTypeface(font);
				
				// Text2
				text2 = (TextView) findViewById(R.id.txtView2);
				// Starts with the _1 strings, which match matterType's initial value 0 (gas).
				TextviewUtils.setHTMLText(this, text2, R.string.expo_calc6_text2_1);
				
				// Result Text
				resultText = (TextView) findViewById(R.id.resultTxt);
				TextviewUtils.setHTMLText(this, resultText, R.string.expo_calc6_resulttxt_1);
				
				TextviewUtils.setHTMLText((TextView) findViewById(R.id.rightTxtView2), "Vol% O<small><sub>2</sub></small>");

				editTxt1 = (EditText) findViewById(R.id.txtEdit1);
				
				// methods
				define();
				
				// selectors
				final RadioButton btnLeft = (RadioButton) findViewById(R.id.selector1);
				final RadioButton btnRight = (RadioButton) findViewById(R.id.selector2);
				
				final RadioButton btnLeft2 = (RadioButton) findViewById(R.id.selector3);
				final RadioButton btnRight2 = (RadioButton) findViewById(R.id.selector4);
				
				RadioGroup group = (RadioGroup) findViewById(R.id.radiogroup);
				group.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
					@Override
					public void onCheckedChanged(RadioGroup group, int checkedId) {
						// Only selector1 and selector2 are read; if neither is checked, calcMode
						// keeps its last value. define then refreshes the hint for the chosen
						// mode.
						if (btnLeft.isChecked()) {
							calcMode = 0;
							
						}
						else if (btnRight.isChecked()) {
							calcMode = 1;
							
						}
						define();
						
						
						
						// The recalculation only runs when the field has text, which keeps the
						// empty-field dialog from appearing on each toggle. It passes null, so
						// calcButtonClick leaves the keyboard alone and writes limit errors into
						// the result view.
						if (!TextUtils.isEmpty(editTxt1.getText())) {
							calcButtonClick(null);
						}
					}
				});
				
				RadioGroup group2 = (RadioGroup) findViewById(R.id.radiogroup2);
				// This group does not call define, because the hint range depends only on
				// calcMode. It swaps text2 and resultText between the _1 and _2 strings.
				group2.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
					@Override
					public void onCheckedChanged(RadioGroup group, int checkedId) {
						if (btnLeft2.isChecked()) {
							matterType = 0;
							TextviewUtils.setHTMLText(Explo_calc6.this, text2, R.string.expo_calc6_text2_1);
							TextviewUtils.setHTMLText(Explo_calc6.this, resultText, R.string.expo_calc6_resulttxt_1);
							
						}
						else if (btnRight2.isChecked()) {
							matterType = 1;
							TextviewUtils.setHTMLText(Explo_calc6.this, text2, R.string.expo_calc6_text2_2);
							TextviewUtils.setHTMLText(Explo_calc6.this, resultText, R.string.expo_calc6_resulttxt_2);
						}
						
						if (!TextUtils.isEmpty(editTxt1.getText())) {
							calcButtonClick(null);
						}
					}
				});
				
				
				// logo: hide it while the layout shrinks (soft keyboard shown)
				final ScrollView schrollView = (ScrollView) findViewById(R.id.scrollView);
				final ImageView logo = (ImageView) findViewById(R.id.imageView_logo);
				
				// When the logo's bottom edge moves up, for example from 1150 to 640 pixels, its
				// height drops to 0 and the scroll view is laid out again. Otherwise the height
				// returns to the size Utils.dpToPx gives for 70.
				logo.addOnLayoutChangeListener(new View.OnLayoutChangeListener() 
						{
							
							@Override
							public void onLayoutChange(View v, int left, int top, int right, int bottom, int oldLeft,
									int oldTop, int oldRight, int oldBottom) {
								if (oldBottom > bottom) 
								{
									logo.getLayoutParams().height = 0;
									schrollView.requestLayout();
								} 
								else 
								{
									logo.getLayoutParams().height = Utils.dpToPx(Explo_calc6.this, 70);
								}

							}
						});
				
				
    }
    
    // --------------------------------------------------
    // Calculation
    // --------------------------------------------------
    public void calcButtonClick(View view){
    	TextView res = (TextView)findViewById(R.id.result);

        // Soft input methode
		if (view != null){
	        // A null view comes from the radio listeners and has no window token to hide the
	        // keyboard with, so this step is skipped for them.
	        InputMethodManager in = (InputMethodManager) this
					.getSystemService(Context.INPUT_METHOD_SERVICE);
			in.hideSoftInputFromWindow(view.getWindowToken(),
					InputMethodManager.HIDE_NOT_ALWAYS);
		}
        
        // Error Alert
        AlertDialog.Builder errorAlert = new AlertDialog.Builder(Explo_calc6.this);

        // The radio listeners skip their call when the field is empty, so they never reach this
        // dialog.
        if (TextUtils.isEmpty(editTxt1.getText())) 
        {
    		errorAlert.setMessage(R.string.resultIsEmpty);
    		errorAlert.show();
        } 
        else 
        {
        	// Text that is not a number, such as ".", shows the resultIsNotANumber message, on the
        	// null-view path too.
        	double Mes;
        	try {
        		Mes = Double.parseDouble(editTxt1.getText().toString());
        	} catch (NumberFormatException e) {
        		errorAlert.setMessage(R.string.resultIsNotANumber);
        		errorAlert.show();
        		return;
        	}
            	
        	// A calcMode other than 0 or 1 falls through both branches and leaves the result
        	// unchanged.
        	if (calcMode == 0){
        		
        		String error = exToolsCalcWrapper.checkExToolsCalcLOCN2CO2Limit(Mes);
        		
        		if (error != null) 
                {   
        			// With a null view, for example after switching calcMode while the field holds
        			// a value outside the new range, the wrapper's message replaces the result
        			// text instead of opening a dialog.
        			if (view == null){
        				res.setText(error);
        			}
        			else {
	                	errorAlert.setMessage(error);
	            		errorAlert.show();
        			}
                }
                else 
                {
                	String text;
                	// matterType 0 takes the gas formula; any other value takes the dust formula.
                	if (matterType == 0) {
                		text = exToolsCalcWrapper.calcExToolsCalcLOCN2CO2_Gas(Mes);
                	}
                	else {
                		text = exToolsCalcWrapper.calcExToolsCalcLOCN2CO2_Dust(Mes);
                	}
                	
                	// These replaces tag the digit after O and N. A result containing "CO2" would
                	// become "CO<sub>2</sub>", because the first replace also matches inside it.
                	text = text.replace("O2", "O<sub>2</sub>");
                	text = text.replace("N2", "N<sub>2</sub>");
                	
                	TextviewUtils.setHTMLText(res, text);
                }
        	}
        	else if (calcMode == 1){
        		// Same flow as the calcMode 0 branch, but with the CO2/N2 limit check and
        		// formulas.
        		String error = exToolsCalcWrapper.checkExToolsCalcLOCCO2N2Limit(Mes);
        		
        		if (error != null) 
                {   
        			if (view == null){
        				res.setText(error);
        			}
        			else {
	                	errorAlert.setMessage(error);
	            		errorAlert.show();
        			}
                }
                else 
                {
                	String text;
                	if (matterType == 0) {
                		text = exToolsCalcWrapper.calcExToolsCalcLOCCO2N2_Gas(Mes);
                	}
                	else {
                		text = exToolsCalcWrapper.calcExToolsCalcLOCCO2N2_Dust(Mes);
                	}
                	
                	text = text.replace("O2", "O<sub>2</sub>");
                	text = text.replace("N2", "N<sub>2</sub>");
                	
                	TextviewUtils.setHTMLText(res, text);
                }
        	}
        	
        }
    }
    
    // --------------------------------------------------
    // Define Limits
    // --------------------------------------------------
    public void define()
    {
    	// All four bounds are read on each call, but only the pair for the current calcMode goes
    	// into the hint. With calcMode 1 and fmt values "1" and "20", the hint is " 1 - 20".
    	double n2co2Min = exToolsCalcWrapper.getExToolsCalcLocN2CO2_MES_Min();
    	double n2co2Max = exToolsCalcWrapper.getExToolsCalcLocN2CO2_MES_Max();
    	
    	double co2n2Min = exToolsCalcWrapper.getExToolsCalcLocCO2N2_MES_Min();
    	double co2n2Max = exToolsCalcWrapper.getExToolsCalcLocCO2N2_MES_Max();
    	
    	if (calcMode == 0){
			editTxt1.setHint(" " + FormatUtils.fmt(n2co2Min) + " - " + FormatUtils.fmt(n2co2Max));
		}
		else {
			editTxt1.setHint(" " + FormatUtils.fmt(co2n2Min) + " - " + FormatUtils.fmt(co2n2Max));
		}
    	
    }
    
    // --------------------------------------------------
    // topBarBtn Click
    // --------------------------------------------------
    public void topBarBtnClick(View view){
    	
			// Opens a new ExplosionActivity without calling finish, so this screen is not closed
			// here.
			Intent myIntent = new Intent(Explo_calc6.this, ExplosionActivity.class);
			Explo_calc6.this.startActivity(myIntent);

			// Placed right after startActivity, where overridePendingTransition takes effect.
			animationBack();

    }

	// --------------------------------------------------
	// index Click
	// --------------------------------------------------
	public void bottomImageClick(View view){

		// zur Startseite
		Intent myIntent = new Intent(Explo_calc6.this, HomeActivity.class);
		// Opens HomeActivity with the default transition, since animationBack is not called here.
		Explo_calc6.this.startActivity(myIntent);

	}


	// --------------------------------------------------
	// physikal Back key
	// --------------------------------------------------
	@Override
	public void onBackPressed() {

		// Skipping super.onBackPressed stops the default finish; Back leads to ExplosionActivity
		// instead.
		Intent myIntent = new Intent(Explo_calc6.this, ExplosionActivity.class);
		Explo_calc6.this.startActivity(myIntent);

		animationBack();
	}

	// --------------------------------------------------
	// Back Animation
	// --------------------------------------------------
	public void animationBack()
	{
		// back_ani1 is the enter animation and back_ani2 the exit animation, in
		// overridePendingTransition's argument order.
		overridePendingTransition(R.anim.back_ani1, R.anim.back_ani2);
	}
	
}
