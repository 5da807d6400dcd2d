/*
 * Robolectric tests for the seven explosion calculators, reached through home, the explosion
 * button and a list row. Each test checks the bounds shown as a hint and then runs the
 * Screens.assertCalculates sequence: an empty last field, a "." in the last field, an outside
 * value, and finally good values with the expected result line. The conversion screen is also
 * driven through its selectors. These change the bounds, the label and the result for the value
 * already typed, and a value outside the new bounds shows up in the result line instead of a
 * dialog.
 */
package info.ind_ex.extools;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import android.app.Activity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import info.ind_ex.extools.Explo.*;

@RunWith(RobolectricTestRunner.class)
public class ExplosionCalculatorsTest {

    /**
     * The row is zero-based and must start exactly the given calculator class, otherwise
     * Screens.next fails.
     */
    private static <T extends Activity> T open(int row, Class<T> calculator) {
        return Screens.calculator(R.id.explo_btn, ExplosionActivity.class, row, calculator);
    }

    @Test
    public void lelOfDustAtTemperature() {
        Explo_calc1 screen = open(0, Explo_calc1.class);
        assertEquals(" 1 - 1000", Screens.hint(screen, R.id.txtEdit1));
        assertEquals(" -20 - 300", Screens.hint(screen, R.id.txtEdit2));
        // 301 °C is one above the upper bound of 300 in the txtEdit2 hint.
        Screens.assertCalculates(screen, new String[] {"50", "100"}, new String[] {"50", "301"},
                "Temperature must be between -20 and 300 °C.", "47.12 g/m3");
    }

    @Test
    public void pmaxAtTemperature() {
        Explo_calc2 screen = open(1, Explo_calc2.class);
        assertEquals(" 1 - 15", Screens.hint(screen, R.id.txtEdit1));
        // 16 bar is above the upper bound of 15.
        Screens.assertCalculates(screen, new String[] {"8", "50"}, new String[] {"16", "50"},
                "Pmax must be between 1 and 15 bar.", "7.26 bar");
    }

    @Test
    public void pmaxAtInitialPressure() {
        Explo_calc3 screen = open(2, Explo_calc3.class);
        // The hint checked belongs to the second field, but the outside set changes the third
        // field to 100. That is below its own 200 - 2000 bound, so the message names Pi.
        assertEquals(" 800 - 1200", Screens.hint(screen, R.id.txtEdit2));
        Screens.assertCalculates(screen, new String[] {"8", "1013", "1500"}, new String[] {"8", "1013", "100"},
                "Pi must be between 200 and 2000 mbar.", "11.85 bar");
    }

    @Test
    public void kmaxAtInitialPressure() {
        Explo_calc4 screen = open(3, Explo_calc4.class);
        // Here the hint of the third field is checked, while the outside set moves the second
        // field to 700, below the 800 - 1200 bound that the message gives for P0.
        assertEquals(" 200 - 2000", Screens.hint(screen, R.id.txtEdit3));
        Screens.assertCalculates(screen, new String[] {"200", "1000", "1500"}, new String[] {"200", "700", "1500"},
                "P0 must be between 800 and 1200 mbar.", "300.00 bar m/s");
    }

    @Test
    public void locOfDustAtTemperature() {
        Explo_calc5 screen = open(4, Explo_calc5.class);
        assertEquals(" 1 - 21", Screens.hint(screen, R.id.txtEdit1));
        Screens.assertCalculates(screen, new String[] {"12", "100"}, new String[] {"25", "100"},
                "LOC must be between 1 and 21 Vol% O2.", "11.31 Vol% O2");
    }

    @Test
    public void locConversionSwitchesModeAndSubstance() {
        Explo_calc6 screen = open(5, Explo_calc6.class);
        assertEquals(" 5 - 16", Screens.hint(screen, R.id.txtEdit1));
        // 18 is above the upper bound of 16 that applies with CO2 as inert gas.
        Screens.assertCalculates(screen, new String[] {"12"}, new String[] {"18"},
                "LOC must be between 5 and 16 Vol% O2.", "15.00 Vol% O2 (inert gas CO2)");

        // selector4 switches the substance to dust. Both the label and the value change, from
        // 15.00 to 15.60, without calc_btn.
        Screens.check(screen, R.id.selector4);
        assertEquals("15.60 Vol% O2 (inert gas CO2)", Screens.result(screen));
        assertEquals("LOC(Dust) converted:", Screens.text(screen, R.id.resultTxt));

        // selector2 switches to N2: the bounds widen to 5 - 21 and the 12 still typed gives 9.23.
        Screens.check(screen, R.id.selector2);
        assertEquals(" 5 - 21", Screens.hint(screen, R.id.txtEdit1));
        assertEquals("9.23 Vol% O2 (inert gas N2)", Screens.result(screen));

        // 18 is inside the CO2 bounds only: switching back writes the message into the result
        Screens.calculate(screen, "18");
        // selector1 brings back the 5 - 16 bounds. The recomputation with 18 then puts the bound
        // message into the result line, and no dialog opens.
        Screens.check(screen, R.id.selector1);
        assertEquals("LOC must be between 5 and 16 Vol% O2.", Screens.result(screen));
        assertFalse(Screens.dialogShowing());
    }

    @Test
    public void locEstimatedFromMieAndMit() {
        Explo_calc7 screen = open(6, Explo_calc7.class);
        assertEquals(" 300 - 800", Screens.hint(screen, R.id.txtEdit2));
        // 900 °C is above the upper bound of 800 for MIT.
        Screens.assertCalculates(screen, new String[] {"10", "400"}, new String[] {"10", "900"},
                "MIT must be between 300 and 800 °C.", "8.50 Vol% O2");
    }
}
