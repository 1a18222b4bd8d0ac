/*
 * Gives typed access to the item_contents layout: a ConstraintLayout root with inner content and
 * content_ads containers, a file icon and page and title text views. inflate creates the tree and
 * bind connects it. bind searches each required child in turn and stops with a
 * NullPointerException at the first absent ID. One field, parent, is not searched for at all; it
 * is the root itself.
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

public final class ItemContentsBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout content;

  @NonNull
  public final RelativeLayout contentAds;

  @NonNull
  public final AppCompatImageView fileIcon;

  /**
   * The same object as rootView and getRoot(), taken from the root in bind rather than found by
   * ID.
   */
  @NonNull
  public final ConstraintLayout parent;

  @NonNull
  public final AppCompatTextView tvPage;

  @NonNull
  public final AppCompatTextView tvTitle;

  /**
   * Private, so instances come only from bind with every child present.
   */
  private ItemContentsBinding(@NonNull ConstraintLayout rootView, @NonNull ConstraintLayout content,
      @NonNull RelativeLayout contentAds, @NonNull AppCompatImageView fileIcon,
      @NonNull ConstraintLayout parent, @NonNull AppCompatTextView tvPage,
      @NonNull AppCompatTextView tvTitle) {
    this.rootView = rootView;
    this.content = content;
    this.contentAds = contentAds;
    this.fileIcon = fileIcon;
    this.parent = parent;
    this.tvPage = tvPage;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemContentsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemContentsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent with false gives the root layout parameters for that container without adding it.
    // The view is added below only when attachToParent is true, and that path needs a non-null
    // parent.
    View root = inflater.inflate(R.layout.item_contents, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemContentsBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // id tracks the lookup in progress, so a break reports that view. For example, with content
    // and content_ads present but file_icon missing, the message ends in id/file_icon.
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

      // The root is cast, not looked up, so this step cannot break; id still holds file_icon's ID
      // until tv_page is assigned.
      ConstraintLayout parent = (ConstraintLayout) rootView;

      id = R.id.tv_page;
      AppCompatTextView tvPage = ViewBindings.findChildViewById(rootView, id);
      if (tvPage == null) {
        break missingId;
      }

      id = R.id.tv_title;
      AppCompatTextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      // rootView is passed twice, once as the root and once as parent, so both fields refer to the
      // same view.
      return new ItemContentsBinding((ConstraintLayout) rootView, content, contentAds,
          fileIcon, parent, tvPage, tvTitle);
    }
    // The numeric ID becomes its resource name for a readable message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
