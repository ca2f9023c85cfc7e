/*
 * Stand-in for the Tencent X5 (TBS) WebView SDK (not served by any registry):
 * com.tencent.smtt.export.external.interfaces.SslError. The app only receives it and reads nothing.
 */
package com.tencent.smtt.export.external.interfaces;

/**
 * A certificate error of a page.
 */
public interface SslError {
}
