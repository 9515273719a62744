// Stand-in for the game's own server and the public address page (neither can be reached from
// here), on 127.0.0.1: GET /sdk/api/control answers the control list it was started with, for its
// app id; GET /sdk/api/cdkey_cash redeems each code it was started with once; GET /address answers
// the address page with its place. Point BackStage at it with the system properties
// backstage.host = hostPort() and backstage.address.url = addressUrl().
package gameserver;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpHandler;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.io.UnsupportedEncodingException;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

public class GameServer {
    private final String appid;
    private final int[][] controls;
    private final Set<String> codes;
    private final String place;
    private final HttpServer server;
    /** Each request's path and query, as it came. */
    public final List<String> requests = Collections.synchronizedList(new ArrayList<String>());

    /** controls: pairs of {id, status}. */
    public GameServer(String appid, int[][] controls, List<String> codes, String place) throws IOException {
        this.appid = appid;
        this.controls = controls;
        this.codes = Collections.synchronizedSet(new HashSet<String>(codes));
        this.place = place;
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        server.createContext("/", new HttpHandler() {
            @Override
            public void handle(HttpExchange exchange) throws IOException {
                requests.add(exchange.getRequestURI().toString());
                String body = answer(exchange.getRequestURI().getPath(), query(exchange.getRequestURI().getRawQuery()));
                byte[] bytes = body.getBytes(StandardCharsets.UTF_8);
                exchange.getResponseHeaders().set("Content-Type", "text/html; charset=utf-8");
                exchange.sendResponseHeaders(200, bytes.length);
                OutputStream out = exchange.getResponseBody();
                out.write(bytes);
                out.close();
            }
        });
        server.start();
    }

    public String hostPort() {
        return "127.0.0.1:" + server.getAddress().getPort();
    }

    public String addressUrl() {
        return "http://" + hostPort() + "/address";
    }

    public void stop() {
        server.stop(0);
    }

    private String answer(String path, Map<String, String> query) {
        if (path.equals("/sdk/api/control")) {
            if (!appid.equals(query.get("appid"))) {
                return "unknown appid";
            }
            StringBuilder json = new StringBuilder("{\"controls\":[");
            for (int i = 0; i < controls.length; i++) {
                json.append(i == 0 ? "" : ",").append("{\"id\":").append(controls[i][0])
                        .append(",\"status\":").append(controls[i][1]).append('}');
            }
            return json.append("]}").toString();
        }
        if (path.equals("/sdk/api/cdkey_cash")) {
            if (appid.equals(query.get("appid")) && codes.remove(query.get("code"))) {
                return "{\"code\":0,\"msg\":\"兑换成功\"}";
            }
            return "{\"code\":1,\"msg\":\"兑换码无效或已使用\"}";
        }
        return "<html><body><p>您的IP：127.0.0.1</p><p>所在地理位置：<code>" + place
                + "</code></p><p>GeoIP: " + place + "</p></body></html>";
    }

    private static Map<String, String> query(String rawQuery) throws UnsupportedEncodingException {
        Map<String, String> query = new HashMap<String, String>();
        if (rawQuery != null) {
            for (String pair : rawQuery.split("&")) {
                int eq = pair.indexOf('=');
                if (eq > 0) {
                    query.put(pair.substring(0, eq), URLDecoder.decode(pair.substring(eq + 1), "UTF-8"));
                }
            }
        }
        return query;
    }
}
