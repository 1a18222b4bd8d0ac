/*
 * Gives typed access to the item_pdf_file layout: a ConstraintLayout root with content and
 * content_ads containers, file and favorite icons, a plain ImageView and date and title text
 * views. Either inflate overload builds the views and ends in bind. bind looks up each required
 * child in a fixed order and returns a binding only after all are found; the first miss throws a
 * NullPointerException naming that ID. The parent field is the root view itself rather than a
 * searched child.
 */
package com.weldator.pdf.reader.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.weldator.pdf.reader.R;

public final class ItemPdfFileBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout content;

  @NonNull
  public final RelativeLayout contentAds;

  @NonNull
  public final AppCompatImageView fileIcon;

  /**
   * Typed as ImageView, not the AppCompat variant the other images use, so only ImageView methods
   * are available on it.
   */
  @NonNull
  public final ImageView icFunc;

  @NonNull
  public final AppCompatImageView ivFavorite;

  /**
   * Same object as rootView and getRoot(), assigned from the root in bind.
   */
  @NonNull
  public final ConstraintLayout parent;

  @NonNull
  public final AppCompatTextView tvCreateDate;

  @NonNull
  public final AppCompatTextView tvTitle;

  /**
   * Private; bind creates the binding only after all seven searched children are found.
   */
  private ItemPdfFileBinding(@NonNull ConstraintLayout rootView, @NonNull ConstraintLayout content,
      @NonNull RelativeLayout contentAds, @NonNull AppCompatImageView fileIcon,
      @NonNull ImageView icFunc, @NonNull AppCompatImageView ivFavorite,
      @NonNull ConstraintLayout parent, @NonNull AppCompatTextView tvCreateDate,
      @NonNull AppCompatTextView tvTitle) {
    this.rootView = rootView;
    this.content = content;
    this.contentAds = contentAds;
    this.fileIcon = fileIcon;
    this.icFunc = icFunc;
    this.ivFavorite = ivFavorite;
    this.parent = parent;
    this.tvCreateDate = tvCreateDate;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemPdfFileBinding inflate(@NonNull LayoutInflater inflater) {
    // Uses no parent and no attachment, so the caller places the returned root.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemPdfFileBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent supplies layout parameters only; attachToParent true adds the view next, which
    // requires a non-null parent.
    View root = inflater.inflate(R.layout.item_pdf_file, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemPdfFileBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Before every search the target ID goes into id, so the error reports the view that failed.
    // For example, if iv_favorite is missing, content, content_ads, file_icon and ic_func have
    // been found, the text views are skipped, and the message ends in id/iv_favorite.
    missingId: {
      id = R.id.content;
      ConstraintLayout content = ViewBindings.findChildViewById(rootView, id);
      if (content == null) {
        break missingId;
      }

      id = R.id.content_ads;
      RelativeLayout contentAds = ViewBindings.findChildViewById(rootView, id);
      if (contentAds == null) {
        break missingId;
      }

      id = R.id.file_icon;
      AppCompatImageView fileIcon = ViewBindings.findChildViewById(rootView, id);
      if (fileIcon == null) {
        break missingId;
      }

      id = R.id.ic_func;
      ImageView icFunc = ViewBindings.findChildViewById(rootView, id);
      if (icFunc == null) {
        break missingId;
      }

      id = R.id.iv_favorite;
      AppCompatImageView ivFavorite = ViewBindings.findChildViewById(rootView, id);
      if (ivFavorite == null) {
        break missingId;
      }

      // Taking the root directly cannot fail, and it leaves id at iv_favorite's value until
      // tv_create_date is assigned.
      ConstraintLayout parent = (ConstraintLayout) rootView;

      id = R.id.tv_create_date;
      AppCompatTextView tvCreateDate = ViewBindings.findChildViewById(rootView, id);
      if (tvCreateDate == null) {
        break missingId;
      }

      id = R.id.tv_title;
      AppCompatTextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      // rootView appears both as the root and as parent; a root that is not a ConstraintLayout
      // throws ClassCastException at the cast above.
      return new ItemPdfFileBinding((ConstraintLayout) rootView, content, contentAds, fileIcon,
          icFunc, ivFavorite, parent, tvCreateDate, tvTitle);
    }
    // The resource name replaces the raw integer in the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
