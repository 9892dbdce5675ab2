/*
 * Holds a list of File entries, each an int id and a name, set and read through plain accessors.
 * The list is null until setFiles runs and is stored as passed.
 */
package com.taltalia.qvweb.device.entity;

import java.util.List;

/** Sound files stored on a device. */
public class QvDeviceVoiceInfo {
    private List<File> files;

    public List<File> getFiles() { return files; }
    public void setFiles(List<File> files) { this.files = files; }

    public static class File {
        private int id;
        private String name;

        public int getId() { return id; }
        public void setId(int id) { this.id = id; }
        public String getName() { return name; }
        public void setName(String name) { this.name = name; }
    }
}
