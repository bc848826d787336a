/*
 * Runs against one application shared by all tests: checks the health endpoints served by the
 * reporter bean, and checks that each synthetic bean resolves to the live runtime object.
 */
package io.quarkus.runner;

import static org.junit.jupiter.api.Assertions.assertArrayEquals;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertSame;
import static org.junit.jupiter.api.Assertions.assertTrue;

import io.netty.channel.EventLoopGroup;
import io.quarkus.arc.Arc;
import io.quarkus.arc.ArcContainer;
import io.quarkus.arc.setup.Default_ComponentsProvider.CommandLineArgumentsLiteral;
import io.quarkus.jackson.runtime.JacksonSupport;
import io.quarkus.netty.BossEventLoopGroup;
import io.quarkus.netty.MainEventLoopGroup;
import io.quarkus.vertx.core.runtime.VertxCoreRecorder;
import io.smallrye.context.SmallRyeManagedExecutor;
import io.vertx.core.Vertx;
import io.vertx.core.impl.VertxInternal;
import io.vertx.ext.web.Router;

import java.net.http.HttpResponse;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.TimeUnit;

import org.junit.jupiter.api.AfterAll;
import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;

class BeansTest {

    static ApplicationImpl application;

    @BeforeAll
    static void start() throws Exception {
        application = RunningApp.start();
    }

    @AfterAll
    static void stop() {
        application.stop();
    }

    @Test
    void healthProbesAnswerUp() throws Exception {
        // The overall and readiness endpoints both report exactly one check, the GracefulShutdown
        // readiness check, because no other HealthCheck beans exist.
        for (String path : new String[] { "/q/health", "/q/health/ready" }) {
            HttpResponse<String> response = RunningApp.send("GET", path);
            assertEquals(200, response.statusCode(), path);
            assertTrue(response.headers().firstValue("content-type").orElseThrow().startsWith("application/json"));
            // Whitespace is stripped first, so the comparison does not depend on how the JSON is
            // formatted.
            assertEquals("{\"status\":\"UP\",\"checks\":[{\"name\":\"GracefulShutdown\",\"status\":\"UP\"}]}",
                    response.body().replaceAll("\\s", ""), path);
        }
        // The other groups have no checks; only their leading UP status is compared.
        for (String path : new String[] { "/q/health/live", "/q/health/started", "/q/health/well", "/q/health/group",
                "/q/health/group/foo" }) {
            HttpResponse<String> response = RunningApp.send("GET", path);
            assertEquals(200, response.statusCode(), path);
            assertTrue(response.body().replaceAll("\\s", "").startsWith("{\"status\":\"UP\""), path);
        }
    }

    @Test
    void syntheticBeansHoldTheRuntimeValues() throws Exception {
        ArcContainer container = Arc.container();
        Vertx vertx = container.instance(Vertx.class).get();
        // The Vertx bean must be the same instance the core recorder holds, not a copy.
        assertSame(VertxCoreRecorder.getVertx().get(), vertx);
        // Each qualified EventLoopGroup bean must match the matching group of that Vert.x
        // instance: Main is the event loop group and Boss is the acceptor group.
        assertSame(((VertxInternal) vertx).getEventLoopGroup(),
                container.instance(EventLoopGroup.class, MainEventLoopGroup.Literal.INSTANCE).get());
        assertSame(((VertxInternal) vertx).getAcceptorEventLoopGroup(),
                container.instance(EventLoopGroup.class, BossEventLoopGroup.Literal.INSTANCE).get());
        // A new CommandLineArgumentsLiteral still matches the bean, because annotation literals
        // compare by type.
        assertArrayEquals(RunningApp.ARGS, container.instance(String[].class, new CommandLineArgumentsLiteral()).get());
        assertTrue(container.instance(JacksonSupport.class).get().configuredNamingStrategy().isEmpty());

        Router router = container.instance(Router.class).get();
        // The Mutiny Router bean must wrap the very same core Router.
        assertSame(router, container.instance(io.vertx.mutiny.ext.web.Router.class).get().getDelegate());
        // A route added to the bean after startup is served by the running server, which shows the
        // bean is the live router.
        router.get("/from-bean").handler(context -> context.end("routed"));
        assertEquals("routed", RunningApp.send("GET", "/from-bean").body());

        // Each executor bean must actually run a submitted task; the 5-second timeouts keep a
        // stalled pool from hanging the test.
        assertEquals("ran", container.instance(ExecutorService.class).get().submit(() -> "ran").get(5, TimeUnit.SECONDS));
        assertEquals("ran", container.instance(ScheduledExecutorService.class).get()
                .schedule(() -> "ran", 1, TimeUnit.MILLISECONDS).get(5, TimeUnit.SECONDS));
        assertEquals("ran", container.instance(SmallRyeManagedExecutor.class).get()
                .supplyAsync(() -> "ran").get(5, TimeUnit.SECONDS));
    }
}
