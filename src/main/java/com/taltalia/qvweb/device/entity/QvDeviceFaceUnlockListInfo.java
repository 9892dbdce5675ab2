/*
 * Keeps a list of Facepics entries, each pairing a string id with a name. getFacepics returns null
 * until setFacepics runs, and the list passed in is stored as is.
 */
package com.taltalia.qvweb.device.entity;

import java.util.List;

/** Faces a door station unlocks for. */
public class QvDeviceFaceUnlockListInfo {
    private List<Facepics> facepics;

    public List<Facepics> getFacepics() { return facepics; }
    public void setFacepics(List<Facepics> facepics) { this.facepics = facepics; }

    public static class Facepics {
        private String id;
        private String name;

        public String getId() { return id; }
        public void setId(String id) { this.id = id; }
        public String getName() { return name; }
        public void setName(String name) { this.name = name; }
    }
}
