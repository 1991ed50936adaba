/*
 * Always-loaded configuration that binds JobTaskProperties and, after injection, logs a warning
 * when scheduled tasks are not switched on; it runs alongside JobTaskEnableConfig rather than
 * replacing it.
 */
package cn.obvario.store.task;

import java.util.logging.Logger;

import org.springframework.beans.factory.InitializingBean;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.boot.context.properties.EnableConfigurationProperties;
import org.springframework.context.annotation.Configuration;

/**
 * <p>
 * <pre>
 *     1.未开启定时任务时给出提示
 *     2.不与JobTaskEnableConfig互斥
 * </pre>
 * </p>
 *
 */
@Configuration
@EnableConfigurationProperties({JobTaskProperties.class})
public class JobTaskConfig implements InitializingBean {

    private Logger logger = Logger.getLogger("JobTaskConfig");

    @Autowired
    private JobTaskProperties jobTaskProperties;

    @Override
    public void afterPropertiesSet() throws Exception {
        // A missing bean, an unset flag or false all count as off; only true stays silent.
        if (jobTaskProperties == null || jobTaskProperties.getOpen() == null || !jobTaskProperties.getOpen()) {
            logger.warning("未开启定时任务,如需开启请设置 obvario.store.task.open = true");
        }
    }

}
