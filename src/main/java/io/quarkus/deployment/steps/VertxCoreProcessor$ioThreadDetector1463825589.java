/*
 * Gets the I/O thread detector from a fresh Vert.x core recorder and stores it under proxykey46.
 * It reads no configuration and no values from earlier tasks, so its position relative to them
 * does not matter.
 */
package io.quarkus.deployment.steps;

import io.quarkus.runtime.StartupContext;
import io.quarkus.runtime.StartupTask;
import io.quarkus.vertx.core.runtime.VertxCoreRecorder;

public class VertxCoreProcessor$ioThreadDetector1463825589 implements StartupTask {

    @Override
    public void deploy(StartupContext context) {
        context.setCurrentBuildStepName("VertxCoreProcessor.ioThreadDetector");
        deploy_0(context, $quarkus$createArray());
    }

    public void deploy_0(StartupContext context, Object[] args) {
        VertxCoreRecorder recorder = new VertxCoreRecorder();
        Object detector = recorder.detector();
        context.putValue("proxykey46", detector);
    }

    public Object[] $quarkus$createArray() {
        return new Object[] {  };
    }

}
