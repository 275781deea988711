/*
 * Renders the pieces of a type's argument list through the given DescriptorRenderer. Kind 0
 * formats a type projection, kind 1 a type parameter, and any other kind a bare type, each
 * returning the renderer's result.
 */
package descriptor.rendering

import typeparameters.TypeParameterDescriptor
import types.KotlinType
import types.TypeProjection
import types.Variance

internal class TypeArgumentRenderer(
    renderer: DescriptorRenderer,
    descriptorRendererId: Int
) : (Any?) -> Any? {

    private val renderer = renderer
    private val desciptorId = descriptorRendererId

    override fun invoke(p: Any?): Any? {
        when (desciptorId) {
            0 -> {
                val p2 = p as TypeProjection
                // A star projection short-circuits to "*". Otherwise a non-invariant variance's
                // toString plus a space is put before the rendered type, while INVARIANT prints
                // the type alone.
                return if (p2.isStarProjection) "*" else {
                    p2.type.let {
                        renderer.renderType(it).let { renderType ->
                            if (p2.projectionKind == Variance.INVARIANT) renderType else {
                                p2.projectionKind.toString() + " " + renderType
                            }
                        }
                    }
                }
            }
            1 -> {
                val p2 = p as TypeParameterDescriptor

                return renderer.renderTypeParameter(p2)
            }
            else -> {
                val p2 = p as KotlinType
                return renderer.renderType(p2)
            }
        }

    }
}
