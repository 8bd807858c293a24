/*
 * Plain holder pairing a sundaravel reference with a long value.
 */
package com.home.wallpaper.homedulalwallpaper;

public class reebok {
    public sundaravel hurting;
    public long holden;
}
