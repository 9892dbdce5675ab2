/*
 * Inflates one share list page and holds its views as fields: a pull-to-refresh wrapper around a
 * list, plus a block for when there are no shares. Both inflate overloads end in bind, which finds
 * the three views by id under the LinearLayout root.
 */
package com.taltalia.eye.device.manage.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.taltalia.eye.device.manage.R;
import android.widget.LinearLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

/**
 * Binding for one share list.
 */
public final class DmFragmentFriendAllShareBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * The pull-to-refresh wrapper around rvList.
   */
  @NonNull
  public final SwipeRefreshLayout srlMain;

  @NonNull
  public final RecyclerView rvList;

  /**
   * The block for an empty share list.
   */
  @NonNull
  public final LinearLayout llNothing;

  private DmFragmentFriendAllShareBinding(@NonNull LinearLayout rootView, @NonNull SwipeRefreshLayout srlMain, @NonNull RecyclerView rvList, @NonNull LinearLayout llNothing) {
    this.rootView = rootView;
    this.srlMain = srlMain;
    this.rvList = rvList;
    this.llNothing = llNothing;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DmFragmentFriendAllShareBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DmFragmentFriendAllShareBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only lends layout parameters here. The root joins it below when attachToParent is
    // true, which then needs a non-null parent.
    View root = inflater.inflate(R.layout.dm_fragment_friend_all_share, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DmFragmentFriendAllShareBinding bind(@NonNull View rootView) {
    // Throws ClassCastException unless the root is a LinearLayout.
    return new DmFragmentFriendAllShareBinding((LinearLayout) rootView, rootView.findViewById(R.id.srl_main), rootView.findViewById(R.id.rv_list), rootView.findViewById(R.id.ll_nothing));
  }
}
