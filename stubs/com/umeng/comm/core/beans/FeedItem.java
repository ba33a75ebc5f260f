// Stand-in for the community SDK's feed bean, com.umeng.comm.core.beans.FeedItem.
package com.umeng.comm.core.beans;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class FeedItem implements Parcelable, Cloneable {

	public String id;
	public String text;
	public String addTime;
	/** Who posted it. */
	public CommUser creator;
	/** 2 and above: deleted. */
	public int status;
	/** The feed this one forwards, or null. */
	public FeedItem sourceFeed;
	public List<Topic> topics = new ArrayList<Topic>();
	public List<CommUser> atFriends = new ArrayList<CommUser>();
	public Map<String, String> extraData = new HashMap<String, String>();

	/** A shallow copy. */
	@Override
	public FeedItem clone() {
		try {
			return (FeedItem) super.clone();
		} catch (CloneNotSupportedException e) {
			throw new AssertionError(e);
		}
	}

	@Override
	public int describeContents() {
		return 0;
	}

	@Override
	public void writeToParcel(Parcel dest, int flags) {
		dest.writeString(id);
		dest.writeString(text);
		dest.writeString(addTime);
		dest.writeParcelable(creator, flags);
		dest.writeInt(status);
		dest.writeParcelable(sourceFeed, flags);
		dest.writeTypedList(topics);
		dest.writeTypedList(atFriends);
		dest.writeMap(extraData);
	}

	public static final Creator<FeedItem> CREATOR = new Creator<FeedItem>() {
		@Override
		public FeedItem createFromParcel(Parcel in) {
			FeedItem feed = new FeedItem();
			feed.id = in.readString();
			feed.text = in.readString();
			feed.addTime = in.readString();
			feed.creator = in.readParcelable(CommUser.class.getClassLoader());
			feed.status = in.readInt();
			feed.sourceFeed = in.readParcelable(FeedItem.class.getClassLoader());
			in.readTypedList(feed.topics, Topic.CREATOR);
			in.readTypedList(feed.atFriends, CommUser.CREATOR);
			in.readMap(feed.extraData, null);
			return feed;
		}

		@Override
		public FeedItem[] newArray(int size) {
			return new FeedItem[size];
		}
	};
}
