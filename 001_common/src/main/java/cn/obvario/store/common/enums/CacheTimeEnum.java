/*
 * Fixed cache durations, each held in seconds and read through getSecond.
 */
package cn.obvario.store.common.enums;

/** 缓存时间
 */
public enum CacheTimeEnum {
    /**
     * 缓存1分钟
     */
    ONE_MINUTE(60),
    /**
     * 缓存5分钟
     */
    FIVE_MINUTE(300),
    /**
     * 缓存20分钟
     */
    TWENTY_MINUTE(1200),

    ONE_HOUR(3600),

    ONE_DAY(86400),

    /**
     * Thirty days of 86400 seconds each, giving 2592000 seconds.
     */
    ONE_MONTH(86400 * 30);

    private int second;

    CacheTimeEnum(int second) {
        this.second = second;
    }

    public int getSecond() {
        return second;
    }
}
