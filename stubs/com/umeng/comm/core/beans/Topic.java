// Stand-in for the community SDK's topic bean, com.umeng.comm.core.beans.Topic.
package com.umeng.comm.core.beans;

import android.os.Parcel;
import android.os.Parcelable;

public class Topic implements Parcelable {

	public String id;
	public String name;
	/** The url of the page after the one this topic came in. */
	public String nextPage;

	@Override
	public int describeContents() {
		return 0;
	}

	@Override
	public void writeToParcel(Parcel dest, int flags) {
		dest.writeString(id);
		dest.writeString(name);
		dest.writeString(nextPage);
	}

	public static final Creator<Topic> CREATOR = new Creator<Topic>() {
		@Override
		public Topic createFromParcel(Parcel in) {
			Topic topic = new Topic();
			topic.id = in.readString();
			topic.name = in.readString();
			topic.nextPage = in.readString();
			return topic;
		}

		@Override
		public Topic[] newArray(int size) {
			return new Topic[size];
		}
	};
}
