/*
 * Turns one grid cell into a video tile. The cell fills a container supplied through
 * setPlayContainer with a full-size preview image, a GL surface view or an add-camera button. It
 * also sizes that container, the state icons inside it and the state bar next to it from the
 * current PlayWindow. setPlayWindow must run before setPlayContainer, because sizing reads
 * mPlayWindow. setPosition must run before attachAddButton, because the button's tag comes from
 * mPosition.
 */
package com.taltalia.eye.play.publico.widget.playwindow;

import android.content.Context;
import android.util.AttributeSet;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;

import com.taltalia.eye.play.R;
import com.taltalia.eye.play.entity.PlayWindow;
import com.taltalia.eye.play.helper.PlayWindowHelper;
import com.taltalia.eye.play.listener.OnPagedGridLayoutLoadListener;
import com.taltalia.eye.play.ui.view.fragment.PlayWindowBaseFragmentQv;
import com.taltalia.eye.publico.common.AppConfig;
import com.taltalia.eye.publico.entity.ItemPosition;
import com.taltalia.qvlib.util.ClickFilter;
import com.taltalia.qvplayer.view.MyGLSurfaceView;

public class PlayCellLayout extends RelativeLayout {
	/**
	 * Every child view is added to this container, and every id lookup searches it. While it is
	 * null, the add methods only set layout params and add nothing.
	 */
	private RelativeLayout rlPlayContainer; //播放控件容器
	private MyGLSurfaceView mSurfaceView;
	private PlayWindow mPlayWindow;
	private ItemPosition mPosition;
	private PlayWindowBaseFragmentQv mFragContext;
	private OnPagedGridLayoutLoadListener mListener;

	private int pageIndex;
	private int itemIndex;
	private ImageView mPreViewImage;
	private ImageView mBtAdd;

	public PlayCellLayout(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public void clear() {
	}

	public void addIvPlayView(ImageView imageView) {
		imageView.setId(R.id.preview_image_id);
		if (rlPlayContainer != null)
			rlPlayContainer.addView(imageView);
		// The image is sized to fill the container even when the container is null and the image
		// was never added.
		android.widget.RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
		imageView.setLayoutParams(layoutParams);
		if (AppConfig.IS_CUSTOM_PLAY_WINDOW_BG) {
			imageView.setBackgroundResource(R.drawable.mobil_bg_logo_transparent);
		}
	}

	public void addSurfaceView(MyGLSurfaceView surfaceView) {
		surfaceView.setId(R.id.play_surface_view);
		if (rlPlayContainer != null) {
			// A View can have only one parent, and addView throws IllegalStateException otherwise.
			// So a surface moved from another cell is detached first.
			ViewGroup surfaceViewParent = (ViewGroup) surfaceView.getParent();
			if (surfaceViewParent != null) {
				surfaceViewParent.removeView(surfaceView);
			}
			rlPlayContainer.addView(surfaceView);
		}
		android.widget.RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
		surfaceView.setLayoutParams(layoutParams);
		if (AppConfig.IS_CUSTOM_PLAY_WINDOW_BG) {
			// The idle logo is used only when both AppConfig flags are set. With only the
			// custom-background flag set, the transparent logo is used.
			surfaceView.setBackgroundResource(AppConfig.IS_CUSTOM_PLAY_WINDOW_BG_IDLE ? R.drawable.mobil_bg_logo_idle : R.drawable.mobil_bg_logo_transparent);
		}
	}

	public void attachAddButton() {
		mBtAdd = new ImageView(getContext());
		mBtAdd.setId(R.id.adddeviceid);
		mBtAdd.setImageResource(R.drawable.play_selector_btn_addcam2);
		mBtAdd.setLayoutParams(PlayWindowHelper.createPlayStateIconLayoutParams(getContext(), mPlayWindow));
		// The tag stores the grid position so the click handler can read it back without holding a
		// reference to this cell.
		mBtAdd.setTag(mPosition.position);
		mBtAdd.setOnClickListener((v) -> {
			// A click is dropped when ClickFilter.filter returns true for this view's id.
			if (ClickFilter.filter(v.getId())) {
				return;
			}
			if (mFragContext != null) {
				int tag = (Integer) v.getTag();
				mFragContext.selectSingleChannel(tag);
			}
		});
		// rlPlayContainer and mPosition must both be set before this runs, since neither is
		// checked for null.
		rlPlayContainer.addView(mBtAdd);
	}

	public RelativeLayout getPlayContainer() {
		return rlPlayContainer;
	}

	public MyGLSurfaceView getSurfaceView() {
		if (rlPlayContainer != null)
			return rlPlayContainer.findViewById(R.id.play_surface_view);
		return null;
	}

	public ItemPosition getPosition() {
		return mPosition;
	}

	/**
	 * The parameter is the container to resize; setPlayContainer passes the same object it has
	 * just stored. Both the container's layout params and its parent must be RelativeLayout,
	 * because both are cast.
	 */
	public void refreshPlayCellLayoutParams(RelativeLayout rlPlayContainer) {
		android.widget.RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) rlPlayContainer.getLayoutParams();
		int[] cellSize = PlayWindowHelper.calculatePlayContainerSize(getContext(), mPlayWindow);
		int cellItemWidth = cellSize[0];
		int cellItemHeight = cellSize[1];
		layoutParams.width = cellItemWidth;
		layoutParams.height = cellItemHeight;
		MyGLSurfaceView surfaceView = rlPlayContainer.findViewById(R.id.play_surface_view);
		if (surfaceView != null) {
			if (AppConfig.IS_CUSTOM_PLAY_WINDOW_BG) {
				surfaceView.setBackgroundResource(R.drawable.mobil_bg_logo_transparent);
			}
			surfaceView.setParentParams();
		}

		// Each state icon becomes a square based on the container's shorter side. For example, a
		// 600x400 cell gives min 400: one window gives 400/6 = 66 px icons, and more windows give
		// 400/3 = 133 px icons (integer division).
		int min = Math.min(cellItemWidth, cellItemHeight);
		ImageView addImageView = rlPlayContainer.findViewById(R.id.adddeviceid);
		if (addImageView != null) {
			refreshStateIconLayoutParams(min, addImageView.getLayoutParams());
		}
		ProgressBar progressBar = rlPlayContainer.findViewById(R.id.progressbarid);
		if(progressBar != null){
			refreshStateIconLayoutParams(min,progressBar.getLayoutParams());
		}
		ImageView refreshImageView = rlPlayContainer.findViewById(R.id.refreshid);
		if (refreshImageView != null) {
			refreshStateIconLayoutParams(min, refreshImageView.getLayoutParams());
		}
		// The state bar is a sibling of the container, so it is looked up through the parent. It
		// takes the container's width and a fixed height taken from the dimension resource.
		ViewGroup topInfoView = (ViewGroup) ((RelativeLayout)rlPlayContainer.getParent()).findViewById(R.id.rl_state_bar);
		if(topInfoView != null){
			RelativeLayout.LayoutParams topBarlayoutParams = (RelativeLayout.LayoutParams) topInfoView.getLayoutParams();
			final int barHeight = getResources().getDimensionPixelSize(R.dimen.play_play_cell_state_bar_height);
			topBarlayoutParams.width = layoutParams.width;
			topBarlayoutParams.height = barHeight;
		}
		requestLayout();
	}

	private void refreshStateIconLayoutParams(int min, ViewGroup.LayoutParams layoutParams) {
		// A zero or negative size, or a view without layout params, leaves the icon as it was.
		if (min > 0 && layoutParams != null) {
			if (mPlayWindow.getWindowNum() == 1) {
				layoutParams.height = layoutParams.width = min / 6;
			} else {
				layoutParams.height = layoutParams.width = min / 3;
			}
		}
	}

	public void removeProgressBar() {
		if (rlPlayContainer != null) {
			ProgressBar progressBar = rlPlayContainer.findViewById(R.id.progressbarid);
			if (progressBar != null){
				rlPlayContainer.removeView(progressBar);
			}
		}
	}

	public boolean removeSurfaceView() {
		if (rlPlayContainer != null) {
			MyGLSurfaceView surfaceView = getSurfaceView();
			if (surfaceView != null) {
				rlPlayContainer.removeView(surfaceView);
				return true;
			}
		}
		return false;
	}

	public void setPlayContainer(RelativeLayout rlPlayContainer) {
		this.rlPlayContainer = rlPlayContainer;
		refreshPlayCellLayoutParams(rlPlayContainer);
	}

	/**
	 * The cell counts as selected when its overall position equals selectedPosition. Only the
	 * first child is restyled, and only if it is a RelativeLayout. The two AppConfig flags choose
	 * among three selected or unselected drawables.
	 */
	public void setPosition(ItemPosition position, int selectedPosition) {
		this.mPosition = position;
		this.pageIndex = position.pageIndex;
		this.itemIndex = position.itemIndex;

		if(position.position == selectedPosition){
			if(getChildAt(0) instanceof RelativeLayout)
			((RelativeLayout)getChildAt(0)).setBackgroundResource(AppConfig.IS_CUSTOM_PLAY_WINDOW_BG ? (AppConfig.IS_CUSTOM_PLAY_WINDOW_BG_IDLE ? R.drawable.play_sharp_round_rect_selected_window_custom_bg_idle : R.drawable.play_sharp_round_rect_selected_window_custom_bg) : R.drawable.play_sharp_round_rect_selected_window);
		}
		else {
			if(getChildAt(0) instanceof RelativeLayout)
			((RelativeLayout)getChildAt(0)).setBackgroundResource(AppConfig.IS_CUSTOM_PLAY_WINDOW_BG ? (AppConfig.IS_CUSTOM_PLAY_WINDOW_BG_IDLE ? R.drawable.play_sharp_round_rect_unselected_window_custom_bg_idle : R.drawable.play_sharp_round_rect_unselected_window_custom_bg) : R.drawable.play_sharp_round_rect_unselected_window);
		}
	}

	public void setFragmentContext(PlayWindowBaseFragmentQv fragContext) {
		this.mFragContext = fragContext;
	}

	public void setPlayWindow(PlayWindow window) {
		this.mPlayWindow = window;
	}
}
