/*
 * Holds the main screen's views, found once from the main_activity_main layout, as fields. The
 * drawer root, the content frame and three menu entries then need no further id lookups.
 */
package com.taltalia.core.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.viewbinding.ViewBinding;

import com.taltalia.core.R;

/**
 * Binding for the main screen: the drawer, its content area and menu entries.
 */
public final class MainActivityMainBinding implements ViewBinding {
  @NonNull
  private final DrawerLayout rootView;

  /**
   * Set to the same DrawerLayout object as rootView. getRoot() and this field return one view.
   */
  @NonNull
  public final DrawerLayout mainDrawerLayout;

  @NonNull
  public final TextView mainTvMenu;

  @NonNull
  public final FrameLayout mainFlContent;

  @NonNull
  public final TextView mainBtnAlarm;

  @NonNull
  public final TextView mainBtnShare;

  @NonNull
  public final TextView mainBtnAccount;

  private MainActivityMainBinding(@NonNull DrawerLayout rootView, @NonNull TextView mainTvMenu,
      @NonNull FrameLayout mainFlContent, @NonNull TextView mainBtnAlarm, @NonNull TextView mainBtnShare,
      @NonNull TextView mainBtnAccount) {
    this.rootView = rootView;
    this.mainDrawerLayout = rootView;
    this.mainTvMenu = mainTvMenu;
    this.mainFlContent = mainFlContent;
    this.mainBtnAlarm = mainBtnAlarm;
    this.mainBtnShare = mainBtnShare;
    this.mainBtnAccount = mainBtnAccount;
  }

  @Override
  @NonNull
  public DrawerLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MainActivityMainBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MainActivityMainBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates with attachToParent false so that bind() gets the layout's root itself, then
    // attaches it by hand. When attachToParent is true, parent must not be null or addView throws.
    View root = inflater.inflate(R.layout.main_activity_main, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MainActivityMainBinding bind(@NonNull View rootView) {
    // Casts the root to DrawerLayout, which throws ClassCastException for any other view. Each
    // other field takes whatever findViewById returns, which is null when the layout lacks that
    // id.
    return new MainActivityMainBinding((DrawerLayout) rootView,
        rootView.findViewById(R.id.main_tv_menu), rootView.findViewById(R.id.main_fl_content),
        rootView.findViewById(R.id.main_btn_alarm), rootView.findViewById(R.id.main_btn_share),
        rootView.findViewById(R.id.main_btn_account));
  }
}
