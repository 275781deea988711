/*
 * A single Function1 whose behaviour is picked by kind, with target holding the captured object
 * that each branch casts to its own type. The value argument is also cast per branch, so a
 * mismatched kind, target or value fails with ClassCastException. Depending on the branch, the
 * call returns a result, returns Unit, or always throws.
 */
package app.startup

import d8.h0_2

import kotlin.Unit
import kotlin.jvm.functions.Function1

import r7.A_2
import r7.C_2
import r7.y

class WrappedFunction1(
    val target: Any,
    val kind: Int,
) : Function1<Any?, Any?> {

    override fun invoke(value: Any?): Any? {
        val captured = target
        return when (kind) {
            // Resumes the captured continuation with the value as a successful Result.
            0 -> {
                val b = value as i4.b_2
                val continuation = captured as P6.h_2
                continuation.resumeWith(Result.success(b))
                Unit
            }
            // A null scope throws NullPointerException, and a null or non-o7.f_2 result from
            // scope.e throws AssertionError; only an o7.f_2 is returned.
            1 -> {
                val name = value as M7.f_2
                val module: C_2 = (captured as l7.h_2).k()
                val packageName = l7.n_2.k
                val scope = (module.X(packageName) as y).o
                if (scope == null) {
                    l7.h_2.a(11)
                    throw NullPointerException()
                }
                val classifier = scope.e(name, w7.b_2.FROM_BUILTINS)
                    ?: throw AssertionError("Built-in class " + packageName.c(name) + " is not found")
                if (classifier is o7.f_2) classifier else throw AssertionError(
                    "Must be a class descriptor $name, but was $classifier"
                )
            }
            // Never returns: the incoming throwable is wrapped as the cause of an
            // IllegalStateException that names the database string held in target.
            2 -> {
                val error = value as Throwable
                val str = captured as String

                throw IllegalStateException(
                    "Unable to open database '$str'. Was a proper path / name used in Room's database builder?",
                    error,
                )
            }
            // The value is only cast; the result comes from invoking the captured object's e.e.
            3 -> {
                value as e8.f_2
                (captured as r7.a_2).e.e.invoke() as d8.C_2
            }
            // A null type passes through unchanged. A non-null type is replaced by
            // owner.A().j(type, INVARIANT) only when owner.e.a_3.f() is false.
            4 -> {
                var type = value as d8.C_2?
                val owner = captured as A_2
                if (type != null) {
                    if (!owner.e.a_3.f()) {
                        type = owner.A().j(type, h0_2.INVARIANT) as d8.C_2
                    }
                }
                type
            }
            else -> {
                // Every kind outside 0 to 4 lands here. A null descriptor throws
                // IllegalArgumentException before f.c is called.
                val descriptor = value as o7.d_2?
                if (descriptor == null) throw IllegalArgumentException(
                    "Argument for @NotNull parameter 'descriptor' of kotlin/reflect/jvm/internal/impl/load/java/components/DescriptorResolverUtils\$1\$1.invoke must not be null"
                )
                (captured as y7.a_2).f.c(descriptor)
                Unit
            }
        }
    }
}
