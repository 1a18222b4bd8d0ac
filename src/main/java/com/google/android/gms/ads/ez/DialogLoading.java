/*
 * Shows the dialog_load_ads layout in a translucent dialog with no title bar, and stretches its
 * window to match the parent's full width and height.
 */
package com.google.android.gms.ads.ez;

import android.app.Dialog;
import android.content.Context;
import android.view.ViewGroup;

import androidx.annotation.NonNull;

public class DialogLoading extends Dialog {

    public DialogLoading(@NonNull Context context) {
        super(context, android.R.style.Theme_Translucent_NoTitleBar);
        setContentView(R.layout.dialog_load_ads);
        getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
    }
}
