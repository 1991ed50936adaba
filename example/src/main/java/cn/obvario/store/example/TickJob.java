package cn.obvario.store.example;

import cn.obvario.store.redis.service.RedisCacheService;
import cn.obvario.store.task.JobTask;

import java.time.LocalDateTime;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.scheduling.annotation.Scheduled;
import org.springframework.stereotype.Component;

/**
 * Every ten seconds on the clock, stores the time in Redis and logs what was read back.
 */
@Component
public class TickJob extends JobTask {

    private Logger logger = LoggerFactory.getLogger(getClass());

    @Autowired
    private RedisCacheService redisCacheService;

    /**
     * Spring cron has six fields with seconds first, so this fires at seconds 0, 10, 20 and so on
     * of every minute.
     */
    @Scheduled(cron = "*/10 * * * * *")
    public void tick() {
        // The 60 s expiry outlasts the 10 s period, so the key stays set between ticks.
        redisCacheService.set("lastTick", LocalDateTime.now().toString(), 60);
        logger.info("tick stored lastTick={}", redisCacheService.get("lastTick"));
    }
}
