/*
 * Holds one resource-package record for an account: its status codes, time strings, device and
 * space counts, and the list of devices bound to it. Values enter only through the setters and
 * leave through the getters and toString. No method checks or derives anything, so every field
 * keeps whatever was last set; getRenewTime is the one getter that rewrites its field. Only the
 * nested device entry implements Parcelable, so it can go into a Parcel on its own while the outer
 * record cannot.
 */
package com.taltalia.cloud.storage.bean.respson;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.List;

/**
 * Plain holder with no constructor of its own, so every int field starts at 0 and every String and
 * the device list start null until set. A fresh instance therefore has canRenew equal to
 * PACKAGE_RENEW_DISABLE and useStatus equal to PACKAGE_USE_STATUS_NO_USED_YET, since both
 * constants are 0.
 */
public class QvCAccountPackageInfo {

	/**
	 * 资源包套餐不可续费
	 */
	public static final int PACKAGE_RENEW_DISABLE = 0;
	/**
	 * 资源包套餐可续费
	 */
	public static final int PACKAGE_RENEW_ABLE = 1;

	/**
	 * 资源包套餐未使用
	 */
	public static final int PACKAGE_USE_STATUS_NO_USED_YET = 0;
	/**
	 * 资源包套餐正在使用
	 */
	public static final int PACKAGE_USE_STATUS_USING = 1;
	/**
	 * 资源包套餐暂停使用
	 */
	public static final int PACKAGE_USE_STATUS_PAUSE = 2;
	/**
	 * 资源包套餐被取消
	 */
	public static final int PACKAGE_USE_STATUS_CANCEL = 7;
	/**
	 * 资源包套餐结束
	 */
	public static final int PACKAGE_USE_STATUS_END = 8;
	/**
	 * 资源包套餐结束，已清除
	 */
	public static final int PACKAGE_USE_STATUS_END_CLEAR = 9;

	private String createDate;
	private int devNumInuse;// 套餐已使用设备数量
	private int devNumLimit;// 套餐可使用设备数量上限
	private int duration;// 套餐有效时长
	private String enableTime;// 套餐生效时间
	private String endTime;// 套餐过期时间
	private int overDays;// 已经过期的天数
	private String followPkgId;// 关联的产品包Id
	private String goodsId;// 套餐商品Id
	private String id;
	private int lifecycle;// 套餐生命周期
	private String orderNo; // 订单编号
	private String pkgName;// 套餐名称
	/**
	 * No code here relates usedSpace to spaceLimit or devNumInuse to devNumLimit. Any remainder,
	 * such as a limit of 10 minus 4 used giving 6, has to be computed by the caller.
	 */
	private int spaceLimit;// 套餐可使用的总空间大小
	private int usedSpace; // 套餐已使用空间
	/**
	 * Plain int with no range check in its setter. The use-status constants above are not
	 * contiguous (0, 1, 2, then 7, 8, 9), so a switch over them needs a default branch for any
	 * other value.
	 */
	private int useStatus;// 套餐使用状态
	private String userId;
	private String renewTime; // 续费时间
	private int canRenew; // 是否可以用此包续费
	/**
	 * Null until setUserPkgDevs is called. The getter and setter pass the same list reference
	 * through, so changes a caller makes to that list show up here and in toString.
	 */
	private List<UserPkgDevsBean> userPkgDevs;

	public int getCanRenew() {
		return canRenew;
	}

	public String getCreateDate() {
		return createDate;
	}

	public int getDevNumInuse() {
		return devNumInuse;
	}

	public int getDevNumLimit() {
		return devNumLimit;
	}

	public int getDuration() {
		return duration;
	}

	public String getEnableTime() {
		return enableTime;
	}

	public String getEndTime() {
		return endTime;
	}

	public String getFollowPkgId() {
		return followPkgId;
	}

	public String getGoodsId() {
		return goodsId;
	}

	public String getId() {
		return id;
	}

	public int getLifecycle() {
		return lifecycle;
	}

	public String getOrderNo() {
		return orderNo;
	}

	public int getOverDays() {
		return overDays;
	}

	public String getPkgName() {
		return pkgName;
	}

	/**
	 * Replaces a null renewTime with the empty string and stores it. After the first call,
	 * toString prints renewTime='' instead of renewTime='null'. The other String getters in this
	 * class return null unchanged.
	 */
	public String getRenewTime() {
		if (renewTime == null) renewTime = "";
		return renewTime;
	}

	public int getSpaceLimit() {
		return spaceLimit;
	}

	public int getUseStatus() {
		return useStatus;
	}

	public int getUsedSpace() {
		return usedSpace;
	}

	public String getUserId() {
		return userId;
	}

	public List<UserPkgDevsBean> getUserPkgDevs() {
		return userPkgDevs;
	}

	public void setCanRenew(int canRenew) {
		this.canRenew = canRenew;
	}

	public void setCreateDate(String createDate) {
		this.createDate = createDate;
	}

	public void setDevNumInuse(int devNumInuse) {
		this.devNumInuse = devNumInuse;
	}

	public void setDevNumLimit(int devNumLimit) {
		this.devNumLimit = devNumLimit;
	}

	public void setDuration(int duration) {
		this.duration = duration;
	}

	public void setEnableTime(String enableTime) {
		this.enableTime = enableTime;
	}

	public void setEndTime(String endTime) {
		this.endTime = endTime;
	}

	public void setFollowPkgId(String followPkgId) {
		this.followPkgId = followPkgId;
	}

	public void setGoodsId(String goodsId) {
		this.goodsId = goodsId;
	}

	public void setId(String id) {
		this.id = id;
	}

	public void setLifecycle(int lifecycle) {
		this.lifecycle = lifecycle;
	}

	public void setOrderNo(String orderNo) {
		this.orderNo = orderNo;
	}

	public void setOverDays(int overDays) {
		this.overDays = overDays;
	}

	public void setPkgName(String pkgName) {
		this.pkgName = pkgName;
	}

	public void setRenewTime(String renewTime) {
		this.renewTime = renewTime;
	}

	public void setSpaceLimit(int spaceLimit) {
		this.spaceLimit = spaceLimit;
	}

	public void setUseStatus(int useStatus) {
		this.useStatus = useStatus;
	}

	public void setUsedSpace(int usedSpace) {
		this.usedSpace = usedSpace;
	}

	public void setUserId(String userId) {
		this.userId = userId;
	}

	public void setUserPkgDevs(List<UserPkgDevsBean> userPkgDevs) {
		this.userPkgDevs = userPkgDevs;
	}
	
	@Override
	public String toString() {
		// Fields print in declaration order, with null Strings shown as null. Each device entry
		// appears through UserPkgDevsBean.toString.
		return "QvCAccountPackageInfo{" +
				"createDate='" + createDate + '\'' +
				", devNumInuse=" + devNumInuse +
				", devNumLimit=" + devNumLimit +
				", duration=" + duration +
				", enableTime='" + enableTime + '\'' +
				", endTime='" + endTime + '\'' +
				", overDays=" + overDays +
				", followPkgId='" + followPkgId + '\'' +
				", goodsId='" + goodsId + '\'' +
				", id='" + id + '\'' +
				", lifecycle=" + lifecycle +
				", orderNo='" + orderNo + '\'' +
				", pkgName='" + pkgName + '\'' +
				", spaceLimit=" + spaceLimit +
				", usedSpace=" + usedSpace +
				", useStatus=" + useStatus +
				", userId='" + userId + '\'' +
				", renewTime='" + renewTime + '\'' +
				", canRenew=" + canRenew +
				", userPkgDevs=" + userPkgDevs +
				'}';
	}

	/**
	 * One device bound to the package. It can be written to a Parcel and rebuilt from one.
	 * writeToParcel and the Parcel constructor must stay field-for-field in the same order.
	 */
	public static class UserPkgDevsBean implements Parcelable {
		/**
		 * 设备处于停服状态
		 */
		public static final int DEV_STATUS_PAUSE = 0;
		/**
		 * 设备处于启用状态
		 */
		public static final int DEV_STATUS_ENABLE = 1;

		private String createDate;
		private String devCloudId;
		private String id;
		/**
		 * Int with no range check. DEV_STATUS_PAUSE is 0, so a bean built with the no-argument
		 * constructor and never given a status reads as paused.
		 */
		private int status;
		private String updateDate;
		private String userId;
		private String userPkgId;

		/**
		 * Needed alongside the protected Parcel constructor, because declaring that constructor
		 * removes the implicit default one. It leaves every field null or 0.
		 */
		public UserPkgDevsBean() {
		}

		public String getCreateDate() {
			return createDate;
		}

		public String getDevCloudId() {
			return devCloudId;
		}

		public String getId() {
			return id;
		}

		public int getStatus() {
			return status;
		}

		public String getUpdateDate() {
			return updateDate;
		}

		public String getUserId() {
			return userId;
		}

		public String getUserPkgId() {
			return userPkgId;
		}

		public void setCreateDate(String createDate) {
			this.createDate = createDate;
		}

		public void setDevCloudId(String devCloudId) {
			this.devCloudId = devCloudId;
		}

		public void setId(String id) {
			this.id = id;
		}

		public void setStatus(int status) {
			this.status = status;
		}

		public void setUpdateDate(String updateDate) {
			this.updateDate = updateDate;
		}

		public void setUserId(String userId) {
			this.userId = userId;
		}

		public void setUserPkgId(String userPkgId) {
			this.userPkgId = userPkgId;

		}

		@Override
		public String toString() {
			return "UserPkgDevsBean{" +
					"id='" + id + '\'' +
					", userId='" + userId + '\'' +
					", userPkgId='" + userPkgId + '\'' +
					", devCloudId='" + devCloudId + '\'' +
					", status=" + status +
					", createDate='" + createDate + '\'' +
					", updateDate='" + updateDate + '\'' +
					'}';
		}

		/**
		 * Returning 0 reports that the parcel carries no file descriptors, which matches
		 * writeToParcel writing only Strings and one int.
		 */
		@Override
		public int describeContents() {
			return 0;
		}

		/**
		 * Writes seven fields in a fixed order that differs from declaration order: id, userId,
		 * userPkgId, devCloudId, status, createDate, updateDate. Parcel data has no field names,
		 * so the constructor below must read in exactly this order. Swapping two writeString calls
		 * would silently swap those two values in the rebuilt bean.
		 */
		@Override
		public void writeToParcel(Parcel parcel, int flags) {
			parcel.writeString(id);
			parcel.writeString(userId);
			parcel.writeString(userPkgId);
			parcel.writeString(devCloudId);
			parcel.writeInt(status);
			parcel.writeString(createDate);
			parcel.writeString(updateDate);
		}

		/**
		 * Reads back in the order writeToParcel wrote. The single readInt sits fifth, matching
		 * writeInt(status).
		 */
		protected UserPkgDevsBean(Parcel in) {
			id = in.readString();
			userId = in.readString();
			userPkgId = in.readString();
			devCloudId = in.readString();
			status = in.readInt();
			createDate = in.readString();
			updateDate = in.readString();
		}

		/**
		 * Parcelable requires this public static field named CREATOR. createFromParcel rebuilds
		 * one bean through the Parcel constructor, and newArray allocates an empty array of the
		 * requested size.
		 */
		public static final Creator<UserPkgDevsBean> CREATOR = new Creator<UserPkgDevsBean>() {
			@Override
			public UserPkgDevsBean createFromParcel(Parcel in) {
				return new UserPkgDevsBean(in);
			}

			@Override
			public UserPkgDevsBean[] newArray(int size) {
				return new UserPkgDevsBean[size];
			}
		};


	}
}
