// Stand-in for the app's backend: health record endpoints (temperature, period settings, sport, ECG, blood sugar) and the day views shared with connections.
package stubserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.time.LocalDate;
import java.time.LocalDateTime;
import java.time.format.DateTimeFormatter;
import java.time.temporal.ChronoUnit;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;
import java.util.Map;

import static stubserver.StubServer.*;

class HealthApi {
    static final int PAGE_SIZE = 10;
    static final DateTimeFormatter DATE_TIME = DateTimeFormatter.ofPattern("yyyy-MM-dd HH:mm:ss");

    /** Sport targets every user starts with. */
    static final String[][] SPORT_DEFAULTS = {
            {"step", "8000"}, {"step_o", "3000"}, {"kcal", "300"}, {"step_time_long", "3600"},
            {"heartrate_o_low", "100"}, {"heartrate_o_high", "150"},
    };

    static void register(Map<String, StubServer.Api> r) {
        r.put("tem/doArmpitTesting", HealthApi::doArmpitTesting);
        r.put("tem/getArmpitTestingHistory", HealthApi::getArmpitTestingHistory);
        r.put("tem/getgetArmpitTestingDetail", HealthApi::getArmpitTestingDetail);
        r.put("tem/getDateArmpitTesting", HealthApi::getDateArmpitTesting);
        r.put("tem/setLadyperiod", HealthApi::setLadyperiod);
        r.put("tem/getLadyperiod", HealthApi::getLadyperiod);
        r.put("step/getSettings", HealthApi::getSportSettings);
        r.put("step/getStepsDatas", HealthApi::getStepsDatas);
        r.put("step/saveOnceDatas", HealthApi::saveOnceDatas);
        r.put("step/saveSettings", HealthApi::saveSportSettings);
        r.put("ecg/getHistory", HealthApi::getEcgHistory);
        r.put("ecg/getDetail", HealthApi::getEcgDetail);
        r.put("ecg/saveDatas", HealthApi::saveEcgDatas);
        r.put("bloodsugar/signFoods", HealthApi::signFoods);
        r.put("bloodsugar/doTesting", HealthApi::doBloodTesting);
    }

    /** Records of the table owned by the user whose day (from the time field, epoch s) is the date. */
    private static List<JsonObject> ofDay(String table, long userId, LocalDate date, String timeField) {
        List<JsonObject> out = new ArrayList<>();
        for (JsonObject o : store.where(table, "user_id", String.valueOf(userId))) {
            if (day(l(o, timeField)).equals(date)) {
                out.add(o);
            }
        }
        out.sort(Comparator.comparingLong(o -> l(o, timeField)));
        return out;
    }

    private static <T> List<T> page(List<T> all, Req r) {
        int page = (int) Math.max(1, r.id("page"));
        int from = (page - 1) * PAGE_SIZE;
        if (from >= all.size()) {
            return new ArrayList<>();
        }
        return new ArrayList<>(all.subList(from, Math.min(all.size(), from + PAGE_SIZE)));
    }

    private static String num(JsonObject o, String key) {
        String v = s(o, key);
        return v.isEmpty() ? "0" : v;
    }

    // ---------------------------------------------------------------- temperature

    static JsonObject doArmpitTesting(Req r) {
        JsonObject u = r.user();
        JsonArray samples;
        try {
            samples = r.p("val").isEmpty() ? new JsonArray() : new JsonParser().parse(r.p("val")).getAsJsonArray();
        } catch (RuntimeException e) {
            throw new ApiError(1, "体温数据格式不正确");
        }
        if (samples.size() == 0) {
            throw new ApiError(1, "未检测到体温数据");
        }
        JsonArray vals = new JsonArray();
        long first = Long.MAX_VALUE, last = Long.MIN_VALUE;
        double high = -Double.MAX_VALUE, low = Double.MAX_VALUE;
        for (JsonElement e : samples) {
            JsonObject smp = e.getAsJsonObject();
            long t = l(smp, "timestamp");
            double v = d(smp, "val");
            first = Math.min(first, t);
            last = Math.max(last, t);
            high = Math.max(high, v);
            low = Math.min(low, v);
            vals.add(obj("timestamp", t, "val", fmt1(v)));
        }
        String status = temStatus(high, low);
        List<String> report = new ArrayList<>();
        report.add("本次测量共" + samples.size() + "次读数，最高体温" + fmt1(high) + "℃，最低体温" + fmt1(low) + "℃。");
        report.add(temAdvice(status));
        JsonObject rec = store.insert("temperature", obj("user_id", id(u), "family_id", s(u, "family_id"),
                "start_time", first, "end_time", last, "time_long", last - first,
                "val_high", fmt1(high), "val_low", fmt1(low), "status", status,
                "report", report, "val", vals));
        return ok("测量结果已保存", temReport(rec));
    }

    static String temStatus(double high, double low) {
        if (high >= 39.0) return "高烧";
        if (high >= 37.3) return "低烧";
        if (low < 36.0) return "偏低";
        return "正常";
    }

    private static String temAdvice(String status) {
        switch (status) {
            case "高烧":
                return "体温达到高烧范围，请及时就医。";
            case "低烧":
                return "体温偏高，请注意休息、多饮水并继续观察。";
            case "偏低":
                return "体温偏低，请注意保暖。";
            default:
                return "体温正常。";
        }
    }

    static JsonObject temReport(JsonObject rec) {
        JsonArray vals = new JsonArray();
        if (rec.has("val") && rec.get("val").isJsonArray()) {
            for (JsonElement e : rec.getAsJsonArray("val")) {
                vals.add(obj("val", s(e.getAsJsonObject(), "val")));
            }
        }
        return obj("id", id(rec),
                "start_time", num(rec, "start_time"),
                "time_long", num(rec, "time_long"),
                "val_high", s(rec, "val_high"),
                "val_low", s(rec, "val_low"),
                "status", s(rec, "status"),
                "report", rec.has("report") && rec.get("report").isJsonArray() ? rec.get("report") : new JsonArray(),
                "val", vals);
    }

    static JsonObject temRow(JsonObject rec) {
        return obj("id", id(rec), "val_high", s(rec, "val_high"), "val_low", s(rec, "val_low"),
                "start_time", num(rec, "start_time"), "time_long", num(rec, "time_long"),
                "status", s(rec, "status"));
    }

    /** The day's tests of the family member the user has switched to ("" is the user). */
    private static List<JsonObject> temTests(JsonObject u, LocalDate date) {
        List<JsonObject> out = ofDay("temperature", id(u), date, "start_time");
        out.removeIf(t -> !s(t, "family_id").equals(s(u, "family_id")));
        return out;
    }

    static JsonObject getArmpitTestingHistory(Req r) {
        JsonObject u = r.user();
        List<JsonObject> all = temTests(u, date(r.p("date")));
        java.util.Collections.reverse(all);
        List<JsonObject> out = new ArrayList<>();
        for (JsonObject rec : page(all, r)) {
            out.add(temRow(rec));
        }
        return ok("获取成功", arr(out));
    }

    static JsonObject getArmpitTestingDetail(Req r) {
        JsonObject rec = store.get("temperature", r.id("id"));
        if (rec == null) {
            throw new ApiError(1, "测量记录不存在");
        }
        return ok("获取成功", temReport(rec));
    }

    static JsonObject getDateArmpitTesting(Req r) {
        JsonObject u = r.user();
        return ok("获取成功", temperatureDay(u, date(r.p("date"))));
    }

    /** Body readings (armpit samples plus body_temperature records), the day's tests and the period marks. */
    static JsonObject temperatureDay(JsonObject u, LocalDate date) {
        List<JsonObject> tests = temTests(u, date);
        List<JsonObject> body = new ArrayList<>();
        for (JsonObject t : tests) {
            if (!t.has("val") || !t.get("val").isJsonArray()) {
                continue;
            }
            for (JsonElement e : t.getAsJsonArray("val")) {
                JsonObject smp = e.getAsJsonObject();
                body.add(obj("time", String.valueOf(l(smp, "timestamp")), "val", s(smp, "val")));
            }
        }
        for (JsonObject b : ofDay("body_temperature", id(u), date, "time")) {
            body.add(obj("time", String.valueOf(l(b, "time")), "val", s(b, "val")));
        }
        body.sort(Comparator.comparingLong(o -> l(o, "time")));
        List<JsonObject> armpit = new ArrayList<>();
        for (int i = tests.size() - 1; i >= 0; i--) {
            armpit.add(temRow(tests.get(i)));
        }
        double max = 0;
        for (JsonObject b : body) {
            max = Math.max(max, d(b, "val"));
        }
        List<JsonObject> lady = new ArrayList<>();
        JsonObject set = u.has("lady" + s(u, "family_id")) ? u.getAsJsonObject("lady" + s(u, "family_id")) : null;
        if (set != null && "1".equals(s(set, "is_lady_period")) && !s(set, "last_date").isEmpty()) {
            // Day in the cycle counted from the last start; within period_long days it is a period day.
            long days = ChronoUnit.DAYS.between(date(s(set, "last_date")), date);
            long cycle = Math.max(1, l(set, "cycle_long"));
            long inCycle = days >= 0 ? days % cycle : -1;
            int isPeriod = inCycle >= 0 && inCycle < l(set, "period_long") ? 1 : 0;
            lady.add(obj("date", date.toString(), "is_period", isPeriod, "in_time", (int) (inCycle + 1),
                    "val", max > 0 ? fmt1(max) : ""));
        }
        return obj("data_body", arr(body), "data_armpit", arr(armpit), "lady_data", arr(lady));
    }

    static JsonObject setLadyperiod(Req r) {
        JsonObject u = r.user();
        long period, cycle;
        try {
            period = Long.parseLong(r.p("period_long").replace("天", ""));
            cycle = Long.parseLong(r.p("cycle_long").replace("天", ""));
        } catch (NumberFormatException e) {
            throw new ApiError(1, "请选择经期长度和周期长度");
        }
        if (period < 1 || period > 15 || cycle < 15 || cycle > 45) {
            throw new ApiError(1, "经期或周期长度超出范围");
        }
        LocalDate last = date(r.need("last_date", "请选择上次姨妈开始日"));
        u.add("lady" + s(u, "family_id"), obj("is_lady_period", "1".equals(r.p("is_lady_period")) ? "1" : "0",
                "period_long", String.valueOf(period), "cycle_long", String.valueOf(cycle),
                "last_date", last.toString()));
        return ok("保存成功");
    }

    /** The current member's period settings (Tem_LadyResponse); no data before the first save. */
    static JsonObject getLadyperiod(Req r) {
        JsonObject u = r.user();
        JsonObject set = u.has("lady" + s(u, "family_id")) ? u.getAsJsonObject("lady" + s(u, "family_id")) : null;
        if (set == null) {
            return ok("获取成功");
        }
        return ok("获取成功", obj("family_id", s(u, "family_id"), "is_lady_period", (int) l(set, "is_lady_period"),
                "period_long", s(set, "period_long"), "cycle_long", s(set, "cycle_long"), "last_date", s(set, "last_date")));
    }

    // ---------------------------------------------------------------- sport

    static JsonObject sportTargets(JsonObject u) {
        JsonObject saved = u.has("sport") ? u.getAsJsonObject("sport") : new JsonObject();
        JsonObject out = new JsonObject();
        for (String[] kv : SPORT_DEFAULTS) {
            out.addProperty(kv[0], saved.has(kv[0]) ? s(saved, kv[0]) : kv[1]);
        }
        return out;
    }

    static JsonObject getSportSettings(Req r) {
        JsonObject u = r.user();
        JsonObject t = sportTargets(u);
        t.addProperty("family_id", s(u, "family_id"));
        return ok("获取成功", t);
    }

    static JsonObject saveSportSettings(Req r) {
        JsonObject u = r.user();
        if (!u.has("sport")) {
            u.add("sport", new JsonObject());
        }
        JsonObject saved = u.getAsJsonObject("sport");
        int changed = 0;
        for (String[] kv : SPORT_DEFAULTS) {
            if (!r.p(kv[0]).isEmpty()) {
                double v;
                try {
                    v = Double.parseDouble(r.p(kv[0]));
                } catch (NumberFormatException e) {
                    throw new ApiError(1, "目标值不正确");
                }
                // Targets are whole numbers (the app parses them with Integer.valueOf).
                saved.addProperty(kv[0], String.valueOf(Math.round(v)));
                changed++;
            }
        }
        if (changed == 0) {
            throw new ApiError(1, "没有要保存的目标");
        }
        return ok("保存成功", stepsDay(u, LocalDate.now(ZONE)));
    }

    static JsonObject saveOnceDatas(Req r) {
        JsonObject u = r.user();
        long start;
        double steps, stepsO, kcal, kcalO, timeLong;
        try {
            steps = Double.parseDouble(r.need("steps", "步数不能为空"));
            stepsO = r.p("steps_o").isEmpty() ? 0 : Double.parseDouble(r.p("steps_o"));
            kcal = r.p("kcal").isEmpty() ? 0 : Double.parseDouble(r.p("kcal"));
            kcalO = r.p("kcal_o").isEmpty() ? 0 : Double.parseDouble(r.p("kcal_o"));
            start = Long.parseLong(r.p("start_time"));
            timeLong = r.p("time_long").isEmpty() ? 0 : Double.parseDouble(r.p("time_long"));
        } catch (NumberFormatException e) {
            throw new ApiError(1, "运动数据格式不正确");
        }
        if (start <= 0) {
            start = now() - (long) timeLong;
        }
        store.insert("sport", obj("user_id", id(u), "start_time", start, "time_long", (long) timeLong,
                "steps", (long) steps, "steps_o", (long) stepsO, "kcal", fmt2(kcal), "kcal_o", fmt2(kcalO)));
        return ok("运动数据已保存");
    }

    static JsonObject getStepsDatas(Req r) {
        JsonObject u = r.user();
        return ok("获取成功", stepsDay(u, date(r.p("date"))));
    }

    /** Day totals of the user's sessions against the saved targets. */
    static JsonObject stepsDay(JsonObject u, LocalDate date) {
        long steps = 0, stepsO = 0, time = 0;
        double kcal = 0, kcalO = 0;
        List<JsonObject> sessions = ofDay("sport", id(u), date, "start_time");
        for (JsonObject o : sessions) {
            steps += l(o, "steps");
            stepsO += l(o, "steps_o");
            time += l(o, "time_long");
            kcal += d(o, "kcal");
            kcalO += d(o, "kcal_o");
        }
        JsonObject t = sportTargets(u);
        List<String> report = new ArrayList<>();
        if (sessions.isEmpty()) {
            report.add("当日暂无运动记录。");
        } else {
            long goal = l(t, "step");
            report.add("当日共运动" + sessions.size() + "次，累计" + steps + "步"
                    + (goal > 0 ? "，完成步数目标的" + Math.min(999, steps * 100 / goal) + "%" : "") + "。");
            report.add("有氧步数" + stepsO + "步，消耗热量" + fmt2(kcal) + "千卡，运动时长" + (time / 60) + "分钟。");
        }
        return obj("date", date.toString(),
                "steps", String.valueOf(steps), "steps_o", String.valueOf(stepsO), "step_o", String.valueOf(stepsO),
                "kcal", fmt2(kcal), "kcal_o", fmt2(kcalO), "time_long", String.valueOf(time),
                "report", report, "family_id", s(u, "family_id"),
                "flug_step", s(t, "step"), "flug_step_o", s(t, "step_o"), "flug_kcal", s(t, "kcal"),
                "flug_step_time_long", s(t, "step_time_long"),
                "flug_heartrate_o_low", s(t, "heartrate_o_low"), "flug_heartrate_o_high", s(t, "heartrate_o_high"));
    }

    // ---------------------------------------------------------------- ECG (records come from data files or ecg/saveDatas)

    static String ecgTime(long start) {
        return LocalDateTime.ofInstant(java.time.Instant.ofEpochSecond(start), ZONE).format(DATE_TIME);
    }

    static JsonObject ecgRow(JsonObject rec) {
        return obj("id", String.valueOf(id(rec)), "start_time", ecgTime(l(rec, "start_time")),
                "xl_average", num(rec, "xl_average"), "xb_ss", num(rec, "xb_ss"), "xb_ssx", num(rec, "xb_ssx"),
                "time_long", String.valueOf(ecgLength(rec)), "report", s(rec, "report"));
    }

    private static long ecgLength(JsonObject rec) {
        return rec.has("time_long") ? l(rec, "time_long") : Math.max(0, l(rec, "end_time") - l(rec, "start_time"));
    }

    /** The report of one recording; times in seconds, or milliseconds when millis is set. */
    static JsonObject ecgDetail(JsonObject rec, String base, boolean millis) {
        long start = l(rec, "start_time");
        long end = rec.has("end_time") ? l(rec, "end_time") : start + ecgLength(rec);
        long f = millis ? 1000 : 1;
        List<JsonObject> same = ofDay("ecg", l(rec, "user_id"), day(start), "start_time");
        List<JsonObject> list = new ArrayList<>();
        for (JsonObject o : same) {
            list.add(ecgRow(o));
        }
        return obj("id", String.valueOf(id(rec)), "family_id", 0,
                "url", base + "/files/ecg_" + id(rec) + ".txt",
                "start_time", String.valueOf(start * f), "end_time", String.valueOf(end * f),
                "time_long", String.valueOf(ecgLength(rec)),
                "xb_all_num", num(rec, "xb_all_num"), "xb_ss", num(rec, "xb_ss"), "xb_ssx", num(rec, "xb_ssx"),
                "xl_average", num(rec, "xl_average"), "xl_high", num(rec, "xl_high"), "xl_low", num(rec, "xl_low"),
                "rr_num", num(rec, "rr_num"), "rr_long", num(rec, "rr_long"), "rr_long_time", num(rec, "rr_long_time"),
                "ssxzb_num", num(rec, "ssxzb_num"), "sxzb_num", num(rec, "sxzb_num"), "fc", num(rec, "fc"),
                "sss", num(rec, "sss"), "ss", num(rec, "ss"), "ss_long_time", num(rec, "ss_long_time"),
                "report", s(rec, "report"), "created_at", ecgTime(start), "list", arr(list));
    }

    /** Waveform text of a recording: its "wave" samples on one line, each followed by a space. */
    static byte[] ecgWave(long id) {
        JsonObject rec = store.get("ecg", id);
        if (rec == null || !rec.has("wave")) {
            return null;
        }
        StringBuilder sb = new StringBuilder();
        JsonElement w = rec.get("wave");
        if (w.isJsonArray()) {
            for (JsonElement e : w.getAsJsonArray()) {
                sb.append(e.getAsString()).append(' ');
            }
        } else {
            for (String t : w.getAsString().trim().split("\\s+")) {
                if (!t.isEmpty()) {
                    sb.append(t).append(' ');
                }
            }
        }
        return sb.toString().getBytes(java.nio.charset.StandardCharsets.UTF_8);
    }

    static JsonObject getEcgHistory(Req r) {
        JsonObject u = r.user();
        List<JsonObject> all = ofDay("ecg", id(u), date(r.p("date")), "start_time");
        java.util.Collections.reverse(all);
        List<JsonObject> out = new ArrayList<>();
        for (JsonObject rec : page(all, r)) {
            out.add(ecgRow(rec));
        }
        return ok("获取成功", arr(out));
    }

    static JsonObject getEcgDetail(Req r) {
        JsonObject rec = store.get("ecg", r.id("id"));
        if (rec == null) {
            throw new ApiError(1, "心电记录不存在");
        }
        return ok("获取成功", ecgDetail(rec, r.base, false));
    }

    /** A live measurement: the samples come as the file part, integers split by whitespace. */
    static JsonObject saveEcgDatas(Req r) {
        JsonObject u = r.user();
        StubServer.Upload f = r.uploads.get("file");
        String wave = f == null ? "" : new String(f.bytes, java.nio.charset.StandardCharsets.UTF_8).trim();
        if (wave.isEmpty()) {
            throw new ApiError(1, "没有心电数据");
        }
        long start, timeLong;
        try {
            for (String t : wave.split("\\s+")) {
                Integer.parseInt(t);
            }
            start = Long.parseLong(r.need("start_time", "开始时间不能为空"));
            timeLong = r.p("time_long").isEmpty() ? 0 : Long.parseLong(r.p("time_long"));
        } catch (NumberFormatException e) {
            throw new ApiError(1, "心电数据格式不正确");
        }
        JsonObject rec = store.insert("ecg", obj("user_id", id(u), "start_time", start, "time_long", timeLong,
                "xl_average", r.p("xl_average"), "xl_high", r.p("xl_high"), "xl_low", r.p("xl_low"), "wave", wave));
        return ok("保存成功", obj("id", String.valueOf(id(rec))));
    }

    /** The day's latest recording (times in s, as in ecg/getDetail) with the day's list; only the list when there is none. */
    static JsonObject ecgDay(JsonObject u, LocalDate date, String base) {
        List<JsonObject> recs = ofDay("ecg", id(u), date, "start_time");
        if (recs.isEmpty()) {
            return obj("list", new JsonArray());
        }
        return ecgDetail(recs.get(recs.size() - 1), base, false);
    }

    // ---------------------------------------------------------------- blood sugar, sleep, breath (from data files; hand-entered blood sugar)

    static JsonObject signFoods(Req r) {
        JsonObject rec = store.get("bloodsugar", r.id("id"));
        if (rec == null) {
            throw new ApiError(1, "血糖记录不存在");
        }
        JsonArray foods;
        try {
            foods = new JsonParser().parse(r.p("eat_foods")).getAsJsonArray();
        } catch (RuntimeException e) {
            throw new ApiError(1, "请添加食物");
        }
        if (foods.size() == 0) {
            throw new ApiError(1, "请添加食物");
        }
        rec.add("eat_foods", foods);
        return ok("保存成功");
    }

    /** A reading entered by hand: created_at as "yyyy-M-d H:m:s" (zero padding optional) and val. */
    static JsonObject doBloodTesting(Req r) {
        JsonObject u = r.user();
        java.util.regex.Matcher m = java.util.regex.Pattern.compile("(\\d{4})-(\\d{1,2})-(\\d{1,2}) (\\d{1,2}):(\\d{1,2}):(\\d{1,2})")
                .matcher(r.p("created_at"));
        String text = r.need("val", "血糖数值不能为空");
        LocalDateTime at;
        try {
            if (!m.matches()) {
                throw new NumberFormatException();
            }
            at = LocalDateTime.of(Integer.parseInt(m.group(1)), Integer.parseInt(m.group(2)), Integer.parseInt(m.group(3)),
                    Integer.parseInt(m.group(4)), Integer.parseInt(m.group(5)), Integer.parseInt(m.group(6)));
            Double.parseDouble(text);
        } catch (RuntimeException e) {
            throw new ApiError(1, "血糖数据格式不正确");
        }
        JsonObject rec = store.insert("bloodsugar", obj("user_id", id(u), "created_at", at.format(DATE_TIME), "val", text));
        return ok("保存成功", obj("id", String.valueOf(id(rec))));
    }

    static long bloodTime(JsonObject rec) {
        try {
            return LocalDateTime.parse(s(rec, "created_at"), DATE_TIME).atZone(ZONE).toEpochSecond();
        } catch (RuntimeException e) {
            return 0;
        }
    }

    /** own: the range the user's own page shows (its 预警设置 sheet's); else a member's warning range. */
    static JsonObject bloodDay(JsonObject u, LocalDate date, boolean own) {
        List<JsonObject> recs = new ArrayList<>();
        for (JsonObject o : store.where("bloodsugar", "user_id", String.valueOf(id(u)))) {
            if (bloodTime(o) > 0 && day(bloodTime(o)).equals(date)) {
                recs.add(o);
            }
        }
        recs.sort(Comparator.comparingLong(HealthApi::bloodTime));
        JsonObject set = AccountApi.settings(u);
        double sum = 0, warnLow = d(set, own ? "bloodsugar_low" : "bloodsugar_warn_low"), warnHigh = d(set, own ? "bloodsugar_high" : "bloodsugar_warn_hign");
        int above = 0, below = 0;
        List<JsonObject> datas = new ArrayList<>();
        for (JsonObject o : recs) {
            double v = d(o, "val");
            sum += v;
            if (v > warnHigh) above++;
            if (v < warnLow) below++;
            datas.add(obj("id", String.valueOf(id(o)), "created_at", s(o, "created_at"), "val", s(o, "val")));
        }
        String report = recs.isEmpty() ? "当日暂无血糖记录。"
                : "当日共测量" + recs.size() + "次，平均血糖" + fmt1(sum / recs.size()) + "mmol/L，高于"
                + fmt1(warnHigh) + "的" + above + "次，低于" + fmt1(warnLow) + "的" + below + "次。";
        return obj("average", recs.isEmpty() ? "0" : fmt1(sum / recs.size()), "datas", arr(datas), "report", report);
    }

    private static String hm(long minutes) {
        return (minutes / 60) + "小时" + (minutes % 60) + "分";
    }

    /** The night recorded for the date, or null. Minutes in deep, light, clear. */
    static JsonObject sleepDay(JsonObject u, LocalDate date) {
        for (JsonObject o : store.where("sleep", "user_id", String.valueOf(id(u)))) {
            LocalDate dd;
            try {
                dd = date(s(o, "date"));
            } catch (ApiError e) {
                continue;
            }
            if (!dd.equals(date)) {
                continue;
            }
            long deep = l(o, "deep"), light = l(o, "light"), clear = l(o, "clear");
            long all = Math.max(1, deep + light + clear);
            List<JsonObject> val = new ArrayList<>();
            val.add(obj("ratio", fmt1(deep * 100.0 / all), "color", "#5B4FE9"));
            val.add(obj("ratio", fmt1(light * 100.0 / all), "color", "#8E9BFF"));
            val.add(obj("ratio", fmt1(clear * 100.0 / all), "color", "#FFC65C"));
            String report = s(o, "report").isEmpty()
                    ? "总睡眠" + hm(deep + light) + "，其中深睡" + hm(deep) + "，浅睡" + hm(light) + "，清醒" + hm(clear) + "。"
                    : s(o, "report");
            return obj("score", s(o, "score"), "sleep", hm(deep + light),
                    "start_time", s(o, "start_time"), "end_time", s(o, "end_time"),
                    "deep", hm(deep), "deep_ratio", String.valueOf(Math.round(deep * 100.0 / all)),
                    "light", hm(light), "light_ratio", String.valueOf(Math.round(light * 100.0 / all)),
                    "clear", hm(clear), "clear_ratio", String.valueOf(Math.round(clear * 100.0 / all)),
                    "report", report, "val", arr(val));
        }
        return null;
    }

    /** The day's breath sessions: day start/end in s, items in ms. */
    static JsonObject breathDay(JsonObject u, LocalDate date) {
        List<JsonObject> recs = ofDay("breath", id(u), date, "start_time");
        List<JsonObject> list = new ArrayList<>();
        long sneeze = 0, tosse = 0;
        double breathing = 0;
        for (JsonObject o : recs) {
            long start = l(o, "start_time"), end = l(o, "end_time");
            list.add(obj("start_time", String.valueOf(start * 1000), "end_time", String.valueOf(end * 1000),
                    "time_long", String.valueOf((end - start) * 1000),
                    "breathing", s(o, "breathing"), "sneeze", s(o, "sneeze"), "tosse", s(o, "tosse"),
                    "report", s(o, "report")));
            breathing += d(o, "breathing");
            sneeze += l(o, "sneeze");
            tosse += l(o, "tosse");
        }
        if (recs.isEmpty()) {
            return obj("report", "当日暂无呼吸监测记录。", "list", new JsonArray());
        }
        return obj("start_time", String.valueOf(l(recs.get(0), "start_time")),
                "end_time", String.valueOf(l(recs.get(recs.size() - 1), "end_time")),
                "report", "当日共监测" + recs.size() + "次，平均呼吸频率" + fmt1(breathing / recs.size())
                        + "次/分，喷嚏" + sneeze + "次，咳嗽" + tosse + "次。",
                "list", arr(list));
    }
}
