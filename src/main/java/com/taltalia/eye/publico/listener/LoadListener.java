package com.taltalia.eye.publico.listener;

/** The outcome of an app-level call: a value of type S on success, one of type F on failure. */
public interface LoadListener<S, F> {
    void onSuccess(S s);

    void onFail(F f);
}
