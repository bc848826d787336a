/*
 * Computes the event loop thread count from the quarkus.vertx configuration mapping and stores it
 * under proxykey25. The config is obtained through ConfigProvider and cast to SmallRyeConfig, so a
 * different config implementation would make startup fail at that cast.
 */
package io.quarkus.deployment.steps;

import io.quarkus.runtime.StartupContext;
import io.quarkus.runtime.StartupTask;
import io.quarkus.vertx.core.runtime.VertxCoreRecorder;
import io.quarkus.vertx.core.runtime.config.VertxConfiguration;
import io.smallrye.config.SmallRyeConfig;

import org.eclipse.microprofile.config.ConfigProvider;

public class VertxCoreProcessor$eventLoopCount1012482323 implements StartupTask {

    @Override
    public void deploy(StartupContext context) {
        context.setCurrentBuildStepName("VertxCoreProcessor.eventLoopCount");
        deploy_0(context, $quarkus$createArray());
    }

    public void deploy_0(StartupContext context, Object[] args) {
        VertxCoreRecorder recorder = new VertxCoreRecorder();
        VertxConfiguration vertxConfiguration = ((SmallRyeConfig)ConfigProvider.getConfig()).getConfigMapping(VertxConfiguration.class, "quarkus.vertx");
        // The result is kept as Object, with whatever type calculateEventLoopThreads returns.
        Object eventLoopThreads = recorder.calculateEventLoopThreads(vertxConfiguration);
        context.putValue("proxykey25", eventLoopThreads);
    }

    public Object[] $quarkus$createArray() {
        return new Object[] {  };
    }

}
