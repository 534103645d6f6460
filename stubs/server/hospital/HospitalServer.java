/*
 * Stands in for the MyBaby hospital's backend server (every endpoint of utils/APIType.java, at the address of the
 * string resource api_base_url) and for its SMS gateway (codes are written to stdout and kept in smsLog).
 * What really comes from the hospital's own systems is seed data: seed.json next to this file.
 * Run on its own, from the project directory (GSON = the gson 2.11.0 jar, e.g. in ~/.m2):
 *   java -cp $GSON stubs/server/hospital/HospitalServer.java [port]      (port 18080 by default)
 */
package hospital;

import com.google.gson.*;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.awt.Color;
import java.awt.image.BufferedImage;
import java.io.*;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.file.*;
import java.security.MessageDigest;
import java.time.*;
import java.time.format.DateTimeFormatter;
import java.time.temporal.ChronoUnit;
import java.util.*;
import java.util.concurrent.*;
import java.util.regex.*;
import java.util.stream.Collectors;
import java.util.zip.*;

import javax.imageio.ImageIO;

import static java.nio.charset.StandardCharsets.UTF_8;

public class HospitalServer {
	static final Gson GSON = new Gson();
	static final Random RND = new Random();

	// ------------------------------------------------ state (public for tests); field names are those of data/*DT
	public static class User {
		public String uid, mobileno, password, nickname, username = "", cardid = "", medicalCard = "", city = "南京",
				address = "", imageurl, stateStartDate = "", honor = "", level = "1", registrationTime, opertaionTime,
				goldId = "", conceiveStateCon = "";
		public int id, conceiveState = -1000, sex, local = 1, stateSex, userType = 1; // userType 3 = doctor
		public boolean isDoctor() { return userType == 3; }
	}

	public static class Post {
		public int id, posts_click_numbers, posts_return_numbers, posts_state = 1, posts_locate_block_id = 2, postType = 2;
		public String uuid, posts_title, posts_content, posts_user_id, posts_publish_time, posts_last_reply_time, dictionary_name;
		public transient String category;
		public transient List<String> imageIds;
	}

	public static class Reply {
		public int id, replyFloorNo, parentFloorNo, maxLines;
		public String reply_posts_id, reply_content, reply_time, reply_user_id, parentReplyId = "", parentContent = "";
		public transient List<String> imageIds;
	}

	public static class Inquiry {
		public String id, ask_user_id, ask_time, ask_content, dictionary_name;
		public int ask_doctor_type = 1, ask_answer_numbers, ask_best_answer, ask_state = 2, ask_doctor_answer_state,
				isendInquiry = 1, ishostInquiry = 1, reward;
		public transient String category;
		public transient List<String> imageIds;
	}

	public static class Answer {
		public String id, inquiryId, answerReplayId = "", answerContent, answerParentContent = "", answerTime, answerUserId;
		public int answerGoldAmount, answerAcceptState = 2, answerThumbsupNum, maxLines;
		public transient List<String> imageIds;
	}

	public static class Image {
		public String imageId, file, imageurl, owner, source;
		public int accessLevel; // 1 = only doctors (and the poster) may see it
	}

	public static class Booking {
		public String BillNo, OrderNumber, BespeakDate, DepartmentId, DepartmentName, ProCode, uid;
		public boolean cancelled;
	}

	public final int port;
	public final String baseUrl;
	public final Path filesDir;
	public final JsonObject seed;
	public final Map<String, User> users = new LinkedHashMap<>();       // uid -> user
	public final Map<String, String> tokens = new HashMap<>();          // user_token -> uid
	public final Map<String, String> smsCodes = new HashMap<>();        // phone -> unused valid code
	public final Map<String, Long> smsTimes = new HashMap<>();          // phone -> when its last code was sent
	public final List<String[]> smsLog = new ArrayList<>();             // {phone, code} as sent
	public long smsIntervalMillis = 50_000;                             // resend limit (40004); tests may lower it
	public final List<Post> posts = new ArrayList<>();
	public final List<Reply> replies = new ArrayList<>();
	public final List<Inquiry> inquiries = new ArrayList<>();
	public final List<Answer> answers = new ArrayList<>();
	public final Map<String, Image> images = new LinkedHashMap<>();
	public final List<JsonObject> slots = new ArrayList<>();            // schedule rows (AppointListDT.Row)
	public final List<Booking> bookings = new ArrayList<>();
	public final List<JsonObject> yyjk = new ArrayList<>();             // card bookings (YYJKViewDT entities + uid)
	public final Map<String, String> pushIds = new HashMap<>();         // uid -> push client id
	public final List<String[]> pushes = new ArrayList<>();             // {clientId, payload} to deliver
	public long queueStartMillis = millis();                           // waiting queues advance from here
	public boolean verbose;                                             // log each request

	private final HttpServer http;
	private final ExecutorService pool = Executors.newCachedThreadPool();
	private final Map<String, Route> routes = new HashMap<>();

	public String lastSmsCode(String phone) {
		for (int i = smsLog.size() - 1; i >= 0; i--) if (smsLog.get(i)[0].equals(phone)) return smsLog.get(i)[1];
		return null;
	}

	public static void main(String[] args) throws IOException {
		HospitalServer s = start(args.length > 0 ? Integer.parseInt(args[0]) : 18080);
		s.verbose = true;
		System.out.println("HospitalServer listening on " + s.baseUrl);
	}

	public static HospitalServer start(int port) throws IOException { return new HospitalServer(port); }

	public void stop() {
		http.stop(0);
		pool.shutdownNow();
		try (var files = Files.list(filesDir)) {
			for (Path f : files.collect(Collectors.toList())) Files.delete(f);
			Files.delete(filesDir);
		} catch (IOException ignored) {
		}
	}

	private HospitalServer(int wantPort) throws IOException {
		String text;
		try (InputStream in = HospitalServer.class.getResourceAsStream("seed.json")) {
			text = in != null ? new String(in.readAllBytes(), UTF_8)
					: Files.readString(Paths.get(System.getProperty("hospital.seed", "stubs/server/hospital/seed.json")));
		}
		seed = JsonParser.parseString(text).getAsJsonObject();
		http = HttpServer.create(new InetSocketAddress("127.0.0.1", wantPort), 0);
		port = http.getAddress().getPort();
		baseUrl = "http://127.0.0.1:" + port + "/";
		filesDir = Files.createTempDirectory("hospital-files");
		Matcher pics = Pattern.compile("\"files/([\\w.-]+\\.png)\"").matcher(text);
		while (pics.find()) drawPicture(pics.group(1));
		drawPicture("avatar.png");
		drawPicture("doctor.png");
		writeApk();
		for (JsonElement d : list("doctors")) {
			User u = GSON.fromJson(d, User.class);
			u.userType = 3;
			addUser(u, "files/doctor.png");
		}
		for (JsonElement e : list("schedules")) // templates -> slots on the coming days
			for (JsonElement day : e.getAsJsonObject().getAsJsonArray("days")) {
				JsonObject s = e.getAsJsonObject().deepCopy();
				s.remove("days");
				String id = str(s, "DepartmentId"), date = LocalDate.now().plusDays(day.getAsInt()).toString();
				s.addProperty("Date", date);
				s.addProperty("DepartmentName", str(find("departments", "DepartmentId", id), "DepartmentName"));
				s.addProperty("ProCode", id + "-" + date.replace("-", "") + "-" + str(s, "RegistrationId"));
				s.addProperty("LimitRegistration", num(s, "LimitBespeak"));
				slots.add(s);
			}
		routes();
		http.createContext("/", ex -> {
			try { handle(ex); } catch (Exception e) { e.printStackTrace(); } finally { ex.close(); }
		});
		http.setExecutor(pool);
		http.start();
	}

	// ------------------------------------------------ HTTP plumbing
	interface H { JsonObject run(Req r) throws Exception; }

	record Route(boolean login, H h) {}

	static class Fail extends RuntimeException {
		final int code;
		Fail(int code, String status) { super(status); this.code = code; }
	}

	static class Req {
		final Map<String, String> p = new HashMap<>();
		String versionCode, fileName;
		byte[] file;
		User user;
		String s(String k) { String v = p.get(k); return v == null ? "" : v.trim(); }
		int i(String k, int def) { try { return Integer.parseInt(s(k)); } catch (NumberFormatException e) { return def; } }
	}

	private void handle(HttpExchange ex) throws IOException {
		String path = ex.getRequestURI().getPath().replaceFirst("^/+", "");
		if (path.startsWith("files/")) {
			String name = path.substring(6);
			Path f = filesDir.resolve(name);
			if (name.contains("/") || name.contains("..") || !Files.isRegularFile(f)) send(ex, 404, "text/plain", "not found".getBytes());
			else send(ex, 200, contentType(name), Files.readAllBytes(f));
			return;
		}
		if (path.startsWith("page/")) {
			send(ex, 200, "text/html; charset=utf-8", page(path.substring(5)).getBytes(UTF_8));
			return;
		}
		Req r = new Req();
		byte[] body = ex.getRequestBody().readAllBytes();
		String type = ex.getRequestHeaders().getFirst("Content-Type");
		r.versionCode = ex.getRequestHeaders().getFirst("versionCode");
		parseForm(ex.getRequestURI().getRawQuery(), r);
		Matcher b = Pattern.compile("(?i)^multipart/.*boundary=\"?([^\";]+)").matcher(type == null ? "" : type);
		String head = new String(body, 0, Math.min(body.length, 200), UTF_8);
		if (b.find()) parseMultipart(body, b.group(1), r);
		else if (head.startsWith("--") && head.contains("\r\n")) parseMultipart(body, head.substring(2, head.indexOf("\r\n")), r); // boundary not in the header
		else parseForm(new String(body, UTF_8), r); // form bodies are UTF-8 (the header names no charset)
		JsonObject out;
		synchronized (this) {
			try {
				Route rt = routes.get(path);
				if (rt == null) throw fail(40001, "接口不存在");
				r.user = users.get(tokens.get(r.s("user_token")));
				if (rt.login && r.user == null) throw fail(10001, "登录已失效,请重新登录");
				if (rt.login && !r.s("uid").isEmpty() && !r.s("uid").equals(r.user.uid)) throw fail(40003, "没有访问权限");
				out = rt.h.run(r);
			} catch (Fail f) {
				out = obj("code", f.code, "status", f.getMessage());
			} catch (Exception e) {
				e.printStackTrace();
				out = obj("code", 1000, "status", "服务器内部错误");
			}
		}
		if (verbose) System.out.println(ex.getRequestMethod() + " /" + path + " " + r.p + " -> " + out.get("code") + " " + out.get("status"));
		send(ex, 200, "application/json; charset=utf-8", out.toString().getBytes(UTF_8));
	}

	private static void send(HttpExchange ex, int code, String type, byte[] data) throws IOException {
		ex.getResponseHeaders().set("Content-Type", type);
		ex.sendResponseHeaders(code, data.length);
		try (OutputStream os = ex.getResponseBody()) { os.write(data); }
	}

	private static String contentType(String name) {
		String n = name.toLowerCase();
		return n.endsWith(".png") ? "image/png" : n.endsWith(".jpg") || n.endsWith(".jpeg") ? "image/jpeg"
				: n.endsWith(".apk") ? "application/vnd.android.package-archive" : "application/octet-stream";
	}

	private static void parseForm(String s, Req r) {
		if (s != null && !s.isEmpty()) for (String kv : s.split("&")) {
			int i = kv.indexOf('=');
			if (i > 0) r.p.put(URLDecoder.decode(kv.substring(0, i), UTF_8), URLDecoder.decode(kv.substring(i + 1), UTF_8));
		}
	}

	private static void parseMultipart(byte[] body, String boundary, Req r) {
		byte[] delim = ("--" + boundary).getBytes(UTF_8), crlf2 = "\r\n\r\n".getBytes();
		for (int pos = indexOf(body, delim, 0); pos >= 0; ) {
			int start = pos + delim.length;
			if (start + 1 >= body.length || (body[start] == '-' && body[start + 1] == '-')) break;
			int hdrEnd = indexOf(body, crlf2, start), next = hdrEnd < 0 ? -1 : indexOf(body, delim, hdrEnd + 4);
			if (next < 0) break;
			String headers = new String(body, start, hdrEnd - start, UTF_8), name = attr(headers, "name"), fn = attr(headers, "filename");
			byte[] data = Arrays.copyOfRange(body, hdrEnd + 4, Math.max(hdrEnd + 4, next - 2));
			if (fn != null) { r.file = data; r.fileName = fn; }
			else if (name != null) r.p.put(name, new String(data, UTF_8));
			pos = next;
		}
	}

	private static String attr(String headers, String a) {
		Matcher m = Pattern.compile("(?i)[; ]" + a + "=\"([^\"]*)\"").matcher(headers);
		return m.find() ? m.group(1) : null;
	}

	private static int indexOf(byte[] a, byte[] b, int from) {
		outer:
		for (int i = Math.max(from, 0); i <= a.length - b.length; i++) {
			for (int j = 0; j < b.length; j++) if (a[i + j] != b[j]) continue outer;
			return i;
		}
		return -1;
	}

	// ------------------------------------------------ helpers
	static JsonObject obj(Object... kv) {
		JsonObject o = new JsonObject();
		for (int i = 0; i < kv.length; i += 2) o.add((String) kv[i], kv[i + 1] instanceof JsonElement ? (JsonElement) kv[i + 1] : GSON.toJsonTree(kv[i + 1]));
		return o;
	}

	static JsonObject ok(Object... kv) {
		JsonObject o = obj("code", 0, "status", "成功");
		obj(kv).entrySet().forEach(e -> o.add(e.getKey(), e.getValue()));
		return o;
	}

	static JsonObject his(JsonObject o) { o.addProperty("Return", "true"); o.addProperty("ErrorMessage", "success"); return o; }

	static Fail fail(int code, String status) { return new Fail(code, status); }

	static String str(JsonObject o, String k) { return o.get(k).getAsString(); }

	static int num(JsonObject o, String k) { return o.get(k).getAsInt(); }

	/** Wall-clock time through java.time (Robolectric may rewrite direct System.currentTimeMillis calls). */
	static long millis() { return Clock.systemUTC().millis(); }

	static String now() { return LocalDateTime.now().format(DateTimeFormatter.ofPattern("yyyy-MM-dd HH:mm:ss")); }

	static LocalDate date(String s) {
		try { return LocalDate.parse(s.length() > 10 ? s.substring(0, 10) : s); } catch (Exception e) { return null; }
	}

	String url(String s) { return s == null || s.isEmpty() || s.startsWith("http") ? s : baseUrl + s; }

	/** Deep copy of seed data with every "files/…" or "page/…" value made an absolute URL. */
	JsonElement abs(JsonElement e) {
		if (e.isJsonPrimitive() && e.getAsJsonPrimitive().isString())
			return e.getAsString().matches("(files|page)/.*") ? new JsonPrimitive(url(e.getAsString())) : e;
		if (e.isJsonArray()) { JsonArray a = new JsonArray(); e.getAsJsonArray().forEach(x -> a.add(abs(x))); return a; }
		if (e.isJsonObject()) { JsonObject o = new JsonObject(); e.getAsJsonObject().entrySet().forEach(x -> o.add(x.getKey(), abs(x.getValue()))); return o; }
		return e;
	}

	JsonArray list(String key) { return seed.getAsJsonArray(key); }

	JsonObject find(String list, String key, String value) {
		for (JsonElement e : list(list)) if (str(e.getAsJsonObject(), key).equals(value)) return e.getAsJsonObject();
		return null;
	}

	JsonObject category(String type, String value) {
		for (JsonElement e : list("categories")) {
			JsonObject c = e.getAsJsonObject();
			if (str(c, "dictionaryType").equals(type) && str(c, "dictionaryValue").equals(value)) return c;
		}
		return null;
	}

	/** One page (1-based "page", "size") of a list, with the total under countKey. */
	static <T> JsonObject page(Req r, List<T> all, String listKey, String countKey) {
		int size = Math.max(1, r.i("size", 10)), page = Math.max(1, r.i("page", 1));
		int from = Math.min(all.size(), (page - 1) * size), to = Math.min(all.size(), from + size);
		return ok(countKey, all.size(), listKey, GSON.toJsonTree(new ArrayList<>(all.subList(from, to))));
	}

	static String md5(String s) throws Exception {
		StringBuilder sb = new StringBuilder();
		for (byte b : MessageDigest.getInstance("MD5").digest(s.getBytes(UTF_8))) sb.append(String.format("%02x", b));
		return sb.toString();
	}

	static String need(Req r, String key, int max, String label) {
		String v = r.s(key);
		if (v.isEmpty()) throw fail(1001, "请输入" + label);
		if (v.length() > max) throw fail(40004, label + "不能超过" + max + "字");
		return v;
	}

	static String md5Param(Req r) {
		String pw = r.s("password").toLowerCase();
		if (!pw.matches("[0-9a-f]{32}")) throw fail(30002, "密码格式不正确");
		return pw;
	}

	public void addUser(User u, String avatar) {
		u.id = users.size() + 1;
		u.uid = String.valueOf(10000 + u.id);
		u.imageurl = url(avatar);
		u.registrationTime = u.opertaionTime = now();
		users.put(u.uid, u);
	}

	public User userByPhone(String phone) {
		return users.values().stream().filter(u -> u.mobileno.equals(phone)).findFirst().orElse(null);
	}

	void checkSms(String phone, String code) {
		if (code.isEmpty() || !code.equals(smsCodes.get(phone)) || millis() - smsTimes.get(phone) > 600_000)
			throw fail(40002, "验证码错误或已过期");
		smsCodes.remove(phone);
	}

	/** Weeks pregnant (stage 1, d = due date) or months old (stage 2, d = birth date). */
	static long stageValue(int stage, LocalDate d) {
		LocalDate today = LocalDate.now();
		if (stage == 1) return Math.min(42, Math.max(0, (280 - ChronoUnit.DAYS.between(today, d)) / 7));
		return stage == 2 ? Math.max(0, ChronoUnit.MONTHS.between(d, today)) : 0;
	}

	/** Stage text shown next to names ("孕12周", "宝宝3个月", "备孕中"); a doctor's title. */
	String status(User u) {
		LocalDate d = date(u.stateStartDate);
		if (u.isDoctor()) return u.honor;
		if (u.conceiveState == 0) return "备孕中";
		if (d == null || u.conceiveState < 1 || u.conceiveState > 2) return "";
		long v = stageValue(u.conceiveState, d);
		return u.conceiveState == 1 ? "孕" + v + "周" : v > 0 ? "宝宝" + v + "个月" : "宝宝" + Math.max(0, ChronoUnit.DAYS.between(d, LocalDate.now())) + "天";
	}

	List<String> takeImages(Req r, int accessLevel) {
		List<String> ids = new ArrayList<>();
		for (String id : r.s("imageIds").split(",")) {
			if (id.isBlank()) continue;
			Image im = images.get(id.trim());
			if (im == null) throw fail(40001, "图片不存在");
			im.accessLevel = accessLevel;
			ids.add(im.imageId);
		}
		return ids;
	}

	List<String> imageUrls(List<String> ids) { return ids.stream().map(i -> images.get(i).imageurl).collect(Collectors.toList()); }

	/** Doctor-only pictures stay locked (no URL, accessLevel 1) unless the viewer posted them or is a doctor. */
	JsonArray imageArray(List<String> ids, String poster, User viewer) {
		JsonArray a = new JsonArray();
		for (String id : ids) {
			Image im = images.get(id);
			boolean open = im.accessLevel == 0 || viewer != null && (viewer.uid.equals(poster) || viewer.isDoctor());
			a.add(obj("image_url", open ? im.imageurl : "", "accessLevel", open ? 0 : 1));
		}
		return a;
	}

	/** An entity as JSON plus its author's name (under keys[0]), avatar (keys[1]), stage. */
	JsonObject withAuthor(Object entity, String uid, String... keys) {
		JsonObject o = GSON.toJsonTree(entity).getAsJsonObject();
		User a = users.get(uid);
		o.addProperty(keys[0], a.nickname);
		o.addProperty(keys[1], a.imageurl);
		o.addProperty("userStatus", status(a));
		o.addProperty("conceive_state", a.conceiveState >= 0 && a.conceiveState <= 2 ? new int[]{2, 3, 5}[a.conceiveState] : 6);
		return o;
	}

	JsonObject postJson(Post p) {
		JsonObject o = withAuthor(p, p.posts_user_id, "nickname", "imageurl");
		o.addProperty("honor", users.get(p.posts_user_id).honor);
		o.addProperty("last_menstruation", "");
		o.addProperty("replyCount", p.posts_return_numbers);
		o.add("imageUrls", GSON.toJsonTree(imageUrls(p.imageIds)));
		return o;
	}

	Post post(String id) {
		return posts.stream().filter(p -> String.valueOf(p.id).equals(id)).findFirst().orElseThrow(() -> fail(40001, "帖子不存在"));
	}

	Inquiry inquiry(String id) {
		return inquiries.stream().filter(q -> q.id.equals(id)).findFirst().orElseThrow(() -> fail(40001, "问题不存在"));
	}

	JsonObject report(Req r, String type) {
		JsonObject rep = find("reports", "ReportID", r.s("ReportID"));
		if (rep == null || !str(rep, "CheckType").equals(type)) throw fail(40001, "报告不存在");
		if (!str(rep, "mobileno").equals(r.user.mobileno)) throw fail(40003, "没有访问权限");
		return abs(rep).getAsJsonObject();
	}

	JsonObject queueSeed(String dptId) {
		JsonObject q = find("queues", "DepartmentId", dptId);
		if (q == null) throw fail(40001, "该科室暂无候诊信息");
		return q;
	}

	/** Today's queue of a department: the number called advances every "minutes" since queueStartMillis. */
	List<JsonObject> queue(JsonObject q) {
		int minutes = num(q, "minutes");
		long called = num(q, "called") + (millis() - queueStartMillis) / 60_000 / minutes;
		String dpt = str(q, "DepartmentId"), name = str(find("departments", "DepartmentId", dpt), "DepartmentName");
		List<JsonObject> l = new ArrayList<>();
		JsonArray ps = q.getAsJsonArray("patients");
		for (int i = 0; i < ps.size(); i++) {
			JsonObject p = ps.get(i).getAsJsonObject().deepCopy();
			String n = str(p, "Name");
			int no = i + 1, st = no < called ? 7 : no == called ? 1 : 0;
			l.add(p);
			p.addProperty("Name", n.charAt(0) + "*" + (n.length() > 2 ? n.substring(n.length() - 1) : ""));
			p.addProperty("QueNum", no);
			p.addProperty("QueSeri", dpt + "-" + no);
			p.addProperty("Que", name);
			p.addProperty("QueTime", LocalTime.parse(str(q, "start")).plusMinutes((long) i * minutes).toString());
			p.addProperty("QueStat", st);
			p.addProperty("QueStatStr", st == 7 ? "已叫号" : st == 1 ? "叫号中" : "排队中");
			p.addProperty("DepartmentId", dpt);
			p.addProperty("DepartmentName", name);
		}
		return l;
	}

	/** "↑"/"↓" when a numeric result lies outside a "low-high" reference range. */
	static String flag(String result, String reference) {
		Matcher m = Pattern.compile("([\\d.]+)\\s*-\\s*([\\d.]+)").matcher(reference);
		try {
			double v = Double.parseDouble(result);
			if (m.matches()) return v < Double.parseDouble(m.group(1)) ? "↓" : v > Double.parseDouble(m.group(2)) ? "↑" : "";
		} catch (NumberFormatException ignored) {
		}
		return "";
	}

	/** page/info/<id> and page/guide/<key>: the web pages the app opens in its browser. */
	private String page(String path) {
		String[] p = path.split("/");
		JsonObject g = seed.getAsJsonObject("guide"), info = p.length != 2 ? null : p[0].equals("info") ? find("infos", "info_id", p[1])
				: p[0].equals("guide") && g.get(p[1]) instanceof JsonObject ? g.getAsJsonObject(p[1]) : null;
		String title = info == null ? "页面不存在" : str(info, info.has("title") ? "title" : "info_title");
		String content = info == null ? "" : str(info, info.has("content") ? "content" : "info_content");
		return "<!DOCTYPE html><html><head><meta charset=\"utf-8\"><title>" + title + "</title></head><body><h3>" + title
				+ "</h3><p>" + content.replace("\n", "<br>") + "</p></body></html>";
	}

	private void drawPicture(String name) throws IOException {
		BufferedImage img = new BufferedImage(64, 64, BufferedImage.TYPE_INT_RGB);
		int rgb = Color.HSBtoRGB((name.hashCode() & 0xff) / 255f, 0.5f, 0.9f);
		for (int x = 0; x < 64; x++) for (int y = 0; y < 64; y++) img.setRGB(x, y, (x / 16 + y / 16) % 2 == 0 ? rgb : 0xffffff);
		ImageIO.write(img, "png", filesDir.resolve(name).toFile());
	}

	/** The latest version's package: a small zip (an apk is one) naming the version. */
	private void writeApk() throws IOException {
		JsonObject v = seed.getAsJsonObject("version");
		ByteArrayOutputStream bos = new ByteArrayOutputStream();
		try (ZipOutputStream z = new ZipOutputStream(bos)) {
			z.putNextEntry(new ZipEntry("assets/version.txt"));
			z.write((str(v, "packageName") + " " + str(v, "versionName") + " (" + num(v, "versionCode") + ")\n").getBytes(UTF_8));
		}
		Files.write(filesDir.resolve(str(v, "apk")), bos.toByteArray());
	}

	// ------------------------------------------------ endpoints (paths of utils/APIType.java; keys of APIManager.RequestKeys)
	private void on(String path, boolean login, H h) { routes.put(path, new Route(login, h)); }

	private void routes() {
		// ---- account
		on("user/smsCode", false, r -> {
			String phone = r.s("mobileno");
			if (!phone.matches("1\\d{10}")) throw fail(30001, "手机号码不可用");
			Long last = smsTimes.get(phone);
			if (last != null && millis() - last < smsIntervalMillis) throw fail(40004, "验证码发送过于频繁,请稍后再试");
			String code = String.format("%06d", RND.nextInt(1_000_000));
			smsCodes.put(phone, code);
			smsTimes.put(phone, millis());
			smsLog.add(new String[]{phone, code});
			System.out.println("[SMS] " + phone + " 验证码 " + code);
			return ok();
		});
		on("user/userRegister", false, r -> {
			User u = new User();
			u.mobileno = r.s("mobileno");
			if (!u.mobileno.matches("1\\d{10}")) throw fail(30001, "手机号码不可用");
			if (userByPhone(u.mobileno) != null) throw fail(20001, "该手机号已注册");
			u.password = md5Param(r);
			checkSms(u.mobileno, r.s("smsCode"));
			u.nickname = "用户" + u.mobileno.substring(7);
			u.conceiveState = r.i("conceiveState", -1000);
			u.stateStartDate = r.s("stateStartDate");
			addUser(u, "files/avatar.png");
			return ok();
		});
		on("user/userResetPassword", false, r -> {
			User u = userByPhone(r.s("mobileno"));
			if (u == null) throw fail(30001, "该手机号尚未注册");
			String pw = md5Param(r);
			checkSms(u.mobileno, r.s("smsCode"));
			u.password = pw;
			tokens.values().removeIf(u.uid::equals);
			return ok();
		});
		on("user/userLogin", false, r -> {
			User u = userByPhone(r.s("mobileno"));
			if (u == null) throw fail(30001, "该手机号尚未注册");
			if (!u.password.equalsIgnoreCase(r.s("password"))) throw fail(2003, "密码错误");
			String token = md5(u.uid + ":" + millis() + ":" + RND.nextLong());
			tokens.put(token, u.uid);
			u.conceiveStateCon = status(u);
			return ok("user_token", token, "result", u);
		});
		on("user/queryUserById", true, r -> ok("user_token", r.s("user_token"), "result", r.user));
		on("user/userInfoUpload", true, r -> {
			if (r.p.get("password") != null) r.user.password = md5Param(r);
			for (String k : new String[]{"nickname", "username", "cardid", "medicalCard", "city", "address", "stateStartDate"})
				if (r.p.get(k) != null) User.class.getField(k).set(r.user, r.s(k));
			for (String k : new String[]{"conceiveState", "sex", "local"})
				if (r.p.get(k) != null) User.class.getField(k).setInt(r.user, r.i(k, User.class.getField(k).getInt(r.user)));
			r.user.opertaionTime = now();
			return ok();
		});
		H upload = r -> {
			if (r.file == null || r.file.length == 0) throw fail(40001, "没有收到图片");
			Image im = new Image();
			im.imageId = String.valueOf(images.size() + 1);
			String fn = r.fileName == null ? "" : r.fileName;
			im.file = "img" + im.imageId + "_" + Integer.toHexString(RND.nextInt()) + (fn.matches(".*\\.\\w{1,5}") ? fn.substring(fn.lastIndexOf('.')) : ".jpg");
			Files.write(filesDir.resolve(im.file), r.file);
			im.imageurl = url("files/" + im.file);
			im.owner = r.user == null ? null : r.user.uid;
			im.source = r.s("imageSource");
			images.put(im.imageId, im);
			return ok("imageId", im.imageId, "imageurl", im.imageurl, "askCount", inquiries.stream().filter(q -> q.ask_user_id.equals(im.owner)).count());
		};
		on("upload/uploadImage", false, upload); // the app makes no login check here (token may be "1")
		on("user/headImageUpLoad", true, r -> {
			JsonObject o = upload.run(r);
			r.user.imageurl = str(o, "imageurl");
			return o;
		});
		on("appPush/addDeviceId", true, r -> {
			pushIds.put(r.user.uid, need(r, "deviceId", 200, "设备ID"));
			return ok();
		});

		// ---- home, info, guide, update
		on("appAppearance/banner_list", false, r -> ok("resultlist", abs(list("banners"))));
		on("appAppearance/getDictionaryList", true, r -> {
			JsonArray a = new JsonArray();
			for (JsonElement e : list("categories")) if (str(e.getAsJsonObject(), "dictionaryType").equals(r.s("dictionaryType"))) a.add(e);
			return ok("resultList", a);
		});
		on("info/getMainInfo", false, r -> { // notices for the stage the app sends
			int stage = r.i("conceiveState", -1000);
			LocalDate d = date(r.s("stateStartDate"));
			long v = d == null ? 0 : stageValue(stage, d);
			JsonArray a = new JsonArray();
			for (JsonElement e : list("notices")) {
				JsonObject n = e.getAsJsonObject(), info = find("infos", "info_id", str(n, "info_id"));
				int st = num(n, "stage");
				if (st != -1 && (st != stage || stage != 0 && (d == null || v < num(n, "min") || v > num(n, "max")))) continue;
				a.add(obj("info_type", info.get("info_type"), "info_id", info.get("info_id"), "info_title", info.get("info_title"),
						"info_describe", info.get("info_describe"), "info_pic", url(str(info, "info_pic")), "menuicon", url(str(n, "menuicon")),
						"des_url", url("page/info/" + info.get("info_id")), "MenuName", str(n, "MenuName").replace("%d", String.valueOf(v))));
			}
			return ok("conceiveState", stage, "resultList", a);
		});
		on("info/getInfoMenu", false, r -> ok("resultList", abs(list("menus"))));
		on("info/getInfoList", false, r -> {
			List<JsonObject> l = new ArrayList<>();
			for (JsonElement e : list("infos")) {
				JsonObject o = abs(e).getAsJsonObject();
				if (num(o, "info_type") != r.i("menuId", -1)) continue;
				o.remove("info_content");
				o.addProperty("des_url", url("page/info/" + o.get("info_id")));
				l.add(o);
			}
			return page(r, l, "resultList", "count");
		});
		on("info/getInfoDetails", false, r -> {
			JsonObject info = find("infos", "info_id", String.valueOf(r.i("info_id", -1)));
			if (info == null) throw fail(40001, "资讯不存在");
			return ok("entity", abs(info));
		});
		on("hospital/guide", false, r -> { // TreatGuide
			JsonObject g = seed.getAsJsonObject("guide"), o = ok();
			if (!str(g, "orgCode").equals(r.s("orgCode"))) throw fail(40001, "没有该医院的就诊指南");
			for (String k : new String[]{"expert_duty", "hospital_flow", "appoint_flow", "treatment_flow"})
				o.add(k, obj("title", str(g.getAsJsonObject(k), "title"), "data", url("page/guide/" + k)));
			return o;
		});
		on("version/versionUpdate", false, r -> {
			JsonObject v = seed.getAsJsonObject("version");
			int installed, latest = num(v, "versionCode"), min = num(v, "minVersionCode");
			try { installed = Integer.parseInt(r.versionCode.trim()); } catch (Exception e) { installed = 0; }
			boolean update = installed < latest;
			return ok("versionCode", latest, "versionName", v.get("versionName"), "minVersionCode", min,
					"updateContent", update ? str(v, "updateContent") : "已是最新版本", "updateUrl", url("files/" + str(v, "apk")),
					"packageName", v.get("packageName"), "forced", update && (v.get("forced").getAsBoolean() || installed < min),
					"updateTime", now(), "ignore", false);
		});

		// ---- forum
		on("posts/addPosts", true, r -> {
			Post p = new Post();
			p.posts_title = need(r, "posts_title", 100, "帖子标题");
			p.posts_content = need(r, "posts_content", 2000, "帖子内容");
			p.category = r.s("postType");
			JsonObject c = category("1", p.category);
			if (c == null && !p.category.isEmpty()) throw fail(40001, "帖子分类不存在");
			p.dictionary_name = c == null ? "" : str(c, "dictionaryName");
			p.imageIds = takeImages(r, 0);
			p.id = posts.size() + 1;
			p.uuid = UUID.randomUUID().toString();
			p.posts_user_id = r.user.uid;
			p.posts_locate_block_id = r.i("posts_locate_block_id", 2);
			p.posts_publish_time = p.posts_last_reply_time = now();
			posts.add(p);
			return ok();
		});
		H bbsList = r -> {
			int block = r.i("posts_locate_block_id", 0);
			boolean mine = r.p.containsKey("mine");
			String uid = r.s("uid");
			List<Post> l = posts.stream().filter(p -> block == 0 || p.posts_locate_block_id == block)
					.filter(p -> !mine || p.posts_user_id.equals(uid) || replies.stream().anyMatch(x -> x.reply_user_id.equals(uid) && x.reply_posts_id.equals("" + p.id)))
					.collect(Collectors.toList());
			Comparator<Post> newest = Comparator.comparingInt(p -> -p.id);
			l.sort(r.i("sortType", 2) == 1 ? Comparator.<Post>comparingInt(p -> -(p.posts_click_numbers + 2 * p.posts_return_numbers)).thenComparing(newest) : newest);
			return page(r, l.stream().map(this::postJson).collect(Collectors.toList()), "resultlist", "allCount");
		};
		on("posts/postsList", false, bbsList);
		on("posts/myPostsList", false, r -> { r.p.put("mine", "1"); return bbsList.run(r); }); // posts by uid or replied to
		on("posts/postsDetailInfo", false, r -> {
			Post p = post(r.s("posts_id"));
			p.posts_click_numbers++;
			return ok("result", postJson(p));
		});
		on("posts/postsReplyList", false, r -> {
			Post p = post(r.s("posts_id"));
			List<JsonObject> l = new ArrayList<>();
			for (Reply x : replies) {
				if (!x.reply_posts_id.equals("" + p.id)) continue;
				JsonObject o = withAuthor(x, x.reply_user_id, "replyNickName", "replyUserImg");
				o.add("replyUserStatus", o.get("userStatus"));
				o.addProperty("isBBSOwner", x.reply_user_id.equals(p.posts_user_id));
				o.add("imageUrls", GSON.toJsonTree(imageUrls(x.imageIds)));
				l.add(o);
			}
			return page(r, l, "resultlist", "allCount");
		});
		on("postsReply/addPostsReply", true, r -> {
			Post p = post(r.s("reply_posts_id"));
			Reply x = new Reply();
			x.reply_content = need(r, "reply_content", 255, "回复内容");
			if (!r.s("parentReplyId").isEmpty()) {
				Reply parent = replies.stream().filter(y -> ("" + y.id).equals(r.s("parentReplyId")) && y.reply_posts_id.equals("" + p.id))
						.findFirst().orElseThrow(() -> fail(40001, "回复不存在"));
				x.parentReplyId = "" + parent.id;
				x.parentContent = parent.reply_content;
				x.parentFloorNo = parent.replyFloorNo;
			}
			x.imageIds = takeImages(r, 0);
			x.id = replies.size() + 1;
			x.reply_posts_id = "" + p.id;
			x.reply_user_id = r.user.uid;
			x.reply_time = p.posts_last_reply_time = now();
			x.replyFloorNo = ++p.posts_return_numbers;
			replies.add(x);
			return ok();
		});

		// ---- inquiries
		on("inquiry/addInquiry", true, r -> {
			Inquiry q = new Inquiry();
			q.ask_content = need(r, "ask_content", 1000, "问题内容");
			q.reward = r.i("reward", -1);
			if (!List.of(0, 20, 50, 100).contains(q.reward)) throw fail(40004, "悬赏金额不正确");
			JsonObject c = category("2", q.category = r.s("ask_doctor_type"));
			if (c == null) throw fail(40001, "请选择问题类型");
			q.dictionary_name = str(c, "dictionaryName");
			q.imageIds = takeImages(r, r.i("accessLevel", 0) == 0 ? 0 : 1);
			q.id = String.valueOf(inquiries.size() + 1);
			q.ask_user_id = r.user.uid;
			q.ask_time = now();
			inquiries.add(q);
			return ok();
		});
		H inqList = r -> {
			boolean mine = r.p.containsKey("mine");
			List<Inquiry> l = inquiries.stream().filter(q -> !mine || q.ask_user_id.equals(r.s("uid"))).collect(Collectors.toList());
			Comparator<Inquiry> newest = Comparator.comparingInt(q -> -Integer.parseInt(q.id));
			l.sort(!mine && r.i("sortType", 2) == 1 ? Comparator.<Inquiry>comparingInt(q -> -q.ask_answer_numbers).thenComparing(newest) : newest);
			if (mine) { r.p.put("page", "1"); r.p.put("size", "" + Math.max(1, l.size())); } // the app sends no paging here
			return page(r, l.stream().map(q -> withAuthor(q, q.ask_user_id, "nickname", "imageurl")).collect(Collectors.toList()), "resultlist", "allCount");
		};
		on("inquiry/inquiryList", false, inqList);
		on("inquiry/perInquiryLists", false, r -> { r.p.put("mine", "1"); return inqList.run(r); });
		on("inquiry/inquiryDetailInfo", false, r -> {
			Inquiry q = inquiry(r.s("inquiryId"));
			JsonObject o = withAuthor(q, q.ask_user_id, "nickname", "imageurl");
			o.add("imageArray", imageArray(q.imageIds, q.ask_user_id, r.user));
			return ok("entity", o);
		});
		on("inquiry/inquiryAnswerList", false, r -> {
			Inquiry q = inquiry(r.s("inquiryId"));
			List<JsonObject> l = new ArrayList<>();
			for (Answer a : answers) {
				if (!a.inquiryId.equals(q.id)) continue;
				JsonObject o = withAuthor(a, a.answerUserId, "nickname", "imageurl");
				o.addProperty("userType", users.get(a.answerUserId).isDoctor() ? 3 : 1);
				o.add("imageArray", imageArray(a.imageIds, a.answerUserId, r.user));
				l.add(o);
			}
			return page(r, l, "resultList", "allCount");
		});
		on("inquiry/inquiryAnswer", true, r -> {
			Inquiry q = inquiry(r.s("inquiryId"));
			Answer a = new Answer();
			a.answerContent = need(r, "answerContent", 255, "回复内容");
			if (!r.s("answerReplayId").isEmpty()) {
				Answer parent = answers.stream().filter(y -> y.id.equals(r.s("answerReplayId")) && y.inquiryId.equals(q.id))
						.findFirst().orElseThrow(() -> fail(40001, "回复不存在"));
				a.answerReplayId = parent.id;
				a.answerParentContent = parent.answerContent;
			}
			a.imageIds = takeImages(r, r.i("accessLevel", 0) == 0 ? 0 : 1);
			a.id = String.valueOf(answers.size() + 1);
			a.inquiryId = q.id;
			a.answerUserId = r.user.uid;
			a.answerTime = now();
			answers.add(a);
			q.ask_answer_numbers++;
			if (r.user.isDoctor()) q.ask_doctor_answer_state = 1;
			String client = pushIds.get(q.ask_user_id);
			if (client != null && !q.ask_user_id.equals(r.user.uid)) pushes.add(new String[]{client, obj("action", "open_inquiry", "data", q.id).toString()});
			return ok();
		});

		// ---- hospital (HIS)
		on("WJHistory/getDepartmemt", false, r -> his(ok("Row", list("departments"))));
		on("WJHistory/getSchedule", false, r -> {
			List<JsonObject> l = new ArrayList<>();
			for (JsonObject s : slots) {
				if (!str(s, "DepartmentId").equals(r.s("DepartmentId")) || str(s, "Date").compareTo(LocalDate.now().toString()) < 0) continue;
				JsonObject o = s.deepCopy();
				o.addProperty("Registrationed", num(s, "Bespeaked"));
				o.addProperty("AvailableNumber", num(s, "LimitBespeak") - num(s, "Bespeaked"));
				l.add(o);
			}
			l.sort(Comparator.comparing((JsonObject o) -> str(o, "Date")).thenComparing(o -> str(o, "BeginTime")));
			return his(ok("Row", l));
		});
		on("WJHistory/addSubscription", true, r -> {
			JsonObject s = slots.stream().filter(x -> str(x, "ProCode").equals(r.s("ProCode")) && str(x, "Date").equals(r.s("Date")))
					.findFirst().orElseThrow(() -> fail(40001, "号源不存在"));
			if (bookings.stream().anyMatch(b -> !b.cancelled && b.uid.equals(r.user.uid) && b.ProCode.equals(str(s, "ProCode"))))
				throw fail(40004, "您已预约该时段,请勿重复预约");
			if (num(s, "Bespeaked") >= num(s, "LimitBespeak")) throw fail(40004, "该时段已约满");
			s.addProperty("Bespeaked", num(s, "Bespeaked") + 1);
			Booking b = new Booking();
			b.BillNo = String.format("%08d", 2964 + bookings.size());
			b.OrderNumber = str(s, "Date").replace("-", "") + b.BillNo.substring(4);
			b.BespeakDate = str(s, "Date");
			b.DepartmentId = str(s, "DepartmentId");
			b.DepartmentName = str(s, "DepartmentName");
			b.ProCode = str(s, "ProCode");
			b.uid = r.user.uid;
			bookings.add(b);
			return ok("BillNo", b.BillNo, "OrderNumber", b.OrderNumber, "DepartmentId", b.DepartmentId);
		});
		on("WJHistory/getSubscription", true, r -> his(ok("Row", bookings.stream().filter(b -> !b.cancelled && b.uid.equals(r.user.uid))
				.map(b -> obj("BillNo", b.BillNo, "BespeakDate", b.BespeakDate, "DepartmentId", b.DepartmentId, "DepartmentName", b.DepartmentName, "ProCode", b.ProCode))
				.collect(Collectors.toList()))));
		on("WJHistory/unaddSubscription", true, r -> {
			Booking b = bookings.stream().filter(x -> !x.cancelled && x.BillNo.equals(r.s("BillNo"))).findFirst().orElseThrow(() -> fail(40001, "预约记录不存在"));
			if (!b.uid.equals(r.user.uid)) throw fail(40003, "只能取消自己的预约");
			b.cancelled = true;
			slots.stream().filter(s -> str(s, "ProCode").equals(b.ProCode)).forEach(s -> s.addProperty("Bespeaked", num(s, "Bespeaked") - 1));
			return ok();
		});
		on("WJHistory/getQueueInfo", false, r -> {
			List<JsonObject> l = new ArrayList<>();
			if (r.s("date").isEmpty() || r.s("date").equals(LocalDate.now().toString())) for (JsonElement e : list("queues")) {
				JsonObject q = e.getAsJsonObject();
				List<JsonObject> ps = queue(q);
				l.add(obj("DepartmentId", q.get("DepartmentId"), "DepartmentName", ps.get(0).get("DepartmentName"),
						"nowQueNum", ps.stream().filter(p -> num(p, "QueStat") == 1).mapToInt(p -> num(p, "QueNum")).findFirst().orElse(0),
						"QueNum", ps.stream().filter(p -> num(p, "QueStat") == 0).count(), "QueCount", q.getAsJsonArray("rooms").size(), "QueList", q.get("rooms")));
			}
			return ok("Sex", 1, "Row", l);
		});
		on("WJHistory/getQueueDetail", false, r -> {
			JsonArray a = new JsonArray();
			boolean calling = false;
			for (JsonObject p : queue(queueSeed(r.s("DepartmentId")))) {
				int st = num(p, "QueStat");
				if (st == 7) continue;
				calling |= st == 1;
				p.addProperty("QueNum", str(p, "QueNum"));
				a.add(p);
			}
			return ok("Sex", calling ? 1 : 2, "Row", a);
		});
		on("WJHistory/getQueue2", false, r -> {
			JsonArray a = new JsonArray();
			for (JsonElement e : list("queues")) queue(e.getAsJsonObject()).forEach(a::add);
			return ok("Row", a);
		});
		on("WJHistory/getReportList", true, r -> {
			JsonArray a = new JsonArray();
			for (JsonElement e : list("reports")) {
				JsonObject rep = e.getAsJsonObject().deepCopy();
				if (!str(rep, "mobileno").equals(r.user.mobileno)) continue;
				for (String k : new String[]{"mobileno", "Name", "Age", "Sex", "items", "ImageFindings", "DiagnosticSuggest", "Suggest", "ImagePath"}) rep.remove(k);
				a.add(rep);
			}
			return ok("Sex", 0, "Row", a);
		});
		on("WJHistory/getReportResultItem", true, r -> {
			JsonObject rep = report(r, "1");
			for (JsonElement e : rep.getAsJsonArray("items"))
				e.getAsJsonObject().addProperty("ItemFlag", flag(str(e.getAsJsonObject(), "ItemResult"), str(e.getAsJsonObject(), "Reference")));
			return ok("Name", rep.get("Name"), "Age", rep.get("Age"), "Sex", rep.get("Sex"), "Row", rep.get("items"));
		});
		on("WJHistory/getReportResult", true, r -> {
			JsonObject rep = report(r, "2"), o = ok("ImagePath", "");
			for (String k : new String[]{"Name", "Age", "Sex", "ReportID", "ImageFindings", "DiagnosticSuggest", "Suggest", "ImagePath"})
				if (rep.has(k)) o.add(k, rep.get(k));
			return o;
		});

		// ---- 预约建卡
		on("WJHisData/selBaseInfo", true, r -> {
			User u = r.user;
			JsonObject o = ok("user", obj("id", u.id, "uid", u.uid, "mobileno", u.mobileno, "userName", u.username, "stateSex", "" + u.sex,
					"conceiveState", u.conceiveState, "sex", u.sex, "local", u.local, "city", u.city, "address", u.address, "cardid", u.cardid,
					"medicalCard", u.medicalCard, "userStatus", status(u), "userType", "" + u.userType, "imageUrl", u.imageurl,
					"stateStartDate", u.stateStartDate, "nickName", u.nickname));
			seed.getAsJsonObject("yyjk").entrySet().stream().filter(e -> e.getKey().startsWith("sel")).forEach(e -> o.add(e.getKey(), e.getValue()));
			return o;
		});
		on("WJHisData/selAreaInfo", true, r -> {
			JsonObject o = ok();
			seed.getAsJsonObject("yyjk").getAsJsonObject("streets").entrySet().forEach(e -> o.add(e.getKey(), e.getValue()));
			return o;
		});
		on("WJHisData/toAddRegistrationCards", true, r -> {
			if (yyjk.stream().anyMatch(e -> str(e, "uid").equals(r.user.uid) && num(e, "isdelete") == 0)) throw fail(40004, "您已有一个有效的建卡预约");
			String id = r.s("sfzh"), unit = null;
			LocalDate birth = id.matches("\\d{17}[\\dXx]") ? date(id.substring(6, 10) + "-" + id.substring(10, 12) + "-" + id.substring(12, 14)) : null;
			if (birth == null) throw fail(1001, "身份证号不正确");
			need(r, "xm", 20, "姓名");
			need(r, "lxdh", 20, "联系电话");
			LocalDate jcrq = date(r.s("jcrq")), today = LocalDate.now();
			if (jcrq == null || jcrq.isBefore(today) || jcrq.isAfter(today.plusDays(180))) throw fail(1001, "建卡日期须在今后180天内");
			for (JsonElement a : seed.getAsJsonObject("yyjk").getAsJsonArray("selSsqy"))
				for (JsonElement c : a.getAsJsonObject().getAsJsonArray("List"))
					if (str(c.getAsJsonObject(), "DIC_CODE1").equals(r.s("ssqy"))) unit = str(c.getAsJsonObject(), "DIC_NAME1");
			if (unit == null) throw fail(40001, "建卡单位不存在");
			JsonObject e = obj("jcdw", unit, "uid", r.user.uid, "serialNo", "" + (yyjk.size() + 1), "isdelete", 0, "isinsert", "0",
					"jkbh", "JK" + today.toString().replace("-", "") + String.format("%04d", yyjk.size() + 1), "nl", ChronoUnit.YEARS.between(birth, today));
			for (String k : new String[]{"xm", "sfzh", "gzdw", "lxdh", "chxydz", "xzz", "hkszsd", "ssqy", "jcrq", "zfxm", "zfdhhm", "zfgzdw", "zfhkarea", "medicalCard"})
				e.addProperty(k, r.s(k));
			yyjk.add(e);
			return obj("code", 0, "status", "预约成功,请于" + jcrq + "到" + unit + "建卡", "result", "0");
		});
		on("WJHisData/selRegistrationCards", true, r -> {
			List<JsonObject> l = yyjk.stream().filter(e -> str(e, "uid").equals(r.user.uid)).collect(Collectors.toList());
			Collections.reverse(l);
			return ok("entityList", l);
		});
		on("WJHisData/updateRegistrationCards", true, r -> {
			JsonObject e = yyjk.stream().filter(x -> str(x, "serialNo").equals(r.s("serialNo")) && num(x, "isdelete") == 0)
					.findFirst().orElseThrow(() -> fail(40001, "建卡预约不存在"));
			if (!str(e, "uid").equals(r.user.uid)) throw fail(40003, "只能取消自己的建卡预约");
			e.addProperty("isdelete", 1);
			return ok();
		});
	}
}
