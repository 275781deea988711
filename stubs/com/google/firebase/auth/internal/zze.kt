// Stand-in for an internal Firebase Auth result class (not served by any registry), under the
// name that app/bridge/MultiTypeHandler uses: the least that compiles, holding its two strings.
package com.google.firebase.auth.internal

class zze(val first: String?, val second: String?)
