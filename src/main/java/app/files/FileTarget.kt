/*
 * Three mutable slots, all null at first: a listener, the file and the action to run.
 */
package app.files

import java.io.File

/** Told when a file is ready. */
interface FileListener

/** Waits for a file: once it is set, pendingAction runs. */
class FileTarget {
    var callback: FileListener? = null
    var file: File? = null
    var pendingAction: Runnable? = null
}
