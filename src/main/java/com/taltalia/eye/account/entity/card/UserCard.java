/*
 * Holds one user's login and registration credentials and carries them between Android components
 * as a Parcelable. Each constructor fills a different subset of the five string fields. The
 * getters turn a missing value into an empty string. Parceling writes and reads the fields in one
 * fixed order, so writeToParcel and the Parcel constructor must always change together.
 */
package com.taltalia.eye.account.entity.card;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * 用户凭证
 */
public class UserCard implements Parcelable {
    private String userName;
    private String password;
    private String email;
    private String nickName;
    private String account;

    public static final String CLASS_NAME = "UserCard";
    public static final String REGISTER_TYPE = "registerType";

    /**
     * Parcelable needs this CREATOR to rebuild instances; it hands the work to the Parcel
     * constructor.
     */
    public static final Creator<UserCard> CREATOR = new Creator<UserCard>() {
        @Override
        public UserCard createFromParcel(Parcel source) {
            return new UserCard(source);
        }

        @Override
        public UserCard[] newArray(int size) {
            return new UserCard[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * On the first null read this stores "" into the field, so a later writeToParcel writes ""
     * instead of null. getNickName does the same, while getEmail, getPassword and getUserName
     * return "" without changing their fields.
     */
    public String getAccount() {
        if (account == null) {
            account = "";
        }
        return account;
    }

    public String getEmail() {
        if (email == null) {
            return "";
        }
        return email;
    }

    public String getNickName() {
        if (nickName == null) {
            nickName = "";
        }
        return nickName;
    }

    public String getPassword() {
        if (password == null) {
            return "";
        }
        return password;
    }

    public String getUserName() {
        if (userName == null) {
            return "";
        }
        return userName;
    }

    public void setAccount(String account) {
        this.account = account;
    }

    public void setEmail(String email) {
        this.email = email;
    }

    public void setNickName(String nickName) {
        this.nickName = nickName;
    }

    public void setPassword(String password) {
        this.password = password;
    }

    public void setUserName(String userName) {
        this.userName = userName;
    }

    /**
     * The single argument goes into account, not userName, so getUserName on such a card returns
     * "".
     */
    public UserCard(String userName) {
        this.account = userName;
    }

    public UserCard(String account, String password) {
        this.account = account;
        this.password = password;
    }

    public UserCard(String userName, String password, String email, String nickName) {
        this.userName = userName;
        this.password = password;
        this.email = email;
        this.nickName = nickName;
    }

    /**
     * Reads in the same order writeToParcel writes: userName, password, email, nickName, account.
     * Any mismatch would shift values into the wrong fields.
     */
    protected UserCard(Parcel in) {
        this.userName = in.readString();
        this.password = in.readString();
        this.email = in.readString();
        this.nickName = in.readString();
        this.account = in.readString();
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.userName);
        dest.writeString(this.password);
        dest.writeString(this.email);
        dest.writeString(this.nickName);
        dest.writeString(this.account);
    }
}
