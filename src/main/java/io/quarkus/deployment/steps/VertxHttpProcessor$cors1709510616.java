/*
 * Builds the CORS handler from the HTTP configuration and stores it under a key for a later step.
 */
package io.quarkus.deployment.steps;

import io.quarkus.runtime.StartupContext;
import io.quarkus.runtime.StartupTask;
import io.quarkus.runtime.generated.Config;
import io.quarkus.vertx.http.runtime.cors.CORSRecorder;

/**
 * Stores the CORS handler under "proxykey29" for VertxHttpProcessor.finalizeRouter. The handler is
 * null when quarkus.http.cors is off.
 */
public class VertxHttpProcessor$cors1709510616 implements StartupTask {

    @Override
    public void deploy(StartupContext startupContext) {
        startupContext.setCurrentBuildStepName("VertxHttpProcessor.cors");
        deploy_0(startupContext, $quarkus$createArray());
    }

    public void deploy_0(StartupContext startupContext, Object[] array) {
        // Reads Config.HttpConfiguration, which Config.createRunTimeConfig fills before any step
        // deploys.
        CORSRecorder corsRecorder = new CORSRecorder(Config.HttpConfiguration);
        // A null result is still stored; ApplicationImplTest checks that no CORS header appears
        // when it is null.
        startupContext.putValue("proxykey29", corsRecorder.corsHandler());
    }

    public Object[] $quarkus$createArray() {
        return new Object[0];
    }
}
