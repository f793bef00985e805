// Stand-in for the maker's servers, which cannot be had: the pages server behind app.api.PageApi
// and the more-apps server behind api.MoreAppDataSource. One JDK HttpServer on a free local port
// serves, from the data folder beside this file (stubs/server/data, found from the working
// directory), three things:
//   GET pages?label=L&page=N  the pages of label L (data/L.txt), 10 a page, highest ids first
//                             (the app lists pages newest first), as
//                             {"data":[{"id","image","imageFilename","numberOfDiamond","isNew"}],
//                              "next":N+1 or null,"total":count}
//   GET images/ID.png         page ID's picture: a black outline of its shape on white, 256x256,
//                             drawn at request time
//   GET apps?page=N           the apps of data/apps.txt, 10 a page, as {"data":[{"packageId"}],
//                             "next","total"}; a page past the end has no items
// API: StandInServer.start() starts it (start(port) on a given port), url() is its base URL
// (http://127.0.0.1:PORT/), stop() ends it, setFailing(true) makes every request answer 500.
// Point the app at it with the system property gachagame.server=<url()> (read by
// app.network.ApiFactory). main(String[]) starts it on the port given (default: a free one) and
// prints the URL: java -cp target/classes server.StandInServer [port]
package server;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.awt.BasicStroke;
import java.awt.Color;
import java.awt.Graphics2D;
import java.awt.Polygon;
import java.awt.RenderingHints;
import java.awt.Shape;
import java.awt.geom.Ellipse2D;
import java.awt.geom.Path2D;
import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import javax.imageio.ImageIO;

public final class StandInServer {
    private static final int PER_PAGE = 10;
    private static final Path DATA = Paths.get("stubs", "server", "data");

    private final HttpServer http;
    private volatile boolean failing;

    private StandInServer(HttpServer http) {
        this.http = http;
    }

    public static StandInServer start() throws IOException {
        return start(0);
    }

    public static StandInServer start(int port) throws IOException {
        HttpServer http = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        StandInServer server = new StandInServer(http);
        http.createContext("/", server::handle);
        http.start();
        return server;
    }

    public String url() {
        return "http://127.0.0.1:" + http.getAddress().getPort() + "/";
    }

    public void stop() {
        http.stop(0);
    }

    public void setFailing(boolean failing) {
        this.failing = failing;
    }

    public static void main(String[] args) throws IOException {
        StandInServer server = start(args.length > 0 ? Integer.parseInt(args[0]) : 0);
        System.out.println("Stand-in server at " + server.url() + " (run the app with -Dgachagame.server=" + server.url() + ")");
    }

    private void handle(HttpExchange exchange) throws IOException {
        try {
            String path = exchange.getRequestURI().getPath();
            Map<String, String> query = query(exchange.getRequestURI().getRawQuery());
            if (failing) {
                send(exchange, 500, "text/plain", "failing".getBytes(StandardCharsets.UTF_8));
            } else if (path.equals("/pages")) {
                sendJson(exchange, pages(query.get("label"), page(query)));
            } else if (path.equals("/apps")) {
                sendJson(exchange, apps(page(query)));
            } else if (path.startsWith("/images/") && path.endsWith(".png")) {
                List<String[]> lines = pageLines("home");
                String[] line = lines.get(lines.size() - Integer.parseInt(path.substring(8, path.length() - 4)));
                send(exchange, 200, "image/png", picture(line[0]));
            } else {
                send(exchange, 404, "text/plain", "not found".getBytes(StandardCharsets.UTF_8));
            }
        } catch (RuntimeException e) {
            send(exchange, 400, "text/plain", String.valueOf(e).getBytes(StandardCharsets.UTF_8));
        }
    }

    private String pages(String label, int page) throws IOException {
        List<String[]> lines = pageLines(label);
        StringBuilder data = new StringBuilder();
        for (int i = (page - 1) * PER_PAGE; i < Math.min(lines.size(), page * PER_PAGE); i++) {
            String[] line = lines.get(i);
            long id = lines.size() - i;
            data.append(data.length() == 0 ? "" : ",")
                    .append("{\"id\":").append(id)
                    .append(",\"image\":\"").append(url()).append("images/").append(id).append(".png\"")
                    .append(",\"imageFilename\":\"").append(label).append('_').append(id).append(".png\"")
                    .append(",\"numberOfDiamond\":").append(Integer.parseInt(line[1]))
                    .append(",\"isNew\":").append(Boolean.parseBoolean(line[2])).append('}');
        }
        return list(data, page, lines.size());
    }

    private String apps(int page) throws IOException {
        List<String> ids = lines("apps.txt");
        StringBuilder data = new StringBuilder();
        for (int i = (page - 1) * PER_PAGE; i < Math.min(ids.size(), page * PER_PAGE); i++) {
            data.append(data.length() == 0 ? "" : ",").append("{\"packageId\":\"").append(ids.get(i)).append("\"}");
        }
        return list(data, page, ids.size());
    }

    private static String list(StringBuilder data, int page, int total) {
        String next = page * PER_PAGE < total ? String.valueOf(page + 1) : "null";
        return "{\"data\":[" + data + "],\"next\":" + next + ",\"total\":" + total + "}";
    }

    private static List<String[]> pageLines(String label) throws IOException {
        if (label == null || !label.matches("[a-z]+")) {
            throw new IllegalArgumentException("label " + label);
        }
        List<String[]> result = new ArrayList<>();
        for (String line : lines(label + ".txt")) {
            result.add(line.split("\\s+"));
        }
        return result;
    }

    // The data file's lines without blank lines and # comments.
    private static List<String> lines(String file) throws IOException {
        List<String> result = new ArrayList<>();
        for (String line : Files.readAllLines(DATA.resolve(file), StandardCharsets.UTF_8)) {
            if (!line.trim().isEmpty() && !line.startsWith("#")) {
                result.add(line.trim());
            }
        }
        return result;
    }

    private static int page(Map<String, String> query) {
        return Math.max(1, Integer.parseInt(query.getOrDefault("page", "1")));
    }

    private static Map<String, String> query(String raw) {
        Map<String, String> result = new HashMap<>();
        if (raw != null) {
            for (String pair : raw.split("&")) {
                int eq = pair.indexOf('=');
                if (eq > 0) {
                    result.put(pair.substring(0, eq), pair.substring(eq + 1));
                }
            }
        }
        return result;
    }

    // A thick black outline of the named shape on white, so every region is easy to fill.
    static byte[] picture(String shape) throws IOException {
        BufferedImage image = new BufferedImage(256, 256, BufferedImage.TYPE_INT_RGB);
        Graphics2D g = image.createGraphics();
        g.setColor(Color.WHITE);
        g.fillRect(0, 0, 256, 256);
        g.setColor(Color.BLACK);
        g.setStroke(new BasicStroke(6));
        g.setRenderingHint(RenderingHints.KEY_ANTIALIASING, RenderingHints.VALUE_ANTIALIAS_OFF);
        g.draw(shape(shape));
        g.dispose();
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        ImageIO.write(image, "png", out);
        return out.toByteArray();
    }

    private static Shape shape(String name) {
        switch (name) {
            case "circle":
                return new Ellipse2D.Double(40, 40, 176, 176);
            case "square":
                return new Polygon(new int[]{48, 208, 208, 48}, new int[]{48, 48, 208, 208}, 4);
            case "triangle":
                return new Polygon(new int[]{128, 224, 32}, new int[]{32, 216, 216}, 3);
            case "diamond":
                return new Polygon(new int[]{128, 224, 128, 32}, new int[]{24, 128, 232, 128}, 4);
            case "house":
                return new Polygon(new int[]{128, 224, 192, 192, 64, 64, 32}, new int[]{32, 112, 112, 224, 224, 112, 112}, 7);
            case "star":
            case "hexagon": {
                boolean star = name.equals("star");
                int corners = star ? 10 : 6;
                Polygon polygon = new Polygon();
                for (int i = 0; i < corners; i++) {
                    double radius = star && i % 2 == 1 ? 42 : 100;
                    double angle = Math.PI * 2 * i / corners - Math.PI / 2;
                    polygon.addPoint((int) Math.round(128 + radius * Math.cos(angle)), (int) Math.round(136 + radius * Math.sin(angle)));
                }
                return polygon;
            }
            case "heart": {
                Path2D.Double heart = new Path2D.Double();
                heart.moveTo(128, 216);
                heart.curveTo(20, 140, 40, 40, 128, 84);
                heart.curveTo(216, 40, 236, 140, 128, 216);
                return heart;
            }
            default:
                throw new IllegalArgumentException("shape " + name);
        }
    }

    private static void sendJson(HttpExchange exchange, String json) throws IOException {
        send(exchange, 200, "application/json; charset=utf-8", json.getBytes(StandardCharsets.UTF_8));
    }

    private static void send(HttpExchange exchange, int status, String type, byte[] body) throws IOException {
        exchange.getResponseHeaders().set("Content-Type", type);
        exchange.sendResponseHeaders(status, body.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(body);
        }
    }
}
