package common;

import android.util.JsonWriter;

import java.io.IOException;

/** Stand-in for a Mobile Ads JSON-writable type, merged by R8 into HueColorGenerator; the program never calls it. */
public interface JsonWritable {
    void writeJson(JsonWriter jsonWriter) throws IOException;
}
