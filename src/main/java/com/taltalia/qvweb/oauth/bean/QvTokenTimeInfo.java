package com.taltalia.qvweb.oauth.bean;

/** The expiry (seconds since the epoch) in a token's payload. */
public class QvTokenTimeInfo {
    private long exp;

    public long getExp() { return exp; }
}
