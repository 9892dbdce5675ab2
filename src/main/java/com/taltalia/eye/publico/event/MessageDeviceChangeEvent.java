package com.taltalia.eye.publico.event;

/** A device of the list changed (renamed, say) or was deleted. */
public class MessageDeviceChangeEvent {
    private final String cid;
    private final boolean delete;

    public MessageDeviceChangeEvent(String cid, boolean delete) {
        this.cid = cid;
        this.delete = delete;
    }

    public MessageDeviceChangeEvent(String cid) {
        this(cid, false);
    }

    public String getCid() {
        return cid;
    }

    /** The same cid, under the name the verification-code screens read. */
    public String getUid() {
        return cid;
    }

    public boolean isDelete() {
        return delete;
    }

    /** Whether the device is still the account's (not deleted). */
    public boolean isBind() {
        return !isDelete();
    }
}
