/*
 * Turns run-time values stored by earlier startup tasks into bean creation functions and registers
 * them as supplier beans. Each source key is read and passed to createFunction, and the result is
 * stored under a new key; for example, proxykey33 becomes proxykey77 and proxykey40 becomes
 * proxykey79. The map then reads those new keys back and binds each value to a bean identifier
 * string. It needs proxykey33 from ThreadPoolSetup, proxykey37 from
 * SmallRyeContextPropagationProcessor.build, and proxykey40, proxykey42 and proxykey43 from
 * VertxCoreProcessor.build, so those tasks must run first.
 */
package io.quarkus.deployment.steps;

import io.quarkus.arc.runtime.ArcRecorder;
import io.quarkus.runtime.RuntimeValue;
import io.quarkus.runtime.StartupContext;
import io.quarkus.runtime.StartupTask;

import java.util.HashMap;
import java.util.function.Supplier;

public class SyntheticBeansProcessor$initRuntime975230615 implements StartupTask {

    @Override
    public void deploy(StartupContext context) {
        context.setCurrentBuildStepName("SyntheticBeansProcessor.initRuntime");
        deploy_0(context, $quarkus$createArray());
    }

    public void deploy_0(StartupContext context, Object[] args) {
        ArcRecorder recorder = new ArcRecorder();
        Object rawArgs = context.getValue("io.quarkus.runtime.StartupContext.raw-command-line-args");
        // The Supplier cast selects the Supplier overload of createFunction. If the stored object
        // is not a Supplier, the cast throws ClassCastException during startup.
        Object rawArgsFunction = recorder.createFunction((Supplier)rawArgs);
        context.putValue("proxykey74", rawArgsFunction);
        Object executorService = context.getValue("proxykey20");
        Object executorServiceFunction = recorder.createFunction((Supplier)executorService);
        context.putValue("proxykey76", executorServiceFunction);
        Object scheduledExecutor = context.getValue("proxykey33");
        // The executor itself is stored under proxykey33, not a Supplier, so it takes the Object
        // overload of createFunction.
        Object scheduledExecutorFunction = recorder.createFunction(scheduledExecutor);
        context.putValue("proxykey77", scheduledExecutorFunction);
        // proxykey37 holds the managed executor built by context propagation setup, and its
        // function goes under proxykey78.
        Object managedExecutor = context.getValue("proxykey37");
        Object managedExecutorFunction = recorder.createFunction((Supplier)managedExecutor);
        context.putValue("proxykey78", managedExecutorFunction);
        Object vertx = context.getValue("proxykey40");
        Object vertxFunction = recorder.createFunction((Supplier)vertx);
        context.putValue("proxykey79", vertxFunction);
        // The boss loop comes from proxykey43 and the main loop from proxykey42. They are stored
        // under proxykey80 and proxykey81, so the source keys run in the opposite order to the
        // target keys.
        Object bossEventLoop = context.getValue("proxykey43");
        Object bossEventLoopFunction = recorder.createFunction((Supplier)bossEventLoop);
        context.putValue("proxykey80", bossEventLoopFunction);
        Object mainEventLoop = context.getValue("proxykey42");
        Object mainEventLoopFunction = recorder.createFunction((Supplier)mainEventLoop);
        context.putValue("proxykey81", mainEventLoopFunction);
        Object router = context.getValue("proxykey49");
        // Both router values are cast to RuntimeValue rather than Supplier, which selects a third
        // createFunction overload. The plain router goes to proxykey82 and the Mutiny router to
        // proxykey83.
        Object routerFunction = recorder.createFunction((RuntimeValue)router);
        context.putValue("proxykey82", routerFunction);
        Object mutinyRouter = context.getValue("proxykey50");
        Object mutinyRouterFunction = recorder.createFunction((RuntimeValue)mutinyRouter);
        context.putValue("proxykey83", mutinyRouterFunction);
        Object configurationService = context.getValue("proxykey70");
        Object configurationServiceFunction = recorder.createFunction((Supplier)configurationService);
        context.putValue("proxykey84", configurationServiceFunction);
        // Each value is read back from the key it was stored under just above, so every putValue
        // must come before its matching getValue. Because this is a HashMap, the order of puts has
        // no effect on its contents.
        HashMap beans = new HashMap();
        Object managedExecutorBean = context.getValue("proxykey78");
        beans.put("io_smallrye_context_SmallRyeManagedExecutor_c8a6ee336643116a9fee059a268fd28fbb8024a8", managedExecutorBean);
        Object bossEventLoopBean = context.getValue("proxykey80");
        beans.put("io_netty_channel_EventLoopGroup_06abb04b8d3bf6733527a55687d18606021e7fd3", bossEventLoopBean);
        Object mainEventLoopBean = context.getValue("proxykey81");
        beans.put("io_netty_channel_EventLoopGroup_67c518110073b27accf75cf9340a9d4b218043d8", mainEventLoopBean);
        Object rawArgsBean = context.getValue("proxykey74");
        beans.put("java_lang_Object_b49eef409da9bd88621c260e1a58c4aaaa2f771a", rawArgsBean);
        Object scheduledExecutorBean = context.getValue("proxykey77");
        beans.put("java_util_concurrent_ScheduledExecutorService_1b99e1c346b34659814e428c17b35c11784b2a51", scheduledExecutorBean);
        Object routerBean = context.getValue("proxykey82");
        beans.put("io_vertx_ext_web_Router_c4b5b978284772a5145c279f1fc79bbfdf406675", routerBean);
        Object executorServiceBean = context.getValue("proxykey76");
        beans.put("java_util_concurrent_ExecutorService_5c890da2586422cd5c2dcc05d69bab75eda938b4", executorServiceBean);
        Object configurationServiceBean = context.getValue("proxykey84");
        beans.put("io_quarkiverse_operatorsdk_runtime_QuarkusConfigurationService_77538e441026d3a1c0cc6f90dad684ecd10721f4", configurationServiceBean);
        Object mutinyRouterBean = context.getValue("proxykey83");
        beans.put("io_vertx_mutiny_ext_web_Router_699a59409fb0af34fca1a238b17f88f025b00790", mutinyRouterBean);
        Object vertxBean = context.getValue("proxykey79");
        beans.put("io_vertx_core_Vertx_74affa450965de1cd6a7217ce7ce0dbad2c16185", vertxBean);
        // All ten entries go to the recorder in one call. To add a run-time bean, add a
        // createFunction and putValue pair above and a matching put into this map.
        recorder.initRuntimeSupplierBeans(beans);

    }

    public Object[] $quarkus$createArray() {
        return new Object[] {  };
    }

}
