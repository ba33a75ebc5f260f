/*
 * Holds one match found in text: its start index and the matched string.
 */
package com.umeng.comm.ui.event;

class MatchPosition {
    int start;
    String text;

    public MatchPosition(int start, String text) {
        this.start = start;
        this.text = text;
    }
}
