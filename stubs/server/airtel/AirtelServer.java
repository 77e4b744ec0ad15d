package airtel;

import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

/**
 * Stand-in for the operator's server that the app posts its forms to (Config.BASEURL + page.php):
 * a small HTTP server on 127.0.0.1 that serves POST /workstation1/airtel/page.php. It keeps the
 * accounts of accounts.txt (number, PIN, balance in RWF) and does each page's work: checks the
 * sender's PIN and balance, prices the purchase, debits the sender, credits a receiver that it
 * holds, and answers {"success":1}, or {"success":0} when the PIN is wrong, the balance is short or
 * a field is missing.
 * Run: java stubs/server/airtel/AirtelServer.java 8080 [accounts file]
 */
public class AirtelServer {
    static final long[] DATA = {800, 5000, 21000, 500};
    static final long[][] VOICE = {{100, 200, 300, 500}, {600, 1200, 1800, 30000}, {2500, 5000, 7500, 12500}, {199, 159, 109, 59}};
    static final List<String> PURCHASES = Arrays.asList("buydata", "buyvoicepack", "buyairtime");
    /** Pages whose money goes to the receiver: credited when this server holds the number. */
    static final List<String> TRANSFERS = Arrays.asList("sendmoney", "withdraw", "paybill", "buygoods", "bank", "crossborder");
    static final double RWF_PER_USD = 1300;
    static final String OK = "{\"success\":1}", FAIL = "{\"success\":0}";

    private final Map<String, String> pins = new HashMap<>();
    private final Map<String, Long> balances = new HashMap<>();
    private final HttpServer http;

    public AirtelServer(int port, Path accounts) throws IOException {
        for (String line : Files.readAllLines(accounts)) {
            String[] f = line.trim().split("\\s+");
            if (f.length == 3 && !f[0].startsWith("#")) {
                pins.put(f[0], f[1]);
                balances.put(f[0], Long.parseLong(f[2]));
            }
        }
        http = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
        http.createContext("/workstation1/airtel/", exchange -> {
            String page = exchange.getRequestURI().getPath().replaceAll(".*/|\\.php$", "");
            String form = new String(exchange.getRequestBody().readAllBytes(), StandardCharsets.UTF_8);
            byte[] body = answer(page, fields(form)).getBytes(StandardCharsets.UTF_8);
            exchange.getResponseHeaders().set("Content-Type", "application/json");
            exchange.sendResponseHeaders(200, body.length);
            try (OutputStream out = exchange.getResponseBody()) {
                out.write(body);
            }
        });
        http.start();
    }

    public int port() {
        return http.getAddress().getPort();
    }

    public void stop() {
        http.stop(0);
    }

    public synchronized long balance(String number) {
        return balances.get(number);
    }

    synchronized String answer(String page, Map<String, String> f) {
        String sender = f.get("sender");
        if (!balances.containsKey(sender)) {
            return FAIL;
        }
        if (page.equals("balance")) {
            return "{\"success\":1,\"balance\":" + balances.get(sender) + "}";
        }
        boolean transfer = TRANSFERS.contains(page);
        long price = price(page, f);
        if (price <= 0 || !transfer && !PURCHASES.contains(page) && !page.equals("loan")) {
            return FAIL;
        }
        if (page.equals("crossborder") && "c".equals(f.get("name"))) {
            return String.format(Locale.ROOT, "{\"success\":1,\"amount\":\"%.2f\"}", price / RWF_PER_USD);
        }
        String reciever = f.getOrDefault("reciever", "");
        if (!pins.get(sender).equals(f.get("pin"))
                || reciever.isEmpty() && !page.equals("loan")
                || page.equals("paybill") && !Arrays.asList("t", "u", "s").contains(f.get("pay"))
                || page.equals("crossborder") && !"t".equals(f.get("name"))) {
            return FAIL;
        }
        if (page.equals("loan")) {
            balances.put(sender, balances.get(sender) + price);
            return OK;
        }
        if (balances.get(sender) < price) {
            return FAIL;
        }
        balances.put(sender, balances.get(sender) - price);
        if (transfer && balances.containsKey(reciever)) {
            balances.put(reciever, balances.get(reciever) + price);
        }
        return OK;
    }

    /** The price of a pack by its codes, else the amount; -1 where a field is missing or wrong. */
    private static long price(String page, Map<String, String> f) {
        try {
            switch (page) {
                case "buydata":
                    return DATA[Integer.parseInt(f.get("code")) - 1];
                case "buyvoicepack":
                    return VOICE[Integer.parseInt(f.get("parent"))][Integer.parseInt(f.get("code")) - 1];
                default:
                    return Long.parseLong(f.get("amount"));
            }
        } catch (RuntimeException e) {
            return -1;
        }
    }

    private static Map<String, String> fields(String form) {
        Map<String, String> f = new HashMap<>();
        for (String pair : form.split("&")) {
            String[] kv = pair.split("=", 2);
            if (kv.length == 2) {
                f.put(URLDecoder.decode(kv[0], StandardCharsets.UTF_8), URLDecoder.decode(kv[1], StandardCharsets.UTF_8));
            }
        }
        return f;
    }

    public static void main(String[] args) throws IOException {
        AirtelServer server = new AirtelServer(args.length > 0 ? Integer.parseInt(args[0]) : 8080,
                Path.of(args.length > 1 ? args[1] : "stubs/server/airtel/accounts.txt"));
        System.out.println("Serving http://127.0.0.1:" + server.port() + "/workstation1/airtel/");
    }
}
