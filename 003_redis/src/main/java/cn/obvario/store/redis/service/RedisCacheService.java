package cn.obvario.store.redis.service;

import java.util.Map;

public interface RedisCacheService {

	/**
	 * 设置缓存相对当前时间的超时时间，单位为秒
	 * 
	 * @param k
	 * @param v
	 * @param exprSenconds 相对当前时间的跳秒
	 */
	void set(String k, Object v, int exprSenconds);

	/**
	 * 基于键值对,如果k存在则返回null，相对当前时间的跳秒.
	 * 
	 * @param k      key
	 * @param expire 当前时间的跳秒
	 * @return ok:成功;null:失败
	 */
	String setnx(String k, int expire);

	Object get(String k);

	/**
	 * 通过前缀模糊匹配批量获取缓存
	 * 
	 * @param cacheKey 缓存的key前缀
	 * @param val      拼接在key前缀后的部分，不传模糊获取所有
	 * @return key与缓存值的映射，出错时为null
	 */
	Map<String, Object> getBatchByKey(String cacheKey, String val);

	/**
	 * 通过前缀模糊匹配批量删除缓存
	 * 
	 * @param cacheKey 缓存的key前缀
	 * @param val      拼接在key前缀后的部分，不传模糊删除所有
	 */
	void deleteBatchByKey(String cacheKey, String val);

	void delete(String k);

	void deleteAll();
}
