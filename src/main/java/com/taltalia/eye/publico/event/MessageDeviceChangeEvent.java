package com.taltalia.eye.publico.event;

/** A device of the list changed (renamed, say) or was deleted. */
public class MessageDeviceChangeEvent {
    private final String cid;
    private final boolean delete;

    public MessageDeviceChangeEvent(String cid, boolean delete) {
        this.cid = cid;
        this.delete = delete;
    }

    public String getCid() {
        return cid;
    }

    public boolean isDelete() {
        return delete;
    }

    public String getUid() {
        return getCid();
    }

    /** Whether the device is still the account's (not deleted). */
    public boolean isBind() {
        return !isDelete();
    }
}
