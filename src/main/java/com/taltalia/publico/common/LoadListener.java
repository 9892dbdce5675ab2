package com.taltalia.publico.common;

import com.taltalia.publico.entity.QvResult;

/** Answers an SDK call with its result: a code, and a value when the code is 0. */
public interface LoadListener<T> {
    void onResult(QvResult<T> result);
}
