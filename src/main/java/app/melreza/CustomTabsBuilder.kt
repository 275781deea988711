package app.melreza

import androidx.browser.customtabs.CustomTabsIntent

/**
 * The builder of the Chrome custom-tab intents that open result and ad pages: the browser
 * library's own builder.
 */
typealias CustomTabsBuilder = CustomTabsIntent.Builder
