// Stand-in for the app's backend: home content, disease catalogue, stored files and placeholder images.
package stubserver;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.google.gson.JsonPrimitive;

import java.util.HashMap;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import static stubserver.StubServer.*;

class ContentApi {
    private static final Pattern ECG_FILE = Pattern.compile("ecg_(\\d+)\\.txt");
    private static final Map<String, byte[]> IMAGES = new HashMap<>();

    /**
     * The content object of the store: home sections (image paths starting with "/" are served
     * on the request's host) and the disease catalogue. A data file can replace either member.
     */
    private static final String DEFAULTS = "{"
            + "\"home\":{"
            + "\"banner\":{\"m_title\":\"\",\"child\":[{\"img\":\"/img/banner_1.png\"},{\"img\":\"/img/banner_2.png\"},{\"img\":\"/img/banner_3.png\"}]},"
            + "\"icon\":{\"m_title\":\"\",\"child\":["
            + "{\"img\":\"/img/icon_1.png\",\"title\":\"健康检测\",\"jump\":\"2\",\"jump_url\":{\"android\":\"jczx\"}},"
            + "{\"img\":\"/img/icon_2.png\",\"title\":\"紧急求助\",\"jump\":\"2\",\"jump_url\":{\"android\":\"jjqz\"}},"
            + "{\"img\":\"/img/icon_3.png\",\"title\":\"闹钟\",\"jump\":\"2\",\"jump_url\":{\"android\":\"nz\"}},"
            + "{\"img\":\"/img/icon_4.png\",\"title\":\"饮食\",\"jump\":\"2\",\"jump_url\":{\"android\":\"ys\"}}]},"
            + "\"zxjc\":{\"m_title\":\"最新解说\",\"child\":[{\"img\":\"/img/zxjc_1.png\"},{\"img\":\"/img/zxjc_2.png\"}]},"
            + "\"kpzq\":{\"m_title\":\"科普知识\",\"child\":[{\"img\":\"/img/kpzq_1.png\"},{\"img\":\"/img/kpzq_2.png\"}]},"
            + "\"hwzq\":{\"m_title\":\"好物随行\",\"child\":[{\"img\":\"/img/hwzq_1.png\"}]}},"
            + "\"disease\":[\"高血压\",\"糖尿病\",\"冠心病\",\"高血脂\",\"哮喘\",\"慢性支气管炎\"]"
            + "}";

    static void register(Map<String, StubServer.Api> r) {
        r.put("basic/getHomeData", ContentApi::getHomeData);
    }

    /** Puts back any content member the store lacks. */
    static void ensureDefaults() {
        JsonObject content = store.object("content");
        JsonObject defaults = new JsonParser().parse(DEFAULTS).getAsJsonObject();
        for (Map.Entry<String, JsonElement> m : defaults.entrySet()) {
            if (!content.has(m.getKey())) {
                content.add(m.getKey(), m.getValue());
            }
        }
    }

    static JsonObject getHomeData(Req r) {
        r.apiToken(r.p("api_token"));
        JsonElement home = store.object("content").get("home").deepCopy();
        absolute(home, r.base);
        return ok("获取成功", home);
    }

    /** Prefixes "img" paths that start with "/" with the base URL. */
    private static void absolute(JsonElement e, String base) {
        if (e.isJsonArray()) {
            for (JsonElement x : e.getAsJsonArray()) {
                absolute(x, base);
            }
        } else if (e.isJsonObject()) {
            JsonObject o = e.getAsJsonObject();
            for (Map.Entry<String, JsonElement> m : o.entrySet()) {
                if ("img".equals(m.getKey()) && m.getValue().isJsonPrimitive() && m.getValue().getAsString().startsWith("/")) {
                    m.setValue(new JsonPrimitive(base + m.getValue().getAsString()));
                } else {
                    absolute(m.getValue(), base);
                }
            }
        }
    }

    /** A file under /files/: an ECG waveform (ecg_ID.txt) or an uploaded file. */
    static byte[] file(String name, String base) {
        Matcher m = ECG_FILE.matcher(name);
        if (m.matches()) {
            synchronized (store) {
                return HealthApi.ecgWave(Long.parseLong(m.group(1)));
            }
        }
        return getFile(name);
    }

    /** A solid PNG for /img/NAME.png: colour RRGGBB when the name is one, else one picked from the name. */
    static byte[] placeholder(String name) {
        synchronized (IMAGES) {
            byte[] b = IMAGES.get(name);
            if (b == null) {
                String base = name.replaceAll("\\.[A-Za-z]+$", "");
                int rgb;
                if (base.matches("[0-9a-fA-F]{6}")) {
                    rgb = Integer.parseInt(base, 16);
                } else {
                    int[] palette = {0x30B6E9, 0x7D69FA, 0xF6770F, 0x53B0EA, 0x60D3DE, 0xC9E161, 0xF29223, 0x8E9BFF};
                    rgb = palette[Math.abs(base.hashCode() % palette.length)];
                }
                boolean wide = base.startsWith("banner") || base.startsWith("zxjc") || base.startsWith("kpzq") || base.startsWith("hwzq");
                b = png(wide ? 320 : 96, wide ? 160 : 96, rgb);
                IMAGES.put(name, b);
            }
            return b;
        }
    }
}
