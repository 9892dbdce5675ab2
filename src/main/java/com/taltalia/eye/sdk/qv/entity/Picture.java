package com.taltalia.eye.sdk.qv.entity;

import com.taltalia.qvplayer.publico.entity.QvMediaFile;

import java.util.ArrayList;
import java.util.List;

/** The span whose pictures a picture-playback window searches, and the pictures found (filled by the playback screen). */
public class Picture extends Video {
    private List<QvMediaFile> files = new ArrayList<>();

    public List<QvMediaFile> getFiles() {
        return files;
    }

    public void setFiles(List<QvMediaFile> files) {
        this.files = files;
    }
}
