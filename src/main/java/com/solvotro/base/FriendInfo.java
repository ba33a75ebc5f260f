/*
 * One circle on a rank board as the server sends it. Getters grouped by screen read the same
 * fields: the id as a number or as text, the member count against the limit, the score, and one
 * image name used as both address and cache key.
 */
package com.solvotro.base;

/**
 * A circle on a rank board: its id, name, avatar, size and the board's value.
 */
public final class FriendInfo {
	private int groupId;
	private String groupName;
	private Integer figure;
	private int groupMax;
	private int useCount;
	private String value;
	private String imageUrl;

	public final int getGroupId() {
		return groupId;
	}

	public final String getId() {
		// The numeric id as text, e.g. 42 gives "42", or "0" when it was never set.
		return String.valueOf(groupId);
	}

	/** The circle's number, shown after its name. */
	public final int getGroupNumber() {
		return groupId;
	}

	public final void setGroupId(Integer groupId) {
		// Unboxed into an int, so a null id throws NullPointerException; groupMax and useCount are
		// set the same way.
		this.groupId = groupId;
	}

	public final String getGroupName() {
		return groupName;
	}

	public final String getName() {
		return groupName;
	}

	public final void setGroupName(String groupName) {
		this.groupName = groupName;
	}

	public final Integer getFigure() {
		return figure;
	}

	public final Integer getFigureId() {
		return figure;
	}

	public final void setFigure(Integer figure) {
		this.figure = figure;
	}

	/** Members against the circle's limit. */
	public final int getSteps() {
		// Paired with getTargetSteps as a progress value, e.g. 8 members against a limit of 50
		// give 8 and 50.
		return useCount;
	}

	public final int getTargetSteps() {
		return groupMax;
	}

	public final void setGroupMax(Integer groupMax) {
		this.groupMax = groupMax;
	}

	public final int getMemberCount() {
		return useCount;
	}

	public final void setUseCount(Integer useCount) {
		this.useCount = useCount;
	}

	public final String getScore() {
		return value;
	}

	public final void setValue(String value) {
		this.value = value;
	}

	public final String getPhoto() {
		return imageUrl;
	}

	public final String getImageurl() {
		return imageUrl;
	}

	public final String getImageName() {
		return imageUrl;
	}

	public final String getCacheKey() {
		// Same field as the photo and image-name getters.
		return imageUrl;
	}

	public final void setImageUrl(String imageUrl) {
		this.imageUrl = imageUrl;
	}
}
