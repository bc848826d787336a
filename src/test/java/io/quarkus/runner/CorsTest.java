/*
 * Starts the application with CORS allowed for one origin, then checks over HTTP that a preflight
 * from that origin echoes it back and that a request from another origin gets 403 with no
 * allow-origin header.
 */
package io.quarkus.runner;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.net.http.HttpResponse;

import org.junit.jupiter.api.Test;

class CorsTest {

    @Test
    void allowsTheConfiguredOriginAndRefusesAnother() throws Exception {
        ApplicationImpl application = RunningApp.start("quarkus.http.cors=true", "quarkus.http.cors.origins=http://a.example");
        try {
            // Headers are passed as name, value pairs; the request-method header makes this a CORS
            // preflight.
            HttpResponse<String> allowed = RunningApp.send("OPTIONS", "/q/health", "Origin", "http://a.example",
                    "Access-Control-Request-Method", "GET");
            assertEquals(200, allowed.statusCode());
            assertEquals("http://a.example", allowed.headers().firstValue("access-control-allow-origin").orElse(null));

            HttpResponse<String> refused = RunningApp.send("GET", "/q/health", "Origin", "http://b.example");
            assertEquals(403, refused.statusCode());
            assertTrue(refused.headers().firstValue("access-control-allow-origin").isEmpty());
        } finally {
            application.stop();
        }
    }
}
