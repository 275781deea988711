// Stands in for the social SDK's fetched app settings (the short name the copied code uses):
// g is the automatic-logging switch.
package com.facebook.internal

class u_2(@JvmField val g: Boolean)
