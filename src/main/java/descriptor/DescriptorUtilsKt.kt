/*
 * Extension properties that classify declarations and types by is-checks on what their accessors
 * return, mostly through safe casts so that a mismatch gives false or null.
 */
package descriptor

import M7.b_2
import M7.c_2
import d8.C_2
import d8.y
import o7.B_2
import o7.X_2
import o7.d_2
import o7.f_2
import o7.l
import o7.w
import r7.I_2
import r7.L_2

private val JVM_INLINE_ANNOTATION_CLASS_ID = b_2.j(c_2("kotlin.jvm.JvmInline"))

val d_2.isBackingFieldAccessor: Boolean get() =
        this is L_2 && (this as I_2).S0().hasBackingField()

val l.isInlineClassDescriptor: Boolean get() =
    this is f_2 && g0() is w

val y.isInlineClassType: Boolean get()= Q().l()?.isInlineClassDescriptor == true

// True when this is the underlying property of the inline class that contains it
fun X_2.hasBackingField(): Boolean =
    F() == null && ((k_4() as? f_2)?.g0() as? w)?.a == name

/**
 * Also true when g0() returns a B_2 instead of a w.
 */
val l.isInlineOrValueClass: Boolean
    get() = isInlineClassDescriptor || (this is f_2 && g0() is B_2)

/**
 * Null unless the classifier is an f_2 whose g0() is a w; otherwise it is that w's b.
 */
val y.inlineClassUnderlyingType: C_2? get() =
    ((Q().l() as? f_2)?.g0() as? w)?.b as C_2?
