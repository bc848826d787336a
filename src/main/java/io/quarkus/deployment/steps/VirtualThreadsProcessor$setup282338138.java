/*
 * Sets up virtual threads at startup from VirtualThreadsConfig and the ShutdownContext, then
 * publishes the recorder's current supplier under "proxykey20".
 */
package io.quarkus.deployment.steps;

import io.quarkus.runtime.LaunchMode;
import io.quarkus.runtime.ShutdownContext;
import io.quarkus.runtime.StartupContext;
import io.quarkus.runtime.StartupTask;
import io.quarkus.runtime.generated.Config;
import io.quarkus.virtual.threads.VirtualThreadsConfig;
import io.quarkus.virtual.threads.VirtualThreadsRecorder;

public class VirtualThreadsProcessor$setup282338138 implements StartupTask {

    @Override
    public void deploy(StartupContext startupContext) {
        startupContext.setCurrentBuildStepName("VirtualThreadsProcessor.setup");
        deploy_0(startupContext, $quarkus$createArray());
    }

    public void deploy_0(StartupContext startupContext, Object[] array) {
        VirtualThreadsRecorder virtualThreadsRecorder = new VirtualThreadsRecorder();
        VirtualThreadsConfig virtualThreadsConfig = Config.VirtualThreadsConfig;
        ShutdownContext shutdownContext = (ShutdownContext) startupContext.getValue("io.quarkus.runtime.ShutdownContext");
        virtualThreadsRecorder.setupVirtualThreads(virtualThreadsConfig, shutdownContext, LaunchMode.NORMAL);
        // The supplier comes from the same recorder instance on which setupVirtualThreads was just
        // called, so it is taken after that setup.
        startupContext.putValue("proxykey20", virtualThreadsRecorder.getCurrentSupplier());
    }

    public Object[] $quarkus$createArray() {
        return new Object[0];
    }
}
