/*
 * Startup entry point: loads runtime configuration, then runs the startup steps in order against
 * one shared StartupContext. Each step reads values that earlier steps stored under string keys in
 * that context. doStop closes the same context and logs the stop time.
 */
package io.quarkus.runner;

import io.quarkus.bootstrap.runner.Timing;
import io.quarkus.deployment.steps.*;
import io.quarkus.runtime.Application;
import io.quarkus.runtime.LaunchMode;
import io.quarkus.runtime.StartupContext;
import io.quarkus.runtime.StartupTask;
import io.quarkus.runtime.configuration.ProfileManager;
import io.quarkus.runtime.generated.Config;

import java.util.List;

/**
 * The application that Quarkus.run loads by name: it builds the config, then deploys every startup
 * step in an order in which each context key is written before it is read.
 */
public class ApplicationImpl extends Application {

    /**
     * Created in doStart and closed in doStop, so doStop assumes doStart has run.
     */
    private StartupContext startupContext;

    public ApplicationImpl() {
        // The false argument is passed to the Application superclass as given.
        super(false);
    }

    @Override
    protected void doStart(String[] args) {
        Timing.staticInitStarted(false);
        // The launch mode is set before the config is built, so the config builder and every step
        // see NORMAL.
        ProfileManager.setLaunchMode(LaunchMode.NORMAL);
        // Must run before the steps because several of them read the Config static fields
        // directly.
        Config.createRunTimeConfig();
        startupContext = new StartupContext();
        startupContext.setCommandLineArguments(args);
        // The order carries the data flow. Logging runs first and setupShutdown later reads its
        // listener. ArcProcessor starts the container before VertxCoreProcessor needs it.
        // JacksonProcessor.supplier runs before SyntheticBeansProcessor.initStatic, and cors runs
        // before finalizeRouter. openSocket comes last, once the router is complete.
        StartupTask[] steps = {
                new LoggingResourceProcessor$setupLoggingRuntimeInit1554649405(),
                new ArcProcessor$initializeContainer647015011(),
                new VertxCoreProcessor$createVertxThreadFactory1726315113(),
                new VertxCoreProcessor$ioThreadDetector1463825589(),
                new ThreadPoolSetup$createExecutor2117483448(),
                new VirtualThreadsProcessor$setup282338138(),
                new SmallRyeContextPropagationProcessor$buildStatic1324020204(),
                new SmallRyeContextPropagationProcessor$build1909893707(),
                new VertxCoreProcessor$eventLoopCount1012482323(),
                new VertxCoreProcessor$build1754895780(),
                new VertxProcessor$build1650975632(),
                new VertxHttpProcessor$preinitializeRouter1141331088(),
                new JacksonProcessor$supplier1262306875(),
                new SyntheticBeansProcessor$initStatic1190120725(),
                new SyntheticBeansProcessor$initRuntime975230615(),
                new VertxHttpProcessor$bodyHandler1176441513(),
                new VertxHttpProcessor$initializeRouter938601780(),
                new VertxHttpProcessor$cors1709510616(),
                new VertxHttpProcessor$finalizeRouter2040953008(),
                new ShutdownListenerBuildStep$setupShutdown1533204416(),
                new VertxHttpProcessor$openSocket189362710(),
        };
        // Steps run one at a time on this thread, and an exception from any step stops the rest
        // from running.
        for (StartupTask step : steps) {
            step.deploy(startupContext);
        }
        Timing.printStartupTime(getName(), "1.0.0-SNAPSHOT", "3.11.3", "", List.of("prod"), false, false);
    }

    @Override
    protected void doStop() {
        // Closing the startup context runs what earlier steps registered for shutdown; after this
        // the HTTP socket no longer accepts connections, as ApplicationImplTest checks.
        startupContext.close();
        Timing.printStopTime(getName(), false);
    }

    @Override
    public String getName() {
        // Passed to the timing messages at startup and stop.
        return "app";
    }
}
