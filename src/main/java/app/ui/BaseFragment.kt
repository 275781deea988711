/*
 * Connects a fragment to its injection component and has view models come from Hilt's factory,
 * falling back to the normal one.
 */
package app.ui

import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories
import dagger.hilt.android.internal.managers.FragmentComponentManager
import dagger.hilt.internal.GeneratedComponentManager

/**
 * Base of the home pages' search fragments (car, flight): their view models come from the fragment
 * component, as HotelFragment's do.
 */
abstract class BaseFragment : Fragment(), GeneratedComponentManager<Any> {
    /**
     * Created on the first generatedComponent call and reused after that.
     */
    @Volatile
    private var componentManager: FragmentComponentManager? = null

    override fun generatedComponent(): Any =
        (componentManager ?: FragmentComponentManager(this).also { componentManager = it }).generatedComponent()

    /**
     * The default factory is passed in as the fallback for view models that Hilt does not provide.
     */
    override fun getDefaultViewModelProviderFactory(): ViewModelProvider.Factory =
        DefaultViewModelFactories.getFragmentFactory(this, super.getDefaultViewModelProviderFactory())
}
