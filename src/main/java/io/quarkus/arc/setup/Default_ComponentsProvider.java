/*
 * Builds the fixed set of beans the container starts with: three singletons created in code, and a
 * run of synthetic singletons whose instances come from providers registered under each bean's
 * identifier. Every bean is a SingletonBean. It carries its type set, its qualifiers (Default or
 * the one given qualifier, plus Any) and Singleton scope. Its get goes through the container's
 * singleton context, so each supplier is reached only through that context and its result is
 * shared. Synthetic beans look up their provider only when first created, so registration must
 * happen before the first lookup, not before getComponents.
 */
package io.quarkus.arc.setup;

import io.netty.channel.EventLoopGroup;
import io.quarkus.arc.Arc;
import io.quarkus.arc.ArcContainer;
import io.quarkus.arc.Components;
import io.quarkus.arc.ComponentsProvider;
import io.quarkus.arc.CurrentContextFactory;
import io.quarkus.arc.InjectableBean;
import io.quarkus.arc.runtime.ArcRecorder;
import io.quarkus.jackson.runtime.JacksonSupport;
import io.quarkus.netty.BossEventLoopGroup;
import io.quarkus.netty.MainEventLoopGroup;
import io.quarkus.runtime.annotations.CommandLineArguments;
import io.quarkus.smallrye.context.runtime.SmallRyeContextPropagationProvider;
import io.quarkus.smallrye.health.runtime.QuarkusAsyncHealthCheckFactory;
import io.quarkus.smallrye.health.runtime.ShutdownReadinessCheck;
import io.smallrye.context.SmallRyeManagedExecutor;
import io.smallrye.context.SmallRyeThreadContext;
import io.smallrye.health.SmallRyeHealthReporter;
import io.smallrye.health.api.HealthGroup;
import io.smallrye.health.api.HealthGroups;
import io.smallrye.health.api.Wellness;
import io.vertx.core.Vertx;
import io.vertx.ext.web.Router;

import jakarta.enterprise.context.BeforeDestroyed;
import jakarta.enterprise.context.Destroyed;
import jakarta.enterprise.context.Initialized;
import jakarta.enterprise.context.spi.CreationalContext;
import jakarta.enterprise.inject.Any;
import jakarta.enterprise.inject.Default;
import jakarta.enterprise.inject.Instance;
import jakarta.enterprise.inject.Intercepted;
import jakarta.enterprise.inject.spi.BeanManager;
import jakarta.enterprise.util.AnnotationLiteral;
import jakarta.inject.Inject;
import jakarta.inject.Named;
import jakarta.inject.Qualifier;
import jakarta.inject.Singleton;

import java.lang.annotation.Annotation;
import java.lang.reflect.Field;
import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Set;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.ScheduledExecutorService;
import java.util.function.Supplier;
import java.util.stream.Collectors;
import java.util.stream.Stream;

import org.eclipse.microprofile.context.ThreadContext;
import org.eclipse.microprofile.health.HealthCheck;
import org.eclipse.microprofile.health.Liveness;
import org.eclipse.microprofile.health.Readiness;
import org.eclipse.microprofile.health.Startup;

/**
 * The program's beans: the health reporter, the graceful shutdown readiness check, the thread
 * context that the managed executor takes, and one synthetic bean for each identifier whose value
 * SyntheticBeansProcessor registers in {@link ArcRecorder#syntheticBeanProviders}.
 */
public class Default_ComponentsProvider implements ComponentsProvider {

    /**
     * Returns the beans together with the class names of the qualifier annotations the container
     * should recognise; every other Components argument is an empty collection or an empty-list
     * supplier.
     */
    @Override
    public Components getComponents(CurrentContextFactory currentContextFactory) {
        // ShutdownReadinessCheck is also typed HealthCheck and qualified Readiness, so the
        // reporter's Readiness selection finds it. The thread context bean is also typed
        // ThreadContext. Its method reference binds one SmallRyeContextPropagationProvider,
        // created while this list is built. The command line bean has type String[] and the
        // CommandLineArguments qualifier instead of Default.
        List<InjectableBean<?>> beans = List.of(
                new SingletonBean<>("io_smallrye_health_SmallRyeHealthReporter", SmallRyeHealthReporter.class, null,
                        Default_ComponentsProvider::healthReporter),
                new SingletonBean<>("io_quarkus_smallrye_health_runtime_ShutdownReadinessCheck", ShutdownReadinessCheck.class,
                        Readiness.Literal.INSTANCE, ShutdownReadinessCheck::new, HealthCheck.class),
                new SingletonBean<>("io_quarkus_smallrye_context_runtime_SmallRyeContextPropagationProvider_getAllThreadContext",
                        SmallRyeThreadContext.class, null, new SmallRyeContextPropagationProvider()::getAllThreadContext,
                        ThreadContext.class),
                synthetic("io_vertx_core_Vertx_74affa450965de1cd6a7217ce7ce0dbad2c16185", Vertx.class, null),
                synthetic("io_vertx_ext_web_Router_c4b5b978284772a5145c279f1fc79bbfdf406675", Router.class, null),
                synthetic("io_vertx_mutiny_ext_web_Router_699a59409fb0af34fca1a238b17f88f025b00790",
                        io.vertx.mutiny.ext.web.Router.class, null),
                synthetic("java_util_concurrent_ExecutorService_5c890da2586422cd5c2dcc05d69bab75eda938b4", ExecutorService.class, null),
                synthetic("java_util_concurrent_ScheduledExecutorService_1b99e1c346b34659814e428c17b35c11784b2a51",
                        ScheduledExecutorService.class, null),
                synthetic("io_smallrye_context_SmallRyeManagedExecutor_c8a6ee336643116a9fee059a268fd28fbb8024a8",
                        SmallRyeManagedExecutor.class, null),
                synthetic("io_netty_channel_EventLoopGroup_67c518110073b27accf75cf9340a9d4b218043d8", EventLoopGroup.class,
                        MainEventLoopGroup.Literal.INSTANCE),
                synthetic("io_netty_channel_EventLoopGroup_06abb04b8d3bf6733527a55687d18606021e7fd3", EventLoopGroup.class,
                        BossEventLoopGroup.Literal.INSTANCE),
                synthetic("java_lang_Object_b49eef409da9bd88621c260e1a58c4aaaa2f771a", String[].class,
                        new CommandLineArgumentsLiteral()),
                synthetic("io_quarkus_jackson_runtime_JacksonSupport_56c398dc3fd5ab91aef6017dac718758e82b45da",
                        JacksonSupport.class, null));
        // Each qualifier used by the beans above or by the reporter's Instance fields is listed,
        // including the health qualifiers and both event loop qualifiers; the set holds names, so
        // annotations are matched by class name.
        Set<String> qualifiers = Stream.of(Default.class, Any.class, Named.class, Initialized.class, BeforeDestroyed.class,
                Destroyed.class, Intercepted.class, Liveness.class, Readiness.class, Startup.class, Wellness.class,
                HealthGroup.class, HealthGroups.class, MainEventLoopGroup.class, BossEventLoopGroup.class,
                CommandLineArguments.class).map(Class::getName).collect(Collectors.toSet());
        // A fresh HashMap is passed in each map position rather than Map.of(), so these maps stay
        // mutable.
        return new Components(beans, List.of(), List.of(), Set.of(), new HashMap<>(), List::of, new HashMap<>(), qualifiers,
                new HashMap<>());
    }

    /**
     * The provider is fetched inside the supplier, so the map is read at first creation, not here.
     * SyntheticBeansProcessor deploys after ArcProcessor.initializeContainer in ApplicationImpl,
     * and this lazy read is what makes that order work. The provider is applied to null. type.cast
     * checks the result, for example that the command line value really is a String[], and throws
     * ClassCastException on a mismatch.
     */
    private static <T> SingletonBean<T> synthetic(String identifier, Class<T> type, Annotation qualifier) {
        return new SingletonBean<>(identifier, type, qualifier,
                () -> type.cast(ArcRecorder.syntheticBeanProviders.get(identifier).apply(null)));
    }

    /**
     * Creates the reporter with its {@link Inject} fields set: each Instance field selects the
     * checks of its qualifiers, then its post-construct callback runs.
     */
    private static SmallRyeHealthReporter healthReporter() {
        ArcContainer container = Arc.container();
        SmallRyeHealthReporter reporter = new SmallRyeHealthReporter();
        // getDeclaredFields returns only fields declared on SmallRyeHealthReporter itself, so
        // inherited @Inject fields are not set here.
        for (Field field : SmallRyeHealthReporter.class.getDeclaredFields()) {
            if (!field.isAnnotationPresent(Inject.class)) {
                continue;
            }
            Object value;
            // For example, a field with @Readiness of type Instance<HealthCheck> becomes
            // container.select(HealthCheck.class, Readiness literal). That selection matches
            // ShutdownReadinessCheck.
            if (field.getType() == Instance.class) {
                // The first type argument is cast to Class, so the element type must be a plain
                // class, not itself parameterized or a wildcard.
                Type checkType = ((ParameterizedType) field.getGenericType()).getActualTypeArguments()[0];
                // Only annotations meta-annotated with @Qualifier are kept, so @Inject itself is
                // dropped; a field with no qualifiers passes an empty array and selects Default
                // beans.
                value = container.select((Class<?>) checkType, Arrays.stream(field.getAnnotations())
                        .filter(a -> a.annotationType().isAnnotationPresent(Qualifier.class)).toArray(Annotation[]::new));
            } else if (field.getType() == BeanManager.class) {
                value = container.beanManager();
            } else {
                // Every remaining @Inject field gets the async check factory. Building it resolves
                // the Vertx synthetic bean, so the reporter can only be created once the Vertx
                // provider is registered.
                value = new QuarkusAsyncHealthCheckFactory(container.instance(Vertx.class).get());
            }
            try {
                // The fields belong to a library class and need not be public, so access is forced
                // before each set.
                field.setAccessible(true);
                field.set(reporter, value);
            } catch (IllegalAccessException e) {
                throw new IllegalStateException(e);
            }
        }
        // postConstruct runs only after every injected field is set, matching the order a
        // container follows for injection.
        reporter.postConstruct();
        return reporter;
    }

    /**
     * Runtime instance of the CommandLineArguments qualifier. AnnotationLiteral bases equals and
     * hashCode on the annotation type and members, so any new instance matches the one registered
     * on the String[] bean, as BeansTest relies on.
     */
    @SuppressWarnings("all")
    public static final class CommandLineArgumentsLiteral extends AnnotationLiteral<CommandLineArguments> implements CommandLineArguments {
    }

    /**
     * A singleton bean of the given types and qualifier. Every lookup goes through the singleton
     * context, so all callers share the one instance that the supplier creates.
     */
    static final class SingletonBean<T> implements InjectableBean<T> {

        /**
         * Also the key that synthetic beans use in ArcRecorder.syntheticBeanProviders.
         */
        private final String identifier;
        private final Class<T> beanClass;
        /**
         * Holds the bean class, Object and any extra types; duplicates collapse in the set.
         */
        private final Set<Type> types;
        private final Set<Annotation> qualifiers;
        /**
         * Called only by create; the singleton context decides when create runs.
         */
        private final Supplier<T> creator;

        /**
         * For example, ShutdownReadinessCheck with Readiness and HealthCheck gets types
         * {ShutdownReadinessCheck, Object, HealthCheck} and qualifiers {Readiness, Any}. Set.of
         * rejects duplicates, so passing Any.Literal.INSTANCE as the qualifier would throw
         * IllegalArgumentException.
         */
        SingletonBean(String identifier, Class<T> beanClass, Annotation qualifier, Supplier<T> creator, Type... extraTypes) {
            this.identifier = identifier;
            this.beanClass = beanClass;
            this.types = Stream.concat(Stream.of(beanClass, Object.class), Stream.of(extraTypes)).collect(Collectors.toSet());
            this.qualifiers = Set.of(qualifier == null ? Default.Literal.INSTANCE : qualifier, Any.Literal.INSTANCE);
            this.creator = creator;
        }

        @Override
        public String getIdentifier() {
            return identifier;
        }

        @Override
        public Class<? extends Annotation> getScope() {
            return Singleton.class;
        }

        @Override
        public Set<Type> getTypes() {
            return types;
        }

        @Override
        public Set<Annotation> getQualifiers() {
            return qualifiers;
        }

        @Override
        public Class<?> getBeanClass() {
            return beanClass;
        }

        /**
         * Calls the supplier every time it runs; sharing comes from get, not from here.
         */
        @Override
        public T create(CreationalContext<T> creationalContext) {
            return creator.get();
        }

        /**
         * The singleton context calls create on the first request for this bean and then returns
         * the stored instance to every later caller.
         */
        @Override
        public T get(CreationalContext<T> creationalContext) {
            return Arc.container().getActiveContext(Singleton.class).get(this, creationalContext);
        }
    }
}
