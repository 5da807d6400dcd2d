/*
 * Drives the calculation library through the wrapper's static methods. The home screen is started
 * before each test. One test then invokes every native method reflectively and counts them, the
 * bound tests probe each check at its hint limits and just beyond, and the rule tests pin exact
 * output strings, flags and messages for chosen inputs. The Check interface and the assertBounds
 * and above helpers let one routine test checks of one to four inputs.
 */
package info.ind_ex.extools;

import static info.ind_ex.extools.exToolsCalcWrapper.*;
import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import java.lang.reflect.Method;
import java.lang.reflect.Modifier;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * The rules of exToolslib, called through exToolsCalcWrapper once HomeActivity has loaded it.
 */
@RunWith(RobolectricTestRunner.class)
public class CalculationLibraryTest {

    /**
     * Marks an upper bound with no limit: infinity must still pass, and the probe above the
     * maximum is skipped because nextUp of infinity is infinity.
     */
    private static final double OPEN = Double.POSITIVE_INFINITY;

    /**
     * Turns a wrapper check of any arity into one array call; each lambda picks v[0], v[1] and so
     * on in argument order.
     */
    private interface Check {
        String check(double[] inputs);
    }

    /**
     * Runs before every test, so no test calls the wrapper before the home screen has been
     * started.
     */
    @Before
    public void startTheApp() {
        Screens.home();
    }

    @Test
    public void everyWrapperMethodIsBound() throws Exception {
        int bound = 0;
        // getDeclaredMethods lists the class's own methods only, and every method that is not
        // native is skipped.
        for (Method method : exToolsCalcWrapper.class.getDeclaredMethods()) {
            if (!Modifier.isNative(method.getModifiers()))
                continue;
            Class<?>[] types = method.getParameterTypes();
            Object[] arguments = new Object[types.length];
            for (int i = 0; i < types.length; i++) {
                // Placeholders by type: 1.0 for double, 0 for int, false for boolean and the empty
                // string otherwise, which fits only String parameters; another type would make
                // invoke throw.
                arguments[i] = types[i] == double.class ? (Object) 1.0
                        : types[i] == int.class ? (Object) 0 : types[i] == boolean.class ? (Object) false : "";
            }
            // The null receiver fits static methods; a method the library never bound throws here
            // and fails the test.
            method.invoke(null, arguments);
            bound++;
        }
        // Adding or removing a native method in the wrapper changes this count.
        assertEquals(132, bound);
    }

    /** Each input of a check, the others at their minimum: its hint bounds pass, the next doubles fail. */
    private static void assertBounds(Check check, double[]... bounds) {
        // Bounds {1, 1000} and {20, 400} give minimums {1, 20}, the baseline every probe starts
        // from.
        double[] minimums = new double[bounds.length];
        for (int i = 0; i < bounds.length; i++)
            minimums[i] = bounds[i][0];
        for (int i = 0; i < bounds.length; i++) {
            double[] inputs = minimums.clone();
            assertNull(check.check(inputs));
            inputs[i] = bounds[i][1];
            assertNull(check.check(inputs));
            // Math.nextDown gives the largest double below the minimum, so the check must be exact
            // at the edge; with the example bounds the probes are {1000, 20} pass, then
            // {nextDown(1), 20} fail, then {nextUp(1000), 20} fail.
            inputs[i] = Math.nextDown(bounds[i][0]);
            assertNotNull(check.check(inputs));
            if (bounds[i][1] != OPEN) {
                inputs[i] = Math.nextUp(bounds[i][1]);
                assertNotNull(check.check(inputs));
            }
        }
    }

    /** A bound that the hint shows as " > min". */
    private static double[] above(double min) {
        // The lowest passing value is the double just above min, so the lower probe in
        // assertBounds, nextDown of it, is min itself and must fail; the upper end is OPEN.
        return new double[] {Math.nextUp(min), OPEN};
    }

    @Test
    public void explosionChecksEnforceTheHintBounds() {
        // Each bound pair lines up with the lambda's argument at the same position.
        assertBounds(v -> checkExToolsCalcLELDustLimit(v[0], v[1]),
                new double[] {getExToolsCalcLEL_DUST_LEL_Min(), getExToolsCalcLEL_DUST_LEL_Max()},
                new double[] {getExToolsCalcLEL_DUSt_TEMP_Min(), getExToolsCalcLEL_DUST_TEMP_Max()});
        assertBounds(v -> checkExToolsCalcPmaxTempLimit(v[0], v[1]),
                new double[] {getExToolsCalcPMAX_PMAX_Min(), getExToolsCalcPMAX_PMAX_Max()},
                new double[] {getExToolsCalcPMAX_TEMP_Min(), getExToolsCalcPMAX_TEMP_Max()});
        assertBounds(v -> checkExToolsCalcPmaxPressLimit(v[0], v[1], v[2]),
                new double[] {getExToolsCalcPMAX_PRESS_P0Min(), getExToolsCalcPMAX_PRESS_P0Max()},
                new double[] {getExToolsCalcPMAX_P0Min(), getExToolsCalcPMAX_P0Max()},
                new double[] {getExToolsCalcPMAX_PiMin(), getExToolsCalcPMAX_PiMax()});
        assertBounds(v -> checkExToolsCalcKmaxPressLimit(v[0], v[1], v[2]),
                new double[] {getExToolsCalcKMAX_PRESS_P0Min(), getExToolsCalcKMAX_PRESS_P0Max()},
                new double[] {getExToolsCalcKMAX_P0Min(), getExToolsCalcKMAX_P0Max()},
                new double[] {getExToolsCalcKMAX_PiMin(), getExToolsCalcKMAX_PiMax()});
        assertBounds(v -> checkExToolsCalcLOCTempLimit(v[0], v[1]),
                new double[] {getExToolsCalcLocTemp_LOC_Min(), getExToolsCalcLoctemp_LOC_Max()},
                new double[] {getExToolsCalcLoctemp_Temp_Min(), getExToolsCalcLoctemp_Temp_Max()});
        assertBounds(v -> checkExToolsCalcLOCN2CO2Limit(v[0]),
                new double[] {getExToolsCalcLocN2CO2_MES_Min(), getExToolsCalcLocN2CO2_MES_Max()});
        assertBounds(v -> checkExToolsCalcLOCCO2N2Limit(v[0]),
                new double[] {getExToolsCalcLocCO2N2_MES_Min(), getExToolsCalcLocCO2N2_MES_Max()});
        assertBounds(v -> checkExToolsCalcLocMIEMITLimit(v[0], v[1]),
                new double[] {getExToolsCalcLocMIEMIT_MIEMin(), getExToolsCalcLocMIEMIT_MIEMax()},
                new double[] {getExToolsCalcLocMIEMIT_MITMin(), getExToolsCalcLocMIEMIT_MITMax()});
    }

    @Test
    public void explosionRules() {
        // several inputs outside: the first one's message
        assertEquals("Kmax must be between 1 and 1000 bar m/s.", checkExToolsCalcKmaxPressLimit(0, 0, 0));
        // This is an exact string, so both the rounding to two decimals and the wording are fixed
        // here.
        assertEquals("9.86 Vol% O2 (inert gas N2)", calcExToolsCalcLOCCO2N2_Gas(12));
    }

    @Test
    public void ignitabilityChecksEnforceTheHintBounds() {
        assertBounds(v -> checkExToolsCalcMieAtTempLimit(v[0], v[1]),
                new double[] {getExToolsCalcMieAtTemp_MIE_Min(), getExToolsCalcMieAtTemp_MIE_Max()},
                new double[] {getExToolsCalcMieAtTemp_Temp_Min(), getExToolsCalcMieAtTemp_Temp_Max()});
        assertBounds(v -> checkExToolsCalcMieMedValLimit(v[0], v[1], v[2]),
                new double[] {getExToolsCalcMieMedVal_Medium_Val_Min(), getExToolsCalcMieMedVal_Medium_Val_Max()},
                new double[] {getExToolsCalcMieMedVal_Medium_Tested_Min(), getExToolsCalcMieMedVal_Medium_Tested_Max()},
                new double[] {getExToolsCalcMieMedVal_MIE_Min(), getExToolsCalcMieMedVal_MIE_Max()});
        assertBounds(v -> checkExToolsCalcMieGasLimit(v[0], v[1], v[2], v[3]),
                new double[] {getExToolsCalcMieGasDust_val_Min(), getExToolsCalcMieGasDust_val_Max()},
                new double[] {getExToolsCalcMieGas_MIEVal_Min(), getExToolsCalcMieGas_MIEVal_Max()},
                new double[] {getExToolsCalcMieGas_OptimumPercent_Min(), getExToolsCalcMieGas_OptimumPercent_Max()},
                new double[] {getExToolsCalcMieGas_ActualPercent_Min(), getExToolsCalcMieGas_ActualPercent_Max()});
        assertBounds(v -> checkExToolsCalcMITGGLimit_GGBAM(v[0]),
                new double[] {getExToolsCalcMIT_GG2BAM_Min(), getExToolsCalcMIT_GG2BAM_Max()});
        assertBounds(v -> checkExToolsCalcMITGGLimit_BAMGG(v[0]),
                new double[] {getExToolsCalcMIT_BAM2GG_Min(), getExToolsCalcMIT_BAM2GG_Max()});
        assertBounds(v -> checkExToolsCalcIgnitionLimit(v[0], v[1]),
                new double[] {getExToolsCalcIgnition_MIE_Min(), getExToolsCalcIgnition_MIE_Max()},
                new double[] {getExToolsCalcIgnition_MIT_Min(), getExToolsCalcIgnition_MIT_Max()});
        // The third argument stays at 1e12, above the 1e10 resistivity limit tested below, so only
        // the two bounded inputs can produce a message.
        assertBounds(v -> checkExToolsCalcEEOCDLimit(v[0], v[1], 1e12),
                new double[] {getExToolsCalcEEOCD_Dia_Min(), getExToolsCalcEEOCD_Dia_Max()},
                new double[] {getExToolsCalcEEOCD_Medi_Min(), getExToolsCalcEEOCD_Medi_Max()});
    }

    @Test
    public void sparksIgniteAtOrBelowTheirMieOrMit() {
        // Each spark kind ignites when either MIE or MIT is at or below its limit: for friction
        // that is MIE 10 or MIT 450, and only both just above gives false.
        assertTrue(calcExToolsCalcIgnition_Friction(10, 1000));
        assertTrue(calcExToolsCalcIgnition_Friction(10000, 450));
        assertFalse(calcExToolsCalcIgnition_Friction(Math.nextUp(10), Math.nextUp(450)));
        assertTrue(calcExToolsCalcIgnition_Grinding(100, 1000));
        assertTrue(calcExToolsCalcIgnition_Grinding(10000, 600));
        assertFalse(calcExToolsCalcIgnition_Grinding(Math.nextUp(100), Math.nextUp(600)));
        assertTrue(calcExToolsCalcIgnition_Impact(3, 1000));
        assertTrue(calcExToolsCalcIgnition_Impact(10000, 300));
        assertFalse(calcExToolsCalcIgnition_Impact(Math.nextUp(3), Math.nextUp(300)));
    }

    @Test
    public void ignitabilityRules() {
        // above the most ignitable concentration the mixture takes the gas's MIE
        assertEquals("0.10 mJ", calcExToolsCalcMieGas(100, 0.1, 10, 50));

        // a bound message comes before the resistivity, and only the resistivity message occurs
        assertEquals("Diameter must be between 0.5 and 3 m.", checkExToolsCalcEEOCDLimit(5, 1, 1e9));
        // The flag follows the resistivity alone: it is false here even though the diameter 5 is
        // out of bounds.
        assertFalse(checkExToolsCalcEEOCDLimit_Occure(5, 1, 1e9));
        // At exactly 1e10 the message and the flag both appear; the next double above gives null
        // and false, so the limit is exclusive.
        assertEquals("No cone discharges: the resistivity is not above 1e10 Ohm m", checkExToolsCalcEEOCDLimit(1, 1, 1e10));
        assertTrue(checkExToolsCalcEEOCDLimit_Occure(1, 1, 1e10));
        assertNull(checkExToolsCalcEEOCDLimit(1, 1, Math.nextUp(1e10)));
        assertFalse(checkExToolsCalcEEOCDLimit_Occure(1, 1, Math.nextUp(1e10)));

        // This calculation returns its own error text: pi must exceed 0 and κ must exceed 1, so
        // both edge values are rejected.
        assertEquals("pi must be greater than 0 bar.", calcExToolsCalcACI(20, 400, 0, 1.4));
        assertEquals("κ must be greater than 1.", calcExToolsCalcACI(20, 400, 1, 1));
    }

    @Test
    public void equipmentChecksEnforceTheHintBounds() {
        assertBounds(v -> checkExToolsCalcRotaryLimit(v[0], v[1], v[2], v[3]),
                new double[] {getExToolsCalcRotary_MIE_Min(), getExToolsCalcRotary_MIE_Max()},
                new double[] {getExToolsCalcRotary_MITMin(), getExToolsCalcRotary_MITMax()},
                new double[] {getExToolsCalcRotary_LS_Min(), getExToolsCalcRotary_LS_Max()},
                new double[] {getExToolsCalcRotary_NS_Min(), getExToolsCalcRotary_NS_Max()});
        assertBounds(v -> checkExToolsCalcEQLimit(v[0], v[1]),
                new double[] {getExToolsCalcEQ_MIEMin(), getExToolsCalcEQ_MIEMax()},
                new double[] {getExToolsCalcEQ_MITMin(), getExToolsCalcEQ_MITMax()});
        assertBounds(v -> checkExToolsCalcEQ_FlexContentLimit(v[0]),
                new double[] {getExToolsCalcEQ_FlexContent_MIE_Min(), getExToolsCalcEQ_FlexContent_MIE_Max()});
        // above() makes both inputs lower-bounded only, with the getter's minimum itself rejected.
        assertBounds(v -> checkExToolsCalcEQ_CircSpeedLimit(v[0], v[1]),
                above(getExToolsCalcEQ_CircSpeed_diaMin()), above(getExToolsCalcEQ_CircSpeed_rpmMin()));
        // The second input only needs to be greater than 0.
        assertBounds(v -> checkExToolsCalcSDACDLimit(v[0], v[1]),
                new double[] {getExToolsCalcSDACD_MediMin(), getExToolsCalcSDACD_MediMax()}, above(0));
        assertBounds(v -> checkExToolsCalcEQ_FroudeNrLimit(v[0], v[1]),
                new double[] {getExToolsCalcEQ_FroudeNr_RadiusMin(), getExToolsCalcEQ_FroudeNr_RadiusMax()},
                above(getExToolsCalcEQ_FroudeNr_RpmMin()));
    }

    @Test
    public void mesgGivesGroupAndTemperatureClass() {
        // The first argument picks the group: 0.2 gives IIA, 0.1 gives IIB and 0.05 gives IIC.
        assertTrue(calcExToolsCalcEQ(0.2, 500).contains("group IIA"));
        assertTrue(calcExToolsCalcEQ(0.1, 500).contains("group IIB"));
        assertTrue(calcExToolsCalcEQ(0.05, 500).contains("group IIC"));
        // Index i maps to class i + 1: 451 gives T1, 301 T2, 201 T3, 136 T4, 101 T5 and 100 T6.
        double[] mits = {451, 301, 201, 136, 101, 100};
        for (int i = 0; i < mits.length; i++)
            assertTrue(calcExToolsCalcEQ(1, mits[i]).endsWith("Temperature class T" + (i + 1)));
    }

    @Test
    public void equipmentRules() {
        // 1001 yields Type A, permitted; in the next case an input of 3 is refused with a message
        // asking for above 3 mJ, so the Type B limit is exclusive.
        assertEquals("Type A: permitted", calcExToolsCalcEQ_FlexContent(1001, 0, false));
        assertEquals("Type B: not permitted, it needs an MIE above 3 mJ", calcExToolsCalcEQ_FlexContent(3, 1, false));
        // The result is an array holding the speed line first and then the ignition-source
        // verdict; the third argument is an empty string here.
        assertArrayEquals(new String[] {"v = 5.24 m/s", "mechanical sparks are possible ignition sources"},
                calcExToolsCalcEQ_CircSpeed(1000, 100, ""));
        // An MIE of 0 is refused by the calculation itself, which returns a message instead of a
        // result.
        assertEquals("MIE must be greater than 0 mJ.", calcExToolsCalcSDACD(0, 1, 1e12, false));
        // 0 with both flags false allows only conductive, earthed fabrics, while 3 with the last
        // flag true permits insulating ones.
        assertEquals("Only conductive, earthed filter fabrics are permitted.",
                calcExToolsCalcEQPermissibleFilterFabrics(0, false, false));
        assertEquals("Insulating filter fabrics are permitted.", calcExToolsCalcEQPermissibleFilterFabrics(3, false, true));
    }
}
