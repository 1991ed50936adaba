package cn.obvario.store.example;

import org.springframework.boot.SpringApplication;
import org.springframework.boot.autoconfigure.SpringBootApplication;

/**
 * Starts the Redis cache and the scheduled jobs from their modules' auto-configuration.
 */
@SpringBootApplication
public class ExampleApplication {

    /**
     * An empty obvario.store.redis.host makes startup fail with a nonzero exit code.
     */
    public static void main(String[] args) {
        SpringApplication.run(ExampleApplication.class, args);
    }
}
