/*
 * Base class for the preview and playback players. It wires GLSurfaceView instances to renderers,
 * keyed by an integer window index, and forwards snapshot, state and port calls to the native
 * layer. The two-argument createVideoView fills surfaceViewList and frameRendererist, and the
 * three-argument form fills surfaceViewList and RenderList, so subclass methods that read one map
 * see nothing for views made by the other. Paths for snapshots, thumbnails and recordings live in
 * static SDKVariates fields shared by every player.
 */
package com.taltalia.qvplayer.video;

import android.opengl.GLSurfaceView;
import android.view.SurfaceView;

import com.eapil.lib.EapilRender;
import com.eapil.lib.EapilSingleFishPlayerType;
import com.taltalia.publico.common.SDKVariates;
import com.taltalia.qvplayer.jni.QvJniApi;
import com.taltalia.qvplayer.publico.data.QvPlayParams;
import com.taltalia.qvplayer.publico.entity.QvRender;
import com.taltalia.qvplayer.view.GLFrameRenderer;
import com.taltalia.qvplayer.view.MyGLSurfaceView;

import java.io.File;
import java.util.concurrent.ConcurrentHashMap;

/**
 * Description : 播放器基类
 */
public abstract class VideoPlayer  {

	protected static final int PLAY_ERROR = -1; // 错误
	protected static final int PLAY_OK = 0; // 成功
	/**
	 * All three maps are concurrent and keyed by window index. Putting the same index again
	 * replaces the earlier entry.
	 */
	protected ConcurrentHashMap<Integer, GLSurfaceView> surfaceViewList = new ConcurrentHashMap<>(); // 预览播放器视图
	protected ConcurrentHashMap<Integer, GLFrameRenderer> frameRendererist = new ConcurrentHashMap<>(); // 预览播放器的层
	protected ConcurrentHashMap<Integer, QvRender> RenderList = new ConcurrentHashMap<>();

	public int createVideoView(GLSurfaceView glSurfaceView, int index) {
		if (glSurfaceView == null) {
			return -1;
		}
		// The client version has to be set before setRenderer, which GLSurfaceView accepts only
		// once per view. The render mode then draws a frame only when a render is requested.
		// Returns -1 for a null view, otherwise PLAY_OK.
		glSurfaceView.setEGLContextClientVersion(2);
		GLFrameRenderer renderer = new GLFrameRenderer(glSurfaceView);
		glSurfaceView.setRenderer(renderer);
		glSurfaceView.setRenderMode(GLSurfaceView.RENDERMODE_WHEN_DIRTY);

		surfaceViewList.put(index, glSurfaceView);
		frameRendererist.put(index, renderer);
		return PLAY_OK;
	}

	public void createVideoView(GLSurfaceView glSurfaceView, int index, int playerType) {
		if (glSurfaceView == null) {
			return;
		}
		glSurfaceView.setEGLContextClientVersion(2);
		QvRender fishRenderer = null;
		// 普通直播
		if (playerType == QvPlayParams.PLAYTYPEOFCOMMON) {
			GLFrameRenderer renderer = new GLFrameRenderer(glSurfaceView);
			glSurfaceView.setRenderer(renderer);
			glSurfaceView.setRenderMode(GLSurfaceView.RENDERMODE_WHEN_DIRTY);
			// Common playback uses the same GL renderer setup as the two-argument form, but wraps
			// the renderer in a QvRender instead of storing it in frameRendererist.
			fishRenderer = new QvRender(renderer, QvPlayParams.PLAYTYPEOFCOMMON);
		} else if (playerType == QvPlayParams.PLAYTYPEOFFISHEYES) {
			// 鱼眼
			EapilRender eapilRender = new EapilRender(glSurfaceView.getContext().getApplicationContext());
			// The render is built with the application context and initialised before it is
			// attached to the view.
			eapilRender.initRender();

			if (glSurfaceView instanceof MyGLSurfaceView) {
				((MyGLSurfaceView) glSurfaceView).setFishEyesRender(eapilRender);
			}

			fishRenderer = new QvRender(eapilRender, QvPlayParams.PLAYFIXTYPEOFUPSIDEDOWNINSTALL);

			// GLSurfaceView requires the context factory to be set before setRenderer. No render
			// mode is set in this branch, so the view keeps its default continuous mode.
			glSurfaceView.setEGLContextFactory(eapilRender.new EapilGLContextFactory());
			glSurfaceView.setRenderer(eapilRender.new EapilGLSurfaceRender());

			eapilRender.setVideoType("1111111111", "768 768 768 1536 1536 T: 7");

			// 单鱼模式安装方式
			eapilRender.renderSetSingleFishFixType(QvPlayParams.PLAYFIXTYPEOFWALLINSTALL);


			eapilRender.renderSetSingleFishPlayerType(EapilSingleFishPlayerType.SINGLEFISH_BALL_MODE);

		} else {
			GLFrameRenderer renderer = new GLFrameRenderer(glSurfaceView);
			glSurfaceView.setRenderer(renderer);
			glSurfaceView.setRenderMode(GLSurfaceView.RENDERMODE_WHEN_DIRTY);
			// Any other player type falls back to the common GL renderer, with 0 passed as the
			// QvRender type.
			fishRenderer = new QvRender(renderer, 0);
		}
		// fishRenderer is non-null here because every branch assigns it.
		if (glSurfaceView instanceof MyGLSurfaceView) {
			fishRenderer.setSurfaceView((MyGLSurfaceView) glSurfaceView);
		}
		RenderList.put(index, fishRenderer);
		surfaceViewList.put(index, glSurfaceView);
	}

	public void setFishEyesFixTye(int index, int type) {
		// The fix type goes to both the view and the QvRender, whereas setFishEyesPlayerTye
		// updates only the view.
		SurfaceView surfaceView = surfaceViewList.get(index);
		if (surfaceView instanceof MyGLSurfaceView) {
			((MyGLSurfaceView) surfaceView).setFishEyesFixTye(type);
		}
		if (RenderList != null && RenderList.containsKey(index)) {
			QvRender fishRender = RenderList.get(index);
			fishRender.setFishEyesFixTye(type);
		}
	}

	public void setFishEyesPlayerTye(int index, EapilSingleFishPlayerType type) {
		SurfaceView surfaceView = surfaceViewList.get(index);
		if (surfaceView instanceof MyGLSurfaceView) {
			((MyGLSurfaceView) surfaceView).setFishEyesPlayerTye(type);
		}
	}

	public void setFishEyesTimeTitle(int index, float width, float height, float sign, float x, float y, float size, float fisheyes) {
		if (RenderList != null && RenderList.containsKey(index)) {
			QvRender fishRender = RenderList.get(index);
			fishRender.setFishEyesTimeTitle(width, height, sign, x, y, size, fisheyes);
		}
	}

	public void setOnStreamChangedListener(int index, QvRender.OnStreamChangedListener listener) {
		if (RenderList != null && RenderList.containsKey(index)) {
			QvRender fishRender = RenderList.get(index);
			fishRender.setOnStreamChangedListener(listener);
		}
	}

	public void setWindowShownMode(int index, int nMode) {
		GLSurfaceView surfaceView = surfaceViewList.get(index);
		if (surfaceView != null && surfaceView instanceof MyGLSurfaceView) {
			((MyGLSurfaceView) surfaceView).setShowMode(nMode);
		}
	}

	/**
	 * snapShot goes through the QvRender registered by the three-argument createVideoView, while
	 * snapshot calls the native layer directly by index.
	 */
	public void snapShot(int index) {
		if (RenderList != null && RenderList.containsKey(index)) {
			QvRender fishRender = RenderList.get(index);
			fishRender.snapShot(index, SDKVariates.ALBUM_PATH);
		}
	}

	public boolean snapshot(int index) {
		return snapshot(index, SDKVariates.ALBUM_PATH);
	}

	public boolean snapThumbnail(int index, String fileName) {
		return snapThumbnail(index, SDKVariates.THUMBNAIL_PATH, fileName);
	}

	public boolean snapThumbnail(int index, String filePath, String fileName) {
		// The file name is passed inside the path string. With filePath "/a" and fileName "t1" on
		// a '/' separator system, the argument is "/a/&filename=t1.jpg".
		return QvJniApi.snapshot(index, filePath + File.separator + "&filename=" + fileName + ".jpg");
	}

	public boolean snapshot(int index, String capturePath) {
		return QvJniApi.snapshot(index, capturePath);
	}

	public void snapShot(String str, int index) {
		if (RenderList != null && RenderList.containsKey(index)) {
			QvRender fishRender = RenderList.get(index);
			// Uses the same "&filename=" form as snapThumbnail, but in the album folder and
			// without adding an extension.
			String path = SDKVariates.ALBUM_PATH + File.separator + "&filename=" + str;
			fishRender.snapShot(index, path);
		}
	}

	public void snapShot(int nIndex, String path) {
		if (RenderList != null && RenderList.containsKey(nIndex)) {
			QvRender fishRender = RenderList.get(nIndex);
			fishRender.snapShot(nIndex, path);
		}
	}

	public static void setAlbumPath(String path) {
		// Static, so it changes the default path for every player, and only for calls made
		// afterwards.
		SDKVariates.ALBUM_PATH = path;
	}

	public static void setThumbnailPath(String path) {
		SDKVariates.THUMBNAIL_PATH = path;
	}

	public static void setVideoPath(String path) {
		SDKVariates.VIDEO_PATH = path;
	}

	public int addPortByP2P(String strIP, int port, int nCount) {
		return QvJniApi.addPortByP2P(strIP, port, nCount);
	}

	@Deprecated
	public int deletePortByP2P(int port) {
		return QvJniApi.deletePortByP2P(port);
	}

	public long getPlayerRate(int index) {
		return QvJniApi.getPlayerRate(index);
	}

	public int getPlayerState(int index) {
		return QvJniApi.getPlayerState(index);
	}

	public String getPlayerStateStr(int index) {
		// Maps the native state code to a Chinese label. Code 1 and any unlisted code give an
		// empty string.
		switch (getPlayerState(index)) {
			case 0:
				return "未初始化";
			case 2:
				return "连接中";
			case 3:
				return "播放失败";
			case 4:
				return "播放中";
			case 5:
				return "已停止";
			case 6:
				return "暂停中";
			default:
				return "";
		}
	}

	public int resetNetPortSever() {
		return QvJniApi.ResetNetPortServer();
	}

}
