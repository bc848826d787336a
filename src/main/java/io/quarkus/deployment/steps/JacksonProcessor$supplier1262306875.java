/*
 * Registers a JacksonSupport supplier in the startup context during startup.
 */
package io.quarkus.deployment.steps;

import io.quarkus.jackson.runtime.JacksonSupportRecorder;
import io.quarkus.runtime.StartupContext;
import io.quarkus.runtime.StartupTask;

import java.util.Optional;

/**
 * Stores the JacksonSupport supplier, with no property naming strategy, under "proxykey62", which
 * SyntheticBeansProcessor.initStatic reads.
 */
public class JacksonProcessor$supplier1262306875 implements StartupTask {

    @Override
    public void deploy(StartupContext startupContext) {
        startupContext.setCurrentBuildStepName("JacksonProcessor.supplier");
        // Unlike ArcProcessor's deploy, no exception wrapping is needed because deploy_0 declares
        // no checked exceptions.
        deploy_0(startupContext, $quarkus$createArray());
    }

    public void deploy_0(StartupContext startupContext, Object[] array) {
        JacksonSupportRecorder jacksonSupportRecorder = new JacksonSupportRecorder();
        // Optional.empty() means no naming strategy; BeansTest checks that
        // configuredNamingStrategy() comes back empty.
        startupContext.putValue("proxykey62", jacksonSupportRecorder.supplier(Optional.empty()));
    }

    public Object[] $quarkus$createArray() {
        return new Object[0];
    }
}
