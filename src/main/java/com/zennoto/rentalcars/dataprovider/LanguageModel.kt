/*
 * Pairs a language name with its language_code; either may be null.
 */
package com.zennoto.rentalcars.dataprovider

data class LanguageModel(
    val language: String?,
    val language_code: String?,
)
