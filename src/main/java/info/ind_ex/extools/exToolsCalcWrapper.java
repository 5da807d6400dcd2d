/*
 * Declares the Java side of the native calculators used by the tool screens; every member is a
 * static native method with no Java body. Most calculators come as a group: a calc method
 * returning the display string, a check method taking the same numbers, and getter pairs returning
 * the minimum and maximum of each input. The screens in this package read the getters for field
 * hints and call the check first. They call the calc method only when the check returns null, and
 * otherwise show the check's string.
 */
package info.ind_ex.extools;

/**
 * JNI binds each native method by a symbol built from the package, class and method name, with
 * each underscore written as _1. Renaming any of them, or this class or package, breaks the link
 * unless the native side registers its methods itself. Calling any method before its native code
 * is linked throws UnsatisfiedLinkError.
 */
public class exToolsCalcWrapper {

    // LOC Calculation

    public native static String calcExToolsCalcLOCTemp(double mes, double amt);
    /**
     * Takes the same mes and amt as the calc above, in the same order.
     */
    public native static String checkExToolsCalcLOCTempLimit(double mes, double amt);
    public native static double getExToolsCalcLocTemp_LOC_Min();
    public native static double getExToolsCalcLoctemp_LOC_Max();
    public native static double getExToolsCalcLoctemp_Temp_Min();
    public native static double getExToolsCalcLoctemp_Temp_Max();

    /**
     * The gas and dust variants take one value and share the single check below.
     */
    public native static String calcExToolsCalcLOCCO2N2_Gas(double mes);
    public native static String calcExToolsCalcLOCCO2N2_Dust(double mes);
    public native static String checkExToolsCalcLOCCO2N2Limit(double mes);
    public native static double getExToolsCalcLocCO2N2_MES_Min();
    public native static double getExToolsCalcLocCO2N2_MES_Max();

    /**
     * Same shape as the CO2N2 group, with its own check and bounds.
     */
    public native static String calcExToolsCalcLOCN2CO2_Gas(double mes);
    public native static String calcExToolsCalcLOCN2CO2_Dust(double mes);
    public native static String checkExToolsCalcLOCN2CO2Limit(double mes);
    public native static double getExToolsCalcLocN2CO2_MES_Min();
    public native static double getExToolsCalcLocN2CO2_MES_Max();

    public native static String calcExToolsCalcLocMIEMIT(double MIE, double MIT);
    public native static String checkExToolsCalcLocMIEMITLimit(double MIE, double MIT);
    public native static double getExToolsCalcLocMIEMIT_MIEMin();
    public native static double getExToolsCalcLocMIEMIT_MIEMax();
    public native static double getExToolsCalcLocMIEMIT_MITMin();
    public native static double getExToolsCalcLocMIEMIT_MITMax();

    /**
     * Equip_calc2 calls this before calcExToolsCalcEQ and shows any non-null string as an alert.
     */
    public native static String checkExToolsCalcEQLimit(double MIE, double MIT);
    public native static String calcExToolsCalcEQ(double MIE , double MIT);
    /**
     * Takes a group number and two flags instead of measured values, and has no check method in
     * this class.
     */
    public native static String calcExToolsCalcEQPermissibleFilterFabrics(int groupInt, boolean isGas, boolean isFlex);
    public native static String calcExToolsCalcEQ_FlexContent(double MIETolerance, int fibcType, boolean isGroupIIC);
    /**
     * The only method here that returns an array; it also takes a warning string as input.
     */
    public native static String[] calcExToolsCalcEQ_CircSpeed(double diameter, double rpm, String warning);
    public native static String calcExToolsCalcEQ_FroudeNr(double radius, double rpm);

    /**
     * Equip_calc2 writes these four bounds into its two field hints.
     */
    public native static double getExToolsCalcEQ_MIEMin();
    public native static double getExToolsCalcEQ_MIEMax();
    public native static double getExToolsCalcEQ_MITMin();
    public native static double getExToolsCalcEQ_MITMax();
    public native static double getExToolsCalcEQ_FlexContent_MIE_Min();
    public native static double getExToolsCalcEQ_FlexContent_MIE_Max();
    /**
     * CircSpeed has minimum getters only, for diameter and rpm; no maximum is declared.
     */
    public native static double getExToolsCalcEQ_CircSpeed_diaMin();
    public native static double getExToolsCalcEQ_CircSpeed_rpmMin();
    /**
     * FroudeNr has an rpm minimum and both radius bounds.
     */
    public native static double getExToolsCalcEQ_FroudeNr_RpmMin();
    public native static double getExToolsCalcEQ_FroudeNr_RadiusMin();
    public native static double getExToolsCalcEQ_FroudeNr_RadiusMax();

    /**
     * The CircSpeed check takes the diameter and rpm of the calc method above, but not its String.
     */
    public native static String checkExToolsCalcEQ_CircSpeedLimit(double diameter, double rpm);
    /**
     * Each of these checks takes the numbers of its calc method in the same order, without the
     * extra flags or type.
     */
    public native static String checkExToolsCalcEQ_FlexContentLimit(double MIETolerance);
    public native static String checkExToolsCalcEQ_FroudeNrLimit(double radius, double rpm);

    /**
     * Equip_calc1 passes fields txtEdit1 to txtEdit4 as MIE, MIT, LS and NS, in this order, to
     * both the calc and the check.
     */
    public native static String calcExToolsCalcRotary(double MIE, double MIT, double LS, double NS);
    public native static String checkExToolsCalcRotaryLimit(double MIE, double MIT, double LS, double NS);
    /**
     * Equip_calc1 reads all eight bounds for its four field hints.
     */
    public native static double getExToolsCalcRotary_MIE_Min();
    public native static double getExToolsCalcRotary_MIE_Max();
    public native static double getExToolsCalcRotary_MITMin();
    public native static double getExToolsCalcRotary_MITMax();
    public native static double getExToolsCalcRotary_LS_Min();
    public native static double getExToolsCalcRotary_LS_Max();
    public native static double getExToolsCalcRotary_NS_Min();
    public native static double getExToolsCalcRotary_NS_Max();


    // Ignition risk tests
    public native static boolean calcExToolsCalcIgnition_Friction(double MIE, double MIT);
    /**
     * The ignition tests return a plain boolean result rather than a message. Input limits are
     * checked on their own through checkExToolsCalcIgnitionLimit, which takes the same MIE and MIT.
     */
    public native static boolean calcExToolsCalcIgnition_Impact(double MIE, double MIT);
    public native static boolean calcExToolsCalcIgnition_Grinding(double MIE, double MIT);
    public native static String checkExToolsCalcIgnitionLimit(double MIE, double MIT);
    /**
     * The four bounds cover MIT and MIE; the getters list MIT first, unlike the argument order of
     * the tests.
     */
    public native static double getExToolsCalcIgnition_MIT_Min();
    public native static double getExToolsCalcIgnition_MIT_Max();
    public native static double getExToolsCalcIgnition_MIE_Min();
    public native static double getExToolsCalcIgnition_MIE_Max();


    public native static String calcExToolsCalcKmaxPress(double Kmax, double P0, double Pi);
    /**
     * Callers must pass the same quantities to the calc and the check method, in the same order.
     */
    public native static String checkExToolsCalcKmaxPressLimit(double Kmax, double P0, double Pi);
    /**
     * P0 has two separate bound pairs, plain and PRESS; no bounds getter is declared for Kmax
     * itself.
     */
    public native static double getExToolsCalcKMAX_P0Min();
    public native static double getExToolsCalcKMAX_P0Max();
    public native static double getExToolsCalcKMAX_PiMin();
    public native static double getExToolsCalcKMAX_PiMax();
    public native static double getExToolsCalcKMAX_PRESS_P0Min();
    public native static double getExToolsCalcKMAX_PRESS_P0Max();

    /**
     * Only temp has bound getters; Pmax has none.
     */
    public native static String calcExToolsCalcPmaxTemp(double Pmax, double temp);
    public native static String checkExToolsCalcPmaxTempLimit(double Pmax, double temp);
    public native static double getExToolsCalcPMAX_TEMP_Min();
    public native static double getExToolsCalcPMAX_TEMP_Max();

    public native static String calcExToolsCalcLELDust(double lel, double dustTemp);
    public native static String checkExToolsCalcLELDustLimit(double lel, double dustTemp);
    /**
     * The getter spellings differ in case, DUSt and DUST; callers must use them exactly, since
     * Java and JNI names are case sensitive.
     */
    public native static double getExToolsCalcLEL_DUSt_TEMP_Min();
    public native static double getExToolsCalcLEL_DUST_TEMP_Max();
    public native static double getExToolsCalcLEL_DUST_LEL_Min();
    public native static double getExToolsCalcLEL_DUST_LEL_Max();

    public native static String calcExToolsCalcPmaxPress(double Pmax, double P0, double Pi);
    public native static String checkExToolsCalcPmaxPressLimit(double Pmax, double P0, double Pi);
    /**
     * Four pairs of bounds, for P0, PMAX, PRESS P0 and Pi, each read through its own getter.
     */
    public native static double getExToolsCalcPMAX_P0Min();
    public native static double getExToolsCalcPMAX_P0Max();
    public native static double getExToolsCalcPMAX_PMAX_Min();
    public native static double getExToolsCalcPMAX_PMAX_Max();
    public native static double getExToolsCalcPMAX_PRESS_P0Min();
    public native static double getExToolsCalcPMAX_PRESS_P0Max();
    public native static double getExToolsCalcPMAX_PiMin();
    public native static double getExToolsCalcPMAX_PiMax();

    /**
     * The calc takes MIE and a heap flag that the check below does not receive, so the check
     * covers only median and resistivity.
     */
    public native static String calcExToolsCalcSDACD(double MIE, double median, double resistivity, boolean heap);
    public native static String checkExToolsCalcSDACDLimit(double median, double resistivity);
    public native static double getExToolsCalcSDACD_MediMin();
    public native static double getExToolsCalcSDACD_MediMax();

    // MIE

    public native static double getExToolsCalcMieMedVal_MIE_Min();
    public native static double getExToolsCalcMieMedVal_MIE_Max();
    public native static double getExToolsCalcMieMedVal_Medium_Tested_Min();
    public native static double getExToolsCalcMieMedVal_Medium_Tested_Max();
    public native static double getExToolsCalcMieMedVal_Medium_Val_Min();
    public native static double getExToolsCalcMieMedVal_Medium_Val_Max();
    /**
     * Arguments are actual_value, tested_value, MIE in both the check and the calc.
     */
    public native static String checkExToolsCalcMieMedValLimit(double actual_value, double tested_value,
                                        double MIE);
    public native static String calcExToolsCalcMieMedVal(double actual_value, double tested_value,
                                        double MIE);
    public native static String calcExToolsCalcMieAtTemp(double MIEbaseT, double ExTemp);
    public native static double getExToolsCalcMieAtTemp_MIE_Min();
    public native static double getExToolsCalcMieAtTemp_MIE_Max();
    public native static double getExToolsCalcMieAtTemp_Temp_Min();
    public native static double getExToolsCalcMieAtTemp_Temp_Max();
    public native static String checkExToolsCalcMieAtTempLimit(double MIEbaseT, double ExTemp);
    /**
     * The check takes the same four values in the same order.
     */
    public native static String calcExToolsCalcMieGas(double dustMIE, double gasMIE, double optimumPercent, double actualPercent);
    public native static String checkExToolsCalcMieGasLimit(double dustMIE, double gasMIE,
                                        double optimumPercent, double actualPercent);
    public native static double getExToolsCalcMieGasDust_val_Min();
    public native static double getExToolsCalcMieGasDust_val_Max();
    public native static double getExToolsCalcMieGas_MIEVal_Min();
    public native static double getExToolsCalcMieGas_MIEVal_Max();
    public native static double getExToolsCalcMieGas_OptimumPercent_Min();
    public native static double getExToolsCalcMieGas_OptimumPercent_Max();
    public native static double getExToolsCalcMieGas_ActualPercent_Min();
    public native static double getExToolsCalcMieGas_ActualPercent_Max();

    /**
     * Has no check method and no bound getters in this class, so callers get no range test before
     * calling it.
     */
    public native static String calcExToolsCalcACI (double Ti, double Tf, double pi, double kappa);

    /**
     * The calc takes an isDust flag; both checks below take only diameter, median and resistivity.
     */
    public native static String calcExToolsCalcEEOCD(double diameter, double median, double resistivity, boolean isDust);
    public native static double getExToolsCalcEEOCD_Medi_Min();
    public native static double getExToolsCalcEEOCD_Medi_Max();
    public native static double getExToolsCalcEEOCD_Dia_Min();
    public native static double getExToolsCalcEEOCD_Dia_Max();
    public native static String checkExToolsCalcEEOCDLimit(double diameter, double median, double resistivity);
    /**
     * Returns a boolean over the same three inputs, beside the String check above.
     */
    public native static boolean checkExToolsCalcEEOCDLimit_Occure(double diameter, double median, double resistivity);

    /**
     * The GGBAM and BAMGG directions each have their own calc, check and bounds pair.
     */
    public native static String calcExToolsCalcMITGG_GGBAM(double SIMITGG);
    public native static String calcExToolsCalcMITGG_BAMGG(double SIMITBAM);
    public native static String checkExToolsCalcMITGGLimit_GGBAM(double SIMITGG);
    public native static String checkExToolsCalcMITGGLimit_BAMGG(double SIMITBAM);
    public native static double getExToolsCalcMIT_BAM2GG_Min();
    public native static double getExToolsCalcMIT_BAM2GG_Max();
    public native static double getExToolsCalcMIT_GG2BAM_Min();
    public native static double getExToolsCalcMIT_GG2BAM_Max();
}
