/*
 * Gathers the thread context providers and context manager extensions on the class path and passes
 * both lists to the recorder during static init.
 */
package io.quarkus.deployment.steps;

import io.quarkus.runtime.StartupContext;
import io.quarkus.runtime.StartupTask;
import io.quarkus.smallrye.context.runtime.SmallRyeContextPropagationRecorder;

import java.util.ArrayList;
import java.util.ServiceLoader;

import org.eclipse.microprofile.context.spi.ContextManagerExtension;
import org.eclipse.microprofile.context.spi.ThreadContextProvider;

/**
 * Hands the context providers and extensions found by the ServiceLoader to the recorder.
 * SmallRyeContextPropagationProcessor.build needs them, so this task must deploy before it.
 */
public class SmallRyeContextPropagationProcessor$buildStatic1324020204 implements StartupTask {

    @Override
    public void deploy(StartupContext startupContext) {
        startupContext.setCurrentBuildStepName("SmallRyeContextPropagationProcessor.buildStatic");
        deploy_0(startupContext, $quarkus$createArray());
    }

    public void deploy_0(StartupContext startupContext, Object[] array) {
        SmallRyeContextPropagationRecorder smallRyeContextPropagationRecorder = new SmallRyeContextPropagationRecorder();
        // Raw lists filled in ServiceLoader iteration order; if no implementations are found, an
        // empty list is passed on.
        ArrayList providers = new ArrayList();
        // ServiceLoader.load with no loader argument uses the thread context class loader, so the
        // providers found depend on that loader when this step runs.
        ServiceLoader.load(ThreadContextProvider.class).forEach(providers::add);
        ArrayList extensions = new ArrayList();
        ServiceLoader.load(ContextManagerExtension.class).forEach(extensions::add);
        // Lists are handed over only after both loads finish, so the recorder sees providers and
        // extensions together.
        smallRyeContextPropagationRecorder.configureStaticInit(providers, extensions);
    }

    public Object[] $quarkus$createArray() {
        return new Object[0];
    }
}
