/*
 * Multiplies dp by the screen density and rounds: 70 dp at density 2 gives 140 px.
 */
package info.ind_ex.extools.Utils;

import android.content.Context;

/**
 * Screen size conversions.
 */
public class Utils {

    public static int dpToPx(Context context, int dp) {
        return Math.round(dp * context.getResources().getDisplayMetrics().density);
    }
}
