/*
 * Runnable that, when run, hands the stored search id to the view model. Kinds 0, 2, 4, 5 and 6
 * call searchBySearchId, while 1, 3 and any other value call startSearch with the view model's
 * adEndDays.
 */
package app.carsearch;

public final class DelayedAction implements Runnable {
    public final int kind;
    public final SearchViewModel viewModel;

    public final String searchId;

    public DelayedAction(int kind, SearchViewModel searchViewModel, String searchId) {
        this.kind = kind;
        this.viewModel = searchViewModel;
        this.searchId = searchId;
    }

    @Override // java.lang.Runnable
    public final void run() {
        switch (this.kind) {
            case 0:
                this.viewModel.searchBySearchId(this.searchId);
                break;
            case 1:
                // adEndDays is read when run executes rather than when the action is built, so a
                // change made during the delay is used.
                this.viewModel.startSearch(this.viewModel.adEndDays, this.searchId);
                break;
            case 2:
                this.viewModel.searchBySearchId(this.searchId);
                break;
            case 3:
                this.viewModel.startSearch(this.viewModel.adEndDays, this.searchId);
                break;
            case 4:
                this.viewModel.searchBySearchId(this.searchId);
                break;
            case 5:
                this.viewModel.searchBySearchId(this.searchId);
                break;
            case 6:
                this.viewModel.searchBySearchId(this.searchId);
                break;
            default:
                this.viewModel.startSearch(this.viewModel.adEndDays, this.searchId);
                break;
        }
    }
}
