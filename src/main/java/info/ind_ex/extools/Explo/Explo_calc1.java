/*
 * Computes a dust LEL at a given temperature from a value at 20°C typed by the user. onCreate sets
 * the subscripted labels as HTML, and define() fills both inputs' hints with the allowed ranges
 * read from the wrapper. A layout listener collapses the logo when its bottom edge moves up.
 * calcButtonClick checks the input in stages: emptiness, then parsing, then the wrapper's limit
 * check. Only after all three pass does it show the wrapper's result. Navigation returns to
 * ExplosionActivity, or to HomeActivity from the bottom image.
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

public class Explo_calc1 extends Activity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.explo_calc1);
        Typeface font = Typeface.createFromAsset(getAssets(), "FontAwesome.otf");
        Button topBar_btn = (Button) findViewById(R.id.topBar_btn);
        topBar_btn.setTypeface(font);

        TextView topTxt = (TextView) findViewById(R.id.top_txt);
        TextviewUtils.setHTMLText(topTxt, "LEL<small><sub>(D)</sub></small>");

        TextView txtLelDust = (TextView) findViewById(R.id.txtView1);
        TextviewUtils.setHTMLText(txtLelDust, "LEL<small><sub>Dust</sub></small> at 20°C:");

        TextView txtLelDustAtT = (TextView) findViewById(R.id.resultTxt);
        TextviewUtils.setHTMLText(txtLelDustAtT, "LEL<small><sub>Dust</sub></small> at T:");

        TextView txtUnit = (TextView) findViewById(R.id.rightTxtView1);
        TextviewUtils.setHTMLText(txtUnit, "g / m<small><sup>3</sup></small>");

        // Runs after setContentView, because it looks up the two input fields to set their hints.
        define();

        final ScrollView schrollView = (ScrollView) findViewById(R.id.scrollView);
        final ImageView logo = (ImageView) findViewById(R.id.imageView_logo);
        // Each layout pass compares the logo's new bottom with the old one. If the bottom moved
        // up, the logo's height is set to 0 and the scroll view is asked to lay out again.
        // Otherwise the height goes back to 70 dp, converted to pixels for this screen.
        logo.addOnLayoutChangeListener(new View.OnLayoutChangeListener(){
            @Override
            public void onLayoutChange(View v, int left, int top, int right,
                                       int bottom, int oldLeft, int oldTop, int oldRight, int oldBottom) {
                if (oldBottom > bottom) {
                    logo.getLayoutParams().height = 0;
                    schrollView.requestLayout();
                } else {
                    logo.getLayoutParams().height = Utils.dpToPx(Explo_calc1.this,70);
                }
            }
        });
    }

    /**
     * Needs a non-null view, because its window token is used to hide the keyboard. Empty fields
     * show the resultIsEmpty alert, and text that parseDouble cannot parse, such as a lone "." or
     * "-", the resultIsNotANumber alert.
     */
    public void calcButtonClick(View view) {
        EditText txt1 = (EditText) findViewById(R.id.txtEdit1);
        EditText txt2 = (EditText) findViewById(R.id.txtEdit2);
        TextView res = (TextView) findViewById(R.id.result);
        InputMethodManager in = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
        // The keyboard is hidden first, so it does not cover the alert or the result.
        in.hideSoftInputFromWindow(view.getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);

        // A single builder serves every failure path below. Each path sets its own message and
        // shows it once.
        AlertDialog.Builder errorAlert = new AlertDialog.Builder(this);
        // TextUtils.isEmpty only rejects zero-length text. A whitespace-only field passes this
        // test, then fails in parseDouble and gets the not-a-number alert.
        if( ( !TextUtils.isEmpty(txt1.getText()) ) && ( !TextUtils.isEmpty(txt2.getText()) )  ) {
            double LelDust,Temp;
            String error;
            try {
                LelDust = Double.parseDouble(txt1.getText().toString());
                Temp = Double.parseDouble(txt2.getText().toString());
            } catch (NumberFormatException e) {
                errorAlert.setMessage(R.string.resultIsNotANumber);
                errorAlert.show();
                return;
            }
            // The wrapper returns null when both values are acceptable, and otherwise a message to
            // show. The calculation runs only in the null case.
            error = exToolsCalcWrapper.checkExToolsCalcLELDustLimit(LelDust, Temp);
            if(error != null) {

                errorAlert.setMessage(exToolsCalcWrapper.checkExToolsCalcLELDustLimit(LelDust, Temp));
                errorAlert.show();
            }
            else
            {
                // The wrapper's text result is shown as returned, without further formatting.
                res.setText(exToolsCalcWrapper.calcExToolsCalcLELDust(LelDust, Temp));
            }

        }
        else {
            errorAlert.setMessage(R.string.resultIsEmpty);
            errorAlert.show();
        }

    }


    /**
     * Builds each hint as a leading space and then the minimum and maximum joined by " - ", each
     * formatted by FormatUtils.fmt. The ranges come from the wrapper, so the hints follow whatever
     * limits it reports.
     */
    public void define () {
        double leldustDefMin;
        double leldustDefMax;
        double leldustTempDefMin;
        double leldustTempDefMax;

        leldustDefMin = exToolsCalcWrapper.getExToolsCalcLEL_DUST_LEL_Min();
        leldustDefMax = exToolsCalcWrapper.getExToolsCalcLEL_DUST_LEL_Max();
        leldustTempDefMin = exToolsCalcWrapper.getExToolsCalcLEL_DUSt_TEMP_Min();
        leldustTempDefMax = exToolsCalcWrapper.getExToolsCalcLEL_DUST_TEMP_Max();

        EditText leldustDef = (EditText) findViewById(R.id.txtEdit1);
        EditText leldustTempDef = (EditText) findViewById(R.id.txtEdit2);

        leldustDef.setHint(" " + FormatUtils.fmt(leldustDefMin) + " - " + FormatUtils.fmt(leldustDefMax));
        leldustTempDef.setHint(" " + FormatUtils.fmt(leldustTempDefMin) + " - " + FormatUtils.fmt(leldustTempDefMax));
    }

    /**
     * Opens ExplosionActivity without finishing this screen, then applies the back transition.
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
     * Back opens ExplosionActivity rather than just closing this activity.
     */
    @Override
    public void onBackPressed()
    {
        Intent mIntent = new Intent(this, ExplosionActivity.class);
        startActivity(mIntent);
        animationBack();
    }

    /**
     * Only affects the transition when called right after startActivity, as both callers do.
     */
    public void animationBack(){
        overridePendingTransition(R.anim.back_ani1,R.anim.back_ani2);
    }

}
