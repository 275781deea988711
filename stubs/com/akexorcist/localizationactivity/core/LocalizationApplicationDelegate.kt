// Stand-in for the localization library's application delegate (not served by any registry):
// CarRentalBase only constructs it and calls LocalizationUtility directly.
package com.akexorcist.localizationactivity.core

class LocalizationApplicationDelegate
