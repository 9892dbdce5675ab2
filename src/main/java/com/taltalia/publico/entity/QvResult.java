package com.taltalia.publico.entity;

/** An SDK result: a code (0 = success) and, on success, a value. */
public class QvResult<T> {
    private final int code;
    private final T result;

    public QvResult(T result) {
        this(0, result);
    }

    public QvResult(int code) {
        this(code, null);
    }

    public QvResult(int code, T result) {
        this.code = code;
        this.result = result;
    }

    public int getCode() {
        return code;
    }

    public T getResult() {
        return result;
    }

    public boolean retSuccess() {
        return code == 0;
    }
}
