package com.solvotro.base;

/**
 * 角色
 */
public enum Role {
	/**
	 * 游客
	 */
	OBSERVER,
	
	/**
	 * 操盘手
	 */
	OPERATOR,
	
	/**
	 * Role values; any code using ordinal() depends on this order.
	 */
	PLAYER,
}
