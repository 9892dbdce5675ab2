/*
 * Request body whose fields are set once in the constructor and read only by serialization.
 */
package com.taltalia.cloud.storage.bean.request;

/** Asks the open API for the address of the package order page. */
public class QvCGetOrderUrlRequest {
    private final int serverType;
    private final int buyType;
    /**
     * userPkgId and category are boxed and may be null; the int fields always hold a value.
     */
    private final Long userPkgId;
    private final String lan;
    private final Integer category;
    private final String appId;

    public QvCGetOrderUrlRequest(int serverType, int buyType, Long userPkgId, String lan, Integer category, String appId) {
        this.serverType = serverType;
        this.buyType = buyType;
        this.userPkgId = userPkgId;
        this.lan = lan;
        this.category = category;
        this.appId = appId;
    }
}
