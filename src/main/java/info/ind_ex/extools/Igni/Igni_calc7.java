/*
 * Computes one result from four entered values through exToolsCalcWrapper.calcExToolsCalcACI and
 * shows it in the result view. There is no mode choice here. onCreate sets the icon font, fills
 * four explanatory labels from string resources through TextviewUtils.setHTMLText, and installs
 * the logo-collapse listener. calcButtonClick hides the keyboard and rejects empty or unparsable
 * input with a dialog. Otherwise it writes the wrapper's text to the result view without further
 * checks.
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
import info.ind_ex.extools.Utils.TextviewUtils;
import info.ind_ex.extools.Utils.Utils;
import info.ind_ex.extools.exToolsCalcWrapper;

public class Igni_calc7 extends Activity {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.igni_calc7);
		
		Typeface font = Typeface.createFromAsset(getAssets(), "FontAwesome.otf" ); 
		Button topBar_btn = (Button) findViewById(R.id.topBar_btn);
		topBar_btn.setTypeface(font);
		
		// These labels are filled only once, in onCreate; none of them changes when a result is
		// calculated.
		TextView text1 = (TextView) findViewById(R.id.txtView1);
		TextviewUtils.setHTMLText(this, text1, R.string.igni_calc7_text1);
		
		TextView text2 = (TextView) findViewById(R.id.txtView2);
		TextviewUtils.setHTMLText(this, text2, R.string.igni_calc7_text2);
		
		TextView text3 = (TextView) findViewById(R.id.txtView3);
		TextviewUtils.setHTMLText(this, text3, R.string.igni_calc7_text3);
		

		TextView resulttxt = (TextView) findViewById(R.id.resultTxt);
		TextviewUtils.setHTMLText(this, resulttxt, R.string.igni_calc7_resulttxt);
		
        final ScrollView schrollView = (ScrollView) findViewById(R.id.scrollView);
        final ImageView logo = (ImageView) findViewById(R.id.imageView_logo);
        logo.addOnLayoutChangeListener(new View.OnLayoutChangeListener() {
			
			@Override
			public void onLayoutChange(View v, int left, int top, int right,
					int bottom, int oldLeft, int oldTop, int oldRight,
					int oldBottom) {
				// When the logo's bottom edge moves up, the logo collapses to zero height and the
				// scroll view is laid out again. Any other change restores it to 70 dp.
				if(oldBottom > bottom){
					logo.getLayoutParams().height = 0;
					schrollView.requestLayout();
				}else{
					logo.getLayoutParams().height = Utils.dpToPx(Igni_calc7.this, 70);
				}
			}
		});
	}
	
	/**
	 * Looks up the four fields on every call instead of caching them. Nothing in this class calls
	 * this method, and the view is used without a check to get the window token for hiding the
	 * keyboard.
	 */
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

		// All four fields must hold text; if any is empty, the resultIsEmpty dialog is shown and
		// nothing is parsed.
		if(
			TextUtils.isEmpty(txt1.getText()) || 
			TextUtils.isEmpty(txt2.getText()) || 
			TextUtils.isEmpty(txt3.getText()) || 
			TextUtils.isEmpty(txt4.getText())
		){
			errorAlert.setMessage(R.string.resultIsEmpty);
			errorAlert.show();
		}else{
			// The fields are read in the order ti, tf, pi, rk, matching the order of
			// calcExToolsCalcACI's parameters. Text that cannot be parsed shows the
			// resultIsNotANumber message.
			double ti, tf, pi, rk;
			try{
				ti = Double.parseDouble(txt1.getText().toString());
				tf = Double.parseDouble(txt2.getText().toString());
				pi = Double.parseDouble(txt3.getText().toString());
				rk = Double.parseDouble(txt4.getText().toString());
			}catch(NumberFormatException e){
				errorAlert.setMessage(R.string.resultIsNotANumber);
				errorAlert.show();
				return;
			}
			
			// Replaces any earlier result. On the empty-input and parse-error paths above, res
			// keeps its previous text.
			res.setText(exToolsCalcWrapper.calcExToolsCalcACI(ti, tf, pi, rk));
		}
	}
	/**
	 * Returns to IgnitabilityActivity with the reverse transition, the same as Back.
	 */
	public void topBarBtnClick(View view) {
		Intent myIntent = new Intent(this, IgnitabilityActivity.class);
		startActivity(myIntent);
		animationBack();
	}
	
	/**
	 * Opens HomeActivity with the default transition.
	 */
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
	
	/**
	 * Applies to the activity start that was just requested, so callers run it directly after
	 * startActivity.
	 */
	public void animationBack(){
		overridePendingTransition(R.anim.back_ani1, R.anim.back_ani2);
	}
}
