/*
 * Gives typed access to the ten required child views of the activity_image_to_pdf layout, among
 * them rcvPhoto, ivAddImage and tvStep2. The inflate methods inflate the layout detached,
 * optionally add it to a parent, and end in bind. bind checks each id in a fixed order inside a
 * labelled block, and the first null result breaks out of it. The code after the block then throws
 * a NullPointerException naming the missing resource, so a partly matching layout never yields an
 * instance.
 */
package com.ellaren.pdftoolmodule.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ellaren.pdftoolmodule.R;
import com.google.android.gms.ads.ez.BannerAd;

/**
 * Holds only final references captured once by bind. The fields keep pointing at the same view
 * objects for the life of the instance.
 */
public final class ActivityImageToPdfBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final BannerAd bannerAd;

  @NonNull
  public final CardView cardTop;

  @NonNull
  public final AppCompatImageView ivAddImage;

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
  public final RecyclerView rcvPhoto;

  @NonNull
  public final AppCompatTextView tvStep2;

  /**
   * Assigns the fields without checks. The constructor is private, so bind's null checks are the
   * only way in.
   */
  private ActivityImageToPdfBinding(@NonNull ConstraintLayout rootView, @NonNull BannerAd bannerAd,
      @NonNull CardView cardTop, @NonNull AppCompatImageView ivAddImage,
      @NonNull AppCompatImageView ivBack, @NonNull AppCompatImageView ivDone,
      @NonNull AppCompatImageView ivInfo, @NonNull AppCompatImageView ivRemoveSuggest,
      @NonNull LinearLayout lnSuggest, @NonNull RecyclerView rcvPhoto,
      @NonNull AppCompatTextView tvStep2) {
    this.rootView = rootView;
    this.bannerAd = bannerAd;
    this.cardTop = cardTop;
    this.ivAddImage = ivAddImage;
    this.ivBack = ivBack;
    this.ivDone = ivDone;
    this.ivInfo = ivInfo;
    this.ivRemoveSuggest = ivRemoveSuggest;
    this.lnSuggest = lnSuggest;
    this.rcvPhoto = rcvPhoto;
    this.tvStep2 = tvStep2;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Uses a null parent and no attachment, so the root keeps no container layout parameters.
   */
  @NonNull
  public static ActivityImageToPdfBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityImageToPdfBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only for layout parameters, and attaching happens on the next lines so
    // that bind gets the layout root and not the parent. A true attachToParent needs a non-null
    // parent.
    View root = inflater.inflate(R.layout.activity_image_to_pdf, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityImageToPdfBinding bind(@NonNull View rootView) {
    int id;
    // id is reassigned before each lookup, so when a break leaves this block it still holds the id
    // that was not found. If several are missing, only the first in this order is reported.
    missingId: {
      id = R.id.bannerAd;
      // The view class comes from the variable's type, so a matching id on a view of another class
      // throws ClassCastException here instead of breaking.
      BannerAd bannerAd = ViewBindings.findChildViewById(rootView, id);
      if (bannerAd == null) {
        break missingId;
      }

      id = R.id.card_top;
      CardView cardTop = ViewBindings.findChildViewById(rootView, id);
      if (cardTop == null) {
        break missingId;
      }

      id = R.id.iv_add_image;
      AppCompatImageView ivAddImage = ViewBindings.findChildViewById(rootView, id);
      if (ivAddImage == null) {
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

      id = R.id.rcv_photo;
      RecyclerView rcvPhoto = ViewBindings.findChildViewById(rootView, id);
      if (rcvPhoto == null) {
        break missingId;
      }

      id = R.id.tv_step_2;
      AppCompatTextView tvStep2 = ViewBindings.findChildViewById(rootView, id);
      if (tvStep2 == null) {
        break missingId;
      }

      // Reached only if all ten lookups found a view. The cast fails if the layout root is not a
      // ConstraintLayout.
      return new ActivityImageToPdfBinding((ConstraintLayout) rootView, bannerAd, cardTop,
          ivAddImage, ivBack, ivDone, ivInfo, ivRemoveSuggest, lnSuggest, rcvPhoto, tvStep2);
    }
    // Converts the numeric id to its package:type/entry resource name so the message identifies
    // the layout entry.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
