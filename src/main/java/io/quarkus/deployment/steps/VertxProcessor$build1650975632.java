/*
 * Configures Vert.x event bus consumers at startup with empty consumer, codec and selector
 * collections. It then calls forceStart with the Supplier stored under "proxykey40" and stores the
 * result under "proxykey67".
 */
package io.quarkus.deployment.steps;

import io.quarkus.runtime.LaunchMode;
import io.quarkus.runtime.ShutdownContext;
import io.quarkus.runtime.StartupContext;
import io.quarkus.runtime.StartupTask;
import io.quarkus.vertx.runtime.VertxEventBusConsumerRecorder;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.function.Supplier;

public class VertxProcessor$build1650975632 implements StartupTask {

    @Override
    public void deploy(StartupContext startupContext) {
        startupContext.setCurrentBuildStepName("VertxProcessor.build");
        deploy_0(startupContext, $quarkus$createArray());
    }

    public void deploy_0(StartupContext startupContext, Object[] array) {
        VertxEventBusConsumerRecorder vertxEventBusConsumerRecorder = new VertxEventBusConsumerRecorder();
        // All three collections stay empty, so configureVertx receives no message consumer
        // configurations, codecs or selector types.
        HashMap messageConsumerConfigurations = new HashMap();
        HashMap codecByClass = new HashMap();
        ArrayList selectorTypes = new ArrayList();
        vertxEventBusConsumerRecorder.configureVertx((Supplier) startupContext.getValue("proxykey40"), messageConsumerConfigurations, LaunchMode.NORMAL, (ShutdownContext) startupContext.getValue("io.quarkus.runtime.ShutdownContext"), codecByClass, selectorTypes);
        // forceStart gets the same Supplier that configureVertx used, read again from
        // "proxykey40".
        startupContext.putValue("proxykey67", vertxEventBusConsumerRecorder.forceStart((Supplier) startupContext.getValue("proxykey40")));
    }

    public Object[] $quarkus$createArray() {
        return new Object[0];
    }
}
