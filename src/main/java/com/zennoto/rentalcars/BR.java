/*
 * Holds the constant ids that generated binding code compares in setVariable. _all, which is 0, is
 * the data-binding id meaning every variable. Because all the model names map to 8, a binding
 * matches whichever of them it declares through that one id.
 */
package com.zennoto.rentalcars;

/**
 * The binding variable ids, as the bindings of app.databinding accept them in setVariable. Each
 * binding has at most one model variable, and all of them take it under id 8.
 */
public class BR {
    public static final int _all = 0;

    public static final int ads = 1;

    public static final int adsData = 2;

    public static final int agencyLogo = 3;

    public static final int thumbnail = 4;

    public static final int selected = 7;

    public static final int keyTab = 8;

    public static final int destination = 8;

    public static final int locationModel = 8;

    public static final int model = 8;

    public static final int offer = 8;

    public static final int option = 8;

    public static final int provider = 8;

    public static final int viewModel = 8;
}
