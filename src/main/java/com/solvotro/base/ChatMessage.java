/*
 * A chat message held as string fields that callers fill through many alias setters, several of
 * which write one field under an unrelated name. The strings start empty rather than null, and the
 * received flag drives isSelf. A picture sent by the user is held as a bitmap until refresh drops
 * it.
 */
package com.solvotro.base;

import android.graphics.Bitmap;

/**
 * One chat message (text, voice, picture or red packet). The callers name the same field in
 * several ways, so each setter below names the field it writes.
 */
public final class ChatMessage {
	/**
	 * Every text field starts as "", so each getter returns empty text rather than null until its
	 * field is set.
	 */
	private String userId = "", name = "", figure = "", avatar = "", time = "", content = "", type = "";
	private String id = "", localFile = "", duration = "", gift = "", pictureName = "", groupId = "";
	/**
	 * False by default, so a new message counts as the user's own until it is marked received.
	 */
	private boolean received;
	private Bitmap bitmap;

	public void setUserId(String userId) { this.userId = userId; }
	/**
	 * Writes userId, as setUserId does.
	 */
	public void setUid(String userId) { this.userId = userId; }

	// sender's name
	public void setName(String name) { this.name = name; }
	public void setUserName(String name) { this.name = name; }
	public void setNickname(String name) { this.name = name; }
	public String getSenderName() { return name; }
	public String getNickname() { return name; }

	// built-in figure key
	public void setFigure(String figure) { this.figure = figure; }
	public void setFigureKey(String figure) { this.figure = figure; }
	/**
	 * Writes the figure field, as setFigure does.
	 */
	public void setUserLevel(String figure) { this.figure = figure; }
	public String getFigureKey() { return figure; }

	// uploaded avatar's image name, "null" when the sender has none
	public void setAvatar(String avatar) { this.avatar = avatar; }
	public void setImageUrl(String avatar) { this.avatar = avatar; }
	/**
	 * Writes the avatar field, as setAvatar does.
	 */
	public void setRoomId(String avatar) { this.avatar = avatar; }
	public String getAvatarUrl() { return avatar; }
	public String getImageName() { return avatar; }
	/**
	 * The same avatar field as getAvatarUrl and getImageName, so the image name is also the cache
	 * key.
	 */
	public String getCacheKey() { return avatar; }

	public void setTime(String time) { this.time = time; }
	public void setDate(String time) { this.time = time; }
	public void setDisplayTime(String time) { this.time = time; }
	/**
	 * All four setters write the single time field.
	 */
	public void setGenDate(String time) { this.time = time; }

	public void setContent(String content) { this.content = content; }
	public void setText(String content) { this.content = content; }
	public String getContent() { return content; }

	// "groupgoldgift", "picture", or empty for text and voice
	public void setType(String type) { this.type = type; }
	public void setMessageType(String type) { this.type = type; }
	public void setMsgType(String type) { this.type = type; }
	public String getType() { return type; }

	// true for a message from another member
	public void setReceived(boolean received) { this.received = received; }
	public void setIncoming(boolean received) { this.received = received; }
	public void setFromOther(boolean received) { this.received = received; }
	/**
	 * The negation of received, so setReceived(true) makes isSelf false.
	 */
	public boolean isSelf() { return !received; }

	// a voice message's id on the server (its sending time for one's own); empty for other messages
	public void setVoicePath(String id) { this.id = id; }
	public void setVoiceUrl(String id) { this.id = id; }
	public void setMsgId(String id) { this.id = id; }
	/**
	 * Writes the id field, as the voice setters do.
	 */
	public void setTimestamp(String id) { this.id = id; }
	public String getId() { return id; }
	public String getAudioPath() { return id; }

	// the voice file's name in external storage, empty until it is there
	public void setFileName(String file) { this.localFile = file; }
	public void setFilePath(String file) { this.localFile = file; }
	public void setVoiceFileName(String file) { this.localFile = file; }
	public void setLocalFile(String file) { this.localFile = file; }
	public String getLocalFile() { return localFile; }

	public void setDuration(String duration) { this.duration = duration; }
	public void setVoiceLength(String duration) { this.duration = duration; }
	public String getDuration() { return duration; }

	// a red packet's id
	public void setGift(String gift) { this.gift = gift; }
	public void setGiftInfo(String gift) { this.gift = gift; }
	/**
	 * Writes the red packet's id into the gift field.
	 */
	public void setGold(String gift) { this.gift = gift; }
	public String getGiftId() { return gift; }

	public void setPicture(String name) { this.pictureName = name; }
	public void setPictureName(String name) { this.pictureName = name; }
	public void setPicturePath(String name) { this.pictureName = name; }
	public void setImagePath(String name) { this.pictureName = name; }
	/**
	 * The four setters above all write this one field.
	 */
	public String getPictureName() { return pictureName; }

	public void setGroupId(String groupId) { this.groupId = groupId; }

	public void setBitmap(Bitmap bitmap) { this.bitmap = bitmap; }
	/**
	 * Returns the stored bitmap itself, or null after refresh or when none was set.
	 */
	public Bitmap getBitmap() { return bitmap; }
	/** Drops the picture held since sending; the picture loader serves it from then on. */
	public void refresh() { bitmap = null; }
}
