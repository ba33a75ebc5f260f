// Stand-in for the community SDK's implementation: the community server is not in this build, so the server's side is kept here, in memory.
package com.umeng.comm.core.impl;

import android.content.Context;
import android.graphics.Bitmap;

import com.umeng.comm.core.CommunitySDK;
import com.umeng.comm.core.beans.CommConfig;
import com.umeng.comm.core.beans.CommUser;
import com.umeng.comm.core.beans.FeedItem;
import com.umeng.comm.core.beans.Topic;
import com.umeng.comm.core.listeners.Listeners.FetchListener;
import com.umeng.comm.core.nets.Response;
import com.umeng.comm.core.nets.responses.FansResponse;
import com.umeng.comm.core.nets.responses.ProfileResponse;
import com.umeng.comm.core.nets.responses.SimpleResponse;
import com.umeng.comm.core.nets.responses.TopicResponse;
import com.umeng.comm.core.utils.ResFinder;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

public final class CommunitySDKImpl implements CommunitySDK {

	/** The profile and portrait the app last sent. */
	public CommUser profile;
	public Bitmap portrait;
	private final Set<String> followed = new HashSet<String>();
	private final Set<String> reported = new HashSet<String>();
	/** The community it starts with: two members and their feeds, newest first. */
	private final Map<String, CommUser> members = new LinkedHashMap<String, CommUser>();
	private final List<FeedItem> feeds = new ArrayList<FeedItem>();

	public CommunitySDKImpl() {
		CommUser first = member("c1", "均线王");
		CommUser second = member("c2", "短线客");
		FeedItem cross = post("f1", first, "五日线上穿十日线, 金叉");
		post("f2", second, "今天空仓, 等回调");
		post("f3", second, "同意").sourceFeed = cross;
	}

	private CommUser member(String id, String name) {
		CommUser user = new CommUser();
		user.id = id;
		user.name = name;
		members.put(id, user);
		return user;
	}

	private FeedItem post(String id, CommUser creator, String text) {
		FeedItem feed = new FeedItem();
		feed.id = id;
		feed.creator = creator;
		feed.text = text;
		feeds.add(0, feed);
		return feed;
	}

	@Override
	public void initSDK(Context context) {
		ResFinder.init(context);
	}

	@Override
	public void updateUserProtrait(Bitmap portrait, FetchListener<Response> listener) {
		// Keeps the bitmap in memory, where the community SDK uploads it to the server.
		this.portrait = portrait;
		reply(listener, new Response());
	}

	@Override
	public void updateUserProfile(CommUser user, FetchListener<Response> listener) {
		profile = user;
		reply(listener, new Response());
	}

	/** The authors of the feeds on the topic; a topic with no id stands for the whole community. */
	@Override
	public void fetchActiveUsers(String topicId, FetchListener<FansResponse> listener) {
		FansResponse response = new FansResponse();
		for (FeedItem feed : feeds) {
			boolean onTopic = topicId == null;
			for (Topic topic : feed.topics) {
				onTopic = onTopic || topicId.equals(topic.id);
			}
			if (onTopic && !response.result.contains(feed.creator)) {
				response.result.add(feed.creator);
			}
		}
		reply(listener, response);
	}

	@Override
	public void followUser(CommUser user, FetchListener<Response> listener) {
		Response response = new Response();
		if (!followed.add(user.id)) {
			response.errCode = 10007;
		}
		reply(listener, response);
	}

	@Override
	public void cancelFollowUser(CommUser user, FetchListener<Response> listener) {
		Response response = new Response();
		if (!followed.remove(user.id)) {
			response.errCode = 110000;
		}
		reply(listener, response);
	}

	@Override
	public void spammerFeed(String feedId, FetchListener<SimpleResponse> listener) {
		SimpleResponse response = new SimpleResponse();
		if (!reported.add(feedId)) {
			response.errCode = 40002;
		}
		reply(listener, response);
	}

	@Override
	public void fetchUserProfile(String uid, FetchListener<ProfileResponse> listener) {
		ProfileResponse response = new ProfileResponse();
		response.result = members.get(uid);
		if (response.result == null) {
			response.result = new CommUser();
			response.result.id = uid;
		}
		response.hasFollowed = followed.contains(uid);
		for (FeedItem feed : feeds) {
			if (feed.creator.id.equals(uid)) {
				response.mFeedsCount++;
			}
		}
		// only the signed-in user follows anyone here
		CommUser me = CommConfig.getConfig().loginedUser;
		response.mFollowedUserCount = me != null && uid.equals(me.id) ? followed.size() : 0;
		// The signed-in user is counted as the only fan a member can have.
		response.mFansCount = response.hasFollowed ? 1 : 0;
		reply(listener, response);
	}

	/** No topics are known here, so the list is empty. */
	@Override
	public void searchTopic(String keyword, FetchListener<TopicResponse> listener) {
		reply(listener, new TopicResponse());
	}

	@Override
	public void fetchFeeds(FetchListener<List<FeedItem>> listener) {
		reply(listener, new ArrayList<FeedItem>(feeds));
	}

	/**
	 * Calls back on the caller's thread before the method returns, unlike the community SDK, which
	 * answers after a network call.
	 */
	private static <T> void reply(FetchListener<T> listener, T response) {
		if (listener != null) {
			listener.onStart();
			listener.onComplete(response);
		}
	}
}
