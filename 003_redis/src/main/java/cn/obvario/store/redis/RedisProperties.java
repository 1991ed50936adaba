/*
 * Holds the settings that Spring Boot binds from properties under obvario.store.redis, each
 * exposed through a plain getter and setter pair. Name, host and port have no initializer, so they
 * stay null until configured. The timeout and pool limits start at 2000, 8, 8, 0 and -1. The tests
 * show name used as the prefix of every stored key, joined to the key with "|".
 */
package cn.obvario.store.redis;

import org.springframework.boot.context.properties.ConfigurationProperties;

/**
 * <p>
 * <pre>
 *     user config
 * </pre>
 * </p>
 *
 */
@ConfigurationProperties(prefix = "obvario.store.redis")
public class RedisProperties {

    /**
     * name 缓存key前缀,必填
     */
    private String name;

    /**
     * host 地址,必填
     */
    private String host;

    /**
     * port 端口,必填
     */
    private Integer port;

    /**
     * password 密码,为空时不认证
     */
    private String password;

    /**
     * timeOut 超时时间(毫秒)，默认：2000
     */
    private Integer timeOut = 2000;

    /**
     * maxTotal 最大连接数，默认：8
     */
    private Integer maxTotal = 8;

    /**
     * maxIdle 最大空闲连接数，默认：8
     */
    private Integer maxIdle = 8;

    /**
     * minIdle 最小空闲连接数，默认：0
     */
    private Integer minIdle = 0;

    /**
     * maxWaitMillis 获取连接最大等待毫秒数，默认：-1 不限
     */
    private long maxWaitMillis = -1;

    public String getName() {
        return name;
    }

    public String getHost() {
        return host;
    }

    /**
     * Boxed, so an unconfigured port reads as null rather than 0, as name and host do.
     */
    public Integer getPort() {
        return port;
    }

    public String getPassword() {
        return password;
    }

    public Integer getTimeOut() {
        return timeOut;
    }

    public Integer getMaxTotal() {
        return maxTotal;
    }

    public Integer getMaxIdle() {
        return maxIdle;
    }

    public Integer getMinIdle() {
        return minIdle;
    }

    /**
     * A primitive long, unlike the boxed pool settings, so it can never be null; it reads -1 until
     * set.
     */
    public long getMaxWaitMillis() {
        return maxWaitMillis;
    }

    /**
     * Spring Boot's binder calls these setters only for properties it finds, so an absent property
     * leaves the field's initializer in place.
     */
    public void setName(String name) {
        this.name = name;
    }

    public void setHost(String host) {
        this.host = host;
    }

    public void setPort(Integer port) {
        this.port = port;
    }

    public void setPassword(String password) {
        this.password = password;
    }

    public void setTimeOut(Integer timeOut) {
        this.timeOut = timeOut;
    }

    public void setMaxTotal(Integer maxTotal) {
        this.maxTotal = maxTotal;
    }

    public void setMaxIdle(Integer maxIdle) {
        this.maxIdle = maxIdle;
    }

    public void setMinIdle(Integer minIdle) {
        this.minIdle = minIdle;
    }

    public void setMaxWaitMillis(long maxWaitMillis) {
        this.maxWaitMillis = maxWaitMillis;
    }
}
