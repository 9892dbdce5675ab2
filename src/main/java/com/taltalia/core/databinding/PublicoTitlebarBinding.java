/*
 * Wraps a title bar whose root view is the CommonTitleBar itself, so bind only casts the given
 * view and getRoot returns the same object as publicoTitlebar.
 */
package com.taltalia.core.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

import com.wuhenzhizao.titlebar.widget.CommonTitleBar;

/** Binding of the included title bar layout publico_titlebar. */
public final class PublicoTitlebarBinding implements ViewBinding {
  @NonNull
  public final CommonTitleBar publicoTitlebar;

  private PublicoTitlebarBinding(@NonNull CommonTitleBar publicoTitlebar) {
    this.publicoTitlebar = publicoTitlebar;
  }

  @Override
  @NonNull
  public CommonTitleBar getRoot() {
    return publicoTitlebar;
  }

  @NonNull
  public static PublicoTitlebarBinding bind(@NonNull View rootView) {
    // A view of any other type throws ClassCastException.
    return new PublicoTitlebarBinding((CommonTitleBar) rootView);
  }
}
