/*
 * Mirrors Audio for video entries. One instance holds a title and link, while a container instance
 * collects Videos from the array under Key.DATA via parse. Each element needs string title and
 * link fields, or it is logged and skipped.
 */
package com.zenviro.zenviro.models;

import android.util.Log;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class Video {
    private String title;

    public String getTitle() {
        return title;
    }

    private String link;

    public String getLink() {
        return link;
    }

    private ArrayList<Video> videoArrayList = new ArrayList<>();

    public ArrayList<Video> getVideos() {
        return videoArrayList;
    }

    public Video(String title, String link) {
        this();
        this.title = title;
        this.link = link;
    }

    public Video() {
    }

    public void parse(JSONObject response) {
        try {
            JSONArray entries = response.getJSONArray(Key.DATA);

            for (int i = 0; i < entries.length(); i++) {
                try {
                    JSONObject entry = entries.getJSONObject(i);
                    // Unlike Audio.getLink, the link is stored and later returned exactly as
                    // parsed, spaces included.
                    Video video = new Video(entry.getString(Key.TITLE), entry.getString(Key.LINK));
                    this.videoArrayList.add(video);
                } catch (Exception e) {
                    Log.e("MyApp", e.toString());
                }
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }
}
