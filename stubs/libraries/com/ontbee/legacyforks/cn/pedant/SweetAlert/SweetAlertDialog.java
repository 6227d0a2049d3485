/*
 * Stand-in for SweetAlertDialog, which no registry serves under this package here: a plain dialog
 * with a title and, for PROGRESS_TYPE, a spinning progress bar.
 */
package com.ontbee.legacyforks.cn.pedant.SweetAlert;

import android.app.AlertDialog;
import android.content.Context;
import android.widget.ProgressBar;

public class SweetAlertDialog extends AlertDialog {
    public static final int PROGRESS_TYPE = 5;

    public SweetAlertDialog(Context context, int alertType) {
        super(context);
        if (alertType == PROGRESS_TYPE) {
            setView(new ProgressBar(context));
        }
    }

    public SweetAlertDialog setTitleText(String text) {
        setTitle(text);
        return this;
    }

    public void dismissWithAnimation() {
        dismiss();
    }
}
