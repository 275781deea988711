/*
 * An abstract unchecked exception that carries the Fragment involved and an optional message.
 */
package fragment.strict

import androidx.fragment.app.Fragment

abstract class FragmentStrictViolation(
    @JvmField val fragment: Fragment,
    message: String?
) : RuntimeException(message)
