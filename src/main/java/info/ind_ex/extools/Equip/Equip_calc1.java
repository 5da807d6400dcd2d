/*
 * Screen for the four-input rotary calculation. On creation it loads the layout, gives the top-bar
 * button an icon font, writes each input's allowed range from exToolsCalcWrapper as its hint, and
 * hides or restores the logo as the layout shrinks or grows. The calculate handler validates the
 * four fields and asks the wrapper's limit check for a message. It then shows either that message
 * in an alert or the wrapper's result string. Both back paths start EquipmentActivity with a
 * reverse animation, and the bottom image opens HomeActivity.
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
import info.ind_ex.extools.Utils.TextviewUtils;
import info.ind_ex.extools.Utils.Utils;
import info.ind_ex.extools.exToolsCalcWrapper;

public class Equip_calc1 extends Activity   {
	
	@Override
    protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// setContentView has to run before any findViewById, including those inside define, or the
		// lookups return null.
		setContentView(R.layout.equip_calc1);
		Typeface font = Typeface.createFromAsset(getAssets(), "FontAwesome.otf");
		Button topBar_btn = (Button)findViewById(R.id.topBar_btn);
		topBar_btn.setTypeface(font);
		
		// Runs after the layout is set because it needs the four input fields to write their
		// hints.
		define();
		
	    //SetTextView
	    TextView view3 = (TextView)findViewById(R.id.txtView3);
	    TextviewUtils.setHTMLText(this, view3, R.string.equip_clac1_text3);
	    
	    TextView view4 = (TextView)findViewById(R.id.txtView4);
	    TextviewUtils.setHTMLText(this, view4, R.string.equip_clac1_text4);
	    // Hide the logo while the soft keyboard shrinks the layout
	    final ScrollView s = (ScrollView)findViewById(R.id.scrollView);
	    final ImageView logo = (ImageView)findViewById(R.id.imageView_logo);
	    logo.addOnLayoutChangeListener(new View.OnLayoutChangeListener() {
	          @Override
	          public void onLayoutChange(View v, int left, int top, int right, int bottom,
	              int oldLeft, int oldTop, int oldRight, int oldBottom) {

	            // Only a pass where the logo's bottom edge moves up counts as shrinking; equal or
	            // larger values fall to the restore branch.
	            if(oldBottom > bottom)
	            {
	                logo.getLayoutParams().height = 0;
	                s.requestLayout();                      
	            }
	            else 
	            {
	            	// Restores the logo to 70 dp, converted to pixels for the current display.
	            	logo.getLayoutParams().height = Utils.dpToPx(Equip_calc1.this, 70);
	            }
	          }
	        });
		
	}
	
	public void calcButtonClick(View view) {
		// Fields txtEdit1 to txtEdit4 feed MIE, MIT, LS and NS in that order, which is the
		// argument order of both wrapper calls below.
		EditText txt1 = (EditText) findViewById(R.id.txtEdit1);
		EditText txt2 = (EditText) findViewById(R.id.txtEdit2);
		EditText txt3 = (EditText) findViewById(R.id.txtEdit3);
		EditText txt4 = (EditText) findViewById(R.id.txtEdit4);
		TextView res = (TextView) findViewById(R.id.result);

		// HIDE_NOT_ALWAYS hides the keyboard unless it was shown with SHOW_FORCED.
		InputMethodManager in = (InputMethodManager) getSystemService(Activity.INPUT_METHOD_SERVICE);
		in.hideSoftInputFromWindow(view.getWindowToken(),
				InputMethodManager.HIDE_NOT_ALWAYS);
		AlertDialog.Builder errorAlert = new AlertDialog.Builder(this);

		// The empty-field test runs before parsing, and all four fields are required. Text that is
		// not empty but is not a number, such as ".", shows the resultIsNotANumber message.
		if (!TextUtils.isEmpty(txt1.getText()) && !TextUtils.isEmpty(txt2.getText())&& !TextUtils.isEmpty(txt3.getText())
				&& !TextUtils.isEmpty(txt4.getText())) {
			double MIE, MIT, LS, NS;
			try {
				// Double.parseDouble trims surrounding whitespace and accepts forms such as "1e3"
				// or "NaN", so such text passes here and is left to the limit check.
				MIE = Double.parseDouble(txt1.getText().toString());
				MIT = Double.parseDouble(txt2.getText().toString());
				LS = Double.parseDouble(txt3.getText().toString());
				NS = Double.parseDouble(txt4.getText().toString());
			} catch (NumberFormatException e) {
				errorAlert.setMessage(R.string.resultIsNotANumber);
				errorAlert.show();
				return;
			}
			// A null return means all four values are accepted; any other string is the message
			// shown instead of a result.
			String error = exToolsCalcWrapper.checkExToolsCalcRotaryLimit(MIE, MIT,LS,NS);
			if (error != null) {
				errorAlert.setMessage(exToolsCalcWrapper.checkExToolsCalcRotaryLimit(MIE, MIT,LS,NS));
				errorAlert.show();
			} else {
				res.setText(exToolsCalcWrapper.calcExToolsCalcRotary(MIE, MIT,LS,NS));
			}
		} else {
			errorAlert.setMessage(R.string.resultIsEmpty);
			errorAlert.show();
		}
	}
	
	public void define(){
		// The hints only display these bounds; values outside them are caught by
		// checkExToolsCalcRotaryLimit when calculate is pressed.
		double mieMin, mieMax, mitMin, mitMax, gapMin, gapMax, numMin, numMax;
		
		mieMin = exToolsCalcWrapper.getExToolsCalcRotary_MIE_Min();
		mieMax = exToolsCalcWrapper.getExToolsCalcRotary_MIE_Max();
		mitMin = exToolsCalcWrapper.getExToolsCalcRotary_MITMin();
		mitMax = exToolsCalcWrapper.getExToolsCalcRotary_MITMax();
		gapMin = exToolsCalcWrapper.getExToolsCalcRotary_LS_Min();
		gapMax = exToolsCalcWrapper.getExToolsCalcRotary_LS_Max();
		numMin = exToolsCalcWrapper.getExToolsCalcRotary_NS_Min();
		numMax = exToolsCalcWrapper.getExToolsCalcRotary_NS_Max();
		
		EditText mie = (EditText) findViewById(R.id.txtEdit1);
		EditText mit = (EditText) findViewById(R.id.txtEdit2);
		EditText gap = (EditText) findViewById(R.id.txtEdit3);
		EditText num = (EditText) findViewById(R.id.txtEdit4);
		
		// Each hint reads as a leading space, the formatted minimum, " - ", then the formatted
		// maximum.
		mie.setHint(" "+FormatUtils.fmt(mieMin)+" - "+FormatUtils.fmt(mieMax));
		mit.setHint(" "+FormatUtils.fmt(mitMin)+" - "+FormatUtils.fmt(mitMax));
		gap.setHint(" "+FormatUtils.fmt(gapMin)+" - "+FormatUtils.fmt(gapMax));
		num.setHint(" "+FormatUtils.fmt(numMin)+" - "+FormatUtils.fmt(numMax));
		
	}
	
	// back btn Intent
	public void topBarBtnClick(View view) {

		Intent backButton = new Intent(this, EquipmentActivity.class);
		startActivity(backButton);
		// overridePendingTransition must follow startActivity to apply to that transition.
		animationBack();
	}

	public void bottomImageClick(View view) {
		Intent homeIntent = new Intent(this, HomeActivity.class);
		startActivity(homeIntent);
	}

	@Override
	public void onBackPressed() {
		// super.onBackPressed is not called, so the default finish does not run; the back key acts
		// like the top-bar button.
		Intent backIntent = new Intent(this,
				EquipmentActivity.class);
		startActivity(backIntent);
		animationBack();
	}

	public void animationBack() {
		overridePendingTransition(R.anim.back_ani1, R.anim.back_ani2);
	}
	

}
