/*
 * Paging source factory for the home Pager: each call returns a fresh source of pages from the
 * database DAO.
 */
package app.home;

import kotlin.jvm.functions.Function0;

public final class RepositoryProvider implements Function0 {
    public final HomeViewModel viewModel;

    public RepositoryProvider(HomeViewModel homeViewModel) {
        this.viewModel = homeViewModel;
    }

    @Override
    public final Object invoke() {
        return this.viewModel.repository.pageDao.pagedPages();
    }
}
