package com.taltalia.publico.utils;

/**
 * Stands in for the native sound-wave Wi-Fi set-up (the phone plays the network name and password
 * as tones for the device to hear). No speaker or device listens here: it keeps what is being
 * played until Stop.
 */
public class VoiceConfigUtil {
    private static String playing;

    public static void Play(String ssid, String pwd) {
        playing = ssid + "\n" + pwd;
    }

    public static void Stop() {
        playing = null;
    }

    public static String getPlaying() {
        return playing;
    }
}
