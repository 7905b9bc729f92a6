/*
 * A small stand-in written for this project for the in-app billing library's purchase dialog,
 * since no registry serves it. While unpaid it shows the purchase offer as a plain AlertDialog;
 * buying is not possible here, so nothing is ever unlocked.
 */
package com.android.iap.libs;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.widget.Toast;

public class DialogUtils {

    private DialogUtils() {
    }

    /** Shows the purchase offer while unpaid; does nothing when paid. */
    public static void showDialog(final Activity activity) {
        if (PurchaseUtils.isPurchased() || activity.isFinishing()) {
            return;
        }
        new AlertDialog.Builder(activity)
                .setTitle("Upgrade to premium")
                .setMessage("Unlock the premium version with a one-time purchase.")
                .setPositiveButton("Buy", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        Toast.makeText(activity, "Purchases are not available", Toast.LENGTH_SHORT).show();
                    }
                })
                .setNegativeButton("Later", null)
                .show();
    }
}
