/*
 * Gives typed access to the views of the dialog_input_name layout: a LinearLayout root, two button
 * containers, an edit text and three text views. Inflation goes through inflate, which always ends
 * in bind. bind looks up the required children one at a time and stops at the first absent one
 * with a NullPointerException naming it. Otherwise it builds the binding through the private
 * constructor, so all fields are non-null from creation.
 */
package com.weldator.pdf.reader.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.weldator.pdf.reader.R;

public final class DialogInputNameBinding implements ViewBinding {
  /**
   * Exposed only via getRoot, with LinearLayout as the return type.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout buttonNegative;

  @NonNull
  public final LinearLayout buttonPositive;

  @NonNull
  public final AppCompatEditText edtInputName;

  @NonNull
  public final AppCompatTextView tvNegative;

  @NonNull
  public final AppCompatTextView tvPositive;

  @NonNull
  public final AppCompatTextView tvTitle;

  /**
   * Private: bind calls it only after every lookup has returned non-null.
   */
  private DialogInputNameBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout buttonNegative, @NonNull LinearLayout buttonPositive,
      @NonNull AppCompatEditText edtInputName, @NonNull AppCompatTextView tvNegative,
      @NonNull AppCompatTextView tvPositive, @NonNull AppCompatTextView tvTitle) {
    this.rootView = rootView;
    this.buttonNegative = buttonNegative;
    this.buttonPositive = buttonPositive;
    this.edtInputName = edtInputName;
    this.tvNegative = tvNegative;
    this.tvPositive = tvPositive;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogInputNameBinding inflate(@NonNull LayoutInflater inflater) {
    // The one-argument form uses no parent and never attaches.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogInputNameBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // With attachToRoot false the inflater uses the parent only for the root's layout parameters.
    // A true attachToParent then adds the view explicitly, which requires a non-null parent.
    View root = inflater.inflate(R.layout.dialog_input_name, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogInputNameBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // id is reassigned before each search, so whichever lookup breaks leaves its own ID behind.
    // For example, present buttons but a missing edt_input_name give a message ending in
    // id/edt_input_name, and the text views are not searched.
    missingId: {
      id = R.id.button_negative;
      LinearLayout buttonNegative = ViewBindings.findChildViewById(rootView, id);
      if (buttonNegative == null) {
        break missingId;
      }

      id = R.id.button_positive;
      LinearLayout buttonPositive = ViewBindings.findChildViewById(rootView, id);
      if (buttonPositive == null) {
        break missingId;
      }

      // edt_input_name is required like the others, so a layout lacking it makes bind throw rather
      // than return a binding with a null edit text.
      id = R.id.edt_input_name;
      AppCompatEditText edtInputName = ViewBindings.findChildViewById(rootView, id);
      if (edtInputName == null) {
        break missingId;
      }

      id = R.id.tv_negative;
      AppCompatTextView tvNegative = ViewBindings.findChildViewById(rootView, id);
      if (tvNegative == null) {
        break missingId;
      }

      id = R.id.tv_positive;
      AppCompatTextView tvPositive = ViewBindings.findChildViewById(rootView, id);
      if (tvPositive == null) {
        break missingId;
      }

      id = R.id.tv_title;
      AppCompatTextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      // This cast fails with ClassCastException if the root is not a LinearLayout.
      return new DialogInputNameBinding((LinearLayout) rootView, buttonNegative, buttonPositive,
          edtInputName, tvNegative, tvPositive, tvTitle);
    }
    // The numeric ID is turned into its package:type/entry name for the exception text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
