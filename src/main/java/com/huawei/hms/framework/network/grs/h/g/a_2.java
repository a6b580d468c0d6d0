/*
 * Supplies the TLS pieces for HTTPS connections. One hostname verifier is created when the class
 * loads and is shared by every caller. An SSL socket factory is built from a keystore read out of
 * the app's assets, whose file name is the brand prefix joined to "grs_sp.bks".
 */
package com.huawei.hms.framework.network.grs.h.g;

import android.content.Context;

import com.huawei.hms.framework.network.grs.GrsApp;

import java.io.IOException;
import java.security.KeyManagementException;
import java.security.NoSuchAlgorithmException;

import javax.net.ssl.HostnameVerifier;
import javax.net.ssl.SSLSocketFactory;

import qb.KeyStoreSocketFactory;
import qb.LocationRequestCompat;

import rb.ShadowDelegate;

public class a_2 {
    private static final HostnameVerifier a = new ShadowDelegate();

    public static HostnameVerifier a() {
        return a;
    }

    public static SSLSocketFactory a(Context context) {
        try {
            // the brand-specific keystore bundled in the assets backs the socket factory
            return new KeyStoreSocketFactory(new LocationRequestCompat(context.getAssets().open(GrsApp.getInstance().getBrand("/") + "grs_sp.bks"), ""));
        } catch (IOException | KeyManagementException | NoSuchAlgorithmException e) {
            // A missing asset or a TLS setup failure surfaces as an unchecked AssertionError, so
            // callers handle no checked exception and never receive null.
            throw new AssertionError(e);
        }
    }
}
