/*
 * Reads a radius and a speed, checks both with checkExToolsCalcEQ_FroudeNrLimit and shows the
 * string from calcExToolsCalcEQ_FroudeNr in the result field. It keeps no state between calls, and
 * calcButtonClick finds its views on each run. No code in this class calls calcButtonClick, so
 * every limit error appears as a dialog. onCreate sets the icon font, the input hints, an HTML
 * result explanation and the logo collapse. Navigation returns to EquipmentActivity with a reverse
 * animation or opens HomeActivity.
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

public class Equip_calc6 extends Activity {
    /**
     * Called when the activity is first created.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.equip_calc6);

        Typeface font = Typeface.createFromAsset(getAssets(), "FontAwesome.otf");
        Button topBar_btn = (Button) findViewById(R.id.topBar_btn);
        topBar_btn.setTypeface(font);

        //define
        define();

        TextView resultText = (TextView) findViewById(R.id.resultTxt);

        // The explanation text is a string resource that TextviewUtils renders as HTML.
        TextviewUtils.setHTMLText(this, resultText, R.string.equip_clac6_resulttxt);

        final ScrollView schrollView = (ScrollView) findViewById(R.id.scrollView);
        final ImageView logo = (ImageView) findViewById(R.id.imageView_logo);

        // When the logo's bottom edge moves up, for example from 900 to 500, its height becomes 0
        // and the scroll view lays out again. Otherwise the height is reset to 70 dp.
        logo.addOnLayoutChangeListener(new View.OnLayoutChangeListener() {
            @Override
            public void onLayoutChange(View v, int left, int top, int right, int bottom, int oldLeft, int oldTop, int oldRight, int oldBottom) {
                if (oldBottom > bottom) {
                    logo.getLayoutParams().height = 0;
                    schrollView.requestLayout();
                } else {
                    logo.getLayoutParams().height = Utils.dpToPx(Equip_calc6.this, 70);
                }
            }
        });
    }

    /**
     * Expects the clicked view, because the keyboard is hidden through view.getWindowToken()
     * without a null check.
     */
    public void calcButtonClick(View view) {

        //Edittext
        final EditText txt1 = (EditText) findViewById(R.id.txtEdit1);
        final EditText txt2 = (EditText) findViewById(R.id.txtEdit2);
        //TextView
        TextView res = (TextView) findViewById(R.id.result);

        //Hide Keyboard
        InputMethodManager in = (InputMethodManager) getSystemService(Activity.INPUT_METHOD_SERVICE);
        in.hideSoftInputFromWindow(view.getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);

        AlertDialog.Builder errorAlert = new AlertDialog.Builder(this);

        // Both fields must be filled in. Non-numeric text shows the resultIsNotANumber message.
        if (!TextUtils.isEmpty(txt1.getText()) && !TextUtils.isEmpty(txt2.getText())) {

            double radius, rpm;
            try {
                // parseDouble accepts whitespace around the number and exponent forms such as
                // "2e2", which becomes 200. Any other text lands in the catch block.
                radius = Double.parseDouble(txt1.getText().toString());
                rpm = Double.parseDouble(txt2.getText().toString());
            } catch (NumberFormatException e) {
                errorAlert.setMessage(R.string.resultIsNotANumber);
                errorAlert.show();
                return;
            }

            //Check Limit
            String error = exToolsCalcWrapper.checkExToolsCalcEQ_FroudeNrLimit(radius, rpm);

            // The limit check returns a message or null. On a message the dialog is shown and the
            // result text keeps its previous value.
            if(error != null) {
                errorAlert.setMessage(error);
                errorAlert.show();
            } else {
                // Reached only when both values pass the limit check, and the returned string is
                // shown as it is.
                String result = exToolsCalcWrapper.calcExToolsCalcEQ_FroudeNr(radius, rpm);

                res.setText(result);
            }

        } else {
            errorAlert.setMessage(R.string.resultIsEmpty);
            errorAlert.show();
        }
    }

    //Hint
    public void define() {

        EditText radiusTxt = (EditText) findViewById(R.id.txtEdit1);
        EditText rpmTxt = (EditText) findViewById(R.id.txtEdit2);


        // The radius hint shows a range, " min - max", while the speed hint shows only a lower
        // bound, " > min".
        double radiusMin = exToolsCalcWrapper.getExToolsCalcEQ_FroudeNr_RadiusMin();
        double radiusMax = exToolsCalcWrapper.getExToolsCalcEQ_FroudeNr_RadiusMax();
        double rpmMin = exToolsCalcWrapper.getExToolsCalcEQ_FroudeNr_RpmMin();

        radiusTxt.setHint(" " + FormatUtils.fmt(radiusMin) + " - " + FormatUtils.fmt(radiusMax));
        rpmTxt.setHint(" > " + FormatUtils.fmt(rpmMin));
    }

    //top bar button click
    public void topBarBtnClick(View view) {
        Intent intent = new Intent(Equip_calc6.this, EquipmentActivity.class);
        startActivity(intent);
        animationBack();
    }

    //Home Click
    public void bottomImageClick(View view) {
        // No animationBack here, so the home screen opens with the default transition.
        Intent intent = new Intent(Equip_calc6.this, HomeActivity.class);
        startActivity(intent);
    }

    @Override
    public void onBackPressed() {
        // super.onBackPressed() is not called, so the back key starts EquipmentActivity instead of
        // finishing this activity.
        Intent intent = new Intent(Equip_calc6.this, EquipmentActivity.class);
        startActivity(intent);
        animationBack();
    }

    //back Animation
    public void animationBack() {
        overridePendingTransition(R.anim.back_ani1, R.anim.back_ani2);
    }

}
