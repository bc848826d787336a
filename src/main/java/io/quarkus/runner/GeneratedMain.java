package io.quarkus.runner;

import io.quarkus.runtime.Quarkus;

/**
 * The program's entry point: Quarkus.run loads {@link ApplicationImpl} and runs it until exit.
 */
public class GeneratedMain {

    public static void main(String[] args) {
        System.setProperty("java.util.logging.manager", "org.jboss.logmanager.LogManager");
        Quarkus.run(args);
    }
}
