/*
 * Wraps the ease_row_expression layout: a LinearLayout root and the ImageView with id
 * iv_expression. The inflate overloads create the tree and pass it to bind. bind resolves the
 * single child and returns a holder, or throws when the id is absent. Callers then reach the image
 * through the public final ivExpression field and the row through getRoot.
 */
package com.hyphenate.easeui.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.hyphenate.easeui.R;

public final class EaseRowExpressionBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView ivExpression;

  private EaseRowExpressionBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView ivExpression) {
    this.rootView = rootView;
    this.ivExpression = ivExpression;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static EaseRowExpressionBinding inflate(@NonNull LayoutInflater inflater) {
    // This overload passes no parent and no attach request, so the XML root's layout params are
    // not applied and the caller must add the row to a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static EaseRowExpressionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false keeps the inflater from attaching the row. The parent is used only for layout
    // params until the explicit addView below, and a null parent with attachToParent true fails
    // there.
    View root = inflater.inflate(R.layout.ease_row_expression, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static EaseRowExpressionBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    missingId: {
      id = R.id.iv_expression;
      // If iv_expression exists under rootView but is not an ImageView, the typed assignment
      // throws ClassCastException rather than taking the null path.
      ImageView ivExpression = ViewBindings.findChildViewById(rootView, id);
      if (ivExpression == null) {
        break missingId;
      }

      // rootView is cast to LinearLayout only after the lookup succeeds, so a root of another type
      // fails here with ClassCastException.
      return new EaseRowExpressionBinding((LinearLayout) rootView, ivExpression);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
