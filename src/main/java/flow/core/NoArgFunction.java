/*
 * Marker type for Function0 that adds no members of its own.
 */
package flow.core;

import kotlin.jvm.functions.Function0;

public interface NoArgFunction extends Function0 {
}
