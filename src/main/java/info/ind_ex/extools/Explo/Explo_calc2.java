/*
 * Converts a Pmax value measured at 20°C into Pmax at a temperature the user enters, using the
 * wrapper. onCreate sets the HTML labels, including one taken from a string resource, and puts the
 * wrapper's allowed ranges into the input hints. A layout listener hides the logo while its bottom
 * edge sits higher than on the previous pass. On a click, input passes through three gates: both
 * fields filled, both parseable, and the wrapper's limit check returning null. Only then is the
 * wrapper's text written to the result view.
 */
package info.ind_ex.extools.Explo;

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

import info.ind_ex.extools.ExplosionActivity;
import info.ind_ex.extools.HomeActivity;
import info.ind_ex.extools.R;
import info.ind_ex.extools.Utils.FormatUtils;
import info.ind_ex.extools.Utils.TextviewUtils;
import info.ind_ex.extools.Utils.Utils;
import info.ind_ex.extools.exToolsCalcWrapper;

public class Explo_calc2 extends Activity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.explo_calc2);
        Typeface font = Typeface.createFromAsset(getAssets(), "FontAwesome.otf");
        Button topBar_btn = (Button) findViewById(R.id.topBar_btn);
        topBar_btn.setTypeface(font);

        TextView top_txt = (TextView) findViewById(R.id.top_txt);
        TextviewUtils.setHTMLText(top_txt, "P<small><sub>max</sub></small>");

        TextView txtPmax = (TextView) findViewById(R.id.txtView1);
        TextviewUtils.setHTMLText(txtPmax, "P<small><sub>max</sub></small> at 20°C:");

        TextView resultTxt = (TextView) findViewById(R.id.resultTxt);
        // This overload takes a resource id instead of a literal, so the result label's markup
        // lives in the string resources.
        TextviewUtils.setHTMLText(this, resultTxt, R.string.expo_calc2_resulttxt);

        // Depends on the layout set above, because it finds both inputs by id.
        define();

        final ScrollView schrollView = (ScrollView) findViewById(R.id.scrollView);
        final ImageView logo = (ImageView) findViewById(R.id.imageView_logo);
        // If the logo's bottom rises between layout passes, its height is set to 0 and the scroll
        // view is relaid out. Any other change restores the height to 70 dp in pixels.
        logo.addOnLayoutChangeListener(new View.OnLayoutChangeListener() {
            @Override
            public void onLayoutChange(View v, int left, int top, int right,
                                       int bottom, int oldLeft, int oldTop, int oldRight, int oldBottom) {
                if (oldBottom > bottom) {
                    logo.getLayoutParams().height = 0;
                    schrollView.requestLayout();
                } else {
                    logo.getLayoutParams().height = Utils.dpToPx(Explo_calc2.this, 70);
                }
            }
        });
    }

    /**
     * The view argument must not be null, since its window token hides the keyboard. Both fields
     * must be filled. Text that does not parse shows the resultIsNotANumber alert.
     */
    public void calcButtonClick(View view) {
        EditText txt1 = (EditText) findViewById(R.id.txtEdit1);
        EditText txt2 = (EditText) findViewById(R.id.txtEdit2);
        TextView res = (TextView) findViewById(R.id.result);
        InputMethodManager in = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
        // The keyboard is closed before any alert or result appears.
        in.hideSoftInputFromWindow(view.getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);

        AlertDialog.Builder errorAlert = new AlertDialog.Builder(this);
        // The emptiness test does not trim, so text made only of spaces reaches parseDouble, fails
        // there, and shows the not-a-number alert.
        if( ( !TextUtils.isEmpty(txt1.getText()) ) && ( !TextUtils.isEmpty(txt2.getText()) )  ) {
            double Pmax,Temp;
            String error;
            try {
                Pmax = Double.parseDouble(txt1.getText().toString());
                Temp = Double.parseDouble(txt2.getText().toString());
            } catch (NumberFormatException e) {
                errorAlert.setMessage(R.string.resultIsNotANumber);
                errorAlert.show();
                return;
            }
            // A non-null return is the wrapper's message for out-of-range input and is shown as
            // the alert. Null lets the calculation go ahead.
            error = exToolsCalcWrapper.checkExToolsCalcPmaxTempLimit(Pmax, Temp);
            if(error != null) {

                errorAlert.setMessage(exToolsCalcWrapper.checkExToolsCalcPmaxTempLimit(Pmax, Temp));
                errorAlert.show();
            }
            else
            {
                // The wrapper formats the result itself; this line only displays it.
                res.setText(exToolsCalcWrapper.calcExToolsCalcPmaxTemp(Pmax, Temp));
            }

        }
        else {
            errorAlert.setMessage(R.string.resultIsEmpty);
            errorAlert.show();
        }

    }


    /**
     * The hint for each field reads " min - max", with the bounds from the wrapper formatted by
     * FormatUtils.fmt. Changing the wrapper's limits therefore changes the hints with no edit
     * here.
     */
    public void define () {

        double pmaxDefMin = exToolsCalcWrapper.getExToolsCalcPMAX_PMAX_Min();
        double pmaxDefMax = exToolsCalcWrapper.getExToolsCalcPMAX_PMAX_Max();
        double pmaxTempDefMin;
        double pmaxTempDefMax;

        pmaxTempDefMin = exToolsCalcWrapper.getExToolsCalcPMAX_TEMP_Min();
        pmaxTempDefMax = exToolsCalcWrapper.getExToolsCalcPMAX_TEMP_Max();

        EditText pmaxDef = (EditText) findViewById(R.id.txtEdit1);
        EditText pmaxTempDef = (EditText) findViewById(R.id.txtEdit2);

        pmaxDef.setHint(" " + FormatUtils.fmt(pmaxDefMin) + " - " + FormatUtils.fmt(pmaxDefMax));

        pmaxTempDef.setHint(" " + FormatUtils.fmt(pmaxTempDefMin) + " - " + FormatUtils.fmt(pmaxTempDefMax));

    }

    /**
     * Starts ExplosionActivity and leaves this activity on the stack, then plays the back
     * transition.
     */
    public void topBarBtnClick(View view) {
        Intent mIntent = new Intent(this, ExplosionActivity.class);
        startActivity(mIntent);
        animationBack();
    }
    public void bottomImageClick(View view) {
        Intent mIntent = new Intent(this, HomeActivity.class);
        startActivity(mIntent);
    }

    /**
     * Replaces plain back navigation with opening ExplosionActivity and the back animation.
     */
    @Override
    public void onBackPressed()
    {
        Intent mIntent = new Intent(this, ExplosionActivity.class);
        startActivity(mIntent);
        animationBack();
    }
    /**
     * Called right after startActivity so the two back animations replace the default transition.
     */
    public void animationBack(){
        overridePendingTransition(R.anim.back_ani1,R.anim.back_ani2);
    }
}
