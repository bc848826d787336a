/*
 * Builds the runtime SmallRyeConfig and fills plain configuration objects from it by reflection,
 * without generated mapping code. fill walks an object's fields and turns each into a property
 * key. read then picks one of three paths: recursing into a config group, collecting a map from
 * property names, or converting a single value. converter picks the converter for the field's type
 * and recurses into Optional, List and Set element types. The public statics are written once by
 * createRunTimeConfig and then read by the startup steps.
 */
package io.quarkus.runtime.generated;

import io.quarkus.runtime.LaunchMode;
import io.quarkus.runtime.LiveReloadConfig;
import io.quarkus.runtime.annotations.ConfigGroup;
import io.quarkus.runtime.annotations.ConfigItem;
import io.quarkus.runtime.annotations.ConvertWith;
import io.quarkus.runtime.configuration.ConfigUtils;
import io.quarkus.runtime.configuration.QuarkusConfigFactory;
import io.quarkus.runtime.console.ConsoleRuntimeConfig;
import io.quarkus.runtime.logging.LogBuildTimeConfig;
import io.quarkus.runtime.logging.LogConfig;
import io.quarkus.runtime.shutdown.ShutdownConfig;
import io.quarkus.runtime.ThreadPoolConfig;
import io.quarkus.vertx.core.runtime.config.VertxConfiguration;
import io.quarkus.vertx.http.runtime.HttpBuildTimeConfig;
import io.quarkus.vertx.http.runtime.HttpConfiguration;
import io.quarkus.vertx.http.runtime.management.ManagementInterfaceBuildTimeConfig;
import io.quarkus.vertx.http.runtime.management.ManagementInterfaceConfiguration;
import io.quarkus.virtual.threads.VirtualThreadsConfig;
import io.smallrye.config.Converters;
import io.smallrye.config.SmallRyeConfig;

import java.lang.invoke.MethodType;
import java.lang.reflect.Field;
import java.lang.reflect.Modifier;
import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Optional;
import java.util.OptionalInt;
import java.util.OptionalLong;
import java.util.Set;

import org.eclipse.microprofile.config.spi.Converter;

/**
 * The configuration roots that the startup steps read. {@link #createRunTimeConfig()} builds the
 * runtime SmallRyeConfig, makes it the current config and fills each root from its config items.
 */
public class Config {

    /**
     * These fields are null until createRunTimeConfig runs; the startup steps read them directly.
     */
    public static ShutdownConfig ShutdownConfig;
    public static ThreadPoolConfig ThreadPoolConfig;
    public static HttpBuildTimeConfig HttpBuildTimeConfig;
    public static ManagementInterfaceBuildTimeConfig ManagementInterfaceBuildTimeConfig;
    public static HttpConfiguration HttpConfiguration;
    public static ManagementInterfaceConfiguration ManagementInterfaceConfiguration;
    public static LiveReloadConfig LiveReloadConfig;
    public static VirtualThreadsConfig VirtualThreadsConfig;
    public static LogConfig LogConfig;
    public static LogBuildTimeConfig LogBuildTimeConfig;
    public static ConsoleRuntimeConfig ConsoleRuntimeConfig;

    /**
     * Shared by read and converter, so both may only be called after createRunTimeConfig has
     * assigned it.
     */
    private static SmallRyeConfig config;

    public static void createRunTimeConfig() {
        config = ConfigUtils.configBuilder(true, LaunchMode.NORMAL)
                .withDefaultValue("quarkus.http.host", "0.0.0.0")
                .withMapping(VertxConfiguration.class, "quarkus.vertx")
                .build();
        // The built config is installed as the current config before any root is filled.
        QuarkusConfigFactory.setConfig(config);
        ShutdownConfig = fill(new ShutdownConfig(), "quarkus.shutdown");
        ThreadPoolConfig = fill(new ThreadPoolConfig(), "quarkus.thread-pool");
        HttpBuildTimeConfig = fill(new HttpBuildTimeConfig(), "quarkus.http");
        ManagementInterfaceBuildTimeConfig = fill(new ManagementInterfaceBuildTimeConfig(), "quarkus.management");
        // HttpBuildTimeConfig and HttpConfiguration share the quarkus.http prefix; each is filled
        // only from its own declared fields.
        HttpConfiguration = fill(new HttpConfiguration(), "quarkus.http");
        ManagementInterfaceConfiguration = fill(new ManagementInterfaceConfiguration(), "quarkus.management");
        LiveReloadConfig = fill(new LiveReloadConfig(), "quarkus.live-reload");
        VirtualThreadsConfig = fill(new VirtualThreadsConfig(), "quarkus.virtual-threads");
        LogConfig = fill(new LogConfig(), "quarkus.log");
        // The two log roots share the quarkus.log prefix in the same way.
        LogBuildTimeConfig = fill(new LogBuildTimeConfig(), "quarkus.log");
        ConsoleRuntimeConfig = fill(new ConsoleRuntimeConfig(), "quarkus.console");
    }

    /**
     * Sets every instance field of the object from the property its config item names under the
     * prefix, or from the item's default value when the property is not set.
     */
    private static <T> T fill(T object, String prefix) {
        // Only fields declared on the object's own class are visited; inherited fields keep their
        // initial values.
        for (Field field : object.getClass().getDeclaredFields()) {
            if (Modifier.isStatic(field.getModifiers())) {
                continue;
            }
            ConfigItem item = field.getAnnotation(ConfigItem.class);
            // Field names are hyphenated by putting a hyphen between a lowercase letter or digit
            // and a following capital, then lowercasing. For example, maxThreads becomes
            // max-threads, while maxURLLength becomes max-URLLength and then max-urllength.
            // ELEMENT_NAME keeps the field name as written, and any other name is used verbatim.
            String name = item == null || item.name().equals(ConfigItem.HYPHENATED_ELEMENT_NAME)
                    ? field.getName().replaceAll("([a-z0-9])([A-Z])", "$1-$2").toLowerCase()
                    : item.name().equals(ConfigItem.ELEMENT_NAME) ? field.getName() : item.name();
            // ConfigItem.PARENT makes the field read the prefix itself, so with prefix
            // quarkus.http the key is quarkus.http, not quarkus.http.<name>.
            String key = name.equals(ConfigItem.PARENT) ? prefix : prefix + "." + name;
            // With no annotation or no declared default, the empty string is handed to the
            // converter in place of a missing value.
            String defaultValue = item == null || item.defaultValue().equals(ConfigItem.NO_DEFAULT) ? "" : item.defaultValue();
            Object value = read(key, field.getGenericType(), defaultValue, field.getAnnotation(ConvertWith.class));
            // A null result leaves the field at whatever value the object's constructor gave it.
            if (value != null) {
                try {
                    field.setAccessible(true);
                    field.set(object, value);
                } catch (IllegalAccessException e) {
                    throw new IllegalStateException(e);
                }
            }
        }
        return object;
    }

    private static Object read(String key, Type type, String defaultValue, ConvertWith convertWith) {
        Class<?> rawType = rawType(type);
        // A nested config group is built with its no-argument constructor and filled under the
        // current key as its prefix.
        if (rawType.isAnnotationPresent(ConfigGroup.class)) {
            return fill(newInstance(rawType), key);
        }
        if (rawType == Map.class) {
            Type valueType = ((ParameterizedType) type).getActualTypeArguments()[1];
            Map<String, Object> map = new HashMap<>();
            // Scans every known property name for ones under key, so the map only holds entries
            // that are actually present in the config.
            for (String name : config.getPropertyNames()) {
                if (name.startsWith(key + ".")) {
                    String rest = name.substring(key.length() + 1);
                    // A quoted segment keeps its dots. For example, under key
                    // quarkus.log.category, the property quarkus.log.category."io.vertx".level
                    // gives the segment "io.vertx" with its quotes, and foo.level gives foo.
                    String segment = rest.startsWith("\"") ? rest.substring(0, rest.indexOf('"', 1) + 1)
                            : rest.split("\\.")[0];
                    // The map key drops the quotes, but the nested read keeps them in the config
                    // key. computeIfAbsent reads each segment once, even when several properties
                    // share it; the map's value type and the same ConvertWith are passed down.
                    map.computeIfAbsent(segment.replace("\"", ""), k -> read(key + "." + segment, valueType, "", convertWith));
                }
            }
            return map;
        }
        // getValue is null when no source sets the key, and only then is the default used.
        String value = config.getConfigValue(key).getValue();
        return converter(type, convertWith).convert(value == null ? defaultValue : value);
    }

    private static Converter<?> converter(Type type, ConvertWith convertWith) {
        Class<?> rawType = rawType(type);
        // OptionalInt and OptionalLong wrap the plain Integer and Long converters.
        if (rawType == OptionalInt.class) {
            return Converters.newOptionalIntConverter(config.requireConverter(Integer.class));
        }
        if (rawType == OptionalLong.class) {
            return Converters.newOptionalLongConverter(config.requireConverter(Long.class));
        }
        // Optional, List and Set recurse on their first type argument, so Optional<List<String>>
        // becomes an optional of a List collection converter over the String converter. List
        // fields get an ArrayList and Set fields a HashSet.
        if (rawType == Optional.class || rawType == List.class || rawType == Set.class) {
            Converter<?> element = converter(((ParameterizedType) type).getActualTypeArguments()[0], convertWith);
            return rawType == Optional.class ? Converters.newOptionalConverter(element)
                    : Converters.newCollectionConverter(element, rawType == List.class ? ArrayList::new : HashSet::new);
        }
        // ConvertWith is reached only at the innermost element type, after any Optional or
        // collection wrapping, so it converts each element, not the container.
        if (convertWith != null) {
            return (Converter<?>) newInstance(convertWith.value());
        }
        // MethodType.wrap boxes primitives, so an int field asks for the Integer converter;
        // reference types pass through unchanged, and requireConverter throws if none is
        // registered.
        return config.requireConverter(MethodType.methodType(rawType).wrap().returnType());
    }

    private static Class<?> rawType(Type type) {
        // Parameterized types are reduced to their raw class; any other kind of Type would fail
        // the Class cast.
        return (Class<?>) (type instanceof ParameterizedType ? ((ParameterizedType) type).getRawType() : type);
    }

    /**
     * Uses the declared no-argument constructor, opened for non-public access; any reflective
     * failure is rethrown as IllegalStateException.
     */
    private static Object newInstance(Class<?> type) {
        try {
            var constructor = type.getDeclaredConstructor();
            constructor.setAccessible(true);
            return constructor.newInstance();
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
    }
}
