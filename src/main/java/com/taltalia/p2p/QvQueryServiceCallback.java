package com.taltalia.p2p;

import com.taltalia.qvplayer.publico.entity.QvServerInfo;

/** Answers one service-address query with the addresses found (none when the query failed). */
public interface QvQueryServiceCallback {
    void onQuery(QvServerInfo[] infos);
}
