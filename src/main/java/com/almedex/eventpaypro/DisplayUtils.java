/*
 * Converts dp to whole pixels with the system density; for example, 10 dp at density 2.75 gives
 * round(27.5) = 28.
 */
package com.almedex.eventpaypro;

import android.content.res.Resources;

public class DisplayUtils {

    public static int dpToPx(int dp) {
        return Math.round(dp * Resources.getSystem().getDisplayMetrics().density);
    }
}
