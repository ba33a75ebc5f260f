// Stand-in for the community SDK's com.umeng.comm.core.CommunitySDK: the calls the app and the SDK's presenters make.
package com.umeng.comm.core;

import android.content.Context;
import android.graphics.Bitmap;

import com.umeng.comm.core.beans.CommUser;
import com.umeng.comm.core.beans.FeedItem;
import com.umeng.comm.core.listeners.Listeners.FetchListener;
import com.umeng.comm.core.nets.Response;
import com.umeng.comm.core.nets.responses.FansResponse;
import com.umeng.comm.core.nets.responses.ProfileResponse;
import com.umeng.comm.core.nets.responses.SimpleResponse;
import com.umeng.comm.core.nets.responses.TopicResponse;

import java.util.List;

public interface CommunitySDK {

	void initSDK(Context context);

	void updateUserProtrait(Bitmap portrait, FetchListener<Response> listener);

	void updateUserProfile(CommUser user, FetchListener<Response> listener);

	void fetchActiveUsers(String topicId, FetchListener<FansResponse> listener);

	void followUser(CommUser user, FetchListener<Response> listener);

	void cancelFollowUser(CommUser user, FetchListener<Response> listener);

	void spammerFeed(String feedId, FetchListener<SimpleResponse> listener);

	void fetchUserProfile(String uid, FetchListener<ProfileResponse> listener);

	void searchTopic(String keyword, FetchListener<TopicResponse> listener);

	/** The community's feeds, newest first. */
	void fetchFeeds(FetchListener<List<FeedItem>> listener);
}
