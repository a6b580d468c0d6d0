package app.gateway;

import delegate.ShadowDelegate;

import transport.TransportConfig;

public interface GatewayFactory {

    RequestGateway create(String a, String b, String c, String d, String e);

    /**
     * A bare null fifth argument matches this and the String overload, so it won't compile; cast
     * it.
     */
    RequestGateway create(String a, String b, String c, String d, TransportConfig e);

    RequestGateway create(String a, String b, ShadowDelegate c, TransportConfig d);

    RequestGateway create(GatewayConfig a);

    RequestGateway create(String a, String b, ShadowDelegate c);

    RequestGateway create(String a, String b, String c, String d);

    RequestGateway create(String a, String b, String c, String d, String e, TransportConfig f);
}
