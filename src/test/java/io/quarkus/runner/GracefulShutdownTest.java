/*
 * Checks graceful shutdown: a blocking route holds one request in flight, stop runs on another
 * thread, and the test waits for readiness to go down and liveness to answer 503 before releasing
 * the held request, which must still finish with 200 before stop completes.
 */
package io.quarkus.runner;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import io.quarkus.arc.Arc;
import io.smallrye.health.SmallRyeHealthReporter;
import io.vertx.ext.web.Router;

import java.net.http.HttpResponse;
import java.util.concurrent.CompletableFuture;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

import org.junit.jupiter.api.Test;

class GracefulShutdownTest {

    @Test
    void stopRejectsNewRequestsAndLetsTheOneInFlightFinish() throws Exception {
        ApplicationImpl application = RunningApp.start("quarkus.shutdown.timeout=5s");
        SmallRyeHealthReporter reporter = Arc.container().instance(SmallRyeHealthReporter.class).get();
        CountDownLatch entered = new CountDownLatch(1);
        CountDownLatch release = new CountDownLatch(1);
        // Registers /slow on the running router; blockingHandler runs it off the event loop, so
        // waiting on the latch does not stall other requests.
        Arc.container().instance(Router.class).get().get("/slow").blockingHandler(context -> {
            entered.countDown();
            try {
                release.await(5, TimeUnit.SECONDS);
            } catch (InterruptedException e) {
                Thread.currentThread().interrupt();
            }
            context.end("done");
        });

        CompletableFuture<HttpResponse<String>> inFlight = CompletableFuture.supplyAsync(() -> {
            try {
                return RunningApp.send("GET", "/slow");
            } catch (Exception e) {
                throw new IllegalStateException(e);
            }
        });
        // Stop begins only once the request is inside the handler, so it is drained rather than
        // refused.
        entered.await(5, TimeUnit.SECONDS);
        CompletableFuture<Void> stopped = CompletableFuture.runAsync(application::stop);
        long deadline = System.nanoTime() + TimeUnit.SECONDS.toNanos(5);
        while (!reporter.getReadiness().isDown() && System.nanoTime() < deadline) {
            Thread.sleep(20);
        }
        assertTrue(reporter.getReadiness().isDown());
        int status = 0;
        // Polls under the same five-second deadline, since the 503 need not appear at the moment
        // readiness goes down.
        while (status != 503 && System.nanoTime() < deadline) {
            status = RunningApp.send("GET", "/q/health/live").statusCode();
        }
        assertEquals(503, status);

        release.countDown();
        assertEquals(200, inFlight.get(5, TimeUnit.SECONDS).statusCode());
        stopped.get(10, TimeUnit.SECONDS);
    }
}
