package io.quarkus.runtime.generated;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;

import java.time.Duration;
import java.util.List;
import java.util.Optional;
import java.util.OptionalInt;

import org.junit.jupiter.api.Test;

class ConfigTest {

    @Test
    void fillsRootsFromPropertiesAndDefaults() {
        System.setProperty("quarkus.thread-pool.max-threads", "7");
        System.setProperty("quarkus.http.cors.origins", "http://a.example, http://b.example");
        System.setProperty("quarkus.http.header.\"X-Test\".value", "1");
        Config.createRunTimeConfig();

        // Unset items: Optional fields are empty rather than null, and defaults apply.
        assertFalse(Config.ShutdownConfig.isShutdownTimeoutSet());
        assertEquals(Duration.ofMinutes(1), Config.ThreadPoolConfig.shutdownTimeout);
        assertEquals(8080, Config.HttpConfiguration.port);
        assertEquals("0.0.0.0", Config.HttpConfiguration.host);
        // Set items, a list through its @ConvertWith converter, and a map keyed by a quoted name.
        assertEquals(OptionalInt.of(7), Config.ThreadPoolConfig.maxThreads);
        assertEquals(Optional.of(List.of("http://a.example", "http://b.example")), Config.HttpConfiguration.cors.origins);
        assertEquals("1", Config.HttpConfiguration.header.get("X-Test").value);
        assertEquals("/*", Config.HttpConfiguration.header.get("X-Test").path);
    }
}
