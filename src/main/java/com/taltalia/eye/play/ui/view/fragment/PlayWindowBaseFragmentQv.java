package com.taltalia.eye.play.ui.view.fragment;

import android.content.DialogInterface;

import androidx.viewbinding.ViewBinding;

import com.qing.mvpart.mvp.IPresenter;
import com.taltalia.eye.publico.base.BaseFragment;

/** A screen of play windows (live preview or playback): a window's add button asks it for a channel. */
public abstract class PlayWindowBaseFragmentQv<T extends ViewBinding, P extends IPresenter> extends BaseFragment<T, P> {

    /** What a snapshot's dialog does on OK; none closes it. */
    public static DialogInterface.OnClickListener listener;

    /** The empty window at this position gets a channel. */
    public abstract void selectSingleChannel(int position);
}
