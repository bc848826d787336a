/*
 * Configures context propagation at run time with the executor stored under proxykey33 by
 * ThreadPoolSetup, and passes it the shutdown context. It then wraps the same executor as a
 * managed executor and stores the result under proxykey37. SyntheticBeansProcessor.initRuntime
 * reads that key, so this task has to run after the executor exists and before that task.
 */
package io.quarkus.deployment.steps;

import io.quarkus.runtime.ShutdownContext;
import io.quarkus.runtime.StartupContext;
import io.quarkus.runtime.StartupTask;
import io.quarkus.smallrye.context.runtime.SmallRyeContextPropagationRecorder;

import java.util.concurrent.ExecutorService;

public class SmallRyeContextPropagationProcessor$build1909893707 implements StartupTask {

    @Override
    public void deploy(StartupContext context) {
        context.setCurrentBuildStepName("SmallRyeContextPropagationProcessor.build");
        deploy_0(context, $quarkus$createArray());
    }

    public void deploy_0(StartupContext context, Object[] args) {
        SmallRyeContextPropagationRecorder recorder = new SmallRyeContextPropagationRecorder();
        Object executor = context.getValue("proxykey33");
        Object shutdownContext = context.getValue("io.quarkus.runtime.ShutdownContext");
        recorder.configureRuntime((ExecutorService)executor, (ShutdownContext)shutdownContext);
        // The same key is read again, so initializeManagedExecutor gets the same executor that
        // configureRuntime received.
        Object managedExecutorBase = context.getValue("proxykey33");
        context.putValue("proxykey37", recorder.initializeManagedExecutor((ExecutorService)managedExecutorBase));
    }

    public Object[] $quarkus$createArray() {
        return new Object[] {  };
    }

}
