// Stand-in for the Baidu map SDK's place suggestion search (SuggestionSearch). There is no map service here: it asks
// the app's own server (the "IP" setting the app keeps in its "gongxiang" preferences, read through the context given
// to SDKInitializer) with POST <IP>/placeSuggestion?param={"keyword","city"} and answers on the main looper with the
// places that server holds ({code, data: [{name, address, city, district, location: "lat,lng"}]}).
package com.baidu.mapapi.search.sug;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.baidu.mapapi.SDKInitializer;
import com.baidu.mapapi.model.LatLng;

import org.json.JSONArray;
import org.json.JSONObject;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.List;

public class SuggestionSearch {
    private final Handler main = new Handler(Looper.getMainLooper());
    private OnGetSuggestionResultListener listener;
    private volatile boolean destroyed;

    public static SuggestionSearch newInstance() { return new SuggestionSearch(); }

    public void setOnGetSuggestionResultListener(OnGetSuggestionResultListener listener) { this.listener = listener; }

    public boolean requestSuggestion(SuggestionSearchOption option) {
        if (option == null || option.keyword == null || option.keyword.isEmpty()) return false;
        new Thread(() -> {
            SuggestionResult result = new SuggestionResult(fetch(option));
            main.post(() -> {
                if (!destroyed && listener != null) listener.onGetSuggestionResult(result);
            });
        }, "suggestion-search").start();
        return true;
    }

    public void destroy() { destroyed = true; }

    /** The server's places for the keyword; null (no result) when it can't be reached. */
    private static List<SuggestionResult.SuggestionInfo> fetch(SuggestionSearchOption option) {
        Context context = SDKInitializer.context;
        String ip = context == null ? null : context.getSharedPreferences("gongxiang", Context.MODE_PRIVATE).getString("IP", null);
        if (ip == null || ip.isEmpty()) return null;
        try {
            JSONObject param = new JSONObject().put("keyword", option.keyword).put("city", option.city);
            URL url = new URL(ip + "/placeSuggestion?param=" + URLEncoder.encode(param.toString(), "UTF-8"));
            HttpURLConnection c = (HttpURLConnection) url.openConnection();
            c.setRequestMethod("POST");
            c.setConnectTimeout(10000);
            c.setReadTimeout(10000);
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            try (InputStream in = c.getInputStream()) {
                byte[] buf = new byte[4096];
                for (int n; (n = in.read(buf)) > 0; ) out.write(buf, 0, n);
            }
            JSONObject body = new JSONObject(out.toString("UTF-8"));
            if (body.optInt("code") != 200) return null;
            JSONArray data = body.optJSONArray("data");
            List<SuggestionResult.SuggestionInfo> list = new ArrayList<>();
            for (int i = 0; data != null && i < data.length(); i++) {
                JSONObject o = data.getJSONObject(i);
                SuggestionResult.SuggestionInfo info = new SuggestionResult.SuggestionInfo();
                info.key = o.optString("name");
                info.city = o.optString("city");
                info.district = o.optString("district");
                info.address = o.optString("address");
                String[] p = o.optString("location").split(",");
                if (p.length == 2) info.pt = new LatLng(Double.parseDouble(p[0].trim()), Double.parseDouble(p[1].trim()));
                list.add(info);
            }
            return list;
        } catch (Exception e) {
            return null;
        }
    }
}
