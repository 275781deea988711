/*
 * Passes each key event, wrapped in KeyEventWrapper, to keyHandler and reports the event handled
 * only when the handler returns true.
 */
package ui.input

import android.view.KeyEvent
import keyhandler.KeyHandler
import keyinput.KeyInputNode
import ui.modifier.BaseModifierNode

class KeyInterceptView : BaseModifierNode(), KeyInputNode {
    var keyHandler : KeyHandler? = null

    override fun ignoreKeyEvent(event: KeyEvent): Boolean {
        return false
    }

    override fun handleKeyEvent(event: KeyEvent): Boolean {
        // With no handler, or a null result, the event counts as not handled.
        return keyHandler?.invoke(KeyEventWrapper(event)) as Boolean? ?: false
    }

}
