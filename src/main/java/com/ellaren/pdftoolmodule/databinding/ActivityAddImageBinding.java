/*
 * Binds the views of the activity_add_image layout to typed fields so callers reach them without
 * repeated lookups. A caller either inflates the layout through one of the two inflate methods,
 * which both end in bind, or passes an already inflated root to bind directly. bind looks up
 * seventeen child ids in a fixed order. It stops at the first one it cannot find by throwing a
 * NullPointerException that names the resource, and otherwise hands all the views to the private
 * constructor. The resulting object holds only final references, so it keeps pointing at the same
 * view objects that bind found.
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

// File ViewBinding – khớp id trong res/layout/activity_add_image.xml
public final class ActivityAddImageBinding implements ViewBinding {

    /**
     * Root of the inflated layout. bind casts the view it receives to ConstraintLayout, so any
     * other root type fails with a ClassCastException before this field is set.
     */
    @NonNull
    private final ConstraintLayout rootView;

    /**
     * These public references are never null once built, because the constructor is private and
     * bind throws before calling it if any lookup returned null.
     */
    public final BannerAd bannerAd;
    public final CardView cardFileInfo;
    public final CardView cardTop;

    public final ConstraintLayout content;
    public final AppCompatImageView fileIcon;
    public final AppCompatImageView ivAddFile;
    public final AppCompatImageView ivAddImage;
    public final AppCompatImageView ivBack;
    public final AppCompatImageView ivDone;
    public final AppCompatImageView ivInfo;
    public final AppCompatImageView ivRemoveSuggest;

    public final LinearLayout lnSuggest;

    public final RecyclerView rcvPhoto;

    public final AppCompatTextView tvFileCreateDate;
    public final AppCompatTextView tvFileTitle;
    public final AppCompatTextView tvStep1;
    public final AppCompatTextView tvStep2;

    /**
     * Stores the views exactly as bind found them. It performs no checks of its own, which is why
     * only bind calls it.
     */
    private ActivityAddImageBinding(
            @NonNull ConstraintLayout rootView,
            BannerAd bannerAd,
            CardView cardFileInfo,
            CardView cardTop,
            ConstraintLayout content,
            AppCompatImageView fileIcon,
            AppCompatImageView ivAddFile,
            AppCompatImageView ivAddImage,
            AppCompatImageView ivBack,
            AppCompatImageView ivDone,
            AppCompatImageView ivInfo,
            AppCompatImageView ivRemoveSuggest,
            LinearLayout lnSuggest,
            RecyclerView rcvPhoto,
            AppCompatTextView tvFileCreateDate,
            AppCompatTextView tvFileTitle,
            AppCompatTextView tvStep1,
            AppCompatTextView tvStep2
    ) {
        this.rootView = rootView;
        this.bannerAd = bannerAd;
        this.cardFileInfo = cardFileInfo;
        this.cardTop = cardTop;
        this.content = content;
        this.fileIcon = fileIcon;
        this.ivAddFile = ivAddFile;
        this.ivAddImage = ivAddImage;
        this.ivBack = ivBack;
        this.ivDone = ivDone;
        this.ivInfo = ivInfo;
        this.ivRemoveSuggest = ivRemoveSuggest;
        this.lnSuggest = lnSuggest;
        this.rcvPhoto = rcvPhoto;
        this.tvFileCreateDate = tvFileCreateDate;
        this.tvFileTitle = tvFileTitle;
        this.tvStep1 = tvStep1;
        this.tvStep2 = tvStep2;
    }

    /**
     * Returns the root so an activity can hand it to setContentView; it is the same view that was
     * given to bind.
     */
    @NonNull
    @Override
    public ConstraintLayout getRoot() {
        return rootView;
    }

    /**
     * Inflates with no parent, so the root gets no layout parameters from a container and is not
     * attached anywhere.
     */
    @NonNull
    public static ActivityAddImageBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ActivityAddImageBinding inflate(@NonNull LayoutInflater inflater,
                                                  @Nullable ViewGroup parent,
                                                  boolean attachToParent) {
        // Inflation always uses attachToRoot false so the parent only supplies layout parameters.
        // Attaching is done separately below so that bind still receives the layout's own root
        // rather than the parent.
        View root = inflater.inflate(R.layout.activity_add_image, parent, false);
        // A true attachToParent requires a non-null parent, since addView is called on it
        // directly.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * Each lookup is keyed by an id from R, and the local id always holds the id being tried, so
     * the error path names exactly the view that was missing. When several are missing, only the
     * first in this order is reported.
     */
    @NonNull
    public static ActivityAddImageBinding bind(@NonNull View rootView) {
        int id;

        // Ads
        id = R.id.bannerAd;
        // The view class is taken from the variable's type, so a view that carries this id but is
        // of another class fails here with a ClassCastException rather than returning null.
        BannerAd bannerAd = ViewBindings.findChildViewById(rootView, id);
        // missingId only builds the exception, so the throw stays at the call site and the
        // compiler knows the code below runs only with a non-null view.
        if (bannerAd == null) throw missingId(rootView, id);

        // Cards & content
        id = R.id.card_file_info;
        CardView cardFileInfo = ViewBindings.findChildViewById(rootView, id);
        if (cardFileInfo == null) throw missingId(rootView, id);

        id = R.id.card_top;
        CardView cardTop = ViewBindings.findChildViewById(rootView, id);
        if (cardTop == null) throw missingId(rootView, id);

        id = R.id.content;
        ConstraintLayout content = ViewBindings.findChildViewById(rootView, id);
        if (content == null) throw missingId(rootView, id);

        id = R.id.file_icon;
        AppCompatImageView fileIcon = ViewBindings.findChildViewById(rootView, id);
        if (fileIcon == null) throw missingId(rootView, id);

        id = R.id.iv_add_file;
        AppCompatImageView ivAddFile = ViewBindings.findChildViewById(rootView, id);
        if (ivAddFile == null) throw missingId(rootView, id);

        id = R.id.iv_add_image;
        AppCompatImageView ivAddImage = ViewBindings.findChildViewById(rootView, id);
        if (ivAddImage == null) throw missingId(rootView, id);

        id = R.id.iv_back;
        AppCompatImageView ivBack = ViewBindings.findChildViewById(rootView, id);
        if (ivBack == null) throw missingId(rootView, id);

        id = R.id.iv_done;
        AppCompatImageView ivDone = ViewBindings.findChildViewById(rootView, id);
        if (ivDone == null) throw missingId(rootView, id);

        id = R.id.iv_info;
        AppCompatImageView ivInfo = ViewBindings.findChildViewById(rootView, id);
        if (ivInfo == null) throw missingId(rootView, id);

        id = R.id.iv_remove_suggest;
        AppCompatImageView ivRemoveSuggest = ViewBindings.findChildViewById(rootView, id);
        if (ivRemoveSuggest == null) throw missingId(rootView, id);

        // Suggestion
        id = R.id.ln_suggest;
        LinearLayout lnSuggest = ViewBindings.findChildViewById(rootView, id);
        if (lnSuggest == null) throw missingId(rootView, id);

        // RecyclerView / TextViews
        id = R.id.rcv_photo;
        RecyclerView rcvPhoto = ViewBindings.findChildViewById(rootView, id);
        if (rcvPhoto == null) throw missingId(rootView, id);

        id = R.id.tv_file_create_date;
        AppCompatTextView tvFileCreateDate = ViewBindings.findChildViewById(rootView, id);
        if (tvFileCreateDate == null) throw missingId(rootView, id);

        id = R.id.tv_file_title;
        AppCompatTextView tvFileTitle = ViewBindings.findChildViewById(rootView, id);
        if (tvFileTitle == null) throw missingId(rootView, id);

        id = R.id.tv_step_1;
        AppCompatTextView tvStep1 = ViewBindings.findChildViewById(rootView, id);
        if (tvStep1 == null) throw missingId(rootView, id);

        id = R.id.tv_step_2;
        AppCompatTextView tvStep2 = ViewBindings.findChildViewById(rootView, id);
        if (tvStep2 == null) throw missingId(rootView, id);

        // Reached only when all seventeen lookups succeeded, which is what lets every public field
        // be treated as non-null.
        return new ActivityAddImageBinding(
                (ConstraintLayout) rootView,
                bannerAd,
                cardFileInfo,
                cardTop,
                content,
                fileIcon,
                ivAddFile,
                ivAddImage,
                ivBack,
                ivDone,
                ivInfo,
                ivRemoveSuggest,
                lnSuggest,
                rcvPhoto,
                tvFileCreateDate,
                tvFileTitle,
                tvStep1,
                tvStep2
        );
    }

    /**
     * Turns the numeric id into its full resource name in the package:type/entry form, so the
     * message points at the layout entry rather than a raw integer.
     */
    @NonNull
    private static NullPointerException missingId(@NonNull View root, int missingId) {
        String resName = root.getResources().getResourceName(missingId);
        return new NullPointerException("Missing required view with ID: " + resName);
    }
}
