/*
 * Completes HTTP router setup at startup by gathering values that other steps left in the
 * StartupContext and passing them to VertxHttpRecorder.finalizeRouter. It first creates the
 * graceful shutdown handler and stores it under "proxykey96", then calls mountFrameworkRouter with
 * the routers stored under "proxykey49" and "proxykey65" and the "/q/" path. One SimpleFilter at
 * priority 300 wraps the Handler stored under "proxykey29", and the management interface filter
 * list stays empty. The step depends on preinitializeRouter (keys 49 and 50), initializeRouter
 * (65) and bodyHandler (52) having run first.
 */
package io.quarkus.deployment.steps;

import io.quarkus.arc.runtime.BeanContainer;
import io.quarkus.runtime.LaunchMode;
import io.quarkus.runtime.LiveReloadConfig;
import io.quarkus.runtime.RuntimeValue;
import io.quarkus.runtime.StartupContext;
import io.quarkus.runtime.StartupTask;
import io.quarkus.runtime.generated.Config;
import io.quarkus.runtime.shutdown.ShutdownConfig;
import io.quarkus.vertx.http.runtime.HttpBuildTimeConfig;
import io.quarkus.vertx.http.runtime.HttpConfiguration;
import io.quarkus.vertx.http.runtime.VertxHttpRecorder;
import io.quarkus.vertx.http.runtime.filters.Filters;
import io.quarkus.vertx.http.runtime.filters.GracefulShutdownFilter;
import io.quarkus.vertx.http.runtime.management.ManagementInterfaceBuildTimeConfig;
import io.quarkus.vertx.http.runtime.management.ManagementInterfaceConfiguration;
import io.vertx.core.Handler;

import java.util.ArrayList;
import java.util.Optional;
import java.util.concurrent.Executor;
import java.util.function.BooleanSupplier;
import java.util.function.Supplier;

public class VertxHttpProcessor$finalizeRouter2040953008 implements StartupTask {

    @Override
    public void deploy(StartupContext startupContext) {
        startupContext.setCurrentBuildStepName("VertxHttpProcessor.finalizeRouter");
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
        // The handler is stored here and read back under the same key further down, so the filter
        // passed to finalizeRouter is the one created in this step.
        startupContext.putValue("proxykey96", vertxHttpRecorder.createGracefulShutdownHandler());
        RuntimeValue runtimeValue3 = (RuntimeValue) startupContext.getValue("proxykey49");
        RuntimeValue runtimeValue4 = (RuntimeValue) startupContext.getValue("proxykey65");
        String frameworkPath = "/q/";
        // The same frameworkPath string is passed again to finalizeRouter, so both calls use the
        // same "/q/" prefix.
        vertxHttpRecorder.mountFrameworkRouter(runtimeValue3, runtimeValue4, frameworkPath);
        // Capacity 1 matches the single filter added below.
        ArrayList filterList = new ArrayList(1);
        Filters.SimpleFilter simpleFilter = new Filters.SimpleFilter();
        // The filter is registered with the failure-handler flag off and a fixed priority of 300.
        simpleFilter.setFailureHandler(false);
        Handler handler = (Handler) startupContext.getValue("proxykey29");
        simpleFilter.setHandler(handler);
        simpleFilter.setPriority(300);
        filterList.add(simpleFilter);
        ArrayList managementInterfaceFilterList = new ArrayList();
        LiveReloadConfig liveReloadConfig = Config.LiveReloadConfig;
        Optional empty = Optional.empty();
        // finalizeRouter receives no Optional value and no BooleanSuppliers from this step.
        BooleanSupplier[] booleanSupplierArr = new BooleanSupplier[0];
        ShutdownConfig shutdownConfig = Config.ShutdownConfig;
        BeanContainer beanContainer = (BeanContainer) startupContext.getValue("proxykey91");
        Supplier supplier = (Supplier) startupContext.getValue("proxykey40");
        // runtimeValue5 and runtimeValue7 read the same keys as runtimeValue3 and runtimeValue4,
        // and "proxykey50" holds the createMutinyRouter result stored by the preinitializeRouter
        // step.
        RuntimeValue runtimeValue5 = (RuntimeValue) startupContext.getValue("proxykey49");
        RuntimeValue runtimeValue6 = (RuntimeValue) startupContext.getValue("proxykey50");
        RuntimeValue runtimeValue7 = (RuntimeValue) startupContext.getValue("proxykey65");
        String rootPath = "/";
        LaunchMode launchMode = LaunchMode.NORMAL;
        Handler bodyHandler = (Handler) startupContext.getValue("proxykey52");
        GracefulShutdownFilter gracefulShutdownFilter = (GracefulShutdownFilter) startupContext.getValue("proxykey96");
        Executor executor = (Executor) startupContext.getValue("proxykey33");
        // Two arguments are null and the launch mode is fixed to NORMAL, while rootPath "/" and
        // frameworkPath "/q/" supply the two path prefixes.
        vertxHttpRecorder.finalizeRouter(beanContainer, null, filterList, managementInterfaceFilterList, supplier, liveReloadConfig, empty, runtimeValue5, runtimeValue6, runtimeValue7, null, rootPath, frameworkPath, launchMode, booleanSupplierArr, bodyHandler, gracefulShutdownFilter, shutdownConfig, executor);
    }

    public Object[] $quarkus$createArray() {
        return new Object[0];
    }
}
