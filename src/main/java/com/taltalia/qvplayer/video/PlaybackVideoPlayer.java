/*
 * Plays back recordings on indexed views, either remote search results or local files, and records
 * during playback. One shared instance holds a PlaybackCore per index and reuses the renderer maps
 * from VideoPlayer. Methods that use frameRendererist need the view created by the two-argument
 * createVideoView, as initVideoPlayer does, while methods that use RenderList need the
 * three-argument form. Pause, resume, seek, time and the record stops go straight to the native
 * layer by index without checking those maps.
 */
package com.taltalia.qvplayer.video;

import android.opengl.GLSurfaceView;

import com.taltalia.publico.common.SDKVariates;
import com.taltalia.qvplayer.jni.QvJniApi;
import com.taltalia.qvplayer.player.PlaybackCore;
import com.taltalia.qvplayer.publico.entity.QvDateTime;
import com.taltalia.qvplayer.publico.entity.QvRender;
import com.taltalia.qvplayer.publico.entity.QvSearchMedia;

import java.util.concurrent.ConcurrentHashMap;

/**
 * Description : 回放播放器
 */

public class PlaybackVideoPlayer extends VideoPlayer{

	private ConcurrentHashMap<Integer, PlaybackCore> playbackCoreList = new ConcurrentHashMap<>();

	/**
	 * The holder class is initialised on the first getInstance call, and JVM class initialisation
	 * makes that creation happen once even across threads.
	 */
	private static class SingletonHolder {
		private static final PlaybackVideoPlayer INSTANCE = new PlaybackVideoPlayer();
	}

	public static PlaybackVideoPlayer getInstance() {
		return SingletonHolder.INSTANCE;
	}

	/**
	 * Creates the GL view first, then the core. Calling this again for the same index replaces
	 * both entries.
	 */
	public void initVideoPlayer(int index, GLSurfaceView glSurfaceView) {
		createVideoView(glSurfaceView, index);
		createPlaybackCore(index);
	}

	public void createPlaybackCore(int index) {
		PlaybackCore playbackCore = new PlaybackCore();
		playbackCoreList.put(index, playbackCore);
	}

	//获取本地文件录像的开始时间
	public long getLocalFileStartTime(int index, String fileName) {
		// Returns -1 when no frame renderer is registered for the index, so callers can tell a
		// missing view from a real start time.
		if (frameRendererist != null && frameRendererist.containsKey(index)) {
			return frameRendererist.get(index).getLocalFileStartTime(fileName);
		} else {
			return -1L;
		}
	}

	public long getLocalVideoFileStartTime(int index, String fileName) {
		if (RenderList != null && RenderList.containsKey(index)) {
			return RenderList.get(index).getLocalFileStartTime(fileName);
		} else {
			return -1L;
		}
	}

	public PlaybackCore getPlaybackCore(int index) {
		return null == playbackCoreList ? null : playbackCoreList.get(index);
	}

	public QvDateTime getPlaybackTime(int index) {
		return QvJniApi.getPlaybackTime(index);
	}

	public int pausePlayRecord(int index) {
		return QvJniApi.pausePlayRecord(index);
	}

	public int resumePlayRecord(int index) {
		return QvJniApi.resumePlayRecord(index);
	}

	public int seekTimePlay(int index, QvDateTime dateTime) {
		return QvJniApi.seekTimePlay(index, dateTime);
	}
	//播放本地文件录像
	public int startPlayLocalRecord(int index, String fileName) {
		if (frameRendererist != null && frameRendererist.containsKey(index)) {
			return frameRendererist.get(index).playLocalFileRecord(index, fileName);
		} else {
			return -1;
		}
	}

	public int startPlayLocalVideoRecord(int index, String fileName) {
		if (RenderList != null && RenderList.containsKey(index)) {
			return RenderList.get(index).startPlayLocalVideoRecord(index, fileName);
		} else {
			return -1;
		}
	}

	public int startPlayRecord(int index, QvSearchMedia searchMedia, String recordFilePlaybackToken) {
		// Returns 0 once the request is handed to the renderer, whatever the renderer then does
		// with it. -1 only means that no renderer exists for the index.
		if (frameRendererist != null && frameRendererist.containsKey(index)) {
			frameRendererist.get(index).playRemoteRecord(index, searchMedia, recordFilePlaybackToken);
			return 0;
		} else {
			return -1;
		}
	}

	public int startPlayRecord(int index, QvSearchMedia searchMedia, QvDateTime startTime, String recordFilePlaybackToken) {
		if (frameRendererist != null && frameRendererist.containsKey(index)) {
			frameRendererist.get(index).playRemoteRecordByTime(index, searchMedia, startTime, recordFilePlaybackToken);
			return 0;
		} else {
			return -1;
		}
	}

	public void startPlaybackRecord(int index, String fileName) {
		// SDKVariates.VIDEO_PATH is read at call time, so a later setVideoPath changes where
		// subsequent recordings are saved.
		this.startPlaybackRecord(index, SDKVariates.VIDEO_PATH, fileName);
	}

	public void startPlaybackRecord(int index, String savePath, String saveName) {
		QvJniApi.startPlaybackRecord(index, savePath, saveName);
	}

	public void startPlaybackVideo(int index, QvSearchMedia searchMedia, String name) {
		if (RenderList != null && RenderList.containsKey(index)) {
			QvRender fishRender = RenderList.get(index);
			fishRender.startPlaybackVideo(index,searchMedia,name);
		}
	}

	public int stopPlayRecord(int index){
		return QvJniApi.stopPlayRecord(index);
	}

	public void stopPlaybackRecord(int index) {
		QvJniApi.stopPlayBackRecord(index);
	}

	public void stopPlayVideoRecord(int index) {
		// The render thread is stopped before the native playback stop. If no renderer is
		// registered, the native stop still runs.
		if (RenderList != null && RenderList.containsKey(index)) {
			QvRender fishRender = RenderList.get(index);
			fishRender.stopFishRenderThread();
		}
		stopPlayRecord(index);

	}

	public void stopPlaybackVideo(int index) {
		// Unlike stopPlayVideoRecord, nothing happens here when no renderer is registered for the
		// index.
		if (RenderList != null && RenderList.containsKey(index)) {
			QvRender fishRender = RenderList.get(index);
			fishRender.stopPlayBackVideo(index);
		}
	}

	private PlaybackVideoPlayer() {

	}

}
