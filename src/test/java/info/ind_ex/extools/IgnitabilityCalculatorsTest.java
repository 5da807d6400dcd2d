/*
 * Robolectric tests for the seven ignitability calculators, each opened from home through the
 * ignitability button and a list row. Where a screen reports its bounds in dialogs,
 * Screens.assertCalculates runs its four steps: an empty last field, a "." in the last field, an
 * outside value, then the good result. The remaining screens are checked step by step instead,
 * because they write some messages into the result line. Selector clicks re-check results for
 * inputs already typed, including reversing the direction of the MIT conversion.
 */
package info.ind_ex.extools;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import android.app.Activity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import info.ind_ex.extools.Igni.*;

@RunWith(RobolectricTestRunner.class)
public class IgnitabilityCalculatorsTest {

    /**
     * The row is zero-based. Screens.calculator clicks that row and fails unless it starts the
     * given class.
     */
    private static <T extends Activity> T open(int row, Class<T> calculator) {
        return Screens.calculator(R.id.igni_btn, IgnitabilityActivity.class, row, calculator);
    }

    @Test
    public void mieAtTemperature() {
        Igni_calc1 screen = open(0, Igni_calc1.class);
        assertEquals(" 25 - 300", Screens.hint(screen, R.id.txtEdit2));
        // 20 °C is below the lower bound of 25.
        Screens.assertCalculates(screen, new String[] {"100", "100"}, new String[] {"100", "20"},
                "Temperature must be between 25 and 300 °C.", "15.76 mJ");
    }

    @Test
    public void mieOfTheActualMedianValue() {
        Igni_calc2 screen = open(1, Igni_calc2.class);
        assertEquals(" 1 - 1000", Screens.hint(screen, R.id.txtEdit3));
        // The hint checked is that of the third field. The outside set instead raises the second
        // field to 600, above the 1 - 500 bound named in the message.
        Screens.assertCalculates(screen, new String[] {"50", "100", "80"}, new String[] {"50", "600", "80"},
                "Tested median value must be between 1 and 500 µm.", "10.00 mJ");
    }

    @Test
    public void mieOfHybridMixtures() {
        Igni_calc3 screen = open(2, Igni_calc3.class);
        assertEquals(" 0.01 - 10", Screens.hint(screen, R.id.txtEdit2));
        // The second field, the MIE of the gas, gets 20 mJ, which is above its upper bound of 10.
        Screens.assertCalculates(screen, new String[] {"100", "0.1", "10", "5"},
                new String[] {"100", "20", "10", "5"}, "MIE of the gas must be between 0.01 and 10 mJ.", "3.16 mJ");
    }

    @Test
    public void mitConversionBothWays() {
        Igni_calc4 screen = open(3, Igni_calc4.class);
        assertEquals(" 200 - 1000", Screens.hint(screen, R.id.txtEdit1));
        // 1100 °C is above the 1000 °C bound for MIT (GG).
        Screens.assertCalculates(screen, new String[] {"500"}, new String[] {"1100"},
                "MIT (GG) must be between 200 and 1000 °C.", "MIT (BAM) = 450 °C");

        // selector2 reverses the direction. The label, the bounds (180 - 900) and the result all
        // change, and the 500 still typed is now read as MIT (BAM), giving MIT (GG) = 556 °C
        // instead of MIT (BAM) = 450 °C.
        Screens.check(screen, R.id.selector2);
        assertEquals("MIT (BAM):", Screens.text(screen, R.id.txtView1));
        assertEquals(" 180 - 900", Screens.hint(screen, R.id.txtEdit1));
        assertEquals("MIT (GG) = 556 °C", Screens.result(screen));
    }

    @Test
    public void sparksOfFrictionGrindingAndImpact() {
        Igni_calc5 screen = open(4, Igni_calc5.class);
        assertEquals(" 0.01 - 10000", Screens.hint(screen, R.id.txtEdit1));
        // The second field gets 50 °C, below the MIT bound of 100. The hint checked belongs to the
        // first field.
        Screens.assertCalculates(screen, new String[] {"50", "700"}, new String[] {"50", "50"},
                "MIT must be between 100 and 1000 °C.", "Ignition hazard is not given!");

        // With 50 and 700 still typed, selector2 turns the verdict to a hazard and selector3 turns
        // it back.
        Screens.check(screen, R.id.selector2);
        assertEquals("Ignition hazard is given!", Screens.result(screen));
        Screens.check(screen, R.id.selector3);
        assertEquals("Ignition hazard is not given!", Screens.result(screen));
    }

    @Test
    public void energyOfConeDischarges() {
        Igni_calc6 screen = open(5, Igni_calc6.class);
        assertEquals(" 0.5 - 3", Screens.hint(screen, R.id.txtEdit1));
        // A diameter of 5 m is above the upper bound of 3 m.
        Screens.assertCalculates(screen, new String[] {"2", "0.5", "1000000000000"},
                new String[] {"5", "0.5", "1000000000000"}, "Diameter must be between 0.5 and 3 m.",
                "W = 19.45 mJ\nignites gases and vapours");

        // selector2 keeps the energy of 19.45 mJ and changes only the second line, from gases to
        // dusts.
        Screens.check(screen, R.id.selector2);
        assertEquals("W = 19.45 mJ\nignites dusts with an MIE below this energy", Screens.result(screen));

        // without cone discharges the message is the result, even after the button
        Screens.calculate(screen, "2", "0.5", "1000000000");
        assertFalse(Screens.dialogShowing());
        assertEquals("No cone discharges: the resistivity is not above 1e10 Ohm m", Screens.result(screen));
        // Even on this path a lone "." in the third field still opens the resultIsNotANumber
        // dialog.
        Screens.assertNotANumber(screen, "2", "0.5", "1000000000");
    }

    @Test
    public void adiabaticCompression() {
        Igni_calc7 screen = open(6, Igni_calc7.class);
        // The label of the third field is checked because that field stays empty in the next step.
        assertEquals("Initial pressure pi:", Screens.text(screen, R.id.txtView3));
        // The empty field is the third of four, not the last, so the helper's sequence does not
        // apply.
        Screens.calculate(screen, "20", "400", "", "1.4");
        assertEquals(screen.getString(R.string.resultIsEmpty), Screens.dialog());
        Screens.assertNotANumber(screen, "20", "400", "1", "1.4");

        // The inputs 20 and 400 with 1 and 1.4 give pf = 18.35 bar.
        Screens.calculate(screen, "20", "400", "1", "1.4");
        assertEquals("pf = 18.35 bar", Screens.result(screen));
        // A second value of 10, below the first value of 20, makes the screen write the ordering
        // message into the result line.
        Screens.calculate(screen, "20", "10", "1", "1.4");
        assertEquals("Tf must be greater than Ti.", Screens.result(screen));
    }
}
