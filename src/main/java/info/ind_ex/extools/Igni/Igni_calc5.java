/*
 * Decides whether an ignition hazard exists from two entered values. A three-way radio choice
 * selects the friction, grinding or impact test in exToolsCalcWrapper. Field i holds the choice;
 * the radio listener sets it and reruns calcButtonClick with a null view when both inputs hold
 * text. calcButtonClick checks that the fields are not empty, parses both, and asks the wrapper
 * for a joint range error. Only when there is no error does it run the selected test and write one
 * of two fixed sentences to the result view. define() sets both range hints once, because they do
 * not depend on the choice.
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
import info.ind_ex.extools.Utils.Utils;
import info.ind_ex.extools.exToolsCalcWrapper;

public class Igni_calc5 extends Activity {
	
	/**
	 * Assigned in onCreate after define() has run; both the listener and calcButtonClick read
	 * these fields directly.
	 */
	private EditText editTxt1;
	private EditText editTxt2;
	/**
	 * Shows either the hazard sentence or, after a silent recalculation, a range error.
	 */
	private TextView res;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.igni_calc5);
		
		Typeface font = Typeface.createFromAsset(getAssets(), "FontAwesome.otf" ); 
		Button topBar_btn = (Button) findViewById(R.id.topBar_btn);
		topBar_btn.setTypeface(font);
		
		// define() finds its own views by id, so it can run before the fields below are assigned.
		define();
		
		res = (TextView) findViewById(R.id.result);
		final RadioButton btnLeft = (RadioButton) findViewById(R.id.selector1);
		final RadioButton btnMid = (RadioButton) findViewById(R.id.selector2);
		final RadioButton btnRight = (RadioButton) findViewById(R.id.selector3);
		editTxt1 = (EditText) findViewById(R.id.txtEdit1);
		editTxt2 = (EditText) findViewById(R.id.txtEdit2);
		RadioGroup group = (RadioGroup) findViewById(R.id.radiogroup);

        // The selection triggers a silent recalculation when both fields have text, as
        // calcButtonClick requires, so a selection change never triggers the empty-input dialog.
        group.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                // If none of the three buttons is checked, i keeps its previous value.
                if (btnLeft.isChecked()) {
                	i = 0;
                }else if(btnMid.isChecked()){
                	i = 1;
                }else if(btnRight.isChecked()){
                	i = 2;
                }
                if(!TextUtils.isEmpty(editTxt1.getText()) && 
            		!TextUtils.isEmpty(editTxt2.getText())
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
				// Any layout change that does not move the logo's bottom edge up, including no
				// change at all, resets the height to 70 dp.
				if(oldBottom > bottom){
					logo.getLayoutParams().height = 0;
					schrollView.requestLayout();
				}else{
					logo.getLayoutParams().height = Utils.dpToPx(Igni_calc5.this, 70);
				}
			}
		});
	}
	
	/**
	 * Left uninitialised, so Java's default 0 selects the friction test until the user picks
	 * another option.
	 */
	int i;
	
	/**
	 * A null view marks a call from the radio listener. In that case the keyboard is left alone,
	 * and a range error is written to res instead of opening a dialog.
	 */
	public void calcButtonClick(View view){		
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
		// If either field is empty, the calculation stops and the empty-input dialog is shown.
		if(TextUtils.isEmpty(editTxt1.getText()) || TextUtils.isEmpty(editTxt2.getText())){
			errorAlert.setMessage(R.string.resultIsEmpty);
			errorAlert.show();
		}else{
			double MIE, MIT;
			// If either value fails to parse, the whole calculation stops. For example, MIE "5"
			// with MIT "abc" shows resultIsNotANumber and leaves res unchanged.
			try{
				MIE = Double.parseDouble(editTxt1.getText().toString());
				MIT = Double.parseDouble(editTxt2.getText().toString());
			}catch(NumberFormatException e){
				errorAlert.setMessage(R.string.resultIsNotANumber);
				errorAlert.show();
				return;
			}
			// Both values are checked together; null means both are inside their ranges.
			String error = exToolsCalcWrapper.checkExToolsCalcIgnitionLimit(MIE, MIT);
			if(error != null){
				if(view == null){
					res.setText(error);
				}else{
					errorAlert.setMessage(exToolsCalcWrapper.checkExToolsCalcIgnitionLimit(MIE, MIT));
					errorAlert.show();
				}
			}else{
				// Each branch turns the wrapper's boolean into one of the two fixed sentences. An
				// i outside 0 to 2 leaves res unchanged.
				if(i == 0){
					if(exToolsCalcWrapper.calcExToolsCalcIgnition_Friction(MIE, MIT)){
						setIHIsGiven();
					}else{
						setIHIsNotGiven();
					}
				}else if(i == 1){
					if(exToolsCalcWrapper.calcExToolsCalcIgnition_Grinding(MIE, MIT)){
						setIHIsGiven();
					}else{
						setIHIsNotGiven();
					}
				}else if(i == 2){
					if(exToolsCalcWrapper.calcExToolsCalcIgnition_Impact(MIE, MIT)){
						setIHIsGiven();
					}else{
						setIHIsNotGiven();
					}
				}
			}
		}	
	}
	
	private void setIHIsGiven(){
		res.setText("Ignition hazard is given!");
	}
	
	private void setIHIsNotGiven(){
		res.setText("Ignition hazard is not given!");
	}
	
	/**
	 * Each hint reads " min - max" using the wrapper's bounds for that field, and neither depends
	 * on i.
	 */
	public void define(){
		EditText mie = (EditText) findViewById(R.id.txtEdit1);
		EditText mit = (EditText) findViewById(R.id.txtEdit2);
		double mieMin = exToolsCalcWrapper.getExToolsCalcIgnition_MIE_Min();
		double mieMax = exToolsCalcWrapper.getExToolsCalcIgnition_MIE_Max();
		double mitMin = exToolsCalcWrapper.getExToolsCalcIgnition_MIT_Min();
		double mitMax = exToolsCalcWrapper.getExToolsCalcIgnition_MIT_Max();
		mie.setHint(" " + FormatUtils.fmt(mieMin) + " - " + FormatUtils.fmt(mieMax));
		mit.setHint(" " + FormatUtils.fmt(mitMin) + " - " + FormatUtils.fmt(mitMax));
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
