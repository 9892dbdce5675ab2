package com.taltalia.eye.publico.exception;

/** The device is of a kind this app cannot add. */
public class UnsupportDeviceException extends Exception {
    public UnsupportDeviceException(String message) {
        super(message);
    }
}
