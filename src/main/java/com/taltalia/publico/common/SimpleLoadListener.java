package com.taltalia.publico.common;

/** Answers an SDK call with its result code only: 0 on success. */
public interface SimpleLoadListener {
    void onResult(int result);
}
