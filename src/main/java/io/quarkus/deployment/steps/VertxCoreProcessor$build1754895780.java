/*
 * Creates the Vert.x instance and stores it under proxykey40, then stores the main and boss event
 * loop suppliers under proxykey42 and proxykey43. The instance is configured from the
 * quarkus.vertx mapping, the thread pool settings, NORMAL launch mode, the shutdown context and
 * the executor under proxykey33. SyntheticBeansProcessor.initRuntime reads all three stored keys.
 */
package io.quarkus.deployment.steps;

import io.quarkus.runtime.LaunchMode;
import io.quarkus.runtime.ShutdownContext;
import io.quarkus.runtime.StartupContext;
import io.quarkus.runtime.StartupTask;
import io.quarkus.runtime.ThreadPoolConfig;
import io.quarkus.runtime.generated.Config;
import io.quarkus.vertx.core.runtime.VertxCoreRecorder;
import io.quarkus.vertx.core.runtime.config.VertxConfiguration;
import io.smallrye.config.SmallRyeConfig;

import java.util.ArrayList;
import java.util.concurrent.ExecutorService;

import org.eclipse.microprofile.config.ConfigProvider;

public class VertxCoreProcessor$build1754895780 implements StartupTask {

    @Override
    public void deploy(StartupContext context) {
        context.setCurrentBuildStepName("VertxCoreProcessor.build");
        deploy_0(context, $quarkus$createArray());
    }

    public void deploy_0(StartupContext context, Object[] args) {
        VertxCoreRecorder recorder = new VertxCoreRecorder();
        // The mapping comes from the active config, which must be a SmallRyeConfig or the cast
        // fails.
        VertxConfiguration vertxConfiguration = ((SmallRyeConfig)ConfigProvider.getConfig()).getConfigMapping(VertxConfiguration.class, "quarkus.vertx");
        ThreadPoolConfig threadPoolConfig = Config.ThreadPoolConfig;
        // The list is empty, so configureVertx receives no customizers.
        ArrayList customizers = new ArrayList();
        LaunchMode launchMode = LaunchMode.NORMAL;
        Object shutdownContext = context.getValue("io.quarkus.runtime.ShutdownContext");
        Object executor = context.getValue("proxykey33");
        Object vertx = recorder.configureVertx(vertxConfiguration, threadPoolConfig, launchMode, (ShutdownContext)shutdownContext, customizers, (ExecutorService)executor);
        context.putValue("proxykey40", vertx);
        // Both suppliers come from the same recorder instance, after configureVertx has run on it.
        Object mainEventLoop = recorder.mainSupplier();
        context.putValue("proxykey42", mainEventLoop);
        Object bossEventLoop = recorder.bossSupplier();
        context.putValue("proxykey43", bossEventLoop);

    }

    public Object[] $quarkus$createArray() {
        return new Object[] {  };
    }

}
