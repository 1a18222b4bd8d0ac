/*
 * Wraps the layout_no_file layout, whose root is a LinearLayout with no child views bound, so the
 * binding holds only that root. inflate creates the view and hands it to bind, which checks it and
 * casts it.
 */
package com.weldator.pdf.reader.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.weldator.pdf.reader.R;

public final class LayoutNoFileBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  private LayoutNoFileBinding(@NonNull LinearLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutNoFileBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutNoFileBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.layout_no_file, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutNoFileBinding bind(@NonNull View rootView) {
    // Casting null would succeed, so without this check a null root would be stored and only fail
    // later in getRoot callers.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // Throws ClassCastException if the root is not a LinearLayout.
    return new LayoutNoFileBinding((LinearLayout) rootView);
  }
}
