package cn.obvario.store.redis.service;

/**
 * 锁服务
 */
public interface LockOpService {

	/**
	 * 
	 * 支持定义自动释定时间
	 * 
	 * @param opkey
	 * @param allowIntervalSecond 释放时间 秒
	 * @return true:加锁成功
	 */
	boolean updateOperation(String opkey, int allowIntervalSecond);

	/**
	 * 移除更新锁
	 * 
	 * @param opkey
	 */
	void resetOperation(String opkey);
}
