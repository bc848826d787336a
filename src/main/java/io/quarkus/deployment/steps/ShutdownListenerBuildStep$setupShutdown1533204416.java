/*
 * Builds the shutdown recorder from the shutdown settings and gives it a list of three listeners.
 * The list holds a new readiness listener and two objects read from the startup context under
 * proxykey58 and proxykey96. deploy records the step name before it calls deploy_0, so work done
 * there is attributed to this step. The argument array is empty, and deploy_0 never reads it.
 */
package io.quarkus.deployment.steps;

import io.quarkus.runtime.StartupContext;
import io.quarkus.runtime.StartupTask;
import io.quarkus.runtime.generated.Config;
import io.quarkus.runtime.shutdown.ShutdownConfig;
import io.quarkus.runtime.shutdown.ShutdownRecorder;
import io.quarkus.smallrye.health.runtime.ShutdownReadinessListener;

import java.util.ArrayList;

public class ShutdownListenerBuildStep$setupShutdown1533204416 implements StartupTask {

    @Override
    public void deploy(StartupContext context) {
        context.setCurrentBuildStepName("ShutdownListenerBuildStep.setupShutdown");
        deploy_0(context, $quarkus$createArray());
    }

    public void deploy_0(StartupContext context, Object[] args) {
        ShutdownConfig shutdownConfig = Config.ShutdownConfig;
        ShutdownRecorder recorder = new ShutdownRecorder(shutdownConfig);
        ArrayList listeners = new ArrayList(3);
        ShutdownReadinessListener instance = new ShutdownReadinessListener();
        listeners.add(instance);
        Object secondListener = context.getValue("proxykey58");
        listeners.add(secondListener);
        Object thirdListener = context.getValue("proxykey96");
        listeners.add(thirdListener);
        // The list order is fixed: the readiness listener first, then the values from proxykey58
        // and proxykey96.
        recorder.setListeners(listeners, false);

    }

    public Object[] $quarkus$createArray() {
        return new Object[] {  };
    }

}
