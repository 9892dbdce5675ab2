package com.taltalia.qvweb.publico.intercept;

import java.util.Locale;

/** The phone's language as the cloud takes it (BCP 47, e.g. "en-US"). */
public class AcceptLanguageHeaderInterceptor {

    public static String localeToBcp47Language() {
        return Locale.getDefault().toLanguageTag();
    }
}
