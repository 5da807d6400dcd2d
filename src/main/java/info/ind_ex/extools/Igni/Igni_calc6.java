/*
 * Runs a three-input calculation through exToolsCalcWrapper's EEOCD functions, with a radio pair
 * choosing the boolean passed as its last argument. The values dia, medi and resis are parsed from
 * three fields. The wrapper returns both a limit message and a willOccure flag. When the flag is
 * set, the message goes to the result view even on a button press. Otherwise it goes to a dialog
 * on a press and to the result text on a silent rerun. The radio listener stores the choice in i
 * and reruns with a null view only when all three fields hold text.
 */
package info.ind_ex.extools.Igni;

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

import info.ind_ex.extools.HomeActivity;
import info.ind_ex.extools.IgnitabilityActivity;
import info.ind_ex.extools.R;
import info.ind_ex.extools.Utils.FormatUtils;
import info.ind_ex.extools.Utils.TextviewUtils;
import info.ind_ex.extools.Utils.Utils;
import info.ind_ex.extools.exToolsCalcWrapper;

public class Igni_calc6 extends Activity {
	
	/**
	 * Assigned in onCreate; the listener and calcButtonClick read these fields directly, so they
	 * must be set before any selection change.
	 */
	private EditText txt1;
	private EditText txt2;
	private EditText txt3;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.igni_calc6);
		
		Typeface font = Typeface.createFromAsset(getAssets(), "FontAwesome.otf" ); 
		Button topBar_btn = (Button) findViewById(R.id.topBar_btn);
		topBar_btn.setTypeface(font);
		
		// define() looks up its views by id and sets hints only on the first two inputs.
		define();
		
		TextView resulttxt = (TextView) findViewById(R.id.resultTxt);
		TextviewUtils.setHTMLText(this, resulttxt, R.string.igni_calc6_resulttxt);
				
		txt1 = (EditText) findViewById(R.id.txtEdit1);
		txt2 = (EditText) findViewById(R.id.txtEdit2);
		txt3 = (EditText) findViewById(R.id.txtEdit3);
		final RadioButton btnLeft = (RadioButton) findViewById(R.id.selector1);
		final RadioButton btnRight = (RadioButton) findViewById(R.id.selector2);
		RadioGroup group = (RadioGroup) findViewById(R.id.radiogroup);
		
        group.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                // If neither button is checked, i keeps its previous value.
                if (btnLeft.isChecked()) {
                	i = 0;
                }else if(btnRight.isChecked()){
                	i = 1;
                }
                // As on the two-field screen, the automatic recalculation runs only when all
                // three fields hold text, so a selection change never triggers the empty-input
                // dialog.
                if(
            		!TextUtils.isEmpty(txt1.getText()) && 
            		!TextUtils.isEmpty(txt2.getText()) && 
            		!TextUtils.isEmpty(txt3.getText())
            	){
        			calcButtonClick(null);
        		}
            };
        });
        
        final ScrollView schrollView = (ScrollView) findViewById(R.id.scrollView);
        final ImageView logo = (ImageView) findViewById(R.id.imageView_logo);
        logo.addOnLayoutChangeListener(new View.OnLayoutChangeListener() {
			
			@Override
			public void onLayoutChange(View v, int left, int top, int right,
					int bottom, int oldLeft, int oldTop, int oldRight,
					int oldBottom) {
				if(oldBottom > bottom){
					logo.getLayoutParams().height = 0;
					schrollView.requestLayout();
				}else{
					logo.getLayoutParams().height = Utils.dpToPx(Igni_calc6.this, 70);
				}
			}
		});
	}
	
	/**
	 * Defaults to 0, so the last argument is false until the second option is chosen.
	 */
	int i;
	
	/**
	 * A null view means the call came from the radio listener: the keyboard is not touched, and a
	 * limit message goes to res.
	 */
	public void calcButtonClick(View view){		
		TextView res = (TextView) findViewById(R.id.result);	
		if(view != null){
			InputMethodManager in = (InputMethodManager) getSystemService(
				Context.INPUT_METHOD_SERVICE
			);
			in.hideSoftInputFromWindow(
				view.getWindowToken(),
				InputMethodManager.HIDE_NOT_ALWAYS
			);
		}
		AlertDialog.Builder errorAlert = new AlertDialog.Builder(this);
		if(
			TextUtils.isEmpty(txt1.getText()) || 
			TextUtils.isEmpty(txt2.getText()) || 
			TextUtils.isEmpty(txt3.getText())
		){
			errorAlert.setMessage(R.string.resultIsEmpty);
			errorAlert.show();
		}else{
			double dia, medi, resis;
			try{
				dia = Double.parseDouble(txt1.getText().toString());
				medi = Double.parseDouble(txt2.getText().toString());
				resis = Double.parseDouble(txt3.getText().toString());
			}catch(NumberFormatException e){
				errorAlert.setMessage(R.string.resultIsNotANumber);
				errorAlert.show();
				return;
			}
			
			// Both results come from the same three values. willOccure decides whether a limit
			// message is shown inline or as a dialog.
			boolean willOccure = exToolsCalcWrapper.checkExToolsCalcEEOCDLimit_Occure(dia, medi, resis);
			String error = exToolsCalcWrapper.checkExToolsCalcEEOCDLimit(dia, medi, resis);
			
			// An empty message counts as no error, the same as null, and the code falls through to
			// the calculation.
			if(error != null && !TextUtils.isEmpty(error)){
				// When willOccure is set, the message always goes to res whatever the view is, and
				// no result is calculated.
				if(willOccure){
					res.setText(error);
				}else if(view == null){
					res.setText(error);
				}else{
					errorAlert.setMessage(error);
					errorAlert.show();
				}
			}else{
				// i = 0 passes false and i = 1 passes true; any other i leaves res as it was.
				if(i == 0){
					res.setText(exToolsCalcWrapper.calcExToolsCalcEEOCD(dia, medi, resis, false));
				}else if(i == 1){
                	res.setText(exToolsCalcWrapper.calcExToolsCalcEEOCD(dia, medi, resis, true));
                }
			}
		}
	}
	
	/**
	 * Hints read " min - max" for dia and medi using the wrapper's bounds, independent of i.
	 */
	public void define(){
		EditText dia = (EditText) findViewById(R.id.txtEdit1);
		EditText medi = (EditText) findViewById(R.id.txtEdit2);
		
		double diaMin = exToolsCalcWrapper.getExToolsCalcEEOCD_Dia_Min();
		double diaMax = exToolsCalcWrapper.getExToolsCalcEEOCD_Dia_Max();
		double mediMin = exToolsCalcWrapper.getExToolsCalcEEOCD_Medi_Min();
		double mediMax = exToolsCalcWrapper.getExToolsCalcEEOCD_Medi_Max();
		
		dia.setHint(" " + FormatUtils.fmt(diaMin) + " - " + FormatUtils.fmt(diaMax));
		medi.setHint(" " + FormatUtils.fmt(mediMin) + " - " + FormatUtils.fmt(mediMax));
	}

	/**
	 * Returns to IgnitabilityActivity with the reverse transition, the same as Back. The bottom
	 * image opens HomeActivity with the default transition.
	 */
	public void topBarBtnClick(View view) {
		Intent myIntent = new Intent(this, IgnitabilityActivity.class);
		startActivity(myIntent);
		animationBack();
	}
	
	public void bottomImageClick(View view) {
		Intent myIntent = new Intent(this, HomeActivity.class);
		startActivity(myIntent);
	}
	
	@Override
	public void onBackPressed() {
		Intent myIntent = new Intent(this, IgnitabilityActivity.class);
		startActivity(myIntent);
		animationBack();
	}
	
	public void animationBack(){
		overridePendingTransition(R.anim.back_ani1, R.anim.back_ani2);
	}
}
