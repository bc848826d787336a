/*
 * Creates the main executor from the thread pool settings and stores it under proxykey33. Context
 * propagation, Vert.x setup and synthetic bean setup all read that key, so this task must run
 * before them. The shutdown context, the thread factory from proxykey15 and the context handler
 * from proxykey11 are all read from the startup context.
 */
package io.quarkus.deployment.steps;

import io.quarkus.runtime.ExecutorRecorder;
import io.quarkus.runtime.LaunchMode;
import io.quarkus.runtime.ShutdownContext;
import io.quarkus.runtime.StartupContext;
import io.quarkus.runtime.StartupTask;
import io.quarkus.runtime.ThreadPoolConfig;
import io.quarkus.runtime.generated.Config;

import java.util.concurrent.ThreadFactory;

import org.jboss.threads.ContextHandler;

public class ThreadPoolSetup$createExecutor2117483448 implements StartupTask {

    @Override
    public void deploy(StartupContext context) {
        context.setCurrentBuildStepName("ThreadPoolSetup.createExecutor");
        deploy_0(context, $quarkus$createArray());
    }

    public void deploy_0(StartupContext context, Object[] args) {
        ThreadPoolConfig threadPoolConfig = Config.ThreadPoolConfig;
        ExecutorRecorder recorder = new ExecutorRecorder(threadPoolConfig);
        Object shutdownContext = context.getValue("io.quarkus.runtime.ShutdownContext");
        // Launch mode is fixed to NORMAL.
        Object executor = recorder.setupRunTime((ShutdownContext)shutdownContext, LaunchMode.NORMAL, (ThreadFactory)context.getValue("proxykey15"), (ContextHandler)context.getValue("proxykey11"));
        // The executor is stored as a plain Object; readers either cast it to ExecutorService or
        // pass it uncast to createFunction.
        context.putValue("proxykey33", executor);
    }

    public Object[] $quarkus$createArray() {
        return new Object[] {  };
    }

}
