/*
 * Pairs a String encoding of an object with a decoder that rebuilds one from such a string.
 */
package json;

public interface JsonEncodable {
    String encode();

    public interface JsonDecoder<T> {
        T decode(String str);
    }
}
