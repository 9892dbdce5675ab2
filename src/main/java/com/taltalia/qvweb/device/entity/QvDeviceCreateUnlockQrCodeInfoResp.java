/*
 * Holds the reply to a QR-code creation request: the code's content string and a url. Both strings
 * are parceled in that order.
 */
package com.taltalia.qvweb.device.entity;

import android.os.Parcel;
import android.os.Parcelable;

public class QvDeviceCreateUnlockQrCodeInfoResp implements Parcelable {

	private String qrCodeInfo;
	private String url;

	public QvDeviceCreateUnlockQrCodeInfoResp() {
	}

	/**
	 * Reads qrCodeInfo, then url, matching the write order below. Both are strings, so a reordered
	 * read would not fail but would silently swap the two values.
	 */
	protected QvDeviceCreateUnlockQrCodeInfoResp(Parcel in) {
		this.qrCodeInfo = in.readString();
		this.url = in.readString();
	}

	@Override
	public int describeContents() {
		return 0;
	}

	@Override
	public void writeToParcel(Parcel dest, int flags) {
		dest.writeString(this.qrCodeInfo);
		dest.writeString(this.url);
	}

	/**
	 * Android finds this static field by name when rebuilding the object, so its name and
	 * modifiers must stay as they are.
	 */
	public static final Parcelable.Creator<QvDeviceCreateUnlockQrCodeInfoResp> CREATOR = new Parcelable.Creator<QvDeviceCreateUnlockQrCodeInfoResp>() {
		@Override
		public QvDeviceCreateUnlockQrCodeInfoResp createFromParcel(Parcel source) {
			return new QvDeviceCreateUnlockQrCodeInfoResp(source);
		}

		@Override
		public QvDeviceCreateUnlockQrCodeInfoResp[] newArray(int size) {
			return new QvDeviceCreateUnlockQrCodeInfoResp[size];
		}
	};

	public String getQrCodeInfo() {
		return qrCodeInfo;
	}

	public String getUrl() {
		return url;
	}

	public void setQrCodeInfo(String qrCodeInfo) {
		this.qrCodeInfo = qrCodeInfo;
	}

	public void setUrl(String url) {
		this.url = url;
	}

	@Override
	public String toString() {
		return "QvDeviceSetUnlockQrCodeInfoResp{" +
				"qrCodeInfo='" + qrCodeInfo + '\'' +
				", url='" + url + '\'' +
				'}';
	}
}
