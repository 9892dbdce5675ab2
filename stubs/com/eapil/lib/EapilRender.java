/*
 * Stand-in for the fish-eye SDK's renderer (com.eapil.lib, a vendor library with native GL code that is not served).
 * It keeps the mount and display mode that it is given; its GL pieces draw nothing.
 */
package com.eapil.lib;

import android.content.Context;
import android.opengl.GLSurfaceView;

import javax.microedition.khronos.egl.EGL10;
import javax.microedition.khronos.egl.EGLConfig;
import javax.microedition.khronos.egl.EGLContext;
import javax.microedition.khronos.egl.EGLDisplay;
import javax.microedition.khronos.opengles.GL10;

public class EapilRender {
    private int fixType;
    private EapilSingleFishPlayerType playerType = EapilSingleFishPlayerType.SINGLEFISH_BALL_MODE;

    public EapilRender(Context context) {
    }

    public void initRender() {
    }

    public void setVideoType(String type, String params) {
    }

    public void renderSetSingleFishFixType(int fixType) {
        this.fixType = fixType;
    }

    public void renderSetSingleFishPlayerType(EapilSingleFishPlayerType playerType) {
        this.playerType = playerType;
    }

    public class EapilGLContextFactory implements GLSurfaceView.EGLContextFactory {
        @Override
        public EGLContext createContext(EGL10 egl, EGLDisplay display, EGLConfig eglConfig) {
            return EGL10.EGL_NO_CONTEXT;
        }

        @Override
        public void destroyContext(EGL10 egl, EGLDisplay display, EGLContext context) {
        }
    }

    public class EapilGLSurfaceRender implements GLSurfaceView.Renderer {
        @Override
        public void onSurfaceCreated(GL10 gl, EGLConfig config) {
        }

        @Override
        public void onSurfaceChanged(GL10 gl, int width, int height) {
        }

        @Override
        public void onDrawFrame(GL10 gl) {
        }
    }
}
