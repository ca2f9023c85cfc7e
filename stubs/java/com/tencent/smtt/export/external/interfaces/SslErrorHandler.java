/*
 * Stand-in for the Tencent X5 (TBS) WebView SDK (not served by any registry):
 * com.tencent.smtt.export.external.interfaces.SslErrorHandler, over Android's own.
 */
package com.tencent.smtt.export.external.interfaces;

/**
 * Decides what to do with a page whose certificate failed.
 */
public interface SslErrorHandler {

    void cancel();
}
