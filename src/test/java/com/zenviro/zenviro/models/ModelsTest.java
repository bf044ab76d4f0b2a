/*
 * Checks how Audio and Video parse a JSON object whose "data" array holds the entries. Entries
 * missing a field are skipped. Audio links have spaces encoded as %20, while Video links keep them
 * as given. If "data" is absent or is not an array, parse adds nothing and does not throw.
 */
package com.zenviro.zenviro.models;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class ModelsTest {

    @Test
    public void audioParseFillsTheListAndSkipsIncompleteEntries() throws Exception {
        Audio audio = new Audio();
        audio.parse(new JSONObject("{\"data\":["
                + "{\"title\":\"Morning Psalm\",\"singer\":\"Choir\",\"duration\":\"3:10\",\"link\":\"http://host/morning psalm.mp3\"},"
                + "{\"title\":\"No link\",\"singer\":\"Choir\",\"duration\":\"2:00\"}]}"));

        assertEquals(1, audio.getAudios().size());
        Audio track = audio.getAudios().get(0);
        assertEquals("Morning Psalm", track.getTitle());
        assertEquals("Choir", track.getSinger());
        assertEquals("3:10", track.getDuration());
        // The space in the audio link comes back as %20.
        assertEquals("http://host/morning%20psalm.mp3", track.getLink());
        // A second read gives the same value, so reading the link does not encode it again.
        assertEquals("http://host/morning%20psalm.mp3", track.getLink());
    }

    @Test
    public void videoParseFillsTheListAndSkipsIncompleteEntries() throws Exception {
        Video video = new Video();
        video.parse(new JSONObject("{\"data\":["
                + "{\"title\":\"Vespers\",\"link\":\"http://host/vespers 1.mp4\"},"
                + "{\"title\":\"No link\"}]}"));

        assertEquals(1, video.getVideos().size());
        assertEquals("Vespers", video.getVideos().get(0).getTitle());
        // Unlike Audio, the video link keeps its space unencoded.
        assertEquals("http://host/vespers 1.mp4", video.getVideos().get(0).getLink());
    }

    @Test
    public void parseWithoutDataAddsNothing() throws Exception {
        Audio audio = new Audio();
        // There is no "data" key here.
        audio.parse(new JSONObject("{\"success\":false}"));
        Video video = new Video();
        // Here "data" is an object instead of an array.
        video.parse(new JSONObject("{\"data\":{}}"));

        assertTrue(audio.getAudios().isEmpty());
        assertTrue(video.getVideos().isEmpty());
    }
}
