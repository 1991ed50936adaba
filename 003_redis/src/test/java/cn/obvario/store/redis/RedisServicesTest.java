/*
 * Integration tests that start the auto-configured Redis module against a live server and drive
 * RedisCacheService and LockOpService through their public calls. A separate raw Jedis connection
 * checks the stored key names and writes a key outside the module's prefix. Each test stores keys
 * under the prefix redis-test, and the after-each step clears them so the tests do not see each
 * other's data. Expiry is checked by sleeping past a one-second lifetime.
 */
package cn.obvario.store.redis;

import cn.obvario.store.redis.service.LockOpService;
import cn.obvario.store.redis.service.RedisCacheService;

import java.util.Collections;
import java.util.HashMap;
import java.util.Map;

import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.Test;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.boot.SpringBootConfiguration;
import org.springframework.boot.autoconfigure.EnableAutoConfiguration;
import org.springframework.boot.test.context.SpringBootTest;

import redis.clients.jedis.Jedis;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

/**
 * Runs against the Redis on 127.0.0.1:6379, with the module auto-configured as an application gets it.
 */
@SpringBootTest(classes = RedisServicesTest.App.class, properties = {
        "obvario.store.redis.name=redis-test", "obvario.store.redis.host=127.0.0.1", "obvario.store.redis.port=6379"})
class RedisServicesTest {

    // An empty configuration class: the two services injected below can only come from what
    // @EnableAutoConfiguration brings in.
    @SpringBootConfiguration
    @EnableAutoConfiguration
    static class App {
    }

    // Lets the tests round-trip an application's own class, not just strings and maps, reading its
    // fields back after a cast.
    public static class Item {
        private String name;
        private int count;

        public Item() {
        }

        Item(String name, int count) {
            this.name = name;
            this.count = count;
        }
    }

    @Autowired
    private RedisCacheService cache;

    @Autowired
    private LockOpService lock;

    // JUnit makes a new test instance for each test, so each test opens its own connection, and
    // clean closes it.
    private final Jedis jedis = new Jedis("127.0.0.1", 6379);

    @AfterEach
    void clean() {
        // deleteAll clears only this prefix, so other|k, written by hand in one test, has to be
        // removed separately.
        cache.deleteAll();
        jedis.del("other|k");
        jedis.close();
    }

    @Test
    void storesValuesOfAnyClassUnderTheNamePrefix() {
        Map<String, Integer> map = new HashMap<>();
        map.put("a", 1);
        cache.set("s", "text", 60);
        cache.set("m", map, 60);
        cache.set("o", new Item("pen", 3), 60);

        assertEquals("text", cache.get("s"));
        assertEquals(map, cache.get("m"));
        Item item = (Item) cache.get("o");
        assertEquals("pen", item.name);
        assertEquals(3, item.count);
        // The stored key is name + "|" + key, so "s" lands under redis-test|s.
        assertTrue(jedis.exists("redis-test|s"));
        assertNull(cache.get("missing"));
    }

    @Test
    void aValueIsGoneAfterItsExpiry() throws InterruptedException {
        cache.set("short", "v", 1);
        assertEquals("v", cache.get("short"));
        // 1.5 s is past the 1 s lifetime given to set, so the key has lapsed.
        Thread.sleep(1500);
        assertNull(cache.get("short"));
    }

    @Test
    void getsAndDeletesByPrefixOrByOneKey() {
        cache.set("user:1", "a", 60);
        cache.set("user:2", "b", 60);
        cache.set("shop:1", "c", 60);

        // Results are keyed by the full stored key. The suffix "2" narrows the match to user:2,
        // while a null suffix returns every user: key.
        assertEquals(Collections.singletonMap("redis-test|user:2", "b"), cache.getBatchByKey("user:", "2"));
        Map<String, Object> users = cache.getBatchByKey("user:", null);
        assertEquals(2, users.size());
        assertEquals("a", users.get("redis-test|user:1"));

        // Suffix "1" removes only user:1; the later null suffix removes the rest of user: and
        // leaves shop:1.
        cache.deleteBatchByKey("user:", "1");
        assertNull(cache.get("user:1"));
        assertEquals("b", cache.get("user:2"));
        cache.deleteBatchByKey("user:", null);
        assertNull(cache.get("user:2"));
        assertEquals("c", cache.get("shop:1"));

        cache.delete("shop:1");
        assertNull(cache.get("shop:1"));
    }

    @Test
    void deleteAllLeavesOtherPrefixesAlone() {
        cache.set("x", "1", 60);
        jedis.set("other|k", "kept");

        cache.deleteAll();
        assertNull(cache.get("x"));
        assertEquals("kept", jedis.get("other|k"));
    }

    @Test
    void aLockIsHeldUntilResetOrExpiry() throws InterruptedException {
        // true means the lock was taken and false that it is still held. After reset it can be
        // taken again, and after 1.5 s the 1 s hold has expired without any reset.
        assertTrue(lock.updateOperation("job", 1));
        assertFalse(lock.updateOperation("job", 1));
        lock.resetOperation("job");
        assertTrue(lock.updateOperation("job", 1));
        Thread.sleep(1500);
        assertTrue(lock.updateOperation("job", 1));
    }
}
