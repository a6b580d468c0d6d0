/*
 * Lets an object write itself into a JsonArrayCursor, and pairs that with a reader that rebuilds
 * one from a cursor.
 */
package json;

public interface JsonWritable {
    void writeTo(JsonArrayCursor jsonArrayCursor);

    public interface JsonReader<T> {
        T read(JsonArrayCursor jsonArrayCursor);
    }
}
