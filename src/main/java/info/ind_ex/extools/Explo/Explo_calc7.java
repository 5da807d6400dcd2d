/*
 * Reads two numbers, MIE and MIT, and shows the wrapper's LOC text rendered as HTML. onCreate
 * styles the top bar, writes the HTML title and result label, puts each input's allowed range in
 * its hint through define(), and collapses the logo while the layout's bottom moves up.
 * calcButtonClick hides the keyboard, then stops at the first failing step (empty field, parsing,
 * limit check) before it asks the wrapper for the result. The top-bar button and the back key both
 * open ExplosionActivity with the back animation; the bottom image opens HomeActivity.
 */
package info.ind_ex.extools.Explo;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Typeface;
import android.os.Bundle;
import android.text.Html;
import android.text.TextUtils;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ScrollView;
import android.widget.TextView;

import info.ind_ex.extools.ExplosionActivity;
import info.ind_ex.extools.HomeActivity;
import info.ind_ex.extools.R;
import info.ind_ex.extools.Utils.FormatUtils;
import info.ind_ex.extools.Utils.TextviewUtils;
import info.ind_ex.extools.Utils.Utils;
import info.ind_ex.extools.exToolsCalcWrapper;

/**
 * Screen that estimates the LOC of a dust with nitrogen as inert gas from its MIE and MIT; both
 * inputs are required and are range checked by exToolsCalcWrapper before the calculation runs.
 */
public class Explo_calc7 extends Activity {
	@Override
	protected void onCreate(Bundle savedInstanceState) 
	{
		super.onCreate(savedInstanceState);
		setContentView(R.layout.explo_calc7);
		
        		// font
				Typeface font = Typeface.createFromAsset(getAssets(), "FontAwesome.otf");
				
				// top bar button
				Button topBar_btn = (Button) findViewById(R.id.topBar_btn);
				// FontAwesome is an icon font, so the button's text characters draw as icons.
				topBar_btn.setTypeface(font);
				
				// top Text
				TextView top_txt = (TextView) findViewById(R.id.top_txt);
				top_txt.setText(Html.fromHtml("LOC<small><sub>(D;N2)</sub></small>"));
				
				TextView txtLOC = (TextView) findViewById(R.id.resultTxt);
				// The sub tag only renders through Html.fromHtml; as plain text the tags would
				// show literally.
				txtLOC.setText(Html.fromHtml("LOC<small><sub>(D;N2)</sub></small>"+":"));
  
				// methods
				define();
				
				// logo: hide it while the layout shrinks (soft keyboard shown)
				final ScrollView schrollView = (ScrollView) findViewById(R.id.scrollView);
				final ImageView logo = (ImageView) findViewById(R.id.imageView_logo);
				
				logo.addOnLayoutChangeListener(new View.OnLayoutChangeListener() 
						{
							
							@Override
							public void onLayoutChange(View v, int left, int top, int right, int bottom, int oldLeft,
									int oldTop, int oldRight, int oldBottom) {
								// Compares the logo's own bottom edge: if it moved up, say from
								// 900 to 500 px, the logo height drops to 0 and the scroll view is
								// laid out again to use the space; any other change, including the
								// first layout where oldBottom is 0, restores 70 dp.
								if (oldBottom > bottom) 
								{
									logo.getLayoutParams().height = 0;
									schrollView.requestLayout();
								} 
								else 
								{
									logo.getLayoutParams().height = Utils.dpToPx(Explo_calc7.this, 70);
								}

							}
						});
				
	}
	
	// --------------------------------------------------
    // Calculation
    // --------------------------------------------------
    public void calcButtonClick(View view) 
    {
    	EditText txt1 = (EditText) findViewById(R.id.txtEdit1);
        EditText txt2 = (EditText) findViewById(R.id.txtEdit2);
        TextView res = (TextView)findViewById(R.id.result);

        // Soft input methode
        InputMethodManager in = (InputMethodManager) this
				.getSystemService(Context.INPUT_METHOD_SERVICE);
		// HIDE_NOT_ALWAYS leaves the keyboard up if the user forced it open; otherwise it is gone
		// before an alert or the result appears.
		in.hideSoftInputFromWindow(view.getWindowToken(),
				InputMethodManager.HIDE_NOT_ALWAYS);
        
        // Error Alert
        AlertDialog.Builder errorAlert = new AlertDialog.Builder(Explo_calc7.this);
        
        // An empty field ends here with one message, and nothing is parsed.
        if (TextUtils.isEmpty(txt1.getText()) ||
                TextUtils.isEmpty(txt2.getText())) 
        {
    		errorAlert.setMessage(R.string.resultIsEmpty);
    		errorAlert.show();
        } 
        else 
        {
        	// Non-numeric text such as "." shows the resultIsNotANumber message.
        	double MIE, MIT;
        	try
        	{
        		MIE = Double.parseDouble(txt1.getText().toString());
        		MIT = Double.parseDouble(txt2.getText().toString());
        	}
        	catch (NumberFormatException e)
        	{
        		errorAlert.setMessage(R.string.resultIsNotANumber);
        		errorAlert.show();
        		// The return is required: past the catch, MIE and MIT would not be definitely
        		// assigned.
        		return;
        	}
        	
        	// null means both values lie inside the wrapper's limits; any other value is the
        	// message text for the alert.
        	String error = exToolsCalcWrapper.checkExToolsCalcLocMIEMITLimit(MIE, MIT);
            if (error != null) 
            {
            	errorAlert.setMessage(exToolsCalcWrapper.checkExToolsCalcLocMIEMITLimit(MIE, MIT));
        		errorAlert.show();
            }
            else 
            {
            	// The result is rendered as HTML, so every plain "O2" in the wrapper text becomes
            	// O with subscript 2.
            	String result = exToolsCalcWrapper.calcExToolsCalcLocMIEMIT(MIE, MIT).replace("O2", "O<sub>2</sub>");

            	// The string is parsed as HTML here, so the sub tags added above render as
            	// subscripts.
            	TextviewUtils.setHTMLText(res, result);
            }
        }
    }
    
    
    // --------------------------------------------------
    // Define Limits
    // --------------------------------------------------
    public void define()
    {
    	double mieMin = exToolsCalcWrapper.getExToolsCalcLocMIEMIT_MIEMin();
    	double mieMax = exToolsCalcWrapper.getExToolsCalcLocMIEMIT_MIEMax();
    	
    	double mitMin = exToolsCalcWrapper.getExToolsCalcLocMIEMIT_MITMin();
    	double mitMax = exToolsCalcWrapper.getExToolsCalcLocMIEMIT_MITMax();
    	
    	EditText mie = (EditText) findViewById(R.id.txtEdit1);
    	EditText mit = (EditText) findViewById(R.id.txtEdit2);
    	
    	// The hints show the same bounds the wrapper check enforces; a minimum of 0.5 and a
    	// maximum of 1000 give " 0.5 - 1000", since fmt drops trailing zeros.
    	String mieStr = " " + FormatUtils.fmt(mieMin) + " - " + FormatUtils.fmt(mieMax);
    	String mitStr = " " + FormatUtils.fmt(mitMin) + " - " + FormatUtils.fmt(mitMax);
    	
    	mie.setHint(mieStr);
    	mit.setHint(mitStr);
 
    }
    
    // -------------------------------------------------- 
    // topBarBtn Click
    // --------------------------------------------------
    public void topBarBtnClick(View view){
    	
			// Moves to ExplosionActivity and plays the back transition so the change looks like
			// going back.
			Intent myIntent = new Intent(Explo_calc7.this, ExplosionActivity.class);
			Explo_calc7.this.startActivity(myIntent);

			animationBack();

    }
    
	
	// --------------------------------------------------
    // index Click
    // --------------------------------------------------
    public void bottomImageClick(View view){
    	
			// zur Startseite
			Intent myIntent = new Intent(Explo_calc7.this, HomeActivity.class);
			// No transition is overridden here, so the default animation plays.
			Explo_calc7.this.startActivity(myIntent);

    }
    
    // --------------------------------------------------
	// physikal Back key
	// --------------------------------------------------
    @Override
  	public void onBackPressed() {

  		// super.onBackPressed() is not called, so the default back action does not run; the key
  		// acts like the top-bar button.
  		Intent myIntent = new Intent(Explo_calc7.this, ExplosionActivity.class);
		Explo_calc7.this.startActivity(myIntent);

		animationBack();
  	}
    
    
    // --------------------------------------------------
 	// Back Animation
 	// --------------------------------------------------
 	public void animationBack() 
 	{
 		overridePendingTransition(R.anim.back_ani1, R.anim.back_ani2);
 	}
	
}
