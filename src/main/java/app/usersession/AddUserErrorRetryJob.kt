package app.usersession

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import logging.AppLogger

public suspend fun UserSessionViewModel.handleAddUserError(
    errorMessage: String?,
    viewModel: UserSessionViewModel
) {
    AppLogger.tag("ADD_USER")
    AppLogger.debug("Error Response= $errorMessage")
    // After three retries it stops re-adding the user and switches to the car list state on the
    // main thread.
    if (viewModel.addUserRetries >= 3) {
        withContext(Dispatchers.Main) { viewModel.carListState(viewModel) }
    } else {
        delay(500L)
        viewModel.addUserRetries++
        viewModel.scope.launch { viewModel.getInfoAndAddUser(viewModel) }
    }
}

/**
 * The state after the last failed try: the user was not added, and the home screen goes on to
 * its car list (a non-null addUserDone loads the recent searches).
 */
fun UserSessionViewModel.carListState(viewModel: UserSessionViewModel) {
    viewModel.addUserDone.value = false
}
