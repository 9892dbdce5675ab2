/*
 * Shows download progress as a bar plus percentage label, with a two-step cancel: the cancel
 * button swaps the progress panel for a confirmation panel, where "no" swaps back and "yes"
 * forwards to the registered listener. onCreate inflates the layout, binds the views, zeroes the
 * progress and wires the clicks, so showProgress and showDownResult need the dialog to have been
 * created first, or the view fields are still null. showDownResult turns the cancel button into a
 * confirm button that dismisses the dialog.
 */
package com.taltalia.eye.publico.widget.XRefreshView;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.annotation.StyleRes;

import com.taltalia.core.R;

public class MyFileDownDialog extends Dialog{

    private TextView tvTitle;
    private ProgressBar pbState;

    private Button btCancel;
    private TextView tvProgress;

    private LinearLayout llDownloading;
    private LinearLayout llCancel;
    private Button btYes;
    private Button btNo;

    private OnViewClickListener onViewClickListener;

    public MyFileDownDialog(@NonNull Context context) {
        // The default constructor applies the MyDialog style from the core resources.
        super(context, R.style.MyDialog);
    }

    public MyFileDownDialog(@NonNull Context context, @StyleRes int themeResId) {
        super(context, themeResId);
    }

    protected MyFileDownDialog(@NonNull Context context, boolean cancelable, @Nullable OnCancelListener cancelListener) {
        super(context, cancelable, cancelListener);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout must be set before initView, since findViewById searches this content view.
        setContentView(R.layout.custom_file_download_dialog);
        initView();
        initData();
        initEvent();
    }

    private void initEvent() {
        btCancel.setOnClickListener(v -> {
            // INVISIBLE rather than GONE keeps each panel's space in the layout while the two
            // panels swap.
            llDownloading.setVisibility(View.INVISIBLE);
            llCancel.setVisibility(View.VISIBLE);
        });

        btNo.setOnClickListener(v -> {
            llDownloading.setVisibility(View.VISIBLE);
            llCancel.setVisibility(View.INVISIBLE);
        });

        btYes.setOnClickListener(v -> {
            // With no listener set, "yes" does nothing and the confirmation panel stays shown.
            if (onViewClickListener != null) {
                onViewClickListener.onCancel();
            }
        });
    }

    private void initData() {
        // 初始化进度
        showProgress(0);
    }

    private void initView() {
        tvTitle = findViewById(R.id.tv_title);
        pbState = findViewById(R.id.pb_state);
        btCancel = findViewById(R.id.bt_cancel);
        tvProgress = findViewById(R.id.tv_progress);

        llDownloading = findViewById(R.id.ll_downloading);
        llCancel = findViewById(R.id.ll_cancel);
        btYes = findViewById(R.id.bt_yes);
        btNo = findViewById(R.id.bt_no);
    }

    public void setOnViewClickListener(OnViewClickListener onViewClickListener) {
        this.onViewClickListener = onViewClickListener;
    }

    public void showDownResult(boolean isDown) {
        llDownloading.setVisibility(View.VISIBLE);
        llCancel.setVisibility(View.INVISIBLE);

        btCancel.setText(R.string.key_confirm);
        // This replaces the handler set in initEvent, so after a result the button closes the
        // dialog instead of opening the cancel prompt.
        btCancel.setOnClickListener(v -> dismiss());
        tvTitle.setText(isDown ? R.string.key_download_complete : R.string.key_download_fail);
        // Lets the back key cancel the dialog once the result is shown.
        setCancelable(true);
    }

    public void showProgress(int i) {
        pbState.setProgress(i);
        // The label shows the value as given, so showProgress(45) sets the bar to 45 and the text
        // to "45%".
        tvProgress.setText(i +"%");
    }

    /**
     * Called only on a confirmed cancel; the dialog does not dismiss itself here.
     */
    public interface OnViewClickListener {
        void onCancel();
    }
}
