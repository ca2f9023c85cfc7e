/*
 * Empty event type with only a no-argument constructor; the type itself is the whole message.
 */
package com.garvavan.merchant.base.event;

public class LoginWithoutMainEvent {
    public LoginWithoutMainEvent() {}
}
