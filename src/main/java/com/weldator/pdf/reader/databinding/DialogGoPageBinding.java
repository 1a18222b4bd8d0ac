/*
 * Gives typed access to the dialog_go_page layout: a LinearLayout root with two buttons, their two
 * labels, a title and one edit text. An inflate overload creates the views and calls bind, or bind
 * is called on a view inflated elsewhere. bind checks the six children in a fixed order and builds
 * the binding only when none is missing. Each public field then refers to a live view inside
 * getRoot's tree.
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

public final class DialogGoPageBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout buttonNegative;

  @NonNull
  public final LinearLayout buttonPositive;

  @NonNull
  public final AppCompatEditText edtPageNumber;

  @NonNull
  public final AppCompatTextView tvNegative;

  @NonNull
  public final AppCompatTextView tvPositive;

  @NonNull
  public final AppCompatTextView tvTitle;

  /**
   * Private, so an instance exists only after bind has found every view.
   */
  private DialogGoPageBinding(@NonNull LinearLayout rootView, @NonNull LinearLayout buttonNegative,
      @NonNull LinearLayout buttonPositive, @NonNull AppCompatEditText edtPageNumber,
      @NonNull AppCompatTextView tvNegative, @NonNull AppCompatTextView tvPositive,
      @NonNull AppCompatTextView tvTitle) {
    this.rootView = rootView;
    this.buttonNegative = buttonNegative;
    this.buttonPositive = buttonPositive;
    this.edtPageNumber = edtPageNumber;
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
  public static DialogGoPageBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes no parent and false, so the root is detached and not laid out for any container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogGoPageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only informs the root's layout parameters here; attaching waits for addView, so
    // attachToParent true with a null parent fails there.
    View root = inflater.inflate(R.layout.dialog_go_page, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogGoPageBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // On any null lookup, control jumps past the return to the error code with id still holding
    // the ID just tried. If edt_page_number is missing, the two button lookups have already
    // succeeded and the message ends in id/edt_page_number.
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

      // An edit text is required like the rest, so a layout variant without it makes bind throw
      // rather than leave edtPageNumber null.
      id = R.id.edt_page_number;
      AppCompatEditText edtPageNumber = ViewBindings.findChildViewById(rootView, id);
      if (edtPageNumber == null) {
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

      // The root must be a LinearLayout, or this cast throws ClassCastException.
      return new DialogGoPageBinding((LinearLayout) rootView, buttonNegative, buttonPositive,
          edtPageNumber, tvNegative, tvPositive, tvTitle);
    }
    // The resource name gives the message a readable ID in place of the raw integer.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
