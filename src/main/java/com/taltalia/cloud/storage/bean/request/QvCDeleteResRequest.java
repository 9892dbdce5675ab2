/*
 * Request body naming the stored files to delete by user resource id.
 */
package com.taltalia.cloud.storage.bean.request;

import java.util.List;

/** Deletes stored cloud files. */
public class QvCDeleteResRequest {
    private List<String> userResIds;

    public void setUserResIds(List<String> userResIds) {
        this.userResIds = userResIds;
    }
}
