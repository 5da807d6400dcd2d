/*
 * Collects one number and two radio selections, checks the number against limits from
 * exToolsCalcWrapper and shows the string returned by calcExToolsCalcEQ_FlexContent. The first
 * radio group sets i, which picks the boolean flag. The second sets k, which is passed through
 * unchanged. Both groups rerun the calculation when the field holds text, passing a null view so
 * that limit errors appear in the result text rather than in a dialog. define() puts the allowed
 * range into the field hint while the screen is built. The back key and the top bar button return
 * to EquipmentActivity with a reverse animation, and the bottom image opens HomeActivity.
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
import info.ind_ex.extools.Utils.Utils;
import info.ind_ex.extools.exToolsCalcWrapper;

public class Equip_calc3 extends Activity {
    private EditText editTxt1;
    /**
     * Set by the first radio group: 0 for selector1 and 1 for selector2. It starts at 0 until a
     * selection changes, and calcButtonClick computes nothing for any other value.
     */
    int i = 0;
    /**
     * Set by the second radio group to 0, 1, 2 or 3 for selector3 to selector6 and passed
     * unchanged as the second argument of calcExToolsCalcEQ_FlexContent; it starts at 0.
     */
    int k = 0;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.equip_calc3);

        // Loads the icon font from the app assets so the top bar button's text is drawn with it.
        Typeface font = Typeface.createFromAsset(getAssets(), "FontAwesome.otf");
        Button topBar_btn = (Button) findViewById(R.id.topBar_btn);
        topBar_btn.setTypeface(font);

        //Edittext
        editTxt1 = (EditText) findViewById(R.id.txtEdit1);

        //define
        define();

        // Find Radio Buttons
        final RadioButton btnLeft = (RadioButton) findViewById(R.id.selector1);
        final RadioButton btnRight = (RadioButton) findViewById(R.id.selector2);

        final RadioButton btnLeft2 = (RadioButton) findViewById(R.id.selector3);
        final RadioButton btnMid = (RadioButton) findViewById(R.id.selector4);
        final RadioButton btnMid2 = (RadioButton) findViewById(R.id.selector5);
        final RadioButton btnRight2 = (RadioButton) findViewById(R.id.selector6);

        //RadioGroup1
        final RadioGroup group = (RadioGroup) findViewById(R.id.radiogroup);

        // Register Listener
        group.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {

            // Reads isChecked rather than checkedId, so if the group is cleared and neither button
            // is checked, i keeps its last value.
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                // Action by Button check state
                if (btnLeft.isChecked()) {
                    i = 0;
                } else if (btnRight.isChecked()) {
                    i = 1;
                }

                // Calc by text edit
                if (!TextUtils.isEmpty(editTxt1.getText())) {
                    // A null view skips hiding the keyboard and sends any limit error to the
                    // result text instead of a dialog.
                    calcButtonClick(null);
                }

            }
        });

        //RadioGroup2
        final RadioGroup group2 = (RadioGroup) findViewById(R.id.radiogroup2);

        // Register Listener
        group2.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {

            // As with the first group, k keeps its previous value when none of the four buttons is
            // checked.
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                // Action by Button check state
                if (btnLeft2.isChecked()) {
                    k = 0;
                } else if (btnMid.isChecked()) {
                    k = 1;
                } else if (btnMid2.isChecked()) {
                    k = 2;
                } else if (btnRight2.isChecked()) {
                    k = 3;
                }

                // Calc by text edit
                if (!TextUtils.isEmpty(editTxt1.getText())) {
                    calcButtonClick(null);
                }

            }
        });


        final ScrollView schrollView = (ScrollView) findViewById(R.id.scrollView);
        final ImageView logo = (ImageView) findViewById(R.id.imageView_logo);

        // Runs on every layout of the logo. When its bottom edge moves up, for example from
        // oldBottom 900 to bottom 500, the logo collapses to height 0 and the scroll view lays out
        // again. Any other change, including the first layout where oldBottom is 0, sets the
        // height back to 70 dp.
        logo.addOnLayoutChangeListener(new View.OnLayoutChangeListener() {
            @Override
            public void onLayoutChange(View v, int left, int top, int right, int bottom, int oldLeft, int oldTop, int oldRight, int oldBottom) {
                if (oldBottom > bottom) {
                    logo.getLayoutParams().height = 0;
                    schrollView.requestLayout();
                } else {
                    logo.getLayoutParams().height = Utils.dpToPx(Equip_calc3.this, 70);
                }
            }
        });
    }

    /**
     * Runs from the calculate button, or with a null view when a radio selection changes. Input
     * that is not empty but is not a number, such as a lone ".", shows the resultIsNotANumber
     * message.
     */
    public void calcButtonClick(View view) {

        //Edittext
        final EditText txt1 = (EditText) findViewById(R.id.txtEdit1);

        //TextView
        TextView res = (TextView) findViewById(R.id.result);

        //Hide Keyboard
        if(view != null) {
            // Only a real view has a window token to hand to the keyboard service, so calls from
            // the radio listeners skip this.
            InputMethodManager in = (InputMethodManager) getSystemService(Activity.INPUT_METHOD_SERVICE);
            in.hideSoftInputFromWindow(view.getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
        }

        AlertDialog.Builder errorAlert = new AlertDialog.Builder(this);

        if (!TextUtils.isEmpty(txt1.getText())) {

            double MIE;
            try {
                // parseDouble ignores surrounding whitespace and accepts forms such as "1e3",
                // which becomes 1000.
                MIE = Double.parseDouble(txt1.getText().toString());
            } catch (NumberFormatException e) {
                errorAlert.setMessage(R.string.resultIsNotANumber);
                errorAlert.show();
                return;
            }

            //Check Limits
            String error = exToolsCalcWrapper.checkExToolsCalcEQ_FlexContentLimit(MIE);

            // A non-null string is the message to show. Null means MIE lies within the allowed
            // limits.
            if(error != null) {
                if(view == null) {
                    res.setText(error);
                } else {
                    errorAlert.setMessage(error);
                    errorAlert.show();
                }
            } else {
                // i == 0 passes true as the last argument and i == 1 passes false, while k is
                // passed as the second argument in both cases.
                if (i == 0) {
                    String result = exToolsCalcWrapper.calcExToolsCalcEQ_FlexContent(MIE, k, true);

                    //set Text
                    res.setText(result);
                } else if (i == 1) {
                    String result = exToolsCalcWrapper.calcExToolsCalcEQ_FlexContent(MIE, k, false);

                    //set Text
                    res.setText(result);
                }
            }

        } else {
            // Empty input always shows a dialog, but the radio listeners never reach this branch
            // because they check for text first.
            errorAlert.setMessage(R.string.resultIsEmpty);
            errorAlert.show();
        }
    }

    //Hint
    public void define() {

        // Looks the field up by the same id as editTxt1, so the hint reads " min - max" with a
        // leading space and each bound is formatted by FormatUtils.fmt.
        EditText mie = (EditText) findViewById(R.id.txtEdit1);

        double mieMin = exToolsCalcWrapper.getExToolsCalcEQ_FlexContent_MIE_Min();
        double mieMax = exToolsCalcWrapper.getExToolsCalcEQ_FlexContent_MIE_Max();

        mie.setHint(" " + FormatUtils.fmt(mieMin) + " - " + FormatUtils.fmt(mieMax));
    }


    //top bar button click
    public void topBarBtnClick(View view) {
        // animationBack must follow startActivity so that the reverse transition applies to this
        // launch.
        Intent intent = new Intent(Equip_calc3.this, EquipmentActivity.class);
        startActivity(intent);
        animationBack();
    }

    //Home Click
    public void bottomImageClick(View view) {
        // Opens the home screen with the default transition, because animationBack is not called
        // here.
        Intent intent = new Intent(Equip_calc3.this, HomeActivity.class);
        startActivity(intent);
    }

    //Back buttom
    @Override
    public void onBackPressed() {
        // super.onBackPressed() is not called, so the back key does not finish this activity.
        // Instead it starts EquipmentActivity the same way the top bar button does.
        Intent intent = new Intent(Equip_calc3.this, EquipmentActivity.class);
        startActivity(intent);
        animationBack();
    }

    //back Animation
    public void animationBack() {
        overridePendingTransition(R.anim.back_ani1, R.anim.back_ani2);
    }

}
