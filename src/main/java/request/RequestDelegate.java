/*
 * Interface extending g_2 that requires start and gives complete and dispose empty bodies.
 */
package request;

import androidx.lifecycle.g_2;

public interface RequestDelegate extends g_2 {
    void start();

    default void complete() {
    }

    default void dispose() {
    }
}
