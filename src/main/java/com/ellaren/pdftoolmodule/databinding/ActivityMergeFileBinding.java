/*
 * Gives typed access to the nine required child views of the activity_merge_file layout, including
 * the file list rcvListFile. Inflation goes through the inflate methods, which inflate detached,
 * optionally attach to a parent and then call bind. bind resolves ids in a fixed order inside a
 * labelled block and breaks out at the first missing view. The code after the block then throws a
 * NullPointerException naming it, so only a complete set of views reaches the private constructor.
 */
package com.ellaren.pdftoolmodule.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ellaren.pdftoolmodule.R;
import com.google.android.gms.ads.ez.BannerAd;
import com.google.android.material.floatingactionbutton.FloatingActionButton;

public final class ActivityMergeFileBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final BannerAd bannerAd;

  @NonNull
  public final CardView cardTop;

  /**
   * Unlike the image views beside it, this one is a FloatingActionButton. The layout must declare
   * iv_add_file with that class or bind fails with a ClassCastException.
   */
  @NonNull
  public final FloatingActionButton ivAddFile;

  @NonNull
  public final AppCompatImageView ivBack;

  @NonNull
  public final AppCompatImageView ivDone;

  @NonNull
  public final AppCompatImageView ivInfo;

  @NonNull
  public final AppCompatImageView ivRemoveSuggest;

  @NonNull
  public final LinearLayout lnSuggest;

  @NonNull
  public final RecyclerView rcvListFile;

  /**
   * Only bind calls this, after every lookup has been checked.
   */
  private ActivityMergeFileBinding(@NonNull ConstraintLayout rootView, @NonNull BannerAd bannerAd,
      @NonNull CardView cardTop, @NonNull FloatingActionButton ivAddFile,
      @NonNull AppCompatImageView ivBack, @NonNull AppCompatImageView ivDone,
      @NonNull AppCompatImageView ivInfo, @NonNull AppCompatImageView ivRemoveSuggest,
      @NonNull LinearLayout lnSuggest, @NonNull RecyclerView rcvListFile) {
    this.rootView = rootView;
    this.bannerAd = bannerAd;
    this.cardTop = cardTop;
    this.ivAddFile = ivAddFile;
    this.ivBack = ivBack;
    this.ivDone = ivDone;
    this.ivInfo = ivInfo;
    this.ivRemoveSuggest = ivRemoveSuggest;
    this.lnSuggest = lnSuggest;
    this.rcvListFile = rcvListFile;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Same as the three-argument form with no parent and no attaching.
   */
  @NonNull
  public static ActivityMergeFileBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityMergeFileBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToRoot false keeps the returned view as the layout root for bind. A
    // true attachToParent requires a non-null parent for the addView call.
    View root = inflater.inflate(R.layout.activity_merge_file, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityMergeFileBinding bind(@NonNull View rootView) {
    int id;
    // Each failed lookup breaks to the shared error path below. id keeps the value just tried, so
    // with several missing views the first in this order is the one reported.
    missingId: {
      id = R.id.bannerAd;
      BannerAd bannerAd = ViewBindings.findChildViewById(rootView, id);
      if (bannerAd == null) {
        break missingId;
      }

      id = R.id.card_top;
      CardView cardTop = ViewBindings.findChildViewById(rootView, id);
      if (cardTop == null) {
        break missingId;
      }

      id = R.id.iv_add_file;
      FloatingActionButton ivAddFile = ViewBindings.findChildViewById(rootView, id);
      if (ivAddFile == null) {
        break missingId;
      }

      id = R.id.iv_back;
      AppCompatImageView ivBack = ViewBindings.findChildViewById(rootView, id);
      if (ivBack == null) {
        break missingId;
      }

      id = R.id.iv_done;
      AppCompatImageView ivDone = ViewBindings.findChildViewById(rootView, id);
      if (ivDone == null) {
        break missingId;
      }

      id = R.id.iv_info;
      AppCompatImageView ivInfo = ViewBindings.findChildViewById(rootView, id);
      if (ivInfo == null) {
        break missingId;
      }

      id = R.id.iv_remove_suggest;
      AppCompatImageView ivRemoveSuggest = ViewBindings.findChildViewById(rootView, id);
      if (ivRemoveSuggest == null) {
        break missingId;
      }

      id = R.id.ln_suggest;
      LinearLayout lnSuggest = ViewBindings.findChildViewById(rootView, id);
      if (lnSuggest == null) {
        break missingId;
      }

      id = R.id.rcv_list_file;
      RecyclerView rcvListFile = ViewBindings.findChildViewById(rootView, id);
      if (rcvListFile == null) {
        break missingId;
      }

      // Reached only when no break ran, so every field is non-null. The root must be a
      // ConstraintLayout for the cast to succeed.
      return new ActivityMergeFileBinding((ConstraintLayout) rootView, bannerAd, cardTop,
          ivAddFile, ivBack, ivDone, ivInfo, ivRemoveSuggest, lnSuggest, rcvListFile);
    }
    // getResourceName gives the package:type/entry name of the missing id for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
