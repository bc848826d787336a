/*
 * Starts the HTTP server at startup through VertxHttpRecorder.startServer. As in the other HTTP
 * steps, the recorder is built from the four Config objects. The server receives the Supplier
 * stored under "proxykey40", the ShutdownContext stored under its class name, and the I/O threads
 * Supplier stored under "proxykey25".
 */
package io.quarkus.deployment.steps;

import io.quarkus.runtime.LaunchMode;
import io.quarkus.runtime.RuntimeValue;
import io.quarkus.runtime.ShutdownContext;
import io.quarkus.runtime.StartupContext;
import io.quarkus.runtime.StartupTask;
import io.quarkus.runtime.generated.Config;
import io.quarkus.vertx.http.runtime.HttpBuildTimeConfig;
import io.quarkus.vertx.http.runtime.HttpConfiguration;
import io.quarkus.vertx.http.runtime.VertxHttpRecorder;
import io.quarkus.vertx.http.runtime.management.ManagementInterfaceBuildTimeConfig;
import io.quarkus.vertx.http.runtime.management.ManagementInterfaceConfiguration;

import java.io.IOException;
import java.io.UncheckedIOException;
import java.util.ArrayList;
import java.util.function.Supplier;

public class VertxHttpProcessor$openSocket189362710 implements StartupTask {

    @Override
    public void deploy(StartupContext startupContext) {
        startupContext.setCurrentBuildStepName("VertxHttpProcessor.openSocket");
        deploy_0(startupContext, $quarkus$createArray());
    }

    public void deploy_0(StartupContext startupContext, Object[] array) {
        HttpBuildTimeConfig httpBuildTimeConfig = Config.HttpBuildTimeConfig;
        ManagementInterfaceBuildTimeConfig managementInterfaceBuildTimeConfig = Config.ManagementInterfaceBuildTimeConfig;
        HttpConfiguration httpConfiguration = Config.HttpConfiguration;
        ManagementInterfaceConfiguration managementInterfaceConfiguration = Config.ManagementInterfaceConfiguration;
        RuntimeValue runtimeValue = new RuntimeValue(httpConfiguration);
        RuntimeValue runtimeValue2 = new RuntimeValue(managementInterfaceConfiguration);
        VertxHttpRecorder vertxHttpRecorder = new VertxHttpRecorder(httpBuildTimeConfig, managementInterfaceBuildTimeConfig, runtimeValue, runtimeValue2);
        Supplier ioThreads = (Supplier) startupContext.getValue("proxykey25");
        try {
            // The launch mode is fixed to NORMAL, the boolean flags are constants and the list is
            // a new empty ArrayList, so only the three context lookups come from other steps.
            vertxHttpRecorder.startServer((Supplier) startupContext.getValue("proxykey40"), (ShutdownContext) startupContext.getValue("io.quarkus.runtime.ShutdownContext"), LaunchMode.NORMAL, false, true, ioThreads, new ArrayList(), false, true);
        } catch (IOException e) {
            // IOException is checked and deploy_0 does not declare it, so it is rethrown unchecked
            // with the original as its cause, and startup fails on it.
            throw new UncheckedIOException(e);
        }
    }

    public Object[] $quarkus$createArray() {
        return new Object[0];
    }
}
