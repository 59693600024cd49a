/*
 * Stand-in (not a real service) for the OCR API's text recognition and the backend's table-to-Excel
 * conversion: both hand the uploaded images to the machine's tesseract; the Excel page is served here.
 */
package standin;

import cn.taltelix.scanner.util.AesUtil;

import com.google.gson.Gson;
import com.sun.net.httpserver.HttpExchange;

import org.apache.poi.hssf.usermodel.HSSFWorkbook;
import org.apache.poi.ss.usermodel.Row;
import org.apache.poi.ss.usermodel.Sheet;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Base64;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

final class OcrEndpoints {
    private static final Gson gson = new Gson();
    /** The recognised rows of cells of each Excel upload, by the id in its weburl. */
    private static final Map<String, List<List<String>>> tables = new ConcurrentHashMap<>();

    record Part(String name, byte[] data) {
    }

    static void register(StandInServer s) {
        s.route("ocr-api.ccint.com", "/cci_ai/service/v1/text_recog_coordinate", exchange -> {
            List<Map<String, Object>> lines = new ArrayList<>();
            for (Part part : parts(exchange)) {
                if (part.name().equals("file")) lines.addAll(recognise(part.data()));
            }
            List<String> text = new ArrayList<>();
            lines.forEach(line -> text.add((String) line.get("text")));
            Map<String, Object> result = Map.of("whole_text", String.join("\n", text), "lines", lines);
            StandInServer.reply(exchange, 200, "application/json",
                    gson.toJson(Map.of("code", 200, "message", "success", "result", result)));
        });
        s.route("api.server.example", "/api/orc/excel", exchange -> {
            String devcode = "";
            List<List<String>> rows = new ArrayList<>();
            int pages = 0;
            for (Part part : parts(exchange)) {
                if (part.name().equals("data")) {
                    Map<?, ?> request = gson.fromJson(AesUtil.decrypt(new String(part.data(), StandardCharsets.UTF_8)), Map.class);
                    devcode = String.valueOf(((Map<?, ?>) request.get("_hdata")).get("devcode"));
                } else if (part.name().equals("file")) {
                    pages++;
                    rows.addAll(cells(recognise(part.data())));
                }
            }
            Map<String, Object> biz;
            if (pages == 0 || devcode.isEmpty()) {
                biz = Map.of("code", 101, "codemsg", pages == 0 ? "no page" : "no user");
            } else {
                String id = UUID.randomUUID().toString();
                tables.put(id, rows);
                biz = Map.of("code", 100, "codemsg", "", "data", Map.of("weburl", s.baseUrl() + "/api.server.example/excel/" + id));
            }
            Map<String, Object> envelope = Map.of("_hdata", Map.of("errcode", 0, "errmsg", ""), "_ddata", biz);
            StandInServer.reply(exchange, 200, "text/plain", AesUtil.encrypt(gson.toJson(envelope)));
        });
        s.route("api.server.example", "/excel/", exchange -> {
            String path = exchange.getRequestURI().getPath();
            List<List<String>> rows = tables.get(path.substring(path.lastIndexOf('/') + 1));
            if (rows == null) {
                StandInServer.reply(exchange, 404, "text/plain", "no such table");
                return;
            }
            StringBuilder html = new StringBuilder("<html><head><meta charset=\"utf-8\"><script>\n"
                    + "function sysapp_downfile(type, name) { var a = document.createElement('a');\n"
                    + " a.href = 'data:application/vnd.ms-excel;base64," + Base64.getEncoder().encodeToString(xls(rows)) + "';\n"
                    + " a.download = name + '.xls'; document.body.appendChild(a); a.click(); }\n"
                    + "</script></head><body><table border=\"1\">\n");
            for (List<String> row : rows) {
                html.append("<tr>");
                row.forEach(cell -> html.append("<td>").append(cell.replace("&", "&amp;").replace("<", "&lt;")).append("</td>"));
                html.append("</tr>\n");
            }
            StandInServer.reply(exchange, 200, "text/html", html.append("</table></body></html>").toString());
        });
    }

    /** One row a line, one cell a column. */
    private static byte[] xls(List<List<String>> rows) throws IOException {
        try (HSSFWorkbook book = new HSSFWorkbook()) {
            Sheet sheet = book.createSheet("Sheet1");
            for (int i = 0; i < rows.size(); i++) {
                Row row = sheet.createRow(i);
                for (int j = 0; j < rows.get(i).size(); j++) row.createCell(j).setCellValue(rows.get(i).get(j));
            }
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            book.write(out);
            return out.toByteArray();
        }
    }

    /** A cell of a table line: its words' text and the span they cover. */
    record Cell(int left, int right, String text) {
    }

    /**
     * The page's lines as rows of cells: a gap between words wider than the line is high ends a
     * cell, and cells whose spans overlap from line to line share a column.
     */
    @SuppressWarnings("unchecked")
    static List<List<String>> cells(List<Map<String, Object>> lines) {
        List<List<Cell>> table = new ArrayList<>();
        List<int[]> columns = new ArrayList<>();
        for (Map<String, Object> line : lines) {
            int[] box = (int[]) line.get("position");
            List<Cell> cells = new ArrayList<>();
            for (Map<String, Object> word : (List<Map<String, Object>>) line.get("words")) {
                int[] at = (int[]) word.get("position");
                Cell last = cells.isEmpty() ? null : cells.get(cells.size() - 1);
                if (last != null && at[0] - last.right() <= box[5] - box[1]) {
                    cells.set(cells.size() - 1, new Cell(last.left(), at[2], last.text() + " " + word.get("text")));
                } else {
                    cells.add(new Cell(at[0], at[2], (String) word.get("text")));
                }
            }
            table.add(cells);
            cells.forEach(cell -> columns.add(new int[]{cell.left(), cell.right()}));
        }
        columns.sort((a, b) -> Integer.compare(a[0], b[0]));
        List<int[]> merged = new ArrayList<>();
        for (int[] span : columns) {
            int[] last = merged.isEmpty() ? null : merged.get(merged.size() - 1);
            if (last != null && span[0] <= last[1]) last[1] = Math.max(last[1], span[1]);
            else merged.add(span);
        }
        List<List<String>> rows = new ArrayList<>();
        for (List<Cell> cells : table) {
            String[] row = new String[merged.size()];
            Arrays.fill(row, "");
            for (Cell cell : cells) {
                int column = 0;
                while (merged.get(column)[1] < cell.left()) column++;
                row[column] = (row[column] + " " + cell.text()).trim();
            }
            rows.add(Arrays.asList(row));
        }
        return rows;
    }

    /** The parts of a multipart/form-data body. */
    static List<Part> parts(HttpExchange exchange) throws IOException {
        String type = exchange.getRequestHeaders().getFirst("Content-Type");
        String boundary = "--" + type.substring(type.indexOf("boundary=") + 9);
        String body = new String(StandInServer.body(exchange), StandardCharsets.ISO_8859_1);
        List<Part> parts = new ArrayList<>();
        for (String chunk : body.split(Pattern.quote(boundary))) {
            int head = chunk.indexOf("\r\n\r\n");
            Matcher name = Pattern.compile("name=\"([^\"]*)\"").matcher(chunk);
            if (head < 0 || !name.find() || name.start() > head) continue;
            String data = chunk.substring(head + 4, chunk.length() - 2);
            parts.add(new Part(name.group(1), data.getBytes(StandardCharsets.ISO_8859_1)));
        }
        return parts;
    }

    /** The lines tesseract reads in the image, each with its text, its box and its words' boxes. */
    static List<Map<String, Object>> recognise(byte[] image) throws IOException {
        Path file = Files.createTempFile("standin-ocr", ".img");
        String tsv;
        try {
            Files.write(file, image);
            // Unlike the remote OCR API, recognition here runs the tesseract on this machine's
            // PATH. Without it, start() throws an IOException, which the route does not turn into
            // a reply.
            Process process = new ProcessBuilder("tesseract", file.toString(), "stdout", "tsv")
                    .redirectError(ProcessBuilder.Redirect.DISCARD).start();
            tsv = new String(process.getInputStream().readAllBytes(), StandardCharsets.UTF_8);
        } finally {
            Files.delete(file);
        }
        // Columns: level page block par line word left top width height conf text; level 5 is a word.
        Map<String, List<String[]>> words = new LinkedHashMap<>();
        for (String row : tsv.split("\n")) {
            String[] c = row.split("\t");
            if (c.length == 12 && c[0].equals("5") && !c[11].isBlank()) {
                words.computeIfAbsent(c[2] + "." + c[3] + "." + c[4], k -> new ArrayList<>()).add(c);
            }
        }
        List<Map<String, Object>> lines = new ArrayList<>();
        for (List<String[]> line : words.values()) {
            List<String> text = new ArrayList<>();
            List<Map<String, Object>> boxes = new ArrayList<>();
            int[] box = {Integer.MAX_VALUE, Integer.MAX_VALUE, 0, 0};
            for (String[] c : line) {
                int l = Integer.parseInt(c[6]), t = Integer.parseInt(c[7]);
                int r = l + Integer.parseInt(c[8]), b = t + Integer.parseInt(c[9]);
                text.add(c[11].trim());
                boxes.add(Map.of("text", c[11].trim(), "position", position(l, t, r, b)));
                box = new int[]{Math.min(box[0], l), Math.min(box[1], t), Math.max(box[2], r), Math.max(box[3], b)};
            }
            lines.add(Map.of("text", String.join(" ", text), "position", position(box[0], box[1], box[2], box[3]), "words", boxes));
        }
        return lines;
    }

    /** The four corners, clockwise from the top left. */
    private static int[] position(int l, int t, int r, int b) {
        return new int[]{l, t, r, t, r, b, l, b};
    }
}
