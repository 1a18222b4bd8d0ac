/*
 * Gives typed access to the fragment_file layout: a ConstraintLayout root containing an included
 * no_file layout and a RecyclerView. inflate builds the views and calls bind. bind wraps the
 * included layout in its own LayoutNoFileBinding before checking for the list, and throws a
 * NullPointerException naming the first ID it cannot find.
 */
package com.weldator.pdf.reader.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.weldator.pdf.reader.R;

public final class FragmentFileBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final LayoutNoFileBinding noFile;

  @NonNull
  public final RecyclerView rcvFiles;

  /**
   * Private; reached only from bind after both children are found.
   */
  private FragmentFileBinding(@NonNull ConstraintLayout rootView, @NonNull LayoutNoFileBinding noFile,
      @NonNull RecyclerView rcvFiles) {
    this.rootView = rootView;
    this.noFile = noFile;
    this.rcvFiles = rcvFiles;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentFileBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentFileBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is used only for layout parameters here; attachToParent true adds the view
    // afterwards and needs a non-null parent.
    View root = inflater.inflate(R.layout.fragment_file, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentFileBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    missingId: {
      id = R.id.no_file;
      // Found as a plain View because it is the root of an included layout rather than a widget of
      // a known type.
      View noFile = ViewBindings.findChildViewById(rootView, id);
      if (noFile == null) {
        break missingId;
      }
      // The included view is bound by its own binding class before rcv_files is searched, so
      // callers reach its children through noFile.
      LayoutNoFileBinding binding_noFile = LayoutNoFileBinding.bind(noFile);

      id = R.id.rcv_files;
      RecyclerView rcvFiles = ViewBindings.findChildViewById(rootView, id);
      if (rcvFiles == null) {
        break missingId;
      }

      // The root must be a ConstraintLayout, or this cast throws ClassCastException.
      return new FragmentFileBinding((ConstraintLayout) rootView, binding_noFile, rcvFiles);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
