package com.taltalia.publico.entity;

/** A device as the cloud and the SDK know it: uid, name, credentials and model. */
public class QvDevice {
    private String umid;
    private String devName;
    private String authCode;
    private int typeOfPwdEncrypted;
    private String password;
    private String pwdExpiredTime;
    private String dataEncodeKey;
    private int isDefaultOutAuthcode;
    private String defaultOutAuthcode;
    private String transparentBasedata;
    private String type;
    private String model;
    private int channelNum;
    private String ip;
    private int cloudType;

    public String getUmid() { return umid; }
    public void setUmid(String umid) { this.umid = umid; }
    public String getDevName() { return devName; }
    public void setDevName(String devName) { this.devName = devName; }
    public String getAuthCode() { return authCode; }
    public void setAuthCode(String authCode) { this.authCode = authCode; }
    public int getTypeOfPwdEncrypted() { return typeOfPwdEncrypted; }
    public void setTypeOfPwdEncrypted(int typeOfPwdEncrypted) { this.typeOfPwdEncrypted = typeOfPwdEncrypted; }
    public String getPassword() { return password; }
    public void setPassword(String password) { this.password = password; }
    public String getPwdExpiredTime() { return pwdExpiredTime; }
    public void setPwdExpiredTime(String pwdExpiredTime) { this.pwdExpiredTime = pwdExpiredTime; }
    public String getDataEncodeKey() { return dataEncodeKey; }
    public void setDataEncodeKey(String dataEncodeKey) { this.dataEncodeKey = dataEncodeKey; }
    public int getIsDefaultOutAuthcode() { return isDefaultOutAuthcode; }
    public void setIsDefaultOutAuthcode(int isDefaultOutAuthcode) { this.isDefaultOutAuthcode = isDefaultOutAuthcode; }
    public String getDefaultOutAuthcode() { return defaultOutAuthcode; }
    public void setDefaultOutAuthcode(String defaultOutAuthcode) { this.defaultOutAuthcode = defaultOutAuthcode; }
    public String getTransparentBasedata() { return transparentBasedata; }
    public void setTransparentBasedata(String transparentBasedata) { this.transparentBasedata = transparentBasedata; }
    public String getType() { return type; }
    public void setType(String type) { this.type = type; }
    public String getModel() { return model; }
    public void setModel(String model) { this.model = model; }
    public int getChannelNum() { return channelNum; }
    public void setChannelNum(int channelNum) { this.channelNum = channelNum; }
    public String getIp() { return ip; }
    public void setIp(String ip) { this.ip = ip; }
    public int getCloudType() { return cloudType; }
    public void setCloudType(int cloudType) { this.cloudType = cloudType; }
}
