/*
 * A collapsible fish-eye control panel: one toggle button shows or hides two rows, one of eight
 * display-mode buttons and one of three mounting buttons. Tapping a mode or mount button updates
 * the highlighted icons and stores the choice. It then notifies two listeners: an
 * ItemClickListener with one callback per button, and an OnTypeChangeListener with the new value.
 * The mount choice also decides which mode buttons are visible, and a mount tap can first switch
 * the mode back to ball. setStatus restores both selections from outside without calling any
 * listener.
 */
package com.taltalia.eye.publico.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import com.eapil.lib.EapilSingleFishPlayerType;
import com.taltalia.core.R;
import com.taltalia.qvplayer.publico.data.QvPlayParams;

public class FishEyeController extends RelativeLayout {

	/**
	 * Row holding the three mounting buttons; the toggle button shows and hides it together with
	 * llShowTypeFunc.
	 */
	private LinearLayout llInstallFunc;
	private LinearLayout llShowTypeFunc;
	/**
	 * 鱼眼显示模式
	 */
	private EapilSingleFishPlayerType playerType = EapilSingleFishPlayerType.SINGLEFISH_BALL_MODE;
	/**
	 * 安装方式
	 */
	private int fixType = QvPlayParams.PLAYFIXTYPEOFUPSIDEDOWNINSTALL;

	private ImageView ivFishBtn;
	private ImageView ivFishBall;
	private ImageView ivFish1to1;
	private ImageView ivFish4to1;
	private ImageView ivFishBowl;
	private ImageView ivFish4screen;
	private ImageView ivFishH4screen;
	private ImageView ivFish3screen;
	private ImageView ivFish5screen;
	private ImageView ivFishWallInstall;
	private ImageView ivFishUpsideDownInstall;
	private ImageView ivFishPositiveInstall;
	/**
	 * Whether both rows are currently shown; it starts false, so the first tap on ivFishBtn opens
	 * them, and each tap flips it.
	 */
	private boolean isShowButton = false;
	/**
	 * No-op default so the click handlers can call it before setListener has been used.
	 */
	private ItemClickListener listener = new ItemClickListener() {
		@Override
		public void onFishPositiveInstallClick() {
		}

		@Override
		public void onFishWallInstallClick() {
		}

		@Override
		public void onFishUpsideDownInstallClick() {
		}

		@Override
		public void onFishBallClick() {
		}

		@Override
		public void onFish1To1Click() {
		}

		@Override
		public void onFish4To1Click() {
		}

		@Override
		public void onFishBowlClick() {
		}

		@Override
		public void onFish4ScreenClick() {
		}

		@Override
		public void onFishH4ScreenClick() {
		}

		@Override
		public void onFish3ScreenClick() {
		}

		@Override
		public void onFish5ScreenClick() {
		}
	};

	/**
	 * No-op default for the same reason; every handler reports through it after the per-button
	 * callback.
	 */
	private OnTypeChangeListener onTypeChangeListener = new OnTypeChangeListener() {
		@Override
		public void onFishEyesPlayerTypeChange(EapilSingleFishPlayerType type) {
		}

		@Override
		public void onFishEyeFixTypeChange(int type) {
		}

		@Override
		public void onShowOrHideDetail(boolean isShow) {
		}
	};

	public FishEyeController(Context context) {
		super(context);
		init(context);
	}

	public FishEyeController(Context context, AttributeSet attrs) {
		super(context, attrs);
		init(context);
	}

	public FishEyeController(Context context, AttributeSet attrs, int defStyleAttr) {
		super(context, attrs, defStyleAttr);
		init(context);
	}

	/**
	 * Inflates the panel layout into this view itself (attachToRoot true), so the children become
	 * descendants that findViewById in initView can reach.
	 */
	private void init(Context context) {
		LayoutInflater.from(context).inflate(R.layout.publico_fish_eye_controller, this, true);
	}

	/**
	 * Each mode handler runs the same three steps in order: refresh the icons and store
	 * playerType, then the per-button callback, then the type-change callback with the same value.
	 */
	private void initListener() {
		ivFishBall.setOnClickListener(v -> {
			EapilSingleFishPlayerType type = EapilSingleFishPlayerType.SINGLEFISH_BALL_MODE;
			setFishEyesTypeView(type);
			listener.onFishBallClick();
			onTypeChangeListener.onFishEyesPlayerTypeChange(type);
		});
		ivFish1to1.setOnClickListener(v -> {
			EapilSingleFishPlayerType type = EapilSingleFishPlayerType.SINGLEFISH_ONE_TO_ONE_MODE;
			setFishEyesTypeView(type);
			listener.onFish1To1Click();
			onTypeChangeListener.onFishEyesPlayerTypeChange(type);
		});
		ivFish4to1.setOnClickListener(v -> {
			EapilSingleFishPlayerType type = EapilSingleFishPlayerType.SINGLEFISH_FOUR_TO_ONE_MODE;
			setFishEyesTypeView(type);
			listener.onFish4To1Click();
			onTypeChangeListener.onFishEyesPlayerTypeChange(type);
		});
		ivFishBowl.setOnClickListener(v -> {
			EapilSingleFishPlayerType type = EapilSingleFishPlayerType.SINGLEFISH_BOWL_MODE;
			setFishEyesTypeView(type);
			listener.onFishBowlClick();
			onTypeChangeListener.onFishEyesPlayerTypeChange(type);
		});
		ivFish4screen.setOnClickListener(v -> {
			EapilSingleFishPlayerType type = EapilSingleFishPlayerType.SINGLEFISH_FOURSCREEN_MODE;
			setFishEyesTypeView(type);
			listener.onFish4ScreenClick();
			onTypeChangeListener.onFishEyesPlayerTypeChange(type);
		});
		ivFishH4screen.setOnClickListener(v -> {
			EapilSingleFishPlayerType type = EapilSingleFishPlayerType.SINGLEFISH_FOURSCREEN_H_MODE;
			setFishEyesTypeView(type);
			listener.onFishH4ScreenClick();
			onTypeChangeListener.onFishEyesPlayerTypeChange(type);
		});
		ivFish3screen.setOnClickListener(v -> {
			EapilSingleFishPlayerType type = EapilSingleFishPlayerType.SINGLEFISH_MIX_THREESCREEN_MODE;
			setFishEyesTypeView(type);
			listener.onFish3ScreenClick();
			onTypeChangeListener.onFishEyesPlayerTypeChange(type);
		});
		ivFish5screen.setOnClickListener(v -> {
			EapilSingleFishPlayerType type = EapilSingleFishPlayerType.SINGLEFISH_MIX_SIXSCREEN_MODE;
			setFishEyesTypeView(type);
			listener.onFish5ScreenClick();
			onTypeChangeListener.onFishEyesPlayerTypeChange(type);
		});
		// Wall mounting hides the 4:1 button, so if that mode is active the ball button is clicked
		// programmatically; its handler runs at once and fires the ball callbacks before the wall
		// callbacks below.
		ivFishWallInstall.setOnClickListener(v -> {
			setFishEyesFixTypeView(QvPlayParams.PLAYFIXTYPEOFWALLINSTALL);
			if (playerType == EapilSingleFishPlayerType.SINGLEFISH_FOUR_TO_ONE_MODE) {
				ivFishBall.performClick();
			}
			listener.onFishWallInstallClick();
			onTypeChangeListener.onFishEyeFixTypeChange(QvPlayParams.PLAYFIXTYPEOFWALLINSTALL);
		});
		// Upside-down mounting shows both the 4:1 and three-screen buttons, so no mode fallback is
		// needed here.
		ivFishUpsideDownInstall.setOnClickListener(v -> {
			setFishEyesFixTypeView(QvPlayParams.PLAYFIXTYPEOFUPSIDEDOWNINSTALL);
			listener.onFishUpsideDownInstallClick();
			onTypeChangeListener.onFishEyeFixTypeChange(QvPlayParams.PLAYFIXTYPEOFUPSIDEDOWNINSTALL);
		});
		// Positive mounting hides the three-screen button, so the same fallback to ball mode
		// applies when SINGLEFISH_MIX_THREESCREEN_MODE is active.
		ivFishPositiveInstall.setOnClickListener(v -> {
			setFishEyesFixTypeView(QvPlayParams.PLAYFIXTYPEOFPOSITIVEINSTALL);
			if (playerType == EapilSingleFishPlayerType.SINGLEFISH_MIX_THREESCREEN_MODE) {
				ivFishBall.performClick();
			}
			listener.onFishPositiveInstallClick();
			onTypeChangeListener.onFishEyeFixTypeChange(QvPlayParams.PLAYFIXTYPEOFPOSITIVEINSTALL);
		});
		// Toggles both rows together, swaps the button between its focus and normal drawable, then
		// reports the new visibility.
		ivFishBtn.setOnClickListener(v -> {
			boolean b = !isShowButton;
			llShowTypeFunc.setVisibility(b ? VISIBLE : GONE);
			llInstallFunc.setVisibility(b ? VISIBLE : GONE);
			ivFishBtn.setImageResource(b ?
					R.drawable.preview_btn_fish_focus : R.drawable.preview_btn_fish_normal);
			isShowButton = b;
			if (onTypeChangeListener != null) {
				onTypeChangeListener.onShowOrHideDetail(b);
			}
		});
	}

	private void initView() {
		ivFishPositiveInstall = findViewById(R.id.iv_fish_positive_install);
		ivFishBtn = findViewById(R.id.iv_fish_btn);
		llInstallFunc = findViewById(R.id.ll_install_func);
		ivFishBall = findViewById(R.id.iv_fish_ball);
		ivFish1to1 = findViewById(R.id.iv_fish_1to1);
		ivFish4to1 = findViewById(R.id.iv_fish_4to1);
		ivFishBowl = findViewById(R.id.iv_fish_bowl);
		ivFish4screen = findViewById(R.id.iv_fish_4screen);
		ivFishH4screen = findViewById(R.id.iv_fish_h4screen);
		ivFish3screen = findViewById(R.id.iv_fish_3screen);
		ivFish5screen = findViewById(R.id.iv_fish_5screen);
		llShowTypeFunc = findViewById(R.id.ll_show_type_func);
		ivFishWallInstall = findViewById(R.id.iv_fish_wall_install);
		ivFishUpsideDownInstall = findViewById(R.id.iv_fish_upside_down_install);
	}

	/**
	 * Android calls this once the controller is inflated from XML; view lookup must come before
	 * wiring, since initListener uses every image view that initView finds.
	 */
	@Override
	protected void onFinishInflate() {
		super.onFinishInflate();
		initView();
		initListener();
		initData();
	}

	/**
	 * Resets all eight mode icons to normal and then highlights only the one matching the given
	 * type; a type with no case leaves every icon normal. The stored playerType is what the mount
	 * handlers check.
	 */
	public void setFishEyesTypeView(EapilSingleFishPlayerType playerType) {
		this.playerType = playerType;
		setFishEyesTypeView();
		switch (playerType) {
			case SINGLEFISH_BALL_MODE:
				ivFishBall.setImageResource(R.drawable.preview_btn_fish_ball_focus);
				break;
			case SINGLEFISH_ONE_TO_ONE_MODE:
				ivFish1to1.setImageResource(R.drawable.preview_btn_fish_11_focus);
				break;
			case SINGLEFISH_FOUR_TO_ONE_MODE:
				ivFish4to1.setImageResource(R.drawable.preview_btn_fish_41_focus);
				break;
			case SINGLEFISH_BOWL_MODE:
				ivFishBowl.setImageResource(R.drawable.preview_btn_fish_upside_bowl_focus);
				break;
			case SINGLEFISH_FOURSCREEN_MODE:
				ivFish4screen.setImageResource(R.drawable.preview_btn_fish_4screen_focus);
				break;
			case SINGLEFISH_FOURSCREEN_H_MODE:
				ivFishH4screen.setImageResource(R.drawable.preview_btn_fish_h4screen_focus);
				break;
			case SINGLEFISH_MIX_THREESCREEN_MODE:
				ivFish3screen.setImageResource(R.drawable.preview_btn_fish_3screen_focus);
				break;
			case SINGLEFISH_MIX_SIXSCREEN_MODE:
				ivFish5screen.setImageResource(R.drawable.preview_btn_fish_5screen_focus);
				break;
		}
	}

	/**
	 * Applies an outside state: mount first, which sets the mode buttons' visibility, then the
	 * mode highlight. Neither step calls a listener, and unlike the click handlers it does not
	 * switch to ball mode.
	 */
	public void setStatus(EapilSingleFishPlayerType fishPlayerType, int fishFixType) {
		setFishEyesFixTypeView(fishFixType);
		setFishEyesTypeView(fishPlayerType);
	}

	/**
	 * Puts all eight mode buttons back to their normal drawable, clearing the previous focus
	 * before a new highlight.
	 */
	public void setFishEyesTypeView() {
		ivFishBall.setImageResource(R.drawable.preview_btn_fish_ball_normal);
		ivFish1to1.setImageResource(R.drawable.preview_btn_fish_11_normal);
		ivFish4to1.setImageResource(R.drawable.preview_btn_fish_41_normal);
		ivFishBowl.setImageResource(R.drawable.preview_btn_fish_upside_bowl_normal);
		ivFish4screen.setImageResource(R.drawable.preview_btn_fish_4screen_normal);
		ivFishH4screen.setImageResource(R.drawable.preview_btn_fish_h4screen_normal);
		ivFish3screen.setImageResource(R.drawable.preview_btn_fish_3screen_normal);
		ivFish5screen.setImageResource(R.drawable.preview_btn_fish_5screen_normal);
	}

	/**
	 * Stores the mount value, clears all mount highlights, then highlights the matching button and
	 * sets mode-button visibility: wall hides 4:1, positive hides three-screen, upside-down shows
	 * both. An unrecognised value is stored but leaves visibility unchanged and no mount
	 * highlighted.
	 */
	public void setFishEyesFixTypeView(int fixType) {
		this.fixType = fixType;
		setFishEyesFixTypeView();
		if (fixType == QvPlayParams.PLAYFIXTYPEOFWALLINSTALL) {
			ivFishWallInstall.setImageResource(R.drawable.preview_btn_fish_wall_focus);
			ivFish4to1.setVisibility(GONE);
			ivFish3screen.setVisibility(VISIBLE);
		} else if (fixType == QvPlayParams.PLAYFIXTYPEOFUPSIDEDOWNINSTALL) {
			ivFishUpsideDownInstall.setImageResource(R.drawable.preview_btn_fish_upside_focus);
			ivFish4to1.setVisibility(VISIBLE);
			ivFish3screen.setVisibility(VISIBLE);
		} else if (fixType == QvPlayParams.PLAYFIXTYPEOFPOSITIVEINSTALL) {
			ivFishPositiveInstall.setImageResource(R.drawable.preview_btn_fish_positive_focus);
			ivFish4to1.setVisibility(VISIBLE);
			ivFish3screen.setVisibility(GONE);
		}
	}

	/**
	 * Returns the three mount buttons to their normal drawable.
	 */
	public void setFishEyesFixTypeView() {
		ivFishWallInstall.setImageResource(R.drawable.preview_btn_fish_wall_normal);
		ivFishUpsideDownInstall.setImageResource(R.drawable.preview_btn_fish_upside_normal);
		ivFishPositiveInstall.setImageResource(R.drawable.preview_btn_fish_positive_normal);
	}

	private void initData() {
	}

	/**
	 * Reports whether the rows are open, as last set by the toggle button.
	 */
	public boolean isShowButton() {
		return isShowButton;
	}

	/**
	 * Replaces the no-op default; the new listener gets one callback per button tap, before the
	 * type-change callback.
	 */
	public void setListener(ItemClickListener listener) {
		this.listener = listener;
	}

	/**
	 * Replaces the no-op default; it receives the chosen mode or mount value and each change in
	 * row visibility.
	 */
	public void setOnTypeChangeListener(OnTypeChangeListener onTypeChangeListener) {
		this.onTypeChangeListener = onTypeChangeListener;
	}

	/**
	 * One argument-free callback per button; the chosen value itself arrives through
	 * OnTypeChangeListener.
	 */
	public interface ItemClickListener {
		void onFishBallClick();

		void onFishUpsideDownInstallClick();

		void onFishWallInstallClick();

		void onFish1To1Click();

		void onFish4To1Click();

		void onFishBowlClick();

		void onFish4ScreenClick();

		void onFishH4ScreenClick();

		void onFishPositiveInstallClick();

		void onFish3ScreenClick();

		void onFish5ScreenClick();
	}

	/**
	 * Value-level callbacks: the chosen mode, the chosen mount constant from QvPlayParams, and
	 * whether the rows are shown.
	 */
	public interface OnTypeChangeListener {
		void onFishEyesPlayerTypeChange(EapilSingleFishPlayerType type);

		void onFishEyeFixTypeChange(int type);

		void onShowOrHideDetail(boolean isShow);
	}
}
