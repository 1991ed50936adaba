/*
 * Checks that scheduled jobs built on JobTask run only when obvario.store.task.open is true. Each
 * nested class starts its own Spring Boot context with a different key prefix. A CountingJob bean
 * ticks every 100 ms and records its thread name in a shared static list. With the switch off, the
 * test expects no task beans, no ticks and a logged warning. With it on, it writes the job's lock
 * key into Redis by hand and expects ticks to stop and a skip message to be logged until the key
 * is deleted.
 */
package cn.obvario.store.task;

import cn.obvario.store.task.jobAnno.aspect.JobAnnoAspect;

import java.util.concurrent.CopyOnWriteArrayList;
import java.util.List;

import org.junit.jupiter.api.Nested;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.extension.ExtendWith;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.boot.SpringBootConfiguration;
import org.springframework.boot.autoconfigure.EnableAutoConfiguration;
import org.springframework.boot.test.context.SpringBootTest;
import org.springframework.boot.test.system.CapturedOutput;
import org.springframework.boot.test.system.OutputCaptureExtension;
import org.springframework.context.ApplicationContext;
import org.springframework.context.annotation.Bean;
import org.springframework.scheduling.annotation.Scheduled;
import org.springframework.test.annotation.DirtiesContext;

import redis.clients.jedis.Jedis;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

/**
 * Runs against the Redis on 127.0.0.1:6379, with the modules auto-configured as an application gets them.
 */
@ExtendWith(OutputCaptureExtension.class)
class JobTaskTest {

    /**
     * Registers the job so that auto-configuration, when switched on, can schedule it.
     */
    @SpringBootConfiguration
    @EnableAutoConfiguration
    static class App {
        @Bean
        public CountingJob countingJob() {
            return new CountingJob();
        }
    }

    /** Static: the bean is a proxy whose own fields are not the job's. */
    static final List<String> threads = new CopyOnWriteArrayList<>();

    public static class CountingJob extends JobTask {
        /**
         * fixedDelay counts 100 ms from the end of one run to the start of the next.
         */
        @Scheduled(fixedDelay = 100)
        public void tick() {
            threads.add(Thread.currentThread().getName());
        }
    }

    @Nested
    @SpringBootTest(classes = App.class, properties = {
            "obvario.store.redis.name=task-off", "obvario.store.redis.host=127.0.0.1", "obvario.store.redis.port=6379"})
    class WhenOff {
        @Autowired
        ApplicationContext context;

        @Test
        void nothingIsScheduledAndTheWarningIsLogged(CapturedOutput output) throws InterruptedException {
            assertTrue(context.getBeansOfType(JobTaskEnableConfig.class).isEmpty());
            assertTrue(context.getBeansOfType(JobAnnoAspect.class).isEmpty());
            // Cleared just before the wait, so only ticks from this 300 ms window count.
            threads.clear();
            Thread.sleep(300);
            assertTrue(threads.isEmpty());
            assertTrue(output.getAll().contains("未开启定时任务,如需开启请设置 obvario.store.task.open = true"));
        }
    }

    @Nested
    @DirtiesContext
    @SpringBootTest(classes = App.class, properties = {"obvario.store.task.open=true",
            "obvario.store.redis.name=task-on", "obvario.store.redis.host=127.0.0.1", "obvario.store.redis.port=6379"})
    class WhenOn {
        @Test
        void aJobRunsOnTheSchedulerAndIsSkippedWhileItsLockIsHeld(CapturedOutput output) throws InterruptedException {
            waitFor(() -> !threads.isEmpty());
            // Runs come from a scheduler whose threads are named TaskScheduler-, not from the test
            // thread.
            assertTrue(threads.get(0).startsWith("TaskScheduler-"));

            // The lock key is name + "|" + the job's class name + "_" + the method name, here
            // task-on|...CountingJob_tick.
            String key = "task-on|" + CountingJob.class.getName() + "_tick";
            try (Jedis jedis = new Jedis("127.0.0.1", 6379)) {
                // Held for 60 s, far longer than the 4 s watch, so every tick in that window finds
                // the key taken.
                jedis.setex(key, 60, key);
                int runs = threads.size();
                // About forty 100 ms periods pass with no run recorded.
                Thread.sleep(4000);
                assertEquals(runs, threads.size());
                assertTrue(output.getAll().contains(CountingJob.class.getName() + "_tick 已在其他机器执行"));

                // Once the key is gone, the next tick can take the lock and run again.
                jedis.del(key);
                waitFor(() -> threads.size() > runs);
            }
        }
    }

    /**
     * Polls up to 100 times at 100 ms, about 10 s, then asserts, so a condition that never holds
     * fails instead of hanging.
     */
    private static void waitFor(java.util.function.BooleanSupplier condition) throws InterruptedException {
        for (int i = 0; i < 100 && !condition.getAsBoolean(); i++) {
            Thread.sleep(100);
        }
        assertTrue(condition.getAsBoolean());
    }
}
