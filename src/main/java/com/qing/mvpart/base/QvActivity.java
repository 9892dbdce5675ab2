/*
 * Base activity for the MVP screens, implementing IView with one reusable progress dialog and
 * short toasts. onCreate registers with EventBus only when useEventBus() is true, and builds the
 * presenter only if none is set yet. onDestroy undoes both and ends the presenter. The start
 * helpers build an explicit intent to a class and can let an IntentCallBack fill it first.
 */
package com.qing.mvpart.base;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import androidx.appcompat.app.AppCompatActivity;

import com.gyf.immersionbar.ImmersionBar;
import com.qing.mvpart.mvp.IPresenter;
import com.qing.mvpart.mvp.IView;
import com.taltalia.qvlib.util.QvToastUtil;

import org.greenrobot.eventbus.EventBus;

/**
 * Activity base of the MVP screens. onCreate runs onPreStart (false stops here), getLayoutId (0 when
 * the subclass set its content view itself), the status bar, createPresenter, initView, setListener and
 * processLogic, in this order.
 */
public abstract class QvActivity<P extends IPresenter> extends AppCompatActivity implements IView {

    protected final String TAG = getClass().getSimpleName();
    protected Activity mContext;
    protected P mPresenter;
    /**
     * Created on the first showLoading and reused after that; it is null until then, and
     * hideLoading allows for that.
     */
    protected ProgressDialog loadingDialog;

    public interface IntentCallBack {
        void onStart(Intent intent);
    }

    public interface NavigationBarCallBack {
        void onHidden();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mContext = this;
        // When onPreStart returns false nothing else runs: no layout, status bar, EventBus or
        // presenter, so mPresenter stays null unless the subclass set it.
        if (!onPreStart()) {
            return;
        }
        int layoutId = getLayoutId();
        if (layoutId != 0) {
            setContentView(layoutId);
        }
        // getStatusBarColor() is a colour resource id, black by default; isDarkFont() returning
        // false keeps the status-bar icons light.
        ImmersionBar.with(this).statusBarColor(getStatusBarColor()).statusBarDarkFont(isDarkFont()).init();
        // The isRegistered check prevents registering twice, which EventBus rejects with an
        // exception.
        if (useEventBus() && !EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
        // A presenter assigned earlier, for example in onPreStart, is kept; createPresenter may
        // return null, and onDestroy allows for that.
        if (mPresenter == null) {
            mPresenter = createPresenter();
        }
        initView(savedInstanceState);
        setListener();
        processLogic();
    }

    /**
     * Override to return false to stop onCreate right after super.onCreate.
     */
    protected boolean onPreStart() {
        return true;
    }

    public abstract int getLayoutId();

    public abstract P createPresenter();

    public abstract void initView(Bundle savedInstanceState);

    public abstract void setListener();

    public abstract void processLogic();

    /** Called once the content view is set; a hook for subclasses. */
    protected void onLayoutComplete(View root) {
    }

    protected boolean isDarkFont() {
        return false;
    }

    protected int getStatusBarColor() {
        return android.R.color.black;
    }

    public boolean useEventBus() {
        return false;
    }

    public boolean useButterKnife() {
        return false;
    }

    public P getP() {
        return mPresenter;
    }

    public Activity getActivity() {
        return this;
    }

    public Intent createIntent(Class<?> cls) {
        return new Intent(this, cls);
    }

    public void startActivity(Class<?> cls) {
        startActivity(createIntent(cls));
    }

    /**
     * callBack must not be null: it runs before the launch, so its changes to the intent are what
     * the new activity receives.
     */
    public void startActivity(Class<?> cls, IntentCallBack callBack) {
        Intent intent = createIntent(cls);
        callBack.onStart(intent);
        startActivity(intent);
    }

    public void startActivityForResult(Class<?> cls, int requestCode, IntentCallBack callBack) {
        Intent intent = createIntent(cls);
        callBack.onStart(intent);
        startActivityForResult(intent, requestCode);
    }

    /** Hides the navigation bar, then runs the callback (if any) once the window has laid out again. */
    protected void hideNavigationBar(NavigationBarCallBack callBack) {
        View decorView = getWindow().getDecorView();
        decorView.setSystemUiVisibility(View.SYSTEM_UI_FLAG_HIDE_NAVIGATION | View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY);
        if (callBack != null) {
            decorView.post(callBack::onHidden);
        }
    }

    @Override
    public void showLoading() {
        if (loadingDialog == null) {
            loadingDialog = new ProgressDialog(this);
            loadingDialog.setCancelable(false);
        }
        // While the activity is finishing the dialog is still created but not shown.
        if (!isFinishing()) {
            loadingDialog.show();
        }
    }

    @Override
    public void hideLoading() {
        if (loadingDialog != null && loadingDialog.isShowing()) {
            loadingDialog.dismiss();
        }
    }

    @Override
    public void showMessage(int resId) {
        QvToastUtil.showS(resId);
    }

    @Override
    public void showMessage(String message) {
        QvToastUtil.showS(message);
    }

    @Override
    public void showResult(int errorCode) {
        showMessage(String.valueOf(errorCode));
    }

    /**
     * errorCode is ignored; only errorInfo reaches the toast.
     */
    @Override
    public void showError(int errorCode, String errorInfo) {
        showMessage(errorInfo);
    }

    @Override
    protected void onDestroy() {
        // The dialog is dismissed first so it is not left showing on a window that is going away.
        hideLoading();
        // Unregisters whenever registered, regardless of useEventBus(), so a subclass that
        // registered on its own is covered too.
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
        if (mPresenter != null) {
            mPresenter.onDestroy();
        }
        super.onDestroy();
    }
}
