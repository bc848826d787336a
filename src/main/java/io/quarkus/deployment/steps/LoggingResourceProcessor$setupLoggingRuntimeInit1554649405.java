/*
 * Initialises runtime logging from the generated configuration and keeps the resulting shutdown
 * listener for a later step.
 */
package io.quarkus.deployment.steps;

import io.quarkus.runtime.LaunchMode;
import io.quarkus.runtime.RuntimeValue;
import io.quarkus.runtime.StartupContext;
import io.quarkus.runtime.StartupTask;
import io.quarkus.runtime.generated.Config;
import io.quarkus.runtime.logging.DiscoveredLogComponents;
import io.quarkus.runtime.logging.LoggingSetupRecorder;

import java.util.ArrayList;
import java.util.HashMap;

/**
 * Sets up the runtime logging and stores its shutdown listener under "proxykey58", which
 * ShutdownListenerBuildStep.setupShutdown reads.
 */
public class LoggingResourceProcessor$setupLoggingRuntimeInit1554649405 implements StartupTask {

    @Override
    public void deploy(StartupContext startupContext) {
        startupContext.setCurrentBuildStepName("LoggingResourceProcessor.setupLoggingRuntimeInit");
        deploy_0(startupContext, $quarkus$createArray());
    }

    public void deploy_0(StartupContext startupContext, Object[] array) {
        // Reads Config statics, so Config.createRunTimeConfig must already have run;
        // ApplicationImpl calls it before any step.
        LoggingSetupRecorder loggingSetupRecorder = new LoggingSetupRecorder(new RuntimeValue(Config.ConsoleRuntimeConfig));
        // Uses the same NORMAL launch mode that ApplicationImpl sets. The empty lists and map mean
        // no extra handlers or components are passed in.
        startupContext.putValue("proxykey58", loggingSetupRecorder.initializeLogging(Config.LogConfig, Config.LogBuildTimeConfig, DiscoveredLogComponents.ofEmpty(), new HashMap(), false, null, new ArrayList(), new ArrayList(), new ArrayList(), new ArrayList(), new ArrayList(), null, LaunchMode.NORMAL, true));
    }

    public Object[] $quarkus$createArray() {
        return new Object[0];
    }
}
