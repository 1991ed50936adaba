/*
 * Binds settings under obvario.store.task: the on/off flag checked by both configurations and the
 * thread count given to the scheduler.
 */
package cn.obvario.store.task;

import org.springframework.boot.context.properties.ConfigurationProperties;

/**
 * <p>
 * <pre>
 *     user config
 * </pre>
 * </p>
 *
 */
@ConfigurationProperties(prefix = "obvario.store.task")
public class JobTaskProperties {

    /**
     * open 是否开启定时任务,默认false
     */
    private Boolean open = false;

    /**
     * corePoolSize 核心线程数，默认：6
     */
    private Integer corePoolSize = 6;

    public Boolean getOpen() {
        return open;
    }

    public Integer getCorePoolSize() {
        return corePoolSize;
    }

    public void setOpen(Boolean open) {
        this.open = open;
    }

    /**
     * The value goes straight to setPoolSize, so it must be 1 or higher; null fails when unboxed.
     */
    public void setCorePoolSize(Integer corePoolSize) {
        this.corePoolSize = corePoolSize;
    }
}
