package app.autofill

import android.view.View
import android.view.autofill.AutofillManager
import platform.AutofillHostView

/**
 * Controller class for handling Autofill Service interactions. This class can be used to
 * perform actions required for Autofill Service.
 */
internal class AutofillController(
    val view: AutofillHostView,
    val autofillTree: AutofillTree,
) : AutofillDelegate {

    /**
     * Autofill Service Manager
     */
    val autofillManager: AutofillManager =
        view.context.getSystemService(AutofillManager::class.java)
            ?: error("Autofill service could not be located.")

    /**
     * The host view is marked important for autofill so that the autofill service includes it when
     * it builds the structure.
     */
    init {
        view.importantForAutofill = View.IMPORTANT_FOR_AUTOFILL_YES
    }


}
