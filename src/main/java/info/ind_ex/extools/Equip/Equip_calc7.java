/*
 * Shows the result of the wrapper's permissible filter fabrics calculation for the options checked
 * in four radio groups, and recomputes it on every selection change, so the screen has no separate
 * compute step. The first two groups act as one exclusive choice: a check in either one clears the
 * other. That choice becomes an integer code, which is passed with the checked states of selector5
 * and selector7. The top bar and the back key return to EquipmentActivity with the reverse
 * animation, and the bottom image opens HomeActivity.
 */
package info.ind_ex.extools.Equip;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Typeface;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import info.ind_ex.extools.EquipmentActivity;
import info.ind_ex.extools.HomeActivity;
import info.ind_ex.extools.R;
import info.ind_ex.extools.exToolsCalcWrapper;

public class Equip_calc7 extends Activity {

    private RadioGroup radioGroup1;
    private RadioGroup radioGroup2;
    private RadioButton selector1;
    private RadioButton selector2;
    private RadioButton selector3;
    private RadioButton selector4;
    private RadioButton selector5;
    private RadioButton selector7;
    /**
     * Fires when the first group changes. A checkedId of -1 means the group was just cleared, so
     * it is ignored and causes no recompute.
     */
    private RadioGroup.OnCheckedChangeListener listener1 = new RadioGroup.OnCheckedChangeListener() {
        @Override
        public void onCheckedChanged(RadioGroup group, int checkedId) {
            if(checkedId != -1) {
                // The second group's listener is detached while it is cleared and then reattached,
                // so clearing it never runs listener2 from inside this callback.
                radioGroup2.setOnCheckedChangeListener(null);
                radioGroup2.clearCheck();
                radioGroup2.setOnCheckedChangeListener(listener2);
                // Passing null is fine here because calcButtonClick in this class never reads its
                // view argument.
                calcButtonClick(null);
            }
        }
    };

    /**
     * Mirror of listener1: a check in the second group clears the first, so at most one of the two
     * groups holds a check.
     */
    private RadioGroup.OnCheckedChangeListener listener2 = new RadioGroup.OnCheckedChangeListener() {
        @Override
        public void onCheckedChanged(RadioGroup group, int checkedId) {
            if(checkedId != -1) {
                radioGroup1.setOnCheckedChangeListener(null);
                radioGroup1.clearCheck();
                radioGroup1.setOnCheckedChangeListener(listener1);
                calcButtonClick(null);
            }
        }
    };

    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.equip_calc7);
        Typeface font = Typeface.createFromAsset(getAssets(), "FontAwesome.otf");
        Button topBar_btn = (Button) findViewById(R.id.topBar_btn);
        topBar_btn.setTypeface(font);

        selector1 = (RadioButton) findViewById(R.id.selector1);
        selector2 = (RadioButton) findViewById(R.id.selector2);
        selector3 = (RadioButton) findViewById(R.id.selector3);
        selector4 = (RadioButton) findViewById(R.id.selector4);
        selector5 = (RadioButton) findViewById(R.id.selector5);
        selector7 = (RadioButton) findViewById(R.id.selector7);
        radioGroup1 = (RadioGroup) findViewById(R.id.radiogroup);
        radioGroup2 = (RadioGroup) findViewById(R.id.radiogroup2);
        radioGroup1.setOnCheckedChangeListener(listener1);
        radioGroup2.setOnCheckedChangeListener(listener2);

        RadioGroup group3 = (RadioGroup) findViewById(R.id.radiogroup3);
        // This listener has no -1 guard, so clearing this group also recomputes.
        group3.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                 calcButtonClick(null);
            }
        });

        RadioGroup group4 = (RadioGroup) findViewById(R.id.radiogroup4);
        group4.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                calcButtonClick(null);
            }
        });
    }

    /**
     * Maps the checked selector to the code: selector2 gives 1, selector3 gives 2, selector4 gives
     * 3, and anything else gives 0. For example, with selector3 and selector5 checked and
     * selector7 unchecked, the call is calc(2, true, false). The returned text replaces the result
     * view.
     */
    public void calcButtonClick(View view) {
        TextView res = (TextView) findViewById(R.id.result);
        int mie = 0;

        if(selector2.isChecked())
            mie = 1;
        else if(selector3.isChecked())
            mie = 2;
        else if(selector4.isChecked())
            mie = 3;
        else
            mie = 0;
        res.setText(exToolsCalcWrapper.calcExToolsCalcEQPermissibleFilterFabrics(mie, selector5.isChecked(), selector7.isChecked()));
    }
    /**
     * Opens EquipmentActivity without finishing this one, then plays the back transition.
     */
    public void topBarBtnClick(View view) {
        Intent mIntent = new Intent(this, EquipmentActivity.class);
        startActivity(mIntent);
        animationBack();
    }
    public void bottomImageClick(View view) {
        Intent mIntent = new Intent(this, HomeActivity.class);
        startActivity(mIntent);
    }

    /**
     * Overrides the default back behaviour, so back opens EquipmentActivity instead of just
     * closing this screen.
     */
    @Override
    public void onBackPressed()
    {
        Intent mIntent = new Intent(this, EquipmentActivity.class);
        startActivity(mIntent);
        animationBack();
    }

    /**
     * Must run straight after startActivity so the back animations apply to that transition.
     */
    public void animationBack(){
        overridePendingTransition(R.anim.back_ani1,R.anim.back_ani2);
    }
}
