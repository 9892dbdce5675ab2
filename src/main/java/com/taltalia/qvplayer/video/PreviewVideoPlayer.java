/*
 * Starts and stops live preview on indexed views, records it, switches streams and sends
 * transparent data, mostly through native calls. Device messages enter onDeviceCallBack and are
 * posted to a Handler, which then calls the registered DeviceCallBack, so the listener runs on the
 * handler's thread rather than the caller's. The Handler is created with the singleton, so it
 * binds to the looper of the thread that first calls getInstance.
 */
package com.taltalia.qvplayer.video;

import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;

import com.taltalia.publico.common.SDKVariates;
import com.taltalia.qvplayer.jni.QvJniApi;
import com.taltalia.qvplayer.publico.entity.QvRender;

import java.lang.ref.WeakReference;

/**
 * Description : 预览播放器
 */
public class PreviewVideoPlayer extends VideoPlayer{

	private static final int WHAT_DEVICE_CALLBACK = 0;
	private DeviceCallBack deviceCallBack = null;
	private MyHandler myHandler = new MyHandler(this);

	private static class SingletonHolder {
		private static final PreviewVideoPlayer INSTANCE = new PreviewVideoPlayer();
	}

	public static PreviewVideoPlayer getInstance() {
		return SingletonHolder.INSTANCE;
	}

	/**
	 * Appends "&ap=2" unless the URL already carries an "&ap=" parameter. For example "x?id=1"
	 * becomes "x?id=1&ap=2", while null or empty input is returned unchanged.
	 */
	private String adapterUrlProtocol(String url) {
		if (!TextUtils.isEmpty(url) && !url.contains("&ap=")) {
			url += "&ap=2";
		}
		return url;
	}

	public void cleanDeviceCallBacks() {
		// Clears only the native registration, and the deviceCallBack field keeps its value.
		cleanDeviceCallBack();
	}

	public native int stopAllPlay();

	public int getDevConnMode(String url){
		return QvJniApi.getDevConnMode(url);
	}

	// 设备回调，转发到主线程处理
	public void onDeviceCallBack(int nIndex, int nMsg, byte[] sendbuf) {
		// No message is posted while no listener is set. The index goes in arg1, the message code
		// in arg2 and the buffer in obj.
		if (deviceCallBack != null) {
			Message msg = myHandler.obtainMessage(WHAT_DEVICE_CALLBACK, nIndex, nMsg, sendbuf);
			myHandler.sendMessage(msg);
		}
	}

	// 设置回调函数
	public void setDeviceCallBack(DeviceCallBack callBack) {
		// The previous native registration is cleared before the new listener is stored and
		// registered again.
		if (deviceCallBack != null) {
			cleanDeviceCallBack();
		}
		deviceCallBack = callBack;
		setDeviceCallBack();
	}

	public int startPlay(int index, String url, String strStreamType) {
		url = adapterUrlProtocol(url);
		// Locking on the instance keeps this start and startPlayVideo from running at the same
		// time.
		synchronized (this) {
			if (frameRendererist != null && frameRendererist.containsKey(index)) {
				frameRendererist.get(index).startPlay(index, url, strStreamType);
				return 0;
			} else {
				return -1;
			}
		}
	}

	public void startPlayVideo(int index, String url, String strStreamType) {
		url = adapterUrlProtocol(url);
		synchronized (this) {
			if (RenderList != null && RenderList.containsKey(index)) {
				QvRender fishRender = RenderList.get(index);
				fishRender.startPlay(index, url, strStreamType);
			}
		}
	}

	public void startRecordVideo(int index, String fileName) {
		this.startRecordVideo(index, SDKVariates.VIDEO_PATH, fileName);
	}

	public void stopPlayVideo(int index) {
		if (RenderList != null && RenderList.containsKey(index)) {
			QvRender fishRender = RenderList.get(index);
			fishRender.stopFishRenderThread();
		}
		// The render thread is stopped before the native stop. The native stop runs even when no
		// renderer is registered.
		stopPlay(index);
	}

	private PreviewVideoPlayer() {

	}

	private native void cleanDeviceCallBack();

	public void startRecordVideo(int index, String savePath, String saveName) {
		QvJniApi.startRecordVideo(index, savePath, saveName);
	}

	private native void setDeviceCallBack();

	public native int stopPlay(int index);

	public void stopRecordVideo(int index) {
		QvJniApi.stopRecordVideo(index);
	}

	public native int switchStream(int nIndex, int nStreamType);

	public int transparent(int nIndex, int nLength, int nWidth) {
		return QvJniApi.transparent(nIndex, nLength, nWidth);
	}

	public int transparentEx(int nIndex, int nLength, byte[] buffer) {
		// The full buffer length is passed alongside nLength, and a null buffer fails here with
		// NullPointerException.
		return QvJniApi.transparentEx(nIndex, nLength, buffer, buffer.length);
	}

	public interface DeviceCallBack {
		void onReceive(int nIndex, int nMsg, byte[] sendbuf);
	}

	private static class MyHandler extends Handler {
		private final WeakReference<PreviewVideoPlayer> weakReference;

		private MyHandler(PreviewVideoPlayer videoPlayer) {
			weakReference = new WeakReference<>(videoPlayer);
		}

		@Override
		public void handleMessage(Message msg) {
			super.handleMessage(msg);

			PreviewVideoPlayer videoPlayer = weakReference.get();
			if (videoPlayer != null) {
				switch (msg.what) {
					case WHAT_DEVICE_CALLBACK:
						// The listener is checked again because it can change between posting and
						// delivery.
						if (videoPlayer.deviceCallBack != null) {
							videoPlayer.deviceCallBack.onReceive(msg.arg1, msg.arg2, (byte[])msg.obj);
						}
						break;

					default:
						break;
				}
			}
		}
	}
}
