/*
 * Stand-in for the player library's GL surface (qvplayer.view.MyGLSurfaceView; the JVM has no OpenGL). It starts no
 * GL thread: it keeps its renderer and, on each render request, shows the renderer's frame as its background. The
 * fish-eye mount, display mode and show mode it is given are kept.
 */
package com.taltalia.qvplayer.view;

import android.content.Context;
import android.graphics.drawable.BitmapDrawable;
import android.opengl.GLSurfaceView;
import android.util.AttributeSet;

import com.eapil.lib.EapilRender;
import com.eapil.lib.EapilSingleFishPlayerType;

public class MyGLSurfaceView extends GLSurfaceView {
    private Renderer renderer;
    private EapilRender fishEyesRender;
    private int fishEyesFixType;
    private EapilSingleFishPlayerType fishEyesPlayerType;
    private int showMode;

    public MyGLSurfaceView(Context context) {
        super(context);
    }

    public MyGLSurfaceView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public void setRenderer(Renderer renderer) {
        this.renderer = renderer;
    }

    @Override
    public void setRenderMode(int renderMode) {
    }

    @Override
    public void setEGLContextFactory(EGLContextFactory factory) {
    }

    @Override
    public void requestRender() {
        post(() -> setBackground(renderer instanceof GLFrameRenderer && ((GLFrameRenderer) renderer).getFrame() != null
                ? new BitmapDrawable(getResources(), ((GLFrameRenderer) renderer).getFrame()) : null));
    }

    @Override
    public void onResume() {
    }

    @Override
    public void onPause() {
    }

    /** Fills the play window that holds it. */
    public void setParentParams() {
        if (getLayoutParams() != null) {
            getLayoutParams().width = android.view.ViewGroup.LayoutParams.MATCH_PARENT;
            getLayoutParams().height = android.view.ViewGroup.LayoutParams.MATCH_PARENT;
        }
    }

    public void setFishEyesRender(EapilRender render) {
        fishEyesRender = render;
    }

    public void setFishEyesFixTye(int type) {
        fishEyesFixType = type;
    }

    public void setFishEyesPlayerTye(EapilSingleFishPlayerType type) {
        fishEyesPlayerType = type;
    }

    public void setShowMode(int mode) {
        showMode = mode;
    }
}
