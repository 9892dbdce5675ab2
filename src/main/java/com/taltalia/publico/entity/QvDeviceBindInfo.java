package com.taltalia.publico.entity;

/** Whether and by whom a device is bound, and whether another bind is still allowed. */
public class QvDeviceBindInfo {
    private int current;
    private int limits;
    private String ownerId;
    private String bindingAccount;
    private String transparentBaseData;
    private boolean upperLimit;
    /** Null when the cloud did not say (the device never reported whether it supports a weak bind). */
    private Boolean supportWeakBind;

    public int getCurrent() { return current; }
    public void setCurrent(int current) { this.current = current; }
    public int getLimits() { return limits; }
    public void setLimits(int limits) { this.limits = limits; }
    public String getOwnerId() { return ownerId; }
    public void setOwnerId(String ownerId) { this.ownerId = ownerId; }
    public String getBindingAccount() { return bindingAccount; }
    public void setBindingAccount(String bindingAccount) { this.bindingAccount = bindingAccount; }
    public String getTransparentBaseData() { return transparentBaseData; }
    public void setTransparentBaseData(String transparentBaseData) { this.transparentBaseData = transparentBaseData; }
    public boolean isUpperLimit() { return upperLimit; }
    public void setUpperLimit(boolean upperLimit) { this.upperLimit = upperLimit; }
    public boolean isSupportWeakBind() { return Boolean.TRUE.equals(supportWeakBind); }
    public Boolean getSupportWeakBind() { return supportWeakBind; }
    public void setSupportWeakBind(boolean supportWeakBind) { this.supportWeakBind = supportWeakBind; }
}
