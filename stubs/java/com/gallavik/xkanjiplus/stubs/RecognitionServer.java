/*
 * Stand-in for the handwriting recognition service that core.RequestManager calls (the real
 * service is not available). It answers POST /recognize on 127.0.0.1 by handing the strokes to
 * Debian's zinnia (package zinnia-utils) with the tegaki Japanese model (tegaki-zinnia-japanese).
 *
 * Request:  {"width": w, "height": h, "strokes": [{"x": [..], "y": [..], "t": [..]}, ..]}
 * Answer:   ["SUCCESS", [[<id>, [<candidate>, ..]]]], best first; a zinnia failure gives
 *           ["ERROR", "<message>"] (status 200; the app's callback reports the status as an error).
 *
 * Start (on port 8765, the port of the string recognition_base_url):
 *   mvn -q compile exec:java -Dexec.mainClass=com.gallavik.xkanjiplus.stubs.RecognitionServer
 * or from a test: new RecognitionServer().start(8765) ... stop().
 */
package com.gallavik.xkanjiplus.stubs;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpHandler;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.atomic.AtomicInteger;

public class RecognitionServer {

    private static final int SIDE = 1000;

    private static final String MODEL = "/usr/share/tegaki/models/zinnia/handwriting-ja.model";
    private final AtomicInteger requestId = new AtomicInteger();
    private HttpServer server;
    private ExecutorService executor;

    public static void main(String[] args) throws IOException {
        new RecognitionServer().start(8765);
        System.out.println("RecognitionServer listening on http://127.0.0.1:8765/recognize");
    }

    public void start(int port) throws IOException {
        server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
        server.createContext("/recognize", new HttpHandler() {
            @Override
            public void handle(HttpExchange exchange) throws IOException {
                try {
                    handleRecognize(exchange);
                } finally {
                    exchange.close();
                }
            }
        });
        executor = Executors.newCachedThreadPool();
        server.setExecutor(executor);
        server.start();
    }

    public void stop() {
        if (server != null) {
            server.stop(0);
            executor.shutdownNow();
            server = null;
        }
    }

    private void handleRecognize(HttpExchange exchange) throws IOException {
        String input = toZinniaCharacter(JsonParser.parseString(readAll(exchange.getRequestBody()))
                .getAsJsonObject());

        JsonArray answer = new JsonArray();
        try {
            List<String> candidates = runZinnia(input);
            JsonArray list = new JsonArray();
            for (String candidate : candidates) {
                list.add(candidate);
            }
            JsonArray result = new JsonArray();
            result.add(String.valueOf(requestId.incrementAndGet()));
            result.add(list);
            JsonArray results = new JsonArray();
            results.add(result);
            answer.add("SUCCESS");
            answer.add(results);
        } catch (IOException | InterruptedException e) {
            send(exchange, 200, errorAnswer(e.getMessage()));
            return;
        }
        send(exchange, 200, answer.toString());
    }

    /**
     * One line of zinnia's S-expression input. The pad's longer side is scaled to SIDE, keeping
     * the ratio; a pad of size 0 (not laid out) takes the extent of the strokes instead.
     */
    static String toZinniaCharacter(JsonObject request) {
        JsonArray strokes = request.getAsJsonArray("strokes");
        double width = request.get("width").getAsDouble();
        double height = request.get("height").getAsDouble();
        if (width <= 0 || height <= 0) {
            for (JsonElement stroke : strokes) {
                for (JsonElement x : stroke.getAsJsonObject().getAsJsonArray("x")) {
                    width = Math.max(width, x.getAsDouble() + 1);
                }
                for (JsonElement y : stroke.getAsJsonObject().getAsJsonArray("y")) {
                    height = Math.max(height, y.getAsDouble() + 1);
                }
            }
        }
        double scale = SIDE / Math.max(1, Math.max(width, height));

        StringBuilder sb = new StringBuilder();
        sb.append("(character (width ").append(Math.round(width * scale))
                .append(")(height ").append(Math.round(height * scale)).append(")(strokes");
        for (JsonElement element : strokes) {
            JsonArray xs = element.getAsJsonObject().getAsJsonArray("x");
            JsonArray ys = element.getAsJsonObject().getAsJsonArray("y");
            if (xs.size() == 0) {
                continue;
            }
            sb.append(" (");
            for (int i = 0; i < xs.size(); i++) {
                sb.append('(').append(Math.round(xs.get(i).getAsDouble() * scale)).append(' ')
                        .append(Math.round(ys.get(i).getAsDouble() * scale)).append(')');
            }
            sb.append(')');
        }
        return sb.append("))\n").toString();
    }

    private List<String> runZinnia(String input) throws IOException, InterruptedException {
        File file = File.createTempFile("strokes", ".txt");
        try {
            Files.write(file.toPath(), input.getBytes(StandardCharsets.UTF_8));
            Process process = new ProcessBuilder("zinnia", "-m", MODEL, "-n", "10", file.getPath())
                    .redirectErrorStream(true).start();
            String output = readAll(process.getInputStream());
            int rc = process.waitFor();
            if (rc != 0) {
                throw new IOException("zinnia exited with " + rc + ": " + output.trim());
            }
            // "Answer: " then one "<character> <score>" line per candidate.
            List<String> candidates = new ArrayList<>();
            for (String line : output.split("\n")) {
                String[] parts = line.trim().split("\\s+");
                if (parts.length == 2) {
                    candidates.add(parts[0]);
                }
            }
            return candidates;
        } finally {
            file.delete();
        }
    }

    private static String errorAnswer(String message) {
        JsonArray answer = new JsonArray();
        answer.add("ERROR");
        answer.add(String.valueOf(message));
        return answer.toString();
    }

    private static String readAll(InputStream in) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buffer = new byte[8192];
        int n;
        while ((n = in.read(buffer)) != -1) {
            out.write(buffer, 0, n);
        }
        return new String(out.toByteArray(), StandardCharsets.UTF_8);
    }

    private static void send(HttpExchange exchange, int status, String body) throws IOException {
        byte[] bytes = body.getBytes(StandardCharsets.UTF_8);
        exchange.getResponseHeaders().set("Content-Type", "application/json; charset=utf-8");
        exchange.sendResponseHeaders(status, bytes.length);
        OutputStream out = exchange.getResponseBody();
        out.write(bytes);
        out.close();
    }
}
