/*
 * Wraps a Firebase Personalization as a ConfigListener, keeping it in a public final field and
 * adding no methods of its own.
 */
package config.remote;

import com.google.firebase.remoteconfig.internal.Personalization;

import listener.ConfigListener;

public final class PersonalizationHolder implements ConfigListener {
    public final Personalization personalization;

    public PersonalizationHolder(Personalization personalization) {
        this.personalization = personalization;
    }
}
