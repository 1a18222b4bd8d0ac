/*
 * Gives typed access to the views of the dialog_input_password layout: a LinearLayout root holding
 * two button containers, a password edit text and title and label text views. Either inflate
 * overload produces the view tree and delegates to bind. bind searches the children in declared
 * order and aborts on the first one not found. Since the constructor is private and reached only
 * from that success path, every field a caller reads is non-null.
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

public final class DialogInputPasswordBinding implements ViewBinding {
  /**
   * Private; callers go through getRoot, which keeps the LinearLayout type.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout buttonNegative;

  @NonNull
  public final LinearLayout buttonPositive;

  @NonNull
  public final AppCompatEditText edtInputPassword;

  @NonNull
  public final AppCompatTextView tvNegative;

  @NonNull
  public final AppCompatTextView tvPositive;

  @NonNull
  public final AppCompatTextView tvTitle;

  /**
   * Called only from bind, once all six children are known to exist.
   */
  private DialogInputPasswordBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout buttonNegative, @NonNull LinearLayout buttonPositive,
      @NonNull AppCompatEditText edtInputPassword, @NonNull AppCompatTextView tvNegative,
      @NonNull AppCompatTextView tvPositive, @NonNull AppCompatTextView tvTitle) {
    this.rootView = rootView;
    this.buttonNegative = buttonNegative;
    this.buttonPositive = buttonPositive;
    this.edtInputPassword = edtInputPassword;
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
  public static DialogInputPasswordBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with no parent and false, so nothing is attached and no container supplies layout
    // parameters.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogInputPasswordBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing the parent with false lets the inflater fit the root's layout parameters to it
    // without attaching. Attaching then happens through addView, so attachToParent true requires a
    // non-null parent.
    View root = inflater.inflate(R.layout.dialog_input_password, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogInputPasswordBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Each step writes the ID it is about to search into id, and a null result breaks to the error
    // code with that ID. For example, if only tv_positive is missing, the first four lookups
    // succeed, tv_title is never searched, and the message ends in id/tv_positive.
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

      // The edit text is required, so a layout without edt_input_password makes bind throw.
      id = R.id.edt_input_password;
      AppCompatEditText edtInputPassword = ViewBindings.findChildViewById(rootView, id);
      if (edtInputPassword == null) {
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

      // ClassCastException results if the root view is not a LinearLayout.
      return new DialogInputPasswordBinding((LinearLayout) rootView, buttonNegative, buttonPositive,
          edtInputPassword, tvNegative, tvPositive, tvTitle);
    }
    // The name lookup lets the exception report a readable view ID.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
