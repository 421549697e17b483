/*
 * Stand-in for the school's API server (not the real one), written from the app's own calls so the app
 * and its Robolectric tests have something to talk to. JDK only; all data lives in memory per instance.
 *
 * Run:   java stubs/school/SchoolServer.java [port]   (default 8080, 0 = any free port; prints the port)
 * Reach: as HTTP proxy for http://school.example and http://school-portal.example (http.proxyHost=127.0.0.1,
 *        http.proxyPort=PORT), or directly at /api/School/<Endpoint>. Raw spaces in the target are fine.
 *
 * Seed logins (GetVUser?Username&Password&user=student|teacher), password "pass" for all:
 *   student asha  -> Asha,     "Class V A",  ID 1001 (Primary marks Term I + Term II)
 *   student binu  -> Binu,     "Class V A",  ID 1002
 *   student kiran -> Kiran,    "Class XI A", ID 1101 (SSec marks Term I, stream Bio)
 *   teacher ravi  -> Ravi,     "V A",        ID ravi
 *   teacher admin -> adminApp, "V A",        ID admin
 * Tables for rows(name): users, notices, diary, wins, exams, fees, marks, assignments, chats, events, stars,
 * calendar. Images (seeded and uploaded) are served at http://school.example/files/<name>.
 */
package school;

import java.awt.image.BufferedImage;
import java.io.*;
import java.net.*;
import java.nio.charset.StandardCharsets;
import java.time.*;
import java.time.format.*;
import java.util.*;
import java.util.concurrent.*;
import java.util.concurrent.atomic.AtomicInteger;
import java.util.function.Predicate;
import java.util.regex.*;
import java.util.stream.*;
import javax.imageio.ImageIO;

public class SchoolServer {
    static final String HOST = "http://school.example", API = "/api/School/", JSON = "application/json; charset=utf-8";
    static final DateTimeFormatter NOTICE = fmt("MM/dd/yyyy hh:mm:ss a"), DIARY = fmt("M/d/yyyy h:mm:ss a"),
            DAY = fmt("M/d/yyyy"), CHAT = fmt("yyyy-MM-dd'T'HH:mm:ss");
    static final List<String> ENDPOINTS = List.of("GetCampNoticeFromDate", "GetCampNoticeLastDate", "AddCampionNotice",
            "GetVUser", "GetDiaryEntries", "GetClassDiaryForApp", "AdDiaryEntries", "GetDiaryEntriesbyTeacher",
            "DeleteDiaryEnt", "GetWinEntries", "AddWinnerStud", "GetClassExam", "GetClassFee", "GetStudentMarks",
            "GetStudAssignments", "UploadFiles", "GetChatEntries", "AddStudChats", "GetChatListClass",
            "GetCampEventDetails", "GetCampEvents", "GetStarsOfMonth", "GetSchoolCalendar");
    static final Set<String> POSTS = Set.of("AddCampionNotice", "AdDiaryEntries", "DeleteDiaryEnt", "AddWinnerStud",
            "UploadFiles", "AddStudChats");
    /** Mark keys Academics.java reads per studSec. */
    static final Map<String, List<String>> SECTIONS = new TreeMap<>(String.CASE_INSENSITIVE_ORDER);
    static {
        SECTIONS.put("Primary", keys(1, 32, 43, 44, 45, 46, 47));
        SECTIONS.put("Middle", keys(1, 47));
        SECTIONS.put("Secondary", keys(1, 39));
        SECTIONS.put("SSec", keys(1, 43, 47));
    }

    record Part(String filename, byte[] data) {}
    record Res(int status, String type, byte[] body) {}

    private final int wantedPort;
    private final Map<String, List<Map<String, String>>> db = new LinkedHashMap<>();
    private final Map<String, byte[]> files = new HashMap<>();
    private final Map<String, AtomicInteger> hits = new ConcurrentHashMap<>();
    private int nextDiary, nextChat, nextUpload = 1;
    private ServerSocket socket;
    private ExecutorService pool;

    public SchoolServer(int port) { wantedPort = port; seed(); }

    public static void main(String[] args) throws InterruptedException {
        SchoolServer s = new SchoolServer(args.length > 0 ? Integer.parseInt(args[0]) : 8080);
        s.start();
        System.out.println("SchoolServer listening on port " + s.getPort());
        Thread.currentThread().join();
    }

    /** Binds 127.0.0.1; one daemon thread per connection. */
    public void start() {
        ServerSocket ss;
        try {
            ss = new ServerSocket();
            ss.setReuseAddress(true);
            ss.bind(new InetSocketAddress(InetAddress.getLoopbackAddress(), wantedPort));
        } catch (IOException e) { throw new UncheckedIOException(e); }
        socket = ss;
        pool = Executors.newCachedThreadPool(r -> { Thread t = new Thread(r, "school-server"); t.setDaemon(true); return t; });
        pool.execute(() -> {
            while (!ss.isClosed()) try { Socket c = ss.accept(); pool.execute(() -> serve(c)); } catch (IOException | RejectedExecutionException e) { /* closed */ }
        });
    }

    public int getPort() { return socket.getLocalPort(); }

    public void stop() {
        try { if (socket != null) socket.close(); } catch (IOException ignored) { }
        if (pool != null) pool.shutdownNow();
    }

    /** Copy of a table's rows (tables listed at the top). */
    public synchronized List<Map<String, String>> rows(String table) {
        return db.getOrDefault(table, List.of()).stream().map(LinkedHashMap::new).collect(Collectors.toList());
    }

    /** Requests that reached an endpoint, e.g. requests("GetCampEvents"). */
    public int requests(String endpoint) {
        String ep = canonical(endpoint);
        return ep == null || !hits.containsKey(ep) ? 0 : hits.get(ep).get();
    }

    /** Bytes of a served file (seeded image or upload), or null. */
    public synchronized byte[] file(String name) { return files.get(name); }

    // ---- HTTP

    private void serve(Socket s) {
        try (s; InputStream in = new BufferedInputStream(s.getInputStream()); OutputStream out = new BufferedOutputStream(s.getOutputStream())) {
            s.setSoTimeout(30_000);
            String line = readLine(in);
            if (line == null || line.indexOf(' ') < 0) return;
            Map<String, String> h = new TreeMap<>(String.CASE_INSENSITIVE_ORDER);
            for (String l; (l = readLine(in)) != null && !l.isEmpty(); ) {
                int c = l.indexOf(':');
                if (c > 0) h.put(l.substring(0, c).trim(), l.substring(c + 1).trim());
            }
            // target = everything between the method and the LAST " HTTP/" (the JVM sends spaces raw)
            int sp = line.indexOf(' '), end = line.lastIndexOf(" HTTP/");
            String method = line.substring(0, sp), target = line.substring(sp + 1, end > sp ? end : line.length()).trim();
            Res r = handle(method, target, h, readBody(in, h));
            String reason = switch (r.status) { case 200 -> "OK"; case 400 -> "Bad Request"; case 404 -> "Not Found"; case 405 -> "Method Not Allowed"; default -> "Internal Server Error"; };
            out.write(ascii("HTTP/1.1 " + r.status + " " + reason + "\r\nContent-Type: " + r.type + "\r\nContent-Length: "
                    + r.body.length + "\r\nConnection: close\r\n\r\n"));
            if (!method.equals("HEAD")) out.write(r.body);
            out.flush();
        } catch (IOException | RuntimeException e) { /* connection dropped */ }
    }

    static byte[] ascii(String s) { return s.getBytes(StandardCharsets.ISO_8859_1); }

    static String readLine(InputStream in) throws IOException {
        ByteArrayOutputStream b = new ByteArrayOutputStream();
        for (int c; (c = in.read()) != '\n'; b.write(c)) {
            if (c < 0) return b.size() == 0 ? null : b.toString(StandardCharsets.UTF_8);
        }
        return b.toString(StandardCharsets.UTF_8).replaceFirst("\r$", "");
    }

    static byte[] readBody(InputStream in, Map<String, String> h) throws IOException {
        String cl = h.get("Content-Length");
        // Only Content-Length decides how much body is read here, so a request sent with
        // Transfer-Encoding: chunked gets an empty body in this stub, whereas an HTTP/1.1 server
        // is required to accept and decode chunked request bodies.
        return cl == null ? new byte[0] : in.readNBytes(Integer.parseInt(cl.trim()));
    }

    private Res handle(String method, String target, Map<String, String> h, byte[] body) {
        target = target.replaceFirst("(?i)^https?://[^/?#]*", "");  // proxy (absolute) form -> path
        int qm = target.indexOf('?');
        String path = qm < 0 ? target : target.substring(0, qm);
        Map<String, String> q = params(qm < 0 ? "" : target.substring(qm + 1));
        if (path.startsWith("/files/")) {
            byte[] f = file(path.substring(7));
            return f == null ? error(404, "No such file") : new Res(200, path.endsWith(".png") ? "image/png" : "application/octet-stream", f);
        }
        String ep = path.regionMatches(true, 0, API, 0, API.length()) ? canonical(path.substring(API.length()).replaceAll("/+$", "")) : null;
        if (ep == null) return error(404, "No HTTP resource was found that matches the request URI");
        hits.computeIfAbsent(ep, k -> new AtomicInteger()).incrementAndGet();
        if (POSTS.contains(ep) && !method.equals("POST")) return error(405, "Use POST");
        String ct = h.getOrDefault("Content-Type", "");
        Map<String, Part> parts = Map.of();
        if (ct.toLowerCase().startsWith("multipart/")) {
            parts = multipart(body, ct);
            parts.forEach((k, p) -> { if (p.filename() == null) q.putIfAbsent(k, new String(p.data(), StandardCharsets.UTF_8)); });
        } else if (body.length > 0) q.putAll(params(new String(body, StandardCharsets.UTF_8)));
        try {
            Object out;
            synchronized (this) { out = api(ep, q, parts); }
            return new Res(200, JSON, json(out).getBytes(StandardCharsets.UTF_8));
        } catch (DateTimeParseException | IllegalArgumentException e) {
            return error(400, e.getMessage());
        } catch (RuntimeException e) {
            return error(500, e.toString());
        }
    }

    static Res error(int status, String msg) { return new Res(status, JSON, json(Map.of("Message", String.valueOf(msg))).getBytes(StandardCharsets.UTF_8)); }

    static String canonical(String name) { return ENDPOINTS.stream().filter(e -> e.equalsIgnoreCase(name)).findFirst().orElse(null); }

    /** Query or form string: '+' and %XX decoded, raw spaces kept; keys case-insensitive. */
    static Map<String, String> params(String s) {
        Map<String, String> m = new TreeMap<>(String.CASE_INSENSITIVE_ORDER);
        for (String kv : s.split("&")) {
            int e = kv.indexOf('=');
            if (!kv.isEmpty()) m.put(dec(e < 0 ? kv : kv.substring(0, e)), e < 0 ? "" : dec(kv.substring(e + 1)));
        }
        return m;
    }

    static String dec(String s) {
        try { return URLDecoder.decode(s, StandardCharsets.UTF_8); } catch (IllegalArgumentException e) { return s; }
    }

    /** multipart/form-data parts by name, cut at the boundary bytes (binary-safe). */
    static Map<String, Part> multipart(byte[] body, String ct) {
        Map<String, Part> parts = new TreeMap<>(String.CASE_INSENSITIVE_ORDER);
        Matcher m = Pattern.compile("(?i)boundary=\"?([^\";]+)\"?").matcher(ct);
        if (!m.find()) return parts;
        byte[] delim = ascii("--" + m.group(1).trim()), next = ascii("\r\n--" + m.group(1).trim());
        int pos = indexOf(body, delim, 0);
        while (pos >= 0) {
            int start = pos + delim.length;
            if (start + 1 >= body.length || body[start] == '-' && body[start + 1] == '-') break;
            int stop = indexOf(body, next, start), headEnd = indexOf(body, ascii("\r\n\r\n"), start);
            if (stop < 0 || headEnd < 0 || headEnd > stop) break;
            String head = new String(body, start, headEnd - start, StandardCharsets.UTF_8);
            Matcher n = Pattern.compile("(?i)(?<![a-z])name=\"([^\"]*)\"").matcher(head), f = Pattern.compile("(?i)filename=\"([^\"]*)\"").matcher(head);
            if (n.find()) parts.put(n.group(1), new Part(f.find() ? f.group(1) : null, Arrays.copyOfRange(body, headEnd + 4, stop)));
            pos = stop + 2;  // skip the CRLF before the next delimiter
        }
        return parts;
    }

    static int indexOf(byte[] a, byte[] b, int from) {
        outer:
        for (int i = from; i <= a.length - b.length; i++) {
            for (int j = 0; j < b.length; j++) if (a[i + j] != b[j]) continue outer;
            return i;
        }
        return -1;
    }

    static String json(Object v) {
        if (v instanceof Number) return v.toString();
        if (v instanceof Map<?, ?> m) return m.entrySet().stream().map(e -> json(e.getKey()) + ":" + json(e.getValue())).collect(Collectors.joining(",", "{", "}"));
        if (v instanceof Collection<?> c) return c.stream().map(SchoolServer::json).collect(Collectors.joining(",", "[", "]"));
        StringBuilder b = new StringBuilder("\"");
        for (char ch : String.valueOf(v).toCharArray()) {
            if (ch == '"' || ch == '\\') b.append('\\').append(ch);
            else if (ch < 0x20) b.append(String.format("\\u%04x", (int) ch));
            else b.append(ch);
        }
        return b.append('"').toString();
    }

    // ---- API: every answer comes from the tables, filtered by the request's parameters

    private Object api(String ep, Map<String, String> q, Map<String, Part> parts) {
        LocalDateTime now = LocalDateTime.now().withNano(0);
        Comparator<Map<String, String>> byChatTime = Comparator.<Map<String, String>, String>comparing(r -> r.get("ChatDate"))
                .thenComparingLong(r -> Long.parseLong(r.get("ID")));
        return switch (ep) {
            case "GetCampNoticeFromDate" -> {
                LocalDateTime from = p(q, "createdate").isBlank() ? LocalDateTime.MIN : parseDate(p(q, "createdate"));
                yield t("notices").stream().filter(r -> parseDate(r.get("NoticeCreateDate")).isAfter(from))
                        .sorted(Comparator.comparing(r -> parseDate(r.get("NoticeCreateDate"))))
                        .map(r -> pick(r, "NoticeHeader", "NoticeContent", "NoticeDate", "NoticeCreateDate")).toList();
            }
            case "GetCampNoticeLastDate" -> t("notices").stream().map(r -> r.get("NoticeCreateDate"))
                    .max(Comparator.comparing(SchoolServer::parseDate)).orElse("");
            case "AddCampionNotice" -> ok(add("notices", "NoticeHeader", p(q, "NoticeHeader"), "NoticeContent", p(q, "NoticeContent"),
                    "NoticeDate", p(q, "NoticeDate"), "NoticeStatus", p(q, "NoticeStatus"), "NoticeCreateDate", NOTICE.format(now)));
            case "GetVUser" -> select("users", r -> r.get("Username").equals(p(q, "Username")) && r.get("Password").equals(p(q, "Password"))
                    && r.get("Role").equalsIgnoreCase(p(q, "user").trim()), "Name", "Info", "ID");
            case "GetDiaryEntries" -> select("diary", r -> classMatch(p(q, "Classname"), r.get("ClassName")), "DiaryContent", "DDate");
            case "GetClassDiaryForApp" -> select("diary", r -> classMatch(p(q, "classname"), r.get("ClassName"))
                    && Long.parseLong(r.get("ID")) > num(p(q, "dID")), "#ID", "DiaryContent", "DDate", "ClassName", "TeacherName");
            case "AdDiaryEntries" -> {
                String tu = p(q, "Tuname").trim(), id = String.valueOf(nextDiary++);
                String teacher = t("users").stream().filter(u -> u.get("Role").equals("teacher") && u.get("ID").equalsIgnoreCase(tu))
                        .map(u -> u.get("Name")).findFirst().orElse(tu);
                yield ok(add("diary", "ID", id, "ClassName", shortClass(p(q, "ClassName")), "DiaryContent", p(q, "DiaryContent"),
                        "DDate", DIARY.format(now), "TeacherName", teacher, "TeachID", tu));
            }
            case "GetDiaryEntriesbyTeacher" -> select("diary", r -> r.get("TeachID").equalsIgnoreCase(p(q, "TeachID").trim()), "DiaryContent", "DDate", "#dID=ID");
            case "DeleteDiaryEnt" -> ok(Map.of("Deleted", t("diary").removeIf(r -> r.get("ID").equals(p(q, "did").trim())) ? 1 : 0));
            case "GetWinEntries" -> select("wins", r -> r.get("StudNumber").equals(p(q, "studnumber").trim())
                    && r.get("Category").equalsIgnoreCase(p(q, "category").trim()), "EventDesc", "Winposition");
            case "AddWinnerStud" -> ok(add("wins", "StudNumber", p(q, "WinnerName").trim(), "Category", p(q, "Eventcat"),
                    "EventDesc", p(q, "Eventdesc"), "Winposition", p(q, "winposition"), "Tuname", p(q, "Tuname")));
            case "GetClassExam" -> select("exams", r -> same(r.get("ClassName"), p(q, "ClassName")) && same(r.get("ExamName"), p(q, "ExamName")),
                    "ExamDate", "ExamDay", "ExamSubject");
            case "GetClassFee" -> select("fees", r -> same(r.get("ClassName"), p(q, "ClassName")), "FeeDate", "FeeTerm", "FeeDetail", "FeeAmount");
            case "GetStudentMarks" -> {  // keys: exactly what Academics reads for the section (all stored marks if unknown)
                List<String> keys = SECTIONS.get(p(q, "studSec").trim());
                yield t("marks").stream().filter(r -> r.get("AdmissionNum").equals(p(q, "AdmissionNum").trim()) && same(r.get("ExamName"), p(q, "ExamName")))
                        .limit(1).map(r -> pick(r, (keys != null ? keys.stream() : r.keySet().stream().skip(2)).toArray(String[]::new))).toList();
            }
            case "GetStudAssignments" -> select("assignments", r -> same(r.get("ClassName"), p(q, "classname")) && same(r.get("Subject"), p(q, "subject")),
                    "Header", "FilePath");
            case "UploadFiles" -> {
                Part pic = parts.get("pic");
                if (pic == null) throw new IllegalArgumentException("multipart part 'pic' is missing");
                boolean png = Arrays.equals(Arrays.copyOf(pic.data(), 4), new byte[]{(byte) 0x89, 'P', 'N', 'G'});
                String name = "upload" + nextUpload++ + (png ? ".png" : ".bin"), url = HOST + "/files/" + name;
                files.put(name, pic.data());
                yield ok(add("assignments", "ClassName", p(q, "classname"), "Subject", p(q, "subject"), "Header", p(q, "tags"),
                        "FilePath", url, "Tuname", p(q, "tuname")));
            }
            case "GetChatEntries" -> t("chats").stream().filter(r -> r.get("studentID").equals(p(q, "studnumber").trim()))
                    .sorted(byChatTime).map(r -> pick(r, "ChatDesc", "ChatDate", "ChatOrigin")).toList();
            case "AddStudChats" -> ok(add("chats", "ID", String.valueOf(nextChat++), "studentID", p(q, "studentID").trim(),
                    "ChatDesc", p(q, "ChatDesc"), "ChatDate", CHAT.format(now), "ChatOrigin", p(q, "ChatOrigin")));
            case "GetChatListClass" -> t("users").stream().filter(u -> u.get("Role").equals("student") && same(u.get("Info"), p(q, "classname")))
                    .flatMap(u -> t("chats").stream().filter(r -> r.get("studentID").equals(u.get("ID"))).max(byChatTime).stream())
                    .map(r -> pick(r, "ChatDesc", "ChatDate", "ChatOrigin", "studentID")).toList();
            case "GetCampEventDetails" -> select("events", r -> r.get("EventID").equals(p(q, "eventid").trim()),
                    "EventHeader", "EventDesc1", "EventDesc2", "EventDesc3", "EventThImage");
            case "GetCampEvents" -> select("events", r -> true, "EventHeader", "EvDate", "#EventID");
            case "GetStarsOfMonth" -> select("stars", r -> true, "StarName", "StarClass", "StarImage");
            case "GetSchoolCalendar" -> select("calendar", r -> true, "Title", "SubTitle", "ImgURL");
            default -> throw new IllegalStateException(ep);
        };
    }

    // ---- data helpers

    private List<Map<String, String>> t(String table) { return db.computeIfAbsent(table, k -> new ArrayList<>()); }

    /** Adds a row given as key, value, ...; returns it. */
    private Map<String, String> add(String table, String... kv) {
        Map<String, String> m = new LinkedHashMap<>();
        for (int i = 0; i < kv.length; i += 2) m.put(kv[i], kv[i + 1]);
        t(table).add(m);
        return m;
    }

    /** The POST answer: {"Message":"ok"} plus the stored row. */
    static Map<String, Object> ok(Map<String, ?> row) {
        Map<String, Object> m = new LinkedHashMap<>(Map.of("Message", "ok"));
        m.putAll(row);
        return m;
    }

    private List<Map<String, Object>> select(String table, Predicate<Map<String, String>> p, String... keys) {
        return t(table).stream().filter(p).map(r -> pick(r, keys)).toList();
    }

    /** Columns for the JSON answer; "#Key" writes a number, "Out=Col" renames. */
    static Map<String, Object> pick(Map<String, String> r, String... keys) {
        Map<String, Object> o = new LinkedHashMap<>();
        for (String k : keys) {
            String[] oc = k.replace("#", "").split("=");
            String v = r.getOrDefault(oc[oc.length - 1], "");
            o.put(oc[0], k.startsWith("#") ? (Object) Long.parseLong(v) : v);
        }
        return o;
    }

    static String p(Map<String, String> q, String key) { return q.getOrDefault(key, ""); }

    static long num(String s) { try { return Long.parseLong(s.trim()); } catch (NumberFormatException e) { return 0; } }

    /** Equal ignoring case and whitespace ("Class V A" = "Class  V A"). */
    static boolean same(String a, String b) { return a.replaceAll("\\s+", "").equalsIgnoreCase(b.replaceAll("\\s+", "")); }

    static String shortClass(String s) { return s.replaceAll("\\s+", "").replaceFirst("(?i)^class", "").toUpperCase(); }

    /** Diary classes: "VA" = "Class V A"; "Class V" (no division) matches every division A-E of V. */
    static boolean classMatch(String query, String cls) {
        String a = shortClass(query), b = shortClass(cls);
        return !a.isEmpty() && (b.equals(a) || b.length() == a.length() + 1 && b.startsWith(a) && "ABCDE".indexOf(b.charAt(a.length())) >= 0);
    }

    static DateTimeFormatter fmt(String pattern) {
        return new DateTimeFormatterBuilder().parseCaseInsensitive().appendPattern(pattern).toFormatter(Locale.US);
    }

    /** "MM/dd/yyyy hh:mm:ss a" (1- or 2-digit fields) or a plain "M/d/yyyy". */
    static LocalDateTime parseDate(String s) {
        try { return LocalDateTime.parse(s.trim(), DIARY); } catch (DateTimeParseException e) { return LocalDate.parse(s.trim(), DAY).atStartOfDay(); }
    }

    static List<String> keys(int from, int to, int... extra) {
        return Stream.concat(IntStream.concat(IntStream.rangeClosed(from, to), IntStream.of(extra)).mapToObj(i -> "Mark" + i), Stream.of("Remark")).toList();
    }

    static byte[] png(int rgb) {
        BufferedImage img = new BufferedImage(8, 8, BufferedImage.TYPE_INT_RGB);
        for (int i = 0; i < 64; i++) img.setRGB(i % 8, i / 8, rgb);
        ByteArrayOutputStream b = new ByteArrayOutputStream();
        try { ImageIO.write(img, "png", b); } catch (IOException e) { throw new UncheckedIOException(e); }
        return b.toByteArray();
    }

    static String grade(int total) { return total >= 91 ? "A1" : total >= 81 ? "A2" : total >= 71 ? "B1" : total >= 61 ? "B2" : "C1"; }

    // ---- seed

    /** Seeds rows given as "a|b|c" under the columns "A|B|C". */
    private void seed(String table, String cols, String... rows) {
        String[] c = cols.split("\\|");
        for (String r : rows) {
            String[] v = r.split("\\|", -1), kv = new String[2 * c.length];
            for (int i = 0; i < c.length; i++) { kv[2 * i] = c[i]; kv[2 * i + 1] = v[i]; }
            add(table, kv);
        }
    }

    /** Primary card: 5 subjects x (4 parts, total, grade) = Mark1-30; Mark31 computer, Mark32 GK, Mark43-46 co-scholastic, Mark47 discipline. */
    private void primaryMarks(String adm, String exam, int bias, String computer, String remark) {
        Map<String, String> m = add("marks", "AdmissionNum", adm, "ExamName", exam);
        for (int s = 0; s < 5; s++) {
            int[] c = {7 + (s + bias) % 4, 3 + (s + bias) % 3, 4 + bias, 58 + 4 * s + 3 * bias};
            int total = IntStream.of(c).sum();
            for (int i = 0; i < 4; i++) m.put("Mark" + (6 * s + i + 1), "" + c[i]);
            m.put("Mark" + (6 * s + 5), "" + total);
            m.put("Mark" + (6 * s + 6), grade(total));
        }
        String[] rest = {"31", computer, "32", bias == 0 ? "B" : "A", "43", "A", "44", "B", "45", "A", "46", "A", "47", "A"};
        for (int i = 0; i < rest.length; i += 2) m.put("Mark" + rest[i], rest[i + 1]);
        m.put("Remark", remark);
    }

    /** Senior secondary: Mark1-4 English theory/practical/total/grade; (theory, practical, total, grade) of Phy, Acc, Che, Bst, Bio, Eco, Maths,
     *  Comp, Info at Mark5-40 (blank if not in the stream); Mark41-43 work ex./PE/general studies; Mark47 stream. */
    private void ssecMarks(String adm, String exam, String stream, Set<Integer> taken, String remark) {
        Map<String, String> m = add("marks", "AdmissionNum", adm, "ExamName", exam);
        m.put("Mark1", "62");
        m.put("Mark2", "16");
        m.put("Mark3", "78");
        m.put("Mark4", grade(78));
        for (int s = 0, th = 52; s < 9; s++, th += 3) {
            String[] v = {"" + th, "26", "" + (th + 26), grade(th + 26)};
            for (int i = 0; i < 4; i++) m.put("Mark" + (5 + 4 * s + i), taken.contains(s) ? v[i] : "");
        }
        String[] rest = {"Mark41", "A", "Mark42", "A", "Mark43", "B", "Mark47", stream, "Remark", remark};
        for (int i = 0; i < rest.length; i += 2) m.put(rest[i], rest[i + 1]);
    }

    private void seed() {
        seed("users", "Username|Password|Role|Name|Info|ID", "asha|pass|student|Asha|Class V A|1001", "binu|pass|student|Binu|Class V A|1002",
                "kiran|pass|student|Kiran|Class XI A|1101", "ravi|pass|teacher|Ravi|V A|ravi", "admin|pass|teacher|adminApp|V A|admin");
        seed("notices", "NoticeHeader|NoticeContent|NoticeDate|NoticeStatus|NoticeCreateDate",
                "School reopens|Classes resume on Monday, 2 June.|06/02/2025|Active|05/20/2025 09:00:00 AM",
                "PTA meeting|Parents of classes I-V meet at 10 am in the hall.|07/12/2025|Active|07/01/2025 10:15:00 AM",
                "Onam holidays|School is closed from 1 to 9 September.|09/01/2025|Active|08/18/2025 02:30:00 PM");
        seed("diary", "ID|ClassName|DiaryContent|DDate|TeacherName|TeachID",
                "1|VA|Bring your EVS project on Monday.|7/14/2025 9:05:00 AM|Ravi|ravi",
                "2|VA|Maths: learn tables 12 to 15.|7/16/2025 10:20:00 AM|Ravi|ravi",
                "3|VB|Hindi dictation on Friday.|7/17/2025 11:00:00 AM|adminApp|admin",
                "4|XIA|Physics practical record due on Thursday.|7/18/2025 1:30:00 PM|adminApp|admin",
                "5|VA|Sports day practice after lunch.|7/21/2025 2:15:00 PM|Ravi|ravi");
        nextDiary = 6;
        seed("wins", "StudNumber|Category|EventDesc|Winposition|Tuname",
                "1001|Sports|100 m race|First|ravi", "1001|Co-Curricular|Elocution (English)|Second|ravi");
        seed("exams", "ClassName|ExamName|ExamDate|ExamDay|ExamSubject",
                "Class V A|Term I|09/15/2025|Monday|English", "Class V A|Term I|09/16/2025|Tuesday|Maths",
                "Class V A|Term I|09/17/2025|Wednesday|EVS", "Class V A|Term II|12/08/2025|Monday|Hindi",
                "Class V A|Term II|12/09/2025|Tuesday|Computer", "Class IX A|Annual Exam|03/02/2026|Monday|Science",
                "Class IX A|Annual Exam|03/04/2026|Wednesday|Social Science");
        seed("fees", "ClassName|FeeDate|FeeTerm|FeeDetail|FeeAmount",
                "Class V A|04/10/2025|Term I|Tuition fee|12000", "Class V A|08/11/2025|Term II|Tuition fee|12000",
                "Class V A|12/08/2025|Term III|Tuition and exam fee|13500", "Class XI A|04/10/2025|Term I|Tuition and lab fee|18000");
        primaryMarks("1001", "Term I", 0, "Ab", "Good effort; absent for the computer test.");
        primaryMarks("1001", "Term II", 1, "A", "Very good progress.");
        ssecMarks("1101", "Term I", "Bio", Set.of(0, 2, 4, 6), "Steady work in the sciences.");
        files.put("assign1.png", png(0xE0C040));
        files.put("star1.png", png(0xCC3333));
        files.put("star2.png", png(0x9933CC));
        seed("assignments", "ClassName|Subject|Header|FilePath|Tuname",
                "Class V A|English|Essay: My favourite festival|" + HOST + "/files/assign1.png|ravi");
        seed("chats", "ID|studentID|ChatOrigin|ChatDesc|ChatDate",
                "1|1001|Teacher Ravi|Please bring your project file tomorrow.|2025-07-14T15:00:00",
                "2|1001|Asha|Okay sir, I will bring it.|2025-07-14T18:30:00",
                "3|1001|Teacher Ravi|Thank you, Asha.|2025-07-14T19:00:00",
                "4|1002|Binu|Sir, is there class on Saturday?|2025-07-15T08:00:00",
                "5|1101|Kiran|When is the physics practical?|2025-07-15T09:00:00");
        nextChat = 6;
        Base64.Encoder b64 = Base64.getEncoder();
        seed("events", "EventID|EventHeader|EvDate|EventDesc1|EventDesc2|EventDesc3|EventThImage",
                "1|Annual Day|12/20/2025|Cultural programmes by all classes.|Prize distribution at 4 pm.|Parents are welcome.|" + b64.encodeToString(png(0x3366CC)),
                "2|Sports Meet|01/24/2026|Track and field events.|House march past at 9 am.|Wear house colours.|" + b64.encodeToString(png(0x33AA55)));
        seed("stars", "StarName|StarClass|StarImage", "Asha|Class V A|" + HOST + "/files/star1.png", "Kiran|Class XI A|" + HOST + "/files/star2.png");
        seed("calendar", "Title|SubTitle|ImgURL", "Independence Day|15 August 2025|fifteen",
                "Onam holidays begin|1 September 2025|one", "Sports Meet|24 January 2026|twentyfour");
    }
}
