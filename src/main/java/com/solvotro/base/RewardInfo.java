/*
 * Stores a task's values through setters and exposes the id, the title (the detail text), the
 * progress, the total, the status and the receive status.
 */
package com.solvotro.base;

/**
 * A task of the daily task list (GetTaskPartyList): its progress (finish of total), whether it is
 * finished (isfinish, the status) and whether its gift was taken (isgift, the receive status:
 * 1 taken, 2 not yet).
 */
public final class RewardInfo {
	private int taskId, type, isOnline, total, finish, isFinish, isGift;
	/**
	 * The times are longs filled from Long setters and default to 0.
	 */
	private long beginTime, endTime;
	/**
	 * The text fields start empty, so getTitle returns "" before setDetail runs.
	 */
	private String detail = "", subDetail = "", operation = "";

	public final void setTaskId(Integer taskId) {
		this.taskId = taskId;
	}

	public final void setType(int type) {
		this.type = type;
	}

	public final void setBeginTime(Long beginTime) {
		this.beginTime = beginTime;
	}

	public final void setEndTime(Long endTime) {
		this.endTime = endTime;
	}

	public final void setIsOnline(Integer isOnline) {
		this.isOnline = isOnline;
	}

	public final void setTotal(Integer total) {
		this.total = total;
	}

	public final void setFinish(Integer finish) {
		this.finish = finish;
	}

	public final void setIsFinish(Integer isFinish) {
		this.isFinish = isFinish;
	}

	public final void setIsGift(Integer isGift) {
		this.isGift = isGift;
	}

	public final void setDetail(String detail) {
		this.detail = detail;
	}

	public final void setSubDetail(String subDetail) {
		this.subDetail = subDetail;
	}

	public final void setOperation(String operation) {
		this.operation = operation;
	}

	/**
	 * setStatus, setFinished and setIsFinish all write isFinish, so whichever runs last decides
	 * getStatus; only setIsFinish takes an Integer and throws on null.
	 */
	public final void setStatus(int status) {
		isFinish = status;
	}

	public final void setFinished(int finished) {
		isFinish = finished;
	}

	/**
	 * Writes the same isGift field as setIsGift, so setReceived(1) makes getReceiveStatus return
	 * 1.
	 */
	public final void setReceived(int received) {
		isGift = received;
	}

	public final int getId() {
		return taskId;
	}

	public final String getTitle() {
		return detail;
	}

	/**
	 * Read together with getTotal, for example 2 and 5 mean two of five steps done.
	 */
	public final int getProgress() {
		return finish;
	}

	public final int getTotal() {
		return total;
	}

	public final int getStatus() {
		return isFinish;
	}

	public final int getReceiveStatus() {
		return isGift;
	}
}
