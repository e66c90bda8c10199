// Stand-in for an alert dialog builder of an outside library: hands on to android.app.AlertDialog.Builder.
package com.google.android.gms.internal.ads;

import android.app.AlertDialog;
import android.content.Context;

import dialogs.DialogParams;

public final class hm0 {
    public final DialogParams y = new DialogParams();
    private final Context context;
    private final int theme;

    public hm0(Context context, int theme) {
        this.context = context;
        this.theme = theme;
    }

    public final AlertDialog h() {
        DialogParams p = this.y;
        return new AlertDialog.Builder(this.context, this.theme).setTitle(p.title).setMessage(p.message)
                .setCancelable(p.cancelable).setPositiveButton(p.primaryButtonText, p.primaryButtonListener)
                .setNegativeButton(p.secondaryButtonText, p.secondaryButtonListener).create();
    }
}
