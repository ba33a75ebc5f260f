// Stand-in for the community SDK's user bean, com.umeng.comm.core.beans.CommUser.
package com.umeng.comm.core.beans;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.Objects;

public class CommUser implements Parcelable {

	public String id;
	public String name;
	/** Where the user signed in from. */
	public String source;

	/** One user, whichever copy: users are equal when their ids are. */
	@Override
	public boolean equals(Object o) {
		return o instanceof CommUser && Objects.equals(id, ((CommUser) o).id);
	}

	@Override
	public int hashCode() {
		return Objects.hashCode(id);
	}

	@Override
	public int describeContents() {
		return 0;
	}

	@Override
	public void writeToParcel(Parcel dest, int flags) {
		dest.writeString(id);
		dest.writeString(name);
		dest.writeString(source);
	}

	public static final Creator<CommUser> CREATOR = new Creator<CommUser>() {
		@Override
		public CommUser createFromParcel(Parcel in) {
			CommUser user = new CommUser();
			user.id = in.readString();
			user.name = in.readString();
			user.source = in.readString();
			return user;
		}

		@Override
		public CommUser[] newArray(int size) {
			return new CommUser[size];
		}
	};
}
