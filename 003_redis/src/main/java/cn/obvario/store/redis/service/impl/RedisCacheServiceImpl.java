/*
 * Jedis-backed cache in which every key is prefixed with RedisConfig.proName and "|", so deleteAll
 * and the batch methods touch only keys under this name. Each method borrows a pooled connection
 * and returns it in finally. Exceptions are logged and swallowed, so a caller sees null or an
 * unchanged store instead of an error. Keys go through StringRedisSerializer as UTF-8 and values
 * through Kryo.
 */
package cn.obvario.store.redis.service.impl;

import cn.obvario.store.redis.RedisConfig;
import cn.obvario.store.redis.serializer.KryoRedisSerializer;
import cn.obvario.store.redis.service.RedisCacheService;

import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.Map;
import java.util.Set;

import org.apache.commons.lang.StringUtils;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.data.redis.serializer.StringRedisSerializer;
import org.springframework.stereotype.Service;

import redis.clients.jedis.Jedis;
import redis.clients.jedis.JedisPool;
import redis.clients.jedis.params.SetParams;

@Service
public class RedisCacheServiceImpl implements RedisCacheService {
	private Logger logger = LoggerFactory.getLogger(getClass());

	@Autowired
	private StringRedisSerializer stringSerializer;

	@Autowired
	private KryoRedisSerializer kryoRedisSerializer;

	@Autowired
	private JedisPool pool;

	private Jedis getResource() {
		return pool.getResource();
	}

	private void closeResource(Jedis client) {
		if (client != null) {
			client.close();
		}
	}

	@Override
	public void set(String k, Object v, int exprSenconds) {
		Jedis client = null;
		try {
			k = RedisConfig.proName + "|" + k;
			client = getResource();
			// setex replaces both the value and the time to live. A null value is stored as an
			// empty array, which get reads back as null.
			client.setex(stringSerializer.serialize(k), exprSenconds, kryoRedisSerializer.serialize(v));
		} catch (Exception e) {
			logger.error("", e);
		} finally {
			closeResource(client);
		}
	}

	@Override
	public String setnx(String k, int ex) {
		Jedis client = null;
		try {
			k = RedisConfig.proName + "|" + k;
			client = getResource();
			// NX with EX checks and sets the expiry in one atomic SET. The stored value is the key
			// itself, and the reply is "OK" when the key was created and null when it already
			// existed.
			SetParams setParams = new SetParams().nx().ex(ex);
			return client.set(k, k, setParams);
		} catch (Exception e) {
			logger.error("", e);
		} finally {
			closeResource(client);
		}
		return null;
	}

	@Override
	public Object get(String k) {
		Jedis client = null;
		try {
			k = RedisConfig.proName + "|" + k;
			client = getResource();
			// A missing key gives null bytes, which deserialize turns into null, the same result
			// as a stored null.
			return kryoRedisSerializer.deserialize(client.get(stringSerializer.serialize(k)));
		} catch (Exception e) {
			logger.error("", e);
		} finally {
			closeResource(client);
		}
		return null;
	}

	@Override
	public void delete(String k) {
		Jedis client = null;
		try {
			k = RedisConfig.proName + "|" + k;
			client = getResource();
			client.del(stringSerializer.serialize(k));
		} catch (Exception e) {
			logger.error("", e);
		} finally {
			closeResource(client);
		}
	}

	@Override
	public void deleteAll() {
		Jedis client = null;
		try {
			client = getResource();
			// KEYS scans the whole keyspace in one blocking call. The returned names already carry
			// the prefix, so they are deleted without adding it again.
			Set<String> set = client.keys(RedisConfig.proName + "|" + "*");
			Iterator<String> it = set.iterator();
			while (it.hasNext()) {
				String keyStr = it.next();
				client.del(stringSerializer.serialize(keyStr));
			}
		} catch (Exception e) {
			logger.error("", e);
		} finally {
			closeResource(client);
		}

	}

	@Override
	public Map<String, Object> getBatchByKey(String cacheKey, String val) {
		Jedis client = null;
		try {
			client = getResource();
			Set<String> set = new HashSet<>();
			Map<String, Object> responseMap = new HashMap<String, Object>();
			// With val, exactly the one key cacheKey+val is read; with name "app", cacheKey
			// "user:" and val "7", that is "app|user:7". Without val, every key starting with
			// cacheKey is read. Glob characters in cacheKey act as a pattern. Map keys keep the
			// prefix, and a key that is missing maps to null.
			if (StringUtils.isNotBlank(val)) {
				String key = RedisConfig.proName + "|" + cacheKey + val;
				set.add(key);
			} else {
				String key = RedisConfig.proName + "|" + cacheKey + "*";
				set = client.keys(key);
			}
			for (String setKey : set) {
				responseMap.put(setKey, kryoRedisSerializer.deserialize(client.get(stringSerializer.serialize(setKey))));
			}
			return responseMap;
		} catch (Exception e) {
			logger.error("", e);
			return null;
		} finally {
			closeResource(client);
		}
	}

	@Override
	public void deleteBatchByKey(String cacheKey, String val) {
		Jedis client = null;
		try {
			client = getResource();
			Set<String> set = new HashSet<>();
			// Builds the key set the same way as getBatchByKey, so with val only that exact key is
			// deleted.
			if (StringUtils.isNotBlank(val)) {
				String key = RedisConfig.proName + "|" + cacheKey + val;
				set.add(key);
			} else {
				String key = RedisConfig.proName + "|" + cacheKey + "*";
				set = client.keys(key);
			}
			for (String setKey : set) {
				client.del(stringSerializer.serialize(setKey));
			}
		} catch (Exception e) {
			logger.error("", e);
		} finally {
			closeResource(client);
		}
	}

}
