/*
 * Paging-source factory for the works list: Pager calls invoke for each new PagingSource, which
 * comes from the repository DAO's paged query.
 */
package app.work;

import kotlin.jvm.functions.Function0;

public final class ComponentSupplier implements Function0 {
    public final WorkViewModel owner;

    public ComponentSupplier(WorkViewModel owner) {
        this.owner = owner;
    }

    @Override
    public final Object invoke() {
        return this.owner.repository.dao.pagedModifiedOptions();
    }
}
