/*
 * Lets other modules start the playback screen from any Context, with its input carried in the
 * Intent's extras.
 */
package com.taltalia.core.export.service;

import android.content.Context;
import android.content.Intent;

import com.alibaba.android.arouter.facade.template.IProvider;

/** The playback module's service ("/playback/Function"). */
public interface PlaybackService extends IProvider {
    void startPlaybackActivity(Context activity, Intent intent);
}
