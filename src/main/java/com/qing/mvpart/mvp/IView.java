package com.qing.mvpart.mvp;

/** What every presenter may ask of its screen. */
public interface IView {
    void showLoading();

    void hideLoading();

    void showMessage(int resId);

    void showMessage(String message);

    void showResult(int errorCode);

    void showError(int errorCode, String errorInfo);

    /** An error code with a message of the screen's own. */
    default void showError(int errorCode, int messageId) {
        showMessage(messageId);
    }
}
