/*
 * Treats a JSONArray as an ordered record: write methods append values to the end, and read
 * methods consume entries from a moving position, so reads must follow the order in which the
 * values were written. Reading past the end yields 0 or null instead of throwing. A list is stored
 * as its count followed by each item's encoded string, or as one JSON null when the list itself
 * was null.
 */
package json;

import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;

public final class JsonArrayCursor {
    public JSONArray array;
    /**
     * Set only by the parsing constructor, so a cursor made with the no-arg constructor keeps
     * length 0 and every read returns its default.
     */
    public int length;
    public int position = 0;

    public JsonArrayCursor() {
        this.array = new JSONArray();
    }

    public JsonArrayCursor(String json) throws JSONException {
        this.array = new JSONArray(json);
        this.length = this.array.length();
        this.position = 0;
    }

    public final int readInt() throws JSONException {
        if (this.position < this.length) {
            JSONArray values = this.array;
            int index = this.position;
            // The position moves before getInt runs, so an entry that fails to convert and throws
            // is still consumed.
            this.position = index + 1;
            return values.getInt(index);
        }
        return 0;
    }

    public final void writeInt(int value) {
        this.array.put(value);
    }

    public final void writeLong(long value) {
        this.array.put(value);
    }

    public final void writeString(String value) {
        this.array.put(value);
    }

    public final <T extends JsonEncodable> void writeList(List<T> list) {
        if (list != null) {
            this.array.put(list.size());
            for (T item : list) {
                this.array.put(item.encode());
            }
            return;
        }
        // The Object cast selects the put overload that stores JSON null, the marker that readList
        // treats as no list.
        this.array.put((Object) null);
    }

    public final <T extends JsonEncodable> void readList(JsonEncodable.JsonDecoder<T> jsonDecoder, List<T> list) throws JSONException {
        // A missing or null count entry means no list was written
        if (!(this.position < this.length && !this.array.isNull(this.position))) {
            // The null or missing count entry is still consumed so that later reads stay aligned.
            this.position++;
            return;
        }
        int index = this.position;
        this.position = index + 1;
        int count = this.array.getInt(index);
        // Example: entries [2, "a", "b"] give two decoded items; if the array ends early, null is
        // added for each missing item.
        for (int i = 0; i < count; i++) {
            T item = null;
            if (this.position < this.length) {
                JSONArray values = this.array;
                int itemIndex = this.position;
                this.position = itemIndex + 1;
                item = jsonDecoder.decode(values.getString(itemIndex));
            }
            list.add(item);
        }
    }

    public final long readLong() throws JSONException {
        if (this.position < this.length) {
            JSONArray values = this.array;
            int index = this.position;
            this.position = index + 1;
            return values.getLong(index);
        }
        return 0;
    }

    public final String readString() throws JSONException {
        if (this.position < this.length) {
            JSONArray values = this.array;
            int index = this.position;
            this.position = index + 1;
            return values.getString(index);
        }
        return null;
    }

    public final String toJsonString() {
        JSONArray values = this.array;
        return values != null ? values.toString() : "";
    }
}
