/*
 * Binds the item_pdf_file_grid layout: inflate builds the view tree, then bind looks up eight
 * required child views by id and keeps them, with the root, in final fields so callers reach them
 * without repeated lookups. The root must be a ConstraintLayout, since bind casts it to one. A
 * missing child ends binding with a NullPointerException that names the missing id's resource, so
 * a layout that drops or renames one of these ids fails as soon as it is bound.
 */
package com.weldator.pdf.reader.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.weldator.pdf.reader.R;
import com.google.android.material.card.MaterialCardView;

public final class ItemPdfFileGridBinding implements ViewBinding {
  /**
   * Root of the inflated item and the value of getRoot; every public field below is a view found
   * under it by id.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final MaterialCardView content;

  @NonNull
  public final RelativeLayout contentAds;

  @NonNull
  public final AppCompatImageView icFunc;

  @NonNull
  public final AppCompatImageView ivFavorite;

  @NonNull
  public final ConstraintLayout listContainer;

  @NonNull
  public final AppCompatImageView thumbnail;

  @NonNull
  public final AppCompatTextView tvCreateDate;

  @NonNull
  public final AppCompatTextView tvTitle;

  private ItemPdfFileGridBinding(@NonNull ConstraintLayout rootView, @NonNull MaterialCardView content,
      @NonNull RelativeLayout contentAds, @NonNull AppCompatImageView icFunc,
      @NonNull AppCompatImageView ivFavorite, @NonNull ConstraintLayout listContainer,
      @NonNull AppCompatImageView thumbnail, @NonNull AppCompatTextView tvCreateDate,
      @NonNull AppCompatTextView tvTitle) {
    this.rootView = rootView;
    this.content = content;
    this.contentAds = contentAds;
    this.icFunc = icFunc;
    this.ivFavorite = ivFavorite;
    this.listContainer = listContainer;
    this.thumbnail = thumbnail;
    this.tvCreateDate = tvCreateDate;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemPdfFileGridBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root's layout_width and layout_height attributes are not turned into
    // layout params here, so whoever adds the view later supplies them.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemPdfFileGridBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attach false still lets a non-null parent generate layout params for root,
    // and attaching is then done by hand below.
    View root = inflater.inflate(R.layout.item_pdf_file_grid, parent, false);
    // Passing true with a null parent throws here, so callers must give a parent whenever they ask
    // to attach.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemPdfFileGridBinding bind(@NonNull View rootView) {
    // Looks up each required view in turn; the first missing one leaves the block
    // with its id so it can be reported.
    int id;
    // For example, if only tv_create_date is absent, the first six lookups succeed, id is left at
    // R.id.tv_create_date and the break skips the return.
    missingId: {
      id = R.id.content;
      MaterialCardView content = ViewBindings.findChildViewById(rootView, id);
      if (content == null) {
        break missingId;
      }

      id = R.id.content_ads;
      RelativeLayout contentAds = ViewBindings.findChildViewById(rootView, id);
      if (contentAds == null) {
        break missingId;
      }

      id = R.id.ic_func;
      AppCompatImageView icFunc = ViewBindings.findChildViewById(rootView, id);
      if (icFunc == null) {
        break missingId;
      }

      id = R.id.iv_favorite;
      AppCompatImageView ivFavorite = ViewBindings.findChildViewById(rootView, id);
      if (ivFavorite == null) {
        break missingId;
      }

      id = R.id.list_container;
      ConstraintLayout listContainer = ViewBindings.findChildViewById(rootView, id);
      if (listContainer == null) {
        break missingId;
      }

      id = R.id.thumbnail;
      AppCompatImageView thumbnail = ViewBindings.findChildViewById(rootView, id);
      if (thumbnail == null) {
        break missingId;
      }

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

      // Reached only when all eight lookups returned non-null; the cast throws ClassCastException
      // if the root is not a ConstraintLayout.
      return new ItemPdfFileGridBinding((ConstraintLayout) rootView, content, contentAds, icFunc,
          ivFavorite, listContainer, thumbnail, tvCreateDate, tvTitle);
    }
    // getResourceName turns the numeric id back into its package:type/entry name for the message,
    // and throws Resources.NotFoundException if the id cannot be resolved.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
