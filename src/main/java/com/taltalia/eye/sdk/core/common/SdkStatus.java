package com.taltalia.eye.sdk.core.common;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

/** Value sets of the SDK layer. */
public class SdkStatus {

    /** -1 unknown, 0 offline, 1 online. */
    @Retention(RetentionPolicy.SOURCE)
    public @interface DevOnlineState {
    }

    /** 1 main stream, 2 sub stream. */
    @Retention(RetentionPolicy.SOURCE)
    public @interface StreamType {
    }
}
