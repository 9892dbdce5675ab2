/*
 * Plain holder for one DeviceBook row, with a getter and a setter per field and no logic. It
 * carries the device's name, uid and category, the login it belongs to, the username, password and
 * auth code used with it, its stream, HTTP and HTTPS ports, and its preview and playback stream
 * choices. Numeric fields read 0 and strings read null until they are set.
 */
package com.taltalia.eye.publico.dbHelper;

/** One row of DeviceBook: a device stored on this phone for one login. */
public class DeviceCardInfo {
    /**
     * Row number within DeviceBook; nothing in this class assigns it.
     */
    private int id;
    /**
     * Ties the row to one login, so devices saved under different accounts on the same phone stay
     * apart.
     */
    private String loginUserName;
    private String devName;
    private int cloudType;
    private String uId;
    private String username;
    private String password;
    /**
     * Preview and playback each keep their own stream value for the device.
     */
    private int previewStream;
    private int playbackStream;
    private String outAuthCode;
    private int deviceCategory;
    private int streamPort;
    private int httpPort;
    private int httpsPort;
    private int addType;
    private int channelNum;
    private int deviceBindStatus;

    public int getId() { return id; }
    public void setId(int id) { this.id = id; }
    public String getLoginUserName() { return loginUserName; }
    public void setLoginUserName(String loginUserName) { this.loginUserName = loginUserName; }
    public String getDevName() { return devName; }
    public void setDevName(String devName) { this.devName = devName; }
    public int getCloudType() { return cloudType; }
    public void setCloudType(int cloudType) { this.cloudType = cloudType; }
    public String getUId() { return uId; }
    public void setUId(String uId) { this.uId = uId; }
    public String getUsername() { return username; }
    public void setUsername(String username) { this.username = username; }
    public String getPassword() { return password; }
    public void setPassword(String password) { this.password = password; }
    public int getPreviewStream() { return previewStream; }
    public void setPreviewStream(int previewStream) { this.previewStream = previewStream; }
    public int getPlaybackStream() { return playbackStream; }
    public void setPlaybackStream(int playbackStream) { this.playbackStream = playbackStream; }
    public String getOutAuthCode() { return outAuthCode; }
    public void setOutAuthCode(String outAuthCode) { this.outAuthCode = outAuthCode; }
    public int getDeviceCategory() { return deviceCategory; }
    public void setDeviceCategory(int deviceCategory) { this.deviceCategory = deviceCategory; }
    public int getStreamPort() { return streamPort; }
    public void setStreamPort(int streamPort) { this.streamPort = streamPort; }
    public int getHttpPort() { return httpPort; }
    public void setHttpPort(int httpPort) { this.httpPort = httpPort; }
    public int getHttpsPort() { return httpsPort; }
    public void setHttpsPort(int httpsPort) { this.httpsPort = httpsPort; }
    public int getAddType() { return addType; }
    public void setAddType(int addType) { this.addType = addType; }
    public int getChannelNum() { return channelNum; }
    public void setChannelNum(int channelNum) { this.channelNum = channelNum; }
    public int getDeviceBindStatus() { return deviceBindStatus; }
    public void setDeviceBindStatus(int deviceBindStatus) { this.deviceBindStatus = deviceBindStatus; }
}
