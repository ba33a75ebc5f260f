/*
 * Checks whether post text has real content beyond its tags: spaces are stripped, then the first
 * occurrence of each topic name and of each "@" plus friend name is cut out, and at least five
 * characters must remain.
 */
package com.umeng.comm.ui.event;

import com.umeng.comm.core.beans.CommUser;
import com.umeng.comm.core.beans.Topic;

import java.util.ArrayList;
import java.util.List;

public final class ContentLengthChecker {

    protected List<Topic> topics = new ArrayList<Topic>();
    protected List<CommUser> friends = new ArrayList<CommUser>();

    public ContentLengthChecker(List<Topic> topics, List<CommUser> friends) {
        this.topics = topics;
        this.friends = friends;
    }

    private void removeFirstOccurrence(StringBuilder contents, String content) {
        int start = contents.indexOf(content);
        if (start >= 0) {
            contents.delete(start, start + content.length());
        }
    }
    
    public final boolean isLongEnough(String feedContent) {
        feedContent = feedContent.replace(" ", "");
        StringBuilder contents = new StringBuilder(feedContent);
        // 删除所有的话题
        for (Topic topic : topics) {
            removeFirstOccurrence(contents, topic.name);
        }
        // 删除所有的@用户
        for (CommUser user : friends) {
            removeFirstOccurrence(contents, "@" + user.name);
        }
        // Example: "@Tom hello" with friend Tom becomes "@Tomhello", then "hello", five
        // characters, so the result is true.
        if (contents.length() < 5) {
            return false;
        }
        return true;
    }
}
