/*
 * Stand-in for the PhoneDirectory.svc web service that the app talks to, which can't be had here.
 * A small HTTP server on 127.0.0.1 that answers every method of the service contract from a JSON
 * data file (stubs/server/seed.json unless another path is given) and keeps its changes in memory.
 * It routes on the path whatever the host, so a JVM whose http.proxyHost and http.proxyPort point
 * here sends it every host the app names. Inputs are path segments; each answer is the JSON body
 * {"<Method>Result": ...}. It also stands in for the photo hosts: a GET for any other path is
 * answered with the file at that path in the folder "files" beside the data file, with the content
 * type of its extension. Unknown paths and missing files get 404.
 *
 * Run on its own: PhoneDirectoryService [data file] [port]
 */
package phonedirectory;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLConnection;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.time.LocalDate;
import java.util.ArrayList;
import java.util.List;

public class PhoneDirectoryService {
    public static final String SEED = "stubs/server/seed.json";
    private static final String SERVICE = "/PhoneDirectory.svc/";

    private final JSONObject data;
    private final Path files;
    private final HttpServer server;

    public PhoneDirectoryService(String dataFile, int port) throws IOException, JSONException {
        data = new JSONObject(new String(Files.readAllBytes(Paths.get(dataFile)), StandardCharsets.UTF_8));
        files = Paths.get(dataFile).toAbsolutePath().getParent().resolve("files");
        server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
        server.createContext("/", this::handle);
        server.start();
    }

    public static void main(String[] args) throws Exception {
        PhoneDirectoryService service = new PhoneDirectoryService(args.length > 0 ? args[0] : SEED,
                args.length > 1 ? Integer.parseInt(args[1]) : 8099);
        System.out.println("PhoneDirectory.svc stand-in on 127.0.0.1:" + service.port());
    }

    public int port() {
        return server.getAddress().getPort();
    }

    public void stop() {
        server.stop(0);
    }

    private void handle(HttpExchange exchange) throws IOException {
        // Through a proxy the request line holds the whole URL; only its path counts.
        String path = exchange.getRequestURI().getRawPath();
        int at = path.indexOf(SERVICE);
        byte[] body = new byte[0];
        int status = 404;
        String type = "application/json; charset=utf-8";
        if (at >= 0) {
            String[] segments = path.substring(at + SERVICE.length()).split("/", -1);
            for (int i = 0; i < segments.length; i++) {
                segments[i] = URLDecoder.decode(segments[i], "UTF-8");
            }
            try {
                Object result = answer(segments);
                if (result != null) {
                    body = new JSONObject().put(segments[0] + "Result", result).toString().getBytes(StandardCharsets.UTF_8);
                    status = 200;
                }
            } catch (JSONException | RuntimeException e) {
                status = 400;
            }
        } else if (exchange.getRequestMethod().equals("GET")) {
            Path file = files.resolve(exchange.getRequestURI().getPath().substring(1)).normalize();
            if (file.startsWith(files) && Files.isRegularFile(file)) {
                body = Files.readAllBytes(file);
                status = 200;
                String guessed = URLConnection.guessContentTypeFromName(file.toString());
                type = guessed == null ? "application/octet-stream" : guessed;
            }
        }
        exchange.getResponseHeaders().set("Content-Type", type);
        exchange.sendResponseHeaders(status, body.length == 0 ? -1 : body.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(body);
        }
    }

    /** The method's result, or null for a method this service doesn't have or a wrong arity. */
    private Object answer(String[] s) throws JSONException {
        String method = s[0];
        int n = s.length - 1;
        if (method.equals("AppUserLogin") && n == 2) {
            return login(s[1], s[2]);
        } else if (method.equals("AllDakandFilePendency") && n == 1) {
            return pendency(s[1]);
        } else if (method.equals("AllUserReceipt") && n == 3) {
            return page(receipts(s[1], false, null), s[2], s[3]);
        } else if (method.equals("AllUserReceiptCRS") && n == 3) {
            return page(receipts(s[1], false, "CRS"), s[2], s[3]);
        } else if (method.equals("AllAcceptsReceipts") && n == 3) {
            return page(receipts(s[1], true, null), s[2], s[3]);
        } else if (method.equals("AllAcceptsOtherReceipts") && n == 3) {
            return page(receipts(s[1], true, "OC"), s[2], s[3]);
        } else if (method.equals("AcceptRemarkByAppUser") && n == 1) {
            return accept(s[1]);
        } else if (method.equals("RejectRemarkByAppUser") && n == 5) {
            JSONObject receipt = find(data.getJSONArray("receipts"), "rid", s[1]);
            if (receipt == null) {
                return "101";
            }
            addComment(receipt, s[4], s[5]);
            return "100";
        } else if (method.equals("ReceiptRemarkByAppUser") && n == 9) {
            return remark(s[1], s[2], s[5], s[8], s[9]);
        } else if (method.equals("GetReciptComments") && n == 1) {
            return comments(s[1]);
        } else if (method.equals("SectionUserDDoWise") && n == 1) {
            JSONArray sections = new JSONArray();
            for (JSONObject section : each(data.getJSONArray("sections"))) {
                if (section.getString("ddocode").equals(s[1])) {
                    sections.put(new JSONObject().put("sectionNameEn", section.getString("sectionNameEn"))
                            .put("sectionCode", section.getString("sectionCode")));
                }
            }
            return sections;
        } else if (method.equals("FillSeatBySection") && n == 1) {
            JSONObject section = find(data.getJSONArray("sections"), "sectionCode", s[1]);
            return section == null ? new JSONArray() : section.getJSONArray("seats");
        } else if (method.equals("GetReciptQuicComments") && n == 0) {
            return data.getJSONArray("quickcomments");
        } else if (method.equals("GetAllFilesUserSeatWise") && n == 4) {
            return page(files(s[1], s[2]), s[3], s[4]);
        } else if (method.equals("GetDraftCorrespondence") && n == 1) {
            JSONObject file = find(data.getJSONArray("files"), "idFile", s[1]);
            return file == null ? new JSONArray() : undecided(file);
        } else if (method.equals("ApprovedOrRejectCORRESPONDENCE") && n == 4) {
            return decide(s[1], s[2], s[3]);
        }
        return null;
    }

    private JSONArray login(String userId, String password) throws JSONException {
        JSONArray result = new JSONArray();
        JSONObject user = find(data.getJSONArray("users"), "userId", userId);
        if (user != null && user.getString("password").equals(password)) {
            JSONObject copy = new JSONObject(user.toString());
            copy.remove("password");
            result.put(copy);
        }
        return result;
    }

    private JSONArray pendency(String uid) throws JSONException {
        JSONArray result = new JSONArray();
        JSONObject user = find(data.getJSONArray("users"), "uid", uid);
        if (user != null) {
            String seat = user.getString("seatno");
            result.put(new JSONObject()
                    .put("LBlnPendingDakRS", receipts(seat, false, null).length())
                    .put("LBlnPendingDakOC", receipts(seat, false, "OC").length())
                    .put("LBAcceptFiles", receipts(seat, true, null).length())
                    .put("LBlnkpendingfiles", files(user.getString("ddocode"), seat).length()));
        }
        return result;
    }

    /** Receipts at the seat in the given state, of the given kind or of any kind when it is null. */
    private JSONArray receipts(String seat, boolean accepted, String kind) throws JSONException {
        JSONArray result = new JSONArray();
        for (JSONObject receipt : each(data.getJSONArray("receipts"))) {
            if (receipt.getString("seatno").equals(seat) && receipt.getBoolean("Accept") == accepted
                    && (kind == null || receipt.getString("kind").equals(kind))) {
                JSONArray comments = receipt.getJSONArray("comments");
                JSONObject row = new JSONObject(receipt.toString());
                row.remove("comments");
                row.put("comment", comments.length() == 0 ? JSONObject.NULL
                        : comments.getJSONObject(comments.length() - 1).getString("comment"));
                result.put(row);
            }
        }
        return result;
    }

    private JSONArray files(String ddocode, String seat) throws JSONException {
        JSONArray result = new JSONArray();
        for (JSONObject file : each(data.getJSONArray("files"))) {
            if (file.getString("ddocode").equals(ddocode) && file.getString("seatno").equals(seat)) {
                JSONObject row = new JSONObject(file.toString());
                row.remove("drafts");
                row.put("draftcount", String.valueOf(undecided(file).length()));
                result.put(row);
            }
        }
        return result;
    }

    private static JSONArray page(JSONArray rows, String page, String size) throws JSONException {
        int count = Integer.parseInt(size);
        int from = (Integer.parseInt(page) - 1) * count;
        JSONArray result = new JSONArray();
        for (int i = Math.max(from, 0); i < Math.min(from + count, rows.length()); i++) {
            result.put(rows.get(i));
        }
        return result;
    }

    private String accept(String rid) throws JSONException {
        JSONObject receipt = find(data.getJSONArray("receipts"), "rid", rid);
        if (receipt == null) {
            return "Receipt Not Found";
        }
        if (receipt.getBoolean("Accept")) {
            return "Receipt Already Accepted";
        }
        receipt.put("Accept", true);
        return "Receipt Accept Sucessfully";
    }

    private String remark(String section, String seat, String rid, String comment, String uid) throws JSONException {
        JSONObject receipt = find(data.getJSONArray("receipts"), "rid", rid);
        if (receipt == null) {
            return "Receipt Not Found";
        }
        receipt.put("section", section).put("seatno", seat);
        addComment(receipt, uid, comment);
        return "Re-Mark SucessFully";
    }

    private void addComment(JSONObject receipt, String uid, String comment) throws JSONException {
        JSONObject user = find(data.getJSONArray("users"), "uid", uid);
        receipt.getJSONArray("comments").put(new JSONObject().put("cr_by", uid).put("comment", comment)
                .put("seatnoname", user == null ? uid : user.getString("name") + " (" + user.getString("seatno") + ")")
                .put("cr_dt", LocalDate.now().toString()));
    }

    private JSONArray comments(String rid) throws JSONException {
        JSONArray result = new JSONArray();
        JSONObject receipt = find(data.getJSONArray("receipts"), "rid", rid);
        if (receipt != null) {
            JSONArray comments = receipt.getJSONArray("comments");
            for (int i = 0; i < comments.length(); i++) {
                result.put(new JSONObject(comments.getJSONObject(i).toString()).put("remarkid", rid + "-" + (i + 1)));
            }
        }
        return result;
    }

    private static JSONArray undecided(JSONObject file) throws JSONException {
        JSONArray result = new JSONArray();
        for (JSONObject draft : each(file.getJSONArray("drafts"))) {
            if (!draft.has("decision")) {
                result.put(new JSONObject(draft.toString()).put("fileid", file.getString("idFile")));
            }
        }
        return result;
    }

    private String decide(String fileid, String idCorrespondence, String status) throws JSONException {
        JSONObject file = find(data.getJSONArray("files"), "idFile", fileid);
        JSONObject draft = file == null ? null : find(file.getJSONArray("drafts"), "idCorrespondence", idCorrespondence);
        if (draft == null || draft.has("decision")) {
            return "Draft Not Found";
        }
        if (!status.equals("1") && !status.equals("2")) {
            return "Invalid Status";
        }
        String decision = status.equals("1") ? "Dn - Yes" : "Dn - No";
        draft.put("decision", decision);
        return decision;
    }

    private static JSONObject find(JSONArray rows, String key, String value) throws JSONException {
        for (JSONObject row : each(rows)) {
            if (row.getString(key).equals(value)) {
                return row;
            }
        }
        return null;
    }

    private static Iterable<JSONObject> each(JSONArray rows) throws JSONException {
        List<JSONObject> list = new ArrayList<>();
        for (int i = 0; i < rows.length(); i++) {
            list.add(rows.getJSONObject(i));
        }
        return list;
    }
}
