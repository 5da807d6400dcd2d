/*
 * Reads MIE and temperature and writes the wrapper's result as plain text. Empty fields,
 * unparsable text and out-of-range values each produce an alert instead. define() fills the hints
 * from the wrapper's limits, and the logo collapses while the layout's bottom moves up. The
 * top-bar button and the back key open IgnitabilityActivity with the back animation; the bottom
 * image opens HomeActivity.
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
import android.widget.ScrollView;
import android.widget.TextView;

import info.ind_ex.extools.HomeActivity;
import info.ind_ex.extools.IgnitabilityActivity;
import info.ind_ex.extools.R;
import info.ind_ex.extools.Utils.FormatUtils;
import info.ind_ex.extools.Utils.Utils;
import info.ind_ex.extools.exToolsCalcWrapper;

/**
 * Screen with two inputs, the MIE at 25 °C and a temperature T, that shows the MIE at T.
 */
public class Igni_calc1 extends Activity {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.igni_calc1);
		
		Typeface font = Typeface.createFromAsset(getAssets(), "FontAwesome.otf" ); 
		Button topBar_btn = (Button) findViewById(R.id.topBar_btn);
		topBar_btn.setTypeface(font);
		
		// Runs after setContentView because it looks up the inputs by id, which returns null
		// before a layout is set.
		define();
		
        final ScrollView schrollView = (ScrollView) findViewById(R.id.scrollView);
        final ImageView logo = (ImageView) findViewById(R.id.imageView_logo);
        logo.addOnLayoutChangeListener(new View.OnLayoutChangeListener() {
			
			@Override
			public void onLayoutChange(View v, int left, int top, int right,
					int bottom, int oldLeft, int oldTop, int oldRight,
					int oldBottom) {
				// A bottom that moved up zeroes the logo and lays out the scroll view again;
				// otherwise, as on the first layout where oldBottom is 0, the logo gets 70 dp.
				if(oldBottom > bottom){
					logo.getLayoutParams().height = 0;
					schrollView.requestLayout();
				}else{
					logo.getLayoutParams().height = Utils.dpToPx(Igni_calc1.this, 70);
				}
			}
		});
	}
	
	public void calcButtonClick(View view){
		
		EditText txt1 = (EditText) findViewById(R.id.txtEdit1);
		EditText txt2 = (EditText) findViewById(R.id.txtEdit2);
		
		TextView res = (TextView) findViewById(R.id.result);
		
		InputMethodManager in = (InputMethodManager) getSystemService(
		Context.INPUT_METHOD_SERVICE
		);
		in.hideSoftInputFromWindow(
		view.getWindowToken(),
		InputMethodManager.HIDE_NOT_ALWAYS
		);
		
		AlertDialog.Builder errorAlert = new AlertDialog.Builder(this);

		if(
			TextUtils.isEmpty(txt1.getText()) || 
			TextUtils.isEmpty(txt2.getText())
		){
			errorAlert.setMessage(R.string.resultIsEmpty);
			errorAlert.show();
		}else{
			double MIE, temp;
			try{
				MIE = Double.parseDouble(txt1.getText().toString());
				// Double.parseDouble takes the whole text, so "25" and "2.5e1" both give 25.0,
				// while "25 C" goes to the catch.
				temp = Double.parseDouble(txt2.getText().toString());
			}catch(NumberFormatException e){
				errorAlert.setMessage(R.string.resultIsNotANumber);
				errorAlert.show();
				// Needed so that the unassigned MIE and temp are never used.
				return;
			}
			
			// Arguments come in hint order, MIE then temperature; null means both are in range.
			String error = exToolsCalcWrapper.checkExToolsCalcMieAtTempLimit(MIE, temp);
			if(error != null){
				errorAlert.setMessage(error);
				errorAlert.show();
			}else{
				// Set as plain text, unlike the HTML result of the LOC screen.
				res.setText(exToolsCalcWrapper.calcExToolsCalcMieAtTemp(MIE, temp));
			}
		}
	}
	
	public void define(){
		EditText mie = (EditText) findViewById(R.id.txtEdit1);
		EditText temp = (EditText) findViewById(R.id.txtEdit2);
		double mieMin = exToolsCalcWrapper.getExToolsCalcMieAtTemp_MIE_Min();
		double mieMax = exToolsCalcWrapper.getExToolsCalcMieAtTemp_MIE_Max();
		double tempMin = exToolsCalcWrapper.getExToolsCalcMieAtTemp_Temp_Min();
		double tempMax = exToolsCalcWrapper.getExToolsCalcMieAtTemp_Temp_Max();
		mie.setHint(" " + FormatUtils.fmt(mieMin) + " - " + FormatUtils.fmt(mieMax));
		temp.setHint(" " + FormatUtils.fmt(tempMin) + " - " + FormatUtils.fmt(tempMax));
	}
	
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
		// Without super.onBackPressed() this activity is not finished by the key; it opens
		// IgnitabilityActivity like the top-bar button.
		Intent myIntent = new Intent(this, IgnitabilityActivity.class);
		startActivity(myIntent);
		animationBack();
	}
	
	public void animationBack(){
		overridePendingTransition(R.anim.back_ani1, R.anim.back_ani2);
	}
}
