/*
 * Converts one entered value in one of two directions chosen by a radio pair, using
 * exToolsCalcWrapper for the range checks and the arithmetic. The mode field i drives three
 * things: the label text, the range hint written by define(), and which check and calculation pair
 * calcButtonClick uses. A selection change sets i, refreshes the hint, and then reruns the
 * calculation with a null view, so that range errors appear in the result view instead of a
 * dialog. The top-bar button and Back both open IgnitabilityActivity with a reverse transition.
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

public class Igni_calc4 extends Activity {
	
	/**
	 * Label whose text follows the selected direction; only the radio listener sets it.
	 */
	private TextView text1;
	/**
	 * Read by the radio listener to decide whether to recalculate; calcButtonClick looks up the
	 * same view again by id.
	 */
	private EditText editText1;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.igni_calc4);
		
		Typeface font = Typeface.createFromAsset(getAssets(), "FontAwesome.otf" ); 
		Button topBar_btn = (Button) findViewById(R.id.topBar_btn);
		topBar_btn.setTypeface(font);
		
		// Runs before the radio listener is installed, so the first hint reflects i's starting
		// value 0.
		define();
		
		text1 = (TextView) findViewById(R.id.txtView1);
		editText1 = (EditText) findViewById(R.id.txtEdit1);
		final RadioButton btnLeft = (RadioButton) findViewById(R.id.selector1);
		final RadioButton btnRight = (RadioButton) findViewById(R.id.selector2);
		RadioGroup group = (RadioGroup) findViewById(R.id.radiogroup);

        group.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                // Only these two buttons are tested; if neither is checked, i keeps its last value
                // and the label is left unchanged.
                if (btnLeft.isChecked()) {
                	i = 0;
                	text1.setText(R.string.igni_calc4_text1_1);
                }else if(btnRight.isChecked()){
                	i = 1;
                	text1.setText(R.string.igni_calc4_text1_2);
                }
                // Runs after i is updated, so the hint shows the range for the newly chosen
                // direction.
                define();
                if(!TextUtils.isEmpty(editText1.getText())){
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
				// When the logo's bottom edge moves up, the logo collapses to zero height and the
				// scroll view is laid out again. When the edge moves down, the logo is restored to
				// 70 dp. An unchanged bottom edge leaves the logo as it is.
				if(oldBottom > bottom){
					logo.getLayoutParams().height = 0;
					schrollView.requestLayout();
				}else if(oldBottom < bottom){
					logo.getLayoutParams().height = Utils.dpToPx(Igni_calc4.this, 70);
				}
			}
		});
	}
	
	/**
	 * Direction index: 0 selects the GG_BAM check and calculation, and 1 selects the BAM_GG pair.
	 * Any other value makes calcButtonClick stop after parsing without writing a result.
	 */
	int i = 0;
	
	/**
	 * Also called with null from the radio listener. The keyboard is hidden only when there is a
	 * real view, and a null view sends range errors to the result text instead of a dialog.
	 */
	public void calcButtonClick(View view){
		EditText txt1 = (EditText) findViewById(R.id.txtEdit1);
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
		final AlertDialog.Builder errorAlert = new AlertDialog.Builder(this);
		if(TextUtils.isEmpty(txt1.getText())){
			errorAlert.setMessage(R.string.resultIsEmpty);
			errorAlert.show();
		}else{
			// The empty check above does not guard against text that cannot be parsed; such text
			// shows the resultIsNotANumber message.
			double MIT;
			try{
				// parseDouble trims surrounding whitespace and accepts exponent notation, so " 1e2
				// " is read as 100.0.
				MIT = Double.parseDouble(txt1.getText().toString());
			}catch(NumberFormatException e){
				errorAlert.setMessage(R.string.resultIsNotANumber);
				errorAlert.show();
				return;
			}
			// A non-null string from the check means the value is outside this direction's range;
			// the calculation runs only when the check returns null.
			if(i == 0){
				String error = exToolsCalcWrapper.checkExToolsCalcMITGGLimit_GGBAM(MIT);
				if(error != null){
					if(view == null){
						res.setText(error);
					}else{
						errorAlert.setMessage(error);
						errorAlert.show();
					}
				}else{
					res.setText(exToolsCalcWrapper.calcExToolsCalcMITGG_GGBAM(MIT));
				}
			}else if(i == 1){
				String error = exToolsCalcWrapper.checkExToolsCalcMITGGLimit_BAMGG(MIT);
				if(error != null){
					if(view == null){
						res.setText(error);
					}else{
						errorAlert.setMessage(error);
						errorAlert.show();
					}
				}else{
					res.setText(exToolsCalcWrapper.calcExToolsCalcMITGG_BAMGG(MIT));
				}
			}
		}
	}
	
	public void define(){
		EditText ggMit = (EditText) findViewById(R.id.txtEdit1);

		double ggbamMin = exToolsCalcWrapper.getExToolsCalcMIT_GG2BAM_Min();
		double ggbamMax = exToolsCalcWrapper.getExToolsCalcMIT_GG2BAM_Max();
		double bamggMin = exToolsCalcWrapper.getExToolsCalcMIT_BAM2GG_Min();
		double bamggMax = exToolsCalcWrapper.getExToolsCalcMIT_BAM2GG_Max();
		// The hint is a leading space, then the minimum, " - ", and the maximum, each formatted by
		// FormatUtils.fmt. The branch below replaces it whenever i is 0 or 1.
		ggMit.setHint(" " + FormatUtils.fmt(ggbamMin) + " - " + FormatUtils.fmt(ggbamMax));

		if(i == 0){
			ggMit.setHint(" " + FormatUtils.fmt(ggbamMin) + " - " + FormatUtils.fmt(ggbamMax));
		}else if(i == 1){
			ggMit.setHint(" " + FormatUtils.fmt(bamggMin) + " - " + FormatUtils.fmt(bamggMax));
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
	 * Applies to the activity start that was just requested, so it must follow startActivity
	 * directly.
	 */
	public void animationBack(){
		overridePendingTransition(R.anim.back_ani1, R.anim.back_ani2);
	}
}
