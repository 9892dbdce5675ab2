/*
 * Abstract activity base that builds its layout from a ViewBinding inside the QvActivity lifecycle
 * and adds shared helpers for messages, routing and text views. getLayoutId creates the binding,
 * sets it as the content view and runs route injection. onCreate restarts the app when the process
 * did not start the normal way. Otherwise it initialises the SDK and starts recording navigation
 * bar visibility into a shared static. setTopMoveView installs a keyboard listener that shifts a
 * view, and onDestroy releases it. showResult and showError turn error codes into text through the
 * SDK error utility.
 */
package com.taltalia.eye.publico.base;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;

import com.qing.mvpart.base.QvActivity;
import com.qing.mvpart.mvp.IPresenter;
import com.taltalia.common.helper.RouterCenter;
import com.taltalia.core.R;
import com.taltalia.core.export.RouterService;
import com.taltalia.core.export.service.MainService;
import com.taltalia.eye.publico.common.AppConfig;
import com.taltalia.eye.publico.common.AppVariate;
import com.taltalia.eye.publico.manager.AppStatusManager;
import com.taltalia.eye.publico.util.AutoMoveHelper;
import com.taltalia.eye.publico.util.ScreenUtils;
import com.taltalia.eye.publico.util.SnackBarUtil;
import com.taltalia.eye.publico.util.SystemUtil;
import com.taltalia.eye.sdk.SdkManager;
import com.taltalia.eye.sdk.qv.util.QvSdkErrorUtil;
import com.taltalia.qvlib.util.LogUtil;
import com.taltalia.qvlib.util.QvSoftKeyBoardListener;
import com.taltalia.qvlib.util.QvToastUtil;

import java.util.Objects;

/**
 * Activity基类
* */
public abstract class BaseActivity<T extends ViewBinding, P extends IPresenter> extends QvActivity<P> {
    /**
     * Assigned in getLayoutId, so subclasses can reach their views through it once the layout has
     * been built.
     */
    protected T binding;
    public static final String BASE_INTENT_BUNDLE = "BASE_INTENT_BUNDLE";
    /**
     * Created lazily by the first setTopMoveView call and released in onDestroy.
     */
    private AutoMoveHelper autoMoveHelper;

    @Override
    public int getLayoutId() {
        // The layout comes from the binding rather than a resource id, so the content view is set
        // here and 0 is returned instead. onLayoutComplete and route injection run only after the
        // views exist.
        binding = getViewBinding();
        setContentView(binding.getRoot());
        onLayoutComplete(binding.getRoot());
        RouterCenter.INSTANCE.inject(this);
        return 0;
    }

    /** 获取到View的绑定器，即绑定具体xml布局文件生成的绑定对象 */
    protected abstract T getViewBinding();

    @Override protected boolean onPreStart(){
        // Subclasses change the starting orientation by overriding initActivityOrientation, which
        // runs before the superclass pre-start step.
        initActivityOrientation();
        return super.onPreStart();
    }

    /** 加载时的屏幕方向设置 */
    protected void initActivityOrientation() {
        AppConfig.configDefaultActivityOrientation(this);
    }

    @Override
    protected boolean isDarkFont() {
        return true;
    }

    @Override protected int getStatusBarColor() {
        return R.color.colorPrimary;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        SystemUtil.setForceDarkNotAllowed(getWindow().getDecorView());

        // When the process did not start the normal way, the app is restarted and onCreate returns
        // early. SDK init and the navigation listener are then skipped for this instance.
        if (!AppStatusManager.getInstance().isNormalStart()) {
            LogUtil.e(TAG,"应用在后台被强杀，重启应用");
            SystemUtil.restartApp(this);
            return;
        }

        SdkManager.getInstance().init();

        listenNavigationState();
    }

    // 记录虚拟导航栏的显示状态
    private void listenNavigationState() {
        getWindow().getDecorView().setOnSystemUiVisibilityChangeListener(new View.OnSystemUiVisibilityChangeListener() {
            @Override
            public void onSystemUiVisibilityChange(int visibility) {
                // The latest system UI visibility flags go into a static shared by every activity
                // that extends this class.
                ScreenUtils.VIRTUAL_NAVIGATION_BAR_STATE = visibility;
            }
        });
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The helper exists only if setTopMoveView was called, hence the null check.
        if (autoMoveHelper != null){
            autoMoveHelper.release();
            autoMoveHelper = null;
        }
    }

    @Override
    protected void onResume() {
        // In pad mode the navigation bar is hidden on every resume, before the superclass resume
        // runs.
        if (AppVariate.isPadMode) hideNavigationBar(null);
        super.onResume();
    }

    @Override protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // The intent is replaced before injection so that route parameters come from the new
        // intent, not from the one that first started the activity.
        setIntent(intent);
        RouterCenter.INSTANCE.inject(this);
    }

    protected Activity getContext(){
        return mContext;
    }

    protected Intent createIntent() {
        return createIntent(BaseActivity.class);
    }

    //软键盘弹出时上移视图，收起时复位
    protected void setTopMoveView(View topMoveView) {
        // Only the first call creates the helper and registers the keyboard listener. Later calls
        // change nothing, even when they pass another view.
        if (autoMoveHelper == null) {
            autoMoveHelper = new AutoMoveHelper(topMoveView);
            QvSoftKeyBoardListener.SetListener(this, (isOpen, offestHeight) -> {
                if (isOpen) {
                    autoMoveHelper.moveTop();
                } else {
                    autoMoveHelper.moveBottom();
                }
            });
        }
    }

    @Override
    public boolean useButterKnife() {
        return false;
    }

    @Override
    public void setListener() {

    }

    @Override
    public void processLogic() {

    }

    @Override
    public void showResult(int errorCode) {
        showMessage(QvSdkErrorUtil.getSdkResult(errorCode));
    }

    @Override
    public void showError(int errorCode, String errorInfo) {
        // Example: errorInfo "Login failed" with a code shows two lines: the info, then the SDK
        // text for that code.
        QvToastUtil.showS(errorInfo + "\n" + QvSdkErrorUtil.getSdkResult(errorCode));
    }

    protected LayoutInflater getInflater() {
        return (LayoutInflater)getSystemService(Context.LAYOUT_INFLATER_SERVICE);
    }

    protected void backToMain(){
        // Opens the main route and then closes this activity.
        RouterCenter.INSTANCE.navigationActivity(this, "/main/MainActivity");
        finish();
    }

    protected void backToMain(IntentCallBack intentCallBack){
        Intent intent = createIntent();
        // The callback may fill in the intent before it is handed to the main service, and the
        // activity then finishes.
        intentCallBack.onStart(intent);
        RouterService.Main((MainService service)->service.backMain(mContext,intent));
        finish();
    }

    protected void showSnackBar(int resId) {
        // android.R.id.content is the activity's content frame, so the snackbar attaches to the
        // whole screen content.
        showSnackBar(findViewById(android.R.id.content), resId);
    }

    protected void showSnackBar(View parentView, int resId) {
        SnackBarUtil.Show(parentView, getString(resId));
    }

    protected void showSnackBar(View parentView, String message) {
        SnackBarUtil.Show(parentView, message);
    }

    public String getText(Object object) {
        // Anything that is not a TextView, null included, is logged and yields an empty string.
        if (object instanceof TextView) {
            return ((TextView) object).getText().toString();
        } else {
            LogUtil.e("类型转换异常");
            return "";
        }
    }

    public boolean isEmpty(String str) {
        return TextUtils.isEmpty(str);
    }

    public boolean isEmpty(Object object) {
        // Null fails at once with a NullPointerException. A non-TextView counts as empty because
        // getText returns an empty string for it.
        Objects.requireNonNull(object);
        return TextUtils.isEmpty(getText(object));
    }

    public void setText(Object object, String str) {
        // An empty or null string is ignored, so this cannot clear a view's text. Objects that are
        // not TextViews are ignored too.
        if (isEmpty(str)) {
            return;
        }
        if (object == null){
            return;
        }
        if (object instanceof TextView) {
            ((TextView) object).setText(str);
        }
    }

    public void toast(String info) {
        QvToastUtil.showS(info);
    }

    public void toast(int resId) {
        QvToastUtil.showS(resId);
    }
}
