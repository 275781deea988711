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
