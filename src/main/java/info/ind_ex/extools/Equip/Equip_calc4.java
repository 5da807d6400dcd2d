/*
 * Reads a diameter and a speed from two fields, checks them with checkExToolsCalcEQ_CircSpeedLimit
 * and shows the two strings returned by calcExToolsCalcEQ_CircSpeed, joined by an arrow. It keeps
 * no fields: calcButtonClick looks up its views on every call. onCreate only sets the icon font,
 * the input hints through define(), an HTML explanation and the logo collapse behaviour.
 * Navigation matches the other equipment calculators: back and the top bar return to
 * EquipmentActivity with a reverse animation, and the bottom image opens HomeActivity.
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

public class Equip_calc4 extends Activity {
    /**
     * Called when the activity is first created.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.equip_calc4);

        Typeface font = Typeface.createFromAsset(getAssets(), "FontAwesome.otf");
        Button topBar_btn = (Button) findViewById(R.id.topBar_btn);
        topBar_btn.setTypeface(font);

        //define
        define();

        TextView resultText = (TextView) findViewById(R.id.resultTxt);

        // The explanation text is a string resource that TextviewUtils renders as HTML.
        TextviewUtils.setHTMLText(this, resultText, R.string.equip_clac4_resulttxt);

        final ScrollView schrollView = (ScrollView) findViewById(R.id.scrollView);
        final ImageView logo = (ImageView) findViewById(R.id.imageView_logo);

        // Collapses the logo to height 0 and lays out the scroll view again when the logo's bottom
        // edge moves up. Any other layout change restores the 70 dp height.
        logo.addOnLayoutChangeListener(new View.OnLayoutChangeListener() {
            @Override
            public void onLayoutChange(View v, int left, int top, int right, int bottom, int oldLeft, int oldTop, int oldRight, int oldBottom) {
                if (oldBottom > bottom) {
                    logo.getLayoutParams().height = 0;
                    schrollView.requestLayout();
                } else {
                    logo.getLayoutParams().height = Utils.dpToPx(Equip_calc4.this, 70);
                }
            }
        });
    }

    /**
     * Expects the clicked view. The keyboard is hidden through view.getWindowToken() without a
     * null check, so unlike in Equip_calc3 this must not be called with null.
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

            double DIA, RPM;
            try {
                // If either value fails to parse, neither one is used and only the not-a-number
                // dialog appears.
                DIA = Double.parseDouble(txt1.getText().toString());
                RPM = Double.parseDouble(txt2.getText().toString());
            } catch (NumberFormatException e) {
                errorAlert.setMessage(R.string.resultIsNotANumber);
                errorAlert.show();
                return;
            }

            //Check limits
            String error = exToolsCalcWrapper.checkExToolsCalcEQ_CircSpeedLimit(DIA, RPM);

            // Limit errors always go to a dialog here. The result text keeps whatever it showed
            // before.
            if(error != null) {
                errorAlert.setMessage(exToolsCalcWrapper.checkExToolsCalcEQ_CircSpeedLimit(DIA, RPM));
                errorAlert.show();
            } else {
                // Both [0] and [1] are read, so the returned array must hold at least two entries.
                // For {"A", "B"} the field shows "A -> B". The third argument is an empty string.
                String[] array = exToolsCalcWrapper.calcExToolsCalcEQ_CircSpeed(DIA, RPM, "");

                //set Text
                res.setText(array[0] + " -> " + array[1]);
            }

        } else {
            errorAlert.setMessage(R.string.resultIsEmpty);
            errorAlert.show();
        }
    }

    //Hint
    public void define() {

        // Only minimums are fetched, so each hint reads " > " followed by the formatted minimum.
        double diaMin = exToolsCalcWrapper.getExToolsCalcEQ_CircSpeed_diaMin();
        double rpmMin = exToolsCalcWrapper.getExToolsCalcEQ_CircSpeed_rpmMin();

        EditText dia = (EditText) findViewById(R.id.txtEdit1);
        EditText rpm = (EditText) findViewById(R.id.txtEdit2);

        dia.setHint(" > " + FormatUtils.fmt(diaMin));
        rpm.setHint(" > " + FormatUtils.fmt(rpmMin));
    }

    //top bar button click
    public void topBarBtnClick(View view) {
        Intent intent = new Intent(Equip_calc4.this, EquipmentActivity.class);
        startActivity(intent);
        animationBack();
    }

    //Home Click
    public void bottomImageClick(View view) {
        Intent intent = new Intent(Equip_calc4.this, HomeActivity.class);
        startActivity(intent);
    }

    //Back button
    @Override
    public void onBackPressed() {
        // Without super.onBackPressed() this activity is not finished. The back key opens
        // EquipmentActivity with the reverse animation.
        Intent intent = new Intent(Equip_calc4.this, EquipmentActivity.class);
        startActivity(intent);
        animationBack();
    }

    //back Animation
    public void animationBack() {
        overridePendingTransition(R.anim.back_ani1, R.anim.back_ani2);
    }

}
