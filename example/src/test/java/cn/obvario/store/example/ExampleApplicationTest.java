/*
 * Starts the example application in a child JVM with the same class path and a blank
 * obvario.store.redis.host. It expects the child to end within 60 s with a non-zero exit code and
 * output that names the property.
 */
package cn.obvario.store.example;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.util.concurrent.TimeUnit;

import org.junit.jupiter.api.Test;
import org.springframework.util.StreamUtils;

import static org.junit.jupiter.api.Assertions.assertNotEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

class ExampleApplicationTest {

    @Test
    void aMissingRedisHostStopsTheApplication() throws Exception {
        String java = System.getProperty("java.home") + File.separator + "bin" + File.separator + "java";
        Process process = new ProcessBuilder(java, "-cp", System.getProperty("java.class.path"),
                ExampleApplication.class.getName(), "--obvario.store.redis.host=").redirectErrorStream(true).start();
        // The child gets end of input at once instead of waiting on stdin.
        process.getOutputStream().close();
        StringBuilder output = new StringBuilder();
        // Drains the merged output while the child runs, so a full pipe cannot block it.
        Thread reader = new Thread(() -> {
            try {
                output.append(StreamUtils.copyToString(process.getInputStream(), StandardCharsets.UTF_8));
            } catch (Exception ignored) {
            }
        });
        reader.start();
        boolean ended = process.waitFor(60, TimeUnit.SECONDS);
        if (!ended) {
            process.destroyForcibly();
        }
        // Gives the reader up to 5 s to finish copying after the child ends or is killed.
        reader.join(5000);
        assertTrue(ended, "still running after 60 s:\n" + output);
        assertNotEquals(0, process.exitValue());
        assertTrue(output.toString().contains("obvario.store.redis.host"), output.toString());
    }
}
