/*
 * Takes three numbers, checks the second and third with checkExToolsCalcSDACDLimit and shows the
 * string returned by calcExToolsCalcSDACD. A two-button radio group chooses that call's boolean
 * flag. The three fields are cached in onCreate and read both by calcButtonClick and by the radio
 * listener, which reruns the calculation with a null view once all three are filled. Limit errors
 * are written into the result text on both paths, while empty or non-numeric input still raises a
 * dialog. Hints, HTML texts, the logo collapse and navigation follow the other equipment
 * calculators.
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
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.ScrollView;
import android.widget.TextView;

import info.ind_ex.extools.EquipmentActivity;
import info.ind_ex.extools.HomeActivity;
import info.ind_ex.extools.R;
import info.ind_ex.extools.Utils.FormatUtils;
import info.ind_ex.extools.Utils.TextviewUtils;
import info.ind_ex.extools.Utils.Utils;
import info.ind_ex.extools.exToolsCalcWrapper;

public class Equip_calc5 extends Activity {
    /**
     * These three fields are assigned in onCreate before define() runs, because define() sets the
     * hint on txt2 through its field.
     */
    private EditText txt1;
    private EditText txt2;
    private EditText txt3;
    /**
     * Set to 0 when selector1 is checked and 1 when selector2 is; it starts at 0. In
     * calcButtonClick, 0 passes false and any other value passes true.
     */
    int i = 0;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.equip_calc5);

        Typeface font = Typeface.createFromAsset(getAssets(), "FontAwesome.otf");
        Button topBar_btn = (Button) findViewById(R.id.topBar_btn);
        topBar_btn.setTypeface(font);

        //Edittext
        txt1 = (EditText) findViewById(R.id.txtEdit1);
        // These assignments must stay ahead of define(); otherwise txt2 is still null when its
        // hint is set.
        txt2 = (EditText) findViewById(R.id.txtEdit2);
        txt3 = (EditText) findViewById(R.id.txtEdit3);

        //define
        define();

        TextView topText = (TextView) findViewById(R.id.top_txt);
        // Both explanation texts come from string resources that TextviewUtils renders as HTML.
        TextviewUtils.setHTMLText(this, topText, R.string.equip_clac5_top_text);

        TextView resultText = (TextView) findViewById(R.id.resultTxt);
        TextviewUtils.setHTMLText(this, resultText, R.string.equip_clac5_resulttxt);

        // Find Radio Buttons
        final RadioButton btnLeft = (RadioButton) findViewById(R.id.selector1);
        final RadioButton btnRight = (RadioButton) findViewById(R.id.selector2);

        //RadioGroup1
        final RadioGroup group = (RadioGroup) findViewById(R.id.radiogroup);

        // Register Listener
        group.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {

            // If the group is cleared and neither button is checked, i keeps its previous value.
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                // Action by Button check state
                if (btnLeft.isChecked()) {
                    i = 0;
                } else if (btnRight.isChecked()) {
                    i = 1;
                }

                // Calc by text edit
                if (!TextUtils.isEmpty(txt1.getText()) && !TextUtils.isEmpty(txt2.getText()) && !TextUtils.isEmpty(txt3.getText())) {
                    // Recalculates only when all three fields hold text, so changing the selection
                    // on a partly filled form never brings up the empty-input dialog.
                    calcButtonClick(null);
                }

            }
        });

        final ScrollView schrollView = (ScrollView) findViewById(R.id.scrollView);
        final ImageView logo = (ImageView) findViewById(R.id.imageView_logo);

        logo.addOnLayoutChangeListener(new View.OnLayoutChangeListener() {
            @Override
            public void onLayoutChange(View v, int left, int top, int right, int bottom, int oldLeft, int oldTop, int oldRight, int oldBottom) {
                if (oldBottom > bottom) {
                    logo.getLayoutParams().height = 0;
                    schrollView.requestLayout();
                } else {
                    logo.getLayoutParams().height = Utils.dpToPx(Equip_calc5.this, 70);
                }
            }
        });
    }

    public void calcButtonClick(View view) {

        //TextView
        TextView res = (TextView) findViewById(R.id.result);

        //Hide Keyboard
        if(view != null) {
            // The radio listener passes null, which has no window token, so the keyboard is hidden
            // only for button clicks.
            InputMethodManager in = (InputMethodManager) getSystemService(Activity.INPUT_METHOD_SERVICE);
            in.hideSoftInputFromWindow(view.getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
        }

        AlertDialog.Builder errorAlert = new AlertDialog.Builder(this);

        // All three fields must be filled in. Text that is not a number shows the resultIsNotANumber
        // message.
        if (!TextUtils.isEmpty(txt1.getText()) && !TextUtils.isEmpty(txt2.getText()) && !TextUtils.isEmpty(txt3.getText())) {

            double Mie, medi, resis;
            try {
                // The three values are parsed in order, and a failure on any of them shows the
                // not-a-number dialog and leaves the result text unchanged.
                Mie = Double.parseDouble(txt1.getText().toString());
                medi = Double.parseDouble(txt2.getText().toString());
                resis = Double.parseDouble(txt3.getText().toString());
            } catch (NumberFormatException e) {
                errorAlert.setMessage(R.string.resultIsNotANumber);
                errorAlert.show();
                return;
            }

            // Only medi and resis are passed to the limit check. Mie goes straight to the
            // calculation.
            String error = exToolsCalcWrapper.checkExToolsCalcSDACDLimit(medi, resis);

            if (error != null) {
                // Limit errors replace the result text even for button clicks, so no dialog
                // appears for them.
                res.setText(error);
            } else if (i == 0) {
                // i == 0 passes false as the last argument and any other value passes true, which
                // is the reverse of the flag order in Equip_calc3.
                String result = exToolsCalcWrapper.calcExToolsCalcSDACD(Mie, medi, resis, false);

                //set Text
                res.setText(result);
            } else {
                String result = exToolsCalcWrapper.calcExToolsCalcSDACD(Mie, medi, resis, true);

                //set Text
                res.setText(result);
            }

        } else {
            errorAlert.setMessage(R.string.resultIsEmpty);
            errorAlert.show();
        }
    }

    //Hint
    public void define() {

        // Only txt2 gets a range hint, " min - max" with a leading space. define() sets no hint on
        // txt1 or txt3.
        double mediMin = exToolsCalcWrapper.getExToolsCalcSDACD_MediMin();
        double mediMax = exToolsCalcWrapper.getExToolsCalcSDACD_MediMax();

        txt2.setHint(" " + FormatUtils.fmt(mediMin) + " - " + FormatUtils.fmt(mediMax));
    }


    //top bar button click
    public void topBarBtnClick(View view) {
        Intent intent = new Intent(Equip_calc5.this, EquipmentActivity.class);
        startActivity(intent);
        animationBack();
    }

    //Home Click
    public void bottomImageClick(View view) {
        Intent intent = new Intent(Equip_calc5.this, HomeActivity.class);
        startActivity(intent);
    }

    //Back buttom
    @Override
    public void onBackPressed() {
        // Without super.onBackPressed() the back key does not finish this activity. It opens
        // EquipmentActivity with the reverse animation.
        Intent intent = new Intent(Equip_calc5.this, EquipmentActivity.class);
        startActivity(intent);
        animationBack();
    }

    //back Animation
    public void animationBack() {
        overridePendingTransition(R.anim.back_ani1, R.anim.back_ani2);
    }

}
