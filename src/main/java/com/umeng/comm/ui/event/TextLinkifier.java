package com.umeng.comm.ui.event;

import android.content.Context;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.widget.TextView;

import com.umeng.comm.core.beans.CommUser;
import com.umeng.comm.core.beans.FeedItem;
import com.umeng.comm.core.beans.Topic;
import com.umeng.comm.core.utils.CommonUtils;
import com.umeng.comm.ui.event.HashTagClickSpan;
import com.umeng.comm.ui.event.TopicClickSpan;
import com.umeng.comm.ui.event.UserClickSpan;
import com.umeng.comm.ui.widgets.TextViewFixTouchConsume;

import java.util.LinkedList;
import java.util.List;

public final class TextLinkifier {

    /**
     * Searches occurrences of one string in another and produces a list of
     * starting positions.
     * 
     * @param text The text to search for occurrences.
     * @param subText The substring to find occurrences of.
     * @return A list of the starting positions of {@code subText} in
     *         {@code text}.
     */
    private static List<MatchPosition> indexesOf(String text, String subText) {
        List<MatchPosition> indices = new LinkedList<MatchPosition>();
        // an empty substring would match at the same index forever
        if (subText.isEmpty()) {
            return indices;
        }
        int index = 0;

        // Matches do not overlap: the search resumes after the end of each hit, so "aa" in "aaaa"
        // gives 0 and 2.
        while (index != -1) {
            index = text.indexOf(subText, index);
            if (index != -1) {
                indices.add(new MatchPosition(index, subText));
                index += subText.length();
            }
        }

        return indices;
    }

    public static void linkifyUsers(Context context, TextView textView, List<CommUser> users) {
        textView.setClickable(true);
        textView.setMovementMethod(TextViewFixTouchConsume.LocalLinkMovementMethod.getInstance());
        // Spans are placed by index into this same string, so every search must use this text for
        // positions to line up.
        String feedContent = textView.getText().toString();
        SpannableStringBuilder contents = new SpannableStringBuilder(feedContent);
     // @用户
        for (CommUser user : users) {
            // The plain name is matched here, without the "@" that linkifyAtFriends adds.
            List<MatchPosition> matchedPositions = indexesOf(feedContent, user.name);
            for (MatchPosition pos : matchedPositions) {
                applySpan(contents, pos.start, pos.text, new UserClickSpan(context, user));
            }
        }
        
        String fullText = textView.getText().toString();
        // Hash tags are spanned after users; overlapping spans stay on the builder together.
        linkifyHashTags(context, fullText, contents);
        textView.setText(contents);
    }
    
    /**
     * Finds all topics of the feed in its text and makes them clickable.
     * 
     * @param context
     * @param feedItem
     * @param contents
     */
    private static void linkifyTopics(Context context, FeedItem feedItem, SpannableStringBuilder contents) {
        // 话题
        for (Topic topic : feedItem.topics) {
            String topicName = topic.name;
            // An empty topic name is skipped; indexesOf would also return no matches for it.
            if (!TextUtils.isEmpty(topicName)) {
                // Positions come from feedItem.text, which linkifyFeed also uses to build the
                // builder, so indices are valid.
                List<MatchPosition> matchedPositions = indexesOf(feedItem.text, topicName);
                for (MatchPosition pos : matchedPositions) {
                    applySpan(contents, pos.start, pos.text, new TopicClickSpan(context, topic));
                }
            }
        }
    }
    
    /**
     * Finds all @-mentioned users of the feed in its text and makes them clickable.
     * 
     * @param context
     * @param feedItem
     * @param contents
     */
    private static void linkifyAtFriends(Context context, FeedItem feedItem, SpannableStringBuilder contents) {
        // @用户
        for (CommUser user : feedItem.atFriends) {
            String username = "@" + user.name;
            List<MatchPosition> matchedPositions = indexesOf(feedItem.text, username);
            for (MatchPosition pos : matchedPositions) {
                applySpan(contents, pos.start, pos.text, new UserClickSpan(context, user));
            }
        }
    }
    
    private static void linkifyHashTags(Context context, String content, SpannableStringBuilder contents) {
        List<String> tags = HashTagParser.parse(content);
        if (!CommonUtils.isListEmpty(tags)) {
            for (String tag : tags) {
                List<MatchPosition> matchedPositions = indexesOf(content, tag);
                for (MatchPosition pos : matchedPositions) {
                    applySpan(contents, pos.start, pos.text, new HashTagClickSpan(context, tag));
                }
            }
        }
    }
    
    
    private static void applySpan(SpannableStringBuilder contents, int contentIndex,String text, ClickableSpan colorSpan) {
        // Flag 0 is passed as the span mode; the end index is start plus the matched text length.
        contents.setSpan(colorSpan, contentIndex, contentIndex + text.length(), 0);
    }


    public static void linkifyFeed(TextView textView, FeedItem feedItem) {
        textView.setClickable(true);
        // Uses the stock LinkMovementMethod, unlike linkifyUsers, which installs
        // TextViewFixTouchConsume's method.
        textView.setMovementMethod(LinkMovementMethod.getInstance());
        textView.setText(feedItem.text);
        String feedContent = feedItem.text;
        Context context = textView.getContext();
        SpannableStringBuilder contents = new SpannableStringBuilder(feedContent);
        // 话题
        linkifyTopics(context, feedItem, contents);
     // @用户
        linkifyAtFriends(context, feedItem, contents);
        String fullText = feedItem.text;
        linkifyHashTags(context, fullText, contents);
        // Appended after every span is set so no match index is shifted.
        contents.append(" ");
        textView.setText(contents);
    }
}
