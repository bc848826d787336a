/*
 * Creates the main HTTP router at startup and registers seven SmallRye Health handlers on it, each
 * on its own path under "/health". initializeRouter is called with the Supplier stored under
 * "proxykey40", and its result is stored under "proxykey65". Every addRoute call then reads that
 * key back, so all routes are added to the router just stored. Each route pairs a new BasicRoute
 * that carries only a path with a new handler instance and HandlerType.NORMAL. The finalizeRouter
 * step reads "proxykey65" again later, so this task must run before it.
 */
package io.quarkus.deployment.steps;

import io.quarkus.runtime.RuntimeValue;
import io.quarkus.runtime.StartupContext;
import io.quarkus.runtime.StartupTask;
import io.quarkus.runtime.generated.Config;
import io.quarkus.smallrye.health.runtime.SmallRyeHealthGroupHandler;
import io.quarkus.smallrye.health.runtime.SmallRyeHealthHandler;
import io.quarkus.smallrye.health.runtime.SmallRyeIndividualHealthGroupHandler;
import io.quarkus.smallrye.health.runtime.SmallRyeLivenessHandler;
import io.quarkus.smallrye.health.runtime.SmallRyeReadinessHandler;
import io.quarkus.smallrye.health.runtime.SmallRyeStartupHandler;
import io.quarkus.smallrye.health.runtime.SmallRyeWellnessHandler;
import io.quarkus.vertx.http.runtime.BasicRoute;
import io.quarkus.vertx.http.runtime.HandlerType;
import io.quarkus.vertx.http.runtime.HttpBuildTimeConfig;
import io.quarkus.vertx.http.runtime.HttpConfiguration;
import io.quarkus.vertx.http.runtime.VertxHttpRecorder;
import io.quarkus.vertx.http.runtime.management.ManagementInterfaceBuildTimeConfig;
import io.quarkus.vertx.http.runtime.management.ManagementInterfaceConfiguration;

import java.util.function.Supplier;

public class VertxHttpProcessor$initializeRouter938601780 implements StartupTask {

    @Override
    public void deploy(StartupContext startupContext) {
        startupContext.setCurrentBuildStepName("VertxHttpProcessor.initializeRouter");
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
        Supplier supplier = (Supplier) startupContext.getValue("proxykey40");
        // The put has to come before the route registrations, because each addRoute below fetches
        // the router from this key, not from a local variable. The preinitializeRouter step calls
        // initializeRouter on the same Supplier but stores that result under "proxykey49", a
        // different key.
        startupContext.putValue("proxykey65", vertxHttpRecorder.initializeRouter(supplier));
        // Only the path is set on each route; every other BasicRoute property keeps its default.
        BasicRoute basicRoute = new BasicRoute();
        basicRoute.setPath("/health");
        SmallRyeHealthHandler healthHandler = new SmallRyeHealthHandler();
        RuntimeValue runtimeValue3 = (RuntimeValue) startupContext.getValue("proxykey65");
        vertxHttpRecorder.addRoute(runtimeValue3, basicRoute, healthHandler, HandlerType.NORMAL);
        BasicRoute basicRoute2 = new BasicRoute();
        basicRoute2.setPath("/health/live");
        SmallRyeLivenessHandler livenessHandler = new SmallRyeLivenessHandler();
        RuntimeValue runtimeValue4 = (RuntimeValue) startupContext.getValue("proxykey65");
        vertxHttpRecorder.addRoute(runtimeValue4, basicRoute2, livenessHandler, HandlerType.NORMAL);
        BasicRoute basicRoute3 = new BasicRoute();
        basicRoute3.setPath("/health/ready");
        SmallRyeReadinessHandler readinessHandler = new SmallRyeReadinessHandler();
        RuntimeValue runtimeValue5 = (RuntimeValue) startupContext.getValue("proxykey65");
        vertxHttpRecorder.addRoute(runtimeValue5, basicRoute3, readinessHandler, HandlerType.NORMAL);
        BasicRoute basicRoute4 = new BasicRoute();
        basicRoute4.setPath("/health/group");
        SmallRyeHealthGroupHandler healthGroupHandler = new SmallRyeHealthGroupHandler();
        RuntimeValue runtimeValue6 = (RuntimeValue) startupContext.getValue("proxykey65");
        vertxHttpRecorder.addRoute(runtimeValue6, basicRoute4, healthGroupHandler, HandlerType.NORMAL);
        BasicRoute basicRoute5 = new BasicRoute();
        // "/health/group" above serves the exact path, while this wildcard route sends deeper
        // paths such as "/health/group/mygroup" to the individual group handler.
        basicRoute5.setPath("/health/group/*");
        SmallRyeIndividualHealthGroupHandler individualHealthGroupHandler = new SmallRyeIndividualHealthGroupHandler();
        RuntimeValue runtimeValue7 = (RuntimeValue) startupContext.getValue("proxykey65");
        vertxHttpRecorder.addRoute(runtimeValue7, basicRoute5, individualHealthGroupHandler, HandlerType.NORMAL);
        BasicRoute basicRoute6 = new BasicRoute();
        basicRoute6.setPath("/health/well");
        SmallRyeWellnessHandler wellnessHandler = new SmallRyeWellnessHandler();
        RuntimeValue runtimeValue8 = (RuntimeValue) startupContext.getValue("proxykey65");
        vertxHttpRecorder.addRoute(runtimeValue8, basicRoute6, wellnessHandler, HandlerType.NORMAL);
        BasicRoute basicRoute7 = new BasicRoute();
        basicRoute7.setPath("/health/started");
        SmallRyeStartupHandler startupHandler = new SmallRyeStartupHandler();
        RuntimeValue runtimeValue9 = (RuntimeValue) startupContext.getValue("proxykey65");
        vertxHttpRecorder.addRoute(runtimeValue9, basicRoute7, startupHandler, HandlerType.NORMAL);
    }

    public Object[] $quarkus$createArray() {
        return new Object[0];
    }
}
