package io.quarkus.runner;

import java.io.IOException;
import java.net.ServerSocket;
import java.net.URI;
import java.net.http.HttpClient;
import java.net.http.HttpRequest;
import java.net.http.HttpResponse;

/**
 * Starts the application in this JVM, as GeneratedMain does, on a free port, and sends it requests.
 * The runtime keeps static state, so each test class, in a JVM of its own, starts it once.
 */
final class RunningApp {

    static final String[] ARGS = { "first", "second" };
    static int port;

    static ApplicationImpl start(String... properties) throws IOException {
        try (ServerSocket socket = new ServerSocket(0)) {
            port = socket.getLocalPort();
        }
        System.setProperty("quarkus.http.port", String.valueOf(port));
        for (String property : properties) {
            String[] nameAndValue = property.split("=", 2);
            System.setProperty(nameAndValue[0], nameAndValue[1]);
        }
        ApplicationImpl application = new ApplicationImpl();
        application.start(ARGS);
        return application;
    }

    static HttpResponse<String> send(String method, String path, String... headers) throws Exception {
        HttpRequest.Builder request = HttpRequest.newBuilder(URI.create("http://localhost:" + port + path))
                .method(method, HttpRequest.BodyPublishers.noBody());
        if (headers.length > 0) {
            request.headers(headers);
        }
        return HttpClient.newHttpClient().send(request.build(), HttpResponse.BodyHandlers.ofString());
    }
}
