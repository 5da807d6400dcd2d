/*
 * Screen that reads three numbers, labelled K max at P O, P O and P i, checks them and shows the
 * result string from exToolsCalcWrapper. onCreate sets the subscripted labels, calls define to put
 * each field's allowed range in its hint, and adds a layout listener that collapses the logo when
 * the screen shrinks. calcButtonClick works in a fixed order: empty check, numeric parse, the
 * wrapper's limit check, then the calculation. It stops with a dialog at the first failure. The
 * top bar button and the Back key both open ExplosionActivity with the back animation, and the
 * bottom image opens HomeActivity.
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
import info.ind_ex.extools.Utils.Utils;
import info.ind_ex.extools.exToolsCalcWrapper;

public class Explo_calc4 extends Activity 
{
    @Override
    protected void onCreate(Bundle savedInstanceState) 
    {
        super.onCreate(savedInstanceState);
        // setContentView must come before every findViewById below; without it they return null
        // and the setters fail.
        setContentView(R.layout.explo_calc4);
  
        		// font
				Typeface font = Typeface.createFromAsset(getAssets(), "FontAwesome.otf");
				
				// top bar button
				Button topBar_btn = (Button) findViewById(R.id.topBar_btn);
				topBar_btn.setTypeface(font);
				
				// top txt
				TextView top_txt = (TextView) findViewById(R.id.top_txt);
				// Html.fromHtml turns the small and sub tags into spans, so "max" is drawn smaller
				// and lowered after the K.
				top_txt.setText(Html.fromHtml("K<small><sub>max</sub></small>"));
				
				TextView txtKmax = (TextView) findViewById(R.id.txtView1);
				txtKmax.setText(Html.fromHtml("K<small><sub>max</sub></small>"+" at P<small><sub>O</sub></small>"+":"));
				
				TextView txtPo = (TextView) findViewById(R.id.txtView2);
				txtPo.setText(Html.fromHtml("P<small><sub>O</sub></small>"+":"));

				TextView txtPi = (TextView) findViewById(R.id.txtView3);
				txtPi.setText(Html.fromHtml("P<small><sub>i</sub></small>"+":"));
				
				TextView txtMbar1 = (TextView) findViewById(R.id.rightTxtView2);
				txtMbar1.setText(Html.fromHtml("mbar<small><sub>abs</sub></small>"));
				
				TextView txtMbar2 = (TextView) findViewById(R.id.rightTxtView3);
				txtMbar2.setText(Html.fromHtml("mbar<small><sub>abs</sub></small>"));
				
				TextView txtResult = (TextView) findViewById(R.id.resultTxt);
				txtResult.setText(Html.fromHtml("K<small><sub>max</sub></small>"+" at Pi"+":"));
				
				// methods
				define();
				
				
				// logo: hide it while the layout shrinks (soft keyboard shown)
				final ScrollView schrollView = (ScrollView) findViewById(R.id.scrollView);
				final ImageView logo = (ImageView) findViewById(R.id.imageView_logo);
				
				// The listener fires whenever the logo's bounds change. If its bottom edge moves
				// up, for example from 1200 to 700 pixels as the window shrinks, the logo is
				// collapsed to height 0. Any other change sets it back to the size Utils.dpToPx
				// gives for 70.
				logo.addOnLayoutChangeListener(new View.OnLayoutChangeListener() 
						{
							
							@Override
							public void onLayoutChange(View v, int left, int top, int right, int bottom, int oldLeft,
									int oldTop, int oldRight, int oldBottom) {
								if (oldBottom > bottom) 
								{
									logo.getLayoutParams().height = 0;
									// Editing the layout params in place shows no effect until a
									// layout pass, which this request starts.
									schrollView.requestLayout();
								} 
								else 
								{
									logo.getLayoutParams().height = Utils.dpToPx(Explo_calc4.this, 70);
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
        EditText txt3 = (EditText) findViewById(R.id.txtEdit3);
        TextView res = (TextView)findViewById(R.id.result);

        // Soft input methode
        InputMethodManager in = (InputMethodManager) this
				.getSystemService(Context.INPUT_METHOD_SERVICE);
		// Hides the keyboard through the clicked view's window token, so the result and any dialog
		// are not covered.
		in.hideSoftInputFromWindow(view.getWindowToken(),
				InputMethodManager.HIDE_NOT_ALWAYS);
        
        // Error Alert
        AlertDialog.Builder errorAlert = new AlertDialog.Builder(Explo_calc4.this);
        
        // A field holding only spaces is not empty here; parseDouble trims it to nothing and then
        // rejects it as not a number.
        if (TextUtils.isEmpty(txt1.getText()) ||
                TextUtils.isEmpty(txt2.getText()) ||
            		TextUtils.isEmpty(txt3.getText())) 
        {
    		errorAlert.setMessage(R.string.resultIsEmpty);
    		errorAlert.show();
        } 
        else 
        {
        	// parseDouble throws NumberFormatException on text that is not a number, such as a
        	// lone "." or "-", which shows the resultIsNotANumber message.
        	double Kmax, Po, Pi;
        	try
        	{
        		Kmax = Double.parseDouble(txt1.getText().toString());
        		Po = Double.parseDouble(txt2.getText().toString());
        		Pi = Double.parseDouble(txt3.getText().toString());
        	}
        	catch (NumberFormatException e)
        	{
        		errorAlert.setMessage(R.string.resultIsNotANumber);
        		errorAlert.show();
        		return;
        	}

            // A null return lets the calculation run. Any other string becomes the dialog message,
            // and nothing is calculated.
            String error = exToolsCalcWrapper.checkExToolsCalcKmaxPressLimit(Kmax, Po,
                    Pi);
            if (error != null) 
            {
            	errorAlert.setMessage(exToolsCalcWrapper.checkExToolsCalcKmaxPressLimit(Kmax, Po, Pi));
        		errorAlert.show();
            }
            else 
            {
            	// The wrapper's result string is set as plain text, without the HTML pass the
            	// labels get.
            	res.setText(exToolsCalcWrapper.calcExToolsCalcKmaxPress(Kmax, Po, Pi));
            }
        }
    }
    
    
    // --------------------------------------------------
    // Define Limits
    // --------------------------------------------------
    public void define()
    {
    	// The hint ranges come from these wrapper getters. The limit check in calcButtonClick is a
    	// separate wrapper call.
    	double kmaxPoMin = exToolsCalcWrapper.getExToolsCalcKMAX_PRESS_P0Min();
    	double kmaxPoMax = exToolsCalcWrapper.getExToolsCalcKMAX_PRESS_P0Max();
    	
    	double poMin = exToolsCalcWrapper.getExToolsCalcKMAX_P0Min();
    	double poMax = exToolsCalcWrapper.getExToolsCalcKMAX_P0Max();
    	
    	double piMin = exToolsCalcWrapper.getExToolsCalcKMAX_PiMin();
    	double piMax = exToolsCalcWrapper.getExToolsCalcKMAX_PiMax();
    	
    	EditText kmaxPo = (EditText) findViewById(R.id.txtEdit1);
    	EditText po = (EditText) findViewById(R.id.txtEdit2);
    	EditText pi = (EditText) findViewById(R.id.txtEdit3);
    	
    	// Each hint has a leading space and a spaced dash; if fmt gives "1" and "10", the hint
    	// reads " 1 - 10".
    	String kmaxPoStr = " " + FormatUtils.fmt(kmaxPoMin) + " - " + FormatUtils.fmt(kmaxPoMax);
    	String poStr = " " + FormatUtils.fmt(poMin) + " - " + FormatUtils.fmt(poMax);
    	String piStr = " " + FormatUtils.fmt(piMin) + " - " + FormatUtils.fmt(piMax);
    	
    	kmaxPo.setHint(kmaxPoStr);
    	po.setHint(poStr);
    	pi.setHint(piStr);
    	
    }
    
    // -------------------------------------------------- 
    // topBarBtn Click
    // --------------------------------------------------
    public void topBarBtnClick(View view){
    	
			// Starts a new ExplosionActivity and does not call finish, so this screen is not
			// closed here.
			Intent myIntent = new Intent(Explo_calc4.this, ExplosionActivity.class);
			Explo_calc4.this.startActivity(myIntent);

			// overridePendingTransition only applies when called right after startActivity or
			// finish, so it must stay after the call above.
			animationBack();

    }
    
	
	// --------------------------------------------------
    // index Click
    // --------------------------------------------------
    public void bottomImageClick(View view){
    	
			// zur Startseite
			Intent myIntent = new Intent(Explo_calc4.this, HomeActivity.class);
			Explo_calc4.this.startActivity(myIntent);

    }
    
    
    // --------------------------------------------------
	// physikal Back key
	// --------------------------------------------------
    @Override
  	public void onBackPressed() {

  		// super.onBackPressed is not called, so the platform's default of finishing this activity
  		// does not happen. Back opens ExplosionActivity the same way the top bar button does.
  		Intent myIntent = new Intent(Explo_calc4.this, ExplosionActivity.class);
		Explo_calc4.this.startActivity(myIntent);

		animationBack();
  	}
    
    
    // --------------------------------------------------
 	// Back Animation
 	// --------------------------------------------------
 	public void animationBack() 
 	{
 		// Per overridePendingTransition's argument order, back_ani1 animates the incoming screen
 		// and back_ani2 the outgoing one.
 		overridePendingTransition(R.anim.back_ani1, R.anim.back_ani2);
 	}

			    
}
