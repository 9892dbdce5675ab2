/*
 * Static helpers that find and adjust the views inside each cell of a paged play grid held by a
 * PlayWindow. Lookups run from a global position to the grid's PlayCellLayout, then to its
 * RelativeLayout container (R.id.rl), then to child views such as the preview image, the GL
 * surface, the talk timer and the record icons. Each lookup returns null when the step before it
 * does, so callers must handle null. Cell sizes come from screen side lengths cached in SpUtil and
 * play-window dimensions cached in AppVariate. Two static fields remember which cell shows the
 * talk timer, so that a later call can hide it.
 */
package com.taltalia.eye.play.helper;

import android.content.Context;
import android.opengl.GLSurfaceView;
import android.os.SystemClock;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;
import android.widget.Chronometer;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.taltalia.eye.play.R;
import com.taltalia.eye.play.entity.PlayWindow;
import com.taltalia.eye.play.publico.widget.playwindow.PlayCellLayout;
import com.taltalia.eye.publico.common.AppVariate;
import com.taltalia.eye.publico.enumerate.PlayViewMode;
import com.taltalia.eye.publico.util.ConvertUtils;
import com.taltalia.eye.publico.util.ScreenUtils;
import com.taltalia.eye.publico.util.SpUtil;
import com.taltalia.qvlib.base.QvBaseApp;
import com.taltalia.qvplayer.view.MyGLSurfaceView;

/**
 * Holds only static members; every method takes the PlayWindow it works on, apart from the
 * talk-timer pair, which share state through the two fields below.
 */
public class PlayWindowHelper {
    /**
     * PlayWindow passed to the last addTalkTimerIcon call that showed the timer;
     * removeTalkTimeIcon reads it to find the cell to hide.
     */
    private static PlayWindow lastPlayWindow;
    /**
     * Global position of the cell whose talk timer was last shown; it stays 0 until
     * addTalkTimerIcon first sets it.
     */
    private static int lastGlobalPos;

    /**
     * 获取预览ImageView
     * @param position 播放单元的位置
     */
    public static ImageView getIvPlayView(int position, PlayWindow playWindow) {
        // Resolves the cell container first; getIvPlayView(RelativeLayout) turns a null container
        // into a null result.
        RelativeLayout rl = getPlayContainer(position, playWindow);
        return getIvPlayView(rl);
    }

    /**
     * 获取预览ImageView
     */
    public static ImageView getIvPlayView(RelativeLayout rl) {
        if(rl == null) return null;
        return rl.findViewById(R.id.preview_image_id);
    }

    public static ImageView setIvPlayView(int index, PlayWindow playWindow) {
        ImageView ivPlayView = getIvPlayView(index, playWindow);
        if(ivPlayView == null) return null;

        // Makes the preview image fill its container before the scale type is chosen, so the scale
        // type alone decides letterboxing versus stretching.
        ivPlayView.setLayoutParams(new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        // Equal-proportion mode keeps the aspect ratio with FIT_CENTER; any other mode stretches
        // the image to the container with FIT_XY.
        if (playWindow.getPlayViewMode() == PlayViewMode.EQUAL_PROPORTION_MODE) {
            ivPlayView.setScaleType(ImageView.ScaleType.FIT_CENTER);
        } else {
            ivPlayView.setScaleType(ImageView.ScaleType.FIT_XY);
        }
        // Lets the PlayWindow refresh the container for this index after its image view has
        // changed.
        playWindow.refreshPlayContainer(index);

        return ivPlayView;
    }

    public static void cleanIvPlayView(int index, PlayWindow playWindow) {
        ImageView ivPlayView = getIvPlayView(index, playWindow);
        if(ivPlayView == null) return;

        // Clearing the bitmap blanks the preview without removing the ImageView, so setIvPlayView
        // can reuse it later.
        ivPlayView.setImageBitmap(null);
    }

    /**
     * 获取预览OpenGLSurfaceView
     * @param position 播放单元的位置
     */
    public static MyGLSurfaceView getSvPlayView(int position, PlayWindow playWindow) {
        RelativeLayout rl = getPlayContainer(position, playWindow);
        if(rl == null) return null;

        // Returns null when the container holds no view with this id, for example after
        // removeSvPlayView has detached it.
        return rl.findViewById(R.id.play_surface_view);
    }

    public static void removeSvPlayView(int position, PlayWindow playWindow) {
        GLSurfaceView surfaceView = getSvPlayView(position, playWindow);
        if(surfaceView != null) {
            // The surface's direct parent is taken to be the cell's RelativeLayout, which
            // getSvPlayView searched.
            RelativeLayout rl = (RelativeLayout)surfaceView.getParent();
            if(rl != null) {
                rl.removeView(surfaceView);
                // Stores the container, now without its surface, back into the PlayWindow's
                // container array under the same position.
                playWindow.getPlayContainerArray().put(position, rl);
            }
        }
    }

    public static void removeSvPlayView1(int position, PlayWindow playWindow) {
        RelativeLayout rl = getPlayContainer(position, playWindow);
        if(rl != null) {
            // Unlike removeSvPlayView, this drops every child of the container, including the
            // preview image and any icons, not just the GL surface.
            rl.removeAllViews();
        }
    }

    /**
     * 获取指定位置PlayCellLayout
     * @param position position 播放窗口真实位置
     */
    public static PlayCellLayout getPlayCell(int position, PlayWindow playWindow) {
        // No cell is returned for a negative position, a missing grid, or while the PlayWindow
        // reports that a window change is in progress.
        if(position < 0 || playWindow == null || playWindow.getPagedDragDropGrid() == null || playWindow.isChangeWindow()) {
            return null;
        }

        // The grid child is cast to PlayCellLayout only after a ViewGroup check; a non-ViewGroup
        // child yields null.
        if(playWindow.getPagedDragDropGrid().getChildAtPos(position) instanceof ViewGroup) {
            return (PlayCellLayout)playWindow.getPagedDragDropGrid().getChildAtPos(position);
        }
        return null;
    }

    public static PlayCellLayout getPlayCell(RelativeLayout rl) {
        if(rl == null) return null;

        // Walks up one level: the container's direct parent is the cell when the container sits
        // right inside a PlayCellLayout; otherwise the result is null.
        ViewParent parent = rl.getParent();
        PlayCellLayout playCellLayout = null;
        if(parent instanceof PlayCellLayout) {
            playCellLayout = (PlayCellLayout)parent;
        }

        return playCellLayout;
    }

    /**
     * 获取指定位置播放窗口的父容器RelativeLayout
     * @param position 播放窗口真实位置
     */
    public static RelativeLayout getPlayContainer(int position, PlayWindow playWindow) {
        PlayCellLayout cell = getPlayCell(position, playWindow);
        if(cell != null) {
            // Every per-cell lookup below goes through this container, found by its id inside the
            // cell.
            return cell.findViewById(R.id.rl);
        }
        return null;
    }

    public static ConstraintLayout getPlayTalkTimerContainer(int position, PlayWindow playWindow) {
        PlayCellLayout cell = getPlayCell(position, playWindow);
        if(cell != null) {
            return cell.findViewById(R.id.cl_talk_timer);
        }
        return null;
    }

    public static void refreshPlayContainerList(PlayWindow playWindow) {
        if(playWindow == null || playWindow.getPagedDragDropGrid() == null || playWindow.isChangeWindow()) {
            return;
        }
    }

    /**
     * 位置转索引
     */
    public static int getIndex(int position, PlayWindow playWindow) {
        if(playWindow == null) return -1;

        // Subtracts the positions on earlier pages; for example, with 4 windows per page on page
        // 2, position 9 gives index 9 − 8 = 1.
        int index = position - playWindow.getWindowNum() * playWindow.getCurrentPage();
        return index;
    }

    /**
     * 索引转位置
     */
    public static int getPosition(int index, PlayWindow playWindow) {
        if(playWindow == null) return -1;

        // Inverse of getIndex; with 4 windows per page on page 2, index 1 gives position 8 + 1 =
        // 9.
        int position = playWindow.getWindowNum() * playWindow.getCurrentPage() + index;
        return position;
    }


    /**
     * 计算播放单元高/宽的最小值
     */
    public static int calculatePlayContainerShortSide(Context context, PlayWindow playWindow) {
        if(context == null || playWindow == null) return 0;

        int[] size = calculatePlayContainerSize(context, playWindow);
        // Takes the smaller of width and height; for example, a 540×405 cell gives 405.
        return Math.min(size[0], size[1]);
    }

    /**
     * 计算播放单元大小
     */
    public static int[] calculatePlayContainerSize(Context context, PlayWindow playWindow) {
        // Returns {width, height} in pixels; the array stays {0, 0} when the context or PlayWindow
        // is null.
        int[] size = new int[2];
        if(context == null || playWindow == null) return size;

        // 改用SharePreference来保存screenShortSideLength和screenLongSideLength
        int sqrtWindowNum = (int) Math.sqrt(playWindow.getWindowNum());
        int screenShortSideLength = SpUtil.getInstance().getScreenShortSideLength();
        int screenLongSideLength = SpUtil.getInstance().getScreenLongSideLength();
        // A side length of zero or less counts as not cached yet: it is measured from the screen
        // once and saved for later calls.
        if(screenShortSideLength <= 0) {
            screenShortSideLength  = ScreenUtils.getScreenShortSideLength(QvBaseApp.getInstance());
            SpUtil.getInstance().setScreenShortSideLength(screenShortSideLength);
        }
        if(screenLongSideLength <= 0) {
            screenLongSideLength  = ScreenUtils.getScreenLongSideLength(QvBaseApp.getInstance());
            SpUtil.getInstance().setScreenLongSideLength(screenLongSideLength);
        }

        //获取页头行高
        int pagedContainerHeight = context.getResources().getDimensionPixelSize(R.dimen.play_paged_grid_edge_margin);
        int playCellStateBarHeight = context.getResources().getDimensionPixelSize(R.dimen.play_play_cell_state_bar_height);
        // In portrait the cell width is the short side divided by the grid size, and the height is
        // three quarters of that width; a 1080-pixel short side with 4 windows gives 540×405.
        if(ScreenUtils.isPortrait(context)) {
            int rem = screenShortSideLength / 7;
            int ingrid_height = screenShortSideLength * rem * 3/ (rem * 4);
            switch (sqrtWindowNum) {
                case 1:
                    size[0] = screenShortSideLength;
                    size[1] = size[0] * 3 / 4;
                    break;
                case 2:
                    size[0] = screenShortSideLength / 2;
                    size[1] = size[0] * 3 / 4;
                    break;
                case 3:
                    size[0] = screenShortSideLength / 3;
                    size[1] = size[0] * 3 / 4;
                    break;
                case 4:
                    size[0] = screenShortSideLength / 4;
                    size[1] = size[0] * 3 / 4;
                    break;
                // A grid size outside 1–4 leaves the size at {0, 0}.
                default:
                    break;
            }
            Log.d("cglcgl", "宽： "+size[0] + "高： "+size[1]);
        } else {
            // In landscape a cached play-window width takes priority over the screen's long side;
            // when none is cached, the long side is stored as that width.
            int playWindowWidth = AppVariate.getPlayWindowWidth();
            if(playWindowWidth <= 0) {
                AppVariate.setPlayWindowWidth(screenLongSideLength);
            } else {
                screenLongSideLength = playWindowWidth;
            }
            // For example, a width of 2340 with 9 windows gives 2340 / 3 = 780 pixels per cell.
            size[0] = screenLongSideLength / sqrtWindowNum;
            // In pad mode the height budget is the cached play-window height, or on the first call
            // the short side minus 87 dp, which is then cached for later calls.
            if(AppVariate.isPadMode) {
                if(AppVariate.getPlayWindowHeight() > 0) {
                    screenShortSideLength = AppVariate.getPlayWindowHeight();
                } else {
                    screenShortSideLength -= ConvertUtils.dp2px(context, 87);
                    AppVariate.setPlayWindowHeight(screenShortSideLength);
                }
            }
            // The height comes from the short side and the width from the long side, so landscape
            // cells follow the screen's proportions rather than a 4:3 ratio.
            size[1] = screenShortSideLength / sqrtWindowNum;
        }

        return size;
    }

    /**
     * 创建播放窗口中央显示按钮布局
     */
    @NonNull
    public static RelativeLayout.LayoutParams createPlayStateIconLayoutParams(Context context, PlayWindow playWindow) {
        RelativeLayout.LayoutParams lp = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT);
        // The icon is always centred in the cell; only its size depends on the context and the
        // PlayWindow.
        lp.addRule(RelativeLayout.CENTER_IN_PARENT);

        if(context != null && playWindow != null) {
            // A single window gets an icon one sixth of the short side, and multiple windows one
            // third; a 1080-wide portrait single window (1080×810) gives 810 / 6 = 135 pixels.
            int shortSide = PlayWindowHelper.calculatePlayContainerShortSide(context, playWindow);
            if(playWindow.getWindowNum() == 1) {
                lp.width = lp.height = shortSide / 6;
            } else {
                lp.width = lp.height = shortSide / 3;
            }
        }

        return lp;
    }

    /**
     * 是否为1分屏
     */
    public static boolean isNormalMode(PlayWindow playWindow) {
        // Both mode checks compare the same playMode value: 2 here, 1 in isPtzMode.
        return playWindow != null && playWindow.getPlayMode() == 2;
    }

    /**
     * 是否为手机平台云台模式
     */
    public static boolean isPtzMode(PlayWindow playWindow) {
        return playWindow != null && playWindow.getPlayMode() == 1;
    }

    /**
     * 是否为手机平台数字变倍模式
     */
    public static boolean isDigitalZoomMode(PlayWindow playWindow) {
        return playWindow != null && playWindow.isDigitalZoomMode();
    }

    /**
     * 是否对应PlayWindow显示的窗口
     */
    public static boolean isVisibleWindow(PlayWindow playWindow, int index) {
        int currentPage = playWindow.getCurrentPage();
        int windowNum = playWindow.getWindowNum();
        // True only when the value falls in the current page's half-open range; with 4 windows on
        // page 1, that is 4 to 7.
        return index < (currentPage + 1) * windowNum && index >= currentPage * windowNum;
    }

    public static void addTalkTimerIcon(int globalPos, PlayWindow playWindow) {
        RelativeLayout rl = getPlayContainer(globalPos, playWindow);
        // Assumes the container exists at this position, unlike most other helpers, which check
        // for null first.
        View cl_talk_timer = rl.findViewById(R.id.cl_talk_timer);
        Chronometer chronometer = rl.findViewById(R.id.ch_talker);
        // The tag marks a timer that is already showing, so repeated calls neither restart the
        // chronometer nor overwrite the remembered cell.
        if (cl_talk_timer.getTag() == null) {
            lastGlobalPos = globalPos;
            lastPlayWindow = playWindow;
            cl_talk_timer.setVisibility(View.VISIBLE);
            cl_talk_timer.bringToFront();
            // 选择窗口，开始计时
            chronometer.setBase(SystemClock.elapsedRealtime());
            chronometer.start();
            cl_talk_timer.setTag("isVisible");
        }
    }

    public static void removeTalkTimeIcon(int globalPos, Boolean isTalking) {
        //如果还在对讲中，被其他事件触发也不需要回收隐藏talk状态的UI
        if (lastGlobalPos == globalPos && isTalking) {
            return;
        }
        // Hides the timer in the remembered cell, not in the cell at globalPos, since the timer
        // can only be showing where addTalkTimerIcon put it.
        RelativeLayout rl = getPlayContainer(lastGlobalPos, lastPlayWindow);
        if (rl == null) return;
        View cl_talk_timer = rl.findViewById(R.id.cl_talk_timer);
        Chronometer chronometer = rl.findViewById(R.id.ch_talker);
        // The tag check makes hiding happen only once; clearing the tag lets addTalkTimerIcon show
        // and restart the timer again.
        if (cl_talk_timer.getTag() != null) {
            cl_talk_timer.setVisibility(View.GONE);
            //停止计时
            chronometer.stop();
            cl_talk_timer.setTag(null);
        }
    }

    @Deprecated
    public static void addDevRecordIcon(Context context, int position, PlayWindow playWindow, int recordType) {
        RelativeLayout rl = getPlayContainer(position, playWindow);
        if(rl == null) return;

        int res = 0;
        // Maps record type 1, 0 and 4 to the alarm, timer and manual icons; any other type adds
        // nothing here.
        if (recordType == 1) {
            res = R.drawable.icon_dev_record_alarm;
        } else if (recordType == 0) {
            res = R.drawable.icon_dev_record_timer;
        } else if (recordType == 4) {
            res = R.drawable.icon_dev_record_manual;
        }
        if(res == 0) return;

        ImageView devRecordImg = rl.findViewById(R.id.iv_dev_record);
        if(devRecordImg == null) {
            devRecordImg = new ImageView(context);
            // Fixed 7×9 dp icon placed 5 dp from the top and 28 dp from the start edge; the
            // private overload uses the same layout.
            RelativeLayout.LayoutParams lp = new RelativeLayout.LayoutParams(ConvertUtils.dp2px(context, 7), ConvertUtils.dp2px(context, 9));
            lp.topMargin = ConvertUtils.dp2px(context, 5);
            lp.setMarginStart(ConvertUtils.dp2px(context, 28));
            devRecordImg.setLayoutParams(lp);
            devRecordImg.setImageResource(res);
            devRecordImg.setId(R.id.iv_dev_record);
            rl.addView(devRecordImg);
            playWindow.getPlayContainerArray().put(position, rl);
        } else {
            devRecordImg.setImageResource(res);
        }
    }

    private static void addDevRecordIcon(Context context, int recordType, RelativeLayout rl, int res) {
        if(rl == null) return;

        ImageView devRecordImg = new ImageView(context);
        RelativeLayout.LayoutParams lp = new RelativeLayout.LayoutParams(ConvertUtils.dp2px(context, 7), ConvertUtils.dp2px(context, 9));
        lp.topMargin = ConvertUtils.dp2px(context, 5);
        lp.setMarginStart(ConvertUtils.dp2px(context, 28));
        devRecordImg.setLayoutParams(lp);
        devRecordImg.setImageResource(res);
        // The tag keeps the record type so updateDevRecordIcon can skip resetting an image that
        // already matches.
        devRecordImg.setTag(recordType);
        devRecordImg.setId(R.id.iv_dev_record);
        rl.addView(devRecordImg);
    }

    public static void updateDevRecordIcon(Context context, int recordType, RelativeLayout rl) {
        if(rl == null) return;

        int res = 0;
        if (recordType == 1) {
            res = R.drawable.icon_dev_record_alarm;
        } else if (recordType == 0) {
            res = R.drawable.icon_dev_record_timer;
        } else if (recordType == 4) {
            res = R.drawable.icon_dev_record_manual;
        }

        // An unknown record type removes any existing icon instead of leaving a stale one.
        if (res == 0) {
            removeDevRecordIcon(rl);
        } else {
            ImageView devRecordImg = rl.findViewById(R.id.iv_dev_record);
            if (devRecordImg == null) {
                addDevRecordIcon(context, recordType, rl, res);
            } else {
                Object tag = devRecordImg.getTag();
                // An icon with no tag, such as one made by the deprecated overload, never equals
                // the boxed type, so it is always retagged and its image reset on the first
                // update.
                if (!Integer.valueOf(recordType).equals(tag)) {
                    devRecordImg.setTag(recordType);
                    devRecordImg.setImageResource(res);
                }
            }
        }
    }

    @Deprecated
    public static void removeDevRecordIcon(int position, PlayWindow playWindow) {
        RelativeLayout rl = getPlayContainer(position, playWindow);
        if(rl == null) return;

        ImageView devRecordImg = rl.findViewById(R.id.iv_dev_record);
        if(devRecordImg != null) {
            // Hidden before removal; it then stores the container back under its position, as
            // addRecordIcon does.
            devRecordImg.setVisibility(View.GONE);
            rl.removeView(devRecordImg);
            playWindow.getPlayContainerArray().put(position, rl);
        }
    }

    private static void removeDevRecordIcon(RelativeLayout rl) {
        if(rl == null) return;

        ImageView devRecordImg = rl.findViewById(R.id.iv_dev_record);
        if(devRecordImg != null) {
            // Unlike the deprecated overload, this neither hides the view first nor touches the
            // PlayWindow's container array.
            rl.removeView(devRecordImg);
        }
    }

    public static void addRecordIcon(Context context, int position, PlayWindow playWindow) {
        RelativeLayout rl = getPlayContainer(position, playWindow);
        if(rl == null) return;

        ImageView recordImg = rl.findViewById(R.id.record_icon);
        // Adds the icon only when it is absent, so repeated calls leave a single record icon in
        // the cell.
        if(recordImg == null) {
            recordImg = new ImageView(context);
            RelativeLayout.LayoutParams lp = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT);
            // Wrap-content icon placed 4 dp from the top and start edges of the container.
            lp.topMargin = ConvertUtils.dp2px(context, 4);
            lp.setMarginStart(ConvertUtils.dp2px(context, 4));
            recordImg.setLayoutParams(lp);
            recordImg.setId(R.id.record_icon);
            recordImg.setImageResource(R.drawable.live_icon_record);
            rl.addView(recordImg);
            playWindow.getPlayContainerArray().put(position, rl);
        }
    }

    public static void removeRecordIcon(int position, PlayWindow playWindow) {
        RelativeLayout rl = getPlayContainer(position, playWindow);
        if(rl == null) return;

        ImageView recordImg = rl.findViewById(R.id.record_icon);
        if(recordImg != null) {
            recordImg.setVisibility(View.GONE);
            rl.removeView(recordImg);
            playWindow.getPlayContainerArray().put(position, rl);
        }
    }

    /**
     * 更新添加设备按钮和刷新按钮的位置tag
     */
    public static void updateAddAndRefreshBtnTag(int position, RelativeLayout rl) {
        if(rl == null) return;

        ImageView addBtn = rl.findViewById(R.id.adddeviceid);
        if(addBtn != null) {
            // Stores the position as the tag of each button that is present; a missing button is
            // skipped.
            addBtn.setTag(position);
        }
        ImageView refreshBtn = rl.findViewById(R.id.refreshid);
        if(refreshBtn != null) {
            refreshBtn.setTag(position);
        }
    }

}
