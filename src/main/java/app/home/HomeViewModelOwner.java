/*
 * Holds a HomeViewModel as a ViewModelMarker for handing to PageRemoteMediator.
 */
package app.home;

public final class HomeViewModelOwner implements HomeViewModel.ViewModelMarker {
    public final HomeViewModel viewModel;

    public HomeViewModelOwner(HomeViewModel homeViewModel) {
        this.viewModel = homeViewModel;
    }
}
