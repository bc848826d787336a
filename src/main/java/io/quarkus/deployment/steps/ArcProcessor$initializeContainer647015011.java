/*
 * Starts the bean container during startup and passes its bean container on through the startup
 * context.
 */
package io.quarkus.deployment.steps;

import io.quarkus.arc.ArcContainer;
import io.quarkus.arc.runtime.ArcRecorder;
import io.quarkus.runtime.ShutdownContext;
import io.quarkus.runtime.StartupContext;
import io.quarkus.runtime.StartupTask;
import io.quarkus.vertx.runtime.VertxEventBusConsumerRecorder;

import java.util.ArrayList;

/**
 * Starts the bean container with the Vert.x current context factory and stores its BeanContainer
 * under "proxykey91", which VertxHttpProcessor.finalizeRouter reads.
 */
public class ArcProcessor$initializeContainer647015011 implements StartupTask {

    /**
     * The build step name is set before deploying so that a failure is reported under it. Checked
     * exceptions from deploy_0 are rethrown as IllegalStateException.
     */
    @Override
    public void deploy(StartupContext startupContext) {
        startupContext.setCurrentBuildStepName("ArcProcessor.initializeContainer");
        try {
            deploy_0(startupContext, $quarkus$createArray());
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }

    public void deploy_0(StartupContext startupContext, Object[] array) throws Exception {
        ArcRecorder arcRecorder = new ArcRecorder();
        VertxEventBusConsumerRecorder vertxEventBusConsumerRecorder = new VertxEventBusConsumerRecorder();
        // The shutdown context is read under its class name; the cast fails if something else is
        // stored there.
        ShutdownContext shutdownContext = (ShutdownContext) startupContext.getValue("io.quarkus.runtime.ShutdownContext");
        // The current context factory comes from the Vert.x event bus consumer recorder, so
        // request contexts follow Vert.x contexts.
        ArcContainer arcContainer = arcRecorder.initContainer(shutdownContext, vertxEventBusConsumerRecorder.currentContextFactory(), false);
        // The bean container is built with an empty list and stored for later steps.
        startupContext.putValue("proxykey91", arcRecorder.initBeanContainer(arcContainer, new ArrayList()));
    }

    public Object[] $quarkus$createArray() {
        return new Object[0];
    }
}
