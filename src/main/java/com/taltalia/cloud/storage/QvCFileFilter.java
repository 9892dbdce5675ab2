package com.taltalia.cloud.storage;

/** What kind of cloud files a timeline lists (1 video, 2 picture). */
public class QvCFileFilter {
    private final int fileType;

    public QvCFileFilter(int fileType) {
        this.fileType = fileType;
    }

    public int getFileType() {
        return fileType;
    }
}
