/*
 * OnRetryCallBack that reports a count of 0 and ignores onRetry.
 */
package com.taltalia.openapi.base;

/** No retries. */
public class CheckSimpleCallBack implements CheckCallBack.OnRetryCallBack {
    @Override
    public int getCount() {
        return 0;
    }

    @Override
    public void onRetry(int result) {
    }
}
