/*
 * Wraps the activity_pdf_details layout: a RelativeLayout root holding the PDF view, a plain View
 * named shadow and a toolbar. inflate reads the layout and hands its root to bind, which checks
 * the three ids in the order pdf_view, shadow, toolbar. It builds the object only when all three
 * are present and otherwise throws for the first one absent.
 */
package com.weldator.pdf.reader.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.github.barteksc.pdfviewer.PDFView;
import com.weldator.pdf.reader.R;

/**
 * Holds the views of R.layout.activity_pdf_details.
 */
public final class ActivityPdfDetailsBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final PDFView pdfView;

  /**
   * Typed only as View, so any view class under that id is accepted.
   */
  @NonNull
  public final View shadow;

  @NonNull
  public final Toolbar toolbar;

  private ActivityPdfDetailsBinding(@NonNull RelativeLayout rootView, @NonNull PDFView pdfView, @NonNull View shadow, @NonNull Toolbar toolbar) {
    this.rootView = rootView;
    this.pdfView = pdfView;
    this.shadow = shadow;
    this.toolbar = toolbar;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityPdfDetailsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityPdfDetailsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent, when given, supplies layout params; the root joins it only through addView,
    // which fails on a null parent if attachToParent is true.
    View root = inflater.inflate(R.layout.activity_pdf_details, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityPdfDetailsBinding bind(@NonNull View rootView) {
    int id;
    // id always holds the lookup in progress, so after a break it names the first absent view,
    // e.g. R.id.shadow when only the PDF view was found.
    missingId: {
      id = R.id.pdf_view;
      PDFView pdfView = ViewBindings.findChildViewById(rootView, id);
      if (pdfView == null) {
        break missingId;
      }

      id = R.id.shadow;
      View shadow = ViewBindings.findChildViewById(rootView, id);
      if (shadow == null) {
        break missingId;
      }

      id = R.id.toolbar;
      Toolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      // The cast to RelativeLayout fails with ClassCastException for any other root type.
      return new ActivityPdfDetailsBinding((RelativeLayout) rootView, pdfView, shadow, toolbar);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
