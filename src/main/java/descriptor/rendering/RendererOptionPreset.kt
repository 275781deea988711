/*
 * Bundles named rendering presets and small mapping functions behind one function type, selected
 * by kind. Kinds 0 to 10 expect a RendererOptionsBuilder, adjust its settings in place and return
 * Unit. Kinds 11 and 13 map a value parameter to fixed text, and kinds 12 and 14 return the given
 * type unchanged. Each companion constant fixes one kind, so callers pass the constant wherever
 * such a function is expected.
 */
package descriptor.rendering

import builtins.BuiltInNames
import parameters.ValueParameterDescriptor
import types.KotlinType

class RendererOptionPreset(callId: Int) : (Any?) -> Any? {

    private val kind: Int = callId

    companion object {
        @JvmField
        val WITHOUT_DEFINED_IN_OR_MODIFIERS = RendererOptionPreset(0)
        @JvmField
        val WITHOUT_DEFINED_IN_MODIFIERS_OR_SUPERTYPES = RendererOptionPreset(1)
        @JvmField
        val WITHOUT_DEFINED_IN = RendererOptionPreset(2)
        @JvmField
        val SHORT_TYPES_WITHOUT_MODIFIERS = RendererOptionPreset(3)
        @JvmField
        val DEBUG = RendererOptionPreset(4)
        @JvmField
        val DEFAULT_MODIFIERS = RendererOptionPreset(5)
        @JvmField
        val ALL_MODIFIERS = RendererOptionPreset(6)
        @JvmField
        val HTML = RendererOptionPreset(7)
        @JvmField
        val NAMES_ONLY = RendererOptionPreset(8)
        @JvmField
        val SHORT_TYPES = RendererOptionPreset(9)
        @JvmField
        val WITH_FUNCTION_TYPE_ANNOTATIONS_EXCLUDED = RendererOptionPreset(10)
        @JvmField
        val EMPTY_PARAMETER_TEXT = RendererOptionPreset(11)
        @JvmField
        val SAME_TYPE = RendererOptionPreset(12)
        @JvmField
        val ELLIPSIS_PARAMETER_TEXT = RendererOptionPreset(13)
        @JvmField
        val UNCHANGED_TYPE = RendererOptionPreset(14)
    }

    override fun invoke(p1: Any?): Any? {
        // Values outside 0 to 13 reach the final branch, which returns its argument cast to
        // KotlinType, the same as kind 12.
        return when (kind) {
            // run makes the builder the receiver, so withDefinedIn and the p1 calls configure the
            // same object, and the block's result is replaced by Unit.
            0 -> (p1 as RendererOptionsBuilder).run {
                withDefinedIn()
                p1.setModifiers(emptySet())
                Unit
            }
            1 -> (p1 as RendererOptionsBuilder).run {
                withDefinedIn()
                p1.setModifiers(emptySet())
                // Kind 1 is kind 0 plus hideSupertypes.
                p1.hideSupertypes()
                Unit
            }
            2 -> (p1 as RendererOptionsBuilder).run {
                withDefinedIn()
                Unit
            }
            3 -> (p1 as RendererOptionsBuilder).run {
                p1.setModifiers(emptySet())
                p1.setClassifierPolicy(ClassifierPolicy.SHORT)
                p1.setAnnotationPolicy(AnnotationPolicy.ONLY_NON_SYNTHESIZED)
                Unit
            }
            4 -> (p1 as RendererOptionsBuilder).run {
                p1.enableDebugMode()
                p1.setClassifierPolicy(ClassifierPolicy.FULLY_QUALIFIED)
                p1.setModifiers(NameRenderingPolicy.ALL)
                Unit
            }
            5 -> (p1 as RendererOptionsBuilder).run {
                p1.setModifiers(NameRenderingPolicy.DEFAULT)
                Unit
            }
            6 -> (p1 as RendererOptionsBuilder).run {
                p1.setModifiers(NameRenderingPolicy.ALL)
                Unit
            }
            7 -> (p1 as RendererOptionsBuilder).run {
                p1.useHtmlFormat()
                p1.setModifiers(NameRenderingPolicy.ALL)
                Unit
            }
            // Kind 8 combines kind 0 with short classifiers but turns annotations off entirely. It
            // also hides type parameters and supertypes, places the receiver after the name and
            // starts rendering from the name.
            8 -> (p1 as RendererOptionsBuilder).run {
                withDefinedIn()
                p1.setModifiers(emptySet())
                p1.setClassifierPolicy(ClassifierPolicy.SHORT)
                p1.hideTypeParameters()
                p1.setAnnotationPolicy(AnnotationPolicy.NONE)
                p1.receiverAfterName()
                p1.showCompanionObjectName()
                p1.hideSupertypes()
                p1.startFromName()
                Unit
            }
            // Kind 9 is kind 3 without the modifier change.
            9 -> (p1 as RendererOptionsBuilder).run {
                p1.setClassifierPolicy(ClassifierPolicy.SHORT)
                p1.setAnnotationPolicy(AnnotationPolicy.ONLY_NON_SYNTHESIZED)
                Unit
            }
            10 -> (p1 as RendererOptionsBuilder).run {
                // Appends rather than replaces, so exclusions already on the builder are kept and
                // the two function-type annotation names are added.
                p1.setExcludedAnnotations(
                    p1.getExcludedAnnotations() + listOf(
                        BuiltInNames.extensionFunctionType,
                        BuiltInNames.contextFunctionTypeParams
                    )
                )
                Unit
            }
            11 -> {
                // The cast only checks the argument, and null passes. When it succeeds, the result
                // is the empty string.
                p1 as ValueParameterDescriptor?
                ""
            }
            12 -> p1 as KotlinType
            13 -> {
                // Unlike kind 11, this cast rejects null and throws before "..." is returned.
                p1 as ValueParameterDescriptor
                "..."
            }
            else -> p1 as KotlinType
        }
    }
}
