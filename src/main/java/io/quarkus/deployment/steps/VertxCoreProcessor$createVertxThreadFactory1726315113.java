package io.quarkus.deployment.steps;

import io.quarkus.runtime.LaunchMode;
import io.quarkus.runtime.StartupContext;
import io.quarkus.runtime.StartupTask;
import io.quarkus.vertx.core.runtime.VertxCoreRecorder;

/**
 * Stores the worker thread factory under "proxykey15" and the execution context handler under
 * "proxykey11" for ThreadPoolSetup.createExecutor. The handler takes its context factory from the
 * bean container, so ArcProcessor.initializeContainer must deploy first.
 */
public class VertxCoreProcessor$createVertxThreadFactory1726315113 implements StartupTask {

    @Override
    public void deploy(StartupContext startupContext) {
        startupContext.setCurrentBuildStepName("VertxCoreProcessor.createVertxThreadFactory");
        deploy_0(startupContext, $quarkus$createArray());
    }

    public void deploy_0(StartupContext startupContext, Object[] array) {
        VertxCoreRecorder vertxCoreRecorder = new VertxCoreRecorder();
        startupContext.putValue("proxykey15", vertxCoreRecorder.createThreadFactory(LaunchMode.NORMAL));
        startupContext.putValue("proxykey11", vertxCoreRecorder.executionContextHandler(true));
    }

    public Object[] $quarkus$createArray() {
        return new Object[0];
    }
}
