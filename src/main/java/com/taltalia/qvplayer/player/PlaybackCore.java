package com.taltalia.qvplayer.player;

/** The native player's recording-playback handle of one player index (made per index by PlaybackVideoPlayer). */
public class PlaybackCore {
}
