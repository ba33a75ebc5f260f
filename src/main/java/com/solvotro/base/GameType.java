package com.solvotro.base;

/**
 * 游戏类型
 */
public enum GameType {
	/** 实时竞赛 */
	STAN,
	/** 卖空竞赛 */
	SSALE,
	/** 多空竞赛 */
	SPACE,
	/** 复盘 */
	REVISE,
	/** K线经典形态练习 */
	EXER,
	/** 对战 */
	CT,
}
