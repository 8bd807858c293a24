/*
 * Plain data holder of public String and long fields with no methods or checks, so any code using
 * it reads and writes the fields directly.
 */
package com.home.wallpaper.homedulalwallpaper;

public class sundaravel  {
    public String activex21;
    public String activex22;
    public String activex31;
    public String activex32;

    public long rewritten;
    public String garage;
    public String digitally;
    public String troubled;

    public String activex41;
    public String activex42;
    public String activex11;
    public String activex12;

    public long aging;
    public long packard;
    public long whitney;
    public long several;
    public String scouting;

}
