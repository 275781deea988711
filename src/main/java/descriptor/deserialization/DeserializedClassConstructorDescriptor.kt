/*
 * Describes a class constructor built from a proto H7.l. It keeps the proto, name resolver, type
 * table, version-requirement table and container source in M to Q. The getters J, x0, k0 and q
 * hand these back. The copy hooks U0 and d1_3 both go through j1, which makes a new instance from
 * the same stored data.
 */
package descriptor.deserialization

import B.p0_2
import o7.Q_2

/**
 * A null source is replaced with Q_2.a before reaching the superclass.
 */
class DeserializedClassConstructorDescriptor(
    containingDeclaration: o7.f_2,
    original: o7.k_2?,
    annotations: p7.h_2,
    isPrimary: Boolean,
    kind: o7.c_2,
    proto: H7.l,
    nameResolver: J7.f_2,
    typeTable: p0_2,
    versionRequirementTable: J7.g_2,
    containerSource: F7.g_2?,
    source: Q_2?,
) : r7.k_2(
    containingDeclaration, original, annotations, isPrimary, kind,
    source ?: Q_2.a
), b_2 {
    @JvmField
    val M: H7.l = proto

    @JvmField
    val N: J7.f_2 = nameResolver

    @JvmField
    val O: p0_2 = typeTable

    /**
     * Apart from the j1 copy, nothing in this class reads P, so it is only carried along.
     */
    @JvmField
    val P: J7.g_2 = versionRequirementTable

    @JvmField
    val Q: F7.g_2? = containerSource

    /**
     * J returns the proto under the wider type N7.b_2, so H7.l must be a subtype of it.
     */
    override fun J(): N7.b_2 {
        return M
    }

    /**
     * The name argument is ignored here and in d1_3. Both delegate to j1.
     */
    override fun U0(
        name: M7.f_2?,
        kind: o7.c_2,
        newOwner: o7.l,
        original: o7.v_2?,
        source: Q_2,
        annotations: p7.h_2
    ): r7.v_2 {
        return j1(newOwner, original, kind, annotations, source)
    }

    override fun d1_3(
        name: M7.f_2?,
        kind: o7.c_2,
        newOwner: o7.l,
        original: o7.v_2?,
        source: Q_2,
        annotations: p7.h_2
    ): r7.k_2 {
        return j1(newOwner, original, kind, annotations, source)
    }

    /**
     * e0, isExternal, isInline and isSuspend always return false for this type.
     */
    override fun e0(): Boolean {
        return false
    }

    override fun isExternal(): Boolean {
        return false
    }

    override fun isInline(): Boolean {
        return false
    }

    override fun isSuspend(): Boolean {
        return false
    }

    /**
     * The copy keeps L, M, N, O, P and Q. Only owner, original, kind, annotations and source
     * change.
     */
    fun j1(
        newOwner: o7.l,
        original: o7.v_2?,
        kind: o7.c_2,
        annotations: p7.h_2,
        source: Q_2
    ): DeserializedClassConstructorDescriptor {
        // newOwner must be an o7.f_2 and original an o7.k_2 or null, or these casts throw.
        val owner = newOwner as o7.f_2
        val originalConstructor = original as o7.k_2?
        val c = DeserializedClassConstructorDescriptor(
            owner,
            originalConstructor,
            annotations,
            L,
            kind,
            M,
            N,
            O,
            P,
            Q,
            source
        )
        // D is not a constructor argument, so it is copied after construction.
        c.D = D
        return c
    }

    override fun k0(): p0_2 {
        return O
    }

    /**
     * q is declared to return k_2?, so F7.g_2 must be a k_2 subtype. A null container source comes
     * back as null.
     */
    override fun q(): k_2? {
        return Q
    }

    /**
     * x0 and k0 return N and O exactly as they were given, without copying.
     */
    override fun x0(): J7.f_2 {
        return N
    }
}
