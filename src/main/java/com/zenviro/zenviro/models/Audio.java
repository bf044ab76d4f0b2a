/*
 * Holds one audio entry (title, singer, duration, link), and on a separate container instance, the
 * list built from a JSON response. parse reads the array under Key.DATA and adds one Audio for
 * each element that has all four string fields. An element missing any of them is logged and
 * skipped. A missing or non-array data field leaves the list unchanged.
 */
package com.zenviro.zenviro.models;

import android.util.Log;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class Audio {
    private String title;

    public String getTitle() {
        return title;
    }

    private String singer;

    public String getSinger() {
        return singer;
    }

    private String duration;

    public String getDuration() {
        return duration;
    }

    private String link;

    public String getLink() {
        // Spaces are percent-encoded in place, so the stored field itself is rewritten on the
        // first call; e.g. "my song.mp3" becomes "my%20song.mp3". Other characters are left
        // untouched.
        if (link != null) {
            link = link.replace(" ", "%20");
        }
        return link;
    }

    private ArrayList<Audio> audioArrayList = new ArrayList<>();

    public ArrayList<Audio> getAudios() {
        return audioArrayList;
    }

    public Audio(String title, String singer, String duration, String link) {
        this();
        this.title = title;
        this.singer = singer;
        this.duration = duration;
        this.link = link;
    }

    public Audio(String title, String duration) {
        this();
        this.title = title;
        this.duration = duration;
    }

    public Audio() {
    }

    public void parse(JSONObject response) {
        try {
            JSONArray entries = response.getJSONArray(Key.DATA);

            for (int i = 0; i < entries.length(); i++) {
                try {
                    JSONObject entry = entries.getJSONObject(i);
                    Audio audio = new Audio(entry.getString(Key.TITLE), entry.getString(Key.SINGER), entry.getString(Key.DURATION), entry.getString(Key.LINK));
                    this.audioArrayList.add(audio);
                } catch (Exception e) {
                    Log.e("MyApp", e.toString());
                }
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }
}
