/*
 * Rescales a Pmax value measured at an initial pressure to a second pressure. The user enters
 * three numbers: Pmax at P0, P0, and Pi, with both pressures labelled in absolute mbar. onCreate
 * sets the subscripted labels through Html.fromHtml, and define() puts each field's allowed range
 * from the wrapper into its hint. The logo collapses when a layout pass moves its bottom edge up.
 * calcButtonClick shows an alert for empty, unparseable or out-of-limit input, and otherwise shows
 * the wrapper's result. The top bar and back key lead to ExplosionActivity; the bottom image leads
 * to HomeActivity.
 */
package info.ind_ex.extools.Explo;

import android.app.Activity;
import android.app.AlertDialog;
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

public class Explo_calc3 extends Activity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.explo_calc3);
        Typeface font = Typeface.createFromAsset(getAssets(), "FontAwesome.otf");
        Button topBar_btn = (Button) findViewById(R.id.topBar_btn);
        topBar_btn.setTypeface(font);

        TextView top_txt = (TextView) findViewById(R.id.top_txt);
        // Html.fromHtml turns the small and sub tags into styled spans, so the label shows as P
        // with a smaller subscript.
        top_txt.setText( Html.fromHtml("P<small><sub>max</sub></small>"));

        TextView txtPmaxP0 = (TextView) findViewById(R.id.txtView1);
        txtPmaxP0.setText( Html.fromHtml("P<small><sub>max</sub></small> at P<small><sub>O</sub></small>:"));

        TextView txtP0 = (TextView) findViewById(R.id.txtView2);
        txtP0.setText( Html.fromHtml("P<small><sub>O</sub></small>:"));

        TextView txtPi = (TextView) findViewById(R.id.txtView3);
        txtPi.setText( Html.fromHtml("P<small><sub>i</sub></small>:"));

        TextView txtMbar1 = (TextView) findViewById(R.id.rightTxtView2);
        txtMbar1.setText( Html.fromHtml("mbar<small><sub>abs</sub></small>"));

        TextView txtMbar2 = (TextView) findViewById(R.id.rightTxtView3);
        txtMbar2.setText( Html.fromHtml("mbar<small><sub>abs</sub></small>"));

        TextView txtResult = (TextView) findViewById(R.id.resultTxt);
        txtResult.setText( Html.fromHtml("P<small><sub>max</sub></small> at Pi:"));

        // Runs after the layout is inflated, since it fills hints on the three inputs found by id.
        define();

        final ScrollView schrollView = (ScrollView) findViewById(R.id.scrollView);
        final ImageView logo = (ImageView) findViewById(R.id.imageView_logo);
        // A rise of the logo's bottom edge compared with the previous layout sets its height to 0
        // and relays the scroll view. Any other layout change puts back 70 dp, converted to
        // pixels.
        logo.addOnLayoutChangeListener(new View.OnLayoutChangeListener() {
            @Override
            public void onLayoutChange(View v, int left, int top, int right,
                                       int bottom, int oldLeft, int oldTop, int oldRight, int oldBottom) {
                if (oldBottom > bottom) {
                    logo.getLayoutParams().height = 0;
                    schrollView.requestLayout();
                } else {
                    logo.getLayoutParams().height = Utils.dpToPx(Explo_calc3.this, 70);
                }
            }
        });
    }

    /**
     * All three fields must be non-empty before anything is parsed. The view argument must not be
     * null because it is used to hide the keyboard. Input that parseDouble cannot parse shows the
     * resultIsNotANumber alert.
     */
    public void calcButtonClick(View view) {
        EditText txt1 = (EditText) findViewById(R.id.txtEdit1);
        EditText txt2 = (EditText) findViewById(R.id.txtEdit2);
        EditText txt3 = (EditText) findViewById(R.id.txtEdit3);
        TextView res = (TextView) findViewById(R.id.result);
        InputMethodManager in = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
        // Hides the keyboard before the alert or the result is displayed.
        in.hideSoftInputFromWindow(view.getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);

        AlertDialog.Builder errorAlert = new AlertDialog.Builder(this);
        // All three fields are tested before any parse happens, so one empty field shows the empty
        // alert even if another field holds bad text. Whitespace-only fields pass this test and
        // then fail in parseDouble.
        if( ( !TextUtils.isEmpty(txt1.getText()) ) && ( !TextUtils.isEmpty(txt2.getText()) ) && ( !TextUtils.isEmpty(txt3.getText()) )  ) {
            double Pmax,Po,Pi;
            String error;
            // If any one of the three parses fails, the method stops there and no wrapper call is
            // made.
            try {
                Pmax = Double.parseDouble(txt1.getText().toString());
                Po = Double.parseDouble(txt2.getText().toString());
                Pi = Double.parseDouble(txt3.getText().toString());
            } catch (NumberFormatException e) {
                errorAlert.setMessage(R.string.resultIsNotANumber);
                errorAlert.show();
                return;
            }
            // The wrapper checks all three values together. Null means they are accepted, and any
            // other value is the message to show.
            error = exToolsCalcWrapper.checkExToolsCalcPmaxPressLimit(Pmax, Po, Pi);
            if(error != null) {

                errorAlert.setMessage(exToolsCalcWrapper.checkExToolsCalcPmaxPressLimit(Pmax, Po, Pi));
                errorAlert.show();
            }
            else
            {
                // The calculation runs only after the limit check passes, and its text goes
                // straight into the result view.
                res.setText(exToolsCalcWrapper.calcExToolsCalcPmaxPress(Pmax, Po, Pi));
            }

        }
        else {
            errorAlert.setMessage(R.string.resultIsEmpty);
            errorAlert.show();
        }

    }


     /**
      * Gives each field a hint of a leading space and then min " - " max, formatted by
      * FormatUtils.fmt. The first field's range comes from the PMAX_PRESS_P0 getters, P0's from
      * the PMAX_P0 getters, and Pi's from the PMAX_Pi getters.
      */
     public void define () {
         double pmaxDefMin;
         double pmaxDefMax;
         double poDefMin;
         double poDefMax;
         double piDefMin;
         double piDefMax;

         pmaxDefMin = exToolsCalcWrapper.getExToolsCalcPMAX_PRESS_P0Min();
         pmaxDefMax = exToolsCalcWrapper.getExToolsCalcPMAX_PRESS_P0Max();

         poDefMin = exToolsCalcWrapper.getExToolsCalcPMAX_P0Min();
         poDefMax = exToolsCalcWrapper.getExToolsCalcPMAX_P0Max();

         piDefMin = exToolsCalcWrapper.getExToolsCalcPMAX_PiMin();
         piDefMax = exToolsCalcWrapper.getExToolsCalcPMAX_PiMax();


        EditText pmaxDef = (EditText) findViewById(R.id.txtEdit1);
        EditText poDef = (EditText) findViewById(R.id.txtEdit2);
        EditText piDef = (EditText) findViewById(R.id.txtEdit3);

        pmaxDef.setHint(" " + FormatUtils.fmt(pmaxDefMin) + " - " + FormatUtils.fmt(pmaxDefMax));
        poDef.setHint(" " + FormatUtils.fmt(poDefMin) + " - " + FormatUtils.fmt(poDefMax));
        piDef.setHint(" " + FormatUtils.fmt(piDefMin) + " - " + FormatUtils.fmt(piDefMax));
    }

    /**
     * Opens ExplosionActivity without finishing this screen, and then applies the back animation.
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
     * Back opens ExplosionActivity with the reverse animation instead of only closing this
     * activity.
     */
    @Override
    public void onBackPressed()
    {
        Intent mIntent = new Intent(this, ExplosionActivity.class);
        startActivity(mIntent);
        animationBack();
    }

    /**
     * Takes effect only when called right after startActivity, as in both navigation handlers.
     */
    public void animationBack(){
        overridePendingTransition(R.anim.back_ani1,R.anim.back_ani2);
    }

}
