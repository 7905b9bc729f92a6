/*
 * A small stand-in written for this project for the in-app billing library, since no registry
 * serves it. There is no billing service behind it: it always answers unpaid.
 */
package com.android.iap.libs;

import android.content.Context;

public class PurchaseUtils {

    private static boolean purchased;

    private PurchaseUtils() {
    }

    /** Nothing to connect to; the state stays unpaid. */
    public static void init(Context context) {
    }

    public static boolean isPurchased() {
        return purchased;
    }
}
