/*
 * Screen for the two-input EQ calculation, laid out like the rotary screen. define writes the
 * wrapper's MIE and MIT bounds into the field hints, a layout listener hides the logo while the
 * layout shrinks, and the calculate handler runs the check before the calculation. Both back paths
 * return to EquipmentActivity with a reverse animation, and the bottom image opens HomeActivity.
 */
package info.ind_ex.extools.Equip;

import android.app.Activity;
import android.app.AlertDialog;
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

import info.ind_ex.extools.EquipmentActivity;
import info.ind_ex.extools.HomeActivity;
import info.ind_ex.extools.R;
import info.ind_ex.extools.Utils.FormatUtils;
import info.ind_ex.extools.Utils.Utils;
import info.ind_ex.extools.exToolsCalcWrapper;

public class Equip_calc2 extends Activity   {
	
	@Override
    protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// The layout must be set before the button lookup and before define, which both call
		// findViewById.
		setContentView(R.layout.equip_calc2);
		Typeface font = Typeface.createFromAsset(getAssets(), "FontAwesome.otf");
		Button topBar_btn = (Button)findViewById(R.id.topBar_btn);
		topBar_btn.setTypeface(font);
		
		define();
		// Hide the logo while the soft keyboard shrinks the layout
	    final ScrollView s = (ScrollView)findViewById(R.id.scrollView);
	    final ImageView logo = (ImageView)findViewById(R.id.imageView_logo);
	    logo.addOnLayoutChangeListener(new View.OnLayoutChangeListener() {
	          @Override
	          public void onLayoutChange(View v, int left, int top, int right, int bottom,
	              int oldLeft, int oldTop, int oldRight, int oldBottom) {

	            // A bottom edge that moved up sets the logo height to zero and relays out the
	            // scroll view; any other change restores the 70 dp height.
	            if(oldBottom > bottom)
	            {
	                logo.getLayoutParams().height = 0;
	                s.requestLayout();                      
	            }
	            else 
	            {
	            	logo.getLayoutParams().height = Utils.dpToPx(Equip_calc2.this, 70);
	            }
	          }
	        });
		
	    
		
		
	}
	
	public void calcButtonClick(View view) {
		// txtEdit1 supplies MIE and txtEdit2 supplies MIT, matching the argument order of
		// checkExToolsCalcEQLimit and calcExToolsCalcEQ.
		EditText txt1 = (EditText) findViewById(R.id.txtEdit1);
		EditText txt2 = (EditText) findViewById(R.id.txtEdit2);
		TextView res = (TextView) findViewById(R.id.result);

		InputMethodManager in = (InputMethodManager) getSystemService(Activity.INPUT_METHOD_SERVICE);
		in.hideSoftInputFromWindow(view.getWindowToken(),
				InputMethodManager.HIDE_NOT_ALWAYS);
		// One builder serves every error path; each path sets its own message before show.
		AlertDialog.Builder errorAlert = new AlertDialog.Builder(this);

		// Both fields must be non-empty before they are parsed. A non-numeric value such as "-"
		// shows the resultIsNotANumber message.
		if (!TextUtils.isEmpty(txt1.getText())
				&& !TextUtils.isEmpty(txt2.getText())) {
			double MIE, MIT;
			try {
				MIE = Double.parseDouble(txt1.getText().toString());
				MIT = Double.parseDouble(txt2.getText().toString());
			} catch (NumberFormatException e) {
				errorAlert.setMessage(R.string.resultIsNotANumber);
				errorAlert.show();
				// Return skips the native calls, so the wrapper never receives an unparsed field.
				return;
			}
			// The limit check runs before the calculation; null means both values are accepted,
			// otherwise the returned text is the alert message.
			String error = exToolsCalcWrapper.checkExToolsCalcEQLimit(MIE, MIT);
			if (error != null) {
				errorAlert.setMessage(error);
				errorAlert.show();
			} else {
				res.setText(exToolsCalcWrapper.calcExToolsCalcEQ(MIE, MIT));
			}
		} else {
			errorAlert.setMessage(R.string.resultIsEmpty);
			errorAlert.show();
		}
	}

	public void define(){
		double mieMin, mieMax, mitMin, mitMax;
		
		// The hints only show these bounds; they do not stop the user from typing values outside
		// them.
		mieMin = exToolsCalcWrapper.getExToolsCalcEQ_MIEMin();
		mieMax = exToolsCalcWrapper.getExToolsCalcEQ_MIEMax();
		mitMin = exToolsCalcWrapper.getExToolsCalcEQ_MITMin();
		mitMax = exToolsCalcWrapper.getExToolsCalcEQ_MITMax();
		
		EditText mie = (EditText) findViewById(R.id.txtEdit1);
		EditText mit = (EditText) findViewById(R.id.txtEdit2);
		
		mie.setHint(" "+FormatUtils.fmt(mieMin)+" - "+FormatUtils.fmt(mieMax));
		mit.setHint(" "+FormatUtils.fmt(mitMin)+" - "+FormatUtils.fmt(mitMax));
	}
		
	// back btn Intent
	public void topBarBtnClick(View view) {

		// This activity is not finished before the new EquipmentActivity starts.
		Intent backButton = new Intent(this, EquipmentActivity.class);
		startActivity(backButton);
		animationBack();
	}

	public void bottomImageClick(View view) {
		Intent homeIntent = new Intent(this, HomeActivity.class);
		startActivity(homeIntent);
	}

	@Override
	public void onBackPressed() {
		// Skipping super.onBackPressed replaces the default finish with a fresh start of
		// EquipmentActivity.
		Intent backIntent = new Intent(this,
				EquipmentActivity.class);
		startActivity(backIntent);
		animationBack();
	}

	/**
	 * Called right after startActivity so the back animation pair applies to that transition.
	 */
	public void animationBack() {
		overridePendingTransition(R.anim.back_ani1, R.anim.back_ani2);
	}
	

}
