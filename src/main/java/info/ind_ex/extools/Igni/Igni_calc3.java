/*
 * Validates four inputs against the wrapper's limits and shows its result text unchanged.
 * calcButtonClick hides the keyboard and alerts on the first failing step: an empty field,
 * unparsable text, then the wrapper check. define() writes each input's min and max into its hint,
 * and the logo collapses while the layout's bottom moves up. The top-bar button and the back key
 * open IgnitabilityActivity with the back animation; the bottom image opens HomeActivity.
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
 * Screen with four inputs, the MIE of the dust, the MIE of the gas, the most ignitable and the
 * actual gas concentration, that shows the MIE of the hybrid mixture.
 */
public class Igni_calc3 extends Activity {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.igni_calc3);
		
		Typeface font = Typeface.createFromAsset(getAssets(), "FontAwesome.otf" ); 
		Button topBar_btn = (Button) findViewById(R.id.topBar_btn);
		topBar_btn.setTypeface(font);
		
		// Needs the layout set first, because its four EditTexts are looked up by id.
		define();
		
        final ScrollView schrollView = (ScrollView) findViewById(R.id.scrollView);
        final ImageView logo = (ImageView) findViewById(R.id.imageView_logo);
        logo.addOnLayoutChangeListener(new View.OnLayoutChangeListener() {
			
			@Override
			public void onLayoutChange(View v, int left, int top, int right,
					int bottom, int oldLeft, int oldTop, int oldRight,
					int oldBottom) {
				// If the logo's bottom edge moved up, its height goes to 0 and the scroll view is
				// laid out again; on the first layout oldBottom is 0, so the logo gets 70 dp.
				if(oldBottom > bottom){
					logo.getLayoutParams().height = 0;
					schrollView.requestLayout();
				}else{
					logo.getLayoutParams().height = Utils.dpToPx(Igni_calc3.this, 70);
				}
			}
		});
	}
	
	public void calcButtonClick(View view){
		
		EditText txt1 = (EditText) findViewById(R.id.txtEdit1);
		EditText txt2 = (EditText) findViewById(R.id.txtEdit2);
		EditText txt3 = (EditText) findViewById(R.id.txtEdit3);
		EditText txt4 = (EditText) findViewById(R.id.txtEdit4);
		
		TextView res = (TextView) findViewById(R.id.result);
		
		InputMethodManager in = (InputMethodManager) getSystemService(
		Context.INPUT_METHOD_SERVICE
		);
		in.hideSoftInputFromWindow(
		view.getWindowToken(),
		InputMethodManager.HIDE_NOT_ALWAYS
		);
		
		AlertDialog.Builder errorAlert = new AlertDialog.Builder(this);

		// One empty field among the four is enough for the resultIsEmpty alert.
		if(
			TextUtils.isEmpty(txt1.getText()) || 
			TextUtils.isEmpty(txt2.getText()) || 
			TextUtils.isEmpty(txt3.getText()) || 
			TextUtils.isEmpty(txt4.getText())
		){
			errorAlert.setMessage(R.string.resultIsEmpty);
			errorAlert.show();
		}else{
			// These follow the check and calc argument order: dust MIE, gas MIE, optimum
			// concentration, actual concentration.
			double dust, gas, optimum, actual;
			try{
				dust = Double.parseDouble(txt1.getText().toString());
				gas = Double.parseDouble(txt2.getText().toString());
				optimum = Double.parseDouble(txt3.getText().toString());
				actual = Double.parseDouble(txt4.getText().toString());
			}catch(NumberFormatException e){
				errorAlert.setMessage(R.string.resultIsNotANumber);
				errorAlert.show();
				// Returning keeps the unassigned values away from the check.
				return;
			}
			
			// Returns null for values inside the bounds define() shows, as the tests check at each
			// edge.
			String error = exToolsCalcWrapper.checkExToolsCalcMieGasLimit(dust, gas, optimum, actual);
			if(error != null){
				errorAlert.setMessage(error);
				errorAlert.show();
			}else{
				// Example from the tests: dust 100, gas 0.1, optimum 10 and actual 50 give "0.10
				// mJ", the gas value, because actual lies above the most ignitable concentration.
				res.setText(exToolsCalcWrapper.calcExToolsCalcMieGas(dust, gas, optimum, actual));
			}
		}
	}
	
	public void define(){
		EditText dust = (EditText) findViewById(R.id.txtEdit1);
		EditText gas = (EditText) findViewById(R.id.txtEdit2);
		EditText optimum = (EditText) findViewById(R.id.txtEdit3);
		EditText actual = (EditText) findViewById(R.id.txtEdit4);
		// Eight getters, a min and a max for each field, in field order.
		double dustMin = exToolsCalcWrapper.getExToolsCalcMieGasDust_val_Min();
		double dustMax = exToolsCalcWrapper.getExToolsCalcMieGasDust_val_Max();
		double gasMin = exToolsCalcWrapper.getExToolsCalcMieGas_MIEVal_Min();
		double gasMax = exToolsCalcWrapper.getExToolsCalcMieGas_MIEVal_Max();
		double optimumMin = exToolsCalcWrapper.getExToolsCalcMieGas_OptimumPercent_Min();
		double optimumMax = exToolsCalcWrapper.getExToolsCalcMieGas_OptimumPercent_Max();
		double actualMin = exToolsCalcWrapper.getExToolsCalcMieGas_ActualPercent_Min();
		double actualMax = exToolsCalcWrapper.getExToolsCalcMieGas_ActualPercent_Max();
		dust.setHint(" " + FormatUtils.fmt(dustMin) + " - " + FormatUtils.fmt(dustMax));
		gas.setHint(" " + FormatUtils.fmt(gasMin) + " - " + FormatUtils.fmt(gasMax));
		optimum.setHint(" " + FormatUtils.fmt(optimumMin) + " - " + FormatUtils.fmt(optimumMax));
		actual.setHint(" " + FormatUtils.fmt(actualMin) + " - " + FormatUtils.fmt(actualMax));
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
		// The back key opens IgnitabilityActivity instead of running the default back action.
		Intent myIntent = new Intent(this, IgnitabilityActivity.class);
		startActivity(myIntent);
		animationBack();
	}
	
	public void animationBack(){
		overridePendingTransition(R.anim.back_ani1, R.anim.back_ani2);
	}
}
