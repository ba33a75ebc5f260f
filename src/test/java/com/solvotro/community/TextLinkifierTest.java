/*
 * Checks TextLinkifier.linkifyFeed on one feed that names a user twice and a topic once. The
 * TextView gets the feed's text plus a trailing space, one UserClickSpan per mention, a
 * TopicClickSpan for the topic and a HashTagClickSpan for its #...# marks. span() reads back the
 * text each span covers.
 */
package com.solvotro.community;

import static org.junit.Assert.assertEquals;

import android.app.Application;
import android.text.Spanned;
import android.widget.TextView;

import com.umeng.comm.core.beans.CommUser;
import com.umeng.comm.core.beans.FeedItem;
import com.umeng.comm.core.beans.Topic;
import com.umeng.comm.ui.event.HashTagClickSpan;
import com.umeng.comm.ui.event.TextLinkifier;
import com.umeng.comm.ui.event.TopicClickSpan;
import com.umeng.comm.ui.event.UserClickSpan;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

/** A feed's users and topics become links at their places in its text. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class TextLinkifierTest {

	@Test
	public void linksTheUserAndTheTopic() {
		FeedItem feed = new FeedItem();
		// The mention occurs twice, so each occurrence needs its own span, the second starting at
		// lastIndexOf("@Trader2").
		feed.text = "@Trader2 看好 #均线# 金叉, @Trader2 同意";
		CommUser user = new CommUser();
		user.name = "Trader2";
		feed.atFriends.add(user);
		Topic topic = new Topic();
		// The topic name carries its # marks, so it matches the tag exactly as written in the
		// text.
		topic.name = "#均线#";
		feed.topics.add(topic);
		TextView view = new TextView(RuntimeEnvironment.getApplication());

		TextLinkifier.linkifyFeed(view, feed);

		Spanned text = (Spanned) view.getText();
		// One space is added after the feed's text.
		assertEquals(feed.text + " ", text.toString());
		UserClickSpan[] users = text.getSpans(0, text.length(), UserClickSpan.class);
		assertEquals(2, users.length);
		assertEquals("@Trader2", span(text, users[0]));
		assertEquals(feed.text.lastIndexOf("@Trader2"), text.getSpanStart(users[1]));
		TopicClickSpan[] topics = text.getSpans(0, text.length(), TopicClickSpan.class);
		assertEquals(1, topics.length);
		assertEquals("#均线#", span(text, topics[0]));
		// the tag is also found by its # marks
		assertEquals("#均线#", span(text, text.getSpans(0, text.length(), HashTagClickSpan.class)[0]));
	}

	private static String span(Spanned text, Object span) {
		// Returns the covered substring, e.g. "#均线#" for the topic span.
		return text.subSequence(text.getSpanStart(span), text.getSpanEnd(span)).toString();
	}
}
