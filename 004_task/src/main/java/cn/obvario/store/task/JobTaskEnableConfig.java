/*
 * Loaded only when obvario.store.task.open is exactly "true": it turns on Spring scheduling, scans
 * in the JobAnno locking aspect, and builds one thread-pool scheduler. The scheduler is handed to
 * the scheduling registrar and returned as the async executor, with its size taken from
 * JobTaskProperties.
 */
package cn.obvario.store.task;

import java.util.concurrent.Executor;
import java.util.logging.Logger;

import org.springframework.aop.interceptor.AsyncUncaughtExceptionHandler;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.beans.factory.config.BeanDefinition;
import org.springframework.boot.autoconfigure.condition.ConditionalOnProperty;
import org.springframework.context.annotation.Bean;
import org.springframework.context.annotation.ComponentScan;
import org.springframework.context.annotation.Configuration;
import org.springframework.context.annotation.Role;
import org.springframework.scheduling.annotation.AsyncConfigurer;
import org.springframework.scheduling.annotation.EnableScheduling;
import org.springframework.scheduling.annotation.SchedulingConfigurer;
import org.springframework.scheduling.concurrent.ThreadPoolTaskScheduler;
import org.springframework.scheduling.config.ScheduledTaskRegistrar;

/**
 * <p>
 * <pre>
 *     1.启用定时任务
 * </pre>
 * </p>
 *
 */
@ConditionalOnProperty(name = "obvario.store.task.open", havingValue = "true")
@Configuration
@EnableScheduling
@ComponentScan({"cn.obvario.store.task.jobAnno.aspect"})
@Role(BeanDefinition.ROLE_INFRASTRUCTURE)
public class JobTaskEnableConfig implements SchedulingConfigurer, AsyncConfigurer {

    private Logger logger = Logger.getLogger("StoreJobTaskConfig");

    @Autowired
    private JobTaskProperties jobTaskProperties;


    @Bean
    public ThreadPoolTaskScheduler taskScheduler() {
        ThreadPoolTaskScheduler scheduler = new ThreadPoolTaskScheduler();
        // The scheduler is initialized before the pool size is set; setPoolSize then resizes the
        // live executor, for example to the default 6 threads.
        scheduler.initialize();
        scheduler.setPoolSize(jobTaskProperties.getCorePoolSize());
        scheduler.setThreadNamePrefix("TaskScheduler-");
        return scheduler;
    }

    @Override
    public Executor getAsyncExecutor() {
        // Spring intercepts @Bean method calls inside a @Configuration class, so this returns the
        // same singleton scheduler rather than a new pool.
        return this.taskScheduler();
    }

    @Override
    public AsyncUncaughtExceptionHandler getAsyncUncaughtExceptionHandler() {
        // Null keeps Spring's default uncaught-exception handling for void async methods.
        return null;
    }

    @Override
    public void configureTasks(ScheduledTaskRegistrar scheduledTaskRegistrar) {
        scheduledTaskRegistrar.setTaskScheduler(this.taskScheduler());
        logger.warning("定时任务功能已开启,使用时请务必继承JobTask类");
    }
}
