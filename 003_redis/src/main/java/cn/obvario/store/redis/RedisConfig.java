/*
 * Builds the one JedisPool that the store's services share, after checking that a name, host and
 * port are configured and that a connection can be borrowed; a failure at any of these steps logs
 * a warning and halts the JVM with status -1. afterPropertiesSet copies the configured name into
 * the static proName, which the cache service puts in front of every key, so data under different
 * names stays apart. The class also provides a string serializer for keys and a Kryo serializer
 * over Object for values.
 */
package cn.obvario.store.redis;

import cn.obvario.store.redis.serializer.KryoRedisSerializer;

import java.util.logging.Logger;

import org.apache.commons.lang.StringUtils;
import org.springframework.beans.factory.InitializingBean;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.boot.autoconfigure.condition.ConditionalOnMissingBean;
import org.springframework.boot.context.properties.EnableConfigurationProperties;
import org.springframework.context.annotation.Bean;
import org.springframework.context.annotation.ComponentScan;
import org.springframework.context.annotation.Configuration;
import org.springframework.data.redis.serializer.StringRedisSerializer;

import redis.clients.jedis.Jedis;
import redis.clients.jedis.JedisPool;
import redis.clients.jedis.JedisPoolConfig;

/**
 * 自定义缓存配置
 */
@Configuration
@ComponentScan(value = { "cn.obvario.store.redis.service" })
@EnableConfigurationProperties(RedisProperties.class)
public class RedisConfig implements InitializingBean {

	private static Logger logger = Logger.getLogger("StoreRedisConfig");

	@Autowired
	private RedisProperties redisProperties;

	// Static and null until afterPropertiesSet runs, so a key built before then would begin with
	// "null|".
	public static String proName = null;

	@Override
	public void afterPropertiesSet() {
		proName = redisProperties.getName();
	}

	@Bean
	@ConditionalOnMissingBean
	public JedisPool redisPoolFactory() {

		// The checks run in order name, host, port, and only the first missing setting is
		// reported; with both name and port missing, the message names only the name.
		String msg = null;
		if (StringUtils.isBlank(redisProperties.getName())) {
			msg = " 请配置obvario.store.redis.name";
		} else if (StringUtils.isBlank(redisProperties.getHost())) {
			msg = "请配置obvario.store.redis.host";
		} else if (redisProperties.getPort() == null) {
			msg = "请配置obvario.store.redis.port";
		}

		// A missing setting stops the whole JVM rather than failing this bean alone, so the
		// application never starts without a usable Redis. It halts: the shutdown hooks that an
		// exit runs would wait for the context refresh this call is part of.
		if (!StringUtils.isBlank(msg)) {
			logger.warning("redis连接被拒绝 " + msg + " 如无需数据源,请移除store.redis引用");
			Runtime.getRuntime().halt(-1);
		}

		// halt never returns, so checkRedis is reached only with a pool that was built.
		JedisPool jedisPool = null;

		try {
			JedisPoolConfig jedisPoolConfig = new JedisPoolConfig();
			jedisPoolConfig.setMaxTotal(redisProperties.getMaxTotal());
			jedisPoolConfig.setMaxIdle(redisProperties.getMaxIdle());
			jedisPoolConfig.setMinIdle(redisProperties.getMinIdle());
			jedisPoolConfig.setMaxWaitMillis(redisProperties.getMaxWaitMillis());
			// Each connection is validated when it is taken from the pool, so getResource in the
			// services hands out a live connection or throws.
			jedisPoolConfig.setTestOnBorrow(true);

			// A blank password (null, empty or whitespace) selects the constructor without
			// authentication.
			if (StringUtils.isBlank(redisProperties.getPassword())) {
				jedisPool = new JedisPool(jedisPoolConfig, redisProperties.getHost(), redisProperties.getPort(),
						redisProperties.getTimeOut());
			} else {
				jedisPool = new JedisPool(jedisPoolConfig, redisProperties.getHost(), redisProperties.getPort(),
						redisProperties.getTimeOut(), redisProperties.getPassword());
			}
		} catch (Exception e) {
			logger.warning("redis连接失败 请检查配置:" + e.getMessage());
			Runtime.getRuntime().halt(-1);
		}

		checkRedis(jedisPool);

		return jedisPool;
	}

	// Borrows one connection to prove that the server is reachable with these settings, then
	// returns it to the pool at once through close; success is logged at warning level.
	private void checkRedis(JedisPool jedisPool) {
		Jedis jedis = null;
		try {
			jedis = jedisPool.getResource();
		} catch (Exception e) {
			logger.warning("redis链接验证失败 请检查配置:" + e.getMessage());
			Runtime.getRuntime().halt(-1);
		} finally {
			if (jedis != null) {
				jedis.close();
			}
		}

		logger.warning(
				redisProperties.getName() + "=>" + redisProperties.getHost() + ":" + redisProperties.getPort() + "连接成功");
	}

	@Bean
	public StringRedisSerializer stringRedisSerializer() {
		return new StringRedisSerializer();
	}

	@Bean
	public KryoRedisSerializer<Object> kryoRedisSerializer() {
		// Registered for Object, and the serializer writes each value's class with it, so one bean
		// stores and restores values of any type.
		return new KryoRedisSerializer<Object>(Object.class);
	}

}
