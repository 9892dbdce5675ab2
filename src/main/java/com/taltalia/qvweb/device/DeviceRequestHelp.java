/*
 * Builds the JSON bodies of device CGI requests. Both public methods go through body and differ
 * only in the "part" value, "system" or "audio". body adds the device's user, password and CGI
 * type next to that value. The result is an OkHttp RequestBody typed application/json, the kind
 * DeviceApi's methods take. The device must not be null, since its getters are called directly.
 */
package com.taltalia.qvweb.device;

import com.google.gson.JsonObject;
import com.taltalia.publico.entity.QvDevice;

import okhttp3.MediaType;
import okhttp3.RequestBody;

/** Bodies of the device CGI requests: the credentials and the CGI type to answer in. */
public class DeviceRequestHelp {

    public static RequestBody getSystemAbilityInfo(QvDevice device) {
        return body(device, "system");
    }

    public static RequestBody getSystemAudioAbility(QvDevice device) {
        return body(device, "audio");
    }

    private static RequestBody body(QvDevice device, String part) {
        JsonObject json = new JsonObject();
        json.addProperty("user", device.getUsername());
        json.addProperty("password", device.getPassword());
        json.addProperty("cgiType", device.getCgiType());
        json.addProperty("part", part);
        // Serializes the JSON object to a string and wraps it as the request body with the JSON
        // media type.
        return RequestBody.create(json.toString(), MediaType.parse("application/json"));
    }
}
