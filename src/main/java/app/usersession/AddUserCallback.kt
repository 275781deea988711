/*
 * Receives the outcome of the add-user request and hands it to the view model's handlers inside
 * its coroutine scope.
 */
package app.usersession

import com.zennoto.rentalcars.dataprovider.DeviceIdData
import com.zennoto.rentalcars.network.ResultCallback
import com.zennoto.rentalcars.user_session.responses.AddUserResponse
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

class AddUserCallback(private val viewModel: UserSessionViewModel, private val info: DeviceIdData) : ResultCallback<AddUserResponse> {
    public override fun <T> onSuccess(response: T) {
        // Runs on the main dispatcher because the success handler sets addUserDone's value, which
        // LiveData allows only on the main thread.
        viewModel.scope.launch(Dispatchers.Main) {
            viewModel.handleAddUserSuccess(response, viewModel, info)
        }
    }

    public override fun onError(errorCode: Int, errorMessage: String) {
        // Runs on the scope's IO dispatcher and drops errorCode. The handler retries after 500 ms,
        // or after three retries sets addUserDone to false.
        viewModel.scope.launch {
            viewModel.handleAddUserError(errorMessage, viewModel)
        }
    }
}
