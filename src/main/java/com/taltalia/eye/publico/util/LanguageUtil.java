package com.taltalia.eye.publico.util;

import java.util.Locale;

/** The phone's language, where a screen lays out differently for it. */
public class LanguageUtil {
    public static boolean isRussian() {
        return "ru".equals(Locale.getDefault().getLanguage());
    }
}
