/*
 * A single-method callback that receives the ready file, typed as non-null.
 */
package app.io

import java.io.File

/** Handed a file once it is ready. */
interface FileCallback {
    fun onFileReady(file: File)
}
