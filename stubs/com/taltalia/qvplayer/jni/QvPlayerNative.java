/*
 * Stand-in for the native player (QvPlayerCore's native side: stream decoding, GLFrameRenderer rendering), which
 * these machines lack. It opens a channel's live stream or a recording on the device with the device protocol's JSON line ({uid, auth, method, args} to {code, result}) and renders one solid frame
 * whose colour follows the channel and the stream. Snapshots are JPEG files of that frame; recordings are
 * Motion-JPEG files holding that frame once per recorded second.
 */
package com.taltalia.qvplayer.jni;

import android.graphics.Bitmap;
import android.graphics.Color;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.BufferedReader;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.Socket;
import java.nio.charset.StandardCharsets;

public final class QvPlayerNative {
    public static final int FRAME_WIDTH = 320;
    public static final int FRAME_HEIGHT = 180;
    private static final Gson GSON = new Gson();

    private QvPlayerNative() {
    }

    /** The device's answer ({code, result}); code -10007 when it cannot be reached. */
    public static JsonObject call(String host, int port, String uid, String auth, String method, Object... args) {
        JsonObject request = new JsonObject();
        request.addProperty("uid", uid);
        request.addProperty("auth", auth);
        request.addProperty("method", method);
        JsonArray jsonArgs = new JsonArray();
        for (Object arg : args) {
            jsonArgs.add(GSON.toJsonTree(arg));
        }
        request.add("args", jsonArgs);
        try (Socket socket = new Socket()) {
            socket.connect(new InetSocketAddress(host, port), 5000);
            socket.setSoTimeout(10000);
            OutputStream out = socket.getOutputStream();
            out.write((request + "\n").getBytes(StandardCharsets.UTF_8));
            out.flush();
            String line = new BufferedReader(new InputStreamReader(socket.getInputStream(), StandardCharsets.UTF_8)).readLine();
            if (line != null) {
                return JsonParser.parseString(line).getAsJsonObject();
            }
        } catch (IOException | RuntimeException ignored) {
        }
        JsonObject failed = new JsonObject();
        failed.addProperty("code", -10007);
        return failed;
    }

    /** The one decoded frame of this channel and stream. */
    public static Bitmap frame(int channel, int stream) {
        Bitmap frame = Bitmap.createBitmap(FRAME_WIDTH, FRAME_HEIGHT, Bitmap.Config.ARGB_8888);
        frame.eraseColor(Color.rgb(40 + (channel * 53) % 200, 40 + (stream * 71) % 200, 160));
        return frame;
    }

    public static boolean writeSnapshot(Bitmap frame, File file) {
        try (FileOutputStream out = new FileOutputStream(file)) {
            return frame.compress(Bitmap.CompressFormat.JPEG, 90, out);
        } catch (IOException e) {
            return false;
        }
    }

    public static boolean writeRecording(Bitmap frame, File file, int seconds) {
        ByteArrayOutputStream jpeg = new ByteArrayOutputStream();
        frame.compress(Bitmap.CompressFormat.JPEG, 90, jpeg);
        try (FileOutputStream out = new FileOutputStream(file)) {
            for (int i = 0; i < Math.max(1, seconds); i++) {
                jpeg.writeTo(out);
            }
            return true;
        } catch (IOException e) {
            return false;
        }
    }
}
