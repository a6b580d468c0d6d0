/*
 * Creates a new XmlPullParserFactory with namespace processing on, and with prefix reporting,
 * DOCTYPE processing and validation off; parsers made from the factory get these settings. If the
 * platform's parser implementation rejects a feature, setFeature throws XmlPullParserException to
 * the caller.
 */
package xml;

import org.xmlpull.v1.XmlPullParserException;
import org.xmlpull.v1.XmlPullParserFactory;

public class XmlPullFactories {
    public static XmlPullParserFactory createFactory() throws XmlPullParserException {
        final String namespacesFeature = "http://xmlpull.org/v1/doc/features.html#process-namespaces";
        final String prefixesFeature = "http://xmlpull.org/v1/doc/features.html#report-namespace-prefixes";
        final String docdeclFeature = "http://xmlpull.org/v1/doc/features.html#process-docdecl";
        final XmlPullParserFactory factory = XmlPullParserFactory.newInstance();
        factory.setFeature(namespacesFeature, true);
        factory.setFeature(prefixesFeature, false);
        factory.setFeature(docdeclFeature, false);
        factory.setFeature("http://xmlpull.org/v1/doc/features.html#validation", false);
        return factory;
    }
}
