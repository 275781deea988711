package app.ui

import androidx.fragment.app.Fragment

/**
 * Base of the home pages' search fragments (car, flight).
 */
abstract class BaseFragment : Fragment()
