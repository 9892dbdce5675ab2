/*
 * Gives typed access to the views of the public_activity_web_common layout. inflate creates the
 * view tree and passes its root to bind, which looks up the web view and the image by id and keeps
 * them with the root. getRoot returns that LinearLayout for setContentView or for adding to a
 * parent.
 */
package com.taltalia.core.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.taltalia.core.R;

/** Binding for a web page screen: the web view and the image shown instead when the page times out. */
public final class PublicActivityWebCommonBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final WebView publicWebview;

  @NonNull
  public final ImageView ivImage;

  private PublicActivityWebCommonBinding(@NonNull LinearLayout rootView, @NonNull WebView publicWebview, @NonNull ImageView ivImage) {
    this.rootView = rootView;
    this.publicWebview = publicWebview;
    this.ivImage = ivImage;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PublicActivityWebCommonBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PublicActivityWebCommonBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater gets parent only to build the root's LayoutParams, and attaching is done below.
    // Passing attachToParent true with a null parent throws NullPointerException in addView.
    View root = inflater.inflate(R.layout.public_activity_web_common, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PublicActivityWebCommonBinding bind(@NonNull View rootView) {
    return new PublicActivityWebCommonBinding((LinearLayout) rootView, rootView.findViewById(R.id.public_webview), rootView.findViewById(R.id.iv_image));
  }
}
