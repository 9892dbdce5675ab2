/*
 * Carries a request to rename an existing unlock QR code, identified by its content string. It
 * parcels the content, then the new name.
 */
package com.taltalia.qvweb.device.entity;

import android.os.Parcel;
import android.os.Parcelable;

public class QvDeviceModifyUnlockQrCodeName implements Parcelable {

	private String qrCodeInfo;  //二维码内容
	private String name;        //新的二维码名称

	public QvDeviceModifyUnlockQrCodeName() {
	}

	/**
	 * Both fields are strings, so a mismatched read order would not fail. It would instead swap
	 * the code's content with its new name.
	 */
	protected QvDeviceModifyUnlockQrCodeName(Parcel in) {
		this.qrCodeInfo = in.readString();
		this.name = in.readString();
	}

	@Override
	public int describeContents() {
		return 0;
	}

	@Override
	public void writeToParcel(Parcel dest, int flags) {
		dest.writeString(this.qrCodeInfo);
		dest.writeString(this.name);
	}

	/**
	 * Looked up by name when Android rebuilds the object from a parcel.
	 */
	public static final Parcelable.Creator<QvDeviceModifyUnlockQrCodeName> CREATOR = new Parcelable.Creator<QvDeviceModifyUnlockQrCodeName>() {
		@Override
		public QvDeviceModifyUnlockQrCodeName createFromParcel(Parcel source) {
			return new QvDeviceModifyUnlockQrCodeName(source);
		}

		@Override
		public QvDeviceModifyUnlockQrCodeName[] newArray(int size) {
			return new QvDeviceModifyUnlockQrCodeName[size];
		}
	};

	public String getName() {
		return name;
	}

	public String getQrCodeInfo() {
		return qrCodeInfo;
	}

	public void setName(String name) {
		this.name = name;
	}

	public void setQrCodeInfo(String qrCodeInfo) {
		this.qrCodeInfo = qrCodeInfo;
	}
}
