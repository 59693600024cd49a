// Stand-in (not a real service) for the translation hosts: Google's TKK page and translate_a/single, Bing's ttranslatev3 and the translate config list; translates word by word with the table in stubs/standin/words.tsv, keeping unknown words.
package standin;

import com.google.gson.Gson;
import com.sun.net.httpserver.HttpExchange;

import java.io.IOException;
import java.io.UncheckedIOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.Arrays;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * Requests reach tkkPage, single and bing through the routes that register adds, and all three
 * share the googleDown and gtxDown switches and the word table, which is read once on first use.
 * single accepts a client=gtx request without a tk, but any other client must send the tk that
 * tk() computes from q and TKK. Both single and bing translate with translate and differ only in
 * the JSON shape they return.
 */
public final class TranslateEndpoints {
    /** A test sets this to make every Google endpoint refuse (503), so the Bing path answers. */
    public static volatile boolean googleDown;
    /** A test sets this to make only client=gtx refuse, so the tk-signed client=t request answers. */
    public static volatile boolean gtxDown;
    /** The key the TKK page hands out (its fraction has no trailing 0, which a JS number would drop). */
    public static final String TKK = "448487.932609646";

    private static final Gson GSON = new Gson();
    private static List<String[]> table;

    private TranslateEndpoints() {
    }

    public static void register(StandInServer standIn) {
        for (String host : new String[] {"translate.google.cn", "translate.google.com"}) {
            standIn.route(host, "/", TranslateEndpoints::tkkPage);
            standIn.route(host, "/translate_a/single", TranslateEndpoints::single);
        }
        for (String host : new String[] {"www.bing.com", "cn.bing.com"}) {
            standIn.route(host, "/ttranslatev3", TranslateEndpoints::bing);
        }
        standIn.route("config.example", "/downloader/configure/translate/list", exchange -> StandInServer.reply(exchange, 200,
                "application/json", GSON.toJson(Map.of("resultCode", 0, "resultMsg", "success", "result", Map.of("array", List.of(
                        "https://translate.google.cn/", "https://translate.google.com/", "https://cn.bing.com/ttranslatev3", "https://www.bing.com/ttranslatev3"))))));
    }

    private static void tkkPage(HttpExchange exchange) throws IOException {
        String path = exchange.getRequestURI().getPath();
        if (googleDown || path.indexOf('/', 1) != path.length() - 1) {
            StandInServer.reply(exchange, googleDown ? 503 : 404, "text/plain", "unavailable");
            return;
        }
        StandInServer.reply(exchange, 200, "text/html", "<!DOCTYPE html><html><head><title>Translate (stand-in)</title>"
                + "<script>window.config={tkk:'" + TKK + "'};</script></head><body></body></html>");
    }

    private static void single(HttpExchange exchange) throws IOException {
        Map<String, String> query = StandInServer.query(exchange);
        String text = query.getOrDefault("q", "");
        String client = query.get("client");
        boolean gtx = "gtx".equals(client);
        if (googleDown || (gtx && gtxDown) || !(gtx || tk(text, TKK).equals(query.get("tk")))) {
            StandInServer.reply(exchange, googleDown || gtx ? 503 : 403, "text/plain", "refused");
            return;
        }
        String[] result = translate(text, query.getOrDefault("sl", "auto"), query.get("tl"));
        Object body = gtx
                ? Map.of("sentences", List.of(Map.of("trans", result[0], "orig", text, "backend", 1)), "src", result[1])
                : Arrays.asList(List.of(Arrays.asList(result[0], text, null, null, 1)), null, result[1]);
        StandInServer.reply(exchange, 200, "application/json", GSON.toJson(body));
    }

    private static void bing(HttpExchange exchange) throws IOException {
        Map<String, String> query = StandInServer.query(exchange);
        String text = query.get("text");
        String to = query.get("to");
        if (text == null || to == null) {
            StandInServer.reply(exchange, 200, "application/json", "{\"statusCode\":400}");
            return;
        }
        String[] result = translate(text, query.getOrDefault("fromLang", "auto-detect"), to);
        StandInServer.reply(exchange, 200, "application/json", GSON.toJson(Map.of(
                "detectedLanguage", Map.of("language", result[1], "score", 1.0),
                "translations", List.of(Map.of("text", result[0], "to", to)))));
    }

    /**
     * Replaces each word of the table (longest match first, in the source language's column, or in
     * any column when the source is auto) by the target's word; anything else is kept. Returns the
     * translation and the source language found.
     */
    public static String[] translate(String text, String from, String to) {
        List<String[]> rows = table();
        List<String> langs = Arrays.asList(rows.get(0));
        int target = langs.indexOf(lang(to));
        int source = langs.indexOf(lang(from));
        String found = source >= 0 ? langs.get(source) : null;
        StringBuilder out = new StringBuilder();
        int i = 0;
        while (i < text.length()) {
            String[] best = null;
            int bestLength = 0;
            int bestColumn = -1;
            for (String[] row : rows.subList(1, rows.size())) {
                for (int c = 0; c < row.length; c++) {
                    String word = row[c];
                    int end = i + word.length();
                    if ((source < 0 || c == source) && word.length() > bestLength && text.regionMatches(true, i, word, 0, word.length())
                            && (end == text.length() || !inWord(text.charAt(end)) || !inWord(word.charAt(word.length() - 1)))) {
                        best = row;
                        bestLength = word.length();
                        bestColumn = c;
                    }
                }
            }
            if (best != null) {
                out.append(target >= 0 ? best[target] : text.substring(i, i + bestLength));
                if (found == null) found = langs.get(bestColumn);
                i += bestLength;
            } else {
                int end = i + 1;
                while (inWord(text.charAt(i)) && end < text.length() && inWord(text.charAt(end))) end++;
                out.append(text, i, end);
                i = end;
            }
        }
        return new String[] {out.toString(), found != null ? found : "en"};
    }

    /** The public TKK token of text: the same sum the app's gettk.js computes, over int32 steps. */
    public static String tk(String text, String tkk) {
        String[] parts = tkk.split("\\.");
        long high = Long.parseLong(parts[0]);
        long value = high;
        for (byte b : text.getBytes(StandardCharsets.UTF_8)) {
            value = mix(value + (b & 0xff), "+-a^+6");
        }
        value = mix(value, "+-3^+b+-f");
        value = (int) value ^ (int) Long.parseLong(parts[1]);
        if (value < 0) value = (value & 2147483647L) + 2147483648L;
        value %= 1000000;
        return value + "." + ((int) value ^ (int) high);
    }

    private static long mix(long value, String rule) {
        for (int i = 0; i < rule.length() - 2; i += 3) {
            char s = rule.charAt(i + 2);
            int shift = s >= 'a' ? s - 87 : s - '0';
            long moved = rule.charAt(i + 1) == '+' ? ((int) value & 0xffffffffL) >>> shift : (long) ((int) value << shift);
            value = rule.charAt(i) == '+' ? (int) (value + moved) : (int) value ^ (int) moved;
        }
        return value;
    }

    /** Letters and digits of spaced scripts; Chinese and Japanese characters are words of their own. */
    private static boolean inWord(char c) {
        Character.UnicodeScript script = Character.UnicodeScript.of(c);
        return Character.isLetterOrDigit(c) && script != Character.UnicodeScript.HAN
                && script != Character.UnicodeScript.HIRAGANA && script != Character.UnicodeScript.KATAKANA;
    }

    private static String lang(String code) {
        return code == null ? "" : code.startsWith("zh") ? "zh" : code;
    }

    private static synchronized List<String[]> table() {
        if (table == null) {
            try {
                table = Collections.unmodifiableList(Files.readAllLines(Paths.get("stubs/standin/words.tsv")).stream()
                        .filter(line -> !line.isEmpty()).map(line -> line.split("\t")).toList());
            } catch (IOException e) {
                throw new UncheckedIOException(e);
            }
        }
        return table;
    }
}
