/*
 * Gives typed access to the eight required child views of the activity_extract layout, including a
 * RecyclerView held as rcvPage. Both inflate methods inflate without attaching, add the root to
 * the parent only when asked, then call bind, which does all the lookups. bind walks the ids in a
 * fixed order inside a labelled block and leaves it at the first missing view. It then throws a
 * NullPointerException carrying that view's resource name.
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

public final class ActivityExtractBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final BannerAd bannerAd;

  @NonNull
  public final CardView cardTop;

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
  public final RecyclerView rcvPage;

  /**
   * Private so that only bind, after checking every lookup, can construct an instance.
   */
  private ActivityExtractBinding(@NonNull ConstraintLayout rootView, @NonNull BannerAd bannerAd,
      @NonNull CardView cardTop, @NonNull AppCompatImageView ivBack,
      @NonNull AppCompatImageView ivDone, @NonNull AppCompatImageView ivInfo,
      @NonNull AppCompatImageView ivRemoveSuggest, @NonNull LinearLayout lnSuggest,
      @NonNull RecyclerView rcvPage) {
    this.rootView = rootView;
    this.bannerAd = bannerAd;
    this.cardTop = cardTop;
    this.ivBack = ivBack;
    this.ivDone = ivDone;
    this.ivInfo = ivInfo;
    this.ivRemoveSuggest = ivRemoveSuggest;
    this.lnSuggest = lnSuggest;
    this.rcvPage = rcvPage;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityExtractBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityExtractBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so that bind receives the layout root itself. A true attachToParent
    // needs a non-null parent because addView is called on it.
    View root = inflater.inflate(R.layout.activity_extract, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityExtractBinding bind(@NonNull View rootView) {
    int id;
    // The label lets each failed lookup jump past the return to the shared error code with a
    // single break, while id keeps the value that failed.
    missingId: {
      id = R.id.bannerAd;
      // If a view with this id exists but has another class, the assignment throws
      // ClassCastException instead of taking the break path.
      BannerAd bannerAd = ViewBindings.findChildViewById(rootView, id);
      if (bannerAd == null) {
        break missingId;
      }

      id = R.id.card_top;
      CardView cardTop = ViewBindings.findChildViewById(rootView, id);
      if (cardTop == null) {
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

      id = R.id.rcv_page;
      RecyclerView rcvPage = ViewBindings.findChildViewById(rootView, id);
      if (rcvPage == null) {
        break missingId;
      }

      // Only reached when no break ran, so every argument is non-null. The cast requires the
      // layout's root to be a ConstraintLayout.
      return new ActivityExtractBinding((ConstraintLayout) rootView, bannerAd, cardTop, ivBack,
          ivDone, ivInfo, ivRemoveSuggest, lnSuggest, rcvPage);
    }
    // The label and this local share a name without clashing because Java keeps labels and
    // variables in separate namespaces. getResourceName turns the id into its package:type/entry
    // form for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
