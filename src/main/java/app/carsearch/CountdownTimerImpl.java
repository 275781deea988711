/*
 * Timer that writes progress into the view model. Each tick stores how many whole intervals have
 * passed, and finishing stores countdownTotal and turns countdownEnabled off.
 */
package app.carsearch;

import android.os.CountDownTimer;

public final class CountdownTimerImpl extends CountDownTimer {
    public final SearchViewModel viewModel;

    public CountdownTimerImpl(SearchViewModel searchViewModel, long millisInFuture, long countDownInterval) {
        super(millisInFuture, countDownInterval);
        this.viewModel = searchViewModel;
    }

    @Override // android.os.CountDownTimer
    public final void onFinish() {
        SearchViewModel searchViewModel = this.viewModel;
        searchViewModel.timeRemaining.setValue(Integer.valueOf(searchViewModel.countdownTotal));
        this.viewModel.countdownEnabled.setValue(Boolean.FALSE);
    }

    @Override // android.os.CountDownTimer
    public final void onTick(long millisUntilFinished) {
        SearchViewModel searchViewModel = this.viewModel;
        // Example: countdownMillis 10000, interval 1000 and 7300 ms left give 2700 / 1000 = 2,
        // since integer division drops the partial step.
        int elapsedSteps = (int) ((searchViewModel.countdownMillis - millisUntilFinished) / searchViewModel.countdownInterval);
        searchViewModel.timeRemaining.setValue(Integer.valueOf(elapsedSteps));
    }
}
