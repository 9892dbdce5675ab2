package com.taltalia.eye.sdk.base.processor;

/** The folders where an SDK keeps the app's snapshots, recordings and thumbnails. */
public interface IBaseSdkProcessor {
    String getAlbumPath();

    String getThumbnailPath();

    String getVideoPath();
}
