/*
 * Robolectric tests for the seven equipment calculators, each opened the way a user opens it: home
 * screen, then the equipment button, then one list row. Most tests hand a good and an outside
 * input set to Screens.assertCalculates. That helper leaves the last field empty, then puts a lone
 * "." there, then types the outside set and expects the bound message in a dialog, and last types
 * the good set and compares the result line. Later selector clicks read the result again without
 * pressing calc_btn, so these screens recompute from the values already typed whenever the
 * selection changes.
 */
package info.ind_ex.extools;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import android.app.Activity;
import android.widget.RadioGroup;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import info.ind_ex.extools.Equip.*;

@RunWith(RobolectricTestRunner.class)
public class EquipmentCalculatorsTest {

    /**
     * The row is the zero-based position in the equipment list. Screens.calculator fails the test
     * if that row starts an activity other than calculator, so a reordered list is caught here.
     */
    private static <T extends Activity> T open(int row, Class<T> calculator) {
        return Screens.calculator(R.id.equip_btn, EquipmentActivity.class, row, calculator);
    }

    @Test
    public void gapWidthOfRotaryValves() {
        Equip_calc1 screen = open(0, Equip_calc1.class);
        assertEquals(" 2 - 10", Screens.hint(screen, R.id.txtEdit4));
        // Only the fourth value, the number of vanes, differs between the two sets: 1 lies just
        // under the lower bound of 2 shown in the hint.
        Screens.assertCalculates(screen, new String[] {"30", "400", "3", "2"}, new String[] {"30", "400", "3", "1"},
                "Number of vanes must be between 2 and 10.", "w = 0.36 mm");
    }

    @Test
    public void mesgWithGroupAndTemperatureClass() {
        Equip_calc2 screen = open(1, Equip_calc2.class);
        assertEquals(" 0.005 - 10", Screens.hint(screen, R.id.txtEdit1));
        // An MIE of 20 mJ is above the upper bound of 10 in the txtEdit1 hint.
        Screens.assertCalculates(screen, new String[] {"0.25", "350"}, new String[] {"20", "350"},
                "MIE must be between 0.005 and 10 mJ.",
                "MESG = 1.05 mm\nExplosion group IIA\nTemperature class T2");
    }

    @Test
    public void fibcTypesWithAndWithoutGroupIIC() {
        Equip_calc3 screen = open(2, Equip_calc3.class);
        assertEquals(" 0.1 - 10000", Screens.hint(screen, R.id.txtEdit1));
        // An MIE of 0.01 is below the lower bound of 0.1. With the selectors as the screen starts,
        // the verdict refers to gases of group IIC.
        Screens.assertCalculates(screen, new String[] {"500"}, new String[] {"0.01"},
                "MIE must be between 0.1 and 10000 mJ.",
                "Type A: not permitted, no FIBC type is suitable for gases of group IIC");

        // Each click changes the result line at once while 500 mJ is still typed. For example,
        // type A is refused here because it needs an MIE above 1000 mJ.
        Screens.check(screen, R.id.selector2);
        assertEquals("Type A: not permitted, it needs an MIE above 1000 mJ", Screens.result(screen));
        Screens.check(screen, R.id.selector4);
        assertEquals("Type B: permitted", Screens.result(screen));
        Screens.check(screen, R.id.selector5);
        assertEquals("Type C: permitted when earthed", Screens.result(screen));
        Screens.check(screen, R.id.selector6);
        assertEquals("Type D: permitted", Screens.result(screen));
    }

    @Test
    public void circumferentialSpeed() {
        Equip_calc4 screen = open(3, Equip_calc4.class);
        // The hint gives only a lower bound, so a speed of 0 is outside because it is not greater
        // than 0.
        assertEquals(" > 0", Screens.hint(screen, R.id.txtEdit2));
        Screens.assertCalculates(screen, new String[] {"100", "100"}, new String[] {"100", "0"},
                "Speed must be greater than 0 1/min.", "v = 0.52 m/s -> no ignition hazard from mechanical sparks");
    }

    @Test
    public void safeDiameterOfSilosAndHeaps() {
        Equip_calc5 screen = open(4, Equip_calc5.class);
        assertEquals(" 0.1 - 3", Screens.hint(screen, R.id.txtEdit2));
        // Here the middle field is the empty one while both neighbours are filled, which
        // assertCalculates would not try. The dialog is still resultIsEmpty.
        Screens.calculate(screen, "10", "", "1000000000000");
        assertEquals(screen.getString(R.string.resultIsEmpty), Screens.dialog());
        // The lone "." goes into the third field, with the first two holding good values.
        Screens.assertNotANumber(screen, "10", "1", "1000000000000");

        // this screen writes the limit message into the result line
        Screens.calculate(screen, "10", "5", "1000000000000");
        // A median value of 5 mm is above the bound of 3. Unlike most screens, this one puts the
        // message in the result line and opens no dialog, so assertCalculates cannot be used here.
        assertFalse(Screens.dialogShowing());
        assertEquals("Median value must be between 0.1 and 3 mm.", Screens.result(screen));

        Screens.calculate(screen, "10", "1", "1000000000000");
        assertEquals("D < 1.21 m", Screens.result(screen));
        // With the same three inputs, selector2 lowers the safe diameter from 1.21 m to 0.99 m.
        Screens.check(screen, R.id.selector2);
        assertEquals("D < 0.99 m", Screens.result(screen));
    }

    @Test
    public void froudeNumber() {
        Equip_calc6 screen = open(5, Equip_calc6.class);
        assertEquals(" 0.01 - 5", Screens.hint(screen, R.id.txtEdit1));
        // A radius of 10 m is above the upper bound of 5 m.
        Screens.assertCalculates(screen, new String[] {"0.5", "60"}, new String[] {"10", "60"},
                "Radius must be between 0.01 and 5 m.", "Frw = 2.01");
    }

    @Test
    public void filterFabricGroupsClearEachOtherAndRecalculate() {
        Equip_calc7 screen = open(6, Equip_calc7.class);
        // The two radio groups act as one choice: checking a button in either group must leave the
        // other group with no checked button, which getCheckedRadioButtonId reports as -1.
        RadioGroup lowMie = screen.findViewById(R.id.radiogroup);
        RadioGroup highMie = screen.findViewById(R.id.radiogroup2);

        // No field is typed in this test, so each verdict comes from the checked button alone.
        Screens.check(screen, R.id.selector3);
        assertEquals(-1, lowMie.getCheckedRadioButtonId());
        assertEquals("Only conductive, earthed filter fabrics are permitted.", Screens.result(screen));

        // selector6 and selector8 sit in the same group as selector3, so each click replaces the
        // verdict in place.
        Screens.check(screen, R.id.selector6);
        assertEquals("Dissipative filter fabrics are required, as pulse-jet cleaning flexes the bags.",
                Screens.result(screen));
        Screens.check(screen, R.id.selector8);
        assertEquals("Insulating filter fabrics are permitted.", Screens.result(screen));

        // Going back to the first group clears the second group in the same way as the opposite
        // direction checked above.
        Screens.check(screen, R.id.selector2);
        assertEquals(-1, highMie.getCheckedRadioButtonId());
        assertEquals("Dissipative filter fabrics (surface resistance < 1e9 Ohm) on earthed support cages are required.",
                Screens.result(screen));
    }
}
