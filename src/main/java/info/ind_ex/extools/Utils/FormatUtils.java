package info.ind_ex.extools.Utils;

import java.math.BigDecimal;

/**
 * Number formatting for the input hints.
 */
public class FormatUtils {

    /**
     * Writes a limit without trailing zeros, for example 1000, 0.5 or 0.01, never 1000.0.
     */
    public static String fmt(double value) {
        // valueOf keeps 0.1 as 0.1, and toPlainString writes a stripped 1E+3 as 1000.
        return BigDecimal.valueOf(value).stripTrailingZeros().toPlainString();
    }
}
