/*
 * Checks the full start-and-stop cycle over HTTP: a started application answers requests, and
 * after stop its port refuses connections.
 */
package io.quarkus.runner;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertThrows;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.net.ConnectException;
import java.net.http.HttpResponse;

import org.junit.jupiter.api.Test;

/**
 * Each test starts its own application through RunningApp and stops it itself.
 */
class ApplicationImplTest {

    @Test
    void startsListeningOnTheConfiguredPortAndStopsTheServer() throws Exception {
        ApplicationImpl application = RunningApp.start();

        // The Origin header makes this a cross-origin request, so a CORS handler, if installed,
        // would add its header to the 404.
        HttpResponse<String> response = RunningApp.send("GET", "/nope", "Origin", "http://a.example");
        assertEquals(404, response.statusCode());
        // CORS is off: finalizeRouter skips the null handler, so no CORS header is sent.
        assertTrue(response.headers().firstValue("access-control-allow-origin").isEmpty());

        application.stop();
        // After stop the socket is closed, so even a plain request fails to connect.
        assertThrows(ConnectException.class, () -> RunningApp.send("GET", "/nope"));
    }
}
