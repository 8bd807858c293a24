/*
 * Declares trouble as a subclass of anjuman that adds nothing, so it behaves just as anjuman does.
 */
package com.home.wallpaper.homedulalwallpaper;

public class trouble extends anjuman {
}
