package com.taltalia.publico.common;

/** Progress of a long device operation (upgrade, format). */
public interface QvProgressCallBack {
    void onProgress(int progress);

    void onSuccess();

    void onFail(int code);
}
