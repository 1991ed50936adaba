/*
 * Expiring lock on top of the cache service. updateOperation reports success only when setnx
 * answered "OK", which means the key was newly created; an existing key and a failure both return
 * null and count as not locked. resetOperation deletes the key whoever holds it.
 */
package cn.obvario.store.redis.service.impl;

import cn.obvario.store.redis.service.LockOpService;
import cn.obvario.store.redis.service.RedisCacheService;

import org.apache.commons.lang.StringUtils;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;

@Service
public class LockOpServiceImpl implements LockOpService {

	@Autowired
	private RedisCacheService redisCacheService;

	@Override
	public boolean updateOperation(String opkey, int allowIntervalSecond) {

		String returnNx = redisCacheService.setnx(opkey, allowIntervalSecond);

		return StringUtils.equalsIgnoreCase(returnNx, "ok");
	}

	@Override
	public void resetOperation(String opkey) {
		redisCacheService.delete(opkey);
	}
}
