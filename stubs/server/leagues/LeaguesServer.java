// Stand-in for the leagues API and the tournaments API, servers that can't be had here. It
// answers both of the app's LeaguesApi requests from a leagues data file: one league a line,
// its id, name and embed code separated by tabs.
// Run: java stubs/server/leagues/LeaguesServer.java stubs/server/leagues.tsv
package leagues;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.util.StringJoiner;

public class LeaguesServer {

    /** The port that the app's api_host_production and leagues_api name. */
    public static final int PORT = 8089;

    public static HttpServer start(Path dataFile) throws IOException {
        HttpServer server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), PORT), 0);
        // The default leagues API, GET /leagues?time=...
        server.createContext("/leagues", exchange -> answer(exchange, dataFile,
                "leagues", "LeagueId", "LeagueName", "LeagueEmbedCode"));
        // The tournaments API, GET /index.php/api/tournaments?organization_id=...
        server.createContext("/index.php/api/tournaments", exchange -> answer(exchange, dataFile,
                "tournaments", "tournament_id", "name", "authTokenForEmbedUrl"));
        server.start();
        return server;
    }

    private static void answer(HttpExchange exchange, Path dataFile, String listKey,
                               String idKey, String nameKey, String embedCodeKey) throws IOException {
        StringJoiner leagues = new StringJoiner(",", "{" + quote(listKey) + ":[", "]}");
        for (String line : Files.readAllLines(dataFile, StandardCharsets.UTF_8)) {
            String[] fields = line.split("\t");
            if (fields.length == 3) {
                leagues.add("{" + quote(idKey) + ":" + quote(fields[0]) + "," + quote(nameKey) + ":"
                        + quote(fields[1]) + "," + quote(embedCodeKey) + ":" + quote(fields[2]) + "}");
            }
        }
        byte[] body = leagues.toString().getBytes(StandardCharsets.UTF_8);
        exchange.getResponseHeaders().set("Content-Type", "application/json; charset=utf-8");
        exchange.sendResponseHeaders(200, body.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(body);
        }
    }

    private static String quote(String value) {
        return "\"" + value.replace("\\", "\\\\").replace("\"", "\\\"") + "\"";
    }

    public static void main(String[] args) throws IOException {
        start(Paths.get(args[0]));
        System.out.println("Leagues API stand-in on http://localhost:" + PORT + ", serving " + args[0]);
    }
}
