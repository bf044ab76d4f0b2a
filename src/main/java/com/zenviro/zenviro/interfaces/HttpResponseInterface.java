/*
 * Callback through which a JSON response object is passed to its implementer.
 */
package com.zenviro.zenviro.interfaces;

import org.json.JSONObject;

public interface HttpResponseInterface {
    void actionOnResponse(JSONObject response);
}
