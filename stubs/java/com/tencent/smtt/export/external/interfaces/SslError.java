/*
 * Stand-in for the Tencent X5 (TBS) WebView SDK (not served by any registry):
 * com.tencent.smtt.export.external.interfaces.SslError, over Android's android.net.http.SslError.
 */
package com.tencent.smtt.export.external.interfaces;

import android.net.http.SslCertificate;

/**
 * A certificate error of a page.
 */
public interface SslError {

    SslCertificate getCertificate();

    int getPrimaryError();

    boolean hasError(int error);

    String getUrl();
}
