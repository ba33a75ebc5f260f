// Stand-in for the community SDK's local database, com.umeng.comm.core.db.ctrl.impl.DatabaseAPI: the follow table is kept in memory; nothing in this build saves feeds, fans or topics, so those tables are empty.
package com.umeng.comm.core.db.ctrl.impl;

import com.umeng.comm.core.beans.CommConfig;
import com.umeng.comm.core.beans.CommUser;
import com.umeng.comm.core.beans.Topic;
import com.umeng.comm.core.listeners.Listeners.FetchListener;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public final class DatabaseAPI {

	private static final DatabaseAPI INSTANCE = new DatabaseAPI();
	private final FollowDBAPI followDBAPI = new FollowDBAPI();
	private final FeedDBAPI feedDBAPI = new FeedDBAPI();
	private final FansDBAPI fansDBAPI = new FansDBAPI();
	private final TopicDBAPI topicDBAPI = new TopicDBAPI();

	public static DatabaseAPI getInstance() {
		return INSTANCE;
	}

	public FollowDBAPI getFollowDBAPI() {
		return followDBAPI;
	}

	public FeedDBAPI getFeedDBAPI() {
		return feedDBAPI;
	}

	public FansDBAPI getFansDBAPI() {
		return fansDBAPI;
	}

	public TopicDBAPI getTopicDBAPI() {
		return topicDBAPI;
	}

	/** The users the signed-in user follows, by id. */
	public static final class FollowDBAPI {
		private final Map<String, CommUser> users = new LinkedHashMap<String, CommUser>();

		public void follow(CommUser user) {
			users.put(user.id, user);
		}

		public void unfollow(CommUser user) {
			users.remove(user.id);
		}

		/** Only the signed-in user's follows are kept, so another user's count is 0. */
		public void queryFollowCount(String uid, FetchListener<Integer> listener) {
			CommUser me = CommConfig.getConfig().loginedUser;
			listener.onComplete(me != null && uid.equals(me.id) ? users.size() : 0);
		}

		/** Gives the user in a one-item list when followed, else an empty list. */
		public void isFollowed(String uid, FetchListener<List<CommUser>> listener) {
			List<CommUser> found = new ArrayList<CommUser>();
			if (users.containsKey(uid)) {
				found.add(users.get(uid));
			}
			listener.onComplete(found);
		}
	}

	public static final class FeedDBAPI {
		public void deleteFriendFeed(String uid) {
		}

		public void queryFeedCount(String uid, FetchListener<Integer> listener) {
			listener.onComplete(0);
		}
	}

	public static final class FansDBAPI {
		public void queryFansCount(String uid, FetchListener<Integer> listener) {
			listener.onComplete(0);
		}
	}

	public static final class TopicDBAPI {
		public void deleteAllTopics() {
		}

		public void loadTopicsFromDB(String uid, FetchListener<List<Topic>> listener) {
			listener.onComplete(new ArrayList<Topic>());
		}
	}
}
