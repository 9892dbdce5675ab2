/*
 * Holds the channel chooser layout's views, each found by id once when the binding is built.
 * inflate inflates play_select_channel with no parent, and the caller adds the root wherever it is
 * shown.
 */
package com.taltalia.eye.play.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.GridLayout;
import android.widget.GridView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.taltalia.eye.play.R;

/** Binding for the channel chooser: the device filter, list and cards, a device's channels as a list and in pages. */
public final class PlaySelectChannelBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;
  @NonNull
  public final EditText playEtDeviceFilter;
  @NonNull
  public final RecyclerView playRvDevices;
  @NonNull
  public final GridView playGvDevices;
  @NonNull
  public final RecyclerView playRvChannels;
  @NonNull
  public final GridLayout playGlChannels;
  @NonNull
  public final Button playBtnNextPage;

  private PlaySelectChannelBinding(@NonNull View root) {
    // The cast throws ClassCastException unless the layout's root is a LinearLayout.
    this.rootView = (LinearLayout) root;
    playEtDeviceFilter = root.findViewById(R.id.play_et_device_filter);
    playRvDevices = root.findViewById(R.id.play_rv_devices);
    playGvDevices = root.findViewById(R.id.play_gv_devices);
    playRvChannels = root.findViewById(R.id.play_rv_channels);
    playGlChannels = root.findViewById(R.id.play_gl_channels);
    playBtnNextPage = root.findViewById(R.id.play_btn_next_page);
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PlaySelectChannelBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent, the root's layout_ width and height attributes give it no layout params;
    // the params come from the container it is added to.
    return new PlaySelectChannelBinding(inflater.inflate(R.layout.play_select_channel, null, false));
  }
}
